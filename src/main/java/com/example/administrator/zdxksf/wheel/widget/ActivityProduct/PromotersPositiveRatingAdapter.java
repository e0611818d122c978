/*
 * A list adapter that shows one row per promoter, with the name from getAP003 and, when the
 * database holds positive-rating records for that promoter, an image and the score of the first
 * record. The constructor reads the image folder prefix once from the application instance. Each
 * getView call opens a DBHelper, looks up records by the numeric value of getAP002, and resets the
 * recycled row. It then fills the row from the first record. The image file is imagespath + first
 * ';'-separated token of getImg + ".jpg", decoded and shrunk to a fifth of its width and height.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PositiveRatingActivities;

import java.util.ArrayList;

/**
 * 推广员 --- 正向表
 */

public class PromotersPositiveRatingAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ActiveData_Promoters> mProducts;

    /**
     * These bitmap fields belong to the adapter, not to a row, so each getView call overwrites
     * them with the image of the row being bound.
     */
    private Bitmap bitmap;
    private Bitmap newBitmap;
    private Bitmap textBitmap;
    private Bitmap Bitmap_ls;

    public PromotersPositiveRatingAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts) {
        this.activity = activity;
        this.mProducts = mProducts;
        //获取图片路径----------------------------------------------------------------------
        BaseApplication BU = BaseApplication.getInstance();
        // The prefix is copied here, so a later change to BU.imagespath does not reach this
        // adapter.
        imagespath=BU.imagespath;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int location) {
        return mProducts.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the record's _id, so it follows the data rather than the list
        // position.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Views are inflated only when the list has no recycled view to offer. The holder is
            // stored as the tag so later binds skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.promoters_positive_rating, null);
            ViewHolder holder = new ViewHolder();

            holder.promoters_name = (TextView) convertView.findViewById(R.id.promoters_name);
            holder.linearlayout_p = (LinearLayout) convertView.findViewById(R.id.linearlayout_p);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.jijidu = (TextView) convertView.findViewById(R.id.jijidu);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.promoters_name.setText(mProducts.get(position).getAP003());
        Log.i("ididididi",mProducts.get(position).getAP003());

        //正向表图片----------------------------------------------------------------------
        DBHelper db = new DBHelper(activity);
        // parseInt runs outside the try blocks below, so a non-numeric AP002 throws out of getView
        // instead of being caught here.
        ArrayList<PositiveRatingActivities> list =	db.findPositiveRatingActivitiesByCid(Integer.parseInt(mProducts.get(position).getAP002()));
        // A recycled row still shows the previous promoter's image and score, so all three are
        // cleared before this row is filled.
        holder.linearlayout_p.setVisibility(View.GONE);
        holder.imageview.setImageBitmap(null);
        holder.jijidu.setText("");
        // An empty record list makes get(0) throw, and this catch then leaves the row in its
        // cleared state: image hidden, score empty.
        try{
            ArrayList<PositiveRatingActivities> positiveRatingActivities = list;
            if(!positiveRatingActivities.get(0).getImg().equals("")){
                Log.i("0000000",positiveRatingActivities.get(0).getImg());

                // With limit -1 the split keeps empty tokens, but only the first is used: "a;b"
                // gives "a", while ";b" gives "" and shows no image.
                String[] ls = positiveRatingActivities.get(0).getImg().split(";", -1);
                String pp = ls[0];
                if(!pp.equals("")){
                    try{
                        holder.linearlayout_p.setVisibility(View.VISIBLE);
                        bitmap = BitmapFactory.decodeFile(imagespath+pp+".jpg");//将图片赋值给Bitmap
                        // BitmapFactory.decodeFile returns null for a missing or unreadable file,
                        // so getWidth throws and the inner catch hides the image section. Example:
                        // a 1000x800 file is scaled to 200x160.
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth()/5, bitmap.getHeight()/5);
                        // Only the scaled copy is put on the view, so the full-size original can
                        // be recycled straight away.
                        bitmap.recycle(); //销毁原图片
                        bitmap=null;  //销毁原图片
                        holder.imageview.setImageBitmap(newBitmap);
                        holder.imageview.setBackgroundResource(0);
                    }catch(Exception e){
                        holder.linearlayout_p.setVisibility(View.GONE);
                        Log.e("PromotersPositiveRating", "image load failed: " + imagespath + pp + ".jpg", e);

                    }
                }
                // The score is shown whenever getImg is non-empty, even when the first token is
                // empty or the image failed to load.
                holder.jijidu.setText("综合得分"+positiveRatingActivities.get(0).getTheActualScore());
            }
        }catch(Exception e){

        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView promoters_name;
        private LinearLayout linearlayout_p;
        private ImageView imageview;
        private TextView jijidu;
    }

    String imagespath;

}
