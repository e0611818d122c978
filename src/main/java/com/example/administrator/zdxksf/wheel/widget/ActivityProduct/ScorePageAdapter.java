/*
 * A list adapter that shows score items, each with a checkbox, and tracks which positions are
 * checked. Items whose getSort is "0" are drawn in red with the checkbox hidden; the others show a
 * checkbox whose changes are written to checkedMap, keyed by position. After each change, the
 * optional OnCheckedListener hears onChecked if any box is checked, or noChecked if none is. On
 * bind, a box is restored from checkedMap and then set checked when the item's getSValues text is
 * non-empty. That call goes through the same listener, so the map and the callback see it.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

public class ScorePageAdapter extends BaseAdapter implements View.OnClickListener,CompoundButton.OnCheckedChangeListener  {


    private Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private ArrayList<ScoreTable> mProducts;
    /**
     * May be null; every use below checks it first.
     */
    private OnCheckedListener onCheckedListener;

    Context mContext;
    ArrayList<HashMap> mData;
    /**
     * Capped at the data size by the HashMap constructor.
     */
    int count = 10;

    /**
     * Filled only by the HashMap-based constructor, with false for each index.
     */
    HashMap<Integer,Boolean> isSelected;
    /**
     * Maps a position to its checked state. The Activity constructor fills it through initMap.
     */
    private Map<Integer, Boolean> checkedMap;

    Implement_company_IdenxDialog mDialog;
    private EditText item_Desc;
    private TextView tsfangs;
    private String CPP010;
    private   String Fanh;
    /** 两个checkbox之间变化的联动 */
    private CheckBox checkedBox;
    /** 选中的对象 */
    private PromotionTableType checkedPerson;
    /**
     * 是否正在处理CheckBox的OnCheckedChangeListener事件<br>
     * 防止代码触发引起的事件被处理
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    private TextView itemName;
    private NetworkImageView itemImage;
    private TextView itemPrice;
    private TextView itemDesc;
    private TextView itemAdd;
    private CheckBox isselected;
    private Common common;

    /**
     * Entries are keyed by the positions present now; initMap is what gives each one an unchecked
     * state.
     */
    public ScorePageAdapter(Activity activity, ArrayList<ScoreTable> mProducts, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        this.mProducts = mProducts;
        this.onCheckedListener = onCheckedListener;
        checkedMap = new HashMap<Integer, Boolean>();
        initMap();
    }

    public ScorePageAdapter(Context context, ArrayList<HashMap> data) {
        this.mContext = context;
        this.mData = data;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Example: with 25 entries count stays 10, with 4 it becomes 4.
        if (count > mData.size()) {
            count = mData.size();
        }
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < data.size(); i++) {
            isSelected.put(i, false);
        }
    }

    private void initMap() {
        checkedMap.clear();
        for (int i = 0; i < mProducts.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    public ScorePageAdapter() {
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
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_page_list, null);
            final ViewHolder holder = new ViewHolder();

            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.radio_implement = (CheckBox) convertView.findViewById(R.id.radio_implement);
            // Read before any red is applied, so normal rows can return to the layout's own colour
            // after showing a red item.
            holder.defaultColor = holder.item_name.getTextColors();

            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        ScoreTable person = mProducts.get(position);
        // The old listener belongs to the view's previous position. Removing it first keeps the
        // restore call below from writing into that other position's map entry.
        holder.radio_implement.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals turns a missing map entry (null) into unchecked instead of throwing
        // on unboxing.
        holder.radio_implement.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
        if(mProducts.get(position).getSort().equals("0")){
            holder.item_name.setText(mProducts.get(position).getScoreName());
            holder.item_name.setTextColor(Color.RED);
        }else{
            holder.item_name.setText(mProducts.get(position).getScoreName());
            holder.item_name.setTextColor(holder.defaultColor);
        }

        // Rows with sort "0" hide the box and get no listener, so later setChecked calls on them
        // never reach checkedMap.
        if(mProducts.get(position).getSort().equals("0")){
            holder.radio_implement.setVisibility(View.INVISIBLE);
        }else{
            holder.radio_implement.setVisibility(View.VISIBLE);
            holder.radio_implement.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example: checking position 2 stores {2:true}; checkMap is then true and
                    // onChecked fires. onChecked fires on every check, not only the first.
                    if (isChecked) {
                        checkedMap.put(position, true);
                        if (onCheckedListener != null) {
                            if (checkMap()) {
                                onCheckedListener.onChecked();
                            }
                        }
                    } else {
                        checkedMap.put(position, false);
                        if (onCheckedListener != null) {
                            // noChecked fires only when the last checked box is cleared.
                            if (!checkMap()) {
                                onCheckedListener.noChecked();
                            }
                        }
                    }

                    // CompoundButton.setChecked with the state it already has does nothing, so
                    // this does not re-enter the listener.
                    if (checkedMap.get(position)) {
                        holder.radio_implement.setChecked(true);
                    } else {
                        holder.radio_implement.setChecked(false);
                    }


                }
            });
        }

       try{
           // A null getSValues makes toString throw, and the catch leaves the box as restored from
           // checkedMap. For rows with a listener, setChecked(true) also records the position and
           // calls onChecked.
           if(mProducts.get(position).getSValues().toString()!=null&&
                   mProducts.get(position).getSValues().toString()!=""&&
                           !mProducts.get(position).getSValues().toString().equals("")){
               holder.radio_implement.setChecked(true);
           }
       }catch(Exception e){

       }

        return convertView;
    }

    public boolean checkMap() {
        boolean flag = false;

        for (int key : checkedMap.keySet()) {
            if (checkedMap.get(key)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isselected.isChecked()) {

        }
    }

    @Override
    public void onClick(View arg0) {
    }

    /**
     * Lets the caller react when the set of checked rows goes from none to some and back.
     */
    public interface OnCheckedListener {
        void onChecked();

        void noChecked();
    }

    private static class ViewHolder {
        public TextView item_name;
        public CheckBox radio_implement;
        public ColorStateList defaultColor;

    }

    /**
     * CheckBox处理类
     */
    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * The record tied to this listener's checkbox; it becomes checkedPerson when that box is
         * checked.
         */
        private PromotionTableType person;

        public CbOnCheckedChangeListener(PromotionTableType person) {
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Gives single selection: checking box B while A is checked calls A.setChecked(false).
            // That call re-enters this method for A, sees the flag still set and returns, so it
            // does not clear checkedBox or checkedPerson before they are set to B.
            if (!isCbOnCheckedChangeListenerProcessing) {
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked) {
                    // 先取消上次选择
                    if (checkedBox != null) {
                        checkedBox.setChecked(false);
                    }
                    checkedPerson = person;
                    checkedBox = (CheckBox) buttonView;
                } else {// 无选中
                    checkedBox = null;
                    checkedPerson = null;
                }
                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }

}
