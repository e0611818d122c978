/*
 * Binds SERIESMAINTENANCE rows to list items, showing each SM003 beside a checkbox and letting at
 * most one row be ticked at a time. The chosen row is remembered by object reference in
 * checkedPerson, and the checkbox currently showing it in checkedBox. getView restores the tick
 * when views are recycled. Each checkbox listener updates both fields and reports SM002 and SM003
 * to the OnCheckedListener. The list given to the constructor is held, not copied, so the caller's
 * changes show after notifyDataSetChanged.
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

/**
 * 添加竟品信息---品牌
 */

public class Add_BrandAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<SERIESMAINTENANCE> mProducts; //全部的数据

    /**
     * Blocks re-entry: unticking the previous box inside a listener fires that box's own listener.
     * That nested call returns at once, leaving the outer call to record the new pick.
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    private SERIESMAINTENANCE checkedPerson;  //选择的数据
    private OnCheckedListener onCheckedListener;
    private CheckBox checkedBox;


    public Add_BrandAdapter(Activity a, ArrayList<SERIESMAINTENANCE> products, OnCheckedListener onCheckedListener) {
        activity = a;
        mProducts = products;
        this.onCheckedListener = onCheckedListener;
    }
    public interface OnCheckedListener {
        void onCheckedBrand(String brandCode, String brandName);   //品牌编码，品牌名称
    }



    public int getCount() {
        return mProducts.size();
    }


    public Object getItem(int position) {
        return mProducts.get(position);
    }


    public long getItemId(int position) {
        // Returns the row's get_id value.
        return mProducts.get(position).get_id();
    }

    private static class ViewHolder {
        public CheckBox cb;
        public TextView manufacturer_name;    //品牌名称

    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // The inflater is looked up once, on the first getView, and then reused.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            // A view is inflated only when the list has none to recycle; a recycled view carries
            // its ViewHolder in its tag.
            vi = inflater.inflate(R.layout.add_brand_item, null); // 加载list的item布局

            holder = new ViewHolder();
            holder.manufacturer_name = (TextView) vi
                    .findViewById(R.id.manufacturer_name);
            holder.cb = (CheckBox) vi.findViewById(R.id.checbox_manufacturer);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        SERIESMAINTENANCE person = mProducts.get(position);
        // 设置list中TextView的显示
        holder.manufacturer_name.setText(mProducts.get(position).getSM003());

        // The listener is removed before setChecked, so restoring a recycled box's state does not
        // fire the listener of the row it showed before.
        holder.cb.setOnCheckedChangeListener(null);
        // Reference comparison: only the very same object as the chosen one counts as ticked.
        holder.cb.setChecked(person == checkedPerson);
        if (person == checkedPerson) {
            checkedBox = holder.cb;
        } else if (checkedBox == holder.cb) {
            checkedBox = null;
        }

        holder.cb
                .setOnCheckedChangeListener(new CbOnCheckedChangeListener(
                        person));

        return vi;
    }

    private class CbOnCheckedChangeListener implements
            CompoundButton.OnCheckedChangeListener {
        SERIESMAINTENANCE person;
        public CbOnCheckedChangeListener(SERIESMAINTENANCE person) {
            this.person = person;
        }

        /**
         * Example: with row A ticked, ticking B unticks A's box, stores B and reports B's SM002
         * and SM003. Unticking B by hand clears both fields and reports nothing.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isCbOnCheckedChangeListenerProcessing) {
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked) {
                    if (checkedBox != null) {
                        checkedBox.setChecked(false);
                    }
                    checkedPerson = person;
                    if(onCheckedListener != null) {
                        onCheckedListener.onCheckedBrand(person.getSM002(), person.getSM003());
                    }
                    Log.i("nnnnn",person.getSM003());
                    checkedBox = (CheckBox) buttonView;
                } else {
                    checkedBox = null;
                    checkedPerson = null;
                }

                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }
}
