/*
 * Lists the innovation records saved locally for the signed-in user and the current store, and
 * sends the user on to other screens. onCreate reads eight store-context strings from the
 * launching Intent. It queries DBHelper.findInnovation with the saved "uname" preference and
 * StoreID, and binds the result to the list view. Tapping a row opens IdeasAreVivid or
 * Innovativeproducts, depending on the row's class code, and passes the same eight strings plus
 * the row's id. The add button opens AddGoodCollection. The back icon and the hardware back key
 * both reopen JobCruiseShopList with those strings.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class GoodCollection extends AppCompatActivity implements View.OnClickListener{
    /**
     * These store-context strings start as "". A key that is missing from the extras turns its
     * field into null, because Bundle.getString returns null for an absent key. Every screen
     * opened from here receives the fields unchanged.
     */
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    /**
     * onCreate replaces this with the database result. The adapter and the item-click handler
     * share the same list, so a clicked position indexes it directly.
     */
    private ArrayList<Innovation> InnovationList = new ArrayList<>();
    SharedPreferences sp=null;
    private Button addgoodcollection;
    private TextView stores_id;
    private ListView data_list_good;
    /**
     * This adapter comes from the adapters package, not from the InnovationAdapter class in this
     * package.
     */
    com.example.administrator.zdxksf.wheel.widget.adapters.InnovationAdapter adapter;
    private ImageView houtui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_good_collection);
        sp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        addgoodcollection = (Button) findViewById(R.id.addgoodcollection);
        addgoodcollection.setOnClickListener(this);
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        //获取上次页面传递过来的值
        try {
            // With no extras, getExtras returns null and the next line throws. The empty catch
            // then leaves every field at "", and the screen still builds and queries with an empty
            // StoreID.
            Bundle bundle = this.getIntent().getExtras();//得到传过来的bundle
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
        }catch (Exception e) {

        }
        stores_id = (TextView) findViewById(R.id.stores_id);
        stores_id.setText(StoreName);
        //加载数据
        DBHelper db = new DBHelper(this);
        GlobalData application = (GlobalData) GoodCollection.this.getApplication();
        // The query is keyed by user name and store, so only this user's records for this store
        // are listed. When no "uname" is saved, null is passed as the user name.
        InnovationList = db.findInnovation(sp.getString("uname",null),StoreID);
        data_list_good = (ListView)findViewById(R.id.data_list_good);
        adapter = new com.example.administrator.zdxksf.wheel.widget.adapters.InnovationAdapter(GoodCollection.this, InnovationList);
        data_list_good.setAdapter(adapter);
        data_list_good.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // "QTYYCYSD" is the class code that IdeasAreVivid writes when it inserts a
                        // record, so those rows reopen in that screen. Any other code goes to
                        // Innovativeproducts.
                        if (InnovationList.get(i).getClassCode().equals("QTYYCYSD")) {
                            Intent intent = new Intent(GoodCollection.this, IdeasAreVivid.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("StoreID", StoreID);
                            bundle.putString("StoreName", StoreName);
                            bundle.putString("StoreAdd", StoreAdd);
                            bundle.putString("State", State);
                            bundle.putString("StoreImage", StoreImage);
                            bundle.putString("That", That);
                            bundle.putString("PositionName", PositionName);
                            bundle.putString("CruiseShop", CruiseShop);
                            // This is the row's database id. IdeasAreVivid uses it to reload the
                            // single record through findInnovationById.
                            bundle.putInt("ID", InnovationList.get(i).get_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(GoodCollection.this, Innovativeproducts.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("StoreID", StoreID);
                            bundle.putString("StoreName", StoreName);
                            bundle.putString("StoreAdd", StoreAdd);
                            bundle.putString("State", State);
                            bundle.putString("StoreImage", StoreImage);
                            bundle.putString("That", That);
                            bundle.putString("PositionName", PositionName);
                            bundle.putString("CruiseShop", CruiseShop);
                            bundle.putInt("ID", InnovationList.get(i).get_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
        );
        // The list already holds its data when the adapter is created, so this call only asks the
        // view to redraw.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate send clicks here. Any other id falls through
        // the switch and nothing happens.
        switch (v.getId()) {
            case R.id.addgoodcollection:
                //去到添加好产品页面
                Intent intent = new Intent(GoodCollection.this,AddGoodCollection.class);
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
                bundle.putString("CruiseShop",CruiseShop);
                //添加bundle
                intent.putExtras(bundle);
                // This branch does not call finish, so this screen stays on the back stack beneath
                // AddGoodCollection and a back press there can return here.
                startActivity(intent);
                break;
            // The back icon starts JobCruiseShopList and finishes this screen, so it does not stay
            // on the back stack beneath it.
            case R.id.houtui:
                //去到之前的值
                Intent intenth = new Intent(GoodCollection.this,JobCruiseShopList.class);
                //PutExtra为添加其它参数
                //传递多个值需要借助到Bundle
                //创建一个Bundle对象
                Bundle bundleh = new Bundle();
                //bundle添加值
                bundleh.putString("StoreID",StoreID);
                bundleh.putString("StoreName",StoreName);
                bundleh.putString("StoreAdd",StoreAdd);
                bundleh.putString("State",State);
                bundleh.putString("StoreImage",StoreImage);
                bundleh.putString("That",That);
                bundleh.putString("CruiseShop",CruiseShop);
                bundleh.putString("PositionName",PositionName);
                //添加bundle
                intenth.putExtras(bundleh);
                startActivity(intenth);
                // The bundle above carries all eight strings. The order of CruiseShop and
                // PositionName differs from the other bundles, but the order has no effect on key
                // lookup.
                finish();
                break;
        }
    }

    /**
     * Only the first back event is handled (repeat count 0), so holding the key does not start
     * JobCruiseShopList again and again. Returning true consumes the event, so the default back
     * action does not also finish the screen a second time. Every other key goes to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //返回键逻辑
            //去到之前的值
            Intent intenth = new Intent(GoodCollection.this,JobCruiseShopList.class);
            //PutExtra为添加其它参数
            //传递多个值需要借助到Bundle
            //创建一个Bundle对象
            Bundle bundleh = new Bundle();
            //bundle添加值
            bundleh.putString("StoreID",StoreID);
            bundleh.putString("StoreName",StoreName);
            bundleh.putString("StoreAdd",StoreAdd);
            bundleh.putString("State",State);
            bundleh.putString("StoreImage",StoreImage);
            bundleh.putString("That",That);
            bundleh.putString("PositionName",PositionName);
            bundleh.putString("CruiseShop",CruiseShop);
            //添加bundle
            intenth.putExtras(bundleh);
            startActivity(intenth);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
