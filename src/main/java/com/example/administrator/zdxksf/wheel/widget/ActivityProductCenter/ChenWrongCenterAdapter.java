package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ChenWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Special-display rows of the correction screen: ChenWrongAdapter's row (server photo, QR toggle,
 * wrong mark) with ChenAdapter's photo slot. A tap on the slot makes a new picture key, shows it in
 * chenid and hands it to the listener, which takes the photo under that key.
 */
public class ChenWrongCenterAdapter extends ChenWrongAdapter {
    private ArrayList<PromotionTableType> mProducts;
    private OnCheckedListeners onCheckedListeners;
    //获取图片路径
    String imagespath;

    public ChenWrongCenterAdapter(Activity activity, ArrayList<PromotionTableType> products, ImageLoader imageLoader, OnCheckedListeners onCheckedListeners) {
        super(activity, products, imageLoader);
        rowLayout = R.layout.chen_wrong_center_item;
        imagespath = BaseApplication.getInstance().imagespath;
        this.mProducts = products;
        this.onCheckedListeners = onCheckedListeners;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        final TextView chenid = (TextView) convertView.findViewById(R.id.chenid);
        ImageView picture = (ImageView) convertView.findViewById(R.id.activity_competing_goods_pice);
        try {
            // A photo taken here is saved as imagespath + key + ".jpg" and comes back with the key
            // in PTT005. A server URL in PTT005 decodes to null and leaves the slot empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imagespath + mProducts.get(position).getPTT005() + ".jpg");
            picture.setImageBitmap(ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5));
            bitmap.recycle();
            chenid.setText(mProducts.get(position).getPTT005());
        } catch (Exception e) {
            picture.setImageBitmap(null);
            chenid.setText("");
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // yyyyMMddHHmmss followed by a random number from 1000 to 9999
                String OnlyValue = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (new Random().nextInt(9000) + 1000);
                chenid.setText(OnlyValue);
                onCheckedListeners.onPictureChenCenter(OnlyValue);
            }
        });
        return convertView;
    }

    public interface OnCheckedListeners {

        public void onPictureChenCenter(String onlyValue);

    }
}
