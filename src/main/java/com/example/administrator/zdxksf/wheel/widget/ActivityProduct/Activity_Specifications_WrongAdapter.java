/*
 * Shows specification rows with a name, a read-only price and a QR toggle, and decides for each
 * row whether the wrong mark is shown. A marked row shows the icon and a red name; an unmarked row
 * hides the icon and uses a black name. getView works the mark out from the SPECIFICATIONS data on
 * every bind. A confirmed long press changes only the row's views. With the two-argument
 * constructor, StateA and Code keep their empty defaults.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;

import java.util.ArrayList;

/**
 * Specification rows of the flagging screen. A row is marked when SP009 equals SP002, or when its
 * SP002 is in the ','-list StateA and differs from Code. A long press, once confirmed, switches
 * the mark; the caller collects the rows whose mark is VISIBLE.
 */
public class Activity_Specifications_WrongAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<SPECIFICATIONS> mProducts;
    private String StateA = "";
    private String Code = "";

    public Activity_Specifications_WrongAdapter(Activity activity, ArrayList<SPECIFICATIONS> products) {
        this.activity = activity;
        this.mProducts = products;
    }

    public Activity_Specifications_WrongAdapter(Activity activity, ArrayList<SPECIFICATIONS> products, String StateA, String Code) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no else branch: new rows and recycled rows both reach the getTag call below,
        // and a new row has its tag set here before that read.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_specifications_wrong_item, null);
            ViewHolder holder = new ViewHolder();
            holder.list_item_wrong_cuowuwrong = (ImageView) convertView.findViewById(R.id.list_item_wrong_cuowuwrong);
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_competing_goods_pice = (TextView) convertView.findViewById(R.id.activity_competing_goods_pice);
            holder.activity_qr_code_drainage_list = (ToggleButton) convertView.findViewById(R.id.activity_qr_code_drainage_list);
            convertView.setTag(holder);
        }
        // Declared final so the long-press and dialog listeners can capture this holder and sp,
        // tying them to the position bound on this call.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final SPECIFICATIONS sp = mProducts.get(position);
        holder.activity_name.setText(sp.getSP003());
        holder.activity_competing_goods_pice.setText(sp.getSP005());
        holder.activity_qr_code_drainage_list.setChecked("1".equals(sp.getSP008()));

        // First rule: the row starts as marked when SP002 equals SP009.
        boolean wrong = sp.getSP002().equals(sp.getSP009());
        // Example: StateA "A1,B2" with Code "B2" splits into {"A1","B2"}. A row with SP002 "A1" is
        // marked, while "B2" is not marked by this loop because it equals Code, though the first
        // rule can still mark it. The loop only ever sets wrong to true.
        String[] s = StateA.split(",");
        for (int i = 0; i < s.length; i++) {
            if (sp.getSP002().equals(s[i]) && !sp.getSP002().equals(Code)) {
                wrong = true;
            }
        }
        holder.list_item_wrong_cuowuwrong.setVisibility(wrong ? View.VISIBLE : View.GONE);
        holder.activity_name.setTextColor(wrong ? Color.RED : Color.BLACK);

        // 长按标错/取消标错
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Visibility is read when the press happens, not when the row was bound, so it
                // includes the effect of earlier confirmed presses.
                final boolean visible = holder.list_item_wrong_cuowuwrong.getVisibility() == View.VISIBLE;
                View layout = inflater.inflate(R.layout.dialog, (ViewGroup) activity.findViewById(R.id.dialog));
                TextView tvname = (TextView) layout.findViewById(R.id.tvname);
                tvname.setText((visible ? "是否取消标错" : "是否标错") + sp.getSP003());
                new AlertDialog.Builder(activity)
                        .setView(layout)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Flips the mark in the views only. sp is not changed, so a later
                                // getView for this position works the mark out again from the
                                // data.
                                holder.list_item_wrong_cuowuwrong.setVisibility(visible ? View.GONE : View.VISIBLE);
                                holder.activity_name.setTextColor(visible ? Color.BLACK : Color.RED);
                            }
                        }).setNegativeButton("取消", null).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        public ImageView list_item_wrong_cuowuwrong;
        public TextView activity_name;
        public TextView activity_competing_goods_pice;
        public ToggleButton activity_qr_code_drainage_list;
    }
}
