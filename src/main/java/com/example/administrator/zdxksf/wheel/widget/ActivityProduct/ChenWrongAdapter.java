/*
 * Binds PromotionTableType records to chen_item_wrong rows with a toggle checked only when PTT008
 * is "1" and a name looked up in the database from PTT002. A row counts as marked, shown by the
 * chen_item_wrong icon and red text, when PTT002 equals PTT009. Each row's image is fetched
 * through Volley from the address in PTT005, with a placeholder shown while loading and on error.
 * A long press on the row asks for confirmation and then flips the mark. That change touches only
 * the row's views, and no record is changed here.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.util.ArrayList;

public class ChenWrongAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<PromotionTableType> mProducts;
    private ImageLoader imageLoader;
    RequestQueue requestQueue;
    DBHelper DB;
    /**
     * Protected, so a subclass can bind the same holder to another row layout.
     */
    protected int rowLayout = R.layout.chen_item_wrong;

    /**
     * The list is kept by reference, not copied, so count and rows follow later changes to it.
     */
    public ChenWrongAdapter(Activity activity, ArrayList<PromotionTableType> products, ImageLoader imageLoader) {
        this.activity = activity;
        this.mProducts = products;
        this.imageLoader = imageLoader;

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
        // Returns the record's own id, not the position.
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row and holder are built only when there is no recycled view to reuse.
        if (convertView == null) {

            convertView = inflater.inflate(rowLayout, null);
            final ViewHolder holder = new ViewHolder();
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.shifoumeihua = (TextView) convertView.findViewById(R.id.shifoumeihua);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image_wrong);
            holder.activity_competing_goods_pice_demo = (ToggleButton) convertView.findViewById(R.id.activity_qr_code_drainage_demo);
            holder.chen_item_wrong = (ImageView) convertView.findViewById(R.id.chen_item_wrong);
            holder.imageview_cuowurong = (ImageView) convertView.findViewById(R.id.imageview_cuowurong);
            holder.chen_item_linear = (LinearLayout) convertView.findViewById(R.id.chen_item_linear);
            holder.netImageViewLinear = (LinearLayout) convertView.findViewById(R.id.netImageViewLinear);
            holder.wrongquanbu = (LinearLayout) convertView.findViewById(R.id.wrongquanbu);
            // 通过tag将界面信息和数据进行绑定
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView
                .getTag();
        //获取是否赠品项
        try {
            // Only "1" checks the toggle. Any other value, including null, unchecks it.
            if ("1".equals(mProducts.get(position).getPTT008())) {
                // Set on every bind so a recycled row never keeps the previous record's toggle
                // state.
                holder.activity_competing_goods_pice_demo.setChecked(true);
            } else {
                holder.activity_competing_goods_pice_demo.setChecked(false);
            }
        } catch (Exception e) {

        }

        try {
            Log.i("klsdjflksdjf2017", mProducts.get(position).getPTT002() + "," + mProducts.get(position).getPTT009());
            // If PTT002 is null, the equals call throws and is caught, so the icon and colours
            // stay as the recycled row left them.
            if (mProducts.get(position).getPTT002().equals(mProducts.get(position).getPTT009())) {
                holder.chen_item_wrong.setVisibility(View.VISIBLE);
                holder.activity_name.setTextColor(Color.RED);
                holder.shifoumeihua.setTextColor(Color.RED);
            } else {
                holder.chen_item_wrong.setVisibility(View.GONE);
                holder.activity_name.setTextColor(Color.BLACK);
                holder.shifoumeihua.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {

        }
        // A DBHelper is created on each bind to turn PTT002 into the displayed name.
        DBHelper dbHelper = new DBHelper(activity);
        holder.activity_name.setText(dbHelper.findPromotionTableTypeBy(mProducts.get(position).getPTT002()));
        //imageview异步加载
        Log.i("jjjjjjjjjjjjj", String.valueOf(mProducts.get(position).getPTT005()));
        // The request queue is created on the first bind and then reused for every row.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        // A local ImageLoader, built over the shared queue with a new BitmapCache each time,
        // shadows the field of the same name.
        ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        // ic_launcher is shown both while the image loads and if the request fails.
        final ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.itemImage, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        imageLoader.get(mProducts.get(position).getPTT005(), listener);

        holder.wrongquanbu.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                String biaocuo = "";
               DBHelper dbHelper = new DBHelper(activity);
                // The prompt is chosen from the icon's current visibility, not from the record, so
                // it reflects any earlier confirmed long presses on this row.
                if (holder.chen_item_wrong.getVisibility() == View.VISIBLE) {
                    biaocuo = "是否取消标错" + dbHelper.findPromotionTableTypeBy(mProducts.get(position).getPTT002());
                } else if (holder.chen_item_wrong.getVisibility() == View.GONE) {
                    biaocuo = "是否标错" + dbHelper.findPromotionTableTypeBy(mProducts.get(position).getPTT002());
                }
                final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View layout = inflater.inflate(R.layout.dialog, (ViewGroup) activity.findViewById(R.id.dialog));
                TextView tvname = (TextView) layout.findViewById(R.id.tvname);
                tvname.setText(biaocuo);
                new AlertDialog.Builder(activity)
                        .setView(layout)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Confirming flips the visibility and colours in the same way the
                                // initial bind sets them for marked and unmarked rows.
                                if (holder.chen_item_wrong.getVisibility() == View.VISIBLE) {
                                    holder.chen_item_wrong.setVisibility(View.GONE);
                                    holder.activity_name.setTextColor(Color.BLACK);
                                    holder.shifoumeihua.setTextColor(Color.BLACK);
                                } else if (holder.chen_item_wrong.getVisibility() == View.GONE) {
                                    holder.chen_item_wrong.setVisibility(View.VISIBLE);
                                    holder.activity_name.setTextColor(Color.RED);
                                    holder.shifoumeihua.setTextColor(Color.RED);
                                }
                            }
                        }).setNegativeButton("取消", null).show();

                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so the lookups run once per inflated row.
     */
    static private class ViewHolder {
        private ImageView itemImage;
        public TextView activity_name;
        public TextView shifoumeihua;
        public ToggleButton activity_competing_goods_pice_demo;
        public ImageView chen_item_wrong;
        public ImageView imageview_cuowurong;
        public LinearLayout chen_item_linear;
        public LinearLayout netImageViewLinear;
        public LinearLayout wrongquanbu;
    }


}
