/*
 * Shows a list of stores fetched from a server: it posts the user name, device ID, coordinates and
 * role code, decrypts the DES-encrypted JSON reply and shows it through CruiseShopListAdapter.
 * productList holds every store received. The search box and the status tabs build filtered copies
 * in modelList or ListState and set a new adapter on the same ListView; the state flag decides
 * which of those two lists a search fills. Tapping a store branches on the role code StateOne from
 * the userinfo preferences. Role 101 opens JobListing; any other role first prunes local tables to
 * today's records, creates or reuses a ShopVisit code, then opens JobCruiseShopList. Coordinates
 * come from saved preferences or, when those look unset, from LocationManager, whose listener
 * onDestroy unregisters.
 */
package com.example.administrator.zdxksf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.example.administrator.zdxksf.wheel.widget.adapters.CruiseShopListAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseShopList extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reassigned by initData and by the item-click handler; after initData it refers to the last
     * DBHelper created there, which is the one used for the ActiveData queries.
     */
    DBHelper DB;
    private Button dtms;
    private LinearLayout wwc;
    private LinearLayout ywc;
    private LinearLayout yhd;
    private LinearLayout all;
    private TextView wwcgone;
    private TextView ywcgone;
    private TextView yhdgone;
    private TextView allgone;

    private ImageView backshop_list;
    private EditText address;
    /**
     * Search results built from productList while state is 0; each entry is a fresh copy, not the
     * object held in productList.
     */
    private ArrayList<KSFStoreMaintenance> modelList = new ArrayList<>();
    /**
     * Every store parsed from the server reply, in reply order; the search box and tab filters
     * read from it without changing it, and All shows it directly.
     */
    private ArrayList<KSFStoreMaintenance> productList = new ArrayList<KSFStoreMaintenance>();
    /**
     * Results of the status-tab filters and, once state is 1, of the search box; cleared at the
     * start of each rebuild.
     */
    private ArrayList<KSFStoreMaintenance> ListState = new ArrayList<KSFStoreMaintenance>();
    private ListView productListView;
    private CruiseShopListAdapter adapter;

    String Resultjiami = "";    // 加密后的校验串
    /**
     * Decrypted server reply; the JSON parse reads it only after the length check passes.
     */
    String Result = "";

    /**
     * wd holds latitude and jd longitude, as getLoc assigns them; fetchDatas sends them as the
     * latitude and longitude parameters.
     */
    private double wd;
    private double jd;
    /**
     * 0 until a status tab filter runs; StateAll and StateYhd set it to 1 and no code here sets it
     * back, so from then on the search box writes into ListState instead of modelList.
     */
    private int state = 0;

    /**
     * userinfo supplies uname, StateOne and the saved wd/jd strings; usershop receives the current
     * visit code; userksf022 receives the tapped store's KSF022 value.
     */
    SharedPreferences sp = null;
    SharedPreferences spShop = null;
    SharedPreferences spKSF022 = null;

    // Volley Request Queue.
    RequestQueue requestQueue;

    /**
     * Created only when the network check passes; hidePDialog sets it to null so later dismiss
     * calls do nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept so onDestroy can unregister the updates requested in getLoc; both stay null when getLoc
     * never ran.
     */
    private LocationManager locMgr;
    private LocationListener locListener;

    /**
     * Stays null when no network was found at start-up, because it is built from requestQueue
     * inside the network branch of onCreate.
     */
    ImageLoader imageLoader;

    /**
     * Reads stored coordinates, wires the tabs, search box and buttons, then starts the store
     * download only if a network is available; without one the list stays empty and no request
     * queue exists.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the layout and preferences so failures in the rest of
        // start-up are reported too.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_cruise_shop_list);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        spKSF022 = getSharedPreferences("userksf022", Context.MODE_PRIVATE);

        // Requires wd and jd in userinfo as numeric text; a missing key yields null, and
        // parseDouble then throws, ending onCreate.
        wd = Double.parseDouble(sp.getString("wd", null));
        jd = Double.parseDouble(sp.getString("jd", null));
        // Falls back to a live fix when the saved latitude looks unset: 0, the text 4.9E-324 (how
        // Double.MIN_VALUE prints), or fewer than five characters, such as 0.0 or 31.2. Only wd is
        // tested for the last two conditions; jd is tested only for zero.
        if (wd == 0 || jd == 0 || String.valueOf(wd).equals("4.9E-324") || String.valueOf(wd).length() < 5) {
            getLoc();
        }
        wwc = (LinearLayout)findViewById(R.id.wwc);
        ywc = (LinearLayout)findViewById(R.id.ywc);
        all = (LinearLayout)findViewById(R.id.all);
        yhd = (LinearLayout)findViewById(R.id.yhd);
        dtms = (Button)findViewById(R.id.dtms);

        backshop_list = (ImageView)findViewById(R.id.backshop_list);
        backshop_list.setOnClickListener(this);
        wwcgone = (TextView)findViewById(R.id.wwcgone);
        ywcgone = (TextView)findViewById(R.id.ywcgone);
        allgone = (TextView)findViewById(R.id.allgone);

        yhdgone = (TextView)findViewById(R.id.yhdgone);
        address = (EditText)findViewById(R.id.address);

        // The indicator under the all tab is left visible, so the full list counts as the selected
        // tab at start.
        wwcgone.setVisibility(View.GONE);
        ywcgone.setVisibility(View.GONE);
        yhdgone.setVisibility(View.GONE);

        dtms.setOnClickListener(this);
        wwc.setOnClickListener(this);
        ywc.setOnClickListener(this);
        yhd.setOnClickListener(this);
        all.setOnClickListener(this);

        address.setOnClickListener(this);
        // Focus and selection are cleared so the search box starts inactive.
        address.clearFocus();
        address.setSelected(false);
        address.addTextChangedListener(new TextWatcher() {
            //在文本输入区内容改变时要做的事情
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-sensitive substring match of the query against each store name in
                // productList, whatever tab is showing; an empty query matches every store because
                // indexOf of an empty string returns 0. Example: typing Mart keeps Mart East and
                // Big Mart but not mart. While state is 0 results go to modelList, afterwards to
                // ListState.
                if (state == 0) {
                    modelList.clear();
                    for (int i = 0; i < productList.size(); i++) {
                        // 可以自己编写查询方式
                        String yy = productList.get(i).getStoreName().toString();
                        String mm = s.toString();
                        int indexstring = yy.indexOf(mm);
                        if (indexstring != -1) {
                            // 找到相同就添加到集合中
                            KSFStoreMaintenance product = new KSFStoreMaintenance();
                            product.setStoreID(productList.get(i).getStoreID());
                            product.setStoreName(productList.get(i).getStoreName());
                            product.setStoreAdd(productList.get(i).getStoreAdd());
                            product.setThat(productList.get(i).getThat());
                            product.setPositionName(productList.get(i).getPositionName());
                            product.setStoreImage(productList.get(i).getStoreImage());
                            product.setState(productList.get(i).getState());
                            product.setStateOne(productList.get(i).getStateOne());
                            product.setKSF022(productList.get(i).getKSF022());
                            modelList.add(product);
                        }
                        adapter = new CruiseShopListAdapter(CruiseShopList.this, modelList, imageLoader,"0");
                        productListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    ListState.clear();
                    for (int i = 0; i < productList.size(); i++) {
                        // 可以自己编写查询方式
                        String yy = productList.get(i).getStoreName().toString();
                        String mm = s.toString();
                        int indexstring = yy.indexOf(mm);
                        if (indexstring != -1) {
                            // 找到相同就添加到集合中
                            KSFStoreMaintenance product = new KSFStoreMaintenance();
                            product.setStoreID(productList.get(i).getStoreID());
                            product.setStoreName(productList.get(i).getStoreName());
                            product.setStoreAdd(productList.get(i).getStoreAdd());
                            product.setThat(productList.get(i).getThat());
                            product.setPositionName(productList.get(i).getPositionName());
                            product.setStoreImage(productList.get(i).getStoreImage());
                            product.setState(productList.get(i).getState());
                            product.setStateOne(productList.get(i).getStateOne());
                            product.setKSF022(productList.get(i).getKSF022());
                            ListState.add(product);
                        }
                        adapter = new CruiseShopListAdapter(CruiseShopList.this, ListState, imageLoader,"0");
                        productListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            public void afterTextChanged(Editable s) {
            }

            //在文本输入区内容改变之前要做的事情
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        //获取控件对象
        productListView = (ListView) findViewById(R.id.data_list);
        // The request queue, image loader and progress dialog exist only in this branch, so every
        // later use of requestQueue or imageLoader depends on the network having been up at
        // start-up.
        if (DES_KEY.isNetworkAvailable(this)) {
            requestQueue = Volley.newRequestQueue(this);
            imageLoader = new ImageLoader(requestQueue, new BitmapCache());
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载信息...");
            progressDialog.show();
            fetchDatas();

        }else {
            Toast.makeText(getApplicationContext(), "当前没有可用网络！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts one request to GetKSFStoreMaintenance and fills productList from the reply; the
     * progress dialog is closed on the decrypt-failure, short-reply, malformed-JSON, network-error
     * and success paths.
     */
    private void fetchDatas() {
        // If encryption or reading the device ID throws, the exception is only logged and
        // Resultjiami keeps its previous value, which is empty on the first call.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this
                    .getSystemService(TELEPHONY_SERVICE);

            // 用户名加设备号加密后作为校验串
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The endpoint name is appended to the base address held in ExampleApplication.weburl.
        String url = ExampleApplication.weburl + "BasedInterface/GetKSFStoreMaintenance";
        // 2.2获取返回内容
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // 3.1将返回的密文解密
                            try {

                                Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                                Log.i("20170809lccccc", Result);
                                // 如果返回的数据过短，直接提示
                                if (Result.length() < 2) {
                                    Toast.makeText(getApplicationContext(), "数据异常，请联系管理员！", Toast.LENGTH_LONG).show();
                                    hidePDialog();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hidePDialog();
                                return;
                            }

                            // 3。将解密后的文本转换成JSONArray格式
                            JSONArray myJsonArray = new JSONArray(Result);
                            Log.i("20181219", Result);

                            // 3.2将JSON格式的数据，赋值给ArrayList中
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                // Per-item catch: an element missing any key read below throws
                                // from getString and is skipped, while the remaining items still
                                // load.
                                try {
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    // 3.3给ArrayList集合赋值
                                    KSFStoreMaintenance product = new KSFStoreMaintenance();
                                    product.setStoreID(myjObject.getString("StoreID"));
                                    product.setStoreName(myjObject.getString("StoreName"));
                                    product.setStoreAdd(myjObject.getString("StoreAdd"));
                                    product.setThat(myjObject.getString("That"));

                                    product.setPositionName(myjObject.getString("PositionName"));
                                    product.setStoreImage(myjObject.getString("StoreImage"));
                                    product.setState(myjObject.getString("State"));
                                    product.setKSF022(myjObject.getString("KSF022"));
                                    product.setIsActivity(myjObject.getString("IsActivity"));
                                    Log.i("KSF022KSF022",myjObject.getString("IsActivity"));
                                    // Every store gets the user's StateOne from preferences, not
                                    // from the reply; a missing StateOne makes toString throw on
                                    // null.
                                    product.setStateOne(sp.getString("StateOne", null).toString());
                                    productList.add(product);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // 3.4将对象Adapter添加到ListView中
                            adapter = new CruiseShopListAdapter(CruiseShopList.this, productList,imageLoader,"0");
                            productListView.setAdapter(adapter);
                            productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // getItemAtPosition reads from whichever adapter is current,
                                    // so a tap on a filtered list yields that list's copy of the
                                    // store.
                                    KSFStoreMaintenance ksf = (KSFStoreMaintenance) parent.getItemAtPosition(position);
                                    GlobalData application = (GlobalData) getApplication();
                                    // Role code 101 opens JobListing with the store details; every
                                    // other role goes through the visit-record path below.
                                    if (sp.getString("StateOne", null).toString().equals("101")) {
                                        Intent intent = new Intent(CruiseShopList.this, JobListing.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("StoreID", ksf.getStoreID());
                                        bundle.putString("StoreName", ksf.getStoreName());
                                        bundle.putString("StoreAdd", ksf.getStoreAdd());
                                        bundle.putString("State", ksf.getState());
                                        bundle.putString("StoreImage", ksf.getStoreImage());
                                        bundle.putString("That", ksf.getThat());
                                        bundle.putString("PositionName", ksf.getPositionName());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }else {
                                        // Visit code: the 14-digit yyyyMMddHHmmss timestamp
                                        // followed by a number from 1000 to 9999 (nextInt(9000)
                                        // gives 0 to 8999, plus 1000), so the code is always 18
                                        // digits and starts with today's date.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                        Date date = new Date();
                                        String str = sdf.format(date);
                                        Random net = new Random();
                                        int statex = net.nextInt(9000) + 1000;
                                        String cruiseshop = str+""+statex;
                                        // initData runs before the lookup so rows from earlier
                                        // days are deleted first; the new code begins with today's
                                        // date and therefore survives that pruning.
                                        initData();
                                        DB = new DBHelper(CruiseShopList.this);
                                        // Looks up rows for this store and user with the flag
                                        // value 0; an empty result leads to a new visit row,
                                        // otherwise the first row's code is reused.
                                        ArrayList<ShopVisit> shopVisits=DB.findShopVisitBy_Is_upload(ksf.getStoreID(),"0",sp.getString("uname", null));
                                        if (shopVisits.size()==0) {
                                            // Values pass through sqlQuote so quotes inside the
                                            // store ID or user name cannot break the statement;
                                            // Methods and Is_upload are fixed literals.
                                            String sql = "insert into ShopVisit(StroId,CruiseShop,UserName,Methods,Is_upload) values("
                                                    +sqlQuote(ksf.getStoreID())+","
                                                    +sqlQuote(cruiseshop)+","
                                                    +sqlQuote(sp.getString("uname", null))+",'1','0')";
                                            Log.i("updateActiveData",sql);
                                            SharedPreferences.Editor editor = spShop.edit();
                                            // The current visit code is stored under CruiseShop in
                                            // usershop, together with checkboxBoolean set to true.
                                            editor.putString("CruiseShop", cruiseshop);
                                            editor.putBoolean("checkboxBoolean",true);
                                            editor.commit();
                                            SharedPreferences my_rmb_data = getSharedPreferences("MY_RMBCost", MODE_PRIVATE);
                                            // The store's entry in MY_RMBCost is reset to an empty
                                            // string only when a new visit row is created; reused
                                            // visits keep their entry.
                                            my_rmb_data.edit().putString(ksf.getStoreID(), "").commit();
                                            // The insert statement is handed to DBHelper's
                                            // two-argument constructor; this local DB shadows the
                                            // field of the same name.
                                            DBHelper DB = new DBHelper(CruiseShopList.this, sql);
                                        }else {
                                            SharedPreferences.Editor editor = spShop.edit();
                                            editor.putString("CruiseShop", shopVisits.get(0).getCruiseShop());
                                            editor.putBoolean("checkboxBoolean",true);
                                            editor.commit();
                                        }

                                        Intent intent = new Intent(CruiseShopList.this, JobCruiseShopList.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("StoreID", ksf.getStoreID());
                                        bundle.putString("StoreName", ksf.getStoreName());
                                        bundle.putString("StoreAdd", ksf.getStoreAdd());
                                        bundle.putString("State", ksf.getState());
                                        bundle.putString("StoreImage", ksf.getStoreImage());
                                        bundle.putString("That", ksf.getThat());
                                        // The bundle's CruiseShop is the timestamp alone, without
                                        // the random suffix; the full 18-digit code is the one
                                        // kept in usershop.
                                        bundle.putString("CruiseShop", str);
                                        bundle.putString("PositionName", ksf.getPositionName());
                                        intent.putExtras(bundle);
                                        // The tapped store's KSF022 value is committed to
                                        // userksf022 before startActivity is called.
                                        SharedPreferences.Editor editor = spKSF022.edit();
                                        editor.putString("KSF022", ksf.getKSF022());
                                        editor.commit();
                                        startActivity(intent);
                                    }
                                }
                            });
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
                // Network and server errors are only logged and the dialog closed; productList
                // stays empty since the request is not retried.
                Log.e("", error.getMessage(), error);
                hidePDialog();
            }
        }) {
            // Volley calls getParams when it builds the POST body, so the coordinates sent are
            // those held at that moment, including any fix getLoc's listener delivered meanwhile.
            @Override
            protected Map<String, String> getParams() {
                // 加密字符串向服务器提交
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                // IsEncryption is always 1, and Safety carries the DES string built at the start
                // of fetchDatas.
                map.put("IsEncryption", "1");
                map.put("longitude", String.valueOf(jd));
                map.put("latitude", String.valueOf(wd));
                // 唯一标识
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                map.put("OnlySign", TelephonyMgr.getDeviceId());

                map.put("MF001", sp.getString("uname", null));
                Log.i("8888888888888", sp.getString("StateOne", null));
                // MF001 carries the user name and MF008 the role code StateOne.
                map.put("MF008", sp.getString("StateOne", null));
                return map;
            }
        };
        // 3.发送请求
        requestQueue.add(stringRequest);
    }

    /**
     * Keeps only today's local records: from each listed table it deletes rows whose CruiseShop
     * code is set and does not start with today's yyyyMMdd, then deletes ActiveData rows one HDID
     * at a time, using the list findActiveData_HDID returns for today's date string. Rows with a
     * null CruiseShop survive the first pass.
     */
    private void initData() {

        Date dNow = new Date();   //当前时间
        Date dBefore = new Date();

        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(dNow);//把当前时间赋给日历
        calendar.add(Calendar.DAY_OF_MONTH, -1);  //设置为前一天
        dBefore = calendar.getTime();   //得到前一天的时间

        // Only today's string defaultEndDate is used in the deletes; the previous day's string is
        // only logged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd"); //设置时间格式

        String defaultStartDate = sdf.format(dBefore);    //格式化前一天的时间
        String defaultEndDate = sdf.format(dNow); //格式化当前时间
        Log.i("yyyyyymmmmddd",defaultStartDate + "," +defaultEndDate);
         // Example: an 18-digit code made today starts with today's yyyyMMdd, so it matches the
         // LIKE pattern and NOT LIKE keeps the row; a code made on any earlier day does not match
         // and is deleted.
         DB = new DBHelper(CruiseShopList.this,"delete from ShopVisit where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from ActiveData where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from ActiveDataSide where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from PositiveRatingActivities where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from QualityInspection where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from CompetingGoodsInformatioNew where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
        DB = new DBHelper(CruiseShopList.this,"delete from SpecificationDetails where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from WhetherToPromote where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from Innovation where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from ActiveData_Promoters where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
         DB = new DBHelper(CruiseShopList.this,"delete from CompetingGoods where (CruiseShop is not null and CruiseShop not like'"+defaultEndDate+"%')");
        String s = "select * from ActiveData where Time  not like'"+defaultEndDate+"%' and CruiseShop is  null ";
        // DB here is the last DBHelper built above; each returned HDID is quoted with sqlQuote and
        // removed by its own delete statement.
        ArrayList<ActiveData> activeDatas=DB.findActiveData_HDID(defaultEndDate);
        for (int ic=0;ic< activeDatas.size();ic++){
            Log.i("ddddddd8889008908","delete from ActiveData where HDID="+sqlQuote(activeDatas.get(ic).getHDID()));
            DB = new DBHelper(CruiseShopList.this,"delete from ActiveData where HDID="+sqlQuote(activeDatas.get(ic).getHDID()));
        }
        DB.findActiveDataStroId_is_select();
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so a'b
     * becomes 'a''b'. String.valueOf turns null into the text null, which is then quoted as a
     * string rather than written as SQL NULL.
     */
    private static String sqlQuote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The back arrow routes by role like the hardware back key: 101 goes to Promoters_Home, others
     * to CruiseShop_Home. Each status tab shows its own indicator text view, hides the other
     * three, and rebuilds the list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backshop_list:
                if (sp.getString("StateOne", null).equals("101")) {
                    Intent intenth = new Intent();
                    intenth.setClass(this, Promoters_Home.class);
                    startActivity(intenth);
                }else{
                    Intent intenth = new Intent();
                    intenth.setClass(this, CruiseShop_Home.class);
                    startActivity(intenth);
                }
                break;
            case R.id.dtms:
                Intent intent = new Intent();
                intent.setClass(CruiseShopList.this, CruiseShopList_Map.class);
                startActivity(intent);
                break;
            case R.id.all:
                ywcgone.setVisibility(View.GONE);
                wwcgone.setVisibility(View.GONE);
                yhdgone.setVisibility(View.GONE);
                allgone.setVisibility(View.VISIBLE);
                All();
                break;
            case R.id.ywc:
                ywcgone.setVisibility(View.VISIBLE);
                wwcgone.setVisibility(View.GONE);
                allgone.setVisibility(View.GONE);
                yhdgone.setVisibility(View.GONE);
                // The tab values are compared with each store's State text exactly: ywc shows
                // State 1 and wwc State 0.
                StateAll("1");
                break;
            case R.id.wwc:
                ywcgone.setVisibility(View.GONE);
                wwcgone.setVisibility(View.VISIBLE);
                allgone.setVisibility(View.GONE);
                yhdgone.setVisibility(View.GONE);
                StateAll("0");
                break;
            case R.id.yhd:
                yhdgone.setVisibility(View.VISIBLE);
                ywcgone.setVisibility(View.GONE);
                wwcgone.setVisibility(View.GONE);
                allgone.setVisibility(View.GONE);
                StateYhd();
                break;
        }
    }

    /**
     * Shows productList itself and leaves state unchanged, so once a status tab has been used,
     * later searches still fill ListState.
     */
    private void All(){
        adapter = new CruiseShopListAdapter(CruiseShopList.this, productList, imageLoader,"0");
        productListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the stores whose State text equals allstate into ListState and sets state to 1, so
     * searches from now on write into ListState as well.
     */
    private void StateAll(String allstate){
        // 进行判断
        state = 1;
        ListState.clear();
        for (int i = 0; i < productList.size(); i++) {

            if (productList.get(i).getState().toString().equals(allstate)) {
                // 找到相同就添加到集合中
                KSFStoreMaintenance product = new KSFStoreMaintenance();
                product.setStoreID(productList.get(i).getStoreID());
                product.setStoreName(productList.get(i).getStoreName());
                product.setStoreAdd(productList.get(i).getStoreAdd());
                product.setThat(productList.get(i).getThat());
                product.setPositionName(productList.get(i).getPositionName());
                product.setStoreImage(productList.get(i).getStoreImage());
                product.setState(productList.get(i).getState());
                product.setStateOne(productList.get(i).getStateOne());
                product.setKSF022(productList.get(i).getKSF022());
                ListState.add(product);
            }
            adapter = new CruiseShopListAdapter(CruiseShopList.this, ListState, imageLoader,"0");
            productListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps stores with State 0 and IsActivity 1, reading IsActivity from productList because the
     * copies lack it; this is the only view built with adapter flag 1.
     */
    private void StateYhd(){
        // 进行判断
        state = 1;
        ListState.clear();
        for (int i = 0; i < productList.size(); i++) {

            if (productList.get(i).getState().toString().equals("0") && productList.get(i).getIsActivity().toString().equals("1")) {
                // 找到相同就添加到集合中
                KSFStoreMaintenance product = new KSFStoreMaintenance();
                product.setStoreID(productList.get(i).getStoreID());
                product.setStoreName(productList.get(i).getStoreName());
                product.setStoreAdd(productList.get(i).getStoreAdd());
                product.setThat(productList.get(i).getThat());
                product.setPositionName(productList.get(i).getPositionName());
                product.setStoreImage(productList.get(i).getStoreImage());
                product.setState(productList.get(i).getState());
                product.setStateOne(productList.get(i).getStateOne());
                product.setKSF022(productList.get(i).getKSF022());
                ListState.add(product);
            }
            adapter = new CruiseShopListAdapter(CruiseShopList.this, ListState, imageLoader,"1");
            productListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重写返回键，返回对应的首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled; repeats and other keys fall through to
        // the default handling. Returning true consumes the back key, so this activity is not
        // finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (sp.getString("StateOne", null).toString().equals("101")) {
                Intent intenth = new Intent();
                intenth.setClass(this, Promoters_Home.class);
                startActivity(intenth);
            }else {
                Intent intent = new Intent(this, CruiseShop_Home.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Can be called repeatedly: after the first call the field is null, so later calls only assign
     * null again.
     */
    public void hidePDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Closes any open dialog before the window goes away and stops location updates if getLoc
     * registered them; the null checks cover the no-network case and the case where stored
     * coordinates were used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (locMgr != null && locListener != null) {
            locMgr.removeUpdates(locListener);
        }
    }

    /**
     * Picks the best enabled provider for a fine, low-power fix that may incur cost, seeds wd and
     * jd from its last known location when one exists, then registers for updates at least 2000 ms
     * and 10 m apart. The manager and listener are kept in fields for onDestroy.
     */
    public void getLoc() {
        LocationManager locationManager;
        String contextService = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) getSystemService(contextService);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // true limits the choice to providers that are currently enabled.
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            wd = location.getLatitude();
            jd = location.getLongitude();
        }
        LocationListener locationListener = new LocationListener() {

            // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {

            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {

            }

            //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {

                // 经纬度赋值
                wd = location.getLatitude();
                // Each update overwrites the shared coordinates, so a request still waiting for
                // getParams sends the newest pair.
                jd = location.getLongitude();
                Log.e("wwwwwwwwwwwww", String.valueOf(location.getLatitude()));
                Log.e("wwwwwwwwwwwww", String.valueOf(location.getLongitude()));

            }

        };
        locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);
        locMgr = locationManager;
        locListener = locationListener;

    }
}
