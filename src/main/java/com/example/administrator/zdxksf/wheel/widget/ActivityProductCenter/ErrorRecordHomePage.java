/*
 * Loads the current user's marked entries from GetActiveDataShow and turns them into titled list
 * rows, each with a ready Intent for the screen that corrects it. onCreate wires the back button
 * and the list, then starts one POST. The response is DES-decrypted and parsed as a JSON array.
 * Each element can give one row for the entry itself and one row per marked promoter rating.
 * addRow fills rows and intents in step, so a row's ListView position is also its Intent's index,
 * and the adapter is attached once after the whole array has been read.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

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
 * 标错记录：the user's entries marked wrong (GetActiveDataShow), waiting for correction. A marked
 * entry opens Error_Update_Wrong, a marked promoter rating ScorePageWrongError.
 */
public class ErrorRecordHomePage extends AppCompatActivity implements View.OnClickListener {
    private ImageView error_record_back;
    private ListView error_record_list;
    // 列表行和各行打开的页面
    private ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    private ArrayList<Intent> intents = new ArrayList<Intent>();
    /**
     * Set in ActiveDataListInit before the request is queued and read later by getParams as the
     * Safety value; it stays empty if encryption throws.
     */
    String Resultjiami = "";
    /**
     * Holds the decrypted response. If decryption throws, it keeps its previous value, parsing
     * then fails in the outer catch, and no adapter is set.
     */
    String Result = "";
    SharedPreferences sp = null;
    DBHelper DB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_error_record_home_page);
        // The "uname" value from these preferences feeds both the Safety value and the Username
        // parameter.
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        error_record_back = (ImageView) findViewById(R.id.error_record_back);
        error_record_back.setOnClickListener(this);
        error_record_list = (ListView) findViewById(R.id.error_record_list);
        error_record_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on intents being in the same order as rows, the adapter's data. Clicks
                // can only arrive after the adapter has been attached at the end of the response
                // handling.
                startActivity(intents.get(position));
            }
        });
        ActiveDataListInit();
    }

    private void ActiveDataListInit() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // Safety is the DES encryption of the stored user name joined to the device ID. A
            // failure here is only printed, and the request is still sent.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new queue is created per call, and ActiveDataListInit is called only from onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("ErrorRecordHomePage", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            // DBHelper is created only after the response has parsed as a JSON
                            // array; it turns brand codes into names.
                            DB = new DBHelper(ErrorRecordHomePage.this);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                // Each element has its own try, so a malformed element is skipped
                                // without stopping the others. Rows it added before failing stay
                                // in the list.
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    String OnlyValue = myjObject.getString("OnlyValue");
                                    String MarkRecord = myjObject.getString("MarkRecord");
                                    String Promoters = myjObject.getString("Promoters");
                                    String Positive_Rating = myjObject.getString("Positive_Rating");
                                    // An entry gets its own row only when it has a mark record or
                                    // marked promoters. Entries with both empty can still give
                                    // rating rows below.
                                    if (!MarkRecord.equals("") || !Promoters.equals("")) {
                                        String BrandName = "";
                                        // Brand is a ';'-separated list. Each part is looked up
                                        // through the database and followed by ';', so "b1;b2"
                                        // becomes the two looked-up names, each ending in ';'.
                                        String[] activeBrand = myjObject.getString("Brand").split(";");
                                        for (int m = 0; m < activeBrand.length; m++) {
                                            BrandName = BrandName + DB.BackSERIESMAINTENANCEByName(activeBrand[m]) + ";";
                                        }
                                        // 服务器按 OnlyValue 找到记录，门店、ID 等为空
                                        Bundle bundle = new Bundle();
                                        bundle.putString("StoreID", "");
                                        bundle.putString("StoreName", "");
                                        bundle.putString("ID", "");
                                        bundle.putString("OnlyValue", OnlyValue);
                                        bundle.putString("TWT_ID", "");
                                        bundle.putString("Types", "0");
                                        bundle.putString("MarkRecordShow", MarkRecord);
                                        bundle.putString("Positive_Rating", Positive_Rating);
                                        bundle.putString("Promoters", Promoters);
                                        bundle.putString("PRA_Content", "");
                                        // Titled with the brand names; the row opens
                                        // Error_Update_Wrong carrying the entry's OnlyValue, mark
                                        // record, ratings and promoters.
                                        addRow(BrandName, "待修改", Error_Update_Wrong.class, bundle);
                                    }
                                    // Positive_Rating 为 "Cid,编码;"：标错的每个促销员一行
                                    JSONArray ratings = new JSONArray(myjObject.getString("PositiveRatingActivities"));
                                    // PositiveRatingActivities and ActiveData_Promoters arrive as
                                    // JSON text inside string fields, so each is parsed a second
                                    // time.
                                    JSONArray promoters = new JSONArray(myjObject.getString("ActiveData_Promoters"));
                                    for (int k = 0; k < ratings.length(); k++) {
                                        JSONObject rating = ratings.getJSONObject(k);
                                        String Cid = rating.getString("Cid");
                                        // Adding ';' to both sides makes the test match a whole
                                        // Cid. With Positive_Rating "12,3;45,1;", Cid "45" finds
                                        // ";45,", but Cid "5" does not, even though "45,1"
                                        // contains "5,".
                                        if ((";" + Positive_Rating).contains(";" + Cid + ",")) {
                                            String name = "";
                                            // The name becomes the AP003 of the last promoter
                                            // whose AP002 equals Cid, and stays empty when none
                                            // matches.
                                            for (int p = 0; p < promoters.length(); p++) {
                                                if (promoters.getJSONObject(p).getString("AP002").equals(Cid)) {
                                                    name = promoters.getJSONObject(p).getString("AP003");
                                                }
                                            }
                                            Bundle bundlei = new Bundle();
                                            bundlei.putString("StoreID", "");
                                            bundlei.putString("ScorePageName", name);
                                            bundlei.putString("RedLine", rating.getString("RedLine"));
                                            // Cid must parse as an int. If it does not, the
                                            // exception skips this entry's remaining ratings
                                            // through the per-entry catch.
                                            bundlei.putInt("Cid", Integer.parseInt(Cid));
                                            bundlei.putString("OnlyValue", OnlyValue);
                                            bundlei.putString("ID", "");
                                            bundlei.putString("MarkRecordShow", MarkRecord);
                                            bundlei.putString("Positive_Rating", Positive_Rating);
                                            bundlei.putString("Promoters", Promoters);
                                            addRow(name + "积极度评分", "待修改", ScorePageWrongError.class, bundlei);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Set once after all entries. Each row's "title" and "detail" keys map
                            // to the two text views of wrong_record_item.
                            error_record_list.setAdapter(new SimpleAdapter(ErrorRecordHomePage.this, rows, R.layout.wrong_record_item,
                                    new String[]{"title", "detail"}, new int[]{R.id.wrong_record_title, R.id.wrong_record_detail}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and the list gets no adapter.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", "");
                map.put("OnlyValue", "");
                map.put("ID", "");
                map.put("BcName", "");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Appends to rows and intents together, so both keep the same length and order; the bundle
     * becomes the extras of the activity started for that row.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_record_back:
                // The back image closes this screen.
                finish();
                break;
        }
    }
}
