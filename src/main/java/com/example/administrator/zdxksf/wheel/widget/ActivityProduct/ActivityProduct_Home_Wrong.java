/*
 * For one store passed in the intent extras, fetches the store's activity entries from the server
 * and lists each with a title and a mark. The store fields are copied from the incoming extras,
 * sent with the request and forwarded unchanged to every page opened from here. Each row added
 * through addRow gets its Intent at the same index in intents, so a click at position n starts
 * intents.get(n). The request is posted once from onCreate, and its queue is stopped in onDestroy.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品陈列标错：the store's activity entries as the server holds them (GetActiveDataShow). An entry
 * opens ActivityProduct_Add_Wrong, and an entry with promoter ratings also has a row that opens
 * ActivityPositiveRatingWrong.
 */
public class ActivityProduct_Home_Wrong extends AppCompatActivity implements View.OnClickListener {
    private String StoreID = "";  //门店ID
    private String StoreName = "";  //门店名称
    private String StoreAdd = "";  //门店地址
    /**
     * State, That and CruiseShop, like the other store fields, are only carried from the incoming
     * extras into storeBundle.
     */
    private String State = "";
    private String StoreImage = "";  //门店图片
    private String That = "";
    private String PositionName = "";  //岗位名称
    private String CruiseShop = "";
    private ImageView activity_product_home_wrong_back;
    private TextView activity_product_home_wrong_storename;
    private ListView activity_product_home_wrong_list;
    // 列表行和各行打开的页面
    private ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    /**
     * Parallel to rows: the Intent at index n opens the page for row n, so both lists must grow
     * together.
     */
    private ArrayList<Intent> intents = new ArrayList<Intent>();
    String Resultjiami = "";
    String Result = "";
    SharedPreferences sp = null;
    DBHelper DB;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_activity_product__home__wrong);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // With no extras at all, the null bundle throws on the first read and every field stays an
        // empty string; a single missing key makes just that field null.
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
        } catch (Exception ex) {
        }
        activity_product_home_wrong_back = (ImageView) findViewById(R.id.activity_product_home_wrong_back);
        activity_product_home_wrong_back.setOnClickListener(this);
        activity_product_home_wrong_storename = (TextView) findViewById(R.id.activity_product_home_wrong_storename);
        activity_product_home_wrong_storename.setText(StoreName);
        activity_product_home_wrong_list = (ListView) findViewById(R.id.activity_product_home_wrong_list);
        activity_product_home_wrong_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes intents directly, which holds because rows and intents are
                // appended together.
                startActivity(intents.get(position));
            }
        });
        ActiveDataListInit();
    }

    private void ActiveDataListInit() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // The token is the user name followed by the device id, DES-encrypted and
            // Base64-encoded; if this fails it stays empty and the request still goes out.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in a field so onDestroy can stop it; responses arrive on the main thread.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption fails, Result keeps its earlier value, the empty
                            // string here, so parsing it below throws, is caught, and no adapter
                            // is set.
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("ActivityProduct_Home_Wrong", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            // One DBHelper serves the whole parse for turning brand codes into
                            // names.
                            DB = new DBHelper(ActivityProduct_Home_Wrong.this);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    String BrandName = "";
                                    String[] activeBrand = myjObject.getString("Brand").split(";");
                                    for (int m = 0; m < activeBrand.length; m++) {
                                        // Each brand code becomes its name plus ';', so codes
                                        // "a;b" show as "nameA;nameB;".
                                        BrandName = BrandName + DB.BackSERIESMAINTENANCEByName(activeBrand[m]) + ";";
                                    }
                                    // 服务器按 OnlyValue 找到记录，ID 为空
                                    Bundle bundle = storeBundle();
                                    bundle.putString("ID", "");
                                    bundle.putString("OnlyValue", myjObject.getString("OnlyValue"));
                                    // Types is fixed at "0" for every entry row built here.
                                    bundle.putString("Types", "0");
                                    bundle.putString("Positive_Rating", myjObject.getString("Positive_Rating"));
                                    bundle.putString("Promoters", myjObject.getString("Promoters"));
                                    // A non-empty MarkRecord shows the row as already marked; an
                                    // empty one leaves the detail blank.
                                    addRow(BrandName, myjObject.getString("MarkRecord").equals("") ? "" : "已标错", ActivityProduct_Add_Wrong.class, bundle);
                                    // PositiveRatingActivities is a JSON array held as a string.
                                    // Only when it has items is a second row added, so one entry
                                    // gives one or two rows, both keyed by the same OnlyValue.
                                    if (new JSONArray(myjObject.getString("PositiveRatingActivities")).length() > 0) {
                                        Bundle bundlep = storeBundle();
                                        bundlep.putString("ID", "");
                                        bundlep.putString("OnlyValue", myjObject.getString("OnlyValue"));
                                        addRow("促销员积极度评分", "", ActivityPositiveRatingWrong.class, bundlep);
                                    }
                                } catch (Exception e) {
                                    // A bad entry drops only itself, but if it fails after its
                                    // first row was added, that row stays.
                                    e.printStackTrace();
                                }
                            }
                            // The adapter is set only after the whole array is read; titles and
                            // details go to the two text views of wrong_record_item.
                            activity_product_home_wrong_list.setAdapter(new SimpleAdapter(ActivityProduct_Home_Wrong.this, rows, R.layout.wrong_record_item,
                                    new String[]{"title", "detail"}, new int[]{R.id.wrong_record_title, R.id.wrong_record_detail}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("Username", sp.getString("uname", null));
                // Only the user and the store select the entries; OnlyValue, ID and BcName are
                // sent empty.
                map.put("StroId", StoreID);
                map.put("OnlyValue", "");
                map.put("ID", "");
                map.put("BcName", "");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Returns a fresh Bundle on each call, so extras added for one row do not reach the others.
     */
    private Bundle storeBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("StoreID", StoreID);
        bundle.putString("StoreName", StoreName);
        bundle.putString("StoreAdd", StoreAdd);
        bundle.putString("State", State);
        bundle.putString("StoreImage", StoreImage);
        bundle.putString("That", That);
        bundle.putString("PositionName", PositionName);
        bundle.putString("CruiseShop", CruiseShop);
        return bundle;
    }

    /**
     * Appends the list row and its Intent together, keeping the two lists aligned by index.
     */
    private void addRow(String title, String detail, Class<?> cls, Bundle bundle) {
        Map<String, String> row = new HashMap<String, String>();
        row.put("title", title);
        row.put("detail", detail);
        rows.add(row);
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        intents.add(intent);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's cache and network dispatchers so their threads end with the
            // activity.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回商品陈列
            case R.id.activity_product_home_wrong_back:
                // Back starts ActivityProduct_Home as a new activity with the same store extras;
                // this activity is not finished.
                Intent intentap = new Intent(ActivityProduct_Home_Wrong.this, ActivityProduct_Home.class);
                intentap.putExtras(storeBundle());
                startActivity(intentap);
                break;
        }
    }
}
