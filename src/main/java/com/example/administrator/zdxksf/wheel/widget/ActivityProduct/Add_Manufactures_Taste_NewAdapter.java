/*
 * Shows series rows, each a name with a checkbox, and allows several rows to be checked at once.
 * Checked state is stored by position in the static isSelected map and restored in getView. The
 * listener maintains a picked list of copies holding SS002 and SS003: checking adds one unless its
 * SS002 is already present, and unchecking removes matches. Each addition and each uncheck is
 * reported to the callback, which is called without a null check.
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
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Add_Manufactures_Taste_NewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<SERIES> mProducts;
    private OnCheckedListener onCheckedListener;

    /**
     * Points at the same list as mProducts and only sizes the map in initdata.
     */
    private List<SERIES> mlistAppInfo = null;
    // 这个是一个集合
    private ArrayList<SERIES> seriesArrayList = new ArrayList<SERIES>();
    /**
     * Static, so all instances share one map, and each constructor swaps in a new one.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public interface OnCheckedListener {
        void onCheckedTasteNew(ArrayList<SERIES> seriesList);
    }

    public Add_Manufactures_Taste_NewAdapter(Activity activity, ArrayList<SERIES> productList, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = productList;
        this.mlistAppInfo = productList;
        this.onCheckedListener = onCheckedListener;
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        initdata();
    }

    /**
     * Marks each current index false; positions added to the list later get no entry here.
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
        return mProducts.get(position).getID();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is obtained from the activity on the first bind and reused afterward.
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

        holder.manufacturer_name.setText(mProducts.get(position).getSS003());

        // Set before the checked state is restored below, so a recycled box whose state changes
        // during binding runs this handler for the current position.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //获取到当前的位置是哪一个
                int index = position;
                if (isChecked) {
                    getIsSelected().put(index, true);
                    // The scan by SS002 prevents duplicates; when a match is found, nothing is
                    // added and the callback is not called.
                    boolean iscz = false;
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getSS002().equals(seriesArrayList.get(i).getSS002())) {
                            iscz = true;
                        }
                    }
                    if (iscz == false) {
                        // The picked entry is a new SERIES holding only the code and name taken
                        // from the row item.
                        SERIES picked = new SERIES();
                        picked.setSS002(mProducts.get(index).getSS002());
                        picked.setSS003(mProducts.get(index).getSS003());
                        seriesArrayList.add(picked);
                        // A null listener passed to the constructor makes this call throw.
                        onCheckedListener.onCheckedTasteNew(seriesArrayList);
                    }
                } else {
                    getIsSelected().put(index, false);
                    // Entries whose SS002 matches are removed, and the remaining list, possibly
                    // empty, is reported.
                    for (int i = 0; i < seriesArrayList.size(); i++) {
                        if (mProducts.get(index).getSS002().equals(seriesArrayList.get(i).getSS002())) {
                            seriesArrayList.remove(i);
                        }
                    }
                    onCheckedListener.onCheckedTasteNew(seriesArrayList);

                }
            }
        });
        // Unboxing needs an entry for this position, which initdata creates for the list size at
        // construction.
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
