/*
 * Loads one saved sign-back record from the server, lets the user edit it, and posts the edited
 * record back. onCreate reads the store and record keys from the launching Intent, wires two text
 * watchers, and picks which tasting-count row to show from ME028. It then calls
 * SignBack_Home_init, which sends a Volley POST, decrypts the reply and fills the fields and the
 * gift and sales lists. The confirm handler rebuilds the gift and sale strings from the list rows,
 * pairing each row by index with Giftsdeom and Salesdeom. It sends everything with
 * AsyncHttpClient, then returns to Promote_Data_Home with the same store extras that the back
 * image and the back key pass.
 */
package com.example.administrator.zdxksf.wheel.widget.Promote_Data;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.Gifts;
import com.example.administrator.zdxksf.wheel.widget.Model.Sales;
import com.example.administrator.zdxksf.wheel.widget.adapters.GiftsAdapter;
import com.example.administrator.zdxksf.wheel.widget.adapters.SalesAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener, so onClick separates the back image and the confirm button by
 * view id.
 */
public class PromotersSignBack_Data extends AppCompatActivity implements View.OnClickListener{
    /**
     * Set from the Intent extra "Is_edit"; the value "1" hides the confirm button, which leaves
     * the screen read-only for submission. It must be present, because onCreate calls equals on
     * it.
     */
    private String Is_edit;
    /**
     * 回退按钮
     */
    private ImageView houtui;
    /**
     * 品牌
     */
    private TextView signbackpinpai;
    /**
     * Usage quantity, loaded from "UseThenumber" and sent back under the same key; its integer
     * value times six is the cap on the tasting count in YSC mode.
     */
    private EditText shuliang;
    /**
     * 影响人数
     */
    private EditText influence_workers;
    /**
     * 有数字人数
     */
    private EditText numberpeople;
    /**
     * 无数字填写人数
     */
    private EditText fill_in_the_number_of;
    /**
     * 后尝试人数
     */
    private EditText after_people_number;
    /**
     * 推进度
     */
    private EditText purchase_degrees;
    /**
     * 参与码
     */
    private EditText codeParticipation;
    /**
     * 赠品list显示
     */
    private ListView data_gifts;
    /**
     * Gift rows parsed from the record's "GiftsName"; confirm reads the name and norms of entry i
     * for list child i, so order must match the adapter's order.
     */
    private ArrayList<Gifts> Giftsdeom = new ArrayList<Gifts>();
    /**
     * Rebuilt for each parsed record over the same Giftsdeom list.
     */
    private GiftsAdapter adapter;
    //有数字人数
    private LinearLayout yesnumberlinear;
    //无数字填写人数
    private LinearLayout nonumberliear;
    /**
     * Sales list; its child rows supply the edited quantity and amount on confirm.
     */
    private ListView data_sales;
    /**
     * Sales rows parsed from "SalesName"; name and code of entry j are paired with list child j on
     * confirm.
     */
    private ArrayList<Sales> Salesdeom = new ArrayList<Sales>();
    /**
     * Recreated per parsed record, like adapter.
     */
    private SalesAdapter Salesadapter;
    /**
     * 确认修改按钮
     */
    private Button confirm_the_change;
    /**
     * 原页面跳转所需要的参数
     */
    private String StoreID;
    /**
     * These store extras are read once in onCreate and forwarded unchanged whenever the screen
     * returns to Promote_Data_Home.
     */
    private String StoreName;
    private String StoreAdd;
    private String State;
    private String StoreImage;
    private String That;
    private String PositionName;
    private String CruiseShop;
    /**
     * 查询人员加密传输
     */
    private String Resultjiami =  "";
    /**
     * 签到状态
     */
    private int Is_sign = 0;
    /**
     * Intent extra; when it contains "YSC" the yesnumberlinear row is shown and the six-times cap
     * applies, otherwise the nonumberliear row is shown. It must be non-null, since onCreate calls
     * contains on it.
     */
    private String ME028;
    /**
     * Starts as the "FID" extra and is replaced by the loaded record's "_id"; confirm sends it as
     * "_id".
     */
    private String FID = "";
    /**
     * Record key from the Intent, sent as "Yid" in both the query and the submit.
     */
    private String Yid;
    /**
     * Decrypted reply text; if decryption throws, it keeps its earlier value, and parsing "" as a
     * JSONArray throws a JSONException that is caught, so the fields stay blank.
     */
    String Result = "";
    /**
     * "usershop" preferences; confirm sends its "CruiseShop" entry, not the CruiseShop extra.
     */
    SharedPreferences spShop = null;
    /**
     * Raw "BrandName" of the last parsed record, sent unchanged on confirm, while signbackpinpai
     * shows only the first field of each brand entry.
     */
    private String BreandName = "";
    /**
     * 查询人员名
     */
    SharedPreferences sp = null;
    /**
     * Order matters here: the extras must be read before the ME028 and Is_edit checks, and the
     * request queue must exist before SignBack_Home_init queues its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoters_sign_back__data);
        requestQueue = Volley.newRequestQueue(this);
        yesnumberlinear = (LinearLayout)findViewById(R.id.yesnumberlinear);
        sp = getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        spShop = getSharedPreferences("usershop",Context.MODE_PRIVATE);
        nonumberliear = (LinearLayout)findViewById(R.id.nonumberliear);
        // Both count rows start hidden; exactly one is made visible below, and which one is
        // visible later decides which field is sent as "TryTheNumber".
        nonumberliear.setVisibility(View.GONE);
        yesnumberlinear.setVisibility(View.GONE);
        houtui = (ImageView)findViewById(R.id.houtui);
        fill_in_the_number_of = (EditText)findViewById(R.id.fill_in_the_number_of);
        signbackpinpai = (TextView) findViewById(R.id.signbackpinpai);
        influence_workers = (EditText)findViewById(R.id.influence_workers);
        numberpeople = (EditText)findViewById(R.id.numberpeople);
        after_people_number = (EditText)findViewById(R.id.after_people_number);
        purchase_degrees = (EditText)findViewById(R.id.purchase_degrees);
        // Read-only, because its value is only computed by the after_people_number watcher or
        // loaded from "PromoteTPD".
        purchase_degrees.setFocusable(false);
        purchase_degrees.setEnabled(false);
        data_gifts = (ListView)findViewById(R.id.data_gifts);
        data_sales = (ListView)findViewById(R.id.data_sales);
        codeParticipation = (EditText)findViewById(R.id.codeParticipation);
        shuliang = (EditText)findViewById(R.id.shuliang);
        confirm_the_change = (Button)findViewById(R.id.confirm_the_change);
        confirm_the_change.setOnClickListener(this);
        houtui.setOnClickListener(this);
        // Any exception while reading extras is swallowed, so fields after the failing line stay
        // null.
        try {
            Bundle bundle = this.getIntent().getExtras();
            Yid = bundle.getString("Yid");
            Log.i("nnnnnnn",Yid);
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            Is_edit  = bundle.getString("Is_edit");
            ME028 = bundle.getString("ME028");
            Log.i("ME0282017522",ME028);
            FID = bundle.getString("FID");
            Log.i("Is_sign", Is_sign+","+FID+",,,,yyyy,,,"+Yid);
        } catch (Exception e) {

        }
        /**
         * 判断有无数字人数
         */
        numberpeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty text is skipped, so clearing the field here does not trigger the check
                    // again.
                    if(!editable.toString().equals("")&& editable.toString() != null && editable.toString() != ""){
                        // Example: shuliang "5" gives ss 30, and typing 31 under a YSC code shows
                        // "cannot exceed 30" and clears the field. A non-numeric shuliang throws
                        // NumberFormatException, which is caught, so no cap is applied.
                        int fiftystart = Integer.parseInt(shuliang.getText().toString());
                        int fiftyend = Integer.parseInt(editable.toString());
                        int ss = fiftystart*6;
                        if(fiftyend>ss && ME028.contains("YSC")){
                            Log.i("ME0282017","YSC");
                            Toast.makeText(PromotersSignBack_Data.this,"数值不能大于"+ (ss)+",请重新填写",Toast.LENGTH_SHORT).show();
                            numberpeople.setText("");
                        }
                    }

                }catch (Exception e){

                }
            }
        });
        /**
         * 清空百分比结果
         */
        after_people_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if(!editable.toString().equals("")&& editable.toString() != null && editable.toString() != ""){
                        // the shown tasting count, as the confirm sends it: numberpeople, or fill_in_the_number_of without YSC
                        int fiftystart = Integer.parseInt((yesnumberlinear.getVisibility() == View.VISIBLE ? numberpeople : fill_in_the_number_of).getText().toString());
                        int fiftyend = Integer.parseInt(editable.toString());
                        // Example: tasting 3 and after 1 gives 33.33, the cast to int makes 33,
                        // and Math.round leaves 33. A tasting count of 0 gives Infinity or NaN,
                        // and the cast turns these into Integer.MAX_VALUE or 0.
                        double d = Double.parseDouble(""+fiftyend)/Double.parseDouble(""+fiftystart)*100;
                        int Hundred = (int)d;
                        after_people_number.setId(fiftyend);
                        int xz = Math.round(Hundred);
                        purchase_degrees.setText(""+xz);
                        // When the after-tasting count exceeds the tasting count, both fields are
                        // cleared after the percentage was set; the cleared text is empty, so this
                        // watcher then does nothing.
                        if (fiftyend>fiftystart){
                            after_people_number.setText("");
                            purchase_degrees.setText("");
                            Toast.makeText(PromotersSignBack_Data.this,"不能大于试吃人数",Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){

                }
            }
        });

        // Uses the ME028 rule: "YSC" shows the capped count row, anything else shows the
        // free-entry row.
        if (ME028.contains("YSC")){
            Log.i("ME0282017","YSC");
            yesnumberlinear.setVisibility(View.VISIBLE);
        }else{
            Log.i("ME0282017","WSC");
            nonumberliear.setVisibility(View.VISIBLE);
        }
        if (Is_edit.equals("1")) {
            confirm_the_change.setVisibility(View.GONE);
        }
        // Queued last, so the watchers are already attached when the loaded values are written
        // into the fields.
        SignBack_Home_init();

    }

    /**
     * 查询签退信息
     */
    RequestQueue requestQueue;
    /**
     * Queries the record for Yid and writes its values into the views when the reply arrives.
     */
    private void SignBack_Home_init() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData app = (GlobalData) getApplication();
            // The Safety token is the DES encryption of username plus device id; if this throws,
            // Resultjiami keeps its previous value and the request is still sent.
            Resultjiami = DES_KEY.encryptDES(app.getUsername() + TelephonyMgr.getDeviceId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Volley delivers the listener callbacks on the main thread, which is why the response
        // handler can set views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ExampleApplication.weburl + "BasedInterface/GetQuerySignBack",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response.toString(), "CHANGEME");
                            Log.i("KSF00211112017",Result+","+(response.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each array element overwrites the same views and fields, so with
                            // several elements the last one is what the screen shows and what FID
                            // holds.
                            JSONArray myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    BreandName = myjObject.getString("BrandName");
                                    String DemoTase = "";
                                    try {
                                        // Example: "A,1;B,2" becomes "A,B,", which keeps the first
                                        // comma field of each semicolon entry and leaves a
                                        // trailing comma.
                                        if(!myjObject.getString("BrandName").equals("")){
                                            String brandNames = myjObject.getString("BrandName");
                                            String brands[] = brandNames.split(";");
                                            for(int j1 = 0;j1<brands.length;j1++){
                                                String cc[] = brands[j1].split(",");
                                                DemoTase+=cc[0]+",";
                                            }
                                        }
                                    }catch (Exception e){

                                    }
                                    signbackpinpai.setText(DemoTase);
                                    Log.i("signbackpinpai",myjObject.getString("BrandName"));
                                    shuliang.setText(myjObject.getString("UseThenumber"));
                                    // The same value fills both count fields, so whichever row is
                                    // visible shows it.
                                    numberpeople.setText(myjObject.getString("TryTheNumber"));
                                    fill_in_the_number_of.setText(myjObject.getString("TryTheNumber"));
                                    after_people_number.setText(myjObject.getString("TryToEatFp"));
                                    purchase_degrees.setText(myjObject.getString("PromoteTPD"));
                                    codeParticipation.setText(myjObject.getString("CodeParticipation"));
                                    influence_workers.setText(myjObject.getString("InfluenceNum"));
                                    FID = myjObject.getString("_id");
                                    Log.i("codeParticipation",myjObject.getString("CodeParticipation"));
                                    try {
                                        // Each semicolon entry is name,norms,full,bundle,total,
                                        // and a count of "0" is shown blank. Example:
                                        // "Cup,500ml,0,2,10" gives full "", bundle "2", total
                                        // "10". A short entry throws inside this try, which keeps
                                        // the gifts already added and skips the rest.
                                        String zengpin = myjObject.getString("GiftsName");
                                        if(!zengpin.equals("")){
                                            Log.i("GiftsName2017",zengpin);
                                            String zengpi[] = zengpin.split(";");
                                            Giftsdeom.clear();
                                            for (int j = 0;j<zengpi.length;j++) {
                                                String me0351[] = zengpi[j].split(",");
                                                Gifts gifts = new Gifts();
                                                gifts.setName(me0351[0]);
                                                gifts.setNorms(me0351[1]);

                                                if (me0351[2].equals("0")) {
                                                    gifts.setFull_Number("");
                                                }else {
                                                    gifts.setFull_Number(me0351[2]);
                                                }
                                                if (me0351[3].equals("0")) {
                                                    gifts.setBundle_nulber("");
                                                }else {
                                                    gifts.setBundle_nulber(me0351[3]);

                                                }
                                                if (me0351[4].equals("0")) {
                                                    gifts.setTotal_number("");
                                                }else {
                                                    gifts.setTotal_number(me0351[4]);

                                                }
                                                Giftsdeom.add(gifts);

                                            }
                                        }
                                    }catch (Exception e){

                                    }

                                    // Each semicolon entry is name,code,number,norms,unit price;
                                    // the list is cleared only when the field is non-empty.
                                    String sale = myjObject.getString("SalesName");
                                    if(!sale.equals("")){
                                        Log.i("GiftsName2017",sale);
                                        String sal[] = sale.split(";");
                                        Salesdeom.clear();
                                        for (int m = 0;m<sal.length;m++){
                                            String m007[] = sal[m].split(",");
                                            Sales sales = new Sales();
                                            sales.setName(m007[0]);
                                            sales.setCode(m007[1]);
                                            sales.setNumber(m007[2]);
                                            sales.setNorms(m007[3]);
                                            sales.setTheUnitPrice(m007[4]);
                                            Salesdeom.add(sales);

                                        }
                                    }


                                    // New adapters are bound for every parsed record, after both
                                    // lists are refilled.
                                    adapter = new GiftsAdapter(PromotersSignBack_Data.this, Giftsdeom);
                                    data_gifts.setAdapter(adapter);
                                    ListViewAuto.fixListViewHeight(data_gifts,0);
                                    adapter.notifyDataSetChanged();
                                    Salesadapter = new SalesAdapter(PromotersSignBack_Data.this,Salesdeom);
                                    data_sales.setAdapter(Salesadapter);
                                    ListViewAuto.fixListViewHeight(data_sales,0);
                                    Salesadapter.notifyDataSetChanged();


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed query is only logged, and the fields stay as onCreate left
                        // them.
                        Log.e("", error.getMessage(), error);

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);//参数转加密
                map.put("IsEncryption", "1");
                map.put("MF001", sp.getString("uname",null) );
                map.put("_id", "0");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                map.put("Yid", Yid);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Compares the touch point with the EditText's window rectangle using strict bounds. Example:
     * left 100 and width 200 give an inside range of 100 < x < 300, so x = 100 counts as outside
     * and hides the keyboard. A non-EditText focus returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
    /**
     * button点击事件
     * @param view
     */
    StringBuilder  SalesSB;
    /**
     * giftsSB and SalesSB are rebuilt from scratch on each confirm.
     */
    StringBuffer giftsSB;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.houtui:
                Intent intent = new Intent(this,Promote_Data_Home.class);
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID", StoreID);
                bundlei.putString("StoreName", StoreName);
                bundlei.putString("StoreAdd", StoreAdd);
                bundlei.putString("State", State);
                bundlei.putString("StoreImage", StoreImage);
                bundlei.putString("That", That);
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop", CruiseShop);
                intent.putExtras(bundlei);
                startActivity(intent);
                break;
            case R.id.confirm_the_change:
                 giftsSB = new StringBuffer();
                    // Walks only the row views the list currently holds, pairing child i with
                    // Giftsdeom entry i, so the edited counts come from the row widgets while the
                    // name and norms come from the model.
                    for (int i = 0;i<data_gifts.getChildCount();i++){
                    LinearLayout layout = (LinearLayout) data_gifts.getChildAt(i);
                    EditText et = (EditText)layout.findViewById(R.id.full_number);
                    EditText bundle_number = (EditText)layout.findViewById(R.id.bundle_number);
                    EditText total_number = (EditText)layout.findViewById(R.id.total_number);
                    String name = Giftsdeom.get(i).getName();
                    String norms = Giftsdeom.get(i).getNorms();
                    // Example: an edited row gives "Cup,500ml,,2,10;", where a blank field stays
                    // empty between its commas.
                    giftsSB.append(name+","+norms+","+et.getText().toString()+","+bundle_number.getText().toString()+","+total_number.getText().toString()+";");
                }
                Log.i("cccccccc2019",giftsSB.toString());
                /**
                 * 销售品
                 */
                SalesSB = new StringBuilder();
                for (int j = 0;j<data_sales.getChildCount();j++){
                    LinearLayout layout = (LinearLayout) data_sales.getChildAt(j);
                    EditText et = (EditText)layout.findViewById(R.id.salesnumber);
                    EditText money = (EditText)layout.findViewById(R.id.salesmoney);
                    String name1 = Salesdeom.get(j).getName();
                    String code1 = Salesdeom.get(j).getCode();
                    // Each entry is name,code,quantity,amount; the loaded norms and unit price are
                    // not sent back.
                    SalesSB.append(name1+","+code1+","+et.getText().toString()+","+money.getText().toString()+";");
                }

                try {
                    GlobalData app = (GlobalData) getApplication();
                    TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    // The token is recomputed here, so the submit does not depend on the query
                    // having succeeded.
                    Resultjiami = DES_KEY.encryptDES(app.getUsername() + TelephonyMgr.getDeviceId(), "CHANGEME");
                    RequestParams params = new RequestParams();//post请求

                    params.put("OnlySign", TelephonyMgr.getDeviceId());
                    Log.i("20170512",String.valueOf(TelephonyMgr.getDeviceId()));
                    params.put("Safety", Resultjiami );

                    params.put("UserName", app.getUsername() );
                    Log.i("20170512",app.getUsername() );

                    params.put("StroId", StoreID);
                    Log.i("20170512",StoreID);
                    // Sends the raw loaded brand string, not the shortened text shown in
                    // signbackpinpai.
                    params.put("BrandName", BreandName);
                    Log.i("20170512",signbackpinpai.getText().toString());

                    params.put("UseThenumber", shuliang.getText().toString());
                    Log.i("20170512",shuliang.getText().toString());

                    // Picks the field from the visible row, with the same rule the
                    // after_people_number watcher uses.
                    if(yesnumberlinear.getVisibility() == View.VISIBLE){
                        params.put("TryTheNumber", numberpeople.getText().toString());
                    }else{
                        params.put("TryTheNumber", fill_in_the_number_of.getText().toString());
                    }
                    Log.i("20170512",numberpeople.getText().toString());
                    params.put("TryToEatFp", after_people_number.getText().toString());
                    Log.i("20170512",after_people_number.getText().toString());

                    params.put("PromoteTPD", purchase_degrees.getText().toString());
                    Log.i("20170512",purchase_degrees.getText().toString());

                    params.put("GiftsName", giftsSB.toString());
                    Log.i("20170512",giftsSB.toString());

                    params.put("SalesName", SalesSB.toString());
                    Log.i("20170512",SalesSB.toString());

                    params.put("CodeParticipation", codeParticipation.getText().toString());
                    params.put("InfluenceNum", influence_workers.getText().toString());
                    Log.i("20170512",codeParticipation.getText().toString());
                    Log.i("20170512",influence_workers.getText().toString());
                    String fffid = "";
                    try{
                        fffid = FID;
                    }catch (Exception e){

                    }
                    // Sends the record's "_id" from the load, or the "FID" extra if no record was
                    // parsed.
                    params.put("_id", fffid);

                    params.put("Yid", Yid);
                    Log.i("20170512",Yid);

                    params.put("CruiseShop", spShop.getString("CruiseShop",null));
                    Log.i("20170512",CruiseShop);
                    Log.i("20170512",spShop.getString("CruiseShop",null));

                    String url = ExampleApplication.weburl + "BasedInterface/SignBackPost";
                    AsyncHttpClient client = new AsyncHttpClient();
                    // On success it shows a confirmation and returns to Promote_Data_Home with the
                    // store extras. On failure it shows the server's text and stays on this
                    // screen.
                    client.post(url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, String result) {
                            Toast.makeText(PromotersSignBack_Data.this,"确认成功!",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PromotersSignBack_Data.this,Promote_Data_Home.class);
                            Bundle bundlei = new Bundle();
                            bundlei.putString("StoreID", StoreID);
                            bundlei.putString("StoreName", StoreName);
                            bundlei.putString("StoreAdd", StoreAdd);
                            bundlei.putString("State", State);
                            bundlei.putString("StoreImage", StoreImage);
                            bundlei.putString("That", That);
                            bundlei.putString("PositionName", PositionName);
                            bundlei.putString("CruiseShop", CruiseShop);
                            intent.putExtras(bundlei);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(Throwable e, String data) {
                            Log.i("cccccccccc",String.valueOf(data));
                            Toast.makeText(PromotersSignBack_Data.this,"确认失败!"+data,Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
    /**
     *捕捉返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this,Promote_Data_Home.class);
            Bundle bundlei = new Bundle();
            bundlei.putString("StoreID", StoreID);
            bundlei.putString("StoreName", StoreName);
            bundlei.putString("StoreAdd", StoreAdd);
            bundlei.putString("State", State);
            bundlei.putString("StoreImage", StoreImage);
            bundlei.putString("That", That);
            bundlei.putString("PositionName", PositionName);
            bundlei.putString("CruiseShop", CruiseShop);
            intent.putExtras(bundlei);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
