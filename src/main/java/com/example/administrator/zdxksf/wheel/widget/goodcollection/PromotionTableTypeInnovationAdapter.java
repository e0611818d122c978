/*
 * Binds a list of PromotionTableType categories to single-text rows showing each PTT003 value. The
 * list is held by reference, the inflater is made on the first getView call, and a ViewHolder kept
 * as each row's tag spares recycled rows a second findViewById.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.util.ArrayList;

/**
 * A plain list of collection categories (PTT003 names); the caller handles the click.
 */
public class PromotionTableTypeInnovationAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list; its changes show only after the caller asks for a refresh.
     */
    private ArrayList<PromotionTableType> mProducts;

    public PromotionTableTypeInnovationAdapter(Activity activity, ArrayList<PromotionTableType> products) {
        this.activity = activity;
        this.mProducts = products;
    }

    @Override
    public int getCount() {
        return this.mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the category's own id, so a click handler can find the category without
        // using the position.
        return this.mProducts.get(position).getId();
    }

    /**
     * Static, so holders do not keep a reference to the adapter.
     */
    static class ViewHolder {
        public TextView promotion_table_type_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Lazily created once, then reused for every row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // New rows are inflated and tagged with a fresh holder; recycled rows reuse the holder
        // already stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.promotion_table_type_innovation_item, null);
            holder = new ViewHolder();
            holder.promotion_table_type_name = (TextView) convertView.findViewById(R.id.promotion_table_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding on every call keeps recycled rows from showing an earlier category name.
        holder.promotion_table_type_name.setText(mProducts.get(position).getPTT003());
        return convertView;
    }

}
