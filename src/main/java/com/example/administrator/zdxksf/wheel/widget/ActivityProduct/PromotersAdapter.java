/*
 * Binds ActiveData_Promoters records to editable rows showing the name AP003, a sex label from
 * AP004 and the text AP005. Each change to the name field calls the onPictureName callback, which
 * receives neither text nor position. Tapping the sex label opens a MyDialog holding a PickView
 * with "女" and "男". Confirming writes the chosen value into that row's label only, and the record
 * itself is not updated. currentSex, mDialog and pickView are adapter fields reused by whichever
 * row opened the dialog last.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.zdxksf.MyDialog;
import com.example.administrator.zdxksf.PickView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;

import java.util.ArrayList;

public class PromotersAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ActiveData_Promoters> mProducts;
    private OnCheckedListeners onCheckedListeners;
    String currentSex;
    MyDialog mDialog;
    PickView pickView;

    /**
     * The caller's list is stored by reference, so changes to it appear on the next redraw.
     */
    public PromotersAdapter(Activity activity, ArrayList<ActiveData_Promoters> products, OnCheckedListeners onCheckedListeners) {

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
        // Uses the record's _id as the row id.
        return mProducts.get(position).get_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only when no recycled view is supplied is a row inflated and its holder attached as the
        // tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.promoters_list_item_home_add, null);

            final ViewHolder holder = new ViewHolder();
            holder.activity_name_chool = (EditText) convertView.findViewById(R.id.activity_name_chool);
            holder.activity_sex = (TextView) convertView.findViewById(R.id.activity_sex);
            holder.positioning_time = (TextView) convertView.findViewById(R.id.positioning_time);
            // 通过tag将界面信息和数据进行绑定
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView
                .getTag();
        // The old watcher is removed before setText, otherwise loading this record's name into a
        // recycled row would fire the callback and watchers would pile up.
        if (holder.watcher != null)
            holder.activity_name_chool.removeTextChangedListener(holder.watcher);
        holder.activity_name_chool.setText(mProducts.get(position).getAP003());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every edit, including each typed character, but not on the setText
                // above, because the watcher is added after it.
                onCheckedListeners.onPictureName();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.activity_name_chool.addTextChangedListener(holder.watcher);
        String Sex;
        // "0" shows "男" and any other value shows "女"; a null AP004 makes equals throw.
        if (mProducts.get(position).getAP004().equals("0")){
            Sex="男";
        }else{
            Sex="女";
        }
        holder.activity_sex.setText(Sex);
        holder.activity_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View viewnew = activity.getLayoutInflater().inflate(R.layout.sexpick_layout, null);
                mDialog = new MyDialog(activity, viewnew);
                // Cleared on each opening so a selection made in another row's dialog is not
                // reused.
                currentSex = null;
                pickView = (PickView) viewnew.findViewById(R.id.pvPickView);
                TextView tv_sexdialog_sure = (TextView) viewnew.findViewById(R.id.tv_sexdialog_sure);
                TextView tv_sexdialog_cancel = (TextView) viewnew.findViewById(R.id.tv_sexdialog_cancel);
                ArrayList<String> grade1 = new ArrayList<String>();
                grade1.add("女");
                grade1.add("男");

                pickView.setData(grade1);
                pickView.setOnSelectListener(new PickView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        Log.i("tag", "选择了" + text);
                        // currentSex belongs to the adapter, not the row. It is cleared when the
                        // dialog opens and set when the picker reports a selection.
                        currentSex = text;
                    }


                });
                tv_sexdialog_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // If the picker never reported a selection, confirm writes "男", so a row
                        // showing "女" that is opened and confirmed without a pick changes to "男".
                        if (currentSex == null || currentSex.equals("") || currentSex.trim().length() == 0) {
                            holder.activity_sex.setText("男");
                        } else {
                            // Only the label changes; AP004 in the record keeps its old value.
                            holder.activity_sex.setText(currentSex);
                        }
                        mDialog.dismiss();
                    }
                });
                tv_sexdialog_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        });
        holder.positioning_time.setText(mProducts.get(position).getAP005());
        return convertView;
    }

    /**
     * The watcher is kept in the holder so the next bind of this view can detach it.
     */
    static private class ViewHolder {
        private EditText activity_name_chool;
        private TextWatcher watcher;
        public TextView activity_sex;
        public TextView positioning_time;
    }

    public interface OnCheckedListeners {

        /**
         * Called with no arguments on every name edit, so the listener has to read any values it
         * needs itself.
         */
        public void onPictureName();

    }


}
