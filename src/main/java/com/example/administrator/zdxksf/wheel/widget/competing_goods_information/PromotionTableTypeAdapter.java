/*
 * Lists promotion table types with a check box each. It pre-ticks the entries whose code appears
 * in a semicolon-separated string given at construction. getView reads rows from mProducts, shows
 * PTT003 as the label and matches PTT002 against that string to set each recycled row's tick. The
 * class also has a HashMap-based constructor that fills mData and an isSelected map. Its inner
 * listener class keeps a single selection through checkedBox and checkedPerson, the same way
 * Competing_SERIESMAINTENANCE_Adapter does.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;

public class PromotionTableTypeAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private Activity activity;
    Context mContext;
    private String Fanh;
    int count = 10;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private CheckBox checkedBox;
    private EditText item_Desc;
    private Common common;
    private boolean isCbOnCheckedChangeListenerProcessing;
    private String CPP010;
    HashMap<Integer, Boolean> isSelected;
    private ArrayList<PromotionTableType> mProducts;
    private CheckBox isselected;
    private TextView tsfangs,itemAdd;
    private NetworkImageView itemImage;
    private TextView itemName,itemPrice,itemDesc;
    private PromotionTableType checkedPerson;
    ArrayList<HashMap> mData;

    public String Fainhui(){
        return Fanh;
    }
    public PromotionTableTypeAdapter() {
    }

    public PromotionTableTypeAdapter(Activity activity, ArrayList<PromotionTableType> items) {
        this.activity = activity;
        this.mProducts = items;
    }
    /**
     * CPP011 is stored as CPP010, and getView reads it as the list of codes to show ticked. The
     * other constructors leave CPP010 null, so getView skips the matching and no row starts
     * ticked.
     */
    public PromotionTableTypeAdapter(Activity activity, ArrayList<PromotionTableType> items,ImageLoader loader,String  CPP011){
        this.activity = activity;
        this.mProducts = items;
        this.imageLoader=loader;
        this.CPP010=CPP011;
    }


    /**
     * Caps count at the data size: 4 rows give 4, while 25 rows leave it at 10. It then marks
     * every position from 0 to size minus one as unselected in isSelected.
     */
    public PromotionTableTypeAdapter(Context mContext,ArrayList<HashMap> data){
        this.mContext = mContext ;
        this.mData = data;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        if (count>mData.size()){
            count = mData.size();
        }
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i <data.size(); i++) {
            isSelected.put(i, false);
        }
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
        // Row ids come from each record's getId value rather than its position.
        return mProducts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jptsfslist_item, null);
            ViewHolder holder = new ViewHolder();
            holder.cb = (CheckBox) convertView.findViewById(R.id.isselected);
            holder.name = (TextView)convertView .findViewById(R.id.item_name);
            convertView .setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView .getTag();
        PromotionTableType person = mProducts.get(position);
        // The box is cleared first because a recycled view may still show the tick of the row it
        // displayed before.
        holder.cb.setChecked(false);
        // With CPP010 "A;;B" the tokens are A, the empty string and B. The second condition skips
        // the empty token, so only items whose PTT002 is A or B are ticked.
        if(CPP010!=null&&!CPP010.equals("")){
            String[] CPP011=CPP010.split(";");
            for (int i=0;i<CPP011.length;i++){
                if(mProducts.get(position).getPTT002().equals(CPP011[i])&&CPP011[i].equals("")==false){
                    holder.cb.setChecked(true);
                }
            }
        }
        Log.i("qqqqqqqq", String.valueOf(mProducts.get(position)+""));
        holder.name.setText(mProducts.get(position).getPTT003());
        //设置和代买，也是获取属性里的信息，用到了get方法
        return convertView;
        //返回整个布局
    }
    //viewholder这是我们新写的内部类咱们就用他来储存里面的那些属性
    private static class ViewHolder {
        public TextView name,address;
        public CheckBox cb;
    }
    @Override
    public void onClick(View view) {

    }
    /**
     * Keeps one selected item. Ticking a box unchecks the previously ticked box and records the
     * new item and box. Clearing the ticked box forgets both.
     */
    private class CbOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private PromotionTableType person;
        public CbOnCheckedChangeListener(final PromotionTableType person) {
            this.person = person;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // 防止重复进入本方法
            if (isCbOnCheckedChangeListenerProcessing){
                return;
            }
            // Unchecking the previous box calls back into this method at once. The flag lets that
            // inner call return before it can clear checkedPerson.
            isCbOnCheckedChangeListenerProcessing = true;
            if (isChecked) {
                // 取消之前已选中的CheckBox
                if (checkedBox != null) {
                    checkedBox.setChecked(false);
                }
                // 保存当前选中的CheckBox
                checkedPerson = person;
                checkedBox = (CheckBox) buttonView;
            } else {
                checkedBox = null;
                checkedPerson = null;
            }
            isCbOnCheckedChangeListenerProcessing = false;
        }

    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        if (isselected.isChecked()) {
        }
    }
}
