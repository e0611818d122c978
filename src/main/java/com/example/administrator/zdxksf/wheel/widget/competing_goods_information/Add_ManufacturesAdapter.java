/*
 * Binds MANUFACTURERSMANTENANCE rows to list items, showing MM003 beside a checkbox and keeping at
 * most one row ticked. The chosen row is kept as an object reference in checkedPerson, and the box
 * displaying it in checkedBox. getView reapplies the tick to recycled views. The per-row listener
 * unticks the previous box, records the new row and passes MM002 and MM003 to the
 * OnCheckedListener. The list given to the constructor is held as is, so a caller that wants a
 * different list, as the filter does, supplies it through a new adapter.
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
import com.example.administrator.zdxksf.wheel.widget.Model.MANUFACTURERSMANTENANCE;

import java.util.ArrayList;

/**
 * 添加竟品信息---生产商
 */

public class Add_ManufacturesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<MANUFACTURERSMANTENANCE> mProducts; //全部的数据

    /**
     * Set while a listener runs, so the nested change caused by unticking the old box is skipped
     * instead of clearing the selection just made.
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    private MANUFACTURERSMANTENANCE checkedPerson;  //选择的数据
    private OnCheckedListener onCheckedListener;
    private CheckBox checkedBox;


    public Add_ManufacturesAdapter(Activity a, ArrayList<MANUFACTURERSMANTENANCE> mProducts, OnCheckedListener onCheckedListener) {
        activity = a;
        this.mProducts = mProducts;
        this.onCheckedListener = onCheckedListener;
    }
    public interface OnCheckedListener {
        void onChecked(String manufacturerCode, String manufacturerName);   //生产商编码，生产商名称
    }



    public int getCount() {
        return mProducts.size();
    }


    public Object getItem(int position) {
        return mProducts.get(position);
    }


    public long getItemId(int position) {
        // Returns the row's getID value.
        return mProducts.get(position).getID();
    }

    private static class ViewHolder {
        public CheckBox cb;
        public TextView manufacturer_name;    //生产商名称

    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // Looked up once, on the first getView, and reused afterwards.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A view is inflated only when there is none to recycle; its ViewHolder is stored in the
        // tag for reuse.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.add_manufactures_item, null); // 加载list的item布局

            holder = new ViewHolder();
            holder.manufacturer_name = (TextView) vi
                    .findViewById(R.id.manufacturer_name);
            holder.cb = (CheckBox) vi.findViewById(R.id.checbox_manufacturer);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        MANUFACTURERSMANTENANCE person = mProducts.get(position);
        // 设置list中TextView的显示
        holder.manufacturer_name.setText(mProducts.get(position).getMM003());

        // Detaching the listener first stops setChecked on a recycled box from firing the listener
        // of the row it previously showed.
        holder.cb.setOnCheckedChangeListener(null);
        // True only for the same object instance as checkedPerson, so an equal copy from a rebuilt
        // list shows unticked.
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
        MANUFACTURERSMANTENANCE person;
        public CbOnCheckedChangeListener(MANUFACTURERSMANTENANCE person) {
            // Logs MM003 of the row each time getView binds a listener.
            Log.i("nnnnn",person.getMM003());
            this.person = person;
        }

        /**
         * Example: with row A ticked, ticking B unticks A's box, stores B and reports B's MM002
         * and MM003. Unticking B directly clears both fields without a callback.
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
                        onCheckedListener.onChecked(person.getMM002(), person.getMM003());
                    }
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
