/*
 * Shows a list of SignBack records as rows of the sign_back_item layout with two text fields. Each
 * field is built from a semicolon-separated string by keeping the part before the first comma of
 * each segment. getME005 feeds back_pingpai and getME035 feeds back_zenpin, and the kept parts are
 * joined with commas.
 */
package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.SignBack;

import java.util.ArrayList;

/**
 * 签回列表的适配器
 * 
 */
public class SignBackAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list held by reference; positions index into it.
	 */
	private ArrayList<SignBack> Signback;
	private LayoutInflater inflater;

	public SignBackAdapter(Activity activity, ArrayList<SignBack> products) {
		this.activity = activity;
		this.Signback = products;
	}

	@Override
	public int getCount() {
		return this.Signback.size();
	}

	@Override
	public Object getItem(int position) {
		return this.Signback.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the record's getID value.
		return this.Signback.get(position).getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// A new row is inflated and its two text views cached only when nothing is recycled.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.sign_back_item, null);
			holder = new ViewHolder();
			holder.back_pingpai = (TextView) convertView.findViewById(R.id.back_pingpai);
			holder.back_zenpin = (TextView) convertView.findViewById(R.id.back_zenpin);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		String ME005 ="";
		// Example: "A,1;B,2" collects "A,B," and is trimmed below to "A,B". An empty string splits
		// into one empty segment, giving "," and then "".
		String[] pName = this.Signback.get(position).getME005().split(";");
		for (int i=0;i<pName.length;i++){
			String[] me05=pName[i].split(",");
			ME005+=me05[0]+",";
		}
		// The substring drops the trailing comma added after the last part.
		if(ME005.length()>0){
          holder.back_pingpai.setText(ME005.substring(0,ME005.length()-1));
        }


		String ME035="";
		// A null ME035 throws here, before the split.
		Log.i("ME0352017",this.Signback.get(position).getME035());
		String[] pName1 = this.Signback.get(position).getME035().split(";");
		for (int i=0;i<pName1.length;i++){
			String[] me35=pName1[i].split(",");
			ME035 +=me35[0]+",";
		}
		// An empty source resets the result so the gift text is cleared.
		if(this.Signback.get(position).getME035().equals("")){
			ME035="";
		}
		// Drops the trailing comma, or clears the field when nothing was collected.
		if(ME035.length()>0){
			holder.back_zenpin.setText(ME035.substring(0,ME035.length()-1));
		}else {
			holder.back_zenpin.setText("");
		}

		return convertView;
	}
	/**
	 * Caches the row's two text views on its tag.
	 */
	static class ViewHolder {
		public TextView back_pingpai;
		public TextView back_zenpin;

	}
}
