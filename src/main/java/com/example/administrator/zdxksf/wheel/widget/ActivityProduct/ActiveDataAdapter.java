/*
 * Adapts a list of ActiveData records to rows of three text views. Each row looks up display names
 * through DBHelper: every brand code is resolved, with the names joined by ';', but only the first
 * promotion-way code is resolved. The adapter keeps the list reference it is given, so changes to
 * that list appear after notifyDataSetChanged.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import java.util.ArrayList;

/**
 * The activity records saved for a store: brand names, promotion way and time of each.
 */
public class ActiveDataAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ActiveData> mProducts;

    public ActiveDataAdapter(Activity activity, ArrayList<ActiveData> products) {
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
        // Row ids come from each record's own ID, not from its position.
        return mProducts.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on first use and then reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // Views are inflated only when none is recycled; the holder saves the findViewById lookups
        // on recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.active_data_item, null);
            holder = new ViewHolder();
            holder.active_data_brand = (TextView) convertView.findViewById(R.id.active_data_brand);
            holder.active_data_way = (TextView) convertView.findViewById(R.id.active_data_way);
            holder.active_data_time = (TextView) convertView.findViewById(R.id.active_data_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new DBHelper is created for every row drawn.
        DBHelper DB = new DBHelper(activity);
        // 品牌、推广方式存的是编码（';'分隔），显示名称；未填写的活动没有编码
        String BrandName = "";
        // On any exception, such as a record without brands, the loop stops and the names gathered
        // so far are shown.
        try {
            String[] brand = mProducts.get(position).getBrand().split(";");
            // Codes "a;b" become "nameA;nameB;", with a trailing ';'.
            for (int i = 0; i < brand.length; i++) {
                BrandName = BrandName + DB.BackSERIESMAINTENANCEByName(brand[i]) + ";";
            }
        } catch (Exception e) {
        }
        String WayName = "";
        try {
            // Only the first code of the ';' list is looked up; a failure leaves the way blank.
            WayName = DB.findWayOfPromotion_WOP002(mProducts.get(position).getPromotionWay().split(";")[0]);
        } catch (Exception e) {
        }
        holder.active_data_brand.setText(BrandName);
        holder.active_data_way.setText(WayName);
        holder.active_data_time.setText(mProducts.get(position).getTime());
        return convertView;
    }

    private static class ViewHolder {
        public TextView active_data_brand;
        public TextView active_data_way;
        public TextView active_data_time;
    }
}
