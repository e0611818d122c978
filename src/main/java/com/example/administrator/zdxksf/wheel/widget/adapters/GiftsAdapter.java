/*
 * Shows a list of Gifts as rows of the sign_back_gifts_item layout, each with a name and three
 * editable number fields. getView fills the fields from the Gifts record, then attaches a
 * TextWatcher to each of the two input fields. Each watcher reads the other field from the same
 * holder and writes the formatted sum into total_number. The typed values are written only to the
 * views; no code here stores them back into the Gifts objects.
 */
package com.example.administrator.zdxksf.wheel.widget.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.Gifts;

import java.util.ArrayList;

/**
 * 赠品列表的适配器
 * 
 */
public class GiftsAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list held by reference; positions index into it directly.
	 */
	private ArrayList<Gifts> gifts;
	private LayoutInflater inflater;
	int A11 = 0;
	int B1 = 0;

	public GiftsAdapter(Activity activity, ArrayList<Gifts> products) {
		this.activity = activity;
		this.gifts = products;
	}

	@Override
	public int getCount() {
		return this.gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the gift's getID value.
		return this.gifts.get(position).getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is obtained once, on the first bind.
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Only a new row builds a holder; the holder is then read back from the tag for new and
		// recycled rows alike.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.sign_back_gifts_item, null);
			ViewHolder holder = new ViewHolder();
			holder.giftsname = (TextView) convertView.findViewById(R.id.giftsname);
			holder.full_number = (EditText) convertView.findViewById(R.id.full_number);
			holder.bundle_number = (EditText) convertView.findViewById(R.id.bundle_number);
			holder.total_number= (EditText) convertView.findViewById(R.id.total_number);
			convertView.setTag(holder);
		}
		Log.i("lksjfksljlccccc2019","lksdfjlsdkjfskdjlf");
		// Declared final so the two watchers below can reach this row's fields.
		final ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.giftsname.setText(gifts.get(position).getName());
		holder.full_number.setText(gifts.get(position).getFull_Number());
		holder.bundle_number.setText(gifts.get(position).getBundle_nulber());
		holder.total_number.setText(gifts.get(position).getTotal_number());
		final String full= holder.full_number.getText().toString();
		final String bundle = holder.bundle_number.getText().toString();
		// Edits to the full field recompute the total.
		holder.full_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Total is full plus bundle, formatted to two decimals. An empty bundle field counts
			// as 0. Example: full "3" and bundle "1.5" give total "4.50". An empty full field, or
			// text that does not parse as a double yet (a lone "."), leaves the total unchanged.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().equals("")||s.toString()==null||s.toString()==""){
			     }else{
				try {
				// A value that fails to parse throws NumberFormatException, which the catch below
				// swallows, leaving the total as it was.
				Double A11n=Double.parseDouble(s.toString());
				Double c1=0.00;
				if(holder.bundle_number.getText().toString().equals("")||holder.bundle_number.getText().toString()==null||holder.bundle_number.getText().toString()==""){
				}else{
					c1=Double.parseDouble(holder.bundle_number.getText().toString());
				}
				Double C1=A11n+c1;
				holder.total_number.setText(String.format("%.2f",C1));
				} catch (NumberFormatException e) {
				}
			}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Edits to the bundle field recompute the total the same way, reading the full field
		// instead.
		holder.bundle_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This is the same sum from the bundle side. An empty full field counts as 0. An
				// empty bundle field, or text that does not parse yet, leaves the total unchanged.
				if(s.toString().equals("")||s.toString()==null||s.toString()==""){
				}else{
				try {
				Double B11=Double.parseDouble(s.toString());
					Double c=Double.parseDouble("0");
					if(holder.full_number.getText().toString().equals("")||holder.full_number.getText().toString()==null||holder.full_number.getText().toString()==""){
					}else{
					c=Double.parseDouble(holder.full_number.getText().toString());
				}
				// Example: an empty full field and bundle "7" give c = 0 and a total of "7.00".
				Double C1=c+B11;
				holder.total_number.setText(String.format("%.2f",C1));
				} catch (NumberFormatException e) {
				}
			}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		return convertView;
	}
	/**
	 * Caches the name label and the three number fields on the row's tag.
	 */
	static class ViewHolder {
        public TextView giftsname;
		public EditText full_number;
		public EditText bundle_number;
		public EditText total_number;
	}
}
