/*
 * Shows one store's list of GetSjSignBack records fetched from the server and sends the user
 * onward from it. onCreate reads the store fields from the launching Intent, shows StoreName and
 * starts a single POST through fetchDatas. The response is DES-decrypted, parsed from a JSON array
 * into getSjSignBacks and bound to the ListView through GetSjSignBackAdapter. Tapping a row opens
 * PromotersSignBack_Data with the store fields plus that row's ids, while the back key and the
 * houtui image both open JobCruiseShopList with the same eight store fields, so the values read in
 * onCreate carry the store context between screens.
 */
package com.example.administrator.zdxksf.wheel.widget.Promote_Data;

import com.example.administrator.zdxksf.ExampleApplication;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.GetSjSignBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promote_Data_Home extends AppCompatActivity implements View.OnClickListener {
    /**
     * These eight values are read from the extras in onCreate and passed unchanged to every screen
     * this activity starts; a key absent from the bundle makes its field null, while a missing
     * bundle leaves all of them as empty strings.
     */
    private String StoreID = "", StoreName = "", StoreAdd = "", State = "", StoreImage = "", That = "", PositionName = "", CruiseShop = "";
    private ListView data_list_company_home;
    GetSjSignBackAdapter adapter;
    RequestQueue requestQueue;
    /**
     * Resultjiami holds the encrypted uname plus device id sent as Safety; Result holds the
     * decrypted response body that the parser reads.
     */
    String Resultjiami = "", Result = "";
    private TextView stores_id;//门店名称
    private ImageView houtui;

    /**
     * Rows backing the adapter, filled only in onResponse; the row click handler indexes it by
     * list position, so its order must match the adapter's.
     */
    private ArrayList<GetSjSignBack> getSjSignBacks = new ArrayList<>();
    SharedPreferences spShop = null;
    SharedPreferences sp = null;//用户信息
    String Is_edit="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote__data__home);
        spShop = getSharedPreferences("usershop", MODE_PRIVATE);
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);

        stores_id = (TextView) findViewById(R.id.stores_id);
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);

        data_list_company_home = (ListView) findViewById(R.id.data_list_company_home_promote);
        //接收传参过来的
        try {
            // getExtras() returns null when the Intent carries no extras; the resulting exception
            // is swallowed by the empty catch and the fields keep their empty-string defaults.
            Bundle bundle = getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop= bundle.getString("CruiseShop");
        } catch (Exception E) {
        }
        stores_id.setText(StoreName);
        // The queue must exist before fetchDatas adds its request to it.
        requestQueue = Volley.newRequestQueue(this);
        fetchDatas();
        // This logs 0, because the request is asynchronous and the list is only filled later in
        // onResponse.
        Log.i("getSjSignBacks", getSjSignBacks.size() + "");
    }


    //物理返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event is handled here; repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Opens JobCruiseShopList with the eight store fields; returning true suppresses the
            // default back action, so this activity is not finished by this path.
            Intent intenti = new Intent(Promote_Data_Home.this, JobCruiseShopList.class);
            Bundle bundlei = new Bundle();
            bundlei.putString("StoreID", StoreID);
            bundlei.putString("StoreName", StoreName);
            bundlei.putString("StoreAdd", StoreAdd);
            bundlei.putString("State", State);
            bundlei.putString("StoreImage", StoreImage);
            bundlei.putString("That", That);
            bundlei.putString("PositionName", PositionName);
            bundlei.putString("CruiseShop", CruiseShop);
            intenti.putExtras(bundlei);
            startActivity(intenti);
            return true;//已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The houtui image repeats the back-key navigation so both exits hand the same store
        // fields to JobCruiseShopList.
        switch (v.getId()) {
            case R.id.houtui:
                Intent intenti = new Intent(Promote_Data_Home.this, JobCruiseShopList.class);
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID", StoreID);
                bundlei.putString("StoreName", StoreName);
                bundlei.putString("StoreAdd", StoreAdd);
                bundlei.putString("State", State);
                bundlei.putString("StoreImage", StoreImage);
                bundlei.putString("That", That);
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop", CruiseShop);
                intenti.putExtras(bundlei);
                startActivity(intenti);
                break;
        }

    }


    private void fetchDatas() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // The Safety token is the DES encryption of uname followed by the device id; a missing
            // uname is concatenated as the text "null", and any exception leaves Resultjiami at
            // its previous value, "" on the first call.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "KEY_HERE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetSjSignBack", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // If decryption throws, Result keeps its earlier value and the parsing below
                    // still runs on it; a body of "[]" shows the toast and then yields zero rows,
                    // so an empty list is bound.
                    Result = DES_KEY.decryptDES(response, "KEY_HERE");
                    Log.i("KSF00220170518", Result + "," + response);
                    if (Result.equals("[]")) {
                        Toast.makeText(Promote_Data_Home.this, "抱歉,促销员尚未上传数据", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray myJsonArray = null;
                try {
                    // A Result that is not a JSON array, such as the initial "", throws here and
                    // is caught at the end, so no adapter or click listener is set.
                    myJsonArray = new JSONArray(Result);
                    for (int i = 0; i < myJsonArray.length(); i++) {
                        try {
                            // A row missing any of the six keys throws in getString and is skipped
                            // by the inner catch while the other rows are still added; the
                            // server's _id key is stored as FID.
                            JSONObject myjObject = myJsonArray.getJSONObject(i);
                            GetSjSignBack product = new GetSjSignBack();
                            product.setTitle(myjObject.getString("Title"));
                            product.setXycName(myjObject.getString("XycName"));
                            product.setYid(myjObject.getString("Yid"));
                            product.setIs_edit(myjObject.getString("Is_edit"));
                            product.setFID(myjObject.getString("_id"));
                            product.setME028(myjObject.getString("ME028"));
                            Log.i("ME0282017522", myjObject.getString("ME028"));


                            getSjSignBacks.add(product);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter = new GetSjSignBackAdapter(Promote_Data_Home.this, getSjSignBacks);
                    data_list_company_home.setAdapter(adapter);
                    data_list_company_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The tapped row's Yid, FID, ME028 and Is_edit are added to the store
                            // fields, looked up by position in getSjSignBacks.
                            Intent intent = new Intent(
                                    Promote_Data_Home.this, PromotersSignBack_Data.class);
                            Bundle bundlei = new Bundle();
                            bundlei.putString("StoreID", StoreID);
                            bundlei.putString("StoreName", StoreName);
                            bundlei.putString("StoreAdd", StoreAdd);
                            bundlei.putString("State", State);
                            bundlei.putString("StoreImage", StoreImage);
                            bundlei.putString("That", That);
                            bundlei.putString("PositionName", PositionName);
                            bundlei.putString("CruiseShop",CruiseShop);
                            bundlei.putString("Yid", getSjSignBacks.get(position).getYid());
                            bundlei.putString("FID", getSjSignBacks.get(position).getFID());
                            bundlei.putString("ME028", getSjSignBacks.get(position).getME028());
                            Log.i("ME0282017522", getSjSignBacks.get(position).getME028());
                            bundlei.putString("Is_edit", getSjSignBacks.get(position).getIs_edit());
                            intent.putExtras(bundlei);
                            startActivity(intent);
                        }
                    });
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the list stays empty and the user sees no message.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, after fetchDatas has set
                // Resultjiami; the form carries the Safety token, IsEncryption set to 1, the
                // device id as OnlySign, uname as MF001 and the store id as StroId.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                map.put("OnlySign", TelephonyMgr.getDeviceId());
                map.put("MF001", sp.getString("uname", null));
                map.put("StroId", StoreID);
                Log.i("uuuuuu20170705", TelephonyMgr.getDeviceId() + "," + sp.getString("uname", null) + "," + StoreID);
                return map;
            }
        };
        // Adding the request starts it in the background; its listeners run later on the main
        // thread.
        requestQueue.add(stringRequest);
    }
}
