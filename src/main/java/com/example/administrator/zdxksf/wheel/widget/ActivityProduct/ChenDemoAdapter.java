/*
 * Binds PromotionTableType records to chen_item_demo rows that show PTT003 as the name, a toggle
 * checked only when PTT008 is "1", and a thumbnail scaled to one fifth from imagespath + PTT005 +
 * ".jpg" when PTT005 has text. Tapping the image builds a value from the current time and a random
 * four-digit number and passes it, with the row position, to the OnCheckedListeners callback.
 * Unlike the tap, loading an image also writes PTT005 into the row's chenid text. The owner is
 * expected to store the value and refresh the list for it to show.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ChenDemoAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<PromotionTableType> mProducts;
    private OnCheckedListeners onCheckedListeners;
    //初始化图片
    private Bitmap bitmap;
    /**
     * These fields are shared across all rows and keep only the latest decoded and scaled images.
     */
    private Bitmap newBitmap;
    //获取图片路径
    String imagespath;

    /**
     * imagespath is taken from the BaseApplication instance once, when the adapter is built.
     */
    public ChenDemoAdapter(Activity activity, ArrayList<PromotionTableType> products, OnCheckedListeners onCheckedListeners) {
        imagespath = BaseApplication.getInstance().imagespath;
        this.activity = activity;
        this.mProducts = products;
        this.onCheckedListeners = onCheckedListeners;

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
        // The id is the record's own id rather than its position.
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only rows without a recycled view are inflated; reused rows keep the holder saved in
        // their tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.chen_item_demo, null);

            final ViewHolder holder = new ViewHolder();
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_competing_goods_pice = (ImageView)convertView.findViewById(R.id.activity_competing_goods_pice);
            holder.chenid = (TextView)convertView.findViewById(R.id.chenid);
            // The toggle is looked up by the id activity_qr_code_drainage_demo even though the
            // holder field has a different name.
            holder.activity_competing_goods_pice_demo = (ToggleButton)convertView.findViewById(R.id.activity_qr_code_drainage_demo);

            // 通过tag将界面信息和数据进行绑定
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView
                .getTag();
        holder.activity_name.setText(mProducts.get(position).getPTT003());
        //获取是否赠品项
        try{
            // Any value other than "1", including null, clears the toggle.
            if ("1".equals(mProducts.get(position).getPTT008())){
                // The toggle is set on every bind, because a recycled row would otherwise keep the
                // previous record's state.
                holder.activity_competing_goods_pice_demo.setChecked(true);
            }else{
                holder.activity_competing_goods_pice_demo.setChecked(false);
            }

        }catch (Exception e){

        }

        //插入缩略图
        try {
            // The picture is loaded only when PTT005 has text. Its file is imagespath + PTT005 +
            // ".jpg". Otherwise, or on any exception, the image and chenid stay empty.
            holder.activity_competing_goods_pice.setImageBitmap(null);
            // Image and chenid are cleared before the check so a recycled row does not show the
            // previous record's picture.
            holder.chenid.setText("");
            if ((!(mProducts.get(position).getPTT005().toString().equals(""))) && mProducts.get(position).getPTT005().toString()!=""&&mProducts.get(position).getPTT005().toString()!= null ) {
                //获取图片路径
                Log.i("20170615",""+mProducts.get(position).getPTT005());
                bitmap = BitmapFactory.decodeFile(imagespath + mProducts.get(position).getPTT005() + ".jpg");
                // Each side is divided by five with integer division, so a 1600x1200 photo gives a
                // 320x240 thumbnail.
                newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                // The original is recycled right after scaling; only the smaller copy is kept for
                // the view.
                bitmap.recycle();
                bitmap = null;
                holder.activity_competing_goods_pice.setBackgroundResource(0);
                holder.activity_competing_goods_pice.setImageBitmap(newBitmap);
                //选择图片后，保存该图片时间戳，先暂放到该处
                holder.chenid.setText(mProducts.get(position).getPTT005().toString());
            }
        }catch (Exception e){

        }

        holder.activity_competing_goods_pice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sDateFormat    =   new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                //获取当前时间
                String   new_time  =  sDateFormat. format(new Date());
                //生成随机数
                int x =  new Random().nextInt(9000)+1000;
                String OnlyValue=new_time+x;
                Log.i("uuuuuuuu2017",OnlyValue);
                // Unlike the single-list version, the tap does not write the value into chenid
                // here; it only reports it and the position.
                onCheckedListeners.onPictureChen(OnlyValue,position);
            }
        });


        return convertView;
    }

    static private class ViewHolder {
        public TextView activity_name;
        private ImageView activity_competing_goods_pice;
        public ToggleButton activity_competing_goods_pice_demo;
        public TextView chenid;
    }

    public interface OnCheckedListeners {

        /**
         * Receives the generated value and the position of the tapped row.
         */
        public void onPictureChen(String string,int postion);

    }


}
