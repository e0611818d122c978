/*
 * Shows promotion table type rows, each a name with a checkbox, and allows several rows to be
 * checked. The static isSelected map records checked state by position, and getView restores each
 * row from it. The listener keeps a picked list of copies holding PTT002 and PTT003. Checking a
 * row adds an entry unless one with the same PTT002 is present, and unchecking removes matches.
 * After each addition or removal, the list goes to the callback when one is set.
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
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Add_Manufactures_PromotionTableTypeNewAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<PromotionTableType> mProducts;
    private OnCheckedListener onCheckedListener;

    /**
     * The same list object as mProducts, used only to size the map in initdata.
     */
    private List<PromotionTableType> mlistAppInfo = null;
    // 这个是一个集合
    private ArrayList<PromotionTableType> seriesArrayList = new ArrayList<PromotionTableType>();
    /**
     * Static, so every instance shares one map; each constructor replaces it with a new one keyed
     * from 0 to size-1.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public interface OnCheckedListener {
        void onCheckedPromotionTableType(ArrayList<PromotionTableType> seriesList);
    }

    public Add_Manufactures_PromotionTableTypeNewAdapter(Activity activity, ArrayList<PromotionTableType> productList, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = productList;
        this.mlistAppInfo = productList;
        this.onCheckedListener = onCheckedListener;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initdata();
    }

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
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is fetched lazily on the first bind.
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

        holder.manufacturer_name.setText(mProducts.get(position).getPTT003());

        // Bound before the checked state is restored below; CompoundButton notifies only on an
        // actual change, so during binding the handler runs only when a recycled box's state
        // differs from the stored one, and then it updates the list for this position.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //获取到当前的位置是哪一个
                int index = position;
                if (isChecked) {
                    getIsSelected().put(index, true);
                    boolean iscz = false;
                    // Duplicate check by PTT002: if an equal code is already picked, nothing is
                    // added and no callback fires.
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getPTT002().equals(seriesArrayList.get(i).getPTT002())) {
                            iscz = true;
                        }
                    }
                    if (iscz == false) {
                        // The list receives a new object carrying only the code and name, not the
                        // row item itself.
                        PromotionTableType picked = new PromotionTableType();
                        picked.setPTT002(mProducts.get(index).getPTT002());
                        picked.setPTT003(mProducts.get(index).getPTT003());
                        seriesArrayList.add(picked);
                        if (onCheckedListener != null) onCheckedListener.onCheckedPromotionTableType(seriesArrayList);
                    }
                } else {
                    getIsSelected().put(index, false);
                    // Entries whose PTT002 matches are dropped, and the callback then reports the
                    // remaining list even when nothing matched.
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getPTT002().equals(seriesArrayList.get(i).getPTT002())) {
                            seriesArrayList.remove(i);
                        }
                    }
                    if (onCheckedListener != null) onCheckedListener.onCheckedPromotionTableType(seriesArrayList);

                }
            }
        });
        // Unboxing needs a map entry for this position; initdata creates one for each index of the
        // list as sized at construction.
        holder.cb.setChecked(getIsSelected().get(position));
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
