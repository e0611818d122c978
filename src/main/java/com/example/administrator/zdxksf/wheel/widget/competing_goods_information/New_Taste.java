/*
 * Lets the user type a new taste and saves it under the current manufacturer and brand. onCreate
 * reads the store, manufacturer and brand details from the launching intent. onClick inserts a
 * SERIES row through DBHelper with a random six-digit code. It then opens Add_Taste and passes the
 * same details along.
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

public class New_Taste extends AppCompatActivity implements View.OnClickListener{
    private EditText fill_in_the_taste;
    private Button add_new_taste;
    private String StoreID="",StoreName="",StoreAdd="",State="",StoreImage="";
    private String That="",PositionName="",CruiseShop="",ClassCode="";
    private String Manfuactures_Code="",Manfuactures_Name="";
    private String BrandCode="",BrandName="";
    private int StateIs=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__taste);
        fill_in_the_taste=(EditText)findViewById(R.id.fill_in_the_taste);

        // A missing key leaves that string field null. With no extras at all, the first getString
        // throws, and the empty catch keeps every field at its initial value.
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

            Log.i("Manfuactures_Code",Manfuactures_Code);

            BrandCode=bundle.getString("BrandCode");

            BrandName=bundle.getString("BrandName");

            StateIs=bundle.getInt("StateIs");
        } catch (Exception e) {
        }
        fill_in_the_taste=(EditText)findViewById(R.id.fill_in_the_taste);
        add_new_taste=(Button)findViewById(R.id.add_new_taste);
        add_new_taste.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_new_taste:
                // The code falls between 100000 and 999999 because nextInt(900000) returns 0 to
                // 899999 before the offset is added.
                final int id= new Random().nextInt(900000) + 100000;
                GlobalData globalData = (GlobalData) getApplication();
                // The columns hold, in order, the random code, the taste name with single quotes
                // doubled, the first manufacturer code, the fixed value HSNR and the first brand
                // code. With BrandCode "B7,B9" the last column gets "B7". An empty code list gives
                // an empty string, since splitting an empty string returns one empty element.
                String sqlinsert="insert into SERIES(SS002,SS003,SS004,SS005,SS006) values('"+id+"','"+fill_in_the_taste.getText().toString().replace("'","''")+"','"+Manfuactures_Code.split(",")[0].replace("'","''")+"','HSNR','"+BrandCode.toString().split(",")[0].replace("'","''")+"')";
                Log.i("insert2017",sqlinsert);
                DBHelper dbHelper = new  DBHelper(New_Taste.this,sqlinsert);
                // The brand fields are forwarded with the rest, so Add_Taste keeps the brand this
                // taste was added under.
                Intent intent = new Intent(New_Taste.this,Add_Taste.class);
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

                bundle.putString("BrandCode",BrandCode);

                bundle.putString("BrandName",BrandName);

                bundle.putInt("StateIs",StateIs);

                intent.putExtras(bundle);
                startActivity(intent);
            break;
            default:
                break;
        }
    }
}
