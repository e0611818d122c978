/*
 * Binds a list of WayOfPromotion items to single-text rows showing each item's WOP002 value. The
 * caller's list is kept by reference, the inflater is created on first use, and each row's
 * TextView is cached in a ViewHolder tag so recycled rows are rebound without another lookup.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.WayOfPromotion;

import java.util.ArrayList;

/**
 * A plain list of promotion ways (WOP002 names); the caller drills down on each tap.
 */
public class WayOfPromotionsAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; changes take effect after the caller asks for a refresh.
     */
    private ArrayList<WayOfPromotion> mProducts;

    public WayOfPromotionsAdapter(Activity activity, ArrayList<WayOfPromotion> items) {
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
        // Returns the item's own id, so a click listener gets that id and not the position.
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater service is fetched once, on the first row, and reused.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row gets a holder; a recycled convertView already has one as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.way_of_promotions_item, null);
            ViewHolder holder = new ViewHolder();
            holder.way_of_promotion_name = (TextView) convertView.findViewById(R.id.way_of_promotion_name);
            convertView.setTag(holder);
        }
        // Safe to read in both cases only because the branch above tags every new row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The text is set on every call, so a recycled row always shows the current item.
        holder.way_of_promotion_name.setText(mProducts.get(position).getWOP002());
        return convertView;
    }

    private static class ViewHolder {
        public TextView way_of_promotion_name;
    }
}
