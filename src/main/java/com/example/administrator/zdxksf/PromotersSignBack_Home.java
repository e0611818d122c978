/*
 * Shows one store's picture and a list of sign-back records that come from a server, and opens the
 * record screen or the job list from there. The store fields arrive as intent extras in onCreate
 * and are passed on unchanged to every screen this activity starts. SignBack_Home_init builds an
 * encrypted token from the saved user name and the device id and POSTs it. It decrypts the reply,
 * reads it as a JSON array of SignBack rows and binds them to the list, whose item clicks add the
 * row's own fields to the extras. A progress dialog shown in onCreate stays up until hidePDialog
 * runs on success, on a parse failure, on a network error or on destroy.
 */
package com.example.administrator.zdxksf;

import android.app.ProgressDialog;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.wheel.widget.adapters.SignBackAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PromotersSignBack_Home extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout onclick;
    private LinearLayout onclickIs;
    RequestQueue requestQueue;
    private ImageView netImageView;
    private ProgressDialog progressDialog;
    private ListView Data_sign_back;
    private ImageView houtui;
    /**
     * The store fields default to "" and are replaced by the incoming extras; a key missing from
     * the extras gives null rather than "".
     */
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    /**
     * Resultjiami holds the token computed before the request and read later in getParams; Result
     * holds the decrypted reply that is parsed into rows.
     */
    String Resultjiami = "";
    String Result = "";
    private SignBackAdapter adapter;
    /**
     * Rows are appended here as the reply is parsed; the list is not cleared before filling.
     */
    private ArrayList<SignBack> SignBackDemo = new ArrayList<SignBack>();
    /**
     * Opened in onCreate before SignBack_Home_init runs, because both the token and the request
     * parameters read "uname" from it.
     */
    SharedPreferences sp = null;
    private TextView activity_product_home_storename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is inflated, so failures from here on are
        // reported.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_promoters_sign_back__home);
        activity_product_home_storename = (TextView) findViewById(R.id.activity_product_home_storename);
        sp = this.getSharedPreferences("userinfo", MODE_PRIVATE);
        onclickIs = (LinearLayout) findViewById(R.id.onclickIs);
        // This layout block starts hidden and nothing in this class shows it again.
        onclickIs.setVisibility(View.GONE);
        // If the activity was started without extras, getExtras returns null and the first
        // getString throws. The empty catch then leaves every store field at "".
        try {
            Bundle bundle = getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
        } catch (Exception e) {
        }
        //图片
        netImageView = (ImageView) this.findViewById(R.id.netImageView);
        activity_product_home_storename.setText(StoreName);
        onclick = (LinearLayout) this.findViewById(R.id.onclick);
        onclick.setOnClickListener(this);
        houtui = (ImageView) this.findViewById(R.id.houtui);
        houtui.setOnClickListener(this);


        // One request queue serves both the store image and the sign-back request.
        requestQueue = Volley.newRequestQueue(this);

        // The launcher icon serves as both the placeholder and the error image while StoreImage is
        // fetched through the bitmap cache.
        ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(netImageView, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        imageLoader.get(StoreImage, listener);
        // Shown here and only dismissed by hidePDialog, which every outcome of the data request
        // calls.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载图片...");
        progressDialog.show();
        Data_sign_back = (ListView) findViewById(R.id.data_sign_back);
        // The list view must be looked up before this call, because the response callback sets its
        // adapter.
        SignBack_Home_init();
    }

    /**
     * Builds the token, sends the sign-back request for StoreID and fills the list from the
     * decrypted reply. The request runs asynchronously, so the list stays empty until onResponse
     * runs.
     */
    private void SignBack_Home_init() {

        // Encrypted token from the user name and device id, sent as "Safety"
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData application = (GlobalData) getApplication();
            // The plain text is the user name followed directly by the device id, for example "u1"
            // and "123" give "u1123". A missing name gives "null123". If encryption throws,
            // Resultjiami keeps its previous value, which is "" on the first call.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A POST whose form body comes from getParams below; Volley delivers the reply and error
        // callbacks on the main thread.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ExampleApplication.weburl + "BasedInterface/GetSignBack", new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                try {
                    // If decryption fails, Result keeps its old value, which is "" at first. Then
                    // new JSONArray(Result) throws, and the catch below hides the dialog with no
                    // rows shown.
                    Result = DES_KEY.decryptDES(response, "CHANGEME");
                    Log.i("KSF002ADID", Result + "," + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Each element must carry every key read below, since getString throws on a
                    // missing key. That jumps to the catch: rows added before it stay in
                    // SignBackDemo, but no adapter is set.
                    JSONArray myJsonArray = new JSONArray(Result);
                    for (int i = 0; i < myJsonArray.length(); i++) {
                        JSONObject myjObject = myJsonArray.getJSONObject(i);
                        SignBack product = new SignBack();
                        product.setStoreID(myjObject.getString("StoreID"));
                        product.setStoreName(myjObject.getString("StoreName"));
                        product.setME004(myjObject.getString("ME004"));
                        product.setME005(myjObject.getString("ME005"));
                        product.setME007(myjObject.getString("ME007"));
                        product.setME035(myjObject.getString("ME035"));
                        product.setME028(myjObject.getString("ME028"));
                        product.setADID(myjObject.getString("ADID"));
                        Log.i("lcccKSF002", myjObject.getString("ADID"));
                        product.setIs_sign(myjObject.getString("Is_sign"));
                        Log.i("KSF002", myjObject.getString("Msg") + ",,11111" + myjObject.getString("_id"));
                        Log.i("llllll", myjObject.getString("Is_sign"));
                        // StateId and _id are both filled from the same "_id" value.
                        product.setStateId(myjObject.getString("_id"));
                        product.set_id(myjObject.getString("_id"));
                        SignBackDemo.add(product);
                    }
                    // The adapter and click listener are set only after the whole array has
                    // parsed.
                    adapter = new SignBackAdapter(PromotersSignBack_Home.this, SignBackDemo);
                    Data_sign_back.setAdapter(adapter);
                    Data_sign_back.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The clicked row is taken from the adapter, so position indexes
                            // SignBackDemo.
                            SignBack ksf = (SignBack) parent.getItemAtPosition(position);
                            Intent intent = new Intent(PromotersSignBack_Home.this, PromotersSignBack.class);

                            // The record screen gets the same store extras as the header button,
                            // plus this row's fields.
                            Bundle bundle = new Bundle();
                            //用Bundle携带数据
                            bundle.putString("StoreID", StoreID);
                            bundle.putString("StoreName", StoreName);
                            bundle.putString("StoreAdd", StoreAdd);
                            bundle.putString("State", State);
                            bundle.putString("StoreImage", StoreImage);
                            bundle.putString("That", That);
                            bundle.putString("PositionName", PositionName);
                            bundle.putString("ME004", ksf.getME004());
                            bundle.putString("ME005", ksf.getME005());
                            bundle.putString("ME007", ksf.getME007());
                            bundle.putString("ME035", ksf.getME035());
                            bundle.putString("ME028", ksf.getME028());
                            bundle.putString("ADID", ksf.getADID());
                            Log.i("lcccKSF002", ksf.getADID());
                            bundle.putString("Is_sign", ksf.getIs_sign());
                            bundle.putString("_id", ksf.get_id());
                            bundle.putString("StateId", ksf.getStateId());
                            Log.i("Is_sign", ksf.get_id() + ",2," + ksf.get_id() + "," + ksf.getStateId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // The adapter was just created over the complete list, so this refresh draws
                    // the rows already there.
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", error.getMessage(), error);
                hidePDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body carries the token under "Safety", IsEncryption set to "1", the user
                // name as MF001, the store id as StroId and the raw device id as OnlySign.
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                GlobalData application = (GlobalData) getApplication();
                map.put("MF001", sp.getString("uname", null));
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                map.put("StroId", StoreID);
                map.put("OnlySign", TelephonyMgr.getDeviceId());
                Log.i("ssssss", sp.getString("uname", null) + "," + StoreID + "," + TelephonyMgr.getDeviceId());
                return map;
            }
        };
        // Queued here; the activity's progress dialog stays up until one of the callbacks above
        // runs.
        requestQueue.add(stringRequest);


    }

    @Override
    public void onClick(View v) {
        // Both buttons forward the same seven store extras; only the target screen differs.
        switch (v.getId()) {
            // Opens the record screen for the store with no row fields, unlike a list item click.
            case R.id.onclick:
                Intent intent = new Intent(PromotersSignBack_Home.this, PromotersSignBack.class);
                Bundle bundle = new Bundle();
                //用Bundle携带数据
                bundle.putString("StoreID", StoreID);
                bundle.putString("StoreName", StoreName);
                bundle.putString("StoreAdd", StoreAdd);
                bundle.putString("State", State);
                bundle.putString("StoreImage", StoreImage);
                bundle.putString("That", That);
                bundle.putString("PositionName", PositionName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Goes to the job list with the store extras instead of finishing this activity.
            case R.id.houtui:
                Intent intentH = new Intent(PromotersSignBack_Home.this, JobListing.class);
                Bundle bundleH = new Bundle();
                //用Bundle携带数据
                bundleH.putString("StoreID", StoreID);
                bundleH.putString("StoreName", StoreName);
                bundleH.putString("StoreAdd", StoreAdd);
                bundleH.putString("State", State);
                bundleH.putString("StoreImage", StoreImage);
                bundleH.putString("That", That);
                bundleH.putString("PositionName", PositionName);
                intentH.putExtras(bundleH);
                startActivity(intentH);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled. It opens the job list with the
        // store extras and returns true, so the default back handling, which would finish this
        // activity, does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent(PromotersSignBack_Home.this, JobListing.class);
            Bundle bundle = new Bundle();
            //用Bundle携带数据
            bundle.putString("StoreID", StoreID);
            bundle.putString("StoreName", StoreName);
            bundle.putString("StoreAdd", StoreAdd);
            bundle.putString("State", State);
            bundle.putString("StoreImage", StoreImage);
            bundle.putString("That", That);
            bundle.putString("PositionName", PositionName);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Setting the field to null makes later calls do nothing, so success, parse error, network
     * error and onDestroy can all call it safely in any order.
     */
    public void hidePDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open when the activity goes away, for example when it
        // is destroyed before the request finishes.
        hidePDialog();
    }
}
