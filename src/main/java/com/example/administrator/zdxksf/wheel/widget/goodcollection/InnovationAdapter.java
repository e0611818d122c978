/*
 * Feeds a list of Innovation rows to a ListView, with one text row per item. The caller's list is
 * kept by reference, so changes to it appear after notifyDataSetChanged. getItemId returns each
 * row's database id. getView inflates the row layout only when no recycled view is offered, and
 * keeps its TextView in a ViewHolder tag.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;

import java.util.ArrayList;

public class InnovationAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Innovation> mProducts;
    // 图片加载
    private ImageLoader imageLoader;
    private NetworkImageView itemImage;

    /**
     * This constructor also stores an ImageLoader. The two-argument form leaves imageLoader null.
     */
    public InnovationAdapter(Activity activity,
                              ArrayList<Innovation> products, ImageLoader imageLoader) {
        this.activity = activity;
        this.mProducts = products;
        this.imageLoader = imageLoader;
    }

    public InnovationAdapter(Activity activity, ArrayList<Innovation> products) {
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
        // Because this returns get_id(), the id argument that a ListView passes to item-click
        // listeners is the row's database id rather than its position.
        return this.mProducts.get(position).get_id();
    }

    static class ViewHolder {
        public TextView good_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the activity on the first getView call and reused for later
        // calls.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and a new
        // holder is attached as its tag. A recycled row reuses its tagged holder, which avoids
        // calling findViewById on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cruiseshoplist_good_list_innovation,
                    null);
            holder = new ViewHolder();
            holder.good_text = (TextView) convertView.findViewById(R.id.good_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row text is the vendor followed by "创新产品", so a null vendor is shown as "null创新产品".
        holder.good_text.setText(mProducts.get(position).getVendor() + "创新产品"); // good_text
        return convertView;
    }

}
