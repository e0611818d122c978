/*
 * Lists specification names with a checkbox each. isSelected records each position's state so that
 * ListView row recycling does not carry one position's tick over to another. Each bind first
 * installs a listener tied to the current position and then sets the checkbox from the map.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Multi-select list of specifications (SP003 names). The caller reads the checkboxes back.
 */
public class Add_Manufactures_SPECIFICATIONS_NewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<SPECIFICATIONS> mProducts;
    // 选中状态，按位置保存，回收的行也显示自己的状态
    private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    public Add_Manufactures_SPECIFICATIONS_NewAdapter(Activity activity, ArrayList<SPECIFICATIONS> productList) {
        this.activity = activity;
        this.mProducts = productList;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mProducts.get(position).getSP001();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.add_manufactures_item, null);

            holder = new ViewHolder();
            holder.manufacturer_name = (TextView) convertView.findViewById(R.id.manufacturer_name);
            holder.cb = (CheckBox) convertView.findViewById(R.id.checbox_manufacturer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.manufacturer_name.setText(mProducts.get(position).getSP003());
        // Order matters. The new listener must be in place before setChecked below; otherwise
        // setChecked would fire the listener left from the row's previous position and store this
        // position's state under that old position.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelected.put(position, isChecked);
            }
        });
        // A position with no entry gives null, which Boolean.TRUE.equals turns into false. If this
        // changes the box's state, the listener just installed writes the same value back, which
        // keeps the map consistent.
        holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    private static class ViewHolder {
        public TextView manufacturer_name;
        public CheckBox cb;
    }

}
