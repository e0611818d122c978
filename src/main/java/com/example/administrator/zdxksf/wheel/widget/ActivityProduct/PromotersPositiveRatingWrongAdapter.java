/*
 * A list adapter that shows one promoter row per entry: the name from getAP003 and, when getImgNew
 * is non-empty, a picture and the score getTheActualScore. Unlike the database-backed variant, it
 * takes everything from the promoter record itself. The first comma-separated entry of getImgNew
 * is passed as a URL to a Volley NetworkImageView, using the ImageLoader given to the
 * three-argument constructor. Each bind hides the picture section and clears the score first, so
 * recycled rows do not carry over another promoter's data.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;

import java.util.ArrayList;

public class PromotersPositiveRatingWrongAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private NetworkImageView itemImage;
    private ArrayList<ActiveData_Promoters> mProducts;

    public PromotersPositiveRatingWrongAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts, ImageLoader imageLoader) {
        this.activity = activity;
        this.mProducts = mProducts;
        this.imageLoader = imageLoader;
    }

    /**
     * This constructor leaves imageLoader null; only the other one sets it.
     */
    public PromotersPositiveRatingWrongAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts) {
        this.activity = activity;
        this.mProducts = mProducts;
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
        // The id comes from the promoter record's _id, not from the position.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are inflated only when no recycled view is passed in. The holder goes into the tag
        // so later binds reuse the looked-up children.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.promoters_positive_rating_wrong, null);
            ViewHolder holder = new ViewHolder();

            holder.promoters_name = (TextView) convertView.findViewById(R.id.promoters_name);
            holder.linearlayout_p = (LinearLayout) convertView.findViewById(R.id.linearlayout_p);
            holder.imageview = (NetworkImageView) convertView.findViewById(R.id.imageview);
            holder.jijidu = (TextView) convertView.findViewById(R.id.jijidu);

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.promoters_name.setText(mProducts.get(position).getAP003());
        Log.i("ididididi",mProducts.get(position).getAP003());

        //正向表图片----------------------------------------------------------------------
        holder.linearlayout_p.setVisibility(View.GONE);
        holder.jijidu.setText("");
        try{
            // A null getImgNew throws here, and the outer catch leaves the row in its cleared
            // state.
            if(!mProducts.get(position).getImgNew().equals("")){
                Log.i("ididididi2017",mProducts.get(position).getImgNew());

                // split(",") drops trailing empty entries, and only the first entry is used:
                // "u1,u2" loads "u1", while ",u2" gives "", so no picture is requested but the
                // score is still shown.
                String[] ls = mProducts.get(position).getImgNew().split(",");
                String pp = ls[0];
                Log.i("ididididi2017",pp);
                if(!pp.equals("")){
                    try{

                        holder.linearlayout_p.setVisibility(View.VISIBLE);
                        // Clears the drawable the recycled view held before the new URL is
                        // requested.
                        holder.imageview.setImageResource(0);
                        holder.imageview.setImageUrl(pp,imageLoader);

                    }catch(Exception e){

                    }
                }
                // Set whenever getImgNew is non-empty, whether or not a picture was requested.
                holder.jijidu.setText("综合得分"+mProducts.get(position).getTheActualScore());
            }
        }catch(Exception e){

        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView promoters_name;
        private LinearLayout linearlayout_p;
        private NetworkImageView imageview;
        private TextView jijidu;
    }

}
