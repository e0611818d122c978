/*
 * Binds a list of KSFStoreMaintenance store records into rows of the cruiseshoplist_item layout
 * for a ListView. getView inflates a row once and caches its child views in a ViewHolder kept as
 * the row's tag. On every call it rebinds the name, address, that-text, up to three position icons
 * parsed from getPositionName, a state image, an optional corner badge and a network image. The
 * badge depends on the StateImage string passed to the four-argument constructor. The list is held
 * by reference, so after the caller changes it, notifyDataSetChanged must be called before the
 * view sees the change.
 */
package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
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
 * 巡店列表的适配器
 * 
 */
public class CruiseShopListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list, shared with the caller; positions from the ListView index straight into it.
	 */
	private ArrayList<KSFStoreMaintenance> mProducts;
	private ImageLoader imageLoader;
	/**
	 * Fetched from the activity's system service on the first getView and reused after that.
	 */
	private LayoutInflater inflater;
	/**
	 * Looked up again on each bind rather than kept in the holder, so this field only ever refers
	 * to the most recently bound row's image view.
	 */
	private NetworkImageView itemImage;
	/**
	 * Only the exact value "1" shows the badge.
	 */
	private String StateImage;

	public CruiseShopListAdapter(Activity activity, ArrayList<KSFStoreMaintenance> products, ImageLoader imageLoader, String b) {
		this.activity = activity;
		this.mProducts = products;
		this.imageLoader = imageLoader;
		this.StateImage = b;
	}
	

	/**
	 * Leaves imageLoader and StateImage null, so with this constructor the badge is always hidden.
	 */
	public CruiseShopListAdapter(Activity activity, ArrayList<KSFStoreMaintenance> products) {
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
		// The row id is the record's getKSF001 value, not its position.
		return this.mProducts.get(position).getKSF001();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// A null convertView means no recycled row is available, so a new one is inflated and its
		// views are looked up once; a recycled row gets its holder back from the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.cruiseshoplist_item,
					null);
			holder = new ViewHolder();
			holder.itemName = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.itemDesc = (TextView) convertView
					.findViewById(R.id.item_desc);
			holder.suo = (TextView) convertView
					.findViewById(R.id.suo);
			holder.mom = (ImageView) convertView
					.findViewById(R.id.mom);
			holder.momname = (TextView) convertView
					.findViewById(R.id.momname);
			holder.mo = (ImageView) convertView
					.findViewById(R.id.mo);
			holder.moname = (TextView) convertView
					.findViewById(R.id.moname);
			holder.wai = (ImageView) convertView
					.findViewById(R.id.wai);
			holder.wainame = (TextView) convertView
					.findViewById(R.id.wainame);
			holder.stat = (ImageView) convertView
					.findViewById(R.id.stat);
            holder.jiaobiaotu = (ImageView) convertView
                    .findViewById(R.id.jiaobiaotu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		itemImage = (NetworkImageView) convertView.findViewById(R.id.item_image);
		
		holder.itemName.setText(this.mProducts.get(position).getStoreName());
		holder.itemDesc.setText(this.mProducts.get(position).getStoreAdd());
		holder.suo.setText(this.mProducts.get(position).getThat());
        Log.i("thatthat", this.mProducts.get(position).getPositionName());
        // A null position string throws before any slot is set. The string is split on ';' into
        // segments, and each segment is split on ',' into fields. Example: "A,MO;B,MOM;C,x,WAI;"
        // gives three segments, because split drops the trailing empty piece.
        String[] pName = this.mProducts.get(position).getPositionName().split(";");
        Log.i("thatthat", pName.length+"");
        // StateImage is compared on every bind, and a null value hides the badge. The badge is set to
        // visible or gone each time, so a recycled row always matches the current setting.
        if("1".equals(StateImage)){
            holder.jiaobiaotu.setVisibility(View.VISIBLE);
        }else{
            holder.jiaobiaotu.setVisibility(View.GONE);
        }
        // All six slot views are hidden first, so a recycled row never keeps icons from an earlier
        // record; the loop then shows only the slots it fills.
        holder.mom.setVisibility(View.GONE);
        holder.momname.setVisibility(View.GONE);
        holder.mo.setVisibility(View.GONE);
        holder.moname.setVisibility(View.GONE);
        holder.wai.setVisibility(View.GONE);
        holder.wainame.setVisibility(View.GONE);
        // Every segment except the last is shown, and only the first three map to slots, so a
        // string with one segment shows none. Segment i needs at least i+1 comma fields, or the
        // indexing below throws.
        for(int i=0;i<(pName.length-1);i++){
            String[] pThat = pName[i].split(",");
            // Slot 0 reads field 0 both as the icon code and as the label.
            if(i==0){
            holder.mom.setVisibility(View.VISIBLE);

                if(pThat!=null){
                    // Codes other than MO, MOM and WAI leave the image as it was.
                    if (pThat[0].equals("MO")){
                        holder.mom.setImageResource(R.mipmap.mo);
                    }else if(pThat[0].equals("MOM")){
                        holder.mom.setImageResource(R.mipmap.mom);
                    }else if(pThat[0].equals("WAI")){
                        holder.mom.setImageResource(R.mipmap.wai);
                    }
                }

                holder.momname.setText(pThat[0]);
                holder.momname.setVisibility(View.VISIBLE);
            }
            // Slot 1 reads field 1 both as the icon code and as the label.
            if(i==1){
                holder.mo.setVisibility(View.VISIBLE);
                if (pThat[1].equals("MO")){
                    holder.mo.setImageResource(R.mipmap.mo);
                }else if(pThat[1].equals("MOM")){
                    holder.mo.setImageResource(R.mipmap.mom);
                }else if(pThat[1].equals("WAI")){
                    holder.mo.setImageResource(R.mipmap.wai);
                }
                holder.moname.setText(pThat[1]);
                holder.moname.setVisibility(View.VISIBLE);
            }
            // Slot 2 takes its label from field 1 and its icon code from field 2.
            if(i==2){
                holder.wainame.setText(pThat[1]);
                holder.wai.setVisibility(View.VISIBLE);
                if (pThat[2].equals("MO")){
                    holder.wai.setImageResource(R.mipmap.mo);
                }else if(pThat[2].equals("MOM")){
                    holder.wai.setImageResource(R.mipmap.mom);
                }else if(pThat[2].equals("WAI")){
                    holder.wai.setImageResource(R.mipmap.wai);
                }
                holder.wainame.setVisibility(View.VISIBLE);
            }
        }
		// A null state throws; "0" selects weiwanchengda and any other value selects yiwanc20217.
		if (this.mProducts.get(position).getState().equals("0")){
            // Clearing the background each time leaves only the state image on the view.
            holder.stat.setBackgroundResource(0);
            holder.stat.setImageResource(R.mipmap.weiwanchengda);
        }else {
            holder.stat.setBackgroundResource(0);
            holder.stat.setImageResource(R.mipmap.yiwanc20217);
        }

		// Set on every bind, so a recycled NetworkImageView switches to this row's URL.
		itemImage.setImageUrl(this.mProducts.get(position).getStoreImage(), imageLoader);
		return convertView;
	}

	/**
	 * Holds the row's child views on its tag, so findViewById runs once per inflated row instead
	 * of once per bind.
	 */
	static class ViewHolder {
		public TextView itemName;
		public TextView itemDesc;
		public TextView suo;
		public ImageView mom;
		public TextView momname;
		public ImageView mo;
		public TextView moname;
        public ImageView wai;
        public TextView wainame;
        public ImageView stat;
        public ImageView jiaobiaotu;
	}
}
