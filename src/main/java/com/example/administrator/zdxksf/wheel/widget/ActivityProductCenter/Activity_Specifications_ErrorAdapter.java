/*
 * Binds specification rows for correcting flagged entries. Each row shows SP003, an editable price
 * from SP005 and the SP008 toggle. getView decides from SP002, SP009, StateA and Code whether the
 * row is flagged. The flag controls the mark icon, red text on the name and the price, and whether
 * the price field and toggle accept input. There is no long press, so the flag comes only from the
 * data and is worked out again on every bind.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;

import java.util.ArrayList;

/**
 * Specification rows of the correction screen. A row is flagged when SP009 equals SP002, or when
 * its SP002 is in the ','-list StateA and differs from Code; only flagged rows are shown red and
 * can be edited. The caller reads price and toggle back from every row.
 */
public class Activity_Specifications_ErrorAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<SPECIFICATIONS> mProducts;
    /**
     * This default, together with the empty Code, is used by the two-argument constructor. In that
     * case the list rule can never flag a row, because SP002 would have to both equal the split's
     * only element and differ from Code, which has the same value; only the SP009 rule applies.
     */
    private String StateA = "";
    private String Code = "";

    public Activity_Specifications_ErrorAdapter(Activity activity, ArrayList<SPECIFICATIONS> products) {
        this.activity = activity;
        this.mProducts = products;
    }

    public Activity_Specifications_ErrorAdapter(Activity activity, ArrayList<SPECIFICATIONS> products, String StateA, String Code) {
        this.activity = activity;
        this.mProducts = products;
        this.StateA = StateA;
        this.Code = Code;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mProducts.get(position).getSP001();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_specifications_error_item, null);
            holder = new ViewHolder();
            holder.list_item_wrong_cuowuwrong = (ImageView) convertView.findViewById(R.id.list_item_wrong_cuowuwrong);
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_competing_goods_pice_error = (EditText) convertView.findViewById(R.id.activity_competing_goods_pice_error);
            holder.activity_qr_code_drainage_list = (ToggleButton) convertView.findViewById(R.id.activity_qr_code_drainage_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, including the colors and the enabled state, because a
        // recycled row may come from a flagged or an unflagged position.
        SPECIFICATIONS sp = mProducts.get(position);
        holder.activity_name.setText(sp.getSP003());
        holder.activity_competing_goods_pice_error.setText(sp.getSP005());
        holder.activity_qr_code_drainage_list.setChecked("1".equals(sp.getSP008()));

        // A row is flagged if SP002 equals SP009, or if SP002 is listed in StateA and differs from
        // Code. Example: with StateA "7,9" and Code "9", SP002 "7" is flagged, while "9" is
        // flagged only if SP009 is also "9".
        boolean wrong = sp.getSP002().equals(sp.getSP009());
        String[] s = StateA.split(",");
        for (int i = 0; i < s.length; i++) {
            if (sp.getSP002().equals(s[i]) && !sp.getSP002().equals(Code)) {
                wrong = true;
            }
        }
        holder.list_item_wrong_cuowuwrong.setVisibility(wrong ? View.VISIBLE : View.GONE);
        holder.activity_name.setTextColor(wrong ? Color.RED : Color.BLACK);
        holder.activity_competing_goods_pice_error.setTextColor(wrong ? Color.RED : Color.BLACK);
        // Unflagged rows are disabled, so only flagged prices and toggles can be edited. Unflagged
        // rows still hold SP005 and SP008, so reading every row gives their original values back.
        holder.activity_competing_goods_pice_error.setEnabled(wrong);
        holder.activity_qr_code_drainage_list.setEnabled(wrong);
        return convertView;
    }

    private static class ViewHolder {
        public ImageView list_item_wrong_cuowuwrong;
        public TextView activity_name;
        public EditText activity_competing_goods_pice_error;
        public ToggleButton activity_qr_code_drainage_list;
    }
}
