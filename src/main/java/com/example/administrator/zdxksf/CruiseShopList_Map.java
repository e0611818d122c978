/*
 * Shows the user's stores as coloured markers on a Baidu map, centres the map on the device's live
 * location, and lets the user filter stores, open a store's work screen or plan a transit route to
 * it. onCreate sets up the views, the location client and a Volley queue, then calls InitCSLMap,
 * which posts an encrypted request and decrypts and parses the reply into ListState and
 * BproductList. Every filter (text search, finished, unfinished, all) rebuilds BproductList from
 * ListState and calls baiduInit to redraw the markers. Tapping a marker fills productList with the
 * matching stores and opens alertDialog1, whose items and route button lead on from there.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.example.administrator.zdxksf.wheel.widget.adapters.CruiseShopList_Map_Adapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state is shared by its listeners: location callbacks write jd/wd, marker taps write
 * jdmap/wdmap and productList, and initBaidu reads both pairs to build the route.
 */
public class CruiseShopList_Map extends AppCompatActivity implements View.OnClickListener {

    // 地图相关
    MapView mMapView;
    /**
     * Map controller from mMapView; baiduInit clears and redraws its overlays on every filter
     * change.
     */
    BaiduMap mBaiduMap;
    /**
     * Reassigned on each non-101 dialog item click to look up unuploaded visits for the chosen
     * store.
     */
    DBHelper DB;
    /**
     * Store-list dialog rebuilt by each alertDialog1 call; it shows only the stores that match the
     * tapped marker.
     */
    private AlertDialog mDialog;//弹窗
    // UI相关
    private ProgressDialog progressDialog;
    /**
     * Back icon; its click goes to the same home screen the hardware back key chooses.
     */
    private ImageView houtuiatt1map;

    /**
     * Switches to the CruiseShopList screen.
     */
    private Button lbms;
    /**
     * Each of these labels is shown only while its own filter is active; onClick hides the other
     * two.
     */
    private TextView allbaidu,ywcbaidu,wwcbaidu;
    /**
     * Filter tabs: alldt shows every store, ywcdt stores with State "1", wwcdt stores with State
     * "0".
     */
    private LinearLayout alldt, ywcdt,wwcdt;

    /**
     * Search box; each text change keeps only the stores whose name contains the typed text.
     */
    private EditText address;

    // 选中门店的坐标
    private double jdmap, wdmap;

    /**
     * Shared with the dialog adapter to load store images through requestQueue, caching them in a
     * BitmapCache.
     */
    ImageLoader imageLoader;
    /**
     * Recreated for each dialog over the current productList.
     */
    private CruiseShopList_Map_Adapter adapter;

    // 百度定位
    public MyLocationListenner myListener = new MyLocationListenner();
    // 百度定位
    LocationClient mLocClient;
    /**
     * Latest device longitude (jd) and latitude (wd) from MyLocationListenner; initBaidu uses them
     * as the route start, so they stay 0 until the first fix arrives.
     */
    private double jd, wd;

    /**
     * Set to NORMAL in onCreate and not read again here.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Lets only the first location fix move the camera, so later fixes once per second do not pull
     * the map away from where the user has panned.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Created in onCreate and used both for the store request and by imageLoader.
     */
    RequestQueue requestQueue;

    // 巡店数据源
    private ArrayList<KSFStoreMaintenance> productList = new ArrayList<KSFStoreMaintenance>();
    /**
     * Stores currently drawn on the map; each filter clears and refills it, and marker taps search
     * only it.
     */
    private ArrayList<KSFStoreMaintenance> BproductList = new ArrayList<KSFStoreMaintenance>();
    /**
     * Every store parsed from the server; the filters read it and never change it, so it stays the
     * source each filter copies from.
     */
    private ArrayList<KSFStoreMaintenance> ListState = new ArrayList<KSFStoreMaintenance>();


    /**
     * Encrypted user name plus device ID; built in InitCSLMap before the request is queued because
     * getParams reads it as "Safety".
     */
    String Resultjiami = "";
    /**
     * Decrypted response body, later parsed as a JSON array.
     */
    String Result = "";

    /**
     * sp is the "userinfo" store (uname, StateOne, jd, wd); spShop is "usershop", where the
     * current visit number is saved.
     */
    SharedPreferences sp = null;
    SharedPreferences spShop = null;

    /**
     * 加载活动
     *
     * @param savedInstanceState 活动状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The crash reporter starts first so failures in the rest of onCreate are also reported.
        super.onCreate(savedInstanceState);
        //崩溃统计
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);


        // The map SDK must be set up before setContentView inflates the layout that holds
        // bmapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_cruise_shop_list__map);


        // The code reads sp.getString("StateOne", null) without a null check in several places, so
        // this store must already hold StateOne when the screen opens.
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        houtuiatt1map = (ImageView) findViewById(R.id.houtuiatt1map);
        houtuiatt1map.setOnClickListener(this);

        lbms = (Button) findViewById(R.id.lbms);
        alldt = (LinearLayout) findViewById(R.id.alldt);
        ywcdt = (LinearLayout) findViewById(R.id.ywcdt);
        wwcdt = (LinearLayout) findViewById(R.id.wwcdt);
        allbaidu = (TextView) findViewById(R.id.allbaidu);
        ywcbaidu = (TextView) findViewById(R.id.ywcbaidu);
        wwcbaidu = (TextView) findViewById(R.id.wwcbaidu);
        // The screen opens with the "all" label visible, matching the unfiltered list drawn after
        // loading.
        ywcbaidu.setVisibility(View.GONE);
        wwcbaidu.setVisibility(View.GONE);
        alldt.setOnClickListener(this);
        ywcdt.setOnClickListener(this);
        wwcdt.setOnClickListener(this);
        lbms.setOnClickListener(this);


        address = (EditText) findViewById(R.id.address);
        address.setOnClickListener(this);

        // Clears focus and selection so the search box does not start active when the screen
        // opens.
        address.clearFocus();
        address.setSelected(false);


        // Filtering runs in onTextChanged, so the markers follow every keystroke.
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Matching is a case-sensitive substring test; an empty box matches every name,
            // because indexOf("") returns 0, so clearing the box redraws all stores. For example,
            // typing "A" keeps "A1" and "BA" but drops "ab".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //从之前已经加载好的数据中进行模糊筛选
                BproductList.clear();
                // Each match is copied into a new object, so BproductList never shares entries
                // with ListState.
                for (int i = 0; i < ListState.size(); i++) {
                    Log.i("aaaaaa", ListState.get(i).getLatitude());
                    if (ListState.get(i).getStoreName().toString().indexOf(s.toString()) != -1) {
                        Log.i("iiiiiiiii", ListState.get(i).getStoreName());
                        KSFStoreMaintenance product = new KSFStoreMaintenance();
                        product.setStoreID(ListState.get(i).getStoreID());
                        product.setStoreName(ListState.get(i).getStoreName());
                        product.setStoreAdd(ListState.get(i).getStoreAdd());
                        product.setThat(ListState.get(i).getThat());
                        product.setPositionName(ListState.get(i).getPositionName());
                        product.setStoreImage(ListState.get(i).getStoreImage());
                        product.setLatitude(ListState.get(i).getLatitude());
                        product.setLongitude(ListState.get(i).getLongitude());
                        product.setState(ListState.get(i).getState());
                        product.setKSF022(ListState.get(i).getKSF022());
                        BproductList.add(product);
                    }
                }
                // Redraws the map right away so the markers match the filtered list.
                baiduInit();


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // 初始化异步网络连接工具
        requestQueue = Volley.newRequestQueue(this);
        // Must come after requestQueue is created, since the loader sends its image requests
        // through that queue.
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);

        // Enables the my-location layer that MyLocationListenner feeds through setMyLocationData.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // The client sends fixes to myListener, which writes jd/wd and moves the map on the first
        // fix.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps

        // Asks for coordinates in bd09ll, the system the map markers and route planning use.
        option.setCoorType("bd09ll"); // 设置坐标类型

        // Requests a fix every 1000 ms, so jd/wd stay current for route planning.
        option.setScanSpan(1000);

        mLocClient.setLocOption(option);
        // Starting location before the store request lets the map centre on the user while the
        // stores are still loading.
        mLocClient.start();

        // Loads the stores; markers appear only once the asynchronous reply has been parsed.
        InitCSLMap();

    }


    /**
     * All clickable views on this screen share this handler, which tells them apart by view ID.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lbms:
                Intent intent = new Intent();
                intent.setClass(this, CruiseShopList.class);
                startActivity(intent);
                break;
            // StateOne "101" leads to Promoters_Home and any other value to CruiseShop_Home, the
            // same choice made in onKeyDown.
            case R.id.houtuiatt1map://返回
                if (sp.getString("StateOne", null).toString().equals("101")) {
                    Intent intenth = new Intent();
                    intenth.setClass(this, Promoters_Home.class);
                    startActivity(intenth);
                } else {
                    Intent intenth = new Intent();
                    intenth.setClass(this, CruiseShop_Home.class);
                    startActivity(intenth);
                }
                break;
            // Each filter tab shows its own label, hides the other two, and rebuilds the markers
            // from the full list.
            case R.id.alldt:
                ywcbaidu.setVisibility(View.GONE);
                wwcbaidu.setVisibility(View.GONE);
                allbaidu.setVisibility(View.VISIBLE);
                StateMapAll();
                break;
            case R.id.ywcdt:
                ywcbaidu.setVisibility(View.VISIBLE);
                wwcbaidu.setVisibility(View.GONE);
                allbaidu.setVisibility(View.GONE);
                StateMap("1");
                break;
            case R.id.wwcdt:
                wwcbaidu.setVisibility(View.VISIBLE);
                ywcbaidu.setVisibility(View.GONE);
                allbaidu.setVisibility(View.GONE);
                StateMap("0");
                break;
        }
    }

    /**
     * Keeps the stores whose State string equals the given value exactly; ywcdt passes "1" and
     * wwcdt passes "0", so any other State value appears only under "all".
     */
    private void StateMap(String state) {
        BproductList.clear();
        for (int i = 0; i < ListState.size(); i++) {
            if (ListState.get(i).getState().equals(state)) {
                Log.i("iiiiiiiii", ListState.get(i).getStoreName());
                KSFStoreMaintenance product = new KSFStoreMaintenance();
                product.setStoreID(ListState.get(i).getStoreID());
                product.setStoreName(ListState.get(i).getStoreName());
                product.setStoreAdd(ListState.get(i).getStoreAdd());
                product.setThat(ListState.get(i).getThat());
                product.setPositionName(ListState.get(i).getPositionName());
                product.setStoreImage(ListState.get(i).getStoreImage());
                product.setLatitude(ListState.get(i).getLatitude());
                product.setLongitude(ListState.get(i).getLongitude());
                product.setState(ListState.get(i).getState());
                product.setKSF022(ListState.get(i).getKSF022());
                BproductList.add(product);
            }
        }
        baiduInit();
    }

    /**
     * Copies every store, which undoes an earlier search or status filter.
     */
    private void StateMapAll() {
        BproductList.clear();
        for (int i = 0; i < ListState.size(); i++) {
            KSFStoreMaintenance product = new KSFStoreMaintenance();
            product.setStoreID(ListState.get(i).getStoreID());
            product.setStoreName(ListState.get(i).getStoreName());
            product.setStoreAdd(ListState.get(i).getStoreAdd());
            product.setThat(ListState.get(i).getThat());
            product.setPositionName(ListState.get(i).getPositionName());
            product.setStoreImage(ListState.get(i).getStoreImage());
            product.setLatitude(ListState.get(i).getLatitude());
            product.setLongitude(ListState.get(i).getLongitude());
            product.setState(ListState.get(i).getState());
            product.setKSF022(ListState.get(i).getKSF022());
            BproductList.add(product);
        }

        baiduInit();
    }


    /**
     *  获取数据
     */
    private void InitCSLMap() {
        // Both user name and device ID are encrypted into one token; if this fails the method
        // returns and no request is sent, so the map stays empty.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "changeme");
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
            // 向服务器发送异步POST请求
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetKSFStoreMaintenance", new Response.Listener<String>() {

                // 请求成功时回调的方法
                public void onResponse(String response) {
                    // The body is decrypted with the same key used to encrypt the token; if
                    // decryption fails, the reply is dropped and the progress dialog hidden.
                    try {
                        Result = DES_KEY.decryptDES(response, "changeme");
                        Log.i("Result2017", Result);

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidePDialog();
                        return;
                    }
                    JSONArray myJsonArray;
                    JSONObject myjObject;
                    // 解析JSON数据
                    try {
                        // Each object needs all ten keys, since getString throws on a missing one;
                        // the inner catch then skips only that store, and the rest still load.
                        myJsonArray = new JSONArray(Result);
                        for (int i = 0; i < myJsonArray.length(); i++) {
                            try {
                                myjObject = myJsonArray.getJSONObject(i);
                                KSFStoreMaintenance product = new KSFStoreMaintenance();
                                product.setStoreID(myjObject.getString("StoreID"));
                                product.setStoreName(myjObject.getString("StoreName"));
                                product.setStoreAdd(myjObject.getString("StoreAdd"));
                                product.setThat(myjObject.getString("That"));
                                product.setPositionName(myjObject.getString("PositionName"));
                                product.setStoreImage(myjObject.getString("StoreImage"));
                                product.setLatitude(myjObject.getString("Latitude"));
                                product.setLongitude(myjObject.getString("Longitude"));
                                product.setState(myjObject.getString("State"));
                                product.setKSF022(myjObject.getString("KSF022"));
                                Log.i("KSF022KSF022",myjObject.getString("KSF022"));


                                // Each parsed store goes to both lists: BproductList so it is
                                // drawn now, ListState so later filters can start from it.
                                BproductList.add(product);
                                ListState.add(product);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs only when the whole body parsed as a JSON array; on an outer parse
                        // error, no markers are drawn.
                        baiduInit();
                        hidePDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are only logged, so the map stays empty until the screen is
                    // opened again.
                    Log.e("", error.getMessage(), error);
                    hidePDialog();
                }
            }) {

                // Volley calls this when building the POST body, after Resultjiami has been set
                // above.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("Safety", Resultjiami);

                    GlobalData app = (GlobalData) getApplication();
                    Log.i("kkkkkkkkkk",Resultjiami+","+app.getLong()+","+app.getLat()+","+sp.getString("uname", null));
                    map.put("IsEncryption", "1");
                    // The coordinates sent come from the stored "jd"/"wd" values in userinfo, not
                    // from the live fix in this activity's jd/wd fields.
                    map.put("longitude", sp.getString("jd", null));
                    map.put("latitude", sp.getString("wd", null));
                    TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

                    String DevId = telephonyManager.getDeviceId();//获取IMEI号
                    // The raw device ID is also sent as OnlySign, next to the encrypted token that
                    // already contains it.
                    map.put("OnlySign",DevId);
                    map.put("MF001", sp.getString("uname", null));
                    map.put("MF008", sp.getString("StateOne", null));
                    return map;
                }
            };
            requestQueue.add(stringRequest);

    }


    /**
     * 在地图上添加门店标记
     */
    public void baiduInit() {


        // Removes all overlays before redrawing, so earlier markers do not stay after a filter
        // change.
        mBaiduMap.clear();
        double jd;
        double wd;
        for (int i = 0; i < BproductList.size(); i++) {

            try {
                // Stores whose coordinates do not parse as numbers are skipped and get no marker.
                jd = Double.parseDouble(BproductList.get(i).getLongitude());
                wd = Double.parseDouble(BproductList.get(i).getLatitude());
            } catch (NumberFormatException e) {
                continue;
            }

            // State "0" uses the wwcmap icon; every other value, including "1", uses ywcmap.
            if (BproductList.get(i).getState().equals("0")) {
                // 定义Maker坐标点
                LatLng point = new LatLng(wd, jd);
                // 构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.wwcmap);
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point).icon(bitmap);
                // 在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option1);
            } else {
                // 定义Maker坐标点
                LatLng point = new LatLng(wd, jd);
                // 构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.ywcmap);
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option1 = new MarkerOptions()
                        .position(point).icon(bitmap);
                // 在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option1);
            }

        }

        // Returning false leaves polyline taps to the map's default handling.
        mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }
        });
        //对Marker的点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker arg0) {
                // A store is listed when its parsed latitude exactly equals the tapped marker's
                // latitude; longitude is parsed only so rows with a bad longitude are skipped.
                arg0.getPosition();

                // Cleared first so the dialog lists only the stores for this tap.
                productList.clear();
                for (int j = 0; j < BproductList.size(); j++) {
                    double aa = arg0.getPosition().latitude;
                    double lat;
                    try {
                        lat = Double.parseDouble(BproductList.get(j).getLatitude());
                        Double.parseDouble(BproductList.get(j).getLongitude());
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    if (lat == aa) {

                        // With several matches, jdmap/wdmap keep the last matching store's
                        // coordinates, and that store becomes the route target.
                        jdmap = Double.parseDouble(BproductList.get(j).getLongitude());
                        wdmap = Double.parseDouble(BproductList.get(j).getLatitude());
                        KSFStoreMaintenance product = new KSFStoreMaintenance();
                        product.setStoreID(BproductList.get(j).getStoreID());
                        product.setStoreAdd(BproductList.get(j).getStoreAdd());
                        product.setStoreName(BproductList.get(j).getStoreName());
                        product.setThat(BproductList.get(j).getThat());
                        product.setPositionName(BproductList.get(j).getPositionName());
                        product.setStoreImage(BproductList.get(j).getStoreImage());
                        product.setState(BproductList.get(j).getState());
                        product.setKSF022(BproductList.get(j).getKSF022());
                        productList.add(product);

                    }
                }
                // Builds the dialog from the productList just filled.
                alertDialog1(CruiseShopList_Map.this);

                // Returning false leaves the tap to the map's default marker handling after the
                // dialog opens.
                return false;
            }
        });


    }

    /**
     * 地图对话框
     *
     * @param pContext 上下文
     */
    public void alertDialog1(Context pContext) {
        // The adapter wraps productList, so a dialog row's position is the index the item click
        // reads back.
        adapter = new CruiseShopList_Map_Adapter(CruiseShopList_Map.this, productList, imageLoader);
        // The positive button plans a route to jdmap/wdmap, the coordinates saved from the last
        // tapped marker.
        mDialog = new AlertDialog.Builder(this).setPositiveButton("路线规划", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initBaidu();
            }
        })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                    }
                }).create();
        // This item listener, set on the list view after create(), handles row taps; the empty
        // setAdapter callback does nothing.
        mDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> pParent, View pView, int pPosition,
                                    long pId) {

                // StateOne "101" opens JobListing with the store's details; any other value
                // records or reuses a visit first and then opens JobCruiseShopList.
                if (sp.getString("StateOne", null).toString().equals("101")) {
                    Intent intent = new Intent(CruiseShopList_Map.this, JobListing.class);
                    //第一步：创建Bundle对象,用来存储要传递的数据
                    Bundle bundle = new Bundle();
                    //第二步：把要传递的信息封装到bundle对象,封装一条信息需要一对key-value值。
                    bundle.putString("StoreID", productList.get(pPosition).getStoreID());
                    bundle.putString("StoreName", productList.get(pPosition).getStoreName());
                    bundle.putString("StoreAdd", productList.get(pPosition).getStoreAdd());
                    bundle.putString("State", productList.get(pPosition).getState());
                    bundle.putString("StoreImage", productList.get(pPosition).getStoreImage());
                    bundle.putString("That", productList.get(pPosition).getThat());
                    bundle.putString("PositionName", productList.get(pPosition).getPositionName());
                    //第三步：通过Intent传递Bundle数据
                    intent.putExtras(bundle);
                    //第四步：开启Activity组件
                    startActivity(intent);

                } else {
                    // The visit number is a 14-digit timestamp followed by four random digits;
                    // nextInt(9000)+1000 gives 1000 to 9999, so a draw of 4821 appends "4821" and
                    // the number is always 18 characters.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date();
                    String CruiseShop = sdf.format(date);
                    Random random = new Random();
                    int state = random.nextInt(9000) + 1000;
                    String cruiseshop = CruiseShop + state;

                    DB = new DBHelper(CruiseShopList_Map.this);
                    // Looks for a visit to this store by this user with Is_upload "0"; one that
                    // exists is reused rather than a second one being opened.
                    ArrayList<ShopVisit> Shopdata = DB.findShopVisitBy_Is_upload(productList.get(pPosition).getStoreID(), "0", sp.getString("uname", null));
                    // With no open visit, a new row is built with Methods '1' and Is_upload '0',
                    // and its number is saved to usershop before the DBHelper is given the
                    // statement.
                    if (Shopdata.size() == 0) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("insert into ShopVisit(StroId,CruiseShop,UserName,Methods,Is_upload) values(");
                        // 单引号转义，防止SQL注入
                        sb.append("'" + String.valueOf(productList.get(pPosition).getStoreID()).replace("'", "''") + "','" + cruiseshop + "','" + String.valueOf(sp.getString("uname", null)).replace("'", "''") + "','1','0')");
                        Log.i("updateActiveData", sb.toString());

                        SharedPreferences.Editor spedit = spShop.edit();
                        spedit.putString("CruiseShop", cruiseshop);
                        spedit.putBoolean("checkboxBoolean", true);
                        spedit.commit();// 提交数据到SharedPreferences

                        DBHelper DBHelper = new DBHelper(CruiseShopList_Map.this, sb.toString());
                    } else {
                        // The first open visit's number becomes the current one, so the next
                        // screens continue that visit.
                        SharedPreferences.Editor spedit = spShop.edit();
                        spedit.putString("CruiseShop", Shopdata.get(0).getCruiseShop());
                        spedit.putBoolean("checkboxBoolean", true);
                        spedit.commit();// 提交数据到SharedPreferences
                    }

                    Intent intent = new Intent(CruiseShopList_Map.this,JobCruiseShopList.class);
                    //第一步：创建Bundle对象,用来存储要传递的数据
                    Bundle bundle = new Bundle();
                    //第二步：把要传递的信息封装到bundle对象,封装一条信息需要一对key-value值。
                    bundle.putString("StoreID",productList.get(pPosition).getStoreID());
                    bundle.putString("StoreName",productList.get(pPosition).getStoreName());
                    bundle.putString("StoreAdd",productList.get(pPosition).getStoreAdd());
                    bundle.putString("State",productList.get(pPosition).getState());
                    bundle.putString("StoreImage",productList.get(pPosition).getStoreImage());
                    bundle.putString("That",productList.get(pPosition).getThat());
                    bundle.putString("CruiseShop",CruiseShop);
                    bundle.putString("PositionName",productList.get(pPosition).getPositionName());
                    //第三步：通过Intent传递Bundle数据
                    intent.putExtras(bundle);
                    // KSF022 is written to the "userksf022" store rather than the bundle, and is
                    // committed before the next screen starts.
                    getSharedPreferences("userksf022", Context.MODE_PRIVATE).edit().putString("KSF022", productList.get(pPosition).getKSF022()).commit();
                    //第四步：开启Activity组件
                    startActivity(intent);
                }
            }
        });

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }


    /**
     * Plans a recommended public-transit route from the last location fix to the selected store;
     * if no fix has come yet, the start is 0,0.
     */
    private void initBaidu() {
        double mLat1 = wd;// 纬度
        double mLon1 = jd;// 经度
        double mLat2 = wdmap;// 纬度
        double mLon2 = jdmap;// 经度
        // 构建从当前位置到选中门店的公交路线参数
        LatLng pt_start = new LatLng(mLat1, mLon1);
        LatLng pt_end = new LatLng(mLat2, mLon2);
        RouteParaOption para = new RouteParaOption()
                .startPoint(pt_start)
                .endPoint(pt_end)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        // Any exception while opening the route is logged and ignored, so the screen stays open.
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called on this activity after the route attempt whether or not it succeeded.
        BaiduMapRoutePlan.finish(this);
    }

    /**
     * A first back press, not a repeat, opens the same home screen as the back icon and returns
     * true, so the default back handling does not run; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (sp.getString("StateOne", null).toString().equals("101")) {
                Intent intenth = new Intent();
                intenth.setClass(this, Promoters_Home.class);
                startActivity(intenth);
            } else {
                Intent intenth = new Intent();
                intenth.setClass(this, CruiseShop_Home.class);
                startActivity(intenth);
            }
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }

    /**
     * The MapView is told of pause and resume so the map follows the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Stops location updates before the map is destroyed; setting mMapView to null makes later
     * location callbacks return early.
     */
    @Override
    protected void onDestroy() {
        // Stopping the client here ends the once-per-second updates started in onCreate.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        hidePDialog();
    }

    /**
     * 消除进度条
     */
    public void hidePDialog() {
        // Works when nothing is showing; the null reset makes a second call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    // 百度定位
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Runs about once a second; each fix updates the route start and the my-location dot, but
         * only the first one moves the camera.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            // map view 销毁后不在处理新接收的位置
            wd = location.getLatitude();
            jd = location.getLongitude();
            // Direction is fixed at 100 rather than read from the fix, and accuracy comes from the
            // fix's radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The first fix centres the map on the user at zoom 18; after that the camera is left
            // alone.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }

        }

        /**
         * Point-of-interest results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
