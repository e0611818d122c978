/*
 * An adapter that lists ScoreTable rows, each with a name, a "(最高N分)" maximum label, a score entry
 * field and an info icon that opens the row's standard in a dialog. Every change to a field calls
 * OnCheckedListener.onImChecked when a listener was given. A value above the row's getScorevalue()
 * shows a toast and clears the field. Rows with code CXSPZ show their stored SValues rounded to
 * two decimals and are read-only. XDL rows are read-only too. Other rows show SValues as they are
 * and can be edited.
 */
package com.example.administrator.zdxksf.wheel.widget.ImplementCompany;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.adapters.Implement_company_IdenxDialog;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Common;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ImplementCompanyLastAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ScoreTable> mProducts;

    private CheckBox isselected;
    private NetworkImageView itemImage;
    private TextView tsfangs;
    private ImageLoader imageLoader;
    private String Fanh;
    private String CPP010;
    Implement_company_IdenxDialog mDialog;

    private CheckBox checkedBox;
    private PromotionTableType checkedPerson;
    private boolean isCbOnCheckedChangeListenerProcessing;
    HashMap<Integer, Boolean> isSelected;

    private OnCheckedListener onCheckedListener;	//定义接口实例

    private Common common;
    Context mContext;
    /*每个Item中的内容*/
    ArrayList<HashMap> mData;
    //可见的item数量
    int count = 10;

    public ImplementCompanyLastAdapter() {

    }

    /**
     * This constructor stores an image loader and CPP010 but no listener, so the text watcher
     * never calls onImChecked.
     */
    public ImplementCompanyLastAdapter(Activity activity, ArrayList<ScoreTable> products, ImageLoader implementCompanyimageLoader, String CPP010) {
        this.activity = activity;
        this.mProducts = products;
        this.imageLoader = implementCompanyimageLoader;
        this.CPP010 = CPP010;

    }

    /**
     * The constructor that takes a listener; onImChecked is sent on every text change in any row's
     * field.
     */
    public ImplementCompanyLastAdapter(Activity activity, ArrayList<ScoreTable> products, OnCheckedListener onCheckedListener) {
        this.activity = activity;
        mProducts = products;
        this.onCheckedListener = onCheckedListener;

    }

    /**
     * Fills isSelected with false per mData index and caps count at the data size, for example 3
     * entries give 3. It sets neither activity nor mProducts.
     */
    public ImplementCompanyLastAdapter(Context mContext, ArrayList<HashMap> mData) {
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
        // The id is the row's _id rather than its position.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the Context constructor creates an inflater, so the Activity constructors fetch one
        // lazily here.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // The holder starts with a null watcher, which the removal step below checks for.
            convertView = inflater.inflate(R.layout.implement_company_list_last_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.onclickimage = (ImageView) convertView.findViewById(R.id.onclickimage);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.item_name1 = (TextView) convertView.findViewById(R.id.item_name1);
            holder.text_edit = (EditText) convertView.findViewById(R.id.edit_implement);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final ScoreTable product = mProducts.get(position);

        Log.i("qqqqqqqq",mProducts.get(position)+"");

        holder.onclickimage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                View viewdemo = activity.getLayoutInflater().inflate(R.layout.implement_items, null);
                mDialog=new Implement_company_IdenxDialog(activity,viewdemo);
                TextView xundian1 = (TextView)viewdemo.findViewById(R.id.imtext);
                Button button = (Button)viewdemo.findViewById(R.id.implement_button);
                // The two-character text "/n" in the standard is turned into <br/> so that
                // Html.fromHtml breaks lines. The name is shown in red above a blank line.
                String standard = mProducts.get(position).getStandard().toString().replace("/n","<br/>");
                Log.i("aaaaaa",standard);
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
        // A recycled EditText still carries the watcher bound to its old position. It is removed
        // so that edits are not checked against another row's maximum.
        if (holder.watcher != null) {
            holder.text_edit.removeTextChangedListener(holder.watcher);
        }
        // The new watcher is added before the field is filled below, so each setText in getView
        // also runs it. onImChecked therefore fires while rows are being bound.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called before any check on the text, and skipped when no listener was supplied.
                // It also fires again when the
                // field is cleared below.
                if (onCheckedListener != null) {
                    onCheckedListener.onImChecked();
                }
                // Empty or non-numeric text makes parseDouble throw, and the catch keeps the text
                // as it is. For example, with a maximum of "10", typing "12" gives 12.0 > 10.0,
                // which shows the toast and clears the field, while "9.5" stays.
                try {
                    if(!s.toString().equals("") || s.toString() != null || s.toString()!=""){
                        Double innunber = Double.parseDouble(s.toString());
                        if(innunber > Double.parseDouble(mProducts.get(position).getScorevalue())){
                            Toast.makeText(activity,"已经超过最大值", Toast.LENGTH_LONG).show();
                            // Clearing the field runs this watcher again. Parsing "" then throws
                            // and is caught, so the clear does not repeat.
                            holder.text_edit.setText("");
                        }
                    }
                }catch (Exception e){

                }

            }
        };
        holder.text_edit.addTextChangedListener(holder.watcher);
        holder.item_name.setText(mProducts.get(position).getScoreName());
        // The maximum is shown exactly as stored, for example "(最高10分)".
        holder.item_name1.setText("(最高"+mProducts.get(position).getScorevalue()+"分)");
        Log.i("kkkkkk",mProducts.get(position).getSValues()+",,,,,"+mProducts.get(position).getScoreCode()+","+mProducts.get(position).getScoreName());
        // The field is emptied first so that a recycled view does not keep the previous row's text
        // when SValues is null or empty. The text "NaN" is shown as "0". Any other value is
        // formatted with "%.2f ", which keeps a trailing space: "3.456" becomes "3.46 ".
        if(mProducts.get(position).getScoreCode().equals("CXSPZ")){
            Log.i("updatesssss",String.valueOf(mProducts.get(position).getSValues()));
            holder.text_edit.setText("");
            if(mProducts.get(position).getSValues()!=null){
                if(!mProducts.get(position).getSValues().equals(""))
                {
                    if(mProducts.get(position).getSValues().equals("NaN"))
                    {
                        holder.text_edit.setText("0");
                    }else {

                        DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
                        Double ks = Double.parseDouble(mProducts.get(position).getSValues());
                        String k = String.format("%.2f ",4545.48);
                        holder.text_edit.setText(String.format("%.2f ",ks));

                    }

                }
            }
            // CXSPZ values are display-only, whichever branch above filled them.
            holder.text_edit.setEnabled(false);
        }else {
            holder.text_edit.setText(mProducts.get(position).getSValues());
            holder.text_edit.setEnabled(true);
        }
        // XDL rows are read-only as well. Other rows are enabled in the branch above.
        if(mProducts.get(position).getScoreCode().equals("XDL")){
            holder.text_edit.setEnabled(false);
        }
        return convertView;

    }
    private static class ViewHolder {

        public ImageView onclickimage;
        public TextView item_name;
        public TextView item_name1;
        public EditText text_edit;
        public TextWatcher watcher;

    }

    /**
     * 创建一个回调接口
     */
    public interface OnCheckedListener {
        void onImChecked();   //输入内容变化时调用
    }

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
