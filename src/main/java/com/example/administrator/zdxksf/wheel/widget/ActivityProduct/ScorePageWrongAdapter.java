/*
 * Backs a list of ScoreTable rows, drawing each through a reused ViewHolder. A row whose sort is
 * "0" shows its name in red with its check box hidden. Other rows use the layout's own text
 * colour, and their box is ticked when the row's score code appears in the comma-separated RedNew
 * string. checkedMap holds one false flag per position, which checkMap scans. The inner listener
 * class keeps at most one check box ticked through the shared checkedBox and checkedPerson fields.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.adapters.Implement_company_IdenxDialog;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScorePageWrongAdapter extends BaseAdapter implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
    /**
     * Starts at 10; the HashMap constructor lowers it to that list's size, so it ends as the
     * smaller of the two (for example 4 for a four-item list).
     */
    int count = 10;

    private ImageLoader imageLoader;
    private String CPP010;
    /**
     * Filled by the HashMap constructor with one false entry per index of mNews.
     */
    HashMap<Integer, Boolean> isSelected;
    private TextView itemAdd;
    private EditText item_Desc;
    private TextView tsfangs;
    Context mContext;
    private CheckBox isselected;
    Implement_company_IdenxDialog mDialog;
    private OnCheckedListener onCheckedListener;

    //记录选中的复选框
    private CheckBox checkedBox;
    //记录选中的联系人
    private PromotionTableType checkedPerson;
    //标识CheckBox选中事件处理是否正在进行
    private boolean isCbOnCheckedChangeListenerProcessing;
    private Activity activity;
    private ArrayList<ScoreTable> mProducts;
    private LayoutInflater inflater;
    private Common common;
    private NetworkImageView itemImage;
    private TextView itemName;
    private TextView itemPrice;
    private TextView itemDesc;
    private String Fanh;
    private String RedNew;
    /**
     * Keyed by list position; initMap fills it, so it holds exactly one entry per product.
     */
    private Map<Integer,Boolean> checkedMap;

    public ScorePageWrongAdapter() {
    }

    /**
     * RedNew is a comma-separated list of score codes that getView splits on every call; for
     * "A1,B2" the rows coded A1 or B2 get a ticked box.
     */
    public ScorePageWrongAdapter(Activity activity, ArrayList<ScoreTable> products,String RedNew) {
        this.activity = activity;
        this.mProducts = products;
        this.RedNew = RedNew;
        checkedMap = new HashMap<Integer,Boolean>();
        initMap();
    }

    ArrayList<HashMap> mData;

    /**
     * Gets the inflater at once, so getView skips its lazy lookup when this constructor is used.
     */
    public ScorePageWrongAdapter(Context context, ArrayList<HashMap> mNews) {
        this.mContext = context;
        this.mData = mNews;
        this.inflater = (LayoutInflater) mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if (count > mData.size()) {
            count = mData.size();
        }
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mNews.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Must run after mProducts is set: it clears the map, then writes false for positions 0 to
     * size-1.
     */
    private void initMap() {
        checkedMap.clear();
        for(int i=0;i<this.mProducts.size();i++) {
            checkedMap.put(i,false);
        }
    }
    @Override
    public int getCount() {
        return mProducts.size();// 返回字段长度
    }
    @Override
    public Object getItem(int position) {
        return mProducts.get(position);// 获得listview中指定的子项数据
    }
    @Override
    public long getItemId(int position) {
        return mProducts.get(position).get_id();// 获得listview中指定子项的id
    }
    private static class ViewHolder {
        public CheckBox radio_implement;
        public TextView item_name;
        public ColorStateList item_name_colors;

    }
    /**
     * The inflater is fetched lazily from activity because the product constructor does not set
     * it. A holder is built only when a new view is inflated and then travels in the view's tag.
     * item_name_colors saves the layout's original colours so that a recycled red row can be
     * restored.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_page_list_new,null);
            ViewHolder holder = new ViewHolder();
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.item_name_colors = holder.item_name.getTextColors();
            holder.radio_implement =  (CheckBox)  convertView.findViewById(R.id.radio_implement);//选择结果
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        try {
            // Both branches set the colour, because a recycled view can still be red from an
            // earlier "0" row. Any exception here leaves the row as it was drawn last.
            if (mProducts.get(position).getSort().equals("0")){
                //ScoreLevaName
                holder.item_name.setText((mProducts.get(position).getScoreName()));
                holder.item_name.setTextColor(Color.RED);
            }else{
                holder.item_name.setText(((mProducts.get(position).getScoreName())));
                holder.item_name.setTextColor(holder.item_name_colors);
            }
            if (mProducts.get(position).getSort().equals("0")){
                // INVISIBLE rather than GONE keeps the box's space, so names stay aligned with the
                // rows below.
                holder.radio_implement.setVisibility(View.INVISIBLE);
            }else{
                holder.radio_implement.setVisibility(View.VISIBLE);
            }
        }catch (Exception e) {
        }
        try {
            // 勾选编码出现在 RedNew 逗号列表中的项目
            holder.radio_implement.setChecked(false);
            // If RedNew is null, split throws, the outer catch runs, and the box stays unticked.
            String[] Res = RedNew.split(",");
            for (int i = 0; i<Res.length;i++){
                // The inner try means a failing entry, such as a null score code, skips only that
                // comparison.
                try {
                    Log.i("0000000123", Res[i] + "////"+ mProducts.get(position).getScoreCode().toString());
                    if (mProducts.get(position).getScoreCode().toString().equals(Res[i])) {
                        holder.radio_implement.setChecked(true);
                    }
                }catch (Exception e1){

                }
            }
        }catch (Exception e) {
        }

        return convertView;
    }

    /**
     * 检查列表中是否有被选中的项目
     * @return
     */

    public boolean checkMap() {
        // Returns at the first true flag; an empty map gives false.
        for (int key : checkedMap.keySet()) {
            if (checkedMap.get(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isselected.isChecked()){


        }

    }

    /**
     * Enforces single selection across rows: ticking one box unticks the previously recorded one.
     */
    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        //记录发生选中变化的联系人
        private PromotionTableType person;

        public CbOnCheckedChangeListener(PromotionTableType person) {
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //控制每次只有一个联系人被选中
            if (!isCbOnCheckedChangeListenerProcessing) {
                // The flag is set before checkedBox.setChecked(false), because that call fires the
                // other box's listener at once. The nested call sees the flag and returns, so it
                // cannot clear the fields that are about to be set.
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked) {
                    //如果有checkedBox被选中，但这个checkedBox不是当前点击的checkBox，那切换选中状态
                    if (checkedBox != null) {
                        checkedBox.setChecked(false);
                    }
                    checkedPerson = person;
                    checkedBox = (CheckBox) buttonView;
                } else {
                    // Unticking the current box clears the recorded selection.
                    checkedBox = null;
                    checkedPerson = null;
                }
                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    public interface OnCheckedListener{
        void  onChecked();
        void  noChecked();
    }


}
