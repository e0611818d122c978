/*
 * Shows each competing-goods record as a list row with its brand and taste names. Both fields of a
 * record hold comma-separated codes. getView splits them, looks up each code through a new
 * DBHelper and joins the results into the row's two text views. Rows are recycled through a
 * ViewHolder kept in the view tag. The layout inflater is fetched from the activity the first time
 * a row is built.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoodsInformatioNew;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import java.util.ArrayList;

public class CompetingGoodsInformatioNewAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Assigned straight from the constructor argument, so this is the caller's own list; changes
     * the caller makes to it appear after notifyDataSetChanged.
     */
    private ArrayList<CompetingGoodsInformatioNew> mProducts;
    public CompetingGoodsInformatioNewAdapter(Activity activity, ArrayList<CompetingGoodsInformatioNew> items) {
        this.activity = activity;
        this.mProducts = items;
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
        // Row ids come from the record's own _id, so they follow the record rather than its
        // position in the list.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.competinggoodsinformationew_item, null);

            ViewHolder holder = new ViewHolder();
            holder.competing_good_information_brand_name = (TextView)convertView .findViewById(R.id.competing_good_information_brand_name);
            holder.competing_good_information_taste_name=(TextView)convertView .findViewById(R.id.competing_good_information_taste_name);
            // The holder is stored in the tag so a recycled row can reuse its text views without
            // calling findViewById again.
            convertView .setTag(holder);
        }


        final ViewHolder holder = (ViewHolder) convertView.getTag();

        StringBuffer buffer=new StringBuffer();
        // A brand value of "12,34" gives two lookups, and their results are joined with no
        // separator. An empty value still splits into one empty code, so one lookup runs.
        String[] brand= mProducts.get(position).getBrand().split(",");
        Log.i("000000000000000000000",mProducts.get(position).getBrand()+",111111");
        for (int i=0;i<brand.length;i++){
            DBHelper dh = new DBHelper(activity);
            buffer.append(dh.BackSERIESMAINTENANCEByName(brand[i]));
        }
        StringBuffer buffer1=new StringBuffer();
        String[] taste= mProducts.get(position).getTaste().split(",");
        for (int i=0;i<taste.length;i++){
            DBHelper dh = new DBHelper(activity);
            buffer1.append(dh.findSERIES_Name(taste[i]));
        }
        holder.competing_good_information_brand_name.setText(buffer.toString());
        holder.competing_good_information_taste_name.setText(buffer1.toString());
        return convertView;
        //获取品牌和口味的名称显示
    }
    private static class ViewHolder {
        public TextView competing_good_information_brand_name,competing_good_information_taste_name;

    }

}
