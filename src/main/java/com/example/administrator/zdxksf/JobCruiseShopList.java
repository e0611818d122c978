/*
 * Runs one store's visit screen. It reads the store's details from the launching intent, runs a
 * per-store elapsed-time clock, shows only the task tiles that the MF011 codes allow, and marks
 * each tile whose data already exists locally or on the server. The clock start is kept as an
 * elapsedRealtime string under the store ID in the MY_RMBCost preferences, so reopening the screen
 * keeps counting. Each tile opens a child screen with the same eight extras. Upload is allowed
 * once own-product activity data exists: it flattens the current visit's local records into one
 * JSON array with DES-encrypted Base64 photos, posts it, and on status "1" clears or flags some
 * local tables.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ActivityProduct_Home;
import com.example.administrator.zdxksf.wheel.widget.ImplementCompany.Implement_company_index;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveDataSide;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoods;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoodsInformatioNew;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;
import com.example.administrator.zdxksf.wheel.widget.Model.MANUFACTURERSMANTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.PositiveRatingActivities;
import com.example.administrator.zdxksf.wheel.widget.Model.QualityInspection;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.example.administrator.zdxksf.wheel.widget.Model.SpecificationDetails;
import com.example.administrator.zdxksf.wheel.widget.Model.WhetherToPromote;
import com.example.administrator.zdxksf.wheel.widget.Promote_Data.Promote_Data_Home;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Compenting_Good_Home;
import com.example.administrator.zdxksf.wheel.widget.goodcollection.AddGoodCollection;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so a single onClick switch on view IDs handles the back arrow,
 * all five task tiles and the upload button.
 */
public class JobCruiseShopList extends AppCompatActivity implements View.OnClickListener{

    /**
     * The five task tiles. onCreate hides them all and shows each one only when its code appears
     * in MF011. linearqiandao is bound to the promote_data_id view.
     */
    private LinearLayout activity_product,linearqiantui1,
            implement_company,   goodcollection,linearqiandao;
    private Button upload_data;
    /**
     * Upload progress dialog. It is created in InsertApp_Uploads and set back to null by
     * hidePDialog.
     */
    private ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Six views that each show one digit of hh:mm:ss. They are refreshed together with timerView
     * on every tick.
     */
    private TextView timedi1,timedi2,timedi3,timedi4,timedi5,timedi6;
    /**
     * statjob shows the store's finished state. The five *_image views switch to the ytx icon once
     * their section has data. netImageView shows the store photo loaded from StoreImage.
     */
    private ImageView statjob,houtui,netImageView,activity_productimage,
            promote_data_idimage,implement_company_image,
            linearqiantui1_image,goodcollection_image;
    /**
     * Start instant in elapsedRealtime milliseconds, captured in onCreate. The tick stores it as
     * the store's clock start only when no start is stored, and refills it if it is ever 0.
     */
    private long baseTimer;
    /**
     * Same instant as baseTimer. onCreate stores it as the clock start for StoreID when the
     * preferences hold none yet.
     */
    private long baseTimer1;
    /**
     * Handler that redraws the clock and re-posts itself every second. onDestroy removes its
     * pending tick.
     */
    private Handler myhandler;

    /**
     * Store fields read from the launching intent's extras. They stay empty strings if reading
     * fails, and they are forwarded unchanged to every child screen.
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
     * DES-encrypted uname plus device ID, sent as the Safety field by both the status request and
     * the upload. It is rebuilt before each of those requests.
     */
    String Resultjiami = ""; //运行程序自动加密后的关键字符串
    /**
     * Buffers that the upload refills from database queries: ActiveData rows for the current
     * CruiseShop and, for each one, its ActiveDataSide rows matched by OnlyValue.
     */
    private ArrayList<ActiveData> activeDataInitUpload = new ArrayList<ActiveData>();
    private ArrayList<ActiveDataSide> activeDataSidesUpload = new ArrayList<ActiveDataSide>();
    String imagespath;


    DBHelper DB;
    {
        // Instance initializer, run at construction before onCreate. It copies the image folder
        // prefix from BaseApplication; photos are later read from that prefix plus the stored name
        // plus ".jpg".
        BaseApplication.getInstance();
        imagespath= BaseApplication.imagespath;
    }
    /* 申明 巡店各项数据对象数组*/
    private ArrayList<PositiveRatingActivities> positiveRatingActivities = new ArrayList<PositiveRatingActivities>(); // 正分活动
    /**
     * Per-table lists reassigned in InsertApp_Uploads. Each holds one query result whose rows
     * become JSON objects tagged with their Tablename.
     */
    private ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<ActiveData_Promoters>();
    private ArrayList<QualityInspection> qualityInspections = new ArrayList<QualityInspection>();
    private ArrayList<CompetingGoodsInformatioNew> competingGoodsInformatioNews = new ArrayList<CompetingGoodsInformatioNew>();//竞品信息
    private ArrayList<SpecificationDetails> specificationDetailses = new ArrayList<SpecificationDetails>();
    private ArrayList<WhetherToPromote> whetherToPromotes = new ArrayList<WhetherToPromote>(); // 买赠品本品

    private ArrayList<Innovation> innovations = new ArrayList<Innovation>(); //创新品信息
    /**
     * Holds this store and visit's rows with Is_Master "1". It is only checked for emptiness to
     * mark the goodcollection tile, while innovations holds every Innovation row of the visit for
     * upload.
     */
    private ArrayList<Innovation> innovations1 = new ArrayList<Innovation>();
    //厂家维护信息新增上传数据[产品维护 SERIESMAINTENANCE]
    private ArrayList<MANUFACTURERSMANTENANCE> manufacturersmantenanceArrayList = new ArrayList<>();
    /**
     * Series-maintenance and series rows, refilled per parent while the manufacturer tree is
     * written depth first during upload.
     */
    private ArrayList<SERIESMAINTENANCE> seriesmaintenanceArrayList = new ArrayList<>();
    private ArrayList<SERIES> seriesArrayList = new ArrayList<>();
    //上传统计[进店时间，离店时间]
    private ArrayList<ShopVisit> shopVisits = new ArrayList<ShopVisit>();
    //竞品更新
    private ArrayList<CompetingGoods> competingGoodsArrayList = new ArrayList<CompetingGoods>();
    /**
     * userinfo holds uname and the comma-separated MF011 codes. usershop holds the CruiseShop
     * value that scopes which local rows belong to the current visit. Both are opened in onCreate
     * and are null before it.
     */
    SharedPreferences sp = null;
    SharedPreferences spShop = null;
    /**
     * Own-product activity rows with flag "1" for this store and visit. A non-empty result sets
     * UpdateSate to 1, which unlocks upload.
     */
    private ArrayList<ActiveData> activeDatasJob = new ArrayList<>();
    /**
     * Decrypted body of the status response. If decryption throws it keeps its previous value,
     * which starts as "", and parsing that as a JSON array then fails and is caught.
     */
    String Result="";

    /**
     * Rows found in onCreate only to decide whether the implement_company and linearqiantui1 tiles
     * get the ytx icon.
     */
    private ArrayList<QualityInspection> qualityInspections1 = new ArrayList<>();
    private ArrayList<CompetingGoods> competingGoodses = new ArrayList<>();
    /**
     * Gate checked by the upload button: 0 shows a toast, 1 opens the confirmation dialog. It is
     * set only in onCreate, so data entered in a child screen counts once this screen is created
     * again.
     */
    private int UpdateSate = 0; //是否采集本品推广数据?0否，1是
    private TextView timerView,item_storename,item_storeadd,item_that;
    /**
     * Name of the preferences file holding, per StoreID key, the clock start as a string of
     * elapsedRealtime milliseconds. An empty value means no start is recorded.
     */
    private String MY_RMBCost = "MY_RMBCost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting with the application context before anything else in onCreate
        // runs.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_job_cruise_shop_list);
        sp = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = this.getSharedPreferences("usershop", Context.MODE_PRIVATE);
        // Field queue used by fetchDatas. The store photo loader further down builds its own local
        // queue.
        requestQueue = Volley.newRequestQueue(this);
        timedi1 = (TextView) findViewById(R.id.timedi1);
        timedi2 = (TextView) findViewById(R.id.timedi2);
        timedi3 = (TextView) findViewById(R.id.timedi3);
        timedi4 = (TextView) findViewById(R.id.timedi4);
        timedi5 = (TextView) findViewById(R.id.timedi5);
        timedi6 = (TextView) findViewById(R.id.timedi6);
        /* 获取上一个页面传过来的对象*/
        try {
            // Any exception while reading extras is swallowed, so fields not yet assigned keep
            // their "" defaults. A missing key leaves that field null, and the State check further
            // down has its own catch.
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");//门店表主ID
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            Log.i("state9999", State);
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            Log.i("CruiseShop", CruiseShop);
        }catch (Exception e){ }

        final SharedPreferences my_rmb_data = this.getSharedPreferences(MY_RMBCost,Context.MODE_PRIVATE);
        // elapsedRealtime counts from device boot and keeps running during sleep, so a stored
        // start stays comparable while the device stays up.
        baseTimer = SystemClock.elapsedRealtime();
        baseTimer1 = SystemClock.elapsedRealtime();
        Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",11");
        // Seeds the clock only when nothing is stored for this store. If a start is already stored
        // from an earlier session of this screen, it is kept and the display resumes from there
        // instead of zero.
        if (my_rmb_data.getString(StoreID,"").toString()=="" || my_rmb_data.getString(StoreID,"").toString().equals("")){
            Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",22");
            my_rmb_data.edit().putString(StoreID, String.valueOf(baseTimer1)).commit();
        }
        Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",33");
        timerView = (TextView) findViewById(R.id.timerView);
        // Created on the main thread with the default constructor, so each tick runs there and may
        // update the TextViews directly.
        myhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(0 == baseTimer) baseTimer = SystemClock.elapsedRealtime();
                Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",5555555544");
                Log.i("898983927489732", SystemClock.elapsedRealtime()+",,,"+ baseTimer +"," +my_rmb_data.getString(StoreID,""));
                int time=0;
                // Elapsed whole seconds since the stored start. For example, stored "1000000" with
                // now at 1125400 gives (1125400 - 1000000) / 1000 = 125. With nothing stored,
                // baseTimer is written as the start and this tick shows 00:00:00.
                if (my_rmb_data.getString(StoreID,"").toString()!="" && !my_rmb_data.getString(StoreID,"").toString().equals("")){
                    Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",66");
                    time = (int) ((SystemClock.elapsedRealtime() - Long.valueOf(my_rmb_data.getString(StoreID,""))) / 1000);
                }else{
                    Log.i("20190318", my_rmb_data.getString(StoreID,"").toString()+",55555555555");
                    my_rmb_data.edit().putString(StoreID, String.valueOf(baseTimer)).commit();
                }
                Log.i("20190318", time+",77");
                // Splits seconds into zero-padded fields. For example, 3725 gives 01 hours, 02
                // minutes (3725 % 3600 = 125, then / 60 = 2) and 05 seconds, shown as 01:02:05.
                String hh = new DecimalFormat("00").format(time / 3600);
                String mm = new DecimalFormat("00").format(time % 3600 / 60);
                String ss = new DecimalFormat("00").format(time % 60);
                if (timerView != null) {
                    timerView.setText(hh + ":" + mm + ":" + ss);
                    Log.i("tttttt2018",hh+":"+mm+":"+ss);
                    // Each digit view takes one character from the first two characters of its
                    // field. That matches the value exactly only below 100 hours.
                    timedi1.setText(hh.substring(0, 1));
                    timedi2.setText(hh.substring(1, 2));
                    timedi3.setText(mm.substring(0, 1));
                    timedi4.setText(mm.substring(1, 2));
                    timedi5.setText(ss.substring(0, 1));
                    timedi6.setText(ss.substring(1, 2));
                }
                // Re-posts message what 0 to this handler one second later, and the loop ends only
                // when onDestroy removes that message. The shown value is recomputed from the
                // stored start each time, so delays between ticks do not add up.
                sendMessageDelayed(Message.obtain(this, 0), 1000);  // send message
            }
        };
        // Starts the loop. The first redraw happens one second after onCreate, so until then the
        // digit views keep their layout text.
        myhandler.sendMessageDelayed(Message.obtain(myhandler, 0),1000);

        item_storename = (TextView) findViewById(R.id.item_storename);
        item_storeadd = (TextView) findViewById(R.id.item_storeadd);
        item_that = (TextView) findViewById(R.id.item_that);
        statjob = (ImageView) findViewById(R.id.statjob);
        goodcollection = (LinearLayout) findViewById(R.id.goodcollection);
        goodcollection.setOnClickListener(this);
        linearqiantui1 = (LinearLayout) findViewById(R.id.linearqiantui1);
        linearqiantui1.setOnClickListener(this);
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);

        implement_company = (LinearLayout) findViewById(R.id.implement_company);
        implement_company.setOnClickListener(this);
        linearqiandao = (LinearLayout) findViewById(R.id.promote_data_id);
        linearqiandao.setOnClickListener(this);
        activity_product = (LinearLayout) findViewById(R.id.activity_product);
        activity_productimage = (ImageView) findViewById(R.id.activity_productimage);
        promote_data_idimage = (ImageView) findViewById(R.id.promote_data_idimage);
        implement_company_image = (ImageView) findViewById(R.id.implement_company_image);
        linearqiantui1_image = (ImageView) findViewById(R.id.linearqiantui1_image);
        goodcollection_image = (ImageView) findViewById(R.id.goodcollection_image);
        activity_product.setOnClickListener(this);
        upload_data = (Button) findViewById(R.id.upload_data);
        upload_data.setOnClickListener(this);
        item_storename.setText(StoreName);
        item_storeadd.setText(StoreAdd);
        item_that.setText(That);
        netImageView = (ImageView) findViewById(R.id.netImageView);
        GlobalData application = (GlobalData) getApplication();

        // Every tile starts hidden and is revealed by the MF011 loop below, so a user with no
        // matching codes sees none of them.
        goodcollection.setVisibility(View.GONE);
        linearqiantui1.setVisibility(View.GONE);
        implement_company.setVisibility(View.GONE);
        linearqiandao.setVisibility(View.GONE);
        activity_product.setVisibility(View.GONE);
        // State "0" selects the unfinished icon and any other value the finished one. A null State
        // throws inside the try, and the layout's image stays.
        try{
            if (State.equals("0") ){
                statjob.setImageResource(R.mipmap.weiwanchengda);
            }else{
                statjob.setImageResource(R.mipmap.yiwanc20217);
            }
        }catch (Exception e){

        }

        // MF011 is a comma-separated code list from the login preferences, and codes 3 to 7 each
        // reveal one tile. For example, "3,5,7" shows activity_product, implement_company and
        // goodcollection. Other codes are ignored and duplicates change nothing; the key must be
        // present because split is called on the stored value.
        String[] MF011 = sp.getString("MF011", null).split(",");
        for (int i = 0; i < MF011.length; i++) {
            if (MF011[i].equals("3")) {
                activity_product.setVisibility(View.VISIBLE);
            }
            if (MF011[i].equals("4")) {
                linearqiandao.setVisibility(View.VISIBLE);
            }
            if (MF011[i].equals("5")) {
                implement_company.setVisibility(View.VISIBLE);
            }
            if (MF011[i].equals("6")) {
                linearqiantui1.setVisibility(View.VISIBLE);
            }
            if (MF011[i].equals("7")) {
                goodcollection.setVisibility(View.VISIBLE);


            }
        }
        // Separate queue and loader for the store photo. ic_launcher is shown while loading and on
        // error.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(netImageView, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        imageLoader.get(StoreImage, listener);
        DB = new DBHelper(this);
        // Looks up own-product activity rows for the current visit and store with flag "1".
        // Finding any unlocks upload and marks the activity_product tile.
        activeDatasJob = DB.findActiveDataStroId_is(spShop.getString("CruiseShop",null),StoreID,"1");
        UpdateSate = 0; //默认否
        if (activeDatasJob.size()>0){
            UpdateSate = 1; //是
            activity_productimage.setImageResource(R.mipmap.ytx);
        }
        // Asks the server whether promotion data was already entered. The reply arrives
        // asynchronously and may mark the promote tile after onCreate has returned.
        fetchDatas();
        // The remaining tiles are marked from local rows of this store and visit: quality
        // inspections, competing goods and master innovation rows.
        qualityInspections1 = DB.findQualityInspectionid(StoreID,spShop.getString("CruiseShop",null));
        if (qualityInspections1.size()>0){
            implement_company_image.setImageResource(R.mipmap.ytx);
        }
        competingGoodses = DB.CompetingGoods_ByName(StoreID,spShop.getString("CruiseShop",null));
        if (competingGoodses.size()>0){
            linearqiantui1_image.setImageResource(R.mipmap.ytx);
        }
        innovations1 = DB.findInnovationbyIs_Master("1",StoreID,spShop.getString("CruiseShop",null));
        if (innovations1.size()>0){
            goodcollection_image.setImageResource(R.mipmap.ytx);
        }
    }

    /**
     * Returns the absolute number of whole seconds between a yyyyMMddHHmmss timestamp and now. For
     * example, "20190318093000" at 09:45:00 the same day gives 900. A past or a future input both
     * give a positive count, and an unparseable input returns 0.
     */
    public Long initTime(String timeinit)
    {
        // Both values go through the same pattern and default time zone, so the zone cancels out
        // of the difference.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        Date date = new Date();
        String str = df.format(date);
        long timenew = 0;

        try
        {
            Date one= df.parse(timeinit);//获取时间
            // Now is formatted and parsed back, dropping milliseconds, so both instants sit on
            // whole seconds and the division is exact.
            Date two = df.parse(str);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff ;
            if(time1<time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            timenew =diff /1000;

            Log.i("daysdaysdaysdays","123,,,"+timenew);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return timenew;
    }

    /* 获取推广数据是否已收集 */
    private void fetchDatas() {
        // Builds the Safety token from the stored uname and the device ID. If reading the device
        // ID or encrypting throws, the token keeps its previous value.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(),"YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks GetSjSignBack for the store's promotion entries. The reply is a DES-encrypted JSON
        // array, and any element whose Is_edit is "1" marks the promote tile as filled.
        String url = ExampleApplication.weburl + "BasedInterface/GetSjSignBack";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        /* 执行解密*/
                        try {
                            // Decrypts with the same key that built the request token. A failure
                            // is logged and leaves Result unchanged.
                            Result = DES_KEY.decryptDES(response,"YOUR_DES_KEY");
                            Log.i("KSF00220170518",Result+","+response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            // Each element is checked in its own try, so one malformed element
                            // skips only itself. An empty array leaves the icon unchanged.
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    if (myJsonArray.getJSONObject(i).getString("Is_edit").equals("1")){
                                        promote_data_idimage.setImageResource(R.mipmap.ytx);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the tile stays unmarked.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety",Resultjiami );
                map.put("IsEncryption","1");
                map.put("OnlySign",((TelephonyManager) JobCruiseShopList.this.getSystemService(TELEPHONY_SERVICE)).getDeviceId());
                map.put("MF001",sp.getString("uname", null));
                map.put("StroId",StoreID); //门店主ID
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Routes clicks by view ID. The back arrow and each tile start a new screen without finishing
     * this one. All five tiles pass the same eight store extras, so the child screen can rebuild
     * this context.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.houtui:
                intent = new Intent(JobCruiseShopList.this, CruiseShopList.class);
                startActivity(intent);
                break;

            case R.id.activity_product:
                String[] MF011 = sp.getString("MF011",null).split(",");
                Log.i("mf001207",sp.getString("MF011",null));
                for (int i = 0;i < MF011.length;i++){
                    if(MF011[i].equals("10")){
                    }
                    if(MF011[i].equals("9")){
                    }
                    if(MF011[i].equals("8")){

                    }
                }
                intent = new Intent(JobCruiseShopList.this,ActivityProduct_Home.class);
                Bundle bundleap = new Bundle();
                bundleap.putString("StoreID", StoreID);//门店表主ID
                bundleap.putString("StoreName", StoreName);
                bundleap.putString("StoreAdd", StoreAdd);
                bundleap.putString("State", State);
                bundleap.putString("StoreImage", StoreImage);
                bundleap.putString("That", That);
                bundleap.putString("PositionName", PositionName);
                bundleap.putString("CruiseShop", CruiseShop);
                intent.putExtras(bundleap);
                startActivity(intent);
                break;


            case R.id.promote_data_id:
                intent = new Intent(JobCruiseShopList.this,Promote_Data_Home.class);
                Bundle bundleid = new Bundle();
                bundleid.putString("StoreID",StoreID);//门店表主ID
                bundleid.putString("StoreName",StoreName);
                bundleid.putString("StoreAdd",StoreAdd);
                bundleid.putString("State",State);
                bundleid.putString("StoreImage",StoreImage);
                bundleid.putString("That",That);
                bundleid.putString("PositionName",PositionName);
                bundleid.putString("CruiseShop",CruiseShop);
                intent.putExtras(bundleid);
                startActivity(intent);
                break;

            case R.id.implement_company:
                intent = new Intent(JobCruiseShopList.this,Implement_company_index.class);
                Bundle bundleia = new Bundle();
                bundleia.putString("StoreID",StoreID);//门店表主ID
                bundleia.putString("StoreName",StoreName);
                bundleia.putString("StoreAdd",StoreAdd);
                bundleia.putString("State",State);
                bundleia.putString("StoreImage",StoreImage);
                bundleia.putString("That",That);
                bundleia.putString("PositionName",PositionName);
                bundleia.putString("CruiseShop",CruiseShop);
                intent.putExtras(bundleia);
                startActivity(intent);
                break;

            case R.id.linearqiantui1:
                intent = new Intent(JobCruiseShopList.this,Compenting_Good_Home.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("StoreID",StoreID);//门店表主ID
                bundle1.putString("StoreName",StoreName);
                bundle1.putString("StoreAdd",StoreAdd);
                bundle1.putString("State",State);
                bundle1.putString("StoreImage",StoreImage);
                bundle1.putString("That",That);
                bundle1.putString("PositionName",PositionName);
                bundle1.putString("CruiseShop",CruiseShop);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.goodcollection:
                intent = new Intent(JobCruiseShopList.this, AddGoodCollection.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID",StoreID);//门店表主ID
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                bundle.putString("CruiseShop",CruiseShop);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            // Upload is blocked with a toast until own-product data was found when this screen was
            // created. Otherwise a confirmation dialog runs the upload, but only from its positive
            // button.
            case R.id.upload_data:
                Log.i("UpdateSate", UpdateSate+",,,");
                if (UpdateSate == 0) {
                    Toast.makeText(this,"请收集本品数据后上传",Toast.LENGTH_LONG).show();
                } else {
                    AddSpecifications(this);  /* 消息弹窗方法（提示是否进行上传） */
                }
                break;


        }
    }


    /* 上传数据服务层 */
    private void  InsertApp_Uploads(){
        // Collects every local record of the current visit into one JSON array and posts it
        // together with the Safety token, user name and store ID. The progress dialog shown here
        // is dismissed in the response callbacks.
        Volley.newRequestQueue(this);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传数据...");
        progressDialog.show();

        /* 生成加密校验串 */
        try {

            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData application = (GlobalData) getApplication();
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(),"YOUR_DES_KEY");

        } catch (Exception e) {
            e.printStackTrace();
        }


// 上传图片和其他数据
        try {
            // Form fields for App_Uploads. JsonData is added only after the whole array has been
            // built.
            RequestParams params = new RequestParams();
            params.put("Safety", Resultjiami);
            params.put("Username", sp.getString("uname", null));
            params.put("StroId", StoreID); //门店ID
            String url = ExampleApplication.weburl + "BasedInterface/App_Uploads";
            AsyncHttpClient client = new AsyncHttpClient();
            // Fresh DBHelper for the queries below. Every query is keyed by the CruiseShop value
            // in usershop, and some also by StoreID.
            DB = new DBHelper(this);

            /* 开始数据分类，1方式是封装成Json数据，2方式是图片压缩 ，转成 base64，最后处理*/
            activeDataInitUpload = DB.findActiveData_StroIdCruiseShop(spShop.getString("CruiseShop", null));
            // The array is built by string concatenation: each record is written as {...} followed
            // by a comma, and a final empty {} ends the list. The shape is therefore
            // [{...},{...},{}], or [{}] when no rows exist. Field values are inserted inside
            // quotes as they are.
            StringBuffer SBSJSON = new StringBuffer();
            SBSJSON.append("[");

            /* 巡店上传计时属性 */

            shopVisits = DB.findShopVisitByCruiseShop(spShop.getString("CruiseShop",null));
            // Writes one object per ShopVisit row of this visit, carrying its upload flag and the
            // visit length in seconds.
            for (int isp = 0; isp < shopVisits.size(); isp++) {
                SBSJSON.append("{");
                Log.i("ispispisp",shopVisits.get(isp).getStroId().toString());
                Log.i("ispispisp",shopVisits.get(isp).getCruiseShop().toString());
                Log.i("ispispisp",shopVisits.get(isp).getUserName().toString());
                Log.i("ispispisp",shopVisits.get(isp).getMethods().toString());
                Log.i("ispispisp",shopVisits.get(isp).getIs_upload().toString());
                // TimeSum reads the first 14 characters of CruiseShop as a yyyyMMddHHmmss start
                // and measures seconds to now. For example, a CruiseShop starting "20190318093000"
                // uploaded at 09:45:00 gives "900". A CruiseShop shorter than 14 characters
                // throws, and the outer catch then stops the whole upload.
                String initTimes = initTime(shopVisits.get(isp).getCruiseShop().toString().substring(0,14)).toString();
                SBSJSON.append("\"Tablename\":\"ShopVisit\",\"StroId\":\""+ shopVisits.get(isp).getStroId() +"\",\"CruiseShop\":\""+ shopVisits.get(isp).getCruiseShop().toString()+"\",\"UserName\":\""+ shopVisits.get(isp).getUserName().toString()+"\",\"Methods\":\""+ shopVisits.get(isp).getMethods()+"\",\"Is_upload\":\""+ shopVisits.get(isp).getIs_upload().toString()+"\",\"TimeSum\":\""+ initTimes +"\"");
                SBSJSON.append("},");
            }

            // Each ActiveData object is followed directly by its own ActiveDataSide objects and
            // then by the PositiveRatingActivities queried with its Is_Human value, so related
            // rows sit next to each other in the array.
            for (int i = 0; i < activeDataInitUpload.size(); i++) {
                SBSJSON.append("{");
                // HDID may be null. The catch leaves "" in that case, so the key is still sent.
                String hdh ="";
                try{
                    hdh = activeDataInitUpload.get(i).getHDID().toString();
                }catch (Exception e){

                }
                SBSJSON.append("\"Tablename\":\"ActiveData\",\"CruiseShop\":\""+ activeDataInitUpload.get(i).getCruiseShop()+"\",\"OnlyValue\":\""+activeDataInitUpload.get(i).getOnlyValue().toString()+"\",\"ISzx\":\""+activeDataInitUpload.get(i).getISzx().toString()+"\",\"PersonID\":\""+activeDataInitUpload.get(i).getPersonID()+"\",\"Brand\":\""+activeDataInitUpload.get(i).getBrand().toString()+"\",\"Taste\":\""+activeDataInitUpload.get(i).getTaste().toString()+"\",\"EatNoolesspecifications\":\""+activeDataInitUpload.get(i).getEatNoolesspecifications().toString()+"\",\"PromotionWay\":\""+ activeDataInitUpload.get(i).getPromotionWay()+"\",\"PromotionPlatformType\":\""+activeDataInitUpload.get(i).getPromotionPlatformType().toString()+"\",\"EatNoolesName\":\""+ activeDataInitUpload.get(i).getEatNoolesName().toString()+"\",\"GiftsName\":\""+ activeDataInitUpload.get(i).getGiftsName().toString()+"\",\"QrCode\":\""+activeDataInitUpload.get(i).getQrCode().toString()+"\",\"UserName\":\""+activeDataInitUpload.get(i).getUserName().toString()+"\",\"Is_Human\":\""+activeDataInitUpload.get(i).getIs_Human()+"\",\"HDID\":\""+hdh+"\",\"INCP\":\""+ activeDataInitUpload.get(i).getINCP().toString()+"\"");
                Log.i("88882017lcc",activeDataInitUpload.get(i).getIs_Human()+",123");
                SBSJSON.append("},");
                    // Side rows are linked to their parent only through OnlyValue.
                    activeDataSidesUpload = DB.findActiveDataSideByOnle(activeDataInitUpload.get(i).getOnlyValue());
                    for (int j = 0; j < activeDataSidesUpload.size(); j++) {
                        SBSJSON.append("{");
                        String PiceJia = "";
                        // Img names a photo file under imagespath, and "" or the text "null" mean
                        // no photo. The file is recompressed as JPEG at quality 100,
                        // Base64-encoded and DES-encrypted. Any failure, such as a missing file,
                        // leaves PiceJia "" and the side row is still sent.
                        if (activeDataSidesUpload.get(j).getImg() != null && !activeDataSidesUpload.get(j).getImg().equals("")) {
                            try {
                                String aa = "null";
                                if (activeDataSidesUpload.get(j).getImg().toString().equals(aa)) {
                                } else {
                                    Log.i("updateActiveDatalccc",activeDataSidesUpload.get(j).getImg());
                                    Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath+ activeDataSidesUpload.get(j).getImg()+ ".jpg");
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                                    baos.flush();
                                    baos.close();
                                    byte[] bytes = baos.toByteArray(); //字节数组输出流
                                    PiceJia = DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY");
                                }
                            } catch (Exception e) {
                            }
                        }
                        // EspeciallyWithChen holds ';'-separated entries made of ','-separated
                        // fields. Each output entry keeps field 1, replaces field 2 with its
                        // encrypted photo when that name is longer than 10 characters and the file
                        // decodes (otherwise with nothing), and keeps field 3. Field 0 is dropped,
                        // so "a,b,x1,c;" becomes "b,,c;". An entry with fewer than four fields
                        // throws and ends the upload.
                        StringBuffer EspeciallyWithChenSb = new StringBuffer();
                        if (!activeDataSidesUpload.get(j).getEspeciallyWithChen().toString().equals("")) {
                            Log.i("dkdkd",activeDataSidesUpload.get(j).getEspeciallyWithChen());
                            String[] ew = activeDataSidesUpload.get(j).getEspeciallyWithChen().split(";");
                            //处理数据
                            for (int e = 0 ; e < ew.length ; e++){
                                String[] ew1 = ew[e].split(",");
                                //开始处理图片
                                EspeciallyWithChenSb.append(ew1[1]+",");
                                if (ew1[2].length() > 10){
                                    Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath+ ew1[2]+ ".jpg");
                                    if (bitmap1!=null){
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                                        baos.flush();
                                        baos.close();
                                        byte[] bytes = baos.toByteArray(); //字节数组输出流
                                        EspeciallyWithChenSb.append(DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY")+",");
                                    }else{
                                        EspeciallyWithChenSb.append(",");
                                    }
                                }else {
                                    EspeciallyWithChenSb.append(",");
                                }

                                EspeciallyWithChenSb.append(ew1[3]+";");
                            }
                        }

                        // Promoters_Img is a ';'-separated list of photo names. Each becomes its
                        // encrypted image followed by ';', or just ';' when the file does not
                        // decode, so positions still line up with the stored list. For example,
                        // "p1;p2" with p2 missing gives "<image1>;;".
                        StringBuffer ImgSbnew = new StringBuffer();
                        if (!activeDataSidesUpload.get(j).getPromoters_Img().toString().equals("")) {
                            Log.i("dkdkd",activeDataSidesUpload.get(j).getPromoters_Img());
                            String[] ewimg = activeDataSidesUpload.get(j).getPromoters_Img().split(";");
                            for (int e = 0 ; e < ewimg.length ; e++){
                                Log.i("dkdkd",ewimg[e]);
                                Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath+ ewimg[e]+ ".jpg");
                                if (bitmap1 == null) {
                                    ImgSbnew.append(";");
                                    continue;
                                }
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                                baos.flush();
                                baos.close();
                                byte[] bytes = baos.toByteArray(); //字节数组输出流
                                ImgSbnew.append(DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY")+";");
                            }
                            Log.i("mmmmmmmm",ImgSbnew.toString());
                        }

                        // In the assembled side object, Img carries the encrypted photo rather
                        // than its file name.
                        SBSJSON.append("\"Tablename\":\"ActiveDataSide\",\"Specifications\":\"" + activeDataSidesUpload.get(j).getSpecifications().toString() + "\",\"EspeciallyWithChen\":\"" + EspeciallyWithChenSb.toString() + "\",\"CruiseShop\":\"" + activeDataSidesUpload.get(j).getCruiseShop().toString() + "\",\"ActingMatFeeName\":\"" + activeDataSidesUpload.get(j).getActingMatFeeName().toString() + "\",\"ActingMatMoney\":\"" + activeDataSidesUpload.get(j).getActingMatMoney().toString() + "\",\"Img\":\"" + PiceJia + "\",\"OnlyValue\":\"" + activeDataSidesUpload.get(j).getOnlyValue().toString() + "\",\"Promoters_Img\":\"" + ImgSbnew.toString() + "\"");

                        SBSJSON.append("},");
                    }
                // Positive-rating rows are selected by visit and by the parent ActiveData's
                // Is_Human value. The query runs once per ActiveData row.
                positiveRatingActivities = DB.findPositiveRatingActivitiesJob(spShop.getString("CruiseShop", null),activeDataInitUpload.get(i).getIs_Human().toString());

                for (int j = 0; j < positiveRatingActivities.size(); j++) {
                    // No photo is attached for these rows, so Img is sent as "".
                    String ImgSb = "";

                    String cidstr = positiveRatingActivities.get(j).getCidstr().toString();
                    Log.i("bbbbbb20190123",cidstr);
                    // Cid is the part of Cidstr before the first ';'; for example, "12;34" gives
                    // "12". The full Cidstr is sent as well.
                    String demo0 = positiveRatingActivities.get(j).getCidstr().split(";")[0];
                    SBSJSON.append("{");

                    SBSJSON.append("\"Tablename\":\"PositiveRatingActivities\",\"RedLine\":\"" + positiveRatingActivities.get(j).getRedLine().toString() + "\",\"PositiveRatingValues\":\"" + positiveRatingActivities.get(j).getPositiveRatingValues().toString() + "\",\"TheActualScore\":\"" + positiveRatingActivities.get(j).getTheActualScore().toString() + "\",\"Img\":\"" + ImgSb.toString() + "\",\"CruiseShop\":\"" + positiveRatingActivities.get(j).getCruiseShop().toString() + "\",\"OnlyValue\":\"" + positiveRatingActivities.get(j).getOnlyValue().toString() + "\",\"Cid\":\"" + demo0 + "\",\"Cidstr\":\""+positiveRatingActivities.get(j).getCidstr().toString()+"\",\"Types\":\""+positiveRatingActivities.get(j).getTypes().toString()+"\"");
                    SBSJSON.append("},");
                    Log.i("99999999992019", SBSJSON.toString());
                }
            }
                // Promoter rows are selected by both store and visit, unlike most of the tables
                // below, which use the visit alone.
                activeData_promoterses = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));
                for (int j = 0; j < activeData_promoterses.size(); j++) {
                    SBSJSON.append("{");
                    Log.i("jjjjjjj","\"Tablename\":\"ActiveData_Promoters\",\"AP002\":\"" + activeData_promoterses.get(j).getAP002() + "\",\"AP003\":\"" + activeData_promoterses.get(j).getAP003() + "\",\"AP004\":\"" +activeData_promoterses.get(j).getAP004() + "\",\"AP005\":\"" + activeData_promoterses.get(j).getAP005() + "\",\"UserName\":\"" + activeData_promoterses.get(j).getUserName() + "\",\"StroId\":\"" + activeData_promoterses.get(j).getStroId() + "\",\"CruiseShop\":\"" + activeData_promoterses.get(j).getCruiseShop() + "\",\"OnlyValue\":\"" + activeData_promoterses.get(j).getOnlyValue() + "\"");
                    SBSJSON.append("\"Tablename\":\"ActiveData_Promoters\",\"AP002\":\"" + activeData_promoterses.get(j).getAP002() + "\",\"AP003\":\"" + activeData_promoterses.get(j).getAP003() + "\",\"AP004\":\"" +activeData_promoterses.get(j).getAP004() + "\",\"AP005\":\"" + activeData_promoterses.get(j).getAP005() + "\",\"UserName\":\"" + activeData_promoterses.get(j).getUserName() + "\",\"StroId\":\"" + activeData_promoterses.get(j).getStroId() + "\",\"CruiseShop\":\"" + activeData_promoterses.get(j).getCruiseShop() + "\",\"OnlyValue\":\"" + activeData_promoterses.get(j).getOnlyValue() + "\"");
                    SBSJSON.append("},");
                }
                // Writes the quality inspection scores of this store and visit.
                qualityInspections = DB.findQualityInspectionid(StoreID, spShop.getString("CruiseShop", null));
                for (int j = 0; j < qualityInspections.size(); j++) {
                    SBSJSON.append("{");
                    SBSJSON.append("\"Tablename\":\"QualityInspection\",\"HXYZ\":\"" + qualityInspections.get(j).getHXYZ().toString() + "\",\"DFX\":\"" + qualityInspections.get(j).getDFX().toString() + "\",\"ZHDF\":\"" + qualityInspections.get(j).getZHDF().toString() + "\",\"StroId\":\"" + qualityInspections.get(j).getStroId().toString() + "\",\"CruiseShop\":\"" + qualityInspections.get(j).getCruiseShop().toString() + "\",\"OnlyValue\":\"" + qualityInspections.get(j).getOnlyValue().toString() + "\",\"UserName\":\"" + qualityInspections.get(j).getUserName().toString() + "\"");
                    SBSJSON.append("},");
                }

            //更新竞品信息字段
            competingGoodsArrayList = DB.findCompetingGoods_CruiseShop(spShop.getString("CruiseShop", null));
            // Writes one object per competing-goods row of this visit.
            for (int j = 0; j < competingGoodsArrayList.size(); j++) {
                SBSJSON.append("{");
                SBSJSON.append("\"Tablename\":\"CompetingGoods\",\"ClassID\":\"" + competingGoodsArrayList.get(j).getClassID().toString() + "\",\"Is_Related\":\"" + competingGoodsArrayList.get(j).getIs_Related().toString() + "\",\"StroId\":\"" + competingGoodsArrayList.get(j).getStroId().toString() + "\",\"CruiseShop\":\"" + competingGoodsArrayList.get(j).getCruiseShop() + "\",\"OnlyValue\":\"" + competingGoodsArrayList.get(j).getOnlyValue().toString() + "\",\"UserName\":\"" + competingGoodsArrayList.get(j).getUserName().toString() + "\",\"Vendor\":\"" + competingGoodsArrayList.get(j).getVendor().toString() + "\"");
                SBSJSON.append("},");
            }

            //更新竞品信息
            competingGoodsInformatioNews = DB.findCompetingGoodsInformatioNew_By_CruiseShop(spShop.getString("CruiseShop", null));
            // Writes the competing-product details of this visit, including the promotion flag and
            // the evaluation text.
            for (int j = 0; j < competingGoodsInformatioNews.size(); j++) {
                SBSJSON.append("{");
                SBSJSON.append("\"Tablename\":\"CompetingGoodsInformatioNew\",\"Vendor\":\"" + competingGoodsInformatioNews.get(j).getVendor().toString() + "\",\"Brand\":\"" + competingGoodsInformatioNews.get(j).getBrand().toString() + "\",\"Taste\":\"" + competingGoodsInformatioNews.get(j).getTaste().toString() + "\",\"IsToPromote\":\"" + competingGoodsInformatioNews.get(j).getIsToPromote().toString() + "\",\"StroId\":\"" + competingGoodsInformatioNews.get(j).getStroId().toString() + "\",\"CruiseShop\":\"" + competingGoodsInformatioNews.get(j).getCruiseShop().toString() + "\",\"OnlyValue\":\"" + competingGoodsInformatioNews.get(j).getOnlyValue().toString() + "\",\"UserName\":\"" + competingGoodsInformatioNews.get(j).getUserName().toString() + "\",\"Evaluation\":\"" + competingGoodsInformatioNews.get(j).getEvaluation().toString() + "\"");
                SBSJSON.append("},");
            }

            //更新促销租赁费用字段
            specificationDetailses = DB.findSpecificationDetailsByCruiseShop(spShop.getString("CruiseShop", null));

            // Specification rows carry one optional photo, encoded like the ActiveDataSide photo.
            // SDPiceJia stays "" when Img is null, "null" or "", or when loading throws.
            for (int j = 0; j < specificationDetailses.size(); j++) {
                String b = "\"Tablename\":\"SpecificationDetails\",\"S_Name\":\"" + specificationDetailses.get(j).getS_Name().toString() + "\",\"Code\":\"" + specificationDetailses.get(j).getCode().toString() + "\",\"Money\":\"" + specificationDetailses.get(j).getMoney().toString() + "\",\"GramWeight\":\"" + specificationDetailses.get(j).getGramWeight().toString() + "\",\"Faces\":\"" + specificationDetailses.get(j).getFaces().toString() + "\",\"TheDateOfProduction\":\"" + specificationDetailses.get(j).getTheDateOfProduction().toString() + "\",\"Img\":\"11\",\"CruiseShop\":\"" + specificationDetailses.get(j).getCruiseShop().toString() + "\",\"OnlyValue\":\"" + specificationDetailses.get(j).getOnlyValue().toString() + "\"";
                String SDPiceJia = "";
                try {
                    if (specificationDetailses.get(j).getImg() != null && !specificationDetailses.get(j).getImg().equals("null")) {
                        String aa = "null";
                        String bb = specificationDetailses.get(j).getImg().toString();
                        if (specificationDetailses.get(j).getImg().toString().equals(aa)) {

                        } else if (specificationDetailses.get(j).getImg().toString().equals("")){

                        }
                        else {
                            Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath + specificationDetailses.get(j).getImg().toString() + ".jpg");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                            baos.flush();
                            baos.close();
                            byte[] bytes = baos.toByteArray(); //字节数组输出流
                            SDPiceJia = DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY");
                        }
                    }
                } catch (Exception e) {

                }
                SBSJSON.append("{");
                SBSJSON.append("\"Tablename\":\"SpecificationDetails\",\"S_Name\":\"" + specificationDetailses.get(j).getS_Name().toString() + "\",\"Code\":\"" + specificationDetailses.get(j).getCode().toString() + "\",\"Money\":\"" + specificationDetailses.get(j).getMoney().toString() + "\",\"GramWeight\":\"" + specificationDetailses.get(j).getGramWeight().toString() + "\",\"Faces\":\"" + specificationDetailses.get(j).getFaces().toString() + "\",\"TheDateOfProduction\":\"" + specificationDetailses.get(j).getTheDateOfProduction().toString() + "\",\"Img\":\"" + SDPiceJia + "\",\"CruiseShop\":\"" + specificationDetailses.get(j).getCruiseShop().toString() + "\",\"OnlyValue\":\"" + specificationDetailses.get(j).getOnlyValue().toString() + "\"");
                SBSJSON.append("},");

            }
            //更新买本品赠产品信息
            whetherToPromotes = DB.findWhetherToPromoteByCruiseShop(spShop.getString("CruiseShop", null));

            // Buy-and-gift promotion rows carry one optional photo, handled the same way. The
            // evaluation key is written in lower case here.
            for (int j = 0; j < whetherToPromotes.size(); j++) {
                String WTPPiceJia = "";
                if (whetherToPromotes.get(j).getImg() != null && !whetherToPromotes.get(j).getImg().equals("null")) {
                    String aa = "null";
                    if (whetherToPromotes.get(j).getImg().toString().equals(aa)) {

                    } else if (whetherToPromotes.get(j).getImg().toString().equals("")){

                    } else {
                        try {
                            Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath+ whetherToPromotes.get(j).getImg()+ ".jpg");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                            baos.flush();
                            baos.close();
                            byte[] bytes = baos.toByteArray(); //字节数组输出流
                            WTPPiceJia = DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY");
                        } catch (Exception e) {

                        }
                    }
                }

                SBSJSON.append("{");
                Log.i("1234561789",whetherToPromotes.get(j).getCompetingGoodsVendor().toString());
                // PromotionWay may be null, in which case "" is sent.
                String pppw = "";
                try{
                    pppw = whetherToPromotes.get(j).getPromotionWay().toString();
                }catch (Exception e){

                }
                Log.i("1234561789",whetherToPromotes.get(j).getPromotionstagename().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getNameOfGift().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getNumberPromoters().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getIsChen().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getEvaluation().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getCruiseShop().toString());
                Log.i("1234561789",whetherToPromotes.get(j).getOnlyValue().toString());
                Log.i("1234561789",WTPPiceJia);
                SBSJSON.append("\"Tablename\":\"WhetherToPromote\",\"CompetingGoodsVendor\":\""+whetherToPromotes.get(j).getCompetingGoodsVendor().toString()+"\",\"CompetingGoodsBrand\":\""+whetherToPromotes.get(j).getCompetingGoodsBrand().toString()+"\",\"PromotionWay\":\""+ pppw  +"\",\"Promotionstagename\":\""+whetherToPromotes.get(j).getPromotionstagename().toString()+"\",\"NameOfGift\":\""+whetherToPromotes.get(j).getNameOfGift().toString()+"\",\"NumberPromoters\":\""+whetherToPromotes.get(j).getNumberPromoters().toString()+"\",\"IsChen\":\""+whetherToPromotes.get(j).getIsChen().toString()+"\",\"evaluation\":\""+whetherToPromotes.get(j).getEvaluation().toString()+"\",\"Img\":\""+WTPPiceJia+"\",\"CruiseShop\":\""+whetherToPromotes.get(j).getCruiseShop().toString()+"\",\"OnlyValue\":\""+whetherToPromotes.get(j).getOnlyValue().toString()+"\"");

                SBSJSON.append("},");

            }
            //更新创新品信息
            innovations = DB.findInnovationCruiseShop(spShop.getString("CruiseShop", null));
            // Innovation rows of this visit. Pic is a ','-separated list of photo names, each
            // written as its encrypted image plus ',', or just ',' when the file does not decode;
            // for example, "n1,n2" with n2 missing gives "<image1>,,". If an exception occurs,
            // whatever was already appended is kept.
            for (int j = 0; j < innovations.size(); j++) {


                StringBuffer innovationSb = new StringBuffer();
                if (innovations.get(j).getPic() != null && !innovations.get(j).getPic().equals("null")) {
                    String aa = "null";
                    try {
                        if (innovations.get(j).getPic().toString().equals(aa)) {

                        } else
                        {
                            String[] ewimg = innovations.get(j).getPic().split(",");
                            for (int e = 0 ; e < ewimg.length ; e++){
                                Log.i("dkdkd",ewimg[e]);
                                Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath+ ewimg[e]+ ".jpg");
                                if (bitmap1 == null) {
                                    innovationSb.append(",");
                                    continue;
                                }
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//此处指定压缩图像文件格式
                                baos.flush();
                                baos.close();
                                byte[] bytes = baos.toByteArray(); //字节数组输出流
                                innovationSb.append(DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_DES_KEY")+",");
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Vendor may be null, in which case "" is sent.
                String vendor = "";
                try{
                    vendor = innovations.get(j).getVendor().toString();
                }catch (Exception e){

                }
                Log.i("Innovation",innovations.get(j).getPackingType().toString());
                Log.i("Innovation",innovations.get(j).getEvaluation().toString());
                Log.i("Innovation",innovations.get(j).getIsguiugang().toString());
                Log.i("Innovation",innovations.get(j).getCruiseShop().toString());
                Log.i("Innovation",innovations.get(j).getUserName().toString());
                Log.i("Innovation",innovations.get(j).getClassCode().toString());
                Log.i("Innovation",innovations.get(j).getOnlyValue().toString());
                Log.i("Innovation",innovations.get(j).getStorId().toString());
                Log.i("Innovation",innovations.get(j).getIs_Master().toString());
                SBSJSON.append("{");
                SBSJSON.append("\"Tablename\":\"Innovation\",\"Vendor\":\""+vendor+"\",\"PackingType\":\""+innovations.get(j).getPackingType()+"\",\"Pic\":\""+ innovationSb.toString()+"\",\"evaluation\":\""+innovations.get(j).getEvaluation().toString()+"\",\"Isguiugang\":\""+innovations.get(j).getIsguiugang().toString()+"\",\"CruiseShop\":\""+innovations.get(j).getCruiseShop().toString()+"\",\"UserName\":\""+innovations.get(j).getUserName().toString()+"\",\"ClassCode\":\""+innovations.get(j).getClassCode().toString()+"\",\"OnlyValue\":\""+innovations.get(j).getOnlyValue().toString()+"\",\"StorId\":\""+innovations.get(j).getStorId().toString()+"\",\"Is_Master\":\""+innovations.get(j).getIs_Master().toString()+"\"");
                SBSJSON.append("},");

            }

            //更新厂商信息 MANUFACTURERSMANTENANCE
            manufacturersmantenanceArrayList = DB.findMANUFACTURERSMANTENANCEmm005("2");
            // Manufacturer rows selected with the argument "2" form the root of a three-level
            // tree, written depth first. Each manufacturer is followed by its series-maintenance
            // rows matched on MM002, and each of those by its series rows matched on SM002.
            for (int j = 0; j < manufacturersmantenanceArrayList.size(); j++) {
                SBSJSON.append("{");
                SBSJSON.append("\"Tablename\":\"MANUFACTURERSMANTENANCE\",\"MM002\":\"" + manufacturersmantenanceArrayList.get(j).getMM002().toString() + "\",\"MM003\":\"" + manufacturersmantenanceArrayList.get(j).getMM003() + "\",\"MM004\":\"" + manufacturersmantenanceArrayList.get(j).getMM004() + "\",\"MM005\":\"" + manufacturersmantenanceArrayList.get(j).getMM005().toString() + "\"");
                SBSJSON.append("},");
                //更新竞品信息 供应商对应的产品类型
                seriesmaintenanceArrayList = DB.findSERIESMAINTENANCEbYSM004New(manufacturersmantenanceArrayList.get(j).getMM002());
                for (int k = 0; k < seriesmaintenanceArrayList.size(); k++) {
                    SBSJSON.append("{");
                    SBSJSON.append("\"Tablename\":\"SERIESMAINTENANCE\",\"SM002\":\"" + seriesmaintenanceArrayList.get(k).getSM002().toString() + "\",\"SM003\":\"" + seriesmaintenanceArrayList.get(k).getSM003() + "\",\"SM004\":\"" + seriesmaintenanceArrayList.get(k).getSM004() + "\",\"SM005\":\"" + seriesmaintenanceArrayList.get(k).getSM005().toString() + "\"");
                    SBSJSON.append("},");
                    //巡店推广添加产品明细
                    seriesArrayList = DB.findSERIESbySS006(seriesmaintenanceArrayList.get(k).getSM002());
                    for (int l = 0; l < seriesArrayList.size(); l++) {
                        SBSJSON.append("{");
                        SBSJSON.append("\"Tablename\":\"SERIES\",\"SS002\":\"" + seriesArrayList.get(l).getSS002().toString() + "\",\"SS003\":\"" + seriesArrayList.get(l).getSS003() + "\",\"SS004\":\"" + seriesArrayList.get(l).getSS004() + "\",\"SS005\":\"" + seriesArrayList.get(l).getSS005().toString() + "\"");
                        SBSJSON.append("},");
                    }
                }
            }
            // The closing empty object takes the place after the trailing comma left by the last
            // record.
            SBSJSON.append("{}");
            SBSJSON.append("]");
            Log.i("ggggg", SBSJSON.toString());
            // The whole array travels as one form field, so its size grows with every embedded
            // photo.
            params.put("JsonData", SBSJSON.toString());
            Log.i("jsonData", sp.getString("uname", null)+","+ StoreID+","+SBSJSON.toString());
            // Posts asynchronously. The handler below receives the reply text and chooses between
            // success and failure from its status field.
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    JSONObject dataJson;
                    Log.i("ujsdlkfjslkdfjsdkljf",content);

                    try {
                        dataJson = new JSONObject(content);

                        // Status "1" means the server accepted the data; any other status shows
                        // the server's msg. A reply that is not a JSON object with status and msg
                        // lands in the catch and shows a generic failure.
                        if (dataJson.getString("status").equals("1")) {
                            /* 上传成功后清理本地数据并更新巡店上传状态 */
                            String deletea = "delete from ActiveData_Promoters where StroId='" + StoreID + "'";
                            // Statements are handed to DBHelper's two-argument constructor in this
                            // order. First the store's promoter rows are deleted, then the visit's
                            // positive-rating rows are deleted, then the store's pending ShopVisit
                            // rows are flagged as uploaded. Other tables keep their rows.
                            Log.i("updateActiveData123456", StoreID);

                            new DBHelper(JobCruiseShopList.this,deletea);

                            String deletea12= "delete from PositiveRatingActivities where CruiseShop='" + spShop.getString("CruiseShop", null) + "'";
                            Log.i("updateActiveData123456", StoreID);
                            new DBHelper(JobCruiseShopList.this,deletea12);

                            String updatesv= "update ShopVisit set Is_upload='1' where StroId='" + StoreID + "' and Is_upload='0'";
                            new DBHelper(JobCruiseShopList.this,updatesv);

                            // The dialog's button clears the store's clock start and returns to
                            // the store list.
                            hidePDialog();
                            showPicturePickerPull(JobCruiseShopList.this,dataJson.getString("msg"));
                        } else {
                            hidePDialog();
                            showPicturePickerPull(JobCruiseShopList.this,dataJson.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // The catch path reuses the same dialog, so its button also clears the
                        // clock start.
                        hidePDialog();
                        showPicturePickerPull(JobCruiseShopList.this,"上传失败!");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable e, String data) {
                    // On a network or HTTP failure, the raw error text is toasted and then the
                    // retry message is shown in the same dialog used for success.
                    Toast.makeText(JobCruiseShopList.this,data+"11111",Toast.LENGTH_LONG).show();
                    hidePDialog();
                    showPicturePickerPull(JobCruiseShopList.this,"上传失败请重新上传");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Dismisses the progress dialog if one exists and forgets it, so a second call does nothing.
     */
    public void hidePDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    /**
     * Shows a result dialog whose title is padded with leading spaces. Confirming writes "" as the
     * store's clock start, so the next visit to this store counts from zero, and opens
     * CruiseShopList. Closing the dialog any other way leaves both untouched.
     */
    public void showPicturePickerPull(Context context,String title) {
        new AlertDialog.Builder(context)
                .setTitle("                "+title)
                .setMultiChoiceItems(null , null
                        , new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {

                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences my_rmb_data1 = JobCruiseShopList.this.getSharedPreferences(MY_RMBCost,Context.MODE_PRIVATE);
                        my_rmb_data1.edit().putString(StoreID, "").commit();
                        Intent intenth = new Intent(JobCruiseShopList.this,
                                CruiseShopList.class);
                        startActivity(intenth);
                    }
                })
                .show();
    }

    /**
     * Variant with a fixed title. Besides clearing the clock start, it resets baseTimer and flags
     * this store's pending ShopVisit rows as uploaded before returning to the store list.
     */
    public void showPicturePickerPullNew(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("                成功")
                .setMultiChoiceItems(null , null
                        , new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {

                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences my_rmb_data = JobCruiseShopList.this.getSharedPreferences(MY_RMBCost,Context.MODE_PRIVATE);
                        baseTimer = SystemClock.elapsedRealtime();
                        my_rmb_data.edit().putString(StoreID, "").commit();
                        String updatesv= "update ShopVisit set Is_upload='1' where StroId='" + StoreID + "' and Is_upload='0'";
                        new DBHelper(JobCruiseShopList.this,updatesv);
                        Intent intenth = new Intent(JobCruiseShopList.this,
                                CruiseShopList.class);
                        startActivity(intenth);
                    }
                })
                .show();
    }

    //设定提示框样式
    public void AddSpecifications(Context context) {
        // Inflates the shared dialog layout and sets its text to a confirmation question. Only the
        // positive button starts InsertApp_Uploads; the negative one just closes the dialog.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog,  (ViewGroup)findViewById(R.id.dialog));
        TextView tvname = (TextView) layout.findViewById(R.id.tvname);



        tvname.setText("确认上传数据吗？");

        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InsertApp_Uploads();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    // The timer's handler posts itself every second: its pending tick is removed once the screen is destroyed.
    @Override
    protected void onDestroy() {
        // What 0 is the only message code the tick uses, so this stops the loop completely.
        myhandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * The first back press opens the store list instead of finishing this screen and returns true,
     * so the default back handling does not run. Key repeats and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret;
        final Intent intent;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            intent = new Intent(this, CruiseShopList.class);
            startActivity(intent);
            ret = true;
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
