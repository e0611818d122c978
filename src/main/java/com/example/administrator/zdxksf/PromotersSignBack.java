/*
 * Runs a promoter's sign-back form for one store. It reads store, brand, gift and trial-sale data
 * from the launching Intent and turns the semicolon- and comma-encoded strings into rows for two
 * ListViews. Two text watchers keep a purchase percentage in step and cap the trial headcount.
 * Submitting checks the required inputs, reads the row values back out of the visible list
 * children, and posts everything with a DES token built from the user name and device ID. When
 * Is_sign is 1 the submit button is hidden and SignBack_Home_init reloads the saved record into
 * the same views. Every exit path opens PromotersSignBack_Home with the same seven store extras.
 */
package com.example.administrator.zdxksf;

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
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Gifts;
import com.example.administrator.zdxksf.wheel.widget.Model.Sales;
import com.example.administrator.zdxksf.wheel.widget.adapters.GiftsAdapter;
import com.example.administrator.zdxksf.wheel.widget.adapters.SalesAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotersSignBack extends AppCompatActivity implements View.OnClickListener {
    private TextView signbackpinpai;
    private EditText shuliang, after_people_number, purchase_degrees, codeParticipation_sin,
            influence_workers, numberpeople, fill_in_the_number_of;
    /**
     * Rebuilt on each submit tap, with one "name,norms,full,bundle,total;" segment per visible
     * gift row.
     */
    StringBuffer giftsSB;
    /**
     * Rebuilt on each submit tap, with one "name,code,number,money;" segment per visible sales
     * row.
     */
    StringBuilder SalesSB;

    private ListView data_gifts, data_sales;
    private Button singback;
    private ImageView houtui;

    private GiftsAdapter adapter;

    /**
     * Row i of data_gifts is paired with Giftsdeom.get(i) on submit, so this list's order must
     * match the adapter's order.
     */
    private ArrayList<Gifts> Giftsdeom = new ArrayList<Gifts>();

    private SalesAdapter Salesadapter;
    /**
     * Holds the trial-sale rows; on submit, index i is paired with child row i of data_sales, just
     * as for the gifts.
     */
    private ArrayList<Sales> Salesdeom = new ArrayList<Sales>();

    /**
     * At most one of these becomes visible, depending on whether ME028 contains YSC or WSC; if it
     * contains neither, both stay hidden.
     */
    private LinearLayout nonumberliear, yesnumberlinear;
    /**
     * Holds DES(uname + device ID); it is sent as "Safety" by both the submit post and the record
     * query.
     */
    private String Resultjiami = "";
    private String _id;
    /**
     * Stays 0 if the extra is missing or unparsable; 1 switches the screen to the
     * reload-saved-record mode.
     */
    private int Is_sign = 0;
    /**
     * Holds the decrypted query response; it keeps its earlier value ("" at first) if decryption
     * throws.
     */
    String Result = "";


    /**
     * Raw encoded strings passed in the Intent extras and split apart below; ME028's contents
     * decide between the YSC and WSC input layouts.
     */
    private String ME004;
    private String ME005;//负责品牌
    private String ME007;//试销量
    private String ME028;
    private String ME035;


    private String StoreID;//店铺ＩＤ
    private String StoreName;//店铺名称
    private String StoreAdd;//店铺地址
    private String State;//状态
    private String StoreImage;//店铺头像
    private String That;
    private String PositionName;//地区名称

    SharedPreferences sp = null;
    /**
     * 1 means every required input was filled; any empty required field sets it to 0 and blocks
     * the post. It is reset on each tap.
     */
    private int StateIs = 1;
    private String ADID = "";
    /**
     * Created only in SignBack_Home_init, which is why onDestroy checks it for null.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_promoters_sign_back);
        // The "uname" entry here feeds the token, UserName and MF001.
        sp = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        signbackpinpai = (TextView) this.findViewById(R.id.signbackpinpai);
        fill_in_the_number_of = (EditText) this.findViewById(R.id.fill_in_the_number_of);

        nonumberliear = (LinearLayout) this.findViewById(R.id.nonumberliear);
        yesnumberlinear = (LinearLayout) this.findViewById(R.id.yesnumberlinear);

        influence_workers = (EditText) findViewById(R.id.influence_workers);

        // Both layouts start hidden; the ME028 check further down reveals one of them.
        nonumberliear.setVisibility(View.GONE);
        yesnumberlinear.setVisibility(View.GONE);
        influence_workers = (EditText) this.findViewById(R.id.influence_workers);
        numberpeople = (EditText) this.findViewById(R.id.numberpeople);

        after_people_number = (EditText) this.findViewById(R.id.after_people_number);
        purchase_degrees = (EditText) this.findViewById(R.id.purchase_degrees);
        codeParticipation_sin = (EditText) this.findViewById(R.id.codeParticipation_sin);

        // The percentage is never typed by the user: it is filled only by the after_people_number
        // watcher or by the reloaded record.
        purchase_degrees.setFocusable(false);
        purchase_degrees.setEnabled(false);

        //下面list
        data_gifts = (ListView) this.findViewById(R.id.data_gifts);
        data_sales = (ListView) this.findViewById(R.id.data_sales);

        //单词签返
        singback = (Button) this.findViewById(R.id.singback);
        //盒数
        shuliang = (EditText) this.findViewById(R.id.shuliang);
        //后退
        houtui = (ImageView) this.findViewById(R.id.houtui);

        //监听注册
        singback.setOnClickListener(this);
        houtui.setOnClickListener(this);
        // Derives the percentage as after_people_number / numberpeople × 100, rounded. For
        // example, 7 out of 20 gives 35.0, shown as "35%". A count larger than numberpeople clears
        // both fields.
        after_people_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text takes the else branch, so clearing the field also clears the
                    // percentage.
                    if (!s.toString().equals("") && s.toString() != null && s.toString() != "") {
                        // An empty or non-numeric numberpeople makes parseInt throw; the empty
                        // catch then leaves the percentage unchanged.
                        int fenzhi = Integer.parseInt(numberpeople.getText().toString());
                        int fenmu = Integer.parseInt(s.toString());
                        Log.i("eeeeeeeeeeee", fenzhi + "," + fenmu);
                        // With numberpeople at 0, a zero count gives NaN, which the int cast turns
                        // into "0%". A positive count gives Infinity and is then cleared by the
                        // fenmu > fenzhi branch.
                        double d = Double.parseDouble(fenmu + "") / Double.parseDouble(fenzhi + "") * 100;
                        after_people_number.setTag(fenmu);
                        int percent = (int) Math.rint(d);
                        purchase_degrees.setText(percent + "%");
                        if (fenmu > fenzhi) {
                            // Setting "" re-enters this watcher with empty text, and that pass
                            // clears the percentage.
                            after_people_number.setText("");
                            purchase_degrees.setText("");
                        }
                    } else {
                        purchase_degrees.setText("");
                    }
                } catch (Exception e) {
                }
            }
        });

        // Caps the trial headcount at six per box. For example, shuliang 3 allows at most 18, so
        // entering 20 shows a toast and clears the field. If shuliang is empty, parseInt throws
        // and no cap is applied.
        numberpeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!s.toString().equals("") && s.toString() != null && s.toString() != "") {
                        //盒数
                        int ShuLiang = Integer.parseInt(shuliang.getText().toString());
                        //体验人数
                        int TiYan = Integer.parseInt(s.toString());
                        int teglv = ShuLiang * 6;
                        if (TiYan > teglv) {
                            Toast.makeText(PromotersSignBack.this, "数值不能大于" + teglv + ",请重新填写",
                                    Toast.LENGTH_SHORT).show();
                            numberpeople.setText("");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Any exception in this block skips every later assignment, so the remaining fields keep
        // their defaults (null, "" for ADID, 0 for Is_sign).
        try {
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");

            PositionName = bundle.getString("PositionName");
            ME004 = bundle.getString("ME004");
            ME005 = bundle.getString("ME005");
            Log.i("ME005", ME005);
            ME007 = bundle.getString("ME007");
            ME035 = bundle.getString("ME035");
            ME028 = bundle.getString("ME028");
            ADID = bundle.getString("ADID");
            Log.i("lcccKSF002", ADID);
            Log.i("ME0282017", ME028.toString().split("|")[2]);
            // Is_sign arrives as a string extra and is parsed here.
            Is_sign = Integer.parseInt(bundle.getString("Is_sign"));
            _id = bundle.getString("_id");
            Log.i("Is_sign", Is_sign + "," + _id);
            Log.i("ME035", ME035);
        } catch (Exception e) {
        }
        String[] me028 = ME028.toString().split("|");

        for (int i = 0; i < me028.length; i++) {
            Log.i("ME0282017", me028[i] + "," + i);
        }
        // YSC is tested first, so a value containing both markers shows only the yes layout.
        if (ME028.contains("YSC")) {
            Log.i("ME0282017", "YSC");
            yesnumberlinear.setVisibility(View.VISIBLE);
        } else if (ME028.contains("WSC")) {
            Log.i("ME0282017", "WSC");
            nonumberliear.setVisibility(View.VISIBLE);
        }
        // Builds the brand label from the first comma field of each ";" entry, each followed by a
        // comma. For example, "A,x;B,y" becomes "A,B,".
        String ME005z = "";
        //1,品牌名称
        String[] pName = ME005.split(";");
        Log.i("me0000052019", ME005);
        for (int i = 0; i < pName.length; i++) {
            String[] me05 = pName[i].split(",");
            ME005z = ME005z + me05[0] + ",";
        }
        //导购品牌
        try {
            // Each gift entry needs five comma fields, and "0" is shown as empty. For example,
            // "Cup,500ml,0,2,2" gives full "", bundle "2", total "2". A shorter entry throws, and
            // the catch ends the loop while keeping the rows already added.
            String[] pME035 = ME035.split(";");
            Log.i("lksdjflskdjf2019", ME035);
            for (int i = 0; i < pME035.length; i++) {
                String[] me035 = pME035[i].split(",");
                Gifts gifts = new Gifts();
                gifts.setName(me035[0]);
                gifts.setNorms(me035[1]);
                if (me035[2].equals("0")) {
                    gifts.setFull_Number("");
                } else {
                    gifts.setFull_Number(me035[2]);
                }
                if (me035[3].equals("0")) {
                    gifts.setBundle_nulber("");
                } else {
                    gifts.setBundle_nulber(me035[3]);
                }
                if (me035[4].equals("0")) {
                    gifts.setTotal_number("");
                } else {
                    gifts.setTotal_number(me035[4]);
                }
                Giftsdeom.add(gifts);
            }
        } catch (Exception e) {

        }
        //试销
        try {
            // Each sales entry gives name, code and unit price; number and norms start empty for
            // the user to fill in.
            String[] pME007 = ME007.split(";");
            Log.i("ME0072017", ME007);
            for (int j = 0; j < pME007.length; j++) {
                String[] m007 = pME007[j].split(",");
                Sales sales = new Sales();
                sales.setName(m007[0]);
                sales.setCode(m007[1]);
                sales.setTheUnitPrice(m007[2]);
                sales.setNumber("");
                sales.setNorms("");
                Salesdeom.add(sales);
            }
        } catch (Exception e) {

        }

        signbackpinpai.setText(ME005z);
        // In reload mode the user cannot submit, and the async query later replaces both lists
        // with the saved rows.
        if (Is_sign == 1) {
            singback.setVisibility(View.GONE);
            SignBack_Home_init();
        } else {
            singback.setVisibility(View.VISIBLE);
        }


        // The height fix is called after setAdapter so that it runs against the rows just bound.
        adapter = new GiftsAdapter(PromotersSignBack.this,
                Giftsdeom);
        data_gifts.setAdapter(adapter);
        ListViewAuto.fixListViewHeight(data_gifts, 0);
        adapter.notifyDataSetChanged();

        //销售适配器
        Salesadapter = new SalesAdapter(PromotersSignBack.this,
                Salesdeom);
        data_sales.setAdapter(Salesadapter);
        ListViewAuto.fixListViewHeight(data_sales, 0);
        Salesadapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.singback:
                StateIs = 1;
                // Required fields depend on the third "|"-separated segment of ME028. YSC requires
                // shuliang and after_people_number; WSC requires fill_in_the_number_of.
                if (ME028.toString().split("\\|")[2].equals("YSC")) {
                    if (shuliang.getText().toString().equals("") || shuliang.getText().toString() == null || shuliang.getText().toString() == "") {
                        StateIs = 0;
                    }
                    if (after_people_number.getText().toString().equals("") || after_people_number.getText().toString() == null || after_people_number.getText().toString() == "") {
                        StateIs = 0;
                    }
                } else if (ME028.toString().split("\\|")[2].equals("WSC")) {
                    if (fill_in_the_number_of.getText().toString().equals("") || fill_in_the_number_of.getText().toString() == null || fill_in_the_number_of.getText().toString() == "") {
                        StateIs = 0;
                    }
                }
                giftsSB = new StringBuffer();
                // Reads the rows from child views, so child i pairs with Giftsdeom.get(i) only
                // while the list's first visible row is item 0.
                for (int i = 0; i < data_gifts.getChildCount(); i++)//目标为完整获取过滤掉的LISTVIEW所有控件中的数据
                {
                    LinearLayout ll = (LinearLayout) data_gifts.getChildAt(i);
                    EditText et = (EditText) ll.findViewById(R.id.full_number);
                    // Only full_number is required in a gift row; bundle and total may be empty
                    // and are still appended.
                    if (et.getText().toString().equals("") || et.getText().toString() == null || et.getText().toString() == "") {
                        StateIs = 0;
                    }
                    EditText bundle_number = (EditText) ll.findViewById(R.id.bundle_number);
                    EditText total_number = (EditText) ll.findViewById(R.id.total_number);
                    giftsSB.append(Giftsdeom.get(i).getName() + "," +
                            Giftsdeom.get(i).getNorms() + "," +
                            et.getText().toString() + "," +
                            bundle_number.getText().toString() + "," +
                            total_number.getText().toString() + ";");
                }
                SalesSB = new StringBuilder();
                for (int i = 0; i < data_sales.getChildCount(); i++) {
                    LinearLayout ll = (LinearLayout) data_sales.getChildAt(i);
                    EditText et = (EditText) ll.findViewById(R.id.salesnumber);
                    // The sales number is required, while money may be empty.
                    if (et.getText().toString().equals("") || et.getText().toString() == null || et.getText().toString() == "") {
                        StateIs = 0;
                    }
                    EditText money = (EditText) ll.findViewById(R.id.salesmoney);

                    SalesSB.append(Salesdeom.get(i).getName() + "," +
                            Salesdeom.get(i).getCode() + "," +
                            et.getText().toString() + "," +
                            money.getText().toString() + ";");
                }
                // The participation code is required in both modes.
                if (codeParticipation_sin.getText().toString().equals("") || codeParticipation_sin.getText().toString() == null || codeParticipation_sin.getText().toString() == "") {
                    StateIs = 0;
                }
                if (StateIs == 1) {
                    try {
                        new DBHelper(this);
                        //IMei码设置
                        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        // The token is DES(uname + device ID). A missing uname is concatenated as
                        // the text "null".
                        Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "CHANGEME");

                        RequestParams params = new RequestParams();

                        params.put("OnlySign", TelephonyMgr.getDeviceId());
                        params.put("Safety", Resultjiami);
                        params.put("UserName", sp.getString("uname", null));
                        Log.i("cccccccccc2017", sp.getString("uname", null) + "," + "UserName");
                        params.put("StroId", StoreID);
                        Log.i("cccccccccc2017", StoreID + "," + "StroId");
                        params.put("BrandName", ME005);
                        Log.i("cccccccccc2017", ME005 + "," + "BrandName");
                        params.put("UseThenumber", shuliang.getText().toString());
                        Log.i("cccccccccc2017", shuliang.getText().toString() + "," + "UseThenumber");
                        // TryTheNumber comes from whichever input the mode shows; if ME028
                        // contains neither marker, the parameter is not sent at all.
                        if (ME028.contains("YSC")) {
                            params.put("TryTheNumber", numberpeople.getText().toString());
                            Log.i("cccccccccc2017", numberpeople.getText().toString() + "," + "TryTheNumber");
                        } else if (ME028.contains("WSC")) {
                            params.put("TryTheNumber", fill_in_the_number_of.getText().toString());
                            Log.i("cccccccccc2017", fill_in_the_number_of.getText().toString() + "," + "TryTheNumber");
                        }
                        params.put("TryToEatFp", after_people_number.getText().toString());
                        Log.i("cccccccccc2017", after_people_number.getText().toString() + "," + "TryToEatFp");
                        // Strips the trailing "%", so "35%" is sent as "35". An empty field makes
                        // substring(0, -1) throw, and PromoteTPD is then left out.
                        int sgg = purchase_degrees.getText().toString().length();
                        try {
                            purchase_degrees.getText().toString().substring(0, sgg - 1);
                            params.put("PromoteTPD", purchase_degrees.getText().toString().substring(0, sgg - 1));
                            Log.i("cccccccccc2017", purchase_degrees.getText().toString().substring(0, sgg - 1) + "PromoteTPD");
                        } catch (Exception e) {
                        }
                        params.put("GiftsName", giftsSB.toString());
                        Log.i("cccccccccc2017", giftsSB.toString() + "," + "GiftsName");

                        params.put("SalesName", SalesSB.toString());
                        Log.i("cccccccccc2017", SalesSB.toString() + "," + "SalesName");
                        // These three parameters are always sent with fixed values.
                        params.put("CruiseShop", "");
                        params.put("ADID", ADID);
                        params.put("CodeParticipation", codeParticipation_sin.getText().toString());
                        params.put("InfluenceNum", influence_workers.getText().toString());
                        Log.i("cccccccccc2017", codeParticipation_sin.getText().toString() + "," + "CodeParticipation");
                        Log.i("cccccccccc2017", influence_workers.getText().toString() + "," + "InfluenceNum");
                        params.put("_id", _id);
                        Log.i("cccccccccc2017", _id);
                        params.put("Classid", "0");
                        params.put("Yid", "0");
                        Log.i("cccccccccc2017", TelephonyMgr.getDeviceId() + "," +
                                sp.getString("uname", null) + "," +
                                StoreID + "," + signbackpinpai.getText().toString()
                                + "," + shuliang.getText().toString() + "," +
                                numberpeople.getText().toString() + "," +
                                after_people_number.getText().toString() + "," + purchase_degrees.getText().toString()
                                + "," +
                                giftsSB.toString()
                                + "," + SalesSB.toString());

                        // The endpoint is resolved against ExampleApplication.weburl.
                        final String url = ExampleApplication.weburl + "BasedInterface/SignBackPost";

                        Log.i("cccccccccc2017url", url);
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.post(url, params,
                                new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode, String content) {
                                        Intent intent = new Intent(PromotersSignBack.this, PromotersSignBack_Home.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("StoreID", StoreID);
                                        bundle.putString("StoreName", StoreName);
                                        bundle.putString("StoreAdd", StoreAdd);
                                        bundle.putString("State", State);
                                        bundle.putString("StoreImage", StoreImage);
                                        bundle.putString("That", That);
                                        bundle.putString("PositionName", PositionName);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        Toast.makeText(PromotersSignBack.this,
                                                "成功!", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onFailure(java.lang.Throwable e,
                                                          String data) {
                                        Log.i("7777777", data + "");
                                        Toast.makeText(PromotersSignBack.this,
                                                "失败!" + data, Toast.LENGTH_LONG).show();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this,
                                "失败!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this,
                            "请填写完完整信息!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.houtui:

                // Returns to the home screen with the same store extras that a successful submit
                // passes.
                Intent intent = new Intent(this, PromotersSignBack_Home.class);
                Bundle bundle = new Bundle();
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
            default:
                break;
        }
    }

    /**
     * Queries the saved sign-back record for _id and ADID, decrypts the reply, and fills the form.
     * Each array element overwrites the views and lists, so with several elements the last one
     * wins.
     */
    private void SignBack_Home_init() {
        requestQueue = Volley.newRequestQueue(this);
        try {
            //IMei码设置
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            final GlobalData application = (GlobalData) getApplication();
            // getParams reads Resultjiami only when Volley builds the request, so if this throws,
            // the earlier value ("" at first) is sent.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "CHANGEME");

        } catch (Exception e) {
            e.printStackTrace();
        }


        final String url = ExampleApplication.weburl + "BasedInterface/GetQuerySignBack";
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption throws, Result keeps its old value, and an empty
                            // string then fails JSON parsing in the catch below.
                            Result = DES_KEY.decryptDES(response, "CHANGEME");
                            Log.i("lcccKSF002", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // "[]" means nothing is saved, so the form keeps the rows built from the
                        // extras.
                        if (Result.equals("[]")) {
                        } else {
                            try {
                                JSONArray myJsonArray = new JSONArray(Result);
                                for (int i = 0; i < myJsonArray.length(); i++) {
                                    try {
                                        JSONObject myjObject = myJsonArray.getJSONObject(i);
                                        String pinpai1 = myjObject.getString("BrandName");
                                        try {
                                            // Only the name of the first brand entry is shown,
                                            // unlike the comma-joined list built in onCreate.
                                            String[] firstBrandFields = pinpai1.split(";")[0].split(",");
                                            Log.i("me0000052019111", firstBrandFields[0]);
                                            signbackpinpai.setText(firstBrandFields[0]);
                                        } catch (Exception e) {
                                        }
                                        shuliang.setText(myjObject.getString("UseThenumber"));
                                        if (ME028.contains("YSC")) {
                                            numberpeople.setText(myjObject.getString("TryTheNumber"));
                                        } else if (ME028.contains("WSC")) {
                                            fill_in_the_number_of.setText(myjObject.getString("TryTheNumber"));
                                        }
                                        after_people_number.setText(myjObject.getString("TryToEatFp"));
                                        // The saved value has no "%", because submit strips it, so
                                        // the sign is added back here.
                                        purchase_degrees.setText(myjObject.getString("PromoteTPD")+"%");
                                        codeParticipation_sin.setText(myjObject.getString("CodeParticipation"));
                                        influence_workers.setText(myjObject.getString("InfluenceNum"));

                                        Log.i("ssssssss2017", "ssssssss2017");
                                        String zengpin = myjObject.getString("GiftsName");
                                        Log.i("ssssssss2017", zengpin);
                                        //导购品牌
                                        String[] pME0351 = zengpin.split(";");
                                        //清空导购
                                        Giftsdeom.clear();
                                        try {
                                            for (int j = 0; j < pME0351.length; j++) {
                                                String[] me0351 = pME0351[j].split(",");
                                                Gifts gifts = new Gifts();
                                                gifts.setName(me0351[0]);
                                                gifts.setNorms(me0351[1]);
                                                try {
                                                    gifts.setFull_Number(me0351[2]);
                                                    gifts.setBundle_nulber(me0351[3]);
                                                    gifts.setTotal_number(me0351[4]);
                                                } catch (Exception e) {
                                                }
                                                Giftsdeom.add(gifts);
                                            }
                                        } catch (Exception e) {

                                        }
                                        String sale = myjObject.getString("SalesName");
                                        //试销
                                        String[] pME007 = sale.split(";");
                                        //清空试销
                                        Salesdeom.clear();
                                        try {
                                            for (int j = 0; j < pME007.length; j++) {
                                                String[] m007 = pME007[j].split(",");
                                                Sales sales = new Sales();
                                                sales.setName(m007[0]);
                                                sales.setCode(m007[1]);
                                                // The length checks cover trailing empty fields that
                                                // split dropped. Field 3 is the money typed at
                                                // submit, and it is stored through setNorms.
                                                if (m007.length > 2) {
                                                    sales.setNumber(m007[2]);
                                                }
                                                if (m007.length > 3) {
                                                    sales.setNorms(m007[3]);
                                                }
                                                Salesdeom.add(sales);
                                            }
                                        } catch (Exception e) {

                                        }

                                        // New adapters are bound to the refilled lists, and the
                                        // heights are fixed again for the new row counts.
                                        adapter = new GiftsAdapter(PromotersSignBack.this,
                                                Giftsdeom);
                                        data_gifts.setAdapter(adapter);
                                        ListViewAuto.fixListViewHeight(data_gifts, 0);
                                        adapter.notifyDataSetChanged();

                                        //销售适配器
                                        Salesadapter = new SalesAdapter(PromotersSignBack.this,
                                                Salesdeom);
                                        data_sales.setAdapter(Salesadapter);
                                        ListViewAuto.fixListViewHeight(data_sales, 0);
                                        Salesadapter.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and the form keeps the rows built from the
                        // extras.
                        Log.e("", error.getMessage(), error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Safety", Resultjiami);
                params.put("IsEncryption", "1");
                GlobalData application = (GlobalData) getApplication();
                params.put("MF001", sp.getString("uname", null));
                params.put("_id", _id);
                params.put("ADID", ADID);
                Log.i("lcccKSF002", ADID);
                TelephonyManager TelephonyMgr1 = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                params.put("OnlySign", TelephonyMgr1.getDeviceId());
                params.put("Yid", "0");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending query so its callbacks do not touch views after destruction.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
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
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch against the EditText's window rectangle; the comparisons are strict,
        // so a touch exactly on the edge counts as outside and hides the keyboard.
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
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to detach the input from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; it opens the home screen with the store extras and
        // consumes the event. Key repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(PromotersSignBack.this, PromotersSignBack_Home.class);
            Bundle bundle = new Bundle();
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
        }
        return super.onKeyDown(keyCode, event);
    }
}
