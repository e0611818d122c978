/*
 * Shows the product screen for one store: the title is the store name from the launching intent,
 * the upper list shows promotion table types found by DBHelper under "4", and the lower list shows
 * Innovation records queried by "1", the store id and the CruiseShop value saved in the "usershop"
 * preferences. Store context fields are read from the intent extras in onCreate and passed on
 * unchanged to every screen this activity starts. Tapping a row in either list opens
 * Innovativeproducts for that category, long-pressing a lower row deletes it after confirmation
 * and reloads that list, and both the back key and the houtui image go to JobCruiseShopList.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class AddGoodCollection extends AppCompatActivity implements View.OnClickListener {

    private TextView stores_id_good;
    private ListView data_list_good_collection,data_list_good_collection_Innovation;
    private ImageView houtui;
    com.example.administrator.zdxksf.wheel.widget.adapters.InnovationAdapter innovationAdapter;
    PromotionTableTypeInnovationAdapter adapter;
    private Button addgoodcollection;//添加创新产品
    /**
     * Store context handed from screen to screen; each starts as "" but is overwritten by
     * getString, which yields null for any key the launching intent did not set.
     */
    private String StoreID = "", StoreName= "",StoreAdd= "",State= "",StoreImage= "",That= "",PositionName= "",CruiseShop= "";
    DBHelper DB;
    /**
     * Rows of the upper list; its click listener indexes this same list, so it must stay in step
     * with the adapter built from it.
     */
    ArrayList<PromotionTableType> promotionTableTypes = new ArrayList<>();
    /**
     * Rows of the lower list; this field is reassigned after a delete, and the click and
     * long-click listeners read the field when they fire, so they see the reloaded list.
     */
    ArrayList<Innovation> innovations = new ArrayList<>();
    SharedPreferences spShop = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_add_good_collection3);
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        stores_id_good = (TextView) findViewById(R.id.stores_id_good);//标题
        data_list_good_collection = (ListView) findViewById(R.id.data_list_good_collection);//显示新品
        data_list_good_collection_Innovation = (ListView) findViewById(R.id.data_list_good_collection_Innovation);//显示新的
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        // With no extras at all, getExtras returns null, the first getString throws and the catch
        // leaves every field at ""; with only some keys present, the missing ones become null.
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
        } catch (Exception ex) {

        }
        stores_id_good.setText(StoreName);
        DB = new DBHelper(AddGoodCollection.this);
        //新品
        promotionTableTypes = DB.findAllPromotionTableType("4");
        adapter = new PromotionTableTypeInnovationAdapter(AddGoodCollection.this,promotionTableTypes);
        data_list_good_collection.setAdapter(adapter);
        data_list_good_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target screen gets the eight store fields plus the tapped type's PTT002 as
                // ClassCode and its PTT003; no OnlyValue is sent, unlike a tap on the lower list.
                Intent intent = new Intent(AddGoodCollection.this, Innovativeproducts.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", StoreID);//传递商店id
                bundle.putString("StoreName", StoreName);//传递商店名字
                bundle.putString("StoreAdd", StoreAdd);//传递商店地址
                bundle.putString("State", State);//状态
                bundle.putString("StoreImage", StoreImage);//商店图片
                bundle.putString("That", That);//传递之前页面
                bundle.putString("PositionName", PositionName);
                bundle.putString("CruiseShop", CruiseShop);//大类
                bundle.putString("ClassCode", promotionTableTypes.get(position).getPTT002());//分类id
                bundle.putString("PTT003", promotionTableTypes.get(position).getPTT003());//分类名字
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //新品
        ListViewAuto.fixListViewHeight(data_list_good_collection,0);
        adapter.notifyDataSetChanged();
        //最新
        innovations = DB.findInnovationbyIs_Master("1",StoreID,spShop.getString("CruiseShop",null));
        innovationAdapter = new com.example.administrator.zdxksf.wheel.widget.adapters.InnovationAdapter(AddGoodCollection.this,innovations);
        data_list_good_collection_Innovation.setAdapter(innovationAdapter);
        data_list_good_collection_Innovation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Besides the store fields, this sends the record's ClassCode, the category name
                // DBHelper finds for that code, and the record's OnlyValue, which must be non-null
                // since toString is called on it.
                Intent intent = new Intent(AddGoodCollection.this, Innovativeproducts.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", StoreID);//传递商店id
                bundle.putString("StoreName", StoreName);//传递商店名字
                bundle.putString("StoreAdd", StoreAdd);//传递商店地址
                bundle.putString("State", State);//状态
                bundle.putString("StoreImage", StoreImage);//商店图片
                bundle.putString("That", That);//传递之前页面
                bundle.putString("PositionName", PositionName);
                bundle.putString("CruiseShop", CruiseShop);//大类
                bundle.putString("ClassCode", innovations.get(position).getClassCode());//分类id
                bundle.putString("PTT003", DB.findPromotionTableTypeBy(innovations.get(position).getClassCode()));//根据id,查分类名字
                bundle.putString("OnlyValue", innovations.get(position).getOnlyValue().toString());//扫描id
                Log.i("OnlyValue",innovations.get(position).getOnlyValue().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //长按删除
        data_list_good_collection_Innovation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The record's _id becomes the int the dialog builds its delete statement from;
                // returning true consumes the long press so no item click follows it.
                AddSpecifications(AddGoodCollection.this,innovations.get(position).get_id());
                return true;
            }
        });

        innovationAdapter.notifyDataSetChanged();
    }
    /**
     * 删除数据
     *
     * @param context
     */
    public void AddSpecifications(final Context context, final int state) {
        // Shows a confirm and cancel dialog; only the confirm button changes data, while cancel
        // just closes the dialog.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog,
                (ViewGroup) findViewById(R.id.dialog));
        final TextView tvname = (TextView) layout.findViewById(R.id.tvname);
        tvname.setText("确定要删除本条数据吗？");
        //警告框
        new AlertDialog.Builder(context).setView(layout).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The id is placed in the SQL text as a quoted literal, so state 7 gives delete
                // from Innovation where _id='7'; the reload below only drops the row if the
                // DBHelper constructor has run this statement before returning.
                String updatesv = "delete from Innovation where _id='" + state + "'";
                new DBHelper(AddGoodCollection.this, updatesv);
                //刷新listview
                //清除原有数据
                innovations.clear();
                // Reloads with the same arguments as onCreate, so the refreshed list keeps the
                // same filter.
                innovations = DB.findInnovationbyIs_Master("1",StoreID,spShop.getString("CruiseShop",null));
                //创建adapter
                innovationAdapter = new com.example.administrator.zdxksf.wheel.widget.adapters.InnovationAdapter(AddGoodCollection.this,innovations); //创建adapter
                data_list_good_collection_Innovation.setAdapter(innovationAdapter);  //装配adapter
                // Re-registers the same tap behaviour as onCreate; the long-click listener from
                // onCreate stays on the ListView and keeps working because it reads the
                // innovations field.
                data_list_good_collection_Innovation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(AddGoodCollection.this, Innovativeproducts.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("StoreID", StoreID);//传递商店id
                        bundle.putString("StoreName", StoreName);//传递商店名字
                        bundle.putString("StoreAdd", StoreAdd);//传递商店地址
                        bundle.putString("State", State);//状态
                        bundle.putString("StoreImage", StoreImage);//商店图片
                        bundle.putString("That", That);//传递之前页面
                        bundle.putString("PositionName", PositionName);
                        bundle.putString("CruiseShop", CruiseShop);//大类
                        bundle.putString("ClassCode", innovations.get(position).getClassCode());//分类id
                        bundle.putString("PTT003", DB.findPromotionTableTypeBy(innovations.get(position).getClassCode()));//根据id,查分类名字
                        bundle.putString("OnlyValue", innovations.get(position).getOnlyValue().toString());//扫描id
                        Log.i("OnlyValue",innovations.get(position).getOnlyValue().toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                innovationAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }


    @Override
    public void onClick(View v) {
        // Only the houtui image is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.houtui:
                // Sends the same eight store fields as the back key; no intent flags are set and
                // this activity is not finished here.
                Intent intenth = new Intent(AddGoodCollection.this, JobCruiseShopList.class);
                Bundle bundleh = new Bundle();
                bundleh.putString("StoreID", StoreID);//传递商店id
                bundleh.putString("StoreName", StoreName);//传递商店名字
                bundleh.putString("StoreAdd", StoreAdd);//传递商店地址
                bundleh.putString("State", State);//状态
                bundleh.putString("StoreImage", StoreImage);//商店图片
                bundleh.putString("That", That);//传递之前页面
                bundleh.putString("PositionName", PositionName);
                bundleh.putString("CruiseShop", CruiseShop);//大类
                intenth.putExtras(bundleh);
                startActivity(intenth);
                break;
        }
    }


    /**
     * 重写监听返回键事件
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; a held key (repeat count above 0) and every
        // other key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intenth = new Intent(AddGoodCollection.this, JobCruiseShopList.class);
            Bundle bundleh = new Bundle();
            bundleh.putString("StoreID", StoreID);//传递商店id
            bundleh.putString("StoreName", StoreName);//传递商店名字
            bundleh.putString("StoreAdd", StoreAdd);//传递商店地址
            bundleh.putString("State", State);//状态
            bundleh.putString("StoreImage", StoreImage);//商店图片
            bundleh.putString("That", That);//传递之前页面
            bundleh.putString("PositionName", PositionName);
            bundleh.putString("CruiseShop", CruiseShop);//大类
            intenth.putExtras(bundleh);
            startActivity(intenth);
            // Consuming the event blocks the default back action, so leaving this way always opens
            // JobCruiseShopList.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
