/*
 * Shows a store's submitted positive-rating record so the user can mark wrong items, then passes
 * those marks on to ActivityProduct_Add_Wrong. onCreate reads the intent extras and builds the
 * local scoring template into the upper list through ScoreTableInit. It then calls
 * ActiveDataListInit, which posts an encrypted request; the decrypted JSON fills the lower list,
 * up to three photos and the actual score. When that response is handled, TheWrongTalbe re-applies
 * the red marks carried in the Positive_Rating extra. The add button, the back icon and the back
 * key each start ActivityProduct_Add_Wrong with the same extras plus WrongSB as Positive_Rating,
 * but only the add button rebuilds WrongSB first.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * One onClick and one onLongClick serve every registered view and dispatch on the view id.
 */
public class ScorePageWrong extends AppCompatActivity implements View.OnClickListener,View.OnLongClickListener{
    /**
     * data_list_score shows the values parsed from the server into scoreTables; score_page_list
     * shows the local template held in scoreTablesNew.
     */
    private ListView data_list_score,score_page_list;
    private StringBuffer PositiveRatingValues;
    private StringBuffer RedLine;
    private TextView actual_score,conceal_score,scorepage;
    private Bitmap newBitmap,bitmap,Bitmap_ls;
    private String  StoreID="",StoreName="",StoreAdd="",State="",StoreImage="",That="", PositionName="", CruiseShop="",ScorePageName="";
    /**
     * Filled from the server response and cleared for each rating activity in it, so after parsing
     * it holds only the last activity's items.
     */
    private  ArrayList<ScoreTable> scoreTables = new ArrayList<>();
    /**
     * Template rows: each ScoreType gives one header row with Sort "0", followed by copies of that
     * type's score items.
     */
    private  ArrayList<ScoreTable> scoreTablesNew = new ArrayList<>();
    private ArrayList<ScoreType> scoreTypes = new ArrayList<>();
    private  ArrayList<ScoreTable> scoreTablesLin = new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> StListLast=new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> STListInit=new ArrayList<ScoreTable>();
    /**
     * 0 while score_page_list is visible and 1 while it is hidden; conceal_score clicks flip it.
     */
    private int State_conceal_score=0;
    private String capturePath=null;
    private static final int TAKE_PICTURE=0;
    DBHelper DB;
    ScorePageWrongAdapter scorePageAdapter;                                 //评分页适配器
    ScorePageLastWrongAdapter scorePageLastAdapter;
    private Button score_page_add;
    private ImageView score_page_one,score_page_two,score_page_three,prositive_rating_back;
    /**
     * ImageState is 1, 2 or 3 for the photo tapped last. Cid comes from the extras and starts
     * every WrongSB entry.
     */
    private int ImageState,Cid,PresenceOfHuman,ActiveId;
                                      //保存图片
    String imagespath,imageserrorshow;
    private String OnlyValute="",OnlyValuteOne="",OnlyValuteTwo="",OnlyValuteThree="";
    private int IsPromotersScore=0;
    RequestQueue requestQueue ;
    ImageLoader imageLoader;
    String Resultjiami="",Result="";
    private String OnlyValue="",ID="";
    /**
     * Holds entries of the form "Cid,code;". For example, Cid 7 with codes A1 and C3 marked gives
     * "7,A1;7,C3;".
     */
    private StringBuffer WrongSB = new StringBuffer();
    private int scoreState=0;
    /**
     * Taken from each response object in turn, so they end up holding the values of the last
     * object.
     */
    private String TheWrongTalbeCruiseShop="",TheWrongTalbeOnlyValue="";
    /**
     * Runs before onCreate and reads the image path from the application singleton.
     */
    public ScorePageWrong(){
        imagespath=BaseApplication.getInstance().imagespath;
        BaseApplication.getInstance();
        imageserrorshow="选择图片文件出错,请重新拍照！";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up first, before any layout or view work.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_score_page_wrong);
        // sp must be assigned before ActiveDataListInit, which reads "uname" from it both for the
        // token and in getParams.
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(this);
        imageLoader=new ImageLoader(requestQueue, new BitmapCache());
        score_page_list = (ListView) findViewById(R.id.score_page_list);
        data_list_score=(ListView)findViewById(R.id.data_list_score);
        actual_score=(TextView)findViewById(R.id.actual_score);
        conceal_score=(TextView)findViewById(R.id.conceal_score);
        score_page_one=(ImageView)findViewById(R.id.score_page_one);
        score_page_two=(ImageView)findViewById(R.id.score_page_two);
        score_page_three=(ImageView)findViewById(R.id.score_page_three);
        score_page_add=(Button)findViewById(R.id.score_page_add);

        score_page_add.setOnClickListener(this);
        score_page_one.setOnClickListener(this);
        score_page_two.setOnClickListener(this);
        score_page_three.setOnClickListener(this);
        actual_score.setOnLongClickListener(this);
        // If the intent has no extras, the first getString throws and the empty catch leaves every
        // field at its initializer. A bundle that lacks a key instead gives null for that field.
        try
        {
            Bundle bundle=this.getIntent().getExtras();
            StoreID=bundle.getString("StoreID");
            StoreName=bundle.getString("StoreName");
            StoreAdd=bundle.getString("StoreAdd");
            State=bundle.getString("State");
            StoreImage=bundle.getString("StoreImage");
            That=bundle.getString("That");
            PositionName=bundle.getString("PositionName");
            CruiseShop=bundle.getString("CruiseShop");
            ScorePageName=bundle.getString("ScorePageName");
            RedLinenew=bundle.getString("RedLine");
            Cid=bundle.getInt("Cid");
            PresenceOfHuman=bundle.getInt("PresenceOfHuman");
            OnlyValue=bundle.getString("OnlyValue");
            ID=bundle.getString("ID");
            MarkRecordShow=bundle.getString("MarkRecordShow");
            Promoters=bundle.getString("Promoters");
            Positive_Rating=bundle.getString("Positive_Rating");
        }
        catch (Exception e){
        }

        conceal_score.setOnClickListener(this);
        scorepage=(TextView)findViewById(R.id.scorepage);
        scorepage.setText(ScorePageName+"积极度评分");
        // This must run before the adapter is built, because it fills scoreTablesNew and also
        // creates the DB used below.
        ScoreTableInit();
        scorePageAdapter=new ScorePageWrongAdapter(this,scoreTablesNew,RedLinenew);
        score_page_list.setAdapter(scorePageAdapter);
        ListViewAuto.fixListViewHeight(score_page_list,10);
        scorePageAdapter.notifyDataSetChanged();
        // The request is asynchronous, so the lower list, photos and actual score fill only after
        // onCreate has returned.
        ActiveDataListInit();
        prositive_rating_back=(ImageView)findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(this);
        score_page_one.setOnLongClickListener(this);
        score_page_two.setOnLongClickListener(this);
        score_page_three.setOnLongClickListener(this);
        DB.findPositiveRatingActivitiesByCid(Cid);
    }
    /**
     * Builds the Safety token by DES-encrypting the username joined with the device id, then posts
     * it with the store and record ids. The response is decrypted and parsed as a JSON array of
     * records. Each record holds a PositiveRatingActivities array whose entries fill scoreTables,
     * the photos and the actual score, and the lower adapter is rebuilt once per record.
     */
    private void ActiveDataListInit() {
        try {
            //获得手机IMEI串号
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // If the encryption or the device id lookup throws, Resultjiami keeps its old value,
            // which is "" on the first call, and the request is still sent.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(),"CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A decryption failure returns here, so nothing on screen changes and
                            // TheWrongTalbe is not called.
                            Result = DES_KEY.decryptDES(s, "CHANGEME");
                            Log.i("KSF002add",Result+","+s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            JSONArray  myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    // 获取这个对象里面的内容
                                    DB = new DBHelper(ScorePageWrong.this);
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    TheWrongTalbeCruiseShop = myjObject.getString("CruiseShop");
                                    TheWrongTalbeOnlyValue = myjObject.getString("OnlyValue");
                                    Log.i("ActiveData_Promoters",  myjObject.getString("PositiveRatingActivities"));
                                    JSONArray myJsonArray1 = new JSONArray(myjObject.getString("PositiveRatingActivities"));
                                    for (int j = 0; j < myJsonArray1.length(); j++) {
                                        JSONObject myobject1=myJsonArray1.getJSONObject(j);
                                        // Clearing here means each activity entry replaces the
                                        // previous one's items instead of adding to them.
                                        scoreTables.clear();
                                        // "A1,5;B2,3" splits into "A1,5" and "B2,3". The first
                                        // gives code A1 and value 5, and its name, score value and
                                        // standard are looked up by A1.
                                        String[] PositiveRatingValuess=myobject1.getString("PositiveRatingValues").split(";");
                                        for (int p=0;p<PositiveRatingValuess.length;p++) {
                                            // A piece without a comma throws on postive[1] before
                                            // add, so the empty catch drops that item and goes on
                                            // to the next.
                                            try {
                                                ScoreTable st= new ScoreTable();
                                                String[] postive=PositiveRatingValuess[p].split(",");
                                                st.setScoreName(DB.findScoreTableByScoreCode(postive[0]));
                                                st.setScoreCode(postive[0]);
                                                st.setSValues(postive[1]);
                                                st.setScorevalue(DB.findScoreTableByScoreValue(postive[0]));
                                                st.setStandard(DB.findScoreTableByStandard(postive[0]));
                                                scoreTables.add(st);
                                            }
                                            catch (Exception e){

                                            }
                                        }
                                        // Only URLs at positions 0 to 2 are loaded, into the three
                                        // photo views; any further URLs are ignored. Each view is
                                        // cleared first and shows ic_launcher while loading or on
                                        // error.
                                        String[] imgs=myobject1.getString("Img").split(",");
                                        for (int m=0;m<imgs.length;m++){
                                            if (m==0){
                                                score_page_one.setImageResource(0);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_one,R.mipmap.ic_launcher,R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);                                }
                                            else if(m==1){score_page_two.setImageResource(0);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_two,R.mipmap.ic_launcher,R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);
                                            }
                                            else if(m==2){score_page_three.setImageResource(0);
                                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_three,R.mipmap.ic_launcher,R.mipmap.ic_launcher);
                                                imageLoader.get(imgs[m], listener);
                                            }
                                        }
                                        // Set for each entry, so the last entry's score is the one
                                        // left showing.
                                        actual_score.setText(myobject1.getString("TheActualScore"));
                                    }
                                    // This two-argument adapter carries no red marks;
                                    // TheWrongTalbe may replace it with the marked version.
                                    scorePageLastAdapter = new ScorePageLastWrongAdapter(ScorePageWrong.this, scoreTables);
                                    data_list_score.setAdapter(scorePageLastAdapter);
                                    ListViewAuto.fixListViewHeight(data_list_score,0);
                                    scorePageLastAdapter.notifyDataSetChanged();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Called once after all records, so the marks apply to the final
                            // contents of scoreTables.
                            TheWrongTalbe();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged; the screen keeps the template list and empty
                // photos.
                Log.e("", volleyError.getMessage(), volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety",Resultjiami);
                map.put("IsEncryption","1");
                //获得手机IMEI串号
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) getApplication();
                map.put("Username",sp.getString("uname", null));
                map.put("StroId",StoreID);
                map.put("OnlyValue",OnlyValue);
                map.put("ID",ID);
                map.put("BcName","");
                Log.i("uuuuuu", OnlyValue+","+sp.getString("uname", null)+","+StoreID+","+ID);

                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Model "5" is used when PresenceOfHuman is 1, and model "12" otherwise. Two types with 3 and
     * 2 items give 7 rows: header, 3 items, header, 2 items.
     */
    public void ScoreTableInit() {
        DB = new DBHelper(ScorePageWrong.this);
        Log.i("PresenceOfHuman2017",PresenceOfHuman+",");
        scoreTypes.clear();
        scoreTablesNew.clear();
        if (PresenceOfHuman==1){
            scoreTypes = DB.findScoreType_Model("5");}
        else {
            scoreTypes = DB.findScoreType_Model("12");
        }
        for (int i = 0; i < scoreTypes.size(); i++) {
            ScoreTable st = new ScoreTable();
            st.setFLid(scoreTypes.get(i).getID());
            st.setScoreName(scoreTypes.get(i).getClassification());
            st.setSort("0");
            scoreTablesNew.add(st);
            scoreTablesLin.clear();
            scoreTablesLin = DB.findScoreTableByFLid(scoreTypes.get(i).getID());
            for (int j = 0; j < scoreTablesLin.size(); j++) {
                // Fields are copied into a new ScoreTable, so rows in scoreTablesNew are separate
                // objects from those in the DB result.
                ScoreTable serise = new ScoreTable();
                serise.set_id(scoreTablesLin.get(j).get_id());
                serise.setFLid(scoreTablesLin.get(j).getFLid());
                serise.setScoreName(scoreTablesLin.get(j).getScoreName());
                Log.i("888888",scoreTablesLin.get(j).getScoreName());
                serise.setScoreCode(scoreTablesLin.get(j).getScoreCode());
                serise.setScorevalue(scoreTablesLin.get(j).getScorevalue());
                serise.setStandard(scoreTablesLin.get(j).getStandard());
                serise.setSort(scoreTablesLin.get(j).getSort());
                scoreTablesNew.add(serise);
            }
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Forwards the extras with WrongSB as it stands, without rebuilding it. That is ""
            // unless the add button was pressed earlier. This activity is not finished.
            case R.id.prositive_rating_back:{
                Intent Addki = new Intent(this, ActivityProduct_Add_Wrong.class);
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
                bundlei1.putString("Positive_Rating", WrongSB.toString());
                Addki.putExtras(bundlei1);
                startActivity(Addki);
                break;
            }
            // The photo taps only record which slot was chosen.
            case R.id.score_page_one:
                ImageState=1;
                break;
            case R.id.score_page_two:
                ImageState=2;
                break;
            case R.id.score_page_three:
                ImageState=3;
                break;
            case R.id.conceal_score:
                // Each click flips the upper list between GONE and VISIBLE.
                if (State_conceal_score == 0) {
                    score_page_list.setVisibility(View.GONE);
                    State_conceal_score=1;
                }
                else {
                    score_page_list.setVisibility(View.VISIBLE);
                    State_conceal_score=0;
                }
                break;
            case R.id.score_page_add:
                // initPositiveWrong replaces WrongSB, so it must run before the actual-score entry
                // is appended, or that entry would be lost. With rows A1 and C3 red, the actual
                // score red and Cid 7, the result is "7,A1;7,C3;7,TheActualScore;".
                initPositiveWrong();
                if (actual_score.getCurrentTextColor()==Color.RED){
                    WrongSB.append(Cid+","+"TheActualScore"+";");
                }
                Intent addki=new Intent(this,ActivityProduct_Add_Wrong.class);
                Bundle bundlei=new Bundle();
                bundlei.putString("StoreID",StoreID);
                bundlei.putString("StoreName",StoreName);
                bundlei.putString("StoreAdd",StoreAdd);
                bundlei.putString("State",State);
                bundlei.putString("StoreImage",StoreImage);
                bundlei.putString("That",That);
                bundlei.putString("PositionName",PositionName);
                bundlei.putString("CruiseShop",CruiseShop);
                bundlei.putString("ScorePageName",ScorePageName);
                bundlei.putInt("Cid",Cid);
                bundlei.putString("OnlyValue",OnlyValue);
                bundlei.putString("ID",ID);
                bundlei.putString("MarkRecordShow",MarkRecordShow);
                bundlei.putString("Positive_Rating",WrongSB.toString());
                bundlei.putString("Promoters",Promoters);
                Log.i("kkkkkkkk",WrongSB.toString());
                addki.putExtras(bundlei);
                startActivity(addki);
                break;
            default:
                break;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Only the first back key-down is handled; returning true consumes it, so the default back
        // handling does not run. Repeats and other keys go to super.
        if (keyCode== KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0){
            Intent Addki=new Intent(this,ActivityProduct_Add_Wrong.class);
            Bundle bundlei1=new Bundle();
            bundlei1.putString("StoreID",StoreID);
            bundlei1.putString("StoreName",StoreName);
            bundlei1.putString("StoreAdd",StoreAdd);
            bundlei1.putString("State",State);
            bundlei1.putString("StoreImage",StoreImage);
            bundlei1.putString("That",That);
            bundlei1.putString("PositionName",PositionName);
            bundlei1.putString("CruiseShop",CruiseShop);
            bundlei1.putString("ScorePageName",ScorePageName);
            bundlei1.putInt("Cid",Cid);
            bundlei1.putString("OnlyValue",OnlyValue);
            bundlei1.putString("ID",ID);
            bundlei1.putString("MarkRecordShow",MarkRecordShow);
            bundlei1.putString("Promoters",Promoters);
            bundlei1.putString("Positive_Rating", WrongSB.toString());
            Addki.putExtras(bundlei1);
            startActivity(Addki);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
    /**
     * Splits Positive_Rating into "Cid,code;" entries. A second field of TheActualScore turns the
     * actual score red, and second fields the DB knows as score items are gathered into StateA.
     * For example, "7,A1;7,TheActualScore;" gives StateA "A1," and a red actual score. Any
     * exception, such as an entry without a comma, is swallowed and leaves the earlier adapter in
     * place.
     */
    public void TheWrongTalbe(){
        DB = new DBHelper(this);
        try {

            // A null or empty Positive_Rating leaves the unmarked adapter from the response
            // handler showing.
            if (Positive_Rating != null && !Positive_Rating.equals("") && Positive_Rating != ""){
                String[] MarkRecords=Positive_Rating.split(";");
                String StateA="";
                for (int i=0;i<MarkRecords.length;i++){
                    String[] Mars=MarkRecords[i].split(",");
                    if (Mars[1].equals("TheActualScore")){
                        actual_score.setTextColor(Color.RED);
                    }
                    DB = new DBHelper(this);
                    Boolean isScoreItem=DB.findScoreTableByboolean(Mars[1]);
                    if (isScoreItem){
                        StateA = StateA + Mars[1] + ",";
                    }
                }
                scorePageLastAdapter = new ScorePageLastWrongAdapter(this, scoreTables,StateA,"");
                data_list_score.setAdapter(scorePageLastAdapter);
                ListViewAuto.fixListViewHeight(data_list_score,0);
                scorePageLastAdapter.notifyDataSetChanged();


            }
        }
        catch (Exception e){

        }
    }
    /**
     * Collects, comma-terminated, the names of rows whose CheckBox is checked. Child index i is
     * used as the item index, so this relies on the child views starting at list position 0.
     */
    public void initRedLine(){
        RedLine=new StringBuffer();
        for (int i=0;i<score_page_list.getChildCount();i++){
            LinearLayout ll=(LinearLayout)score_page_list.getChildAt(i);
            CheckBox et=(CheckBox)ll.findViewById(R.id.radio_implement);
            if (et.isChecked()){
                RedLine.append(scoreTables.get(i).getScoreName()+",");
            }
        }
    }
    /**
     * Builds one "code,value,;" entry per row, so code A1 with text 5 gives "A1,5,;". Any empty
     * field sets IsPromotersScore to 1, and nothing here sets it back to 0.
     */
    public void initPositiveRatingValues(){
        PositiveRatingValues=new StringBuffer();
        Log.i("uuuuuuu",data_list_score.getChildCount()+"共计");
        for (int i=0;i<data_list_score.getChildCount();i++){
            LinearLayout ll=(LinearLayout)data_list_score.getChildAt(i);
            EditText et=(EditText)ll.findViewById(R.id.edit_implement);
            if (et.getText().toString().equals("")){
                IsPromotersScore=1;
            }
            PositiveRatingValues.append(StListLast.get(i).getScoreCode()+","+et.getText().toString()+","+";");
        }
    }
    /**
     * Starts a new buffer and adds "Cid,code;" for each lower-list row whose edit_implement text
     * is red. Only laid-out child views are checked.
     */
    public void initPositiveWrong(){
        WrongSB=new StringBuffer();
        for (int i=0;i<data_list_score.getChildCount();i++){
            LinearLayout ll=(LinearLayout)data_list_score.getChildAt(i);
            TextView et=(TextView) ll.findViewById(R.id.edit_implement);
            if (et.getCurrentTextColor()==Color.RED){
                WrongSB.append(Cid+","+scoreTables.get(i).getScoreCode()+";");
            }
        }
    }
    /**
     * Reports whether the row at child index State has red text. It also empties WrongSB as a side
     * effect. An index with no child view yields null, so the findViewById call throws.
     */
    public Boolean initPositiveWrongState(int State){
        WrongSB=new StringBuffer();
            LinearLayout ll=(LinearLayout)data_list_score.getChildAt(State);
            TextView et=(TextView) ll.findViewById(R.id.edit_implement);
            if (et.getCurrentTextColor()==Color.RED){
                return true;
            }
        return false;
    }
    /**
     * RedLinenew is passed to the template adapter, and Positive_Rating, read from the extras, is
     * parsed by TheWrongTalbe.
     */
    private String RedLinenew="";
    private String MarkRecordShow="";
    private String Promoters="",Positive_Rating="";
    /**
     * Assigned in onCreate before any request is built.
     */
    SharedPreferences sp=null;
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()){
            case R.id.actual_score:
                scoreState=0;
                if (actual_score.getCurrentTextColor()==Color.RED){
                    scoreState=1;
                }
                else{
                    scoreState=0;
                }
                actual_score.setTextColor(scoreState==1 ? Color.BLACK : Color.RED);
                break;

        }
        return true;
    }
}
