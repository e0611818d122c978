/*
 * Lets the user add a new vendor and then opens the manufacturer screen. onCreate copies the store
 * and position details from the launching intent. onClick inserts a MANUFACTURERSMANTENANCE row
 * holding a random six-digit code, the typed name, two fixed values and the user name held by the
 * application's GlobalData. It then starts Add_Manufacturers with the details it received.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;

import java.util.Random;

public class New_Vendors extends AppCompatActivity implements View.OnClickListener {
    private EditText fill_in_the;
    private Button add_new_vendors;
    private String StoreID = "", StoreName = "", StoreAdd = "", State = "", StoreImage = "";
    private String That = "",PositionName="",ClassCode="";
    private int competingGoodsInformatioNewID=0;
    private int StateIs = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__vendors);
        // With no extras the first getString throws, and the empty catch leaves every field at its
        // initial value. A single missing key makes that string field null.
        try {
            Bundle bundle = getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            ClassCode = bundle.getString("ClassCode");
            competingGoodsInformatioNewID=bundle.getInt("competingGoodsInformatioNewID");
            StateIs = bundle.getInt("StateIs");
        } catch (Exception e) {
        }
        add_new_vendors = (Button) findViewById(R.id.add_new_vendors);
        fill_in_the = (EditText) findViewById(R.id.fill_in_the);

        add_new_vendors.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //添加一个新的供应商，编号随机生成，其余默认
            case R.id.add_new_vendors:
                // A draw of 0 gives 100000 and a draw of 899999 gives 999999, so the code always
                // has six digits.
                final int id = new Random().nextInt(900000) + 100000;
                GlobalData globalData = (GlobalData) getApplication();
                // The typed name and the user name both have single quotes doubled before they go
                // into the SQL string. MM004 and MM005 are the fixed texts 1 and 2.
                String sqlinsert = "insert into MANUFACTURERSMANTENANCE(MM002,MM003,MM004,MM005,MM006) values('" + id + "','" + fill_in_the.getText().toString().replace("'", "''") + "','1','2','" + String.valueOf(globalData.getUsername()).replace("'", "''") + "')";
                DBHelper dbHelper = new  DBHelper(New_Vendors.this, sqlinsert);
                // Only the store, position, class, record id and state extras are forwarded, since
                // this class holds no manufacturer fields.
                Intent intent = new Intent(New_Vendors.this, Add_Manufacturers.class);
                Bundle bundle = new Bundle();
                //实例化一个Bundle对象

                bundle.putString("StoreID", StoreID);

                bundle.putString("StoreName", StoreName);

                bundle.putString("StoreAdd", StoreAdd);

                bundle.putString("State", State);

                bundle.putString("StoreImage", StoreImage);

                bundle.putString("That", That);
                bundle.putString("ClassCode", ClassCode);
                bundle.putString("PositionName", PositionName);
                bundle.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);
                bundle.putInt("StateIs", StateIs);
                intent.putExtras(bundle);
                //闭-把咱们的bundle丢到INtent里
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
