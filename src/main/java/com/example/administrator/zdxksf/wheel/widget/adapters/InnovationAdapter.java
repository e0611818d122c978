/*
 * Shows a list of Innovation records as single-text rows of the cruiseshoplist_good_list layout.
 * Each row's text is the record's vendor followed by a fixed label chosen by its class code. Rows
 * are recycled through a ViewHolder kept as the view tag.
 */
package com.example.administrator.zdxksf.wheel.widget.adapters;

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

/**
 * 创意列表的适配器
 * 
 */
public class InnovationAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list held by reference; the caller must notify the adapter after changing it.
	 */
	private ArrayList<Innovation> mProducts;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private NetworkImageView itemImage;

	public InnovationAdapter(Activity activity, ArrayList<Innovation> products, ImageLoader imageLoader) {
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
		// The row id is the record's get_id value.
		return this.mProducts.get(position).get_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (this.inflater == null) {
			// The inflater is created on the first bind and kept for later ones.
			this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// A new row is inflated and its text view cached only when nothing is recycled.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.cruiseshoplist_good_list, null);
			holder = new ViewHolder();
			holder.good_text = (TextView) convertView
					.findViewById(R.id.good_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The class code picks the label suffix appended to the vendor name. Codes are matched
		// exactly, a null code throws, and codes other than these three leave the label empty.
		holder.good_text.setText("");
		// The three checks run one after another; since the codes differ, at most one matches.
		// Example: vendor "X" with code QTYYCYTG shows "X创意推广", and a null vendor is concatenated
		// as "null".
		if (this.mProducts.get(position).getClassCode().equals("QTYYCXCP")){
			holder.good_text.setText(this.mProducts.get(position).getVendor()+"创新产品");
		}
		if (this.mProducts.get(position).getClassCode().equals("QTYYCYSDH")){
			holder.good_text.setText(this.mProducts.get(position).getVendor()+"创意生动化布建");
		}
		if (this.mProducts.get(position).getClassCode().equals("QTYYCYTG")){
			holder.good_text.setText(this.mProducts.get(position).getVendor()+"创意推广");
		}

		return convertView;
	}

	/**
	 * Caches the row's only text view on its tag.
	 */
	static class ViewHolder {
		public TextView good_text;
	}
}
