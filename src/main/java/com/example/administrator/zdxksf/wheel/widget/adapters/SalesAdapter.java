/*
 * Shows a list of Sales records as rows of the sign_back_sales_item layout with a name, a quantity
 * field and a money field. The money field starts with getNorms. A TextWatcher on the quantity
 * field then overwrites it with the quantity times the record's unit price whenever the quantity
 * changes. Typed quantities and computed money stay in the views only.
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
import com.example.administrator.zdxksf.wheel.widget.Model.Sales;

import java.util.ArrayList;

/**
 * 销售列表的适配器
 * 
 */
public class SalesAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Backing list of Sales records held by reference; positions index into it.
	 */
	private ArrayList<Sales> gifts;
	private LayoutInflater inflater;

	public SalesAdapter(Activity activity, ArrayList<Sales> products) {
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
		// The row id is the record's getID value.
		return this.gifts.get(position).getID();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Only a new row builds a holder; the holder is then read back from the tag for every row.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.sign_back_sales_item, null);
			ViewHolder holder = new ViewHolder();
			holder.salesname = (TextView) convertView.findViewById(R.id.salesname);
			holder.salesmongy = (EditText) convertView.findViewById(R.id.salesmoney);
			holder.salesnumber = (EditText) convertView.findViewById(R.id.salesnumber);
			convertView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.salesname.setText(gifts.get(position).getName());
		holder.salesnumber.setText(gifts.get(position).getNumber());
		holder.salesmongy.setText(gifts.get(position).getNorms());
		// Recomputes the money each time the quantity text changes.
		holder.salesnumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// An empty quantity clears the money field.
					if(s.toString().equals("")||s.toString()==null||s.toString()==""){
						holder.salesmongy.setText("");
					}else{
						Double quantity=Double.parseDouble(s.toString());
						Log.i("ioioioioo",gifts.get(position).getTheUnitPrice().toString());
						// Example: quantity "3" with unit price "2.5" gives 7.5, written through
						// Double.toString as "7.5".
						Double bb=quantity*Double.parseDouble(gifts.get(position).getTheUnitPrice());
						Log.i("ioioioioo",bb+"");
                        holder.salesmongy.setText(bb.toString());
					}
				}catch (Exception e){
                    holder.salesmongy.setText("");
				}

			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return convertView;
	}
	/**
	 * Caches the name label and the two input fields on the row's tag.
	 */
	static class ViewHolder {
        public TextView salesname;
		public EditText salesmongy;
		public EditText salesnumber;
	}
}
