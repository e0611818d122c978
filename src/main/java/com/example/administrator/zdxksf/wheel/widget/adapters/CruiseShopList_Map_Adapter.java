/*
 * Binds KSFStoreMaintenance store records into rows of the cruiseshop_map_item layout, recycling
 * rows through a ViewHolder kept as the view tag. Each bind sets the name, address, that-text and
 * network image, then parses getPositionName into up to three label-and-icon slots. Unlike
 * CruiseShopListAdapter, every slot here takes its label from field 0 and its icon code from field
 * 1. There is no state image or badge.
 */
package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.KSFStoreMaintenance;
import com.example.administrator.zdxksf.R;

import java.util.ArrayList;

/**
 * 地图巡店列表的适配器
 * 
 */
public class CruiseShopList_Map_Adapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list held by reference; the caller must notify the adapter after changing it.
	 */
	private ArrayList<KSFStoreMaintenance> mProducts;
	private ImageLoader imageLoader;
	/**
	 * Created on the first getView and reused for every later row.
	 */
	private LayoutInflater inflater;
	/**
	 * Looked up again on each bind, so it refers only to the row bound most recently.
	 */
	private NetworkImageView itemImage;

	public CruiseShopList_Map_Adapter(Activity activity, ArrayList<KSFStoreMaintenance> products, ImageLoader imageLoader) {
		this.activity = activity;
		this.mProducts = products;
		this.imageLoader = imageLoader;
	}

	/**
	 * Leaves imageLoader null.
	 */
	public CruiseShopList_Map_Adapter(Activity activity, ArrayList<KSFStoreMaintenance> products) {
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
		// The row id is the record's getKSF001 value, not the position.
		return this.mProducts.get(position).getKSF001();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// A new row is inflated and its views are cached only when nothing is recycled; otherwise
		// the cached holder is read from the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.cruiseshop_map_item,
					null);
			holder = new ViewHolder();
			holder.itemName = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.itemDesc = (TextView) convertView
					.findViewById(R.id.item_desc);
			holder.thats = (TextView) convertView
					.findViewById(R.id.item_that);
			holder.mapmo = (ImageView) convertView
					.findViewById(R.id.mapmo);
			holder.mapmoname = (TextView) convertView
					.findViewById(R.id.mapmoname);
			holder.mapmom = (ImageView) convertView
					.findViewById(R.id.mapmom);
			holder.mapmomname = (TextView) convertView
					.findViewById(R.id.mapmomname);
			holder.mapwai = (ImageView) convertView
					.findViewById(R.id.mapwai);
			holder.mapwainame = (TextView) convertView
					.findViewById(R.id.mapwainame);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		itemImage = (NetworkImageView) convertView.findViewById(R.id.item_image);
		holder.itemName.setText(this.mProducts.get(position).getStoreName());
		holder.itemDesc.setText(this.mProducts.get(position).getStoreAdd());
		holder.thats.setText(this.mProducts.get(position).getThat());
		itemImage.setImageUrl(this.mProducts.get(position).getStoreImage(), imageLoader);
		// A null position string throws here. Example: "A,MO;B,WAI;" splits into two segments, so
		// only slot 0 is filled, labelled A with the mo icon.
		String[] pName = this.mProducts.get(position).getPositionName().split(";");
		// All slots are hidden first so a recycled row shows only the current record's slots.
		holder.mapmom.setVisibility(View.GONE);
		holder.mapmomname.setVisibility(View.GONE);
		holder.mapmo.setVisibility(View.GONE);
		holder.mapmoname.setVisibility(View.GONE);
		holder.mapwai.setVisibility(View.GONE);
		holder.mapwainame.setVisibility(View.GONE);
		// The last segment is never shown, and each shown segment needs at least two comma fields,
		// or reading field 1 throws.
		for(int i=0;i<(pName.length-1);i++){
			String[] pThat = pName[i].split(",");
			// Slot 0 drives the mapmom pair of views.
			if(i==0){
				holder.mapmom.setVisibility(View.VISIBLE);
				// An unrecognised code leaves the icon image unchanged.
				if (pThat[1].equals("MO")){
					holder.mapmom.setImageResource(R.mipmap.mo);
				}else if(pThat[1].equals("MOM")){
					holder.mapmom.setImageResource(R.mipmap.mom);
				}else if(pThat[1].equals("WAI")){
					holder.mapmom.setImageResource(R.mipmap.wai);
				}
				holder.mapmomname.setText(pThat[0]);
				holder.mapmomname.setVisibility(View.VISIBLE);
			}
			// Slot 1 drives the mapmo pair, with the same field layout as slot 0.
			if(i==1){
				holder.mapmo.setVisibility(View.VISIBLE);
				if (pThat[1].equals("MO")){
					holder.mapmo.setImageResource(R.mipmap.mo);
				}else if(pThat[1].equals("MOM")){
					holder.mapmo.setImageResource(R.mipmap.mom);
				}else if(pThat[1].equals("WAI")){
					holder.mapmo.setImageResource(R.mipmap.wai);
				}
				holder.mapmoname.setText(pThat[0]);
				holder.mapmoname.setVisibility(View.VISIBLE);
			}
			// In the third slot the first field is the label and the second field is the icon code.
			if(i==2){
				holder.mapwainame.setText(pThat[0]);
				holder.mapwai.setVisibility(View.VISIBLE);
				if (pThat[1].equals("MO")){
					holder.mapwai.setImageResource(R.mipmap.mo);
				}else if(pThat[1].equals("MOM")){
					holder.mapwai.setImageResource(R.mipmap.mom);
				}else if(pThat[1].equals("WAI")){
					holder.mapwai.setImageResource(R.mipmap.wai);
				}
				holder.mapwainame.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's views on its tag so lookups run once per inflated row.
	 */
	static class ViewHolder {
		public TextView itemName;
		public TextView itemDesc;
		public TextView thats;
		public ImageView mapmo;
		public TextView mapmoname;
		public ImageView mapmom;
		public TextView mapmomname;
		public ImageView mapwai;
		public TextView mapwainame;
	}
}
