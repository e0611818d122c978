/*
 * Shows the positivity rating of a store whose submission was marked wrong, and flags the items
 * that were marked. On creation it reads store, draft and error data from the launching intent. It
 * builds the upper score list from local database categories, then posts an encrypted request for
 * the submitted rating. The response fills the lower list with the submitted values, shows up to
 * three photos and the actual score. Afterwards TheWrongTalbe rebuilds the lower list with the
 * codes taken from Positive_Rating. The back arrow and the hardware back key both open
 * Error_Update_Wrong with the same extras.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePageWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreType;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积极度评分错误页面
 */
public class ScorePageWrongError extends AppCompatActivity implements View.OnClickListener {
    private static final int TAKE_PICTURE = 0;
    // 门店ID
    private String StoreID = "";
    // 门店名字
    private String StoreName = "";
    // 门店地址
    private String StoreAdd = "";
    // 状态
    private String State = "";
    // 照片地址
    private String StoreImage = "";
    /**
     * Like StoreName, StoreAdd, State, StoreImage, PositionName and CruiseShop, this is never
     * assigned in this class, so the back navigation always forwards it as an empty string.
     */
    private String That = "";
    // 职位
    private String PositionName = "";
    // 岗位
    private String CruiseShop = "";
    // 评分页名称
    private String ScorePageName = "";
    /**
     * Upper list of category header rows and their score items, built from the local database.
     * Tapping conceal_score hides or shows it.
     */
    private ListView score_page_list;
    // 分类数据列表
    private ListView data_list_score;
    // 实际分数、隐藏分数
    private TextView actual_score, conceal_score;
    // 图片1
    private ImageView score_page_one;
    // 图片2
    private ImageView score_page_two;
    // 图片3
    private ImageView score_page_three;
    // 积极度评分返回键
    private ImageView prositive_rating_back;
    // 照相
    private Bitmap bitmap;
    // 分类的适配器
    ScorePageLastWrongErrorAdapter scorePageLastAdapter;
    // 隐藏 跟 显示
    private int State_conceal_score = 0;

    private StringBuffer WrongSB;
    // 拍照返回
    private int ImageState = 0;
    // 草稿箱
    private int Cid = 0;
    // 是否有人
    private int PresenceOfHuman = 0;
    // 促销
    private int ActiveId = 0;

    /**
     * Resultjiami holds the encrypted username plus device id sent as "Safety". Result holds the
     * decrypted response text. OnlyValue and ID come from the intent and go back out in both the
     * request and the back-navigation bundle.
     */
    String Resultjiami = "", Result = "", OnlyValue = "", ID = "";
    // 草稿箱数据
    private int scoreState = 0;
    // 错误草稿箱数据
    private String TheWrongTalbeCruiseShop = "", TheWrongTalbeOnlyValue = "";

    // 错误返回图片
    private String MarkRecordShow = "";
    // 红色
    private String RedLinenew = "";
    // 促销
    private String Promoters = "";
    // 积极度评分错误
    private String Positive_Rating = "";

    // 评分页标题
    private TextView scorepage;
    /**
     * Rows of the lower list. They are cleared and refilled for each activity entry in the
     * response, so only the last entry's rows survive.
     */
    private ArrayList<ScoreTable> scoreTables = new ArrayList<ScoreTable>();
    /**
     * Flattened rows for the upper list: each category header is followed by that category's
     * items, in database order.
     */
    private ArrayList<ScoreTable> scoreTablesNew = new ArrayList<ScoreTable>();
    private ArrayList<ScoreType> scoreTypes = new ArrayList<ScoreType>();
    /**
     * Temporary holder for the items of one category while ScoreTableInit copies them.
     */
    private ArrayList<ScoreTable> scoreTablesLin = new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> StListLast = new ArrayList<>();
    private ArrayList<ScoreTable> STListInit = new ArrayList<>();
    private Bitmap Bitmap_ls;
    /**
     * The "userinfo" preferences; only the "uname" key is read here, for the token and the request
     * body.
     */
    SharedPreferences sp = null;
    /**
     * Reassigned to a fresh DBHelper in several places before queries, so each caller uses its own
     * instance.
     */
    DBHelper DB;

    public ScorePageWrongError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting with debug output enabled before the layout is set.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_score_page_wrong_error);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;

        // The request queue and image loader are created here because the response callback needs
        // both.
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(ScorePageWrongError.this);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        // 分数
        score_page_list = (ListView) findViewById(R.id.score_page_list);
        // 分数分类
        data_list_score = (ListView) findViewById(R.id.data_list_score);
        // 实际分数
        actual_score = (TextView) findViewById(R.id.actual_score);
        // 隐藏 分数
        conceal_score = (TextView) findViewById(R.id.conceal_score);
        // 图片1
        score_page_one = (ImageView) findViewById(R.id.score_page_one);
        // 图片2
        score_page_two = (ImageView) findViewById(R.id.score_page_two);
        // 图片3
        score_page_three = (ImageView) findViewById(R.id.score_page_three);
        // 积极度评分返回键
        prositive_rating_back = (ImageView) findViewById(R.id.prositive_rating_back);


        prositive_rating_back.setOnClickListener(this);
        score_page_one.setOnClickListener(this);
        score_page_two.setOnClickListener(this);
        score_page_three.setOnClickListener(this);

        // The photos stay hidden until the response lists image URLs; only as many as there are
        // URLs become visible.
        score_page_one.setVisibility(View.INVISIBLE);
        score_page_two.setVisibility(View.INVISIBLE);
        score_page_three.setVisibility(View.INVISIBLE);
        // If the intent has no extras, the null bundle throws here and the exception is swallowed,
        // so every field keeps its initial value. A missing key yields null rather than an empty
        // string.
        try {
            Bundle bundle = getIntent().getExtras();
            // 门店ID
            StoreID = bundle.getString("StoreID");
            // 评分页名称
            ScorePageName = bundle.getString("ScorePageName");
            // 红色
            RedLinenew = bundle.getString("RedLine");
            // 草稿箱
            Cid = bundle.getInt("Cid");
            // 草稿箱
            OnlyValue = bundle.getString("OnlyValue");
            //草稿箱
            ID = bundle.getString("ID");
            // 错误返回图片
            MarkRecordShow = bundle.getString("MarkRecordShow");
            // 积极评分错误数据
            Positive_Rating = bundle.getString("Positive_Rating");
            // 促销活动
            Promoters = bundle.getString("Promoters");
            Log.i("66666", Positive_Rating);
        } catch (Exception ex) {

        }
        conceal_score.setOnClickListener(this);
        // 分数
        scorepage = (TextView) findViewById(R.id.scorepage);
        // The title is the page name from the intent followed by the fixed suffix.
        scorepage.setText(ScorePageName + "积极度评分");
        // ScoreTableInit must fill scoreTablesNew before the adapter is built on that list. The
        // adapter also receives the red-line value from the intent.
        ScoreTableInit();
        scorePageAdapter = new ScorePageWrongAdapter(ScorePageWrongError.this, scoreTablesNew, RedLinenew);
        score_page_list.setAdapter(scorePageAdapter);
        ListViewAuto.fixListViewHeight(score_page_list, 10);
        scorePageAdapter.notifyDataSetChanged();
        // The network request starts only after the upper list is bound, so the callback touches
        // only the lower list, the photos and the actual score.
        ActiveDataListInit();
        Log.i("ccccccccccccs1", "测试10");
    }

    // 请求积极度评分数据
    private void ActiveDataListInit() {
        try {
            // The device id needs the phone-state permission. If it or the encryption fails, the
            // exception is printed and Resultjiami keeps its previous value, an empty string on
            // first use.
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            String m_szDevIDShort = sp.getString("uname", null) + TelephonyMgr.getDeviceId();
            Resultjiami = DES_KEY.encryptDES(m_szDevIDShort, "YOUR_DES_KEY");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // POST to the server's rating-data endpoint. Volley delivers both listeners on the main
        // thread, so views are updated directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",   //访问地址
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption fails, Result keeps its old value, an empty string at
                            // first. new JSONArray("") then throws, the outer catch takes it, and
                            // TheWrongTalbe is never reached.
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("KSF002add", Result + "," + response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            Log.i("ccccccccccccs1", "测试9");
                            JSONArray myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    DB = new DBHelper(ScorePageWrongError.this);
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    TheWrongTalbeCruiseShop = myjObject.getString("CruiseShop");
                                    TheWrongTalbeOnlyValue = myjObject.getString("OnlyValue");
                                    Log.i("ActiveData_Promoters", myjObject.getString("PositiveRatingActivities"));
                                    // PositiveRatingActivities is a JSON array carried as a
                                    // string, so it is parsed a second time.
                                    JSONArray myJsonArray1 = new JSONArray(myjObject.getString("PositiveRatingActivities"));
                                    for (int j = 0; j < myJsonArray1.length(); j++) {
                                        JSONObject myobject1 = myJsonArray1.getJSONObject(j);
                                        // Cleared for each activity entry. With two entries, the
                                        // list ends up holding only the second entry's values.
                                        scoreTables.clear();
                                        // PositiveRatingValues 格式: 编码,值;编码,值

                                        String[] PositiveRatingValuess = myobject1.getString("PositiveRatingValues").split(";");
                                        // Example: "A1,5;A2,3" gives two rows, codes A1 and A2
                                        // with values 5 and 3. Name, full value and standard are
                                        // looked up locally by code. A pair with no comma,
                                        // including the single empty piece from an empty string,
                                        // throws on index 1 and is skipped.
                                        for (int p = 0; p < PositiveRatingValuess.length; p++) {
                                            try {
                                                ScoreTable st = new ScoreTable();
                                                String[] postive = PositiveRatingValuess[p].split(",");
                                                st.setScoreName(DB.findScoreTableByScoreCode(postive[0]));
                                                st.setScoreCode(postive[0]);
                                                st.setSValues(postive[1]);
                                                st.setScorevalue(DB.findScoreTableByScoreValue(postive[0]));
                                                st.setStandard(DB.findScoreTableByStandard(postive[0]));
                                                scoreTables.add(st);
                                            } catch (Exception ex) {

                                            }
                                        }

                                        // Img is a comma-separated URL list; only the first three
                                        // go to the photo views, the launcher icon serving as
                                        // placeholder and error image. An empty Img still yields
                                        // one empty element, so the first view becomes visible.
                                        String[] imgs = myobject1.getString("Img").split(",");
                                        for (int m = 0; m < imgs.length; m++) {
                                            if (m == 0) {
                                                score_page_one.setVisibility(View.VISIBLE);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_one,
                                                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);
                                            } else if (m == 1) {
                                                score_page_two.setVisibility(View.VISIBLE);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_two,
                                                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);
                                            } else if (m == 2) {
                                                score_page_three.setVisibility(View.VISIBLE);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_three,
                                                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);
                                            }
                                        }
                                        // Set for each activity entry, so the last entry's score
                                        // is the one shown.
                                        actual_score.setText(myobject1.getString("TheActualScore"));
                                    }
                                    // Rebuilt after each outer element, always on the same
                                    // scoreTables list. The last element's rows are the ones left
                                    // displayed.
                                    scorePageLastAdapter = new ScorePageLastWrongErrorAdapter(ScorePageWrongError.this, scoreTables);
                                    // 下面分数
                                    data_list_score.setAdapter(scorePageLastAdapter);
                                    ListViewAuto.fixListViewHeight(data_list_score, 0);
                                    scorePageLastAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // 标记错误的积极度评分
                            TheWrongTalbe();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The upper list stays as built locally and the photos
                // stay hidden.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Log.i("ccccccccccccs1", "测试8");
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                // Tells the server the Safety value is encrypted, matching the DES decryption of
                // the response.
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) getApplication();
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                map.put("OnlyValue", OnlyValue);
                map.put("ID", ID);
                map.put("BcName", "");
                Log.i("uuuuuu", Resultjiami + "," + OnlyValue + "," + sp.getString("uname", null) + "," + StoreID + "," + ID);
                return map;
            }
        };
        // Queuing starts the request; the listeners above run when it completes or fails.
        requestQueue.add(stringRequest);
    }

    // 初识化分数
    public void ScoreTableInit() {
        // Reads categories for model "12" and adds a header row for each, with the category name
        // and Sort "0". Each of its items is then copied into a new ScoreTable. Example: category
        // X with two items and Y with one give five rows: X, x1, x2, Y, y1.
        DB = new DBHelper(ScorePageWrongError.this);

        scoreTypes.clear();
        scoreTablesNew.clear();
        scoreTypes = DB.findScoreType_Model("12");

        Log.i("ccccccccccccs1", "测试3");
        for (int i = 0; i < scoreTypes.size(); i++) {
            Log.i("ccccccccccccs1", "测试4");
            ScoreTable st = new ScoreTable();
            st.setFLid(scoreTypes.get(i).getID());
            st.setScoreName(scoreTypes.get(i).getClassification());
            st.setSort("0");
            scoreTablesNew.add(st);
            // The list is replaced by the query result on the next line; the clear only empties
            // the previous category's list first.
            scoreTablesLin.clear();
            scoreTablesLin = DB.findScoreTableByFLid(scoreTypes.get(i).getID());
            for (int j = 0; j < scoreTablesLin.size(); j++) {
                ScoreTable serise = new ScoreTable();
                serise.set_id(scoreTablesLin.get(j).get_id());
                serise.setFLid(scoreTablesLin.get(j).getFLid());
                serise.setScoreName(scoreTablesLin.get(j).getScoreName());
                Log.i("888888", scoreTablesLin.get(j).getScoreName());
                serise.setScoreCode(scoreTablesLin.get(j).getScoreCode());
                serise.setScorevalue(scoreTablesLin.get(j).getScorevalue());
                serise.setStandard(scoreTablesLin.get(j).getStandard());
                serise.setSort(scoreTablesLin.get(j).getSort());
                scoreTablesNew.add(serise);
            }
        }
    }

    ScorePageWrongAdapter scorePageAdapter;

    @Override
    public void onClick(View v) {
        // Only the back arrow and the conceal_score text are handled here.
        switch (v.getId()) {
            case R.id.prositive_rating_back:
                // Carries the same extras as onKeyDown, so both exits give Error_Update_Wrong the
                // same state; keep the two bundles in step when adding fields.
                Intent intent2 = new Intent(ScorePageWrongError.this, Error_Update_Wrong.class);
                Bundle bundlei4 = new Bundle();
                bundlei4.putString("StoreID", StoreID);
                bundlei4.putString("StoreName", StoreName);
                bundlei4.putString("StoreAdd", StoreAdd);
                bundlei4.putString("State", State);
                bundlei4.putString("StoreImage", StoreImage);
                bundlei4.putString("That", That);
                bundlei4.putString("PositionName", PositionName);
                bundlei4.putString("CruiseShop", CruiseShop);
                bundlei4.putString("ScorePageName", ScorePageName);
                bundlei4.putInt("Cid", Cid);
                bundlei4.putString("OnlyValue", OnlyValue);
                bundlei4.putString("ID", ID);
                bundlei4.putString("MarkRecordShow", MarkRecordShow);
                bundlei4.putString("Promoters", Promoters);
                intent2.putExtras(bundlei4);
                startActivity(intent2);
                break;
            case R.id.conceal_score:
                // State_conceal_score is 0 while the upper list is visible and 1 while it is gone;
                // each tap flips both.
                if (State_conceal_score == 0) {
                    Log.i("ccccccccccccs1", "测试5");
                    score_page_list.setVisibility(View.GONE);
                    State_conceal_score = 1;
                } else {
                    Log.i("ccccccccccccs1", "测试6");
                    score_page_list.setVisibility(View.VISIBLE);
                    State_conceal_score = 0;
                }
                break;
        }
    }

    /**
     * 点击返回键跳转到错误更新页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; held-key repeats go to the superclass.
        // Returning true consumes the event, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            Intent intent1 = new Intent(ScorePageWrongError.this, Error_Update_Wrong.class);
            Bundle bundlei1 = new Bundle();
            bundlei1.putString("StoreID", StoreID);
            bundlei1.putString("StoreName", StoreName);
            bundlei1.putString("StoreAdd", StoreAdd);
            bundlei1.putString("State", State);
            bundlei1.putString("StoreImage", StoreImage);
            bundlei1.putString("That", That);
            bundlei1.putString("PositionName", PositionName);
            bundlei1.putString("CruiseShop", CruiseShop);
            bundlei1.putString("ScorePageName", ScorePageName);
            bundlei1.putInt("Cid", Cid);
            bundlei1.putString("OnlyValue", OnlyValue);
            bundlei1.putString("ID", ID);
            bundlei1.putString("MarkRecordShow", MarkRecordShow);
            bundlei1.putString("Promoters", Promoters);
            intent1.putExtras(bundlei1);
            startActivity(intent1);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 错误积极度评分
    public void TheWrongTalbe() {
        Log.i("ccccccccccccs1", "测试7");
        DB = new DBHelper(ScorePageWrongError.this);
        // 判断错误积极度评分 进行本地刷新列表
        Log.i("66666", "1234567890" + Positive_Rating);
        try {
            // A null Positive_Rating throws on equals. The outer catch takes it and the list keeps
            // its unmarked adapter.
            if (!Positive_Rating.equals("")) {
                if (Positive_Rating != null) {
                    if (Positive_Rating != "") {
                        String Mark = "", StateA = "";
                        String[] MarkRecords = Positive_Rating.split(";");
                        for (int i = 0; i < MarkRecords.length; i++) {
                            // A record with no comma throws on Mars[1]. The whole loop is then
                            // abandoned through the outer catch, so the list is not rebuilt.
                            String[] Mars = MarkRecords[i].split(",");
                            if (Mars[1].equals("TheActualScore")) {
                                actual_score.setTextColor(Color.RED);
                            }
                            DB = new DBHelper(ScorePageWrongError.this);
                            Boolean isScoreItem = DB.findScoreTableByboolean(Mars[1]);
                            if (isScoreItem) {
                                StateA += Mars[1] + ",";
                            }
                        }
                        // 对传出数据进行判断，然后修改列表
                        scorePageLastAdapter = new ScorePageLastWrongErrorAdapter(ScorePageWrongError.this, scoreTables, StateA, Mark);
                        data_list_score.setAdapter(scorePageLastAdapter);
                        ListViewAuto.fixListViewHeight(data_list_score, 0);
                        scorePageLastAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {


        }
    }

    /**
     * Both are created in onCreate. The image loader keeps decoded photos in a BitmapCache.
     */
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    /**
     * Read from the application instance when the activity object is constructed, before onCreate
     * runs.
     */
    String imagespath = BaseApplication.getInstance().imagespath;
    String imageserrorshow = "选择图片文件出错,请重新拍照！";
    private String capturePath = null;
    private Bitmap newBitmap;
}
