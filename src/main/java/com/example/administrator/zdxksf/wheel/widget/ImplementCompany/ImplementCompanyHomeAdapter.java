/*
 * Binds a list of QualityInspection records to list rows, one row per record. The constructor
 * keeps the caller's list reference, and getView inflates a row on first use, caches its two
 * TextViews in a ViewHolder tag and rebinds them on every call. Each row gets a fixed label
 * numbered by its position and the record's ZHDF text.
 */
package com.example.administrator.zdxksf.wheel.widget.ImplementCompany;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.QualityInspection;

import java.util.ArrayList;

/**
 * The quality inspections saved for a store, each with its composite score (ZHDF).
 */
public class ImplementCompanyHomeAdapter extends BaseAdapter {
    /**
     * Used only to fetch the LayoutInflater service the first time a row is needed.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, so changes made to it appear only after the caller asks the
     * adapter to refresh.
     */
    private ArrayList<QualityInspection> mProducts;

    public ImplementCompanyHomeAdapter(Activity activity, ArrayList<QualityInspection> products) {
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
        // The row id is the record's _id rather than its position, so ids stay tied to saved
        // records when the order changes.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily and then reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once and stored as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.implement_company_home_item, null);
            holder = new ViewHolder();
            holder.implement_company_home_name = (TextView) convertView.findViewById(R.id.implement_company_home_name);
            holder.implement_company_home_score = (TextView) convertView.findViewById(R.id.implement_company_home_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering starts at 1, so position 0 shows the label followed by 1 and position 4 shows
        // it followed by 5.
        holder.implement_company_home_name.setText("执行公司评分" + (position + 1));
        // Both texts are set on every call, so a recycled row never keeps the previous record's
        // values.
        holder.implement_company_home_score.setText(mProducts.get(position).getZHDF());
        return convertView;
    }

    static class ViewHolder {
        public TextView implement_company_home_name;
        public TextView implement_company_home_score;
    }
}
