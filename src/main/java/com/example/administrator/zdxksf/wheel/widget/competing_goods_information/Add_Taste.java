/*
 * Lets the user tick tastes (SERIES rows) for the first brand code received, then forwards the
 * choice with all store, manufacturer and brand extras to Add_Competing_Goodcollection, or opens
 * New_Taste instead. onCreate reads the extras, loads the rows and binds them to Add_TasteAdapter,
 * registering itself as that adapter's listener. The adapter reports its list of ticked entries
 * through onCheckedTaste. On confirm, TC turns that list into two comma lists before the Intent is
 * built.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;

import java.util.ArrayList;

public class Add_Taste extends AppCompatActivity implements View.OnClickListener,Add_TasteAdapter.OnCheckedListener {
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    private String ClassCode = "";
    /*厂家*/
    private String Manfuactures_Code = "";
    private String Manfuactures_Name = "";
    private String BrandCode = "";
    private String BrandName = "";
    /**
     * Comma-terminated taste names and codes built by TC; null until TC first runs.
     */
    private StringBuffer TasteName;
    private StringBuffer TasteCode;
    /*系列*/
    private ArrayList<SERIES> series = new ArrayList<SERIES>();
    /** The ticked tastes, as the adapter reports them, rows scrolled away included. */
    private ArrayList<SERIES> checkedTastes = new ArrayList<SERIES>();
    private ListView data_list_taste;
    private Button add_button_taste_true;
    private Button add_button_taste;
    /**
     * 数据库
     */
    private DBHelper DB;
    /**
     * adapter
     */
    Add_TasteAdapter adapter;
    /**
     * Only read in the shown code, so every Intent built here passes 0 for StateIs.
     */
    private int StateIs = 0;
    private int competingGoodsInformatioNewID = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__taste);
        /**
         * 相关ID关联
         */
        add_button_taste_true = (Button)findViewById(R.id.add_button_taste_true);
        add_button_taste = (Button)findViewById(R.id.add_button_taste);
        /**
         * 获取一些值
         */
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
            Log.i("Manfuactures_Code",Manfuactures_Code);
            BrandCode = bundle.getString("BrandCode");
            BrandName = bundle.getString("BrandName");
            competingGoodsInformatioNewID = bundle.getInt("competingGoodsInformatioNewID");
        }catch (Exception e){
        }
        series.clear();
        DB = new DBHelper(this);
        // Only the first entry of a comma list of brand codes selects the tastes, so "B01,B02,"
        // loads the rows for "B01" alone.
        series = DB.findSERIESbySS006(BrandCode.toString().split(",")[0]);
        /*添加系列数据*/
        data_list_taste = (ListView)findViewById(R.id.data_list_taste);
        // The adapter gets the same list object that TC later walks, so the entries it reports as
        // ticked are the very objects contains looks for.
        adapter = new Add_TasteAdapter(this, series,this);
        data_list_taste.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        /**
         * 点击事件
         */
        add_button_taste_true.setOnClickListener(this);
        add_button_taste.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_button_taste:
                // New_Taste gets the same context extras but no taste lists, since nothing has
                // been confirmed on this path.
                Intent add_button_taste = new Intent(this, New_Taste.class);
                Bundle add_button_taste_bundle = new Bundle();
                add_button_taste_bundle.putString("StoreID", StoreID);
                add_button_taste_bundle.putString("StoreName", StoreName);
                add_button_taste_bundle.putString("StoreAdd", StoreAdd);
                add_button_taste_bundle.putString("State", State);
                add_button_taste_bundle.putString("StoreImage", StoreImage);
                add_button_taste_bundle.putString("That", That);
                add_button_taste_bundle.putString("PositionName", PositionName);
                add_button_taste_bundle.putString("CruiseShop", CruiseShop);
                add_button_taste_bundle.putString("ClassCode", ClassCode);
                add_button_taste_bundle.putString("Manfuactures_Code", Manfuactures_Code);
                add_button_taste_bundle.putString("Manfuactures_Name", Manfuactures_Name);
                add_button_taste_bundle.putString("BrandCode", BrandCode);
                add_button_taste_bundle.putString("BrandName", BrandName);
                add_button_taste_bundle.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);
                add_button_taste_bundle.putInt("StateIs",StateIs);
                add_button_taste.putExtras(add_button_taste_bundle);
                startActivity(add_button_taste);
                break;
            case R.id.add_button_taste_true:
                /**
                 *收集选中的口味
                 */
                TC();
                /**
                 *通过Intent跳转
                 */
                Intent add_button_taste_true = new Intent(this, Add_Competing_Goodcollection.class);
                Bundle add_button_taste_true_bundle = new Bundle();
                add_button_taste_true_bundle.putString("StoreID", StoreID);
                add_button_taste_true_bundle.putString("StoreName", StoreName);
                add_button_taste_true_bundle.putString("StoreAdd", StoreAdd);
                add_button_taste_true_bundle.putString("State", State);
                add_button_taste_true_bundle.putString("StoreImage", StoreImage);
                add_button_taste_true_bundle.putString("That", That);
                add_button_taste_true_bundle.putString("PositionName", PositionName);
                add_button_taste_true_bundle.putString("CruiseShop", CruiseShop);
                add_button_taste_true_bundle.putString("ClassCode", ClassCode);
                add_button_taste_true_bundle.putString("Manfuactures_Name", Manfuactures_Name.toString());
                add_button_taste_true_bundle.putString("Manfuactures_Code", Manfuactures_Code.toString());
                add_button_taste_true_bundle.putString("BrandName", BrandName.toString());
                add_button_taste_true_bundle.putString("BrandCode", BrandCode.toString());
                // Safe to dereference only because TC ran just above and replaced both buffers.
                add_button_taste_true_bundle.putString("TasteName", TasteName.toString());
                add_button_taste_true_bundle.putString("TasteCode", TasteCode.toString());
                add_button_taste_true_bundle.putInt("competingGoodsInformatioNewID",competingGoodsInformatioNewID);
                add_button_taste_true_bundle.putInt("StateIs",StateIs);
                add_button_taste_true.putExtras(add_button_taste_true_bundle);
                startActivity(add_button_taste_true);
                break;
            default:
                break;
        }
    }
    /**
     * Rebuilds both comma lists from the tastes the adapter reports as ticked, in list order. Only
     * rows on screen exist as child views, so their boxes alone would miss rows scrolled away.
     */
    public void TC(){
        // Fresh buffers on each call, so pressing confirm twice does not double the lists.
        TasteName = new StringBuffer();
        TasteCode = new StringBuffer();
        // Logging only; the selection is built by the loop below.
        for (int k = 0; k < series.size(); k++) {
            Log.i("ssss",series.get(k).getSS003() + "," + k);
        }
        // Walking series rather than checkedTastes keeps list order, not the order of ticking.
        // With rows Mint (m1) and Lemon (l2) and only Lemon ticked, this gives TasteName "Lemon,"
        // and TasteCode "l2,"; with nothing ticked both stay empty.
        for (int position = 0; position < series.size(); position++) {
            if(checkedTastes.contains(series.get(position))) {
                Log.i("ssss",series.get(position).getSS003() + "," + position + ",2017");
                TasteName.append(series.get(position).getSS003() + ",");
                TasteCode.append(series.get(position).getSS002() + ",");
            }
        }
    }
    /**
     * Keeps the adapter's list of ticked tastes for TC.
     */
    @Override
    public void onCheckedTaste(ArrayList<SERIES> cPerson) {
        // The adapter passes its own list each time, so this keeps a reference that follows later
        // ticks too.
        checkedTastes = cPerson;
    }
}
