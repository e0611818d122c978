/*
 * Shows the promoters recorded for one store, taken from the local database, and lets the user tap
 * one to open ScorePage for scoring. onCreate reads the store details from the launching Intent.
 * It then fills the list from DBHelper using the StoreID and the CruiseShop value saved in
 * "usershop" preferences. PromotersInit can instead load promoters from the GetPromoters web call,
 * parse them and rebind the list. Every screen this activity opens is given the same store extras,
 * so they travel unchanged from screen to screen. Both the back image and the hardware back key
 * open ActivityProduct_Add_Activity with those extras.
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
import android.view.KeyEvent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPositiveRating extends AppCompatActivity implements View.OnClickListener {
    private TextView stores_name_positive;
    private ListView activity_positive_list;
    private ImageView prositive_rating_back;
    /**
     * The store extras are read once in onCreate and copied into every Bundle this screen builds.
     * They keep "" only if the Intent has no extras at all. A key missing from a Bundle that does
     * exist makes getString return null.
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
     * Resultjiami is the Safety token built in PromotersInit. Result holds the text returned by
     * decryptDES for the last GetPromoters response.
     */
    String Resultjiami = "";
    String Result = "";
    /**
     * Filled from the GetPromoters response and cleared before each parse, so a later response
     * replaces the entries instead of adding to them.
     */
    private ArrayList<Promoters> promotersesInit = new ArrayList<Promoters>();
    /**
     * getInt returns 0 when the key is absent, so both values keep 0 unless the caller supplied
     * them.
     */
    private int PresenceOfHuman = 0;
    private int ActiveId = 0;
    RequestQueue requestQueue;
    PromotersPositiveRatingAdapter promotersPositiveRatingAdapter;
    DBHelper DB;
    /**
     * Backs the adapter. A ListView click position is used directly as an index into this list.
     */
    ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<>();
    /**
     * sp supplies "uname" and spShop supplies "CruiseShop". Both are assigned in onCreate before
     * anything reads them.
     */
    SharedPreferences sp = null;
    SharedPreferences spShop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_activity_positive_rating);

        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        // getExtras returns null when the activity is started without extras. The resulting
        // exception is swallowed, so the fields keep their defaults.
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
            PresenceOfHuman = extras.getInt("PresenceOfHuman");
            ActiveId = extras.getInt("ActiveId");
        } catch (Exception ex) {


        }
        requestQueue = Volley.newRequestQueue(this);
        stores_name_positive = (TextView) findViewById(R.id.stores_name_positive);
        stores_name_positive.setText(StoreName);
        activity_positive_list = (ListView) findViewById(R.id.activity_positive_list);
        prositive_rating_back = (ImageView) findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(this);

        DB = new DBHelper(ActivityPositiveRating.this);
        // Filters by the CruiseShop saved in preferences, or null if none was ever saved, not by
        // the CruiseShop extra. The query's rows become the list contents.
        activeData_promoterses = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));

        promotersPositiveRatingAdapter = new PromotersPositiveRatingAdapter(ActivityPositiveRating.this, activeData_promoterses);
        activity_positive_list.setAdapter(promotersPositiveRatingAdapter);
        activity_positive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent();
                intent.setClass(ActivityPositiveRating.this, ScorePage.class);
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID", StoreID);
                bundlei.putString("StoreName", StoreName);
                bundlei.putString("StoreAdd", StoreAdd);
                bundlei.putString("State", State);
                bundlei.putString("StoreImage", StoreImage);
                bundlei.putString("That", That);
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop", CruiseShop);
                // AP003 becomes the title of the score page. AP002 must hold a decimal integer,
                // because Integer.parseInt throws on anything else.
                bundlei.putString("ScorePageName", activeData_promoterses.get(i).getAP003());
                bundlei.putInt("Cid", Integer.parseInt(activeData_promoterses.get(i).getAP002()));
                bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                bundlei.putInt("ActiveId", ActiveId);
                intent.putExtras(bundlei);
                startActivity(intent);
            }
        });
        promotersPositiveRatingAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a Safety token from the user name and device ID and POSTs it with the store ID to
     * BasedInterface/GetPromoters. The decrypted JSON array is turned into Promoters objects in
     * promotersesInit. The list and its click handler are then rebound.
     */
    private void PromotersInit() {
        try {
            SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMdd");
            String today = sDateFormat1.format(new java.util.Date());
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData application = (GlobalData) this.getApplication();
            // The token is computed before the request is queued because getParams reads
            // Resultjiami. If this step throws, Resultjiami keeps its earlier value, "" at first,
            // and the request is still sent.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetPromoters",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption throws, Result keeps its previous text, "" at first.
                            // new JSONArray("") then throws, and the outer catch logs the error.
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("KSF002", Result + "," + response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            promotersesInit.clear();
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                // The try is per element, so one malformed element is skipped and
                                // the rest are still added.
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    Promoters promoters = new Promoters();
                                    Log.i("ididididi", myjObject.getString("ID") + "," + myjObject.getString("Name") + "," + myjObject.getString("Sex") + "," + myjObject.getString("Time"));
                                    // The "ID" string is parsed to an int. Integer.parseInt throws
                                    // NumberFormatException, which the JSONException handlers here
                                    // do not catch.
                                    promoters.setID(Integer.parseInt(myjObject.getString("ID")));
                                    promoters.setName(myjObject.getString("Name"));
                                    promoters.setSex(myjObject.getString("Sex"));
                                    promoters.setTime(myjObject.getString("Time"));
                                    promotersesInit.add(promoters);
                                } catch (JSONException je) {
                                    je.printStackTrace();
                                }
                            }
                            promotersPositiveRatingAdapter = new PromotersPositiveRatingAdapter(ActivityPositiveRating.this, activeData_promoterses);
                            activity_positive_list.setAdapter(promotersPositiveRatingAdapter);
                            activity_positive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                    Intent intent = new Intent();
                                    intent.setClass(ActivityPositiveRating.this, ScorePage.class);
                                    Bundle bundlei = new Bundle();
                                    bundlei.putString("StoreID", StoreID);
                                    bundlei.putString("StoreName", StoreName);
                                    bundlei.putString("StoreAdd", StoreAdd);
                                    bundlei.putString("State", State);
                                    bundlei.putString("StoreImage", StoreImage);
                                    bundlei.putString("That", That);
                                    bundlei.putString("PositionName", PositionName);
                                    bundlei.putString("CruiseShop", CruiseShop);
                                    // The name and ID sent to ScorePage come from the
                                    // promotersesInit entry at the tapped position.
                                    bundlei.putString("ScorePageName", promotersesInit.get(i).getName());
                                    bundlei.putInt("Cid", promotersesInit.get(i).getID());
                                    bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                                    bundlei.putInt("ActiveId", ActiveId);
                                    intent.putExtras(bundlei);
                                    startActivity(intent);
                                }
                            });
                            promotersPositiveRatingAdapter.notifyDataSetChanged();
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures are only logged, so the list keeps whatever it was already
                // showing.
                Log.e("", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // OnlySign sends the same device ID, and Username the same uname, that were
                // combined to make the Safety token.
                params.put("Safety", Resultjiami);
                params.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                params.put("OnlySign", TelephonyMgr.getDeviceId());
                params.put("Username", sp.getString("uname", null));
                params.put("StroId", StoreID);
                Log.i("uuuuuu", TelephonyMgr.getDeviceId() + "," + sp.getString("uname", null) + "," + StoreID);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so every other id falls through to
        // default.
        switch (view.getId()) {
            case R.id.prositive_rating_back:
                // Navigates back by starting a new ActivityProduct_Add_Activity rather than
                // finishing, so this activity stays on the back stack. PresenceOfHuman is not
                // forwarded.
                Intent intentr = new Intent();
                intentr.setClass(ActivityPositiveRating.this, ActivityProduct_Add_Activity.class);
                Bundle bundler = new Bundle();
                bundler.putString("StoreID", StoreID);
                bundler.putString("StoreName", StoreName);
                bundler.putString("StoreAdd", StoreAdd);
                bundler.putString("State", State);
                bundler.putString("StoreImage", StoreImage);
                bundler.putString("That", That);
                bundler.putString("PositionName", PositionName);
                bundler.putString("CruiseShop", CruiseShop);
                bundler.putInt("ActiveId", ActiveId);
                intentr.putExtras(bundler);
                startActivity(intentr);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 means a held key opens only one screen. Returning true
        // consumes the event, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intentr = new Intent();
            intentr.setClass(ActivityPositiveRating.this, ActivityProduct_Add_Activity.class);
            Bundle bundler = new Bundle();
            bundler.putString("StoreID", StoreID);
            bundler.putString("StoreName", StoreName);
            bundler.putString("StoreAdd", StoreAdd);
            bundler.putString("State", State);
            bundler.putString("StoreImage", StoreImage);
            bundler.putString("That", That);
            bundler.putString("PositionName", PositionName);
            bundler.putString("CruiseShop", CruiseShop);
            bundler.putInt("ActiveId", ActiveId);
            intentr.putExtras(bundler);
            startActivity(intentr);
            return true;
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
