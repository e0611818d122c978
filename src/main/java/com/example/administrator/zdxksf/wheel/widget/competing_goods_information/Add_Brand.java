/*
 * Shows the brands that belong to the first manufacturer code passed in. On confirm, it forwards
 * the ticked brand's code and name, plus the store and manufacturer context it received, to
 * Add_Competing_Goodcollection. onCreate reads the extras, loads brands from DBHelper into
 * seriesmaintenanceList and binds that same list to an Add_BrandAdapter. The confirm button runs
 * TC before building the bundle, because only TC creates BrandName and BrandCode. The new-brand
 * button forwards the same context to New_Brand with no brand fields.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;

import java.util.ArrayList;

public class Add_Brand extends AppCompatActivity implements View.OnClickListener, Add_BrandAdapter.OnCheckedListener {
 private ListView data_list_brand;  //存放品牌数据
    private DBHelper DB;
    private ArrayList<SERIESMAINTENANCE> seriesmaintenanceList = new ArrayList<>();  //存放数据
    private Add_BrandAdapter adapter;
    private Button add_button_brand,add_button_brand_true;  //新建品牌  确定按钮
    /**
     * May hold several codes separated by commas; only the part before the first comma is used to
     * load brands, so "A1,B2," loads the brands for "A1".
     */
    private String Manfuactures_Code="";  //选中的生产商编码
    private String Manfuactures_Name="";  //选中的生产商名称
    /**
     * Null until TC runs; then each checked row adds its value followed by a comma, so a single
     * pick gives, for example, "x,".
     */
    private StringBuffer BrandName, BrandCode;                                              // 品牌名称、编码
    private String StoreID="";//店家编码
    private String StoreName="";//店家名称
    private String StoreAdd="";//店家地址
    private String State="";//状态
    private String StoreImage="";//店家图片
    private String That="";
    private String PositionName="";
    private String CruiseShop="";
    private String ClassCode="";   //门店类别

    /**
     * Neither value is used on this screen; both are passed on unchanged in both branches of
     * onClick.
     */
    private int StateIs=0;  //带入页面的状态
    private int competingGoodsInformatioNewID=0;  //带入后台正在操作的竞品编码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__brand);
        // With no extras, getExtras returns null and the first getString throws; the exception is
        // dropped. Fields read before a failure keep the bundle's values, which are null where a
        // key is absent, and the rest keep their defaults.
        try {
            Bundle bundle = this.getIntent().getExtras();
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
            Manfuactures_Name = bundle.getString("Manfuactures_Name");

            // getInt returns 0 when the key is absent.
            competingGoodsInformatioNewID = bundle.getInt("competingGoodsInformatioNewID");
            Log.i("Manfuactures_Code",Manfuactures_Code);
            StateIs = bundle.getInt("StateIs");

        } catch (Exception e) {
        }

        // Manfuactures_Code is null when its key was missing; the brand list then stays empty.
        if (Manfuactures_Code != null) {
            //加载第一个生产商下的品牌
            initSERIESMAINTENANCE(Manfuactures_Code.split(",")[0]);
        }
        data_list_brand = (ListView) findViewById(R.id.data_list_brand);
        add_button_brand = (Button) findViewById(R.id.add_button_brand);
        add_button_brand_true = (Button) findViewById(R.id.add_button_brand_true);
        // The adapter holds seriesmaintenanceList itself, which is already filled at this point,
        // so the rows appear on first layout.
        adapter = new Add_BrandAdapter(this, seriesmaintenanceList, this);
        data_list_brand.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        add_button_brand.setOnClickListener(this);
        add_button_brand_true.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // TC must come first: BrandName and BrandCode are null until it runs, and their
            // toString calls below need them.
            case R.id.add_button_brand_true:
                TC();
                Intent intent2=new Intent(Add_Brand.this,Add_Competing_Goodcollection.class);
                Bundle bundle2=new Bundle();
                bundle2.putString("StoreID",StoreID);
                bundle2.putString("StoreName",StoreName);
                bundle2.putString("StoreAdd",StoreAdd);
                bundle2.putString("State",State);
                bundle2.putString("StoreImage",StoreImage);
                bundle2.putString("That",That);
                bundle2.putString("PositionName",PositionName);
                bundle2.putString("CruiseShop",CruiseShop);
                bundle2.putString("ClassCode",ClassCode);

                bundle2.putString("Manfuactures_Name", Manfuactures_Name.toString());
                bundle2.putString("Manfuactures_Code", Manfuactures_Code.toString());
                bundle2.putString("BrandName", BrandName.toString());
                bundle2.putString("BrandCode", BrandCode.toString());
                bundle2.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);
                bundle2.putInt("StateIs",StateIs);

                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            // New_Brand gets the store and manufacturer context but no brand fields, since none is
            // chosen on this path.
            case R.id.add_button_brand:
                Intent intent=new Intent(Add_Brand.this,New_Brand.class);
                Bundle bundle=new Bundle();
                bundle.putString("StoreID",StoreID);
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                bundle.putString("CruiseShop",CruiseShop);
                bundle.putString("ClassCode",ClassCode);

                bundle.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);

                bundle.putString("Manfuactures_Code", Manfuactures_Code);
                bundle.putString("Manfuactures_Name", Manfuactures_Name);

                bundle.putInt("StateIs",StateIs);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Replaces the contents of seriesmaintenanceList with copies holding only SM002 and SM003 of
     * each row found for the given SM004. The list object itself is kept, so an adapter that
     * already holds it shows the new rows after notifyDataSetChanged.
     */
    private void initSERIESMAINTENANCE(String SM004) {
        seriesmaintenanceList.clear();
        // A new DBHelper is created on each call and kept in DB.
        DB = new DBHelper(this);
        ArrayList<SERIESMAINTENANCE> series = DB.findSERIESMAINTENANCEbYSM004(SM004);
        for (int i = 0; i < series.size(); i++) {
            SERIESMAINTENANCE mPerson = new SERIESMAINTENANCE();
            mPerson.setSM002(series.get(i).getSM002());
            mPerson.setSM003(series.get(i).getSM003());
            seriesmaintenanceList.add(mPerson);
        }
    }

    /**
     * Selection is not tracked here; TC reads the checked rows directly from the list's item views
     * when confirming.
     */
    @Override
    public void onCheckedBrand(String brandCode, String brandName) {
    }


    /**
     * 获取ListView的选中的数据(品牌)
     * 例如1,2,3
     */
    public void TC() {


        // Fresh buffers on each call, so a second confirm does not carry over picks from the
        // first.
        BrandName = new StringBuffer();
        BrandCode = new StringBuffer();
        // Child row i is paired with list entry i plus the first visible position, so scrolling
        // keeps the pairing. For example, ticking rows 0 and 2 of codes A,B,C with names x,y,z gives
        // BrandCode "A,C," and BrandName "x,z,".
        for (int i = 0; i < data_list_brand.getChildCount(); i++) {
            // getChildAt only returns views that are on screen, so a ticked row scrolled out of
            // view is not collected.
            LinearLayout layout = (LinearLayout) data_list_brand.getChildAt(i);// 获得子item的layout

            CheckBox checkbox = (CheckBox) layout
                    .findViewById(R.id.checbox_manufacturer);
            TextView TV = (TextView) layout
                    .findViewById(R.id.manufacturer_name);
            checkbox.isChecked();

            if (checkbox.isChecked()) {  // 如果状态是选中的话
                BrandName.append(seriesmaintenanceList.get(data_list_brand.getFirstVisiblePosition() + i).getSM003() + ",");
                BrandCode.append(seriesmaintenanceList.get(data_list_brand.getFirstVisiblePosition() + i).getSM002() + ",");
            }

        }

    }

}
