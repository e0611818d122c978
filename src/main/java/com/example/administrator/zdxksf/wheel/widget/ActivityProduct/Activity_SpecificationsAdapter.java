/*
 * Binds a list of SPECIFICATIONS to rows of activity_specifications_item, one row per element,
 * with SP003 as the name, SP005 in an editable price field and SP008 as the toggle state. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, and it sets every field again
 * on each call so a reused row never shows another position's values.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;

import java.util.ArrayList;

/**
 * The chosen specifications of an activity: name, reported price and QR drainage. The caller
 * reads the price and the toggle back from each row.
 */
public class Activity_SpecificationsAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's changes to this list appear after
     * notifyDataSetChanged; position indexes into it directly.
     */
    private ArrayList<SPECIFICATIONS> mProducts;

    public Activity_SpecificationsAdapter(Activity activity, ArrayList<SPECIFICATIONS> products) {
        this.activity = activity;
        this.mProducts = products;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView and then reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout parameters are not resolved
            // against the ListView.
            convertView = inflater.inflate(R.layout.activity_specifications_item, null);
            holder = new ViewHolder();
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_competing_goods_pice = (EditText) convertView.findViewById(R.id.activity_competing_goods_pice);
            holder.activity_qr_code_drainage_list = (ToggleButton) convertView.findViewById(R.id.activity_qr_code_drainage_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.activity_name.setText(mProducts.get(position).getSP003());
        // 回显：SP005 提报价格，SP008 为 "1" 时二维码引流
        holder.activity_competing_goods_pice.setText(mProducts.get(position).getSP005());
        // Only the exact string "1" checks the toggle. Because the literal is the receiver of
        // equals, a null SP008 leaves the toggle unchecked instead of throwing.
        holder.activity_qr_code_drainage_list.setChecked("1".equals(mProducts.get(position).getSP008()));
        return convertView;
    }

    private static class ViewHolder {
        public TextView activity_name;
        public EditText activity_competing_goods_pice;
        public ToggleButton activity_qr_code_drainage_list;
    }
}
