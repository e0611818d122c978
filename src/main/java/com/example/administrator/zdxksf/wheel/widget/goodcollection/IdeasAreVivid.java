/*
 * Shows one innovation record and lets the user save a new record of class "QTYYCYSD" from three
 * text fields. onCreate reads the store-context strings and the row id passed by GoodCollection,
 * loads that row, and copies its supplier, type and evaluation into the fields. The save button
 * builds an SQL INSERT from the field text, the store context and the saved user name, and hands
 * it to DBHelper. It then opens GoodCollection with the context strings. The back icon and the
 * back key open AddGoodCollection.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Random;

public class IdeasAreVivid extends AppCompatActivity implements View.OnClickListener {
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    /**
     * This stays 0 when the extras are missing or hold no "ID" int, because Bundle.getInt defaults
     * to 0. An id of 0 then goes to the lookup.
     */
    private int ID = 0;
    private ArrayList<Innovation> InnovationList = new ArrayList<>();
    SharedPreferences sp=null;
    private ImageView houtui;
    private Button addgoodcollection_Ideas;
    //供应商
    private EditText new_product_manufacturers;
    //创新类型
    private EditText creativetypes;
    //评价
    private EditText new_product_evaluation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_ideas_are_vivid);
        sp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        addgoodcollection_Ideas = (Button) findViewById(R.id.addgoodcollection_Ideas);
        addgoodcollection_Ideas.setOnClickListener(this);
        new_product_manufacturers=(EditText)findViewById(R.id.new_product_manufacturers);
        creativetypes = (EditText)findViewById(R.id.creativetypes);
        new_product_evaluation = (EditText)findViewById(R.id.new_product_evaluation);
        //获取上次页面传递过来的值
        try {
            Bundle bundle = this.getIntent().getExtras();//得到传过来的bundle
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            ID = bundle.getInt("ID");
        }catch (Exception e) {

        }
        //查询刚点击的值
        DBHelper db = new DBHelper(this);
        InnovationList = db.findInnovationById(ID);
        // An empty result leaves all three fields blank, so the screen acts as an empty entry
        // form. When there are several matches, only the first one is shown.
        if(InnovationList.size() >0){
            //产品供应商
            new_product_manufacturers.setText(InnovationList.get(0).getVendor());
            creativetypes.setText(InnovationList.get(0).getPackingType());
            new_product_evaluation.setText(InnovationList.get(0).getEvaluation());
        }
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
    }

    // 转义单引号，避免拼接SQL时出错或被注入
    private static String escapeSql(String value) {
        // Each single quote is doubled so that the text stays inside a quoted SQL literal; for
        // example, O'Neil becomes O''Neil. A null input returns null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addgoodcollection_Ideas:
                //添加好产品
                //生成一个四位数的随机数
                int x = new Random().nextInt(9000)+1000;
                // This joins CruiseShop and the four digits. For example, "A1" and 4321 give
                // "A14321", and a null CruiseShop gives "null4321".
                String OnlyValue = CruiseShop + x;
                GlobalData application = (GlobalData) IdeasAreVivid.this.getApplication();
                //添加好产品
                String Innovationsql = "insert into  Innovation(ClassCode,Vendor,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId) " +
                        "values('QTYYCYSD'," +
                        "'"+escapeSql(new_product_manufacturers.getText().toString()) + "'," +
                        "'"+ escapeSql(creativetypes.getText().toString()) +"'," +
                        "''," +
                        "'"+escapeSql(new_product_evaluation.getText().toString()) + "'," +
                        "'0'," +
                        "'"+escapeSql(CruiseShop) +"',"+
                        "'"+escapeSql(OnlyValue)+"','"+escapeSql(sp.getString("uname",null))+"','"+escapeSql(StoreID)+"')";
                Log.i("nnnnnnnnnn",Innovationsql);
                // The finished INSERT string is passed to the two-argument DBHelper constructor.
                // The returned instance is not used afterwards.
                DBHelper db = new DBHelper(this,Innovationsql);
                //返回到原来的页面
                Intent intent1 = new Intent(IdeasAreVivid.this,GoodCollection.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("StoreID",StoreID);
                bundle1.putString("StoreName",StoreName);
                bundle1.putString("StoreAdd",StoreAdd);
                bundle1.putString("State",State);
                bundle1.putString("StoreImage",StoreImage);
                bundle1.putString("That",That);
                bundle1.putString("PositionName",PositionName);
                bundle1.putString("CruiseShop",CruiseShop);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.houtui:
                //回跳到上一个页面
                Intent intent = new Intent(IdeasAreVivid.this,AddGoodCollection.class);
                //PutExtra为添加其它参数
                //传递多个值需要借助到Bundle
                //创建一个Bundle对象
                Bundle bundle = new Bundle();
                //bundle添加值
                bundle.putString("StoreID",StoreID);
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                //添加bundle
                intent.putExtras(bundle);
                // No finish call follows, so this screen remains beneath AddGoodCollection.
                startActivity(intent);
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in GoodCollection, only the first back event is handled and true consumes it. Unlike
        // GoodCollection, this screen is not finished. Every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //返回键逻辑
            Intent intent = new Intent(IdeasAreVivid.this,AddGoodCollection.class);
            //PutExtra为添加其它参数
            //传递多个值需要借助到Bundle
            //创建一个Bundle对象
            Bundle bundle = new Bundle();
            //bundle添加值
            bundle.putString("StoreID",StoreID);
            bundle.putString("StoreName",StoreName);
            bundle.putString("StoreAdd",StoreAdd);
            bundle.putString("State",State);
            bundle.putString("StoreImage",StoreImage);
            bundle.putString("That",That);
            bundle.putString("PositionName",PositionName);
            //添加bundle
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
