/*
 * Shows series rows, each a name with a checkbox, and lets one row be checked at a time. It
 * remembers the checked row's position in temp and its checkbox in checkedBox. Checking a row
 * unchecks the previous box, rebuilds the picked list so it holds only a copy of the new item's
 * SM002 and SM003 values, and passes that list to the callback. Unchecking removes the matching
 * entry and reports the list again. getView redraws each row as checked only when its position
 * equals temp.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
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
import java.util.List;

public class Add_Manufactures_Brand_NewAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity activity;
    private ArrayList<SERIESMAINTENANCE> mProducts;
    private OnCheckedListener onCheckedListener;
    /**
     * Checkbox last checked by the user, unchecked when another row is picked.
     */
    private CompoundButton checkedBox;

    /**
     * Position of the checked row, or -1 when none.
     */
    private int temp = -1;
    private List<SERIESMAINTENANCE> mlistAppInfo = null;
    // 这个是一个集合
    private ArrayList<SERIESMAINTENANCE> seriesArrayList = new ArrayList<SERIESMAINTENANCE>();
    /**
     * Static, so all instances share one map, and each constructor replaces it with a fresh one.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public interface OnCheckedListener {
        void onCheckedTaste(ArrayList<SERIESMAINTENANCE> seriesList);
    }

    public Add_Manufactures_Brand_NewAdapter(Activity activity, ArrayList<SERIESMAINTENANCE> productList, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = productList;
        this.mlistAppInfo = productList;
        this.onCheckedListener = onCheckedListener;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initdata();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Puts false for each index of the list as sized at construction.
     */
    public void initdata() {
        for (int i = 0; i < mlistAppInfo.size(); i++) {
            getIsSelected().put(i, false);
        }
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
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_manufactures_item, null);
            holder = new ViewHolder();
            holder.manufacturer_name = (TextView) convertView.findViewById(R.id.manufacturer_name);
            holder.cb = (CheckBox) convertView.findViewById(R.id.checbox_manufacturer);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.manufacturer_name.setText(mProducts.get(position).getSM003());
        // The checkbox id carries the row position, which the listener reads back into temp.
        holder.cb.setId(position);

        // Attached before the checked state is set below, so a state change made while binding
        // also runs this handler for the current position.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //获取到当前的位置是哪一个
                int index = position;
                if (isChecked) {
                    //这里就是核心了，当点击了某一个选项那么我将目前点击的这个位置赋给temp，然后根据这个temp在getview中绘制的时候判断是否需要绘制
                    if (temp != -1) {
                        checkedBox.setChecked(false);
                    }
                    // The id set in getView, equal to the row position, so getView can match it on
                    // redraw.
                    temp = buttonView.getId();
                    checkedBox = buttonView;
                    System.out.println("tempposition3333:"+temp);
                    boolean iscz = false;
                    // Clearing first makes the list hold only the new choice; for example,
                    // checking row 2 after row 0 reports a single entry for row 2.
                    seriesArrayList.clear();
                    if (iscz == false) {
                        SERIESMAINTENANCE picked = new SERIESMAINTENANCE();
                        picked.setSM002(mProducts.get(index).getSM002());
                        picked.setSM003(mProducts.get(index).getSM003());
                        seriesArrayList.add(picked);
                        onCheckedListener.onCheckedTaste(seriesArrayList);
                    }
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getSM002().equals(seriesArrayList.get(i).getSM002())) {
                            buttonView.setChecked(true);
                        }
                    }
                } else {
                    // temp is cleared only when the unchecked row is the recorded one, so
                    // unchecking a box at another position leaves the current choice intact.
                    getIsSelected().put(index, false);
                    if (temp == index) {
                        temp = -1;
                    }
                    // Entries are matched by SM002, and the callback then gets the remaining list,
                    // which may be empty.
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getSM002().equals(seriesArrayList.get(i).getSM002())) {
                            seriesArrayList.remove(i);
                        }
                    }
                    onCheckedListener.onCheckedTaste(seriesArrayList);

                }
            }
        });


        // Every bound row takes its state from temp, so only the recorded position shows as
        // checked.
        if(position==temp){
            holder.cb.setChecked(true);
        }else{
            holder.cb.setChecked(false);
        }



        return convertView;
    }

    private static class ViewHolder {
        public TextView manufacturer_name;
        public CheckBox cb;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

}
