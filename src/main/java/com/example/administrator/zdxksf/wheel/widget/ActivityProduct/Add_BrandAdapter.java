/*
 * Shows manufacturer rows, each a name with a checkbox, and keeps a single selected item across
 * the list. getView binds recycled rows and detaches the old listener before restoring the checked
 * state, so binding does not run selection logic. It also tracks which visible checkbox belongs to
 * the selected item. When the user checks a row, the listener unchecks the previous visible box,
 * stores the new item and passes its MM002 and MM003 values to the callback. Unchecking clears the
 * selection without a callback.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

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

public class Add_BrandAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<MANUFACTURERSMANTENANCE> mProducts;
    /**
     * Selected item, compared by reference in getView; null when nothing is checked.
     */
    private MANUFACTURERSMANTENANCE checkedPerson;
    /**
     * Checkbox now showing the selected item, or null once that row has been recycled for another
     * item.
     */
    private CheckBox checkedBox;
    /**
     * Set while the listener runs, so the onCheckedChanged fired by unchecking the previous box
     * inside the handler is skipped instead of running the clearing branch.
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    private OnCheckedListener onCheckedListener;

    public interface OnCheckedListener {
        void onChecked(String code, String name);
    }

    public Add_BrandAdapter(Activity activity, ArrayList<MANUFACTURERSMANTENANCE> productList, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = productList;
        this.onCheckedListener = onCheckedListener;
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
        return mProducts.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once, on the first row bound.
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

        final MANUFACTURERSMANTENANCE person = mProducts.get(position);
        holder.manufacturer_name.setText(mProducts.get(position).getMM003());
        // Removing the listener first keeps setChecked below from firing the previous item's
        // handler on a recycled row.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(person == checkedPerson);
        // If the recycled checkbox held the selection but now shows another item, dropping the
        // reference stops a later selection from unchecking this unrelated row.
        if (person == checkedPerson) {
            checkedBox = holder.cb;
        } else if (checkedBox == holder.cb) {
            checkedBox = null;
        }
        // A fresh listener tied to this row's item, so the handler acts on the item now displayed.
        holder.cb.setOnCheckedChangeListener(new CbOnCheckedChangeListener(person));
        return convertView;
    }

    private static class ViewHolder {
        public TextView manufacturer_name;
        public CheckBox cb;
    }

    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private MANUFACTURERSMANTENANCE person;

        public CbOnCheckedChangeListener(MANUFACTURERSMANTENANCE person) {
            Log.i("nnnnn",person.getMM003());
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isCbOnCheckedChangeListenerProcessing) {
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked) {
                    if (checkedBox != null) {
                        checkedBox.setChecked(false);
                    }
                    checkedPerson = person;
                    if (onCheckedListener != null) {
                        // The callback gets MM002 as the code and MM003 as the name.
                        onCheckedListener.onChecked(person.getMM002(),person.getMM003());
                    }
                    checkedBox = ((CheckBox) buttonView);
                } else {
                    // A user uncheck leaves no selection and sends no callback.
                    checkedBox = null;
                    checkedPerson = null;
                }
                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }
}
