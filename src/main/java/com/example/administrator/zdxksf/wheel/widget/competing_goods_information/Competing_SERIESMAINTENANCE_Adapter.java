/*
 * Lists brand records with a check box each and keeps at most one ticked. The ticked record and
 * its on-screen box are held in the adapter fields checkedPerson and checkedBox. getView works out
 * each recycled row's check state from checkedPerson. A per-row listener updates both fields when
 * the user ticks or clears a box. A processing flag stops that listener from reacting to the
 * unchecking it performs itself.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;

import java.util.ArrayList;
import java.util.HashMap;

public class Competing_SERIESMAINTENANCE_Adapter extends BaseAdapter {
    private Activity activity;
    Context mContext;
    private String Fanh;
    int count = 10;
    private LayoutInflater inflater;
    private CheckBox checkedBox;

    private boolean isCbOnCheckedChangeListenerProcessing;

    private SERIESMAINTENANCE checkedPerson;
    HashMap<Integer, Boolean> isSelected;
    private ArrayList<SERIESMAINTENANCE> mProducts;
    ArrayList<HashMap> mData;
    public String Fainhui(){
        return Fanh;
    }
    public Competing_SERIESMAINTENANCE_Adapter(Activity activity, ArrayList<SERIESMAINTENANCE> items) {
        this.activity = activity;
        this.mProducts = items;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int location) {
        return mProducts.get(location);
    }

    @Override
    public long getItemId(int position) {
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.competing_seriesmaintenance_item, null);
            ViewHolder holder = new ViewHolder();
            holder.cb = (CheckBox) convertView.findViewById(R.id.isselected);
            holder.name = (TextView)convertView .findViewById(R.id.item_name);
            convertView .setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView .getTag();

        final SERIESMAINTENANCE person = mProducts.get(position);


        // The old listener is removed first because it holds the record this recycled row showed
        // before. Without this, setChecked below would run it and move the selection to that
        // record.
        holder.cb.setOnCheckedChangeListener(null);
        // The comparison is by reference, so the tick follows the exact object held in the list.
        holder.cb.setChecked(person == checkedPerson);
        if (person == checkedPerson) {
            checkedBox = holder.cb;
        } else if (checkedBox == holder.cb) {
            checkedBox = null;
        }
        holder.cb.setOnCheckedChangeListener(new CbOnCheckedChangeListener(person));
            Log.i("qqqqqqqq", String.valueOf(mProducts.get(position)+""));

        holder.name.setText(mProducts.get(position).getSM003());


        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public CheckBox cb;
    }
    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private SERIESMAINTENANCE person;
        public CbOnCheckedChangeListener(final SERIESMAINTENANCE person) {
            this.person = person;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // 防止重复进入本方法
            if (isCbOnCheckedChangeListenerProcessing){
                return;
            }
            // The checkedBox.setChecked(false) call below runs the previous box's listener
            // straight away. The flag makes that nested call return at once, so it cannot clear
            // the new selection.
            isCbOnCheckedChangeListenerProcessing = true;
            if (isChecked) {
                // 取消之前已选中的CheckBox
                if (checkedBox != null) {
                    checkedBox.setChecked(false);
                }
                // 保存当前选中的CheckBox
                checkedPerson = person;
                checkedBox = (CheckBox) buttonView;
            } else {
                checkedBox = null;
                checkedPerson = null;
            }
            isCbOnCheckedChangeListenerProcessing = false;
        }

    }
}
