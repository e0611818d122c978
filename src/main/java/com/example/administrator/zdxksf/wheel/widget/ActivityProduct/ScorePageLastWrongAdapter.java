/*
 * Binds ScoreTable items to read-only rows that show a name, a maximum-score label and the stored
 * value, plus an image that opens a dialog with the item's standard text. CPP010 holds
 * comma-separated score codes. getView paints a row's value red when its code is in that list and
 * differs from Code, and otherwise restores the color saved when the row was inflated. The inner
 * checkbox listener keeps one box checked at a time through the shared checkedBox and
 * checkedPerson fields.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.adapters.Implement_company_IdenxDialog;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Common;

import java.util.ArrayList;
import java.util.HashMap;

public class ScorePageLastWrongAdapter extends BaseAdapter implements
		OnClickListener, OnCheckedChangeListener {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<ScoreTable> mProducts;
	private ImageLoader imageLoader;
	private NetworkImageView itemImage;
	int count = 10;
	private TextView tsfangs;
	/**
	 * CPP010 and Code start empty, so the two-argument constructor leaves highlighting off in
	 * getView.
	 */
	private String CPP010 = "", Fanh;
	private String Code = "";
	private Common common;
	private PromotionTableType checkedPerson;
	private CheckBox checkedBox;
	Context mContext;
	ArrayList<HashMap> mData;
	HashMap<Integer, Boolean> isSelected;
	Implement_company_IdenxDialog mDialog;

	public ScorePageLastWrongAdapter() {
	}

	public ScorePageLastWrongAdapter(Activity activity,
									 ArrayList<ScoreTable> Products) {
		this.activity = activity;
		mProducts = Products;

	}

	public ScorePageLastWrongAdapter(Activity activity,
									 ArrayList<ScoreTable> Products, ImageLoader imageLoader,
									 String CPP010) {
		this.activity = activity;
		mProducts = Products;
		this.imageLoader = imageLoader;
		this.CPP010 = CPP010;
	}

	public ScorePageLastWrongAdapter(Activity activity,
									 ArrayList<ScoreTable> Products, String CPP010, String Code) {
		this.activity = activity;
		mProducts = Products;
		this.CPP010 = CPP010;
		this.Code = Code;
	}

	public int getCount() {
		return mProducts.size();
	}

	public Object getItem(int position) {
		return mProducts.get(position);
	}

	public long getItemId(int position) {
		return mProducts.get(position).get_id();
	}

	private boolean isCbOnCheckedChangeListenerProcessing;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The constructors never set inflater, so it is obtained from activity on the first bind
		// and reused.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.implement_company_list_last_wrong_item, null);
			ViewHolder holder = new ViewHolder();

			holder.onclickimage = (ImageView) convertView
					.findViewById(R.id.onclickimage);
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.text_edit = (TextView) convertView
					.findViewById(R.id.edit_implement);
			holder.item_name1 = (TextView) convertView
					.findViewById(R.id.item_name1);
			// The layout's original colors are captured once per inflated row, so a recycled row
			// can be reset before it is highlighted again.
			holder.defaultTextColors = holder.text_edit.getTextColors();

			convertView.setTag(holder);
		}

		// The holder comes from the tag, whether the row was just inflated or recycled.
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		final ScoreTable m = mProducts.get(position);
		// The listener is rebound on every call so its captured position matches the current item.
		holder.onclickimage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				View viewdemo = activity.getLayoutInflater().inflate(
						R.layout.implement_items, null);
				mDialog = new Implement_company_IdenxDialog(activity,
						viewdemo);
				TextView xundian1 = (TextView)viewdemo.findViewById(R.id.imtext);
				Button button = (Button) viewdemo
						.findViewById(R.id.implement_button);
				// The standard text is set as plain text here, without any HTML conversion.
				xundian1.setText(mProducts.get(position).getStandard());

				mDialog.show();
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View V) {
						mDialog.dismiss();

					}
				});

			}
		});
		holder.item_name.setText(mProducts.get(position).getScoreName());
		holder.item_name1.setText("(最高"+mProducts.get(position).getScorevalue()+"分)");
		holder.text_edit.setText(mProducts.get(position).getSValues());
		// Needed because a recycled row may still be red from the position it showed earlier.
		holder.text_edit.setTextColor(holder.defaultTextColors);
		// The leading equals check decides the case: an empty CPP010 skips the split, and every
		// row keeps its default color.
		if (!CPP010.equals("") && CPP010 != null && CPP010 != "") {

			// Example: with CPP010 "A1,B2" and Code "B2", row A1 turns red, row B2 keeps its
			// default color because it equals Code, and row C3 is not in the list and stays
			// default.
			String[] s = CPP010.split(",");

			for (int i = 0; i < s.length; i++) {
				// Without braces this if governs only the nested Code check; a code listed twice
				// just sets red twice.
				if (mProducts.get(position).getScoreCode().equals(s[i]))

					if (!Code.equals(mProducts.get(position).getScoreCode())) {

						holder.text_edit.setTextColor(Color.RED);
					}
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's views and the color list used to undo the red highlight.
	 */
	private static class ViewHolder {
		public ImageView onclickimage;
		public TextView item_name;
		public TextView item_name1;
		public TextView text_edit;
		public ColorStateList defaultTextColors;
	}

	private CheckBox isselected;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isselected.isChecked()) {

		}

	}

	/**
	 * Single-selection listener: checking a box unchecks the previously checked one and records
	 * this listener's PromotionTableType, and unchecking clears both.
	 */
	private class CbOnCheckedChangeListener implements
			OnCheckedChangeListener {
		private PromotionTableType person;

		public CbOnCheckedChangeListener(PromotionTableType pro) {
			this.person = pro;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The setChecked(false) on the earlier box re-enters this method; the shared flag
			// makes that call return so it does not clear the new selection.
			if (isCbOnCheckedChangeListenerProcessing)
				return;

			isCbOnCheckedChangeListenerProcessing = true;
			if (isChecked) {
				if (checkedBox != null) {
					checkedBox.setChecked(false);
				}

				checkedPerson = person;
				checkedBox = (CheckBox) buttonView;
			} else {
				checkedBox = null;
				checkedPerson = null;
			}

			isCbOnCheckedChangeListenerProcessing = false;
		}
	}

	public void onClick(View v) {

	}

}
