/*
 * Loads the signed-in user's earlier sales reports from the server once, in onCreate, and lists
 * them. The user name from the "userinfo" preferences plus the device id is DES-encrypted into a
 * Safety token, which is posted along with the plain user name and device id. The encrypted reply
 * is decrypted into a JSON array, and each entry becomes shop, brand and sales text for a
 * SimpleAdapter. A failed decryption leaves the list as it was, and a malformed entry is skipped.
 */
package com.example.administrator.zdxksf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售历史：the promoter's earlier sign-back reports (GetQuerySignBack asked with the user alone),
 * each with its shop, brands and sales lines.
 */
public class SalesHistory extends AppCompatActivity implements View.OnClickListener {
    private ImageView sales_history_back;
    private ListView sales_history_list;
    /**
     * Backing data of the adapter; it is cleared before each parse so rows do not repeat.
     */
    private ArrayList<Map<String, String>> histories = new ArrayList<Map<String, String>>();
    /**
     * Made in SalesHistory_init before the request is queued, because getParams reads it only when
     * Volley sends.
     */
    String Resultjiami = "";
    String Result = "";
    SharedPreferences sp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_sales_history);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        sales_history_back = (ImageView) findViewById(R.id.sales_history_back);
        sales_history_back.setOnClickListener(this);
        sales_history_list = (ListView) findViewById(R.id.sales_history_list);
        SalesHistory_init();
    }

    private void SalesHistory_init() {
        // A new queue is made for each load; Volley delivers responses on the main thread, so the
        // listeners can update views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // A missing user name becomes the text "null" ahead of the device id. If encryption
            // throws, Resultjiami stays empty and the request is still sent.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetQuerySignBack",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "CHANGEME");
                            Log.i("SalesHistory", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Without a decrypted reply there is nothing to parse.
                            return;
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            histories.clear();
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    Map<String, String> history = new HashMap<String, String>();
                                    history.put("shop", "门店：" + myjObject.getString("StoreName"));
                                    // 品牌 "名称,…;名称,…"：显示每项的名称
                                    String brand = "";
                                    // For "A,1;B,2" brand builds up as "A,B," and the substring
                                    // below cuts the trailing comma; split always yields at least
                                    // one part, so brand is never empty there.
                                    String[] pName = myjObject.getString("BrandName").split(";");
                                    for (int j = 0; j < pName.length; j++) {
                                        brand += pName[j].split(",")[0] + ",";
                                    }
                                    history.put("brand", "品牌：" + brand.substring(0, brand.length() - 1));
                                    // 销售 "名称,编码,数量,金额;"：每项一行
                                    String sales = "";
                                    String[] pSales = myjObject.getString("SalesName").split(";");
                                    for (int j = 0; j < pSales.length; j++) {
                                        String[] m007 = pSales[j].split(",");
                                        // Parts with fewer than three fields are skipped;
                                        // "X,01,3,9.5" becomes the line "X × 3".
                                        if (m007.length > 2) {
                                            sales += m007[0] + " × " + m007[2] + "\n";
                                        }
                                    }
                                    // trim drops the last newline; an entry with no usable sales
                                    // parts shows an empty string.
                                    history.put("sales", sales.trim());
                                    histories.add(history);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The three keys map in order onto the item layout's three text views.
                            sales_history_list.setAdapter(new SimpleAdapter(SalesHistory.this, histories, R.layout.sales_history_item,
                                    new String[]{"shop", "brand", "sales"},
                                    new int[]{R.id.sales_history_shop, R.id.sales_history_brand, R.id.sales_history_sales}));
                        } catch (JSONException e) {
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
                map.put("MF001", sp.getString("uname", null));
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Sent in plain beside the token, which encrypts the same user name and device id.
                map.put("OnlySign", TelephonyMgr.getDeviceId());
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_history_back:
                finish();
                break;
            default:
                break;
        }
    }
}
