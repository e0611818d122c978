/*
 * Binds a list of PromotionTableType records to chen_item rows, each showing PTT003 as its name
 * and, when PTT005 has text, a one-fifth-scale thumbnail decoded from imagespath + PTT005 +
 * ".jpg", with PTT005 also written into the row's chenid text. Tapping a row's image builds a new
 * value from the current time plus a random four-digit number. That value goes into the row's
 * chenid and is passed to the OnCheckedListeners callback given to the constructor. The adapter
 * keeps the caller's list itself, not a copy, so changes the caller makes to it show up on the
 * next redraw.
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

import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ChenAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<PromotionTableType> mProducts;
    private OnCheckedListeners onCheckedListeners;
    //初始化图片
    private Bitmap bitmap;
    /**
     * Shared by every getView call, these fields hold only the most recently decoded and scaled
     * images, not one per row.
     */
    private Bitmap newBitmap;
    //获取图片路径
    String imagespath;
    //图片路径不存在提示
    String imageserrorshow;

    /**
     * The image folder is read from the BaseApplication instance once, here, so later changes to
     * that path are not seen by this adapter.
     */
    public ChenAdapter(Activity activity, ArrayList<PromotionTableType> products, OnCheckedListeners onCheckedListeners) {
        imagespath = BaseApplication.getInstance().imagespath;
        BaseApplication.getInstance();
        imageserrorshow = "选择图片文件出错,请重新拍照！";
        this.activity = activity;
        this.mProducts = products;
        this.onCheckedListeners = onCheckedListeners;

    }


    @Override
    public int getCount() {
        Log.i("cccccccccccc",mProducts.size()+"size");
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.i("cccccccccccc",mProducts.get(position).getId()+",getItemId");
        // The row id comes from the record's own id, not from its position.
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("cccccccccccc",position+"position");
        Log.i("cccccccccccc",mProducts.get(position).getPTT003()+",,,909090");

        // The inflater is created lazily on the first bind, from the activity given at
        // construction.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no recycled row is available, so only then is a layout inflated
        // and a holder built; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.chen_item, null);

            final ViewHolder holder = new ViewHolder();
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.activity_competing_goods_pice = (ImageView)convertView.findViewById(R.id.activity_competing_goods_pice);
            holder.chenid = (TextView)convertView.findViewById(R.id.chenid);

            // 通过tag将界面信息和数据进行绑定
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView
                .getTag();
        holder.activity_name.setText(mProducts.get(position).getPTT003());
        //插入缩略图
        holder.activity_competing_goods_pice.setImageBitmap(null);
        // Both views are cleared first because a recycled row may still show the previous record's
        // thumbnail and value.
        holder.chenid.setText("");

        try {
            // The picture is loaded only when PTT005 has text. Its file is imagespath + PTT005 +
            // ".jpg". Any exception, such as decodeFile returning null for a missing file, leaves
            // the row's image and chenid empty.
            if ((!(mProducts.get(position).getPTT005().toString().equals(""))) && mProducts.get(position).getPTT005().toString()!=""&&mProducts.get(position).getPTT005().toString()!= null ) {
                //获取图片路径
                bitmap = BitmapFactory.decodeFile(imagespath+mProducts.get(position).getPTT005() + ".jpg");
                // Integer division scales each side to one fifth, so a 2000x1500 photo becomes
                // 400x300.
                newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth()/5, bitmap.getHeight()/5);
                // The full-size decode is recycled as soon as the scaled copy exists, so only the
                // small bitmap stays in memory for the view.
                bitmap.recycle();
                bitmap=null;
                holder.activity_competing_goods_pice.setBackgroundResource(0);
                holder.activity_competing_goods_pice.setImageBitmap(newBitmap);
                //选择图片后，保存该图片时间戳，先暂放到该处
                holder.chenid.setText(mProducts.get(position).getPTT005().toString());
            }
        }catch (Exception e){

        }

        // Each bind sets a new listener, replacing the one from the row's previous record, and it
        // captures this row's holder.
        holder.activity_competing_goods_pice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sDateFormat    =   new SimpleDateFormat(
                        "yyyyMMddHHmmss");
                //获取当前时间
                String   new_time  =  sDateFormat. format(new Date());
                //生成随机数
                int x =  new Random().nextInt(9000)+1000;
                // nextInt(9000)+1000 gives 1000 to 9999, so the suffix always has four digits, for
                // example "20170615093045" + "4821" gives an 18-character value.
                String OnlyValue=new_time+x;
                holder.chenid.setText(OnlyValue);
                onCheckedListeners.onPictureChen(OnlyValue);
            }
        });


        return convertView;
    }

    /**
     * Cached in each row's tag so the findViewById lookups run once per inflated row.
     */
    static private class ViewHolder {
        public TextView activity_name;
        private ImageView activity_competing_goods_pice;
        public TextView chenid;
    }

    /**
     * The callback receives only the generated value, not the row position.
     */
    public interface OnCheckedListeners {

        public void onPictureChen(String string);

    }


}
