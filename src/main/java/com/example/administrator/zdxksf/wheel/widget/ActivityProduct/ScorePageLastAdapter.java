/*
 * Binds a list of ScoreTable items to rows that each show a name, a maximum-score label and an
 * editable score field, plus an image that opens a dialog with the item's standard text. getView
 * reuses rows through the ViewHolder stored in the view tag. Before refilling the field it
 * detaches the watcher left on a recycled row, then attaches a new watcher for the current
 * position. That watcher calls the OnCheckedListener on every edit and clears the field when the
 * typed number exceeds the item's score value. The list-of-maps constructor fills count and
 * isSelected, while row binding reads mProducts and activity, which the Activity constructors set.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.adapters.Implement_company_IdenxDialog;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Common;

import java.util.ArrayList;
import java.util.HashMap;

public class ScorePageLastAdapter extends BaseAdapter implements
		OnClickListener, OnCheckedChangeListener {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<ScoreTable> mProducts;
	private ImageLoader imageLoader;
	private NetworkImageView itemImage;
	int count = 10;
	private TextView tsfangs;
	private String CPP010, Fanh;
	private Common common;
	private PromotionTableType checkedPerson;
	private CheckBox checkedBox;
	Context mContext;
	ArrayList<HashMap> mData;
	HashMap<Integer, Boolean> isSelected;
	Implement_company_IdenxDialog mDialog;

	public ScorePageLastAdapter() {
	}

	public ScorePageLastAdapter(Context context, ArrayList<HashMap> data) {

		mContext = context;
		mData = data;
		inflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		// count is capped at the data size: 4 entries give count 4, while 15 entries leave it at
		// 10.
		if (count > mData.size()) {
			count = mData.size();
		}
		// Every index of data starts out unselected.
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < data.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public ScorePageLastAdapter(Activity activity,
			ArrayList<ScoreTable> Products, ImageLoader imageLoader,
			String CPP010) {
		this.activity = activity;
		mProducts = Products;

		this.imageLoader = imageLoader;
		this.CPP010 = CPP010;
	}

	public ScorePageLastAdapter(Activity activity,
			ArrayList<ScoreTable> Products,
			OnCheckedListener onCheckedListener) {
		this.activity = activity;
		mProducts = Products;
		this.onCheckedListener = onCheckedListener;
	}

	public int getCount() {
		return mProducts.size();
	}

	public Object getItem(int position) {
		return mProducts.get(position);
	}

	/**
	 * The id comes from the item's own _id, not from its position in the list.
	 */
	public long getItemId(int position) {
		return mProducts.get(position).get_id();
	}

	/**
	 * Shared with CbOnCheckedChangeListener so that the setChecked(false) it triggers on the
	 * previously checked box does not re-enter the listener.
	 */
	private boolean isCbOnCheckedChangeListenerProcessing;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The Activity constructors leave inflater null, so it is fetched from activity when the
		// first row is bound and kept for later rows.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// A row is inflated only when there is no recycled view, and its holder is stored in the
		// tag for later reuse.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.implement_company_list_last_item, null);
			ViewHolder holder = new ViewHolder();

			holder.onclickimage = (ImageView) convertView
					.findViewById(R.id.onclickimage);
			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.item_name1 = (TextView) convertView
					.findViewById(R.id.item_name1);
			holder.text_edit = (EditText) convertView
					.findViewById(R.id.edit_implement);

			convertView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		final ScoreTable m = mProducts.get(position);
		android.util.Log.i("qqqqqqqq", "" + String.valueOf(mProducts.get(position)));
		// The click listener is replaced on every bind so the captured position matches the item
		// now shown in this row.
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
				// Literal "/n" sequences become HTML line breaks so Html.fromHtml renders them as
				// separate lines; getStandard() must not be null here because toString is called
				// on it.
				String standard = mProducts.get(position).getStandard().toString().replace("/n", "<br/>");
				android.util.Log.i("aaaaaa", standard);
				// The score name is rendered above a blank line, with the standard text below it
				// in a different color.
				xundian1.setText(Html.fromHtml("<font color=\"#ff0303\"  face=\"微软雅黑\"  style=\"font-size:28px\" >"+ mProducts.get(position).getScoreName() +"</font>" +"<br/><br/>" + "<font color=\"#121212\"  face=\"微软雅黑\"  style=\"font-size:26px\" >"+ standard+"</font>"));

				mDialog.show();
				// The dialog's button only dismisses the dialog held in mDialog.
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View V) {
						mDialog.dismiss();

					}
				});

			}
		});
		// A recycled row still carries the watcher built for its earlier position; without this
		// removal, the setText below would run that watcher and validate against the old item.
		if (holder.watcher != null) {
			holder.text_edit.removeTextChangedListener(holder.watcher);
		}
		// No watcher is attached at this point, so loading the stored value fires no callback or
		// check.
		holder.text_edit.setText(mProducts.get(position).getSValues());
		holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                Log.i("123456789", "000000044444444444444444"+start+","+before+","+count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before validation and on every change, including the clearing setText
                // below.
                onCheckedListener.onImChecked();
                try {
                    if (!s.toString().equals("") || s.toString() != null || s.toString() != "") {
                        // Example: with a score value of "10", typing "12" gives 12 > 10, so a
                        // toast appears and the field is cleared, while "10" stays. Empty or
                        // non-numeric text makes parseDouble throw, and the empty catch leaves the
                        // text as it is, so the re-entry caused by clearing the field ends there.
                        Double a = Double.parseDouble(s.toString());
                        if (a > Double.parseDouble(mProducts.get(position).getScorevalue())) {
                            Toast.makeText(activity, "已经超过最大值", Toast.LENGTH_LONG).show();
                            holder.text_edit.setText("");
                        }
                    }
                }catch (Exception e){

                }
            }
        };
		holder.text_edit.addTextChangedListener(holder.watcher);

		holder.item_name.setText(mProducts.get(position).getScoreName());

		holder.item_name1.setText("(最高"+mProducts.get(position).getScorevalue()+"分)");

		return convertView;
	}

	/**
	 * Caches the row's views together with the watcher currently attached, so the next bind can
	 * detach it.
	 */
	private static class ViewHolder {
		public ImageView onclickimage;
		public TextView item_name;
		public TextView item_name1;
		public EditText text_edit;
		public TextWatcher watcher;
	}

	private CheckBox isselected;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isselected.isChecked()) {

		}

	}

	/**
	 * Keeps at most one box checked: checking a box unchecks the previous one and records this
	 * listener's PromotionTableType, and unchecking clears both the box and the record.
	 */
	private class CbOnCheckedChangeListener implements
			OnCheckedChangeListener {
        private PromotionTableType person;

        public CbOnCheckedChangeListener(PromotionTableType pro) {
            this.person = pro;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the earlier box calls this listener again; the flag makes that nested
            // call return so it cannot null out the selection being set.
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
	private OnCheckedListener onCheckedListener;
	/**
	 * Callback to the host on each text edit; only the third constructor assigns it.
	 */
	public interface OnCheckedListener {
		void onImChecked();
	}

}
