/*
 * Shows one store's promotion sign-back form and posts the promoter's figures to the server, or
 * reloads an earlier submission when the store is already signed. onCreate reads the Intent
 * extras, splits the semicolon/comma encoded brand, gift and sales strings into Gifts and Sales
 * rows for two ListViews, and wires a watcher that turns the tasting and buying counts into a
 * percentage. When Is_sign is 1 it hides the submit button and calls SignBack_Home_init, whose
 * Volley response later replaces both lists with the saved values. Clicking the button reads the
 * counts back out of the list row views, joins them into strings and posts them with an encrypted
 * Safety token. The activity also hides the soft keyboard when a touch lands outside the focused
 * EditText.
 */
package com.example.administrator.zdxksf.wheel.widget.Promote_Data;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

public class Promoters_Promote_Data extends AppCompatActivity implements View.OnClickListener{

    private String StoreID,StoreName,StoreAdd,State,StoreImage,_id ;
    private String PositionName,ME004,ME005,ME007,ME035,That;
    private ListView data_gifts,data_sales;
    /**
     * Row models backing the two ListViews; their order must match the list positions, because
     * onClick pairs child view i with element i.
     */
    private ArrayList<Gifts> Giftsdeom = new ArrayList<Gifts>();
    private ArrayList<Sales> Salesdeom = new ArrayList<Sales>();
    private TextView signbackpinpai;
    private EditText numberpeople,after_people_number,purchase_degrees,shuliang;
    private GiftsAdapter adapter;
    private SalesAdapter Salesadapter;
    /**
     * Safety token, the DES encryption of username plus device id; rebuilt before each request in
     * onClick and in SignBack_Home_init.
     */
    private String Resultjiami = "";
    private Button singback;
    /**
     * Reused on every click; onClick empties both buffers first so repeated submits don't append
     * to the last payload.
     */
    StringBuffer giftsSB = new StringBuffer();
    StringBuilder SalesSB = new StringBuilder();
    /**
     * 1 means the store was already signed back and the form is shown read-back only; any other
     * value, or a failed parse that leaves it at 0, shows the submit button.
     */
    private int Is_sign = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoters_sign_back);
        signbackpinpai=(TextView)findViewById(R.id.signbackpinpai);
        numberpeople=(EditText)findViewById(R.id.numberpeople);
        after_people_number=(EditText)findViewById(R.id.after_people_number);
        purchase_degrees=(EditText)findViewById(R.id.purchase_degrees);
        // The ratio box is never typed into; it is filled only by the watcher below or by the
        // server data in SignBack_Home_init.
        purchase_degrees.setFocusable(false);
        purchase_degrees.setEnabled(false);
        data_gifts=(ListView)findViewById(R.id.data_gifts);
        data_sales=(ListView)findViewById(R.id.data_sales);
        singback=(Button)findViewById(R.id.singback);
        shuliang=(EditText)findViewById(R.id.shuliang);
        singback.setOnClickListener(this);
        /*设置输入监听,计算购买比率*/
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
                    // Runs on every edit of the buying count; an empty box skips the calculation,
                    // which also stops the recursion when the block below clears this field.
                    if (!editable.toString().equals("") && editable.toString() != null && editable.toString() != "") {
                        // If the tasting count is empty or not a number, parseInt throws, the
                        // catch swallows it and the ratio box keeps its previous value.
                        int r = Integer.parseInt(numberpeople.getText().toString());
                        int n = Integer.parseInt(editable.toString());
                        Log.i("eeeeeeeeeeee",r+","+n);
                        /*计算分母*/
                        double rd = Double.parseDouble(r+"");
                        /*计算分子*/
                        double nd = Double.parseDouble(n+"");
                        /*计算百分比率*/
                        double zhi = (nd/rd)*100;
                        //取整数部分
                        int dzhi =(int)((zhi));
                         // The cast already drops the fraction, so the ratio is truncated, not
                         // rounded: tasting 9 and buying 7 give 7/9*100 = 77.77, shown as 77;
                         // tasting 0 and buying 0 give NaN, cast to 0.
                         dzhi=Math.round(dzhi);
                        purchase_degrees.setText(dzhi+"");
                        //限制输入文本框的大小
                        if(n>r){
                            // A buying count above the tasting count clears both boxes and shows a
                            // toast; clearing re-enters afterTextChanged with an empty string,
                            // which the check above skips.
                            after_people_number.setText("");
                            purchase_degrees.setText("");
                            Toast.makeText(Promoters_Promote_Data.this,"不能大于试吃人数",Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) { }

            }
        });
        /*读取传入的数据*/
        try {
            // Any exception while reading extras, including a non-numeric Is_sign, is swallowed,
            // so the fields keep whatever was read before the failure.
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
            Log.i("ME005",ME005);
            ME007 = bundle.getString("ME007");
            ME035 = bundle.getString("ME035");
            /*字符类型转换成数字类型*/
            Is_sign = Integer.parseInt(bundle.getString("Is_sign"));
            _id = bundle.getString("_id");
            Log.i("Is_sign",Is_sign+","+_id);
            Log.i("ME035",ME035);
        }catch(Exception w){ }

        /*循环分割品牌数据,然后展示品牌数据*/
        String ME005z="";
        // Only the first comma field of each brand entry is kept: a ME005 of "A,1;B,2" shows
        // "A,B," with a trailing comma.
        String[] pName=ME005.split(";");
        for(int i=0;i<pName.length;i++) {
            String[] me05=pName[i].split(",");
            ME005z+=me05[0]+",";
        }
        /*循环分割赠品数据,然后展示赠品数据*/
        String[] pME035=ME035.split(";");
        // Each ME035 entry must carry at least a name and a norm separated by a comma, otherwise
        // indexing me035[1] throws out of onCreate.
        for(int j=0;j<pME035.length;j++){
            String[] me035=pME035[j].split(",");
            Gifts gifts=new Gifts();
            gifts.setName(me035[0]);
            gifts.setNorms(me035[1]);
            Giftsdeom.add(gifts);
        }
        /*循环分割销售数据,然后展示销售数据*/
        String[] pME007=ME007.split(";");
        // Sales rows start with an empty number; the user's quantity and money are typed into the
        // row views and read back in onClick.
        for(int m=0;m<pME007.length;m++){
            String[] m007=pME007[m].split(",");
            Sales sales=new Sales();
            sales.setName(m007[0]);
            sales.setNumber("");
            sales.setNorms(m007[1]);
            Salesdeom.add(sales);
        }
        signbackpinpai.setText(ME005z);
        /*判断是否已经签过到了如果是0就没有签到如果是1就签过到了*/
        if(Is_sign==1){
            // The request is asynchronous, so its response arrives after onCreate finishes and
            // overwrites the adapters and heights set below with the saved values.
            singback.setVisibility(View.GONE);
            /*展示签到回访的数据*/
            SignBack_Home_init();
        }else{  singback.setVisibility(View.VISIBLE); }

        // Per-row pixel heights chosen by screen height; every branch gives gifts 280, and sales
        // get 300 up to 1280 px and 350 above.
        int stateGifts = 0;
        int stateSales = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int s = dm.heightPixels;
        if(s<=480){
            stateGifts=280;
            stateSales=300;
        }else if(s>480 && s<=1280){
            stateGifts=280;
            stateSales=300;
        }else if(s>1280 && s<=1920){
            stateGifts=280;
            stateSales=350;
        }else if(s>1920){
            stateGifts=280;
            stateSales=350;
        }
        ViewGroup.LayoutParams layoutParamsGifts = data_gifts.getLayoutParams();
        // Each list is given a fixed height of rows times row height, for example 3 gifts on a
        // 1920 px screen give 840 px, so every row gets a child view for onClick to read.
        layoutParamsGifts.height = Giftsdeom.size() * stateGifts;
        adapter = new GiftsAdapter(this,Giftsdeom);
        data_gifts.setAdapter(adapter);
        data_gifts.setLayoutParams(layoutParamsGifts);
        adapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParamsSales = data_sales.getLayoutParams();
        layoutParamsSales.height = Salesdeom.size() * stateSales;
        Salesadapter = new SalesAdapter(this,Salesdeom);
        data_sales.setAdapter(Salesadapter);
        data_sales.setLayoutParams(layoutParamsSales);
        Salesadapter.notifyDataSetChanged();
    }
    /*按钮监听*/
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.singback:
                // Both payload buffers are emptied so each click sends only the current form.
                giftsSB.setLength(0);
                SalesSB.setLength(0);
                /*循环收集赠品数据*/
                for(int i=0;i<data_gifts.getChildCount();i++){
                    // Only laid-out children are walked, and child i is matched to model i, so a
                    // list whose rows are not all laid out from position 0 would send fewer or
                    // mismatched entries.
                    LinearLayout ll=(LinearLayout)data_gifts.getChildAt(i);
                    EditText et = (EditText)ll.findViewById(R.id.giftsnumber);
                    giftsSB.append(Giftsdeom.get(i).getName() + "," + Giftsdeom.get(i).getNorms() + ","+et.getText().toString()+";");
                }
                /*循环收集销售数据*/
                for(int i1=0;i1<data_sales.getChildCount();i1++){
                    LinearLayout ll=(LinearLayout)data_sales.getChildAt(i1);
                    EditText et = (EditText)ll.findViewById(R.id.salesnumber);
                    EditText money = (EditText)ll.findViewById(R.id.salesmoney);
                    // Each sales entry is encoded as "name,norms,number,money;", for example
                    // "Tea,500ml,3,30;"; gifts use "name,norms,count;".
                    SalesSB.append(Salesdeom.get(i1).getName() + "," + Salesdeom.get(i1).getNorms()+","+et.getText().toString()+","+money.getText().toString()+";") ;
                }
                try{
                    GlobalData app = (GlobalData)getApplication();
                    TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                    // The same username plus device id string is encrypted here as in
                    // SignBack_Home_init, and the plain device id goes alongside it as OnlySign.
                    Resultjiami = DES_KEY.encryptDES(app.getUsername() + TelephonyMgr.getDeviceId(), "CHANGEME");
                    RequestParams params = new RequestParams();
                    params.put("OnlySign",TelephonyMgr.getDeviceId());
                    params.put("Safety",Resultjiami);
                    params.put("UserName",app.getUsername());
                    params.put("StroId",StoreID);
                    params.put("BrandName",signbackpinpai.getText().toString());
                    params.put("UseThenumber",shuliang.getText().toString());
                    params.put("TryTheNumber",numberpeople.getText().toString());
                    params.put("TryToEatFp",after_people_number.getText().toString());
                    params.put("PromoteTPD",purchase_degrees.getText().toString());
                    params.put("GiftsName",giftsSB.toString());
                    params.put("SalesName",SalesSB.toString());
                    params.put("CodeParticipation","1");
                    params.put("_id",_id);
                    Log.i("cccccccccc",TelephonyMgr.getDeviceId()+","+app.getUsername()+","+StoreID+","+signbackpinpai.getText().toString()+","+shuliang.getText().toString()+","+numberpeople.getText().toString()+","+after_people_number.getText().toString()+","+purchase_degrees.getText().toString()+","+giftsSB.toString()+","+SalesSB.toString());
                    // The form fields are posted as request parameters; any exception while
                    // building them is printed and nothing is sent.
                    String url = ExampleApplication.weburl + "BasedInterface/SignBackPost";
                    AsyncHttpClient client = new AsyncHttpClient();
                    // The outcome is only reported by a toast; on failure the server's response
                    // text is appended to the message and the form is left as is.
                    client.post(url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            Toast.makeText(Promoters_Promote_Data.this,"成功!",Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onFailure(Throwable error, String content) {
                            Log.i("cccccccccc",String.valueOf(content));
                            Toast.makeText(Promoters_Promote_Data.this,"失败!"+content,Toast.LENGTH_LONG).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Holds the decrypted response; it keeps its previous value when decryption fails.
     */
    String Result = "";
    /*回访核实数据*/
    private void SignBack_Home_init() {
        // A new Volley queue is created on every call, and the request is queued once at the end
        // of this method.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData app = (GlobalData)getApplication();
            // The token must be computed before the request is queued because getParams reads
            // Resultjiami when Volley sends the request.
            Resultjiami = DES_KEY.encryptDES(app.getUsername() + TelephonyMgr.getDeviceId(), "CHANGEME");

        } catch (Exception e) { e.printStackTrace(); }
        /*URL路径*/
        String url = ExampleApplication.weburl + "BasedInterface/GetQuerySignBack";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption throws, Result stays as before (initially empty) and
                            // the JSONArray parse below fails and is caught.
                            Result = DES_KEY.decryptDES(response, "CHANGEME");
                            Log.i("KSF002",Result+","+response);
                        } catch (Exception e) { e.printStackTrace(); }
                        try {
                            // Every array element rewrites the same text fields and lists, so with
                            // several elements the last one is what remains on screen.
                            JSONArray myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    signbackpinpai.setText(myjObject.getString("BrandName"));
                                    shuliang.setText(myjObject.getString("UseThenumber"));
                                    numberpeople.setText(myjObject.getString("TryTheNumber"));
                                    after_people_number.setText(myjObject.getString("TryToEatFp"));
                                    purchase_degrees.setText(myjObject.getString("PromoteTPD"));
                                    /*循环遍历赠品数据*/
                                    String me035=myjObject.getString("GiftsName");
                                    String[] pME035=me035.split(";");
                                    // Both lists are cleared and rebuilt; here each gift entry
                                    // needs three comma fields (name, norms, number), and an entry
                                    // with fewer throws an uncaught index error.
                                    Giftsdeom.clear();
                                    for(int j=0;j<pME035.length;j++){
                                        String[] me0351=pME035[j].split(",");
                                        Gifts gifts=new Gifts();
                                        gifts.setName(me0351[0]);
                                        gifts.setNorms(me0351[1]);
                                        gifts.setNumber(me0351[2]);
                                        Giftsdeom.add(gifts);
                                    }
                                    /*循环遍历销售数据*/
                                    String sale =myjObject.getString("SalesName");
                                    String[] pME007=sale.split(";");
                                    Salesdeom.clear();
                                    for(int m=0;m<pME007.length;m++){
                                        String[] m007=pME007[m].split(",");
                                        Sales sales=new Sales();
                                        sales.setName(m007[0]);
                                        // The sales number is optional: "Tea,500ml" gives an empty
                                        // number, "Tea,500ml,3" gives 3.
                                        sales.setNumber(m007.length > 2 ? m007[2] : "");
                                        sales.setNorms(m007[1]);
                                        Salesdeom.add(sales);
                                    }
                                    ViewGroup.LayoutParams layoutParamsGifts = data_gifts.getLayoutParams();
                                    // Read-back rows use fixed heights of 150 px per gift and 250
                                    // px per sale, regardless of screen size.
                                    layoutParamsGifts.height = Giftsdeom.size() * 150;
                                    adapter = new GiftsAdapter(Promoters_Promote_Data.this,Giftsdeom);
                                    data_gifts.setAdapter(adapter);
                                    data_gifts.setLayoutParams(layoutParamsGifts);
                                    adapter.notifyDataSetChanged();
                                    ViewGroup.LayoutParams layoutParamsSales = data_sales.getLayoutParams();
                                    layoutParamsSales.height = Salesdeom.size() * 250;
                                    Salesadapter = new SalesAdapter(Promoters_Promote_Data.this,Salesdeom);
                                    data_sales.setAdapter(Salesadapter);
                                    data_sales.setLayoutParams(layoutParamsSales);
                                    Salesadapter.notifyDataSetChanged();
                                } catch (JSONException e) {  e.printStackTrace(); }
                            }
                        } catch (JSONException e) {   e.printStackTrace(); } }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, so the form keeps the values parsed from the
                // Intent extras.
                Log.e("", error.getMessage(), error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Called by Volley when the request is sent, so it picks up Resultjiami and _id as
                // they are at that moment.
                Map<String, String> map = new HashMap<>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("MF001",((GlobalData)getApplication()).getUsername());
                map.put("_id",_id);
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                map.put("OnlySign",TelephonyMgr.getDeviceId());
                return map;
            }
        };
        //add the new request to request queue
        requestQueue.add(stringRequest);

    }
    //当手指点击屏幕时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial finger-down is checked, so a drag or lift never hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }
    // 判断是否需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focused view is not an EditText, so the
        // keyboard is left alone in those cases.
        boolean zhi = false;
        // 判断得到的焦点控件是否包含EditText
        if (v != null && (v instanceof EditText)) {
            // 得到输入框在屏幕中上下左右的位置
            int[] l = { 0, 0 };
            // Bounds are taken in window coordinates, the same space as the event coordinates seen
            // by the activity's dispatchTouchEvent.
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // 判断焦点位置坐标是否在输入框位置内,如果位置在输入框位置内则返回false,不隐藏键盘,

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // The comparisons are strict, so a touch exactly on the box's edge counts as
                // outside and hides the keyboard.
                zhi = false;
            } else {

                zhi = true;
            }
        }
        return zhi;
    }
    // 隐藏键盘的方法执行
    private void hideKeyboard(IBinder token) {
        // 获得InputMethodManager对象,管理屏幕输入设备
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard shown if it was forced open by the user rather
            // than opened implicitly.
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
