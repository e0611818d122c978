/*
 * An activity that lists the quality-inspection records saved for one store. It reads store
 * context strings from the intent extras and shows the store name. It loads records from DBHelper
 * filtered by StoreID and the CruiseShop value in the "usershop" preferences. Tapping a record
 * opens Implement_company_index with the same extras plus that record's _id. The add button opens
 * the same screen without an _id. The back icon opens JobCruiseShopList with the extras.
 */
package com.example.administrator.zdxksf.wheel.widget.ImplementCompany;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.QualityInspection;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class Implement_Company_Home extends AppCompatActivity implements View.OnClickListener{

    private ListView data_list_company_home;
    private Button implement_company_add;//新增
    private ImageView houtui;//返回
    private TextView stores_id;

    /**
     * These start as "". If there are no extras, the exception is caught and they stay "". A key
     * missing from existing extras sets its field to null.
     */
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";

    private ImplementCompanyHomeAdapter icAdapter;
    private ArrayList<QualityInspection> qualityInspections = new ArrayList<QualityInspection>();
    SharedPreferences spShop = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bugly crash reporting starts with its debug flag on before the layout is set.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_implement__company__home);
        // The query below filters on the "CruiseShop" value in these private preferences, not on
        // the extra of the same name. It is null if that value was never stored.
        spShop  = getSharedPreferences("usershop", MODE_PRIVATE);
        //获取从不同列表传来的值
        try {
            Bundle b = Implement_Company_Home.this.getIntent().getExtras();
            StoreID = b.getString("StoreID");
            StoreName = b.getString("StoreName");
            StoreAdd = b.getString("StoreAdd");
            State = b.getString("State");
            StoreImage = b.getString("StoreImage");
            That = b.getString("That");
            PositionName = b.getString("PositionName");
            CruiseShop = b.getString("CruiseShop");
        } catch (Exception e) {}
        implement_company_add = (Button)findViewById(R.id.implement_company_add);
        implement_company_add.setOnClickListener(this);
        houtui = (ImageView)findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        stores_id = (TextView)findViewById(R.id.stores_id);
        stores_id.setText(StoreName);

        data_list_company_home = (ListView)findViewById(R.id.data_list_company_home);
        DBHelper db = new DBHelper(this);
        // The adapter and the click handler share this list, so a tapped position indexes the same
        // record that was shown.
        qualityInspections = db.findQualityInspectionid(StoreID,spShop.getString("CruiseShop",null));
        icAdapter = new ImplementCompanyHomeAdapter(this,qualityInspections);
        data_list_company_home.setAdapter(icAdapter);
        data_list_company_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentia = new Intent(Implement_Company_Home.this,Implement_company_index.class);//新增页面
                Bundle bundleia = new Bundle();
                //传name数据
                bundleia.putString("StoreID", StoreID);
                bundleia.putString("StoreName", StoreName);
                bundleia.putString("StoreAdd", StoreAdd);
                bundleia.putString("State", State);
                bundleia.putString("StoreImage", StoreImage);
                bundleia.putString("That", That);
                bundleia.putString("PositionName", PositionName);
                bundleia.putString("CruiseShop", CruiseShop);
                // The record's database _id is passed on; the add button below sends no _id.
                bundleia.putInt("_id", qualityInspections.get(position).get_id());
                intentia.putExtras(bundleia);
                startActivity(intentia);
            }
        });
        icAdapter.notifyDataSetChanged();

    }

    //-----------------------------------------------------------------------------------------------
    // 监听事件等一览
    //-----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.implement_company_add://新增
                Intent intentia = new Intent(Implement_Company_Home.this,Implement_company_index.class);//新增页面
                Bundle bundleia = new Bundle();
                //传name数据
                bundleia.putString("StoreID", StoreID);
                bundleia.putString("StoreName", StoreName);
                bundleia.putString("StoreAdd", StoreAdd);
                bundleia.putString("State", State);
                bundleia.putString("StoreImage", StoreImage);
                bundleia.putString("That", That);
                bundleia.putString("PositionName", PositionName);
                bundleia.putString("CruiseShop", CruiseShop);
                intentia.putExtras(bundleia);
                startActivity(intentia);
                break;
            case R.id.houtui://返回
                // The same store extras are passed on, so the shop list reopens with this store's
                // context.
                Intent intenti = new Intent(Implement_Company_Home.this,JobCruiseShopList.class);
                Bundle bundlei = new Bundle();
                //传name数据
                bundlei.putString("StoreID", StoreID);
                bundlei.putString("StoreName", StoreName);
                bundlei.putString("StoreAdd", StoreAdd);
                bundlei.putString("State", State);
                bundlei.putString("StoreImage", StoreImage);
                bundlei.putString("That", That);
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop", CruiseShop);
                intenti.putExtras(bundlei);
                startActivity(intenti);
                break;
            default:
                break;
        }

    }
}
