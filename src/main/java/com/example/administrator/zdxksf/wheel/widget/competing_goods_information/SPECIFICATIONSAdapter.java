/*
 * Binds one list row per SPECIFICATIONS record: a heading built from SP003, editable price, weight
 * and facing fields filled from SP005, SP006 and SP007, a date text from SP008 picked through a
 * date dialog, and a thumbnail loaded from imagespath plus SP009. The list is the caller's
 * ArrayList held by reference, so getCount and getItem follow whatever it currently contains.
 * Tapping the thumbnail does not take a photo here; it builds a time-plus-random key and hands it,
 * with the row position, to the OnCheckedListeners given to the constructor.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.DatePickerDialogNew;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class SPECIFICATIONSAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<SPECIFICATIONS> mProducts;
    private LayoutInflater inflater;
    private NetworkImageView itemImage;
    private Bitmap bitmap;
    private Bitmap newBitmap;
    private Bitmap smallBitmap;
    //选择图片
    private static final int TAKE_PICTURE = 0x000000;
    private String capturePath = null; //存储拍照后的图片路径
    private Bitmap photo;
    private ImageLoader imageLoader;
    private Bitmap Bitmap_ls;
    /**
     * Read once when the adapter is constructed, so a later reassignment of BaseApplication's
     * imagespath does not reach this adapter; each thumbnail path is this prefix plus SP009 plus
     * ".jpg".
     */
    String imagespath = BaseApplication.getInstance().imagespath;//图片目录
    String imageserrorshow = BaseApplication.getInstance().imageserrorshow;//图片选择提示
    //声明一个接口，实现拍照功能
    private OnCheckedListeners onCheckedListeners;

    /**
     * The listener is called on every thumbnail tap without a null check, so it must not be null.
     */
    public SPECIFICATIONSAdapter(Activity activity, ArrayList<SPECIFICATIONS> products, OnCheckedListeners onCheckedListeners) {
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
        // Row ids come from SP001 rather than the position, so they are only as unique and stable
        // as that field is across the list.
        return mProducts.get(position).getSP001();
    }

    /**
     * Caches the seven views of one row layout so a recycled row skips the findViewById lookups;
     * it is stored as the row view's tag.
     */
    private static class ViewHolder {
        public TextView guigeshow;
        private EditText competing_goods_price;//价格
        private EditText competing_goods_g;//重量
        private EditText competing_goods_faces;//面格
        private TextView competing_goods_data;//日期
        private ImageView new_product_pictures_sp;//图片
        private TextView new_product_pictures_sp_sp;//图片名字
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;


        // Created on the first getView call and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Only a newly inflated row gets a holder; a recycled convertView already carries one in
        // its tag, which the cast below relies on.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.specifications_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.guigeshow = (TextView) convertView.findViewById(R.id.guigeshow);
            viewHolder.competing_goods_price = (EditText) convertView.findViewById(R.id.competing_goods_pice);//价格
            viewHolder.competing_goods_g = (EditText) convertView.findViewById(R.id.competing_goods_g);//重量
            viewHolder.competing_goods_faces = (EditText) convertView.findViewById(R.id.competing_goods_faces);//面格
            viewHolder.competing_goods_data = (TextView) convertView.findViewById(R.id.competing_goods_data);//日期
            viewHolder.new_product_pictures_sp = (ImageView) convertView.findViewById(R.id.new_product_pictures_sp);//图片
            viewHolder.new_product_pictures_sp_sp = (TextView) convertView.findViewById(R.id.new_product_pictures_sp_sp);//图片名字
            convertView.setTag(viewHolder);
        }
        holder = (ViewHolder) convertView
                .getTag();
        // Text, image and every listener are reset on each call, because a recycled row may still
        // hold the content and handlers of a different position.
        holder.guigeshow.setText(mProducts.get(position).getSP003() + "规格明细");
        //日期选择器
        holder.competing_goods_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built per tap; the picked date goes only into this row's
                // TextView as year + "-" + month + "-" + day, exactly as the dialog supplies the
                // parts, with no padding added here.
                final DatePickerDialogNew mChangeBirthDialog = new DatePickerDialogNew(activity);
                mChangeBirthDialog.setDialogMode(1);
                mChangeBirthDialog.show();
                mChangeBirthDialog.setDatePickListener(new DatePickerDialogNew.OnDatePickListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        holder.competing_goods_data.setText(year + "-" + month + "-" + day);
                    }
                });
            }
        });

        //显示商品图片
        holder.new_product_pictures_sp.setImageBitmap(null);
        // Cleared first so a row whose SP009 is empty, null or unreadable shows no leftover
        // picture from the position this view last showed.
        holder.new_product_pictures_sp_sp.setText("");
        try {
            //选择了图片,判断图片路径是否存在
            if (!mProducts.get(position).getSP009().toString().equals("") && mProducts.get(position).getSP009().toString() != "" && mProducts.get(position).getSP009().toString() != null) {
                // The file read is imagespath + SP009 + ".jpg". The image is scaled to a fifth of
                // each side, so 2000x1500 becomes 400x300, and the full-size bitmap is recycled
                // only after the scaled copy exists. decodeFile returns null for a missing or
                // unreadable file. The getWidth call then throws, and the catch leaves the image
                // view cleared, as it also does for a null SP009.
                bitmap = BitmapFactory.decodeFile(imagespath + mProducts.get(position).getSP009() + ".jpg");
                newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                bitmap.recycle();
                bitmap = null;

                holder.new_product_pictures_sp.setImageBitmap(newBitmap);
                // Drops any background the layout set, so only the scaled thumbnail is visible.
                holder.new_product_pictures_sp.setBackgroundResource(0);
                holder.new_product_pictures_sp_sp.setText(mProducts.get(position).getSP009().toString());
            }
        } catch (Exception e) {

        }
        //字符过滤器
        holder.competing_goods_price.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        // Limits the price to two decimal places: whenever the current text already holds a dot
        // followed by two characters, any insertion is replaced by "", so "12.34" accepts nothing
        // more, even a digit typed before the dot, while deletions still go through because their
        // source is already empty.
        holder.competing_goods_price.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A dot typed into an empty field becomes "0.", so the value never starts with a
                // bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mm = dest.toString().substring(index);
                    if (mm.length() == 3) {
                        return "";
                    }
                }
                // Returning null keeps the typed input unchanged.
                return null;
            }
        }});
        // Every bind overwrites all four fields from the record, replacing any text a recycled row
        // still carried.
        holder.competing_goods_data.setText(mProducts.get(position).getSP008());
        holder.competing_goods_faces.setText(mProducts.get(position).getSP007());
        holder.competing_goods_g.setText(mProducts.get(position).getSP006());
        holder.competing_goods_price.setText(mProducts.get(position).getSP005());


        //监听拍照
        holder.new_product_pictures_sp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //传递ID
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // The key is the 14-digit timestamp followed by a 4-digit number, 18 characters in
                // all; two taps in the same second give the same key only if the random part also
                // repeats.
                String new_time = sDateFormat.format(new Date());
                Random ne = new Random();//实例化一个random的对象ne
                int x = ne.nextInt(9000) + 1000;//为变量赋随机值1000-9999
                String OnlyValue = new_time + x;//当前时间加随机数
                // position is this getView call's final parameter; the listener is replaced on
                // each rebind, so it always reports the row the view currently shows.
                onCheckedListeners.onPicture(OnlyValue, position);

            }
        });
        return convertView;
    }


    //传递拍照
    public interface OnCheckedListeners {
        /**
         * Called on the UI thread once per thumbnail tap with the 18-character key and the index
         * into the adapter's list.
         */
        void onPicture(String OnlyValue, int positions);
    }


}
