/*
 * Home screen activity that shows a looping banner of images whose URLs come from the "Imgstr"
 * preference, and offers three entries: the shop list, a manual offline-data download and the
 * personal center. On the first launch of each calendar day, and on demand, CreateOrInsert posts
 * an encrypted token, the user name and stored coordinates to the server, decrypts the reply,
 * clears local tables and runs the returned SQL into the local database through DBHelper. The
 * shared progressDialog links the start of a download to hidePDialog and failPDialog, which close
 * it and report success or failure. The shop list opens only once the required offline tables
 * exist.
 */
package com.example.administrator.zdxksf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter.ActivityPersonalCenter;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the three bottom entries and as the page-change listener of
 * the banner pager, whose page callbacks do nothing.
 */
public class CruiseShop_Home extends AppCompatActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private LinearLayout cruise_shop_home_user, offline,me_home;
    /**
     * Indicator dots, one per banner URL, added to the viewGroup container in onCreate.
     */
    private ImageView[] tips;
    /**
     * One ImageView per banner URL; the pager reuses these views for every position by taking the
     * position modulo the array length.
     */
    private ImageView[] mImageViews;
    /**
     * Encrypted Safety token built in CreateOrInsert and read later by getParams when Volley
     * builds the POST body; it keeps its previous value (initially empty) if building it throws.
     */
    String Resultjiami = "";
    /**
     * Decrypted server reply, parsed as a JSON array of table descriptions.
     */
    String Result = "";
    /**
     * Opened as the "userinfo" preferences in onCreate; supplies uname, wd, jd and Imgstr.
     */
    SharedPreferences sp = null;
    SharedPreferences timedemo = null;
    /**
     * Today's date as text, built in onCreate and stored as the last download date by both
     * download paths.
     */
    private String str;
    /**
     * Shops returned by DB.findShopVisitBy_Is_CruiseShop during a download; their rows are removed
     * from the dependent tables.
     */
    private ArrayList<ShopVisit> shopVisits = new ArrayList<ShopVisit>();
    /**
     * Reassigned on every table check and every statement run, so any later call on it uses
     * whichever instance was assigned last.
     */
    DBHelper DB;
    /**
     * Shared by the download start and hidePDialog/failPDialog; null means no download dialog is
     * showing, and that decides whether success or failure is reported at all.
     */
    private ProgressDialog progressDialog;
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
    /**
     * Banner image URLs split from the Imgstr preference; stays empty if that preference is
     * missing.
     */
    ArrayList<String> imgIdArray = new ArrayList<String>();

    /**
     * Name of the preferences file that holds the date of the last download.
     */
    private String MY_RMBCost = "MY_RMBCost";
    /**
     * Key under which that date string is stored.
     */
    private String TodayTime = "TodayTime";
    /**
     * Read from the "wd" preference and sent to the server as Latitude.
     */
    private double wd;
    /**
     * Read from the "jd" preference and sent to the server as Longitude.
     */
    private double jd;
    private LinearLayout lbbanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Tencent Bugly crash reporting for the application context with the given app id;
        // the third argument turns on debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_cruise_shop__home);
        ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        lbbanner = (LinearLayout) findViewById(R.id.lbbanner);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        getWindow().getAttributes();
        ViewGroup.LayoutParams para;
        para = lbbanner.getLayoutParams();
        d.getWidth();
        // Keeps the banner at a 750:430 width-to-height ratio of the screen width; for example a
        // 1080-pixel-wide display gives 1080 / 750.0 * 430 = 619.2, cast down to 619.
        para.height=(int)(d.getWidth()/750.0*430);
        lbbanner.setLayoutParams(para);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        timedemo = getSharedPreferences("timedemo", Context.MODE_PRIVATE);
        // Both coordinates must already be stored as numeric strings; a missing or non-numeric
        // value makes parseDouble throw here and onCreate does not complete.
        wd = Double.parseDouble(sp.getString("wd", null));
        jd = Double.parseDouble(sp.getString("jd", null));
        offline = (LinearLayout) findViewById(R.id.offline);
        cruise_shop_home_user = (LinearLayout) findViewById(R.id.cruise_shop_home_user);
        cruise_shop_home_user.setOnClickListener(this);
        offline.setOnClickListener(this);

        me_home = (LinearLayout) findViewById(R.id.me_home);
        me_home.setOnClickListener(this);
        String[] bannerImages=null;
        // If Imgstr is missing, calling split on null throws and the empty catch leaves imgIdArray
        // empty, so no dots or pages are created and the adapter reports zero pages.
        try {
            bannerImages = sp.getString("Imgstr", null).split(",");
            for (int b = 0; b < bannerImages.length; b++) {
                imgIdArray.add(bannerImages[b]);
            }
        }
        catch(Exception e){

        }

        // Builds one 10x10 dot per URL with 5-pixel side margins; every dot gets the
        // lunboxuanzhong background whatever its index.
        tips = new ImageView[imgIdArray.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.mipmap.lunboxuanzhong);
            } else {
                tips[i].setBackgroundResource(R.mipmap.lunboxuanzhong);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }

        mImageViews = new ImageView[imgIdArray.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            mImageViews[i] = imageView;
            // A separate RequestQueue and ImageLoader are created for each image; the request
            // starts at once and fills that imageView when it completes.
            RequestQueue requestQueue = Volley.newRequestQueue(
                    this);
            ImageLoader mImageLoader = new ImageLoader(requestQueue, new BitmapCache());
            ImageLoader.ImageListener listener =
                    ImageLoader.getImageListener(imageView, R.mipmap.banner, R.mipmap.banner);
            //图片下载方法，注意第一个参数defaultImage这是预览图（在图片下载完成前显示的图片）第二个参数errorImage是错误图（在图片下载错误时显示的图片）
            mImageLoader.get(imgIdArray.get(i), listener);

        }
        viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
        // 设置一个监听器，当ViewPager中的页面改变时调用
        viewPager.setOnPageChangeListener(this);
        // Starts far from position 0 so the user can also swipe backwards; the start is a multiple
        // of the image count, so it shows the first image, e.g. 3 images give position 300 and 300
        // % 3 = 0. With no images this is 0.
        viewPager.setCurrentItem((mImageViews.length) * 100);
        //每天首次进入时自动下载离线数据
        SharedPreferences my_rmb_data = getSharedPreferences(MY_RMBCost, Context.MODE_PRIVATE);
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        // Time.month counts from zero, so 1 is added to get the calendar month used in the date
        // string.
        int lastmonth=t.month+1;
        str=t.year+"年"+lastmonth+"月"+t.monthDay+"日";
        my_rmb_data.getString(TodayTime, "").toString();
        Log.i("20181214999", TodayTime + ",," + str);
        // The download runs only when the stored date differs from today, which includes the first
        // run when no date is stored. The date is saved before the request is sent, so a failed
        // download is not retried automatically until the date changes; the offline button can
        // still start it.
        if (!my_rmb_data.getString(TodayTime, "").toString().equals(str)) {
            SharedPreferences my_rmb_data1 = getSharedPreferences(MY_RMBCost, Context.MODE_PRIVATE);
            Log.i("20181214888", TodayTime + ",," + str);
            my_rmb_data1.edit().putString(TodayTime, str).commit();
            // progressDialog must be set before CreateOrInsert, because hidePDialog and
            // failPDialog only report when it is non-null.
            progressDialog = new ProgressDialog(CruiseShop_Home.this);
            progressDialog.setMessage("正在下载数据...");
            progressDialog.show();
            CreateOrInsert();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cruise_shop_home_user:
                // All eight tables must exist before the shop list opens; the first missing one
                // shows a "download offline data first" toast and break leaves the switch without
                // starting the activity.
                DB = new DBHelper(this);
                boolean istalbecb1 = DB.tabbleIsExist("MANUFACTURERSMANTENANCE");
                boolean istalbecb2 = DB.tabbleIsExist("SERIESMAINTENANCE");
                boolean istalbecb3 = DB.tabbleIsExist("SERIES");
                boolean istalbecb4= DB.tabbleIsExist("SPECIFICATIONS");
                boolean istalbecb5= DB.tabbleIsExist("WayOfPromotion");
                boolean istalbecb6= DB.tabbleIsExist("PromotionTableType");
                boolean istalbecb7= DB.tabbleIsExist("ScoreType");
                boolean istalbecb8= DB.tabbleIsExist("ScoreTable");
                if (istalbecb1 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                } else if (istalbecb2 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                } else if (istalbecb3 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
                else if (istalbecb4 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
                else if (istalbecb5 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
                else if (istalbecb6 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
                else if (istalbecb7 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
                else if (istalbecb8 == false) {
                    Toast.makeText(this, "请先下载离线数据!", Toast.LENGTH_LONG).show();
                    break;
                }
				// Reached only when every table check passed.
				Intent intet1=new Intent();
				intet1.setClass(CruiseShop_Home.this, CruiseShopList.class);
				startActivity(intet1);

                break;
            case R.id.offline:

                // Manual download: records today's date just like the automatic path, so the
                // automatic download is skipped for the rest of the day, then shows the progress
                // dialog and starts the request.
                SharedPreferences my_rmb_data2 = getSharedPreferences(MY_RMBCost, Context.MODE_PRIVATE);
                Log.i("20181214888", TodayTime + ",," + str);
                my_rmb_data2.edit().putString(TodayTime, str).commit();
                progressDialog = new ProgressDialog(CruiseShop_Home.this);
                progressDialog.setMessage("正在下载数据...");
                progressDialog.show();
                CreateOrInsert();
                break;
            case R.id.me_home:
                Intent intet2 = new Intent(CruiseShop_Home.this, ActivityPersonalCenter.class);
                startActivity(intet2);
                break;
        }
    }

    /**
     * Sends one POST to BasedInterface/CreateAndInsert and rebuilds the local offline tables from
     * the reply. The request is asynchronous: the method returns at once and the listeners below
     * run later on the main thread, ending in hidePDialog on success or failPDialog on a
     * decryption, JSON or network failure.
     */
    public void CreateOrInsert() {
        // A new queue per call; each listener stops it after its single response so its worker
        // threads do not keep running.
        final RequestQueue mQueue = Volley.newRequestQueue(this);
        try {
            // The Safety token is the user name followed by the device id, DES-encrypted; any
            // exception is only printed, leaving Resultjiami unchanged.
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            /*
             * getDeviceId()返回唯一的设备ID：
             * GSM手机的 IMEI 和 CDMA手机的 MEID.
             * Return null if device ID is not available.
             */
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The endpoint path is appended to ExampleApplication.weburl with no separator added.
        String url = ExampleApplication.weburl + "BasedInterface/CreateAndInsert";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping first means the queue ends even if the processing below fails.
                        mQueue.stop();
                        try {
                            // The reply is DES-encrypted with the same key as the request token;
                            // if decryption throws, the download is reported as failed before the
                            // database is touched.
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("12345678", Result);
                        } catch (Exception e) {

                            e.printStackTrace();
                            failPDialog();
                            return;
                        }
                        try {
                            // Parsing comes before any delete, so a reply that is not a JSON array
                            // fails without clearing local data.
                            JSONArray myJsonArray = new JSONArray(Result);
                            DB = new DBHelper(CruiseShop_Home.this);
                            boolean istalbecb1 = DB.tabbleIsExist("MANUFACTURERSMANTENANCE");
                            boolean istalbecb2 = DB.tabbleIsExist("SERIESMAINTENANCE");
                            boolean istalbecb3 = DB.tabbleIsExist("SERIES");
                            boolean istalbecb4 = DB.tabbleIsExist("SPECIFICATIONS");
                            boolean istalbecb51 = DB.tabbleIsExist("WayOfPromotion");
                            boolean istalbecb5 = DB.tabbleIsExist("PromotionTableType");
                            boolean istalbecb6 = DB.tabbleIsExist("ScoreType");
                            boolean istalbecb7 = DB.tabbleIsExist("ScoreTable");
                            boolean istalbecb8 = DB.tabbleIsExist("ActiveData");
                            boolean istalbecb9= DB.tabbleIsExist("SampleSurfaceName");
                            //若离线数据存在，则需要先删除改表数据，然后再插入
                            boolean istalbecb10 = DB.tabbleIsExist("ShopVisit");
                            // Each existing reference table is emptied before the new rows are
                            // inserted, so repeated downloads do not stack rows; the two-argument
                            // DBHelper constructor is used throughout to run the given statement.
                            if (istalbecb1 == true) {
                                String sql = "delete from MANUFACTURERSMANTENANCE";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb2 == true) {
                                String sql = "delete from SERIESMAINTENANCE";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb3 == true) {
                                String sql = "delete from SERIES";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb4 == true) {
                                String sql = "delete from SPECIFICATIONS";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb51 == true) {
                                String sql = "delete from WayOfPromotion";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb5 == true) {
                                String sql = "delete from PromotionTableType";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb6 == true) {
                                String sql = "delete from ScoreType";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            if (istalbecb7 == true) {
                                String sql = "delete from ScoreTable";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            // Only ActiveData and ActiveDataSide rows without a CruiseShop are
                            // removed here; rows tied to a shop are handled by the ShopVisit step
                            // below.
                            if (istalbecb8 == true) {
                                String sql = "delete from ActiveData where CruiseShop is null ";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                                String sql1 = "delete from ActiveDataSide where CruiseShop is null ";
                                DB = new DBHelper(CruiseShop_Home.this, sql1);
                            }
                            if (istalbecb9 == true) {
                                String sql = "delete from SampleSurfaceName";
                                DB = new DBHelper(CruiseShop_Home.this, sql);
                            }
                            // For each shop returned by findShopVisitBy_Is_CruiseShop, its
                            // ShopVisit row and its rows in ten dependent tables are deleted by
                            // CruiseShop value; the lookup runs on the DB instance assigned last
                            // above.
                            if (istalbecb10 == true) {
                                shopVisits.clear();
                                shopVisits = DB.findShopVisitBy_Is_CruiseShop();
                                for (int i = 0; i < shopVisits.size(); i++) {
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from ShopVisit where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from ActiveData where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from ActiveDataSide where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from PositiveRatingActivities where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from QualityInspection where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from CompetingGoodsInformatioNew where  CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from SpecificationDetails where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from WhetherToPromote where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from Innovation where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from ActiveData_Promoters where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                    DB = new DBHelper(CruiseShop_Home.this, "delete from CompetingGoods where CruiseShop='" + shopVisits.get(i).getCruiseShop() + "'");
                                }

                            }
                            // Each array element carries a "create" statement, run first, and a
                            // "result" array of statements run in order; a JSONException inside
                            // one element skips the rest of that element, the loop continues with
                            // the next, and the download still counts as successful.
                            for (int n = 0; n < myJsonArray.length(); n++) {
                                String statement = "";
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(n);
                                    String sql = myjObject.getString("create");
                                    new DBHelper(CruiseShop_Home.this, sql);
                                    JSONArray data = myjObject.getJSONArray("result");
                                    for (int m = 0; m < data.length(); m++) {
                                        statement = data.getString(m);
                                        new DBHelper(CruiseShop_Home.this, statement);
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Column additions run after all inserts; each sits in its own try
                            // with an empty catch, so a failing statement does not stop the later
                            // ones or the success report.
                            try {
                                String ifexit = " ALTER TABLE ActiveDataSide ADD COLUMN 'Promoters_Img' text null;";
                                new DBHelper(CruiseShop_Home.this, ifexit);
                            } catch (Exception e1) {
                            }
                            try {
                                String ifexit = " ALTER TABLE PositiveRatingActivities ADD COLUMN 'Cidstr' text null;";
                                new DBHelper(CruiseShop_Home.this, ifexit);
                            } catch (Exception e1) {
                            }
                            try {
                                String ifexit = " ALTER TABLE PositiveRatingActivities ADD COLUMN 'Types' text null;";
                                new DBHelper(CruiseShop_Home.this, ifexit);
                            } catch (Exception e1) {
                            }
                            try {
                                String ifexit = " ALTER TABLE ActiveData ADD INCP 'Types' text null;";
                                new DBHelper(CruiseShop_Home.this, ifexit);
                            } catch (Exception e1) {
                            }
                            // Reached after all statements, even if some elements were skipped.
                            hidePDialog();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            failPDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors stop the queue and report failure through the shared
                // dialog.
                mQueue.stop();
                Log.e("", error.getMessage(), error);
                failPDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("username", sp.getString("uname", null));

                map.put("Longitude", String.valueOf(jd));
                map.put("Latitude", String.valueOf(wd));
                Log.i("20170919llllll", String.valueOf(jd)+"<" + String.valueOf(wd)+"<" +sp.getString("uname", null));


                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Shows the "download successful" alert: a title, no list items, and an OK button whose
     * handler does nothing beyond the default close.
     */
    public void showPicturePickerPull(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("                下载成功")
                .setMultiChoiceItems(null, null, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens Login and consumes the event without finishing this activity;
        // repeated events from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intenth = new Intent();
            intenth.setClass(CruiseShop_Home.this, Login.class);
            startActivity(intenth);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Success path: the alert appears only if a progress dialog was open, so a response arriving
     * after onDestroy cleared it shows nothing.
     */
    public void hidePDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            showPicturePickerPull(CruiseShop_Home.this);
        }
        progressDialog = null;
    }

    /**
     * Failure path: the toast appears only if a download dialog was open, for the same reason as
     * in hidePDialog.
     */
    private void failPDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            Toast.makeText(this, "下载失败", Toast.LENGTH_LONG).show();
        }
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.mipmap.lunboxuanzhong);
            } else {
                 tips[i].setBackgroundResource(R.mipmap.lunboxuanzhong);
            }
        }
    }

    /**
     * Presents the fixed mImageViews as an effectively endless pager by mapping every position
     * onto an image index modulo the array length.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages let swiping continue in both directions from the start
            // position; zero images give zero pages, so instantiateItem is never asked for a
            // position.
            return mImageViews.length == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // With one or two images, nearby positions share the same ImageView (with 2 images,
            // positions 299 and 301 both use index 1), so removing it could take away a page still
            // on screen; instantiateItem moves shared views instead.
            if (mImageViews.length > 2) {
                ((ViewPager) container).removeView(mImageViews[position
                        % mImageViews.length]);
            }
        }

        /**
         * 每次滑动的时候生成的组件
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try{
                Log.i("position",position+",,,");
                // For example, with 3 images position 301 uses index 1. A view can have only one
                // parent, so it is detached from wherever an earlier position put it before being
                // added again.
                ImageView view = mImageViews[position % mImageViews.length];
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ((ViewPager) container).addView(view, 0);
            }
            catch(Exception e)
            {}
            // The same view is returned whether or not attaching it above succeeded.
            return mImageViews[position
                    % mImageViews.length];
        }
    }
}
