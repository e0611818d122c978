/*
 * Store screen for competing goods: reads the store extras, lists promotion table types for "5"
 * and the saved CompetingGoods records for this store and the saved cruise shop, and routes every
 * action onward. Tapping a type opens Add_Competing_Goodcollection with its class code. Tapping a
 * saved record opens the same screen with that record's ID. A long press offers to delete the
 * record, after which the list is reloaded. The back button and the back key both open
 * JobCruiseShopList with the same store extras.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoods;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.goodcollection.PromotionTableTypeInnovationAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class Compenting_Good_Home extends AppCompatActivity implements View.OnClickListener {
    private Button competing_goodcollection;
    /**
     * 返回按钮
     */
    private ImageView houtui;
    /**
     * adapter
     */
    CompetingGoodsAdapter adapter;
    /**
     * adapter
     */
    PromotionTableTypeInnovationAdapter adapterp;
    /**
     * 上个Activity传来的参数
     */
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    RequestQueue requestQueue;

    private ListView data_list_good_home;

    private ListView competing_good_information_new_list_item;
    /**
     * Backs the lower list; row positions from its click listeners index into it, so it is
     * replaced together with the adapter after a delete.
     */
    private ArrayList<CompetingGoods> competingGoodses = new ArrayList<CompetingGoods>();
    ArrayList<PromotionTableType> promotionTableTypes = new ArrayList<PromotionTableType>();
    /**
     * "usershop" preferences, read for the CruiseShop value used in the record queries.
     */
    SharedPreferences spShop = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting before the layout is set, so failures during onCreate are
        // reported too.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_compenting__good__home);
        spShop=getSharedPreferences("usershop", MODE_PRIVATE);
        /*上个页面传过来的参数*/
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
        }catch (Exception e){

        }

        //商品展示列
        requestQueue = Volley.newRequestQueue(this);
        ImageLoader loader = new ImageLoader(requestQueue,new BitmapCache());
        data_list_good_home = (ListView) findViewById(R.id.data_list_good_home);
        DBHelper db = new DBHelper(this);
        // The same promotionTableTypes list backs the adapter and is indexed by the click
        // listener, so positions match.
        promotionTableTypes = db.findAllPromotionTableType("5");
        adapterp = new PromotionTableTypeInnovationAdapter(this,promotionTableTypes);
        data_list_good_home.setAdapter(adapterp);
        data_list_good_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent add_button_p = new Intent(Compenting_Good_Home.this, Add_Competing_Goodcollection.class);
                Bundle add_button_p_bundle = new Bundle();
                add_button_p_bundle.putString("StoreID", StoreID);
                add_button_p_bundle.putString("StoreName", StoreName);
                add_button_p_bundle.putString("StoreAdd", StoreAdd);
                add_button_p_bundle.putString("State", State);
                add_button_p_bundle.putString("StoreImage", StoreImage);
                add_button_p_bundle.putString("That", That);
                add_button_p_bundle.putString("PositionName", PositionName);
                add_button_p_bundle.putString("CruiseShop", CruiseShop);
                // The type's PTT002 goes out as ClassCode, and its PTT003 under its own key.
                add_button_p_bundle.putString("ClassCode", promotionTableTypes.get(position).getPTT002());
                add_button_p_bundle.putString("PTT003", promotionTableTypes.get(position).getPTT003());
                add_button_p.putExtras(add_button_p_bundle);
                startActivity(add_button_p);
            }
        });
        adapterp.notifyDataSetChanged();
        // getString returns null when "usershop" has no CruiseShop entry, so the logged message
        // falls back to "" there.
        Log.i("1352017",spShop.getString("CruiseShop",""));
        // Records are filtered by the intent's StoreID and the CruiseShop stored in preferences,
        // not the CruiseShop extra.
        competingGoodses = db.CompetingGoods_ByName(StoreID,spShop.getString("CruiseShop",null));
        competing_good_information_new_list_item = (ListView)findViewById(R.id.competing_good_information_new_list_item);
        adapter = new CompetingGoodsAdapter(this,competingGoodses);
        competing_good_information_new_list_item.setAdapter(adapter);
        competing_good_information_new_list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent add_button_p = new Intent(Compenting_Good_Home.this, Add_Competing_Goodcollection.class);
                Bundle add_button_p_bundle = new Bundle();
                add_button_p_bundle.putString("StoreID", StoreID);
                add_button_p_bundle.putString("StoreName", StoreName);
                add_button_p_bundle.putString("StoreAdd", StoreAdd);
                add_button_p_bundle.putString("State", State);
                add_button_p_bundle.putString("StoreImage", StoreImage);
                add_button_p_bundle.putString("That", That);
                add_button_p_bundle.putString("PositionName", PositionName);
                add_button_p_bundle.putString("CruiseShop", CruiseShop);
                // A saved record supplies its ClassID, a fixed "111" for PTT003, its ID as
                // competingGoodsInformatioNewID and its OnlyValue as onlyyou.
                add_button_p_bundle.putString("ClassCode", competingGoodses.get(position).getClassID());
                add_button_p_bundle.putString("PTT003","111");
                add_button_p_bundle.putInt("competingGoodsInformatioNewID", competingGoodses.get(position).getID());
                add_button_p_bundle.putString("onlyyou", competingGoodses.get(position).getOnlyValue());
                add_button_p.putExtras(add_button_p_bundle);
                startActivity(add_button_p);
            }
        });
        competing_good_information_new_list_item.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the record's ID, not its position, so the delete targets that row
                // whatever its place in the list.
                showPicturePickerPullScreen(Compenting_Good_Home.this,competingGoodses.get(position).getID());

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        adapter.notifyDataSetChanged();
        /**
         * 相关ID关联
         */
        competing_goodcollection = (Button)findViewById(R.id.competing_goodcollection);
       /* 点击事件*/
        competing_goodcollection.setOnClickListener(this);
        /**
         * 相关ID关联
         */
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
    }
    /**
     * Builds and shows a confirm dialog; only the positive button changes anything, while the
     * negative button just closes it.
     */
    public void showPicturePickerPullScreen( Context context,final int id) {
        //dialog参数设置
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("                是否删除记录");

        builder.setMultiChoiceItems(null,null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A delete statement for the record with this _id, run through the DBHelper
                // constructor that takes SQL.
                String delete ="delete from CompetingGoods where _id= '"+id+"' ";
                DBHelper db = new DBHelper(Compenting_Good_Home.this,delete);
                // Queries again with the same filters as onCreate and sets a new adapter, so the
                // deleted row disappears and positions stay in step with competingGoodses.
                competingGoodses = db.CompetingGoods_ByName(StoreID,spShop.getString("CruiseShop",null));
                adapter = new CompetingGoodsAdapter(Compenting_Good_Home.this,competingGoodses);
                competing_good_information_new_list_item.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.houtui:
                // Goes back by starting JobCruiseShopList with the store extras, the same way as
                // the back key in onKeyDown.
                Intent intenth = new Intent(this, JobCruiseShopList.class);
                Bundle bundleh = new Bundle();
                bundleh.putString("StoreID", StoreID);
                bundleh.putString("StoreName", StoreName);
                bundleh.putString("StoreAdd", StoreAdd);
                bundleh.putString("State", State);
                bundleh.putString("StoreImage", StoreImage);
                bundleh.putString("That", That);
                bundleh.putString("PositionName", PositionName);
                bundleh.putString("CruiseShop", CruiseShop);
                intenth.putExtras(bundleh);
                startActivity(intenth);
                break;
            case R.id.competing_goodcollection:
                // Starts a new entry with only the store extras; no ClassCode or record ID is
                // passed.
                Intent intent = new Intent(this, Add_Competing_Goodcollection.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", StoreID);
                bundle.putString("StoreName", StoreName);
                bundle.putString("StoreAdd", StoreAdd);
                bundle.putString("State", State);
                bundle.putString("StoreImage", StoreImage);
                bundle.putString("That", That);
                bundle.putString("PositionName", PositionName);
                bundle.putString("CruiseShop", CruiseShop);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first back event only (repeat count 0), so holding the key does not start
        // the list screen again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intenth = new Intent(this, JobCruiseShopList.class);
            Bundle bundleh = new Bundle();
            bundleh.putString("StoreID", StoreID);
            bundleh.putString("StoreName", StoreName);
            bundleh.putString("StoreAdd", StoreAdd);
            bundleh.putString("State", State);
            bundleh.putString("StoreImage", StoreImage);
            bundleh.putString("That", That);
            bundleh.putString("PositionName", PositionName);
            bundleh.putString("CruiseShop", CruiseShop);
            intenth.putExtras(bundleh);
            startActivity(intenth);
            // Returning true skips the default back handling, so this activity is not finished
            // here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
