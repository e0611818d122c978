/*
 * Lets the user type a new brand name and saves it for the manufacturer passed in. onCreate copies
 * the store, position and manufacturer details from the launching intent into fields. onClick
 * builds an insert into SERIESMAINTENANCE with a random six-digit code and hands it to DBHelper.
 * It then starts Add_Brand with the same extras, so the next screen gets the same context.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import java.util.Random;

public class New_Brand extends AppCompatActivity implements View.OnClickListener{
    private EditText fill_in_the_brand;
    private Button add_new_vendors;
    private String StoreID="",StoreName="",StoreAdd="",State="",StoreImage="";
    private String That="",PositionName="",CruiseShop="",ClassCode="";
    private int StateIs=0;
    private  String Manfuactures_Code="";
    private  String Manfuactures_Name="";
    private StringBuffer BrandCode,BrandName;
    private int competingGoodsInformatioNewID=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__brand);
        // A key missing from the extras gives null for that string field. If there are no extras
        // at all, the first getString throws, and the empty catch leaves every field at its
        // initial value.
        try {
            Bundle bundle = getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            ClassCode = bundle.getString("ClassCode");
            Manfuactures_Code = bundle.getString("Manfuactures_Code");
            Manfuactures_Name=bundle.getString("Manfuactures_Name");
            competingGoodsInformatioNewID=bundle.getInt("competingGoodsInformatioNewID");

            Log.i("Manfuactures_Code",Manfuactures_Code+Manfuactures_Name);

            StateIs=bundle.getInt("StateIs");
        } catch (Exception e) {
        }

        fill_in_the_brand=(EditText)findViewById(R.id.fill_in_the_brand);
        add_new_vendors=(Button)findViewById(R.id.add_new_vendors);

        add_new_vendors.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //添加品牌，品牌编号随机生成，其他默认
            case R.id.add_new_vendors:
                // nextInt(900000) returns 0 to 899999, so the code lies between 100000 and 999999
                // and always has six digits; a draw of 42 gives 100042.
                final int id= new Random().nextInt(900000) + 100000;
                GlobalData globalData = (GlobalData) getApplication();
                // Single quotes are doubled so that text such as Tom's stays inside its SQL
                // literal as Tom''s. Only the first comma-separated manufacturer code is used:
                // "A01,B02" becomes "A01". The last column is always the fixed value HSNR.
                String sqlinsert="insert into SERIESMAINTENANCE(SM002,SM003,SM004,SM005) values('"+id+"','"+fill_in_the_brand.getText().toString().replace("'","''")+"','"+Manfuactures_Code.split(",")[0].replace("'","''")+"','HSNR')";
                Log.i("insert2017",sqlinsert);
                DBHelper dbHelper = new  DBHelper(New_Brand.this,sqlinsert);
                // Every extra read in onCreate is sent on, including the manufacturer fields and
                // the record id, so Add_Brand opens with the context this screen received.
                Intent intent = new Intent(New_Brand.this,Add_Brand.class);
                Bundle bundle = new Bundle();
                //实例化一个Bundle对象

                bundle.putString("StoreID",StoreID);

                bundle.putString("StoreName",StoreName);

                bundle.putString("StoreAdd",StoreAdd);

                bundle.putString("State",State);

                bundle.putString("StoreImage", StoreImage);

                bundle.putString("That",That);

                bundle.putString("PositionName",PositionName);

                bundle.putString("CruiseShop",CruiseShop);

                bundle.putString("ClassCode",ClassCode);

                bundle.putString("Manfuactures_Code",Manfuactures_Code);

                bundle.putString("Manfuactures_Name",Manfuactures_Name);

                bundle.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);

                bundle.putInt("StateIs",StateIs);

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
