/*
 * Fetches and lists promoter records for one store from the GetActiveDataShow web call, then opens
 * ScorePageWrong for the row the user taps. onCreate reads the store details plus ID and OnlyValue
 * from the Intent, binds the views and starts the request. The response is decrypted and parsed as
 * a JSON array. For each outer element, a nested "ActiveData_Promoters" array is parsed and its
 * entries are appended to one shared list. The list stays empty until a response has been parsed.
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
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Promoters;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPositiveRatingWrong extends AppCompatActivity implements View.OnClickListener {
    private TextView stores_name_positive;
    private ListView activity_positive_list;
    private ImageView prositive_rating_back;
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    String Resultjiami = "";
    String Result = "";
    private ArrayList<Promoters> promotersesInit = new ArrayList<Promoters>();
    private int PresenceOfHuman = 0;
    RequestQueue requestQueue;
    PromotersPositiveRatingWrongAdapter promotersPositiveRatingAdapter;
    DBHelper DB;
    /**
     * Only grows: entries from every outer element are appended and the list is never cleared.
     * Positions match ListView click positions.
     */
    ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<>();
    /**
     * ID and OnlyValue come from the Intent. They are sent as request parameters and forwarded
     * unchanged to ScorePageWrong.
     */
    private String ID = "";
    private String OnlyValue = "";
    SharedPreferences sp = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_activity_positive_rating_wrong);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // If the Intent carries no extras, the exception is swallowed and every field keeps "".
        try {
            Bundle extras = getIntent().getExtras();
            StoreID = extras.getString("StoreID");
            StoreName = extras.getString("StoreName");
            StoreAdd = extras.getString("StoreAdd");
            State = extras.getString("State");
            StoreImage = extras.getString("StoreImage");
            That = extras.getString("That");
            PositionName = extras.getString("PositionName");
            CruiseShop = extras.getString("CruiseShop");
            ID = extras.getString("ID");
            OnlyValue = extras.getString("OnlyValue");
        } catch (Exception ex) {


        }
        Log.i("uuuuuu2017", OnlyValue + "," + StoreID + "," + ID);
        requestQueue = Volley.newRequestQueue(this);
        stores_name_positive = (TextView) findViewById(R.id.stores_name_positive);
        stores_name_positive.setText(StoreName);
        activity_positive_list = (ListView) findViewById(R.id.activity_positive_list);
        prositive_rating_back = (ImageView) findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(this);
        // The request starts only after the views are bound, because the response handler writes
        // to activity_positive_list.
        ActiveDataListInit();
    }

    private void ActiveDataListInit() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Builds the Safety token from uname and the device ID. If this throws, Resultjiami
            // stays "" and the request still goes out.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("KSF002add", Result + "," + response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // When decryption fails, the method returns early, so nothing is
                            // parsed and the list stays empty.
                            return;
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    DB = new DBHelper(ActivityPositiveRatingWrong.this);
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    Log.i("ActiveData_Promoters", myjObject.getString("ActiveData_Promoters"));
                                    // The nested field is read as a string and parsed a second
                                    // time. For example, two outer elements holding 3 and 1 inner
                                    // entries give 4 rows in the one list.
                                    JSONArray myJsonArray1 = new JSONArray(myjObject.getString("ActiveData_Promoters"));
                                    // A missing key in any inner entry throws to the catch at 424.
                                    // This skips the rest of that element's entries and its
                                    // adapter rebinding, but the entries already added stay in the
                                    // list.
                                    for (int j = 0; j < myJsonArray1.length(); j++) {
                                        JSONObject myobject1 = myJsonArray1.getJSONObject(j);
                                        Log.i("AP005", myobject1.getString("AP005"));
                                        ActiveData_Promoters promoters = new ActiveData_Promoters();
                                        promoters.setAP002(myobject1.getString("AP002"));
                                        promoters.setAP003(myobject1.getString("AP003"));
                                        promoters.setAP004(myobject1.getString("AP004"));
                                        promoters.setAP005(myobject1.getString("AP005"));
                                        promoters.setUserName(myobject1.getString("UserName"));
                                        promoters.setStroId(myobject1.getString("StroId"));
                                        promoters.setCruiseShop(myobject1.getString("CruiseShop"));
                                        promoters.setOnlyValue(myobject1.getString("OnlyValue"));
                                        activeData_promoterses.add(promoters);
                                    }
                                    // The adapter and click listener are rebuilt after each outer
                                    // element over the same growing list, so after the last
                                    // element every entry is shown.
                                    promotersPositiveRatingAdapter = new PromotersPositiveRatingWrongAdapter(ActivityPositiveRatingWrong.this, activeData_promoterses);
                                    activity_positive_list.setAdapter(promotersPositiveRatingAdapter);
                                    activity_positive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                            Intent intent = new Intent();
                                            intent.setClass(ActivityPositiveRatingWrong.this, ScorePageWrong.class);
                                            Bundle bundlei = new Bundle();
                                            bundlei.putString("StoreID", StoreID);
                                            bundlei.putString("StoreName", StoreName);
                                            bundlei.putString("StoreAdd", StoreAdd);
                                            bundlei.putString("State", State);
                                            bundlei.putString("StoreImage", StoreImage);
                                            bundlei.putString("That", That);
                                            bundlei.putString("PositionName", PositionName);
                                            bundlei.putString("CruiseShop", CruiseShop);
                                            bundlei.putString("ScorePageName", activeData_promoterses.get(i).getAP003());
                                            // AP002 must be a decimal integer, or Integer.parseInt
                                            // throws inside the click handler.
                                            bundlei.putInt("Cid", Integer.parseInt(activeData_promoterses.get(i).getAP002()));
                                            // Forwards this screen's own OnlyValue and ID, not the
                                            // OnlyValue stored on the tapped row.
                                            bundlei.putString("OnlyValue", OnlyValue);
                                            bundlei.putString("ID", ID);
                                            intent.putExtras(bundlei);
                                            startActivity(intent);
                                        }
                                    });

                                    promotersPositiveRatingAdapter.notifyDataSetChanged();
                                } catch (JSONException je) {
                                    je.printStackTrace();
                                }
                            }

                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are only logged, so the list stays as it was.
                Log.e("", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Unlike the GetPromoters call in ActivityPositiveRating, no OnlySign is sent
                // here, so the device ID reaches the server only inside Safety.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Safety", Resultjiami);
                params.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) ActivityPositiveRatingWrong.this.getApplication();
                params.put("Username", sp.getString("uname", null));
                params.put("StroId", StoreID);
                params.put("OnlyValue", OnlyValue);
                params.put("ID", ID);
                Log.i("uuuuuu2017", OnlyValue + "," + sp.getString("uname", null) + "," + StoreID + "," + ID);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // The back image's case takes no action, so this listener never leaves the screen.
        // onKeyDown is not overridden, so the system back key keeps its default behaviour.
        switch (view.getId()) {
            case R.id.prositive_rating_back:
                break;
            default:
                break;
        }
    }

}
