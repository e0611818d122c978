/*
 * Binds promoter sign-back records to rows showing title, promoter name and a confirmed or
 * unconfirmed status. The adapter keeps the caller's list, creates the inflater lazily from the
 * activity, and caches each row's three TextViews in a ViewHolder tag so recycled rows skip the
 * findViewById lookups.
 */
package com.example.administrator.zdxksf.wheel.widget.Promote_Data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.GetSjSignBack;

import java.util.ArrayList;

/**
 * 促销员签回数据列表：标题、促销员姓名和是否已确认
 */
public class GetSjSignBackAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The caller's list itself, not a copy; the caller must ask for a refresh after changing it.
	 */
	private ArrayList<GetSjSignBack> getSjSignBacks;
	private LayoutInflater inflater;

	public GetSjSignBackAdapter(Activity activity, ArrayList<GetSjSignBack> products) {
		this.activity = activity;
		this.getSjSignBacks = products;
	}

	@Override
	public int getCount() {
		return this.getSjSignBacks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getSjSignBacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the record's _id as the item id, so click handlers receive that id rather than the
		// position.
		return this.getSjSignBacks.get(position).get_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Created once on the first getView call and reused after that.
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Only a freshly inflated row needs its views looked up; a recycled row already carries
		// its holder as the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.get_sj_sign_back_item, null);
			holder = new ViewHolder();
			holder.sign_back_title = (TextView) convertView.findViewById(R.id.sign_back_title);
			holder.sign_back_xycname = (TextView) convertView.findViewById(R.id.sign_back_xycname);
			holder.sign_back_is_edit = (TextView) convertView.findViewById(R.id.sign_back_is_edit);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row never keeps old values. The
		// status shows the unconfirmed text for any Is_edit other than "1", null included, because
		// the literal is the receiver of equals.
		holder.sign_back_title.setText(this.getSjSignBacks.get(position).getTitle());
		holder.sign_back_xycname.setText(this.getSjSignBacks.get(position).getXycName());
		// Is_edit "1" 表示已确认
		holder.sign_back_is_edit.setText("1".equals(this.getSjSignBacks.get(position).getIs_edit()) ? "已确认" : "未确认");
		return convertView;
	}
	static class ViewHolder {
		public TextView sign_back_title;
		public TextView sign_back_xycname;
		public TextView sign_back_is_edit;
	}
}
