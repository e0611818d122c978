/*
 * Shows a login form over a Baidu map, keeps recording the device's latitude and longitude in wd
 * and jd, and posts the credentials to the server. Position comes from two sources that write the
 * same fields: the Baidu LocationClient callback in MyLocationListenner and, when no usable
 * latitude is held at the end of onCreate, an Android LocationManager listener registered by
 * getLoc. Whichever fired last supplies the coordinates sent at login. The login button
 * DES-encrypts the user name joined with the device id, posts it with the plain form values,
 * decrypts the reply, copies the user record into GlobalData and the "userinfo" preferences, and
 * opens one of two home screens. init reads those preferences back so the form is prefilled on a
 * later launch.
 */
package com.example.administrator.zdxksf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements View.OnClickListener {

    private EditText username;
    private EditText password;
    private Button LoginId;
    private int state=0;
    /**
     * Receives Baidu location fixes; it is built at field initialisation so it already exists when
     * onCreate registers it with mLocClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    Context content;
    /**
     * DES cipher text of the trimmed user name plus device id, set in onClick and read by
     * getParams as "Safety"; it keeps its previous value (initially "") if encryption throws.
     */
    String  Resultjiami="";
    /**
     * Decrypted server reply; set to "" when decryption fails, which makes the JSON parse throw
     * and leads to the error toast.
     */
    String Result="";
    MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * Cleared on the first Baidu fix so the map camera is moved to the user only once; later fixes
     * only move the marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private LocationClient locationClient=null;
    private String szImei;//获取唯一IMEI号
    /**
     * Both location listeners write wd and jd; they stay 0.0 until a fix arrives and are sent with
     * the login and saved to preferences as strings.
     */
    private double wd;//纬度
    private double jd;  //经度
    private String isA="";
    // 定位相关
    LocationClient mLocClient;
    private RequestQueue mQueue;
    /**
     * Set only by getLoc, so onDestroy checks for null before unregistering, which covers the
     * cases where getLoc never ran or found no provider.
     */
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;
    /**
     * Flipped between 0 and 1 by clicks on lognew to choose which of two background images it
     * shows.
     */
    private int stateimage=0;
    private TextView lognew;
        /**
         * The "userinfo" preferences, opened in onCreate before init reads them and reused by the
         * login reply handler to save the user record.
         */
        SharedPreferences sp=null;
        SharedPreferences timedemo=null;

    /**
     * A new dialog is made for each login attempt; hidePDialog dismisses it and clears the field.
     */
    private ProgressDialog progressDialog;
    private static final int REQUEST_CODE = 0x00;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * App version name sent with the login as "VersionName"; stays "" if the package lookup fails.
     */
    private String VersionName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存异常信息
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化百度地图
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_login);



        //获取当前版本信息
        try {
            // The version name is read here once and reused by every login request.
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
               VersionName=info.versionName;
               int versioncode=info.versionCode;
                Log.i("20170731",VersionName+","+versioncode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


//获取IMEI号

        TelephonyManager TelephonyMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id kept here is sent as "OnlySign"; onClick asks TelephonyManager again for
        // the id that goes into the encrypted token.
        szImei = TelephonyMgr.getDeviceId();
        Log.i("rrrrrrrrr",String.valueOf(szImei));
        /**
         * 获取当前手机型号 版本号 系统 厂商
         */
        // 硬件型号
      String model=android.os.Build.MODEL;
        // 现在的系统版本
        String banben=android.os.Build.VERSION.RELEASE;
        // 手机产商
      String final1=android.os.Build.MANUFACTURER;
        Log.i("shoujixingh",model+","+final1+","+banben);




        username= (EditText) findViewById(R.id.username);
        password= (EditText) findViewById(R.id.password);
        lognew= (TextView) findViewById(R.id.lognew);
        lognew.setOnClickListener(this);
        LoginId= (Button) findViewById(R.id.LoginId);
        LoginId.setOnClickListener(this);
                          // Preferences must be opened before init, which reads them to prefill
                          // the fields.
                          sp=getSharedPreferences("userinfo", MODE_PRIVATE);
                           init();


        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The Baidu client asks for a fix every 2000 ms with GPS enabled and bd09ll coordinates;
        // each result goes to myListener.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(2000);
        mLocClient.setLocOption(option);
        mLocClient.start();
                     // Starts Android's own location updates as a second source when no usable
                     // latitude is held yet: zero, the string "4.9E-324", or any value whose
                     // string form is under five characters. For example 0.0 prints as "0.0",
                     // length 3, so getLoc runs.
                     if (wd==0.0||wd==0.0||String.valueOf(wd).equals("4.9E-324")||String.valueOf(wd).length()<5)
                     {
                         getLoc();
                     }
        Log.i("wwwwwwwwwwwww",wd+","+jd);

        TrafficStats.getTotalRxBytes();






    }
    //如果sharedpreferences中有数据则加载出来
    public void init(){
        // Prefills only after a successful login has set checkboxBoolean, and shows the "on" image
        // on lognew to match.
        if (sp.getBoolean("checkboxBoolean",false)==true){
           String uname = sp.getString("uname",null);
            username.setText(uname);
            String upswd = sp.getString("upswd",null);
            password.setText(upswd);
            lognew.setBackgroundResource(R.mipmap.loginwnewon);
        }
    }


    @Override
    public void onClick(View view) {

        // Only two views route here: lognew toggles its image and LoginId runs the login.
        int id = view.getId();
        switch (id)
        {
            case R.id.lognew:
                              // Each click flips stateimage and swaps lognew between loginwnewon
                              // (state 1) and loginwnew (state 0).
                              if (stateimage==0)
                              {
                                  lognew.setBackgroundResource(R.mipmap.loginwnewon);
                                  stateimage=1;

                              }else if (stateimage==1)
                              {
                                  lognew. setBackgroundResource(R.mipmap.loginwnew);stateimage=0;
                              }
                              break;
            case R.id.LoginId:
                      // Without a network only a toast is shown and no request is made.
                      if (DES_KEY.isNetworkAvailable(this))
                      {
                          progressDialog = new ProgressDialog(Login.this);
                          progressDialog.setMessage("正在登录...");
                          progressDialog.show();
                          // The queue is created lazily once and reused by later attempts;
                          // onDestroy stops it.
                          if (mQueue == null) {
                              mQueue = Volley.newRequestQueue(this);
                          }

                          try {
                              TelephonyManager TelephonyMgr = (TelephonyManager)this.getSystemService( Context.TELEPHONY_SERVICE);
                                           Log.i("kkkkkkkk",username.getText().toString()+TelephonyMgr.getDeviceId());
                              // getParams reads Resultjiami only when Volley sends the request, so
                              // the token must be set here before the request is queued.
                              Resultjiami= DES_KEY.encryptDES(username.getText().toString().trim()+TelephonyMgr.getDeviceId(), "CHANGEME");
                          } catch (Exception e) {
                              e.printStackTrace();
                          }

                          // POSTs to weburl plus "BasedInterface/GetLogin"; Volley delivers both
                          // the reply and the error callbacks on the main thread, so they can
                          // touch views and show toasts directly.
                          StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetLogin",
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {

                                                                      try {
                                                                          // The reply is DES cipher text, decrypted with the
                                                                          // same key used for the outgoing token.
                                                                          Result=DES_KEY.decryptDES(response, "CHANGEME");
                                                                      } catch (Exception e) {
                                                                          e.printStackTrace();
                                                                          Result="";
                                                                      }

                                                            try {
                                                                // Expects status and msg, and on success a result
                                                                // array whose first object holds MF001, MF008 to
                                                                // MF011 and Imgstr; an empty Result or any missing
                                                                // key throws JSONException, handled by the catch
                                                                // below.
                                                                JSONObject dataJson = new JSONObject(Result);

                                                                          Log.i("999920172019",Result);
                                                                String status = dataJson.getString("status");

                                                                //登录失败

                                                                if(status.equals("0"))
                                                                {
                                                                    // Status "0" means the server refused the login and
                                                                    // its msg is shown; any other status is treated as
                                                                    // success.
                                                                    hidePDialog();
                                                                    String msg = dataJson.getString("msg");
                                                                    Toast.makeText(Login.this,msg, Toast.LENGTH_LONG).show();

                                                                }else{//登录成功
                                                                    // A non-empty msg is shown on success as well.
                                                                    if (!dataJson.getString("msg").equals("")) {
                                                                        Toast.makeText(Login.this, dataJson.getString("msg"), Toast.LENGTH_LONG).show();
                                                                    }
                                                                       //时间格式化
                                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                                                    // Only the first element of the result array is
                                                                    // used.
                                                                    JSONArray array = dataJson.getJSONArray("result");
                                                                    JSONObject item = array.getJSONObject(0);
                                                                    String MF001=item.getString("MF001");//用户名
                                                                    Log.i("MF008",item.getString("MF008")+","+MF001);
                                                                    //数据存入Globaldata
                                                                    GlobalData app = (GlobalData) getApplication();
                                                                    // The user fields are copied into the application
                                                                    // object so later screens can read them without
                                                                    // another request.
                                                                    app.setMF009(item.getString("MF009"));
                                                                    app.setUsername(MF001);
                                                                    app.setState(item.getString("MF008"));
                                                                    Log.i("MF001",item.getString("MF008"));
                                                                    app.setMF011(item.getString("MF011"));
                                                                    Log.i("MF001",item.getString("MF011"));
                                                                    // The next screen depends on MF008: "101" opens
                                                                    // Promoters_Home, and any other value opens
                                                                    // CruiseShop_Home.
                                                                    Intent intent = new Intent();
                                                                    //设置登录的c跳转不同界面
                                                                    if (item.getString("MF008").equals("101"))
                                                                    {
                                                                        Log.i("999920172019","0239840293843298lsdjf");
                                                                        intent.setClass(Login.this, Promoters_Home.class);
                                                                    }else {
                                                                        intent.setClass(Login.this, CruiseShop_Home.class);
                                                                    }

                                                                    //清空文件内容
                                                                          FileUtils.delFileContent();
                                                                    //保存用户数据
                                                                        SharedPreferences.Editor editor = sp.edit();
                                                                        // Saves the typed name and password, the server
                                                                        // fields, the current wd/jd as strings, and
                                                                        // checkboxBoolean true so that init prefills the
                                                                        // form next time; commit writes synchronously before
                                                                        // the next screen starts.
                                                                        editor.putString("uname",username.getText().toString().trim());
                                                                        editor.putString("upswd",password.getText().toString().trim());
                                                                          editor.putString("MF011",item.getString("MF011"));
                                                                       editor.putString("MF010",item.getString("MF010"));

                                                                        editor.putString("MF009",item.getString("MF009"));
                                                                        editor.putString("wd",String.valueOf(wd));
                                                                       editor.putString("jd",String.valueOf(jd));
                                                                       editor.putString("StateOne",item.getString("MF008"));
                                                                       editor.putBoolean("checkboxBoolean",true);
                                                                       editor.putString("Imgstr",item.getString("Imgstr"));
                                                                        editor.commit();

                                                                        startActivity(intent);
                                                                        // The dialog is closed only after the next screen
                                                                        // has been started.
                                                                        hidePDialog();
                                                                 }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                // A malformed or undecryptable reply gets the same
                                                                // message as a network error.
                                                                hidePDialog();
                                                                Toast.makeText(Login.this,"登录出错，请查看网络或联系管理员", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                              @Override
                              public void onErrorResponse(VolleyError error) {
                                  // Transport failures from Volley close the dialog and show the
                                  // error message.
                                  Log.e("", error.getMessage(), error);
                                  hidePDialog();
                                  Toast.makeText(Login.this,"登录出错，请查看网络或联系管理员", Toast.LENGTH_LONG).show();
                              }
                          }) {
                              @Override
                              protected Map<String, String> getParams() {
                                  // The form body is built when the request is sent, so it carries
                                  // the values held at that moment: the token, IsEncryption "1",
                                  // the trimmed name and password, OS release, model, version
                                  // name, coordinates and the device id from onCreate.
                                  Map<String, String> map = new HashMap<String, String>();
                                  map.put("Safety",Resultjiami);
                                      Log.i("kkkkkkkkkk123",Resultjiami);
                                      map.put("IsEncryption","1");
                                  String loginName=username.getText().toString();
                                  String loginPassword=password.getText().toString();
                                  map.put("MF001",loginName.trim());
                                  map.put("Version",Build.VERSION.RELEASE);
                                  map.put("VersionName",VersionName);
                                  // Coordinates are sent as text, for example "0.0" when no fix
                                  // has arrived.
                                  map.put("jd",jd+"");
                                  map.put("wd",wd+"");
                                  map.put("Model",Build.MODEL);
                                  Log.i("MF00120170721",username.getText().toString()+","+Build.VERSION.RELEASE+","+Build.MODEL+","+Build.VERSION.SDK);
                                  map.put("MF002",loginPassword.trim());//password
                                  map.put("OnlySign",szImei);
                                  return map;
                              }
                          };
                          mQueue.add(stringRequest);
                      }
                      else
                      {
                          Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
                      }
                    break;
        }
    }

    /**
     * 隐藏加载进度框
     */
    public void hidePDialog() {
        // Tolerates a null dialog, and clearing the field makes repeated calls harmless.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Stops the Baidu client, removes the getLoc listener if one was registered, stops the
        // queue and turns off the location layer before destroying the map.
        mLocClient.stop();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        if (mQueue != null) {
            mQueue.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With mMapView null, any Baidu callback arriving after this point returns early in
        // onReceiveLocation.
        mMapView = null;
        super.onDestroy();
        hidePDialog();
    }
    //重写返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press is consumed and the task is moved to the background,
        // passing isFinishing() as the nonRoot flag, instead of finishing this activity.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0){
            moveTaskToBack(isFinishing());
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void getLoc(){

        // Picks the best enabled provider for fine accuracy and low power, without altitude or
        // bearing; if none is enabled it returns without registering anything.
        String contextService = Context.LOCATION_SERVICE;
        LocationManager locationManager=(LocationManager) getSystemService(contextService);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //高精度
        criteria.setAltitudeRequired(false); //不要求海拔信息
        criteria.setBearingRequired(false); //不要求方位信息
        criteria.setCostAllowed(true); //是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗


        String provider = locationManager.getBestProvider(criteria, true); //获取最佳定位提供者
        if (provider == null) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(provider); //获取最后已知位置




        LocationListener locationListener = new LocationListener() {

            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            public void onStatusChanged(String provider, int status, Bundle extras){

            }

            // Provider被enable时触发此函数，比如GPS被打开
            public void onProviderEnabled(String provider) {

            }

            // Provider被disable时触发此函数，比如GPS被关闭
            public void onProviderDisabled(String provider) {

            }

            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            public void onLocationChanged(Location location) {
                // Writes the same fields as the Baidu listener, but unlike it does not update
                // GlobalData.
                wd=location.getLatitude();
                jd=location.getLongitude();
                Log.e("wwwwwwwwwwwww", location.getLatitude()+"");
                Log.e("wwwwwwwwwwwww", location.getLongitude()+"");
            }
        };

        // Updates arrive at most every 2000 ms or 10 m; the manager and listener are kept so
        // onDestroy can unregister them.
        locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);//绑定
        mLocationManager = locationManager;
        mLocationListener = locationListener;
    }



    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes and any fix that arrives after onDestroy has cleared mMapView.
            if (location == null || mMapView == null)
                return;
            // The latest Baidu fix overwrites wd/jd and is also stored in GlobalData as strings.
            wd =   location.getLatitude();
            jd=  location.getLongitude();
            GlobalData app = (GlobalData) getApplication();
                    app.setLat(String.valueOf(wd));
            app.setLong(String.valueOf(jd));
            Log.i("wwwwwwwwwwwww",wd+","+jd);
            // The marker uses the fix's accuracy radius as its circle and a fixed direction of
            // 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix recentres the map, at zoom level 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);//地图缩放级别
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }




}
