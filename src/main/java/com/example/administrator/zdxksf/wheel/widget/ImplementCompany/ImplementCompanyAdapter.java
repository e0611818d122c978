/*
 * An adapter that lists ScoreTable rows, each with a name, a checkbox and an info icon. Each row's
 * check state lives in checkedMap, keyed by position. The four-argument constructor sets every
 * entry to false through initMap. getView then pre-checks any row whose score code appears in the
 * comma-separated StateDemo. After that, user toggles update the map and report to
 * OnCheckedListener: onChecked when a row is checked, and noChecked when no row is left checked.
 * Tapping the icon opens a dialog with the row's name and its standard text. getCount, getItem and
 * getItemId all read mProducts.
 */
package com.example.administrator.zdxksf.wheel.widget.ImplementCompany;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ImplementCompanyAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ScoreTable> mProducts;

    private CheckBox isselected;
    private TextView itemName;
    private TextView itemAdd;
    private TextView itemDesc;
    private EditText item_Desc;
    private TextView itemPrice;
    private NetworkImageView itemImage;
    private TextView tsfangs;
    private ImageLoader imageLoader;
    private String Fanh;
    private String CPP010;
    Implement_company_IdenxDialog mDialog;

    private CheckBox checkedBox;
    private PromotionTableType checkedPerson;
    /**
     * A re-entry guard for CbOnCheckedChangeListener: while one callback runs, a nested
     * onCheckedChanged caused by its own setChecked(false) returns without changing checkedBox or
     * checkedPerson.
     */
    private boolean isCbOnCheckedChangeListenerProcessing;
    HashMap<Integer, Boolean> isSelected;
    private String StateDemo;

    private OnCheckedListener onCheckedListener;	//定义接口实例
    /**
     * Maps row position to checked state. Its keys are the positions 0 to size-1 as they were when
     * initMap last ran.
     */
    private Map<Integer, Boolean> checkedMap;

    private Common common;
    Context mContext;
    /*每个Item中的内容*/
    ArrayList<HashMap> mData;
    //可见的item数量
    int count = 10;

    public ImplementCompanyAdapter() {

    }

    /**
     * StateDemo holds score codes separated by commas. For example, "A,B" pre-checks every row
     * whose getScoreCode() is "A" or "B".
     */
    public ImplementCompanyAdapter(Activity activity, ArrayList<ScoreTable> products, OnCheckedListener onCheckedListener, String StateDemo) {
        this.activity = activity;
        mProducts = products;
        this.onCheckedListener = onCheckedListener;
        this.StateDemo = StateDemo;
        checkedMap = new HashMap<Integer, Boolean>();
        initMap();
    }
    /**
     * Fills isSelected with false for each mData index and caps count at the data size: 4 entries
     * give 4, while 25 keep the default 10. It sets neither activity nor mProducts.
     */
    public ImplementCompanyAdapter(Context mContext, ArrayList<HashMap> mData) {
        this.mContext = mContext;
        this.mData = mData;

        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
// 计算可见的item数量
        if(count > mData.size()){
            count = mData.size();
        }
        /*初始化checkBox选中状态Map集合*/
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mData.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /*将所有item的选中状态初始化为false*/
    private void initMap() {
        checkedMap.clear();  //清空
        for (int i =0; i< mProducts.size(); i++) {
            checkedMap.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return mProducts.size();  //返回数组的长度
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the row's own _id, not its position, so it stays with the record if
        // rows shift.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The four-argument constructor creates no inflater, so one is fetched from the activity
        // on first use.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // The holder is kept in the view's tag so a recycled row skips the findViewById
            // lookups. The line below reads it back for both new and recycled views.
            convertView = inflater.inflate(R.layout.implement_company_list_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.onclickimage = (ImageView) convertView.findViewById(R.id.onclickimage);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.radio_implement = (CheckBox) convertView.findViewById(R.id.radio_implement);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final ScoreTable product = mProducts.get(position);


        // Only ever sets true; a row whose code is not in StateDemo keeps its state from
        // checkedMap. A null StateDemo or score code throws, and the catch ignores it.
        // The previous listener is detached first, so a recycled box does not write under its old
        // position; pre-checking a row records it in checkedMap and sends onChecked.
        holder.radio_implement.setOnCheckedChangeListener(null);
        try {
            String State[]=StateDemo.split(",");
            for (int tt = 0; tt < State.length; tt++) {
                if(mProducts.get(position).getScoreCode().equals(State[tt]))
                {
                    if (!Boolean.TRUE.equals(checkedMap.get(position))) {
                        checkedMap.put(position, true);
                        if (onCheckedListener != null) {
                            onCheckedListener.onChecked();
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // The box is set while no listener is attached, so restoring the saved state does not
        // count as a user toggle.
        holder.radio_implement.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
        holder.radio_implement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checkMap() is always true right after a put of true, so every check sends
                // onChecked. noChecked is sent only when the last checked row is cleared. For
                // example, with rows 0 and 2 checked, unchecking 2 leaves 0 true and sends
                // nothing; unchecking 0 as well sends noChecked.
                if (isChecked) {
                    checkedMap.put(position, true);
                    if(onCheckedListener != null && checkMap()) { //如果某个选项被选中时
                        onCheckedListener.onChecked();
                    }
                }else {
                    checkedMap.put(position, false);
                    if(onCheckedListener != null && !checkMap()) { //如果多有选项都不时选中
                        onCheckedListener.noChecked();
                    }
                }
                // Puts the box back in line with the map. setChecked with the state it already has
                // does not notify again, so this does not recurse.
                if (checkedMap.get(position) == true) {
                    holder.radio_implement.setChecked(true);
                }else {
                    holder.radio_implement.setChecked(false);
                }
            }}
        );
        holder.onclickimage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A fresh layout and dialog are built on each tap, and mDialog holds only the
                // latest one.
                View viewdemo = activity.getLayoutInflater().inflate(R.layout.implement_items, null);
                mDialog=new Implement_company_IdenxDialog(activity,viewdemo);
                TextView xundian1 = (TextView)viewdemo.findViewById(R.id.imtext);
                Button button = (Button)viewdemo.findViewById(R.id.implement_button);
                // The two-character text "/n" in the standard becomes <br/> so that Html.fromHtml
                // shows line breaks. The name is drawn in red above a blank line.
                String standard = mProducts.get(position).getStandard().toString().replace("/n","<br/>");
                xundian1.setText(Html.fromHtml("<font " + "color=\"#FF0000\">" + mProducts.get(position).getScoreName() + "</font>" + "<br/>" +
                        "<br/>" + standard));
                mDialog.show();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }
        });
        holder.item_name.setText(mProducts.get(position).getScoreName());
        return convertView;

    }
    private static class ViewHolder {

        public ImageView onclickimage;
        public TextView item_name;
        public CheckBox radio_implement;
    }

    /**
     * Returns true as soon as any entry is true. An empty map returns false.
     */
    public boolean checkMap() {
            for (int key : checkedMap.keySet()) {
                if (checkedMap.get(key)) {
                    return true;
                }
            }
        return false;
    }
    /**
     * 创建一个回调接口
     */
    public interface OnCheckedListener {
        void onChecked();   //有按钮被选中时调用
        void noChecked();   //多有按钮都不时选中时调用
    }

    /**
     * Keeps at most one box checked. Checking a box unchecks the previously recorded box, then
     * records the new box and its PromotionTableType. Unchecking clears both fields.
     */
    private class CbOnCheckedChangeListener implements
            CheckBox.OnCheckedChangeListener {
        private PromotionTableType person;

        public CbOnCheckedChangeListener(PromotionTableType person) {
            this.person = person;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isCbOnCheckedChangeListenerProcessing == false) {
                isCbOnCheckedChangeListenerProcessing = true;
                if (isChecked == true) {
                    if (checkedBox != null) {
                        checkedBox.setChecked(false);
                    }
                    checkedPerson = person;
                    checkedBox = (CheckBox) buttonView;
                } else {
                    checkedBox = null;
                    checkedPerson = null;
                }
                isCbOnCheckedChangeListenerProcessing = false;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isselected.isChecked()) {

        }
    }
}
