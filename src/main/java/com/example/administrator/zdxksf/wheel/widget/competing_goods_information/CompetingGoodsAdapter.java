/*
 * Binds a store's saved CompetingGoods records to rows showing a class name and a vendor name.
 * Neither name is stored on the record: each getView opens a DBHelper and resolves ClassID and
 * Vendor through two lookups. Rows are recycled through a ViewHolder kept as the view's tag,
 * created only when a row is first inflated.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoods;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import java.util.ArrayList;

/**
 * The competing-goods records saved for a store: the class name of ClassID and the vendor name.
 */
public class CompetingGoodsAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, so additions show only after the caller asks the adapter to
     * refresh.
     */
    private ArrayList<CompetingGoods> mProducts;

    public CompetingGoodsAdapter(Activity activity, ArrayList<CompetingGoods> items) {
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
        // The item id is the record's ID, which the record holder describes as its row _id.
        return mProducts.get(position).getID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The holder is built and tagged only for a new row; recycled rows already carry one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.competing_goods_item, null);
            ViewHolder holder = new ViewHolder();
            holder.competing_goods_class = (TextView) convertView.findViewById(R.id.competing_goods_class);
            holder.competing_goods_vendor = (TextView) convertView.findViewById(R.id.competing_goods_vendor);
            convertView.setTag(holder);
        }
        // Read back from the tag in both cases, so this line depends on the branch above always
        // having set it.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A new DBHelper is made for each bound row, so every visible row triggers its own two
        // lookups.
        DBHelper dh = new DBHelper(activity);
        //获取分类和厂商的名称显示
        holder.competing_goods_class.setText(dh.findPromotionTableTypeBy(mProducts.get(position).getClassID()));
        // The vendor code is mapped to a manufacturer name by DBHelper; the text shown is whatever
        // that lookup returns.
        holder.competing_goods_vendor.setText(dh.findMANUFACTURERSMANTENANCEbYSM002(mProducts.get(position).getVendor()));
        return convertView;
    }

    private static class ViewHolder {
        public TextView competing_goods_class, competing_goods_vendor;
    }
}
