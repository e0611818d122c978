/*
 * A list adapter that shows each promoter's name, sex and time, and marks the fields a review
 * string flags as wrong. InitDemo holds entries of the form "id,field;id,field". Each bind resets
 * the row, then turns on a red text and an icon for every entry whose id equals the promoter's
 * AP002 and whose field is AP003 (name) or AP004 (sex). A flagged sex field also opens a
 * two-choice picker dialog on tap. A long press on the name or sex opens a confirmation dialog
 * that toggles that field's mark. Marks and picked values live only in the row's widgets; the next
 * bind of that view recomputes them from InitDemo and mProducts.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.zdxksf.MyDialog;
import com.example.administrator.zdxksf.PickView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;

import java.util.ArrayList;

public class PromotersWrongAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ActiveData_Promoters> mProducts;
    /**
     * Holds the picker's latest choice. It is an adapter field, so only one sex dialog's choice is
     * tracked at a time.
     */
    String currentSex;
    /**
     * Refers to the most recently opened sex dialog; the dialog's buttons dismiss through this
     * field.
     */
    MyDialog mDialog;
    PickView pickView;
    /**
     * The mark string, fixed at construction and parsed again on every getView.
     */
    private String InitDemo;

    public PromotersWrongAdapter(Activity activity, ArrayList<ActiveData_Promoters> mProducts, String InitDemo) {
        this.activity = activity;
        this.mProducts = mProducts;
        this.InitDemo = InitDemo;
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
        if (convertView == null) {
            // Inflated only when no recycled view is given. The holder is kept as the tag for
            // later binds.
            convertView = inflater.inflate(R.layout.promoters_list_item_home_add_wrong, null);
            final ViewHolder holder = new ViewHolder();

            holder.activity_name_chool = (EditText) convertView.findViewById(R.id.activity_name_chool);
            holder.activity_sex = (TextView) convertView.findViewById(R.id.activity_sex);
            holder.positioning_time = (TextView) convertView.findViewById(R.id.positioning_time);

            holder.activity_name_chool_cuowuwrong = (ImageView) convertView.findViewById(R.id.activity_name_chool_cuowuwrong);
            holder.activity_sex_cuowuwrong = (ImageView) convertView.findViewById(R.id.activity_sex_cuowuwrong);

            convertView.setTag(holder);
        }

        // Final so the listeners below can capture it. It belongs to the view, so the listeners
        // act on whichever promoter that view shows when they fire.
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // 按 InitDemo 标记出错的字段
        Log.i("20170619Promoters",mProducts.get(position).getAP002());
        // A recycled view keeps the previous promoter's red text, icons and tap listener, so all
        // of them are reset before the marks are applied.
        holder.activity_name_chool_cuowuwrong.setVisibility(View.GONE);
        holder.activity_name_chool.setTextColor(Color.BLACK);
        holder.activity_sex_cuowuwrong.setVisibility(View.GONE);
        holder.activity_sex.setTextColor(Color.BLACK);
        holder.activity_sex.setOnClickListener(null);
        try{
            // Example: "12,AP003;12,AP004;15,AP003" with AP002 "12" marks both name and sex, and
            // with "15" marks only the name. A null InitDemo throws here, the catch runs, and the
            // row shows no marks.
            String[] marks=InitDemo.split(";");// id,字段;id,字段

            for(int index = 0; index < marks.length; index++) {
                // Only the id part is compared, so several entries for the same id each add their
                // own mark.
                String markedId= marks[index].split(",")[0];
                if(markedId.equals(mProducts.get(position).getAP002())){
                    // An entry without a comma throws at mark[1]. The catch then ends the loop,
                    // so no later entry is applied.
                    String[] mark=marks[index].split(",");
                    Log.i("20170619Promoters",mProducts.get(position).getAP002()+"00000");
                    // Field names other than AP003 and AP004 match neither branch and leave the
                    // row unmarked.
                    if(mark[1].equals("AP003")){
                        holder.activity_name_chool_cuowuwrong.setVisibility(View.VISIBLE);
                        holder.activity_name_chool.setTextColor(Color.RED);
                    }
                    if(mark[1].equals("AP004")){
                        holder.activity_sex_cuowuwrong.setVisibility(View.VISIBLE);
                        holder.activity_sex.setTextColor(Color.RED);

                        // The tap-to-pick listener is installed only for a flagged sex field.
                        // Unflagged rows keep the null listener set above.
                        holder.activity_sex.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View viewnew = activity.getLayoutInflater().inflate(R.layout.sexpick_layout, null);
                                mDialog = new MyDialog(activity, viewnew);
                                currentSex = null;

                                pickView = (PickView) viewnew.findViewById(R.id.pvPickView);
                                TextView tv_sexdialog_sure = (TextView) viewnew.findViewById(R.id.tv_sexdialog_sure);
                                TextView tv_sexdialog_cancel = (TextView) viewnew.findViewById(R.id.tv_sexdialog_cancel);

                                // The picker offers two entries, "女" first and "男" second.
                                ArrayList<String> grade1 = new ArrayList<String>();
                                grade1.add("女");
                                grade1.add("男");
                                pickView.setData(grade1);
                                pickView.setOnSelectListener(new PickView.onSelectListener() {

                                    @Override
                                    public void onSelect(String text) {
                                        Log.i("tag", "选择了" + text);
                                        // currentSex is an adapter field; it is cleared each time
                                        // the dialog opens.
                                        currentSex = text;
                                    }
                                });

                                tv_sexdialog_sure.setOnClickListener(new View.OnClickListener() {


                                    @Override
                                    public void onClick(View v) {
                                        // When onSelect has not run since the dialog opened,
                                        // currentSex is still null and the sex text falls back to
                                        // "男".
                                        if(currentSex!=null&&!currentSex.equals("")&&currentSex.trim().length() != 0){
                                            // Only the TextView changes; the promoter record is
                                            // not updated, so the next bind shows getAP004 again.
                                            holder.activity_sex.setText(currentSex);
                                        }else{
                                            holder.activity_sex.setText("男");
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

                    }

                }
            }

        }catch(Exception e){

        }

        // Name, sex and time are written from the record on every bind, after the marks. Text
        // typed into the name field or picked in the dialog is therefore replaced whenever the
        // view is rebound.
        holder.activity_name_chool.setText(mProducts.get(position).getAP003());
        String Sex;
        // AP004 "0" is shown as "男", and any other value as "女". A null AP004 throws here, outside
        // any try.
        if(mProducts.get(position).getAP004().equals("0")){
            Sex = "男";
        }else{
            Sex = "女";
        }
        holder.activity_sex.setText(Sex);
        holder.positioning_time.setText(mProducts.get(position).getAP005());

        // A new long-press listener is set on every bind and replaces the one from the view's
        // previous promoter.
        holder.activity_name_chool.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                String prompt = "";
                // The prompt wording follows the icon's current visibility, so it offers to clear
                // an existing mark or to add a missing one.
                if(holder.activity_name_chool_cuowuwrong.getVisibility() == View.VISIBLE){
                    prompt = "是否取消标错姓名";
                }
                if(holder.activity_name_chool_cuowuwrong.getVisibility() == View.GONE) {
                    prompt = "是否标错姓名";
                }

                // LayoutInflater这个类让我们能找到layout文件夹下的xml布局文件，并且实例化！
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // 把我们的dialog.xml文件赋值到dialoglayout中，以便下面设置dialog的样式！
                View dialoglayout = inflater.inflate(R.layout.dialog,
                        (ViewGroup) activity.findViewById(R.id.dialog));
                // The prompt text is placed into the custom dialog layout, which is then used as
                // the AlertDialog's view.
                TextView tvname = ((TextView) dialoglayout.findViewById(R.id.tvname));

                // 为我们dialog设置text内容
                tvname.setText(prompt);
                new AlertDialog.Builder(activity).setView(dialoglayout).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirming flips the mark between shown and hidden; "取消" closes the
                        // dialog without changing it.
                        if(holder.activity_name_chool_cuowuwrong.getVisibility() == View.VISIBLE){
                            holder.activity_name_chool_cuowuwrong.setVisibility(View.GONE);
                            holder.activity_name_chool.setTextColor(Color.BLACK);
                        }else if(holder.activity_name_chool_cuowuwrong.getVisibility() == View.GONE) {
                            holder.activity_name_chool_cuowuwrong.setVisibility(View.VISIBLE);
                            holder.activity_name_chool.setTextColor(Color.RED);

                        }
                    }
                }).setNegativeButton("取消", null).show();

                // Returning true consumes the long press, so no click is also delivered to the
                // view.
                return true;
            }
        });

        // Same toggle flow as the name field, applied to the sex mark. A flagged sex field thus
        // reacts to both a tap (picker) and a long press (toggle).
        holder.activity_sex.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                String prompt = "";
                if(holder.activity_sex_cuowuwrong.getVisibility() == View.VISIBLE){
                    prompt = "是否取消标错性别";
                }
                if(holder.activity_sex_cuowuwrong.getVisibility() == View.GONE) {
                    prompt = "是否标错性别";
                }
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // 把我们的dialog.xml文件赋值到dialoglayout中，以便下面设置dialog的样式！
                View dialoglayout = inflater.inflate(R.layout.dialog,
                        (ViewGroup) activity.findViewById(R.id.dialog));
                TextView tvname = ((TextView) dialoglayout.findViewById(R.id.tvname));

                // 为我们dialog设置text内容
                tvname.setText(prompt);
                new AlertDialog.Builder(activity).setView(dialoglayout).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(holder.activity_sex_cuowuwrong.getVisibility() == View.VISIBLE){
                            holder.activity_sex_cuowuwrong.setVisibility(View.GONE);
                            holder.activity_sex.setTextColor(Color.BLACK);

                        }else if(holder.activity_sex_cuowuwrong.getVisibility() == View.GONE) {
                            holder.activity_sex_cuowuwrong.setVisibility(View.VISIBLE);
                            holder.activity_sex.setTextColor(Color.RED);

                        }
                    }
                }).setNegativeButton("取消", null).show();

                return true;
            }
        });

        return convertView;
    }

    /**
     * Caches the row's children so each bind skips the findViewById lookups.
     */
    private static class ViewHolder {
        private EditText activity_name_chool;
        public TextView activity_sex;
        public TextView positioning_time;
        private ImageView activity_name_chool_cuowuwrong;
        private ImageView activity_sex_cuowuwrong;
    }

}
