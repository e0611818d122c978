/*
 * Shows the inspection form for one store and saves it as a QualityInspection row in the local
 * database. There are two lists: a checkbox list of score items with FLid "3", whose ticked codes
 * are saved as HXYZ, and an editable list of FLid "4" items, whose values are saved as DFX with
 * their total as ZHDF. On start the activity looks for a saved record for this store and the
 * cruise shop held in SharedPreferences. If one is found it restores the saved state; otherwise it
 * posts to the server for a Cxs_fen value and fills the list with defaults. The adapters call back
 * when boxes or values change, and the add button writes the form back before reopening
 * JobCruiseShopList.
 */
package com.example.administrator.zdxksf.wheel.widget.ImplementCompany;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PositiveRatingActivities;
import com.example.administrator.zdxksf.wheel.widget.Model.QualityInspection;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapters' listener interfaces, so each adapter receives this activity and can
 * call back into it.
 */
public class Implement_company_index extends AppCompatActivity implements View.OnClickListener, ImplementCompanyAdapter.OnCheckedListener,ImplementCompanyLastAdapter.OnCheckedListener {
//退出键
    private ImageView houtui;
    //执行公司
    private ListView data_list_implement;
    /**
     * Rows of FLid "4" items, each holding an edit_implement EditText; while this list is visible,
     * every field must be filled before saving.
     */
    private ListView data_list_Grade;
    /**
     * The total score: it is restored from ZHDF, reset to "0" when the grade list is hidden,
     * recomputed by onImChecked, and saved as ZHDF.
     */
    private EditText composite_scores;
    private Button implement_company_add;

    ImplementCompanyAdapter icAdapter;
    ImplementCompanyLastAdapter lastAdapter;

    /**
     * Initialised nowhere else in this class.
     */
    private TextView stores_id;
    List<String> list1;
    private String StoreID="";//门店ID
    private String StoreName="";//门店名稱
    private String StoreAdd="";//門店地址
    private String State="";//門店狀態
    private String StoreImage="";//門店圖片
    private String That="";//當下門店
    /**
     * Only forwarded to JobCruiseShopList; database lookups use the "CruiseShop" value from spShop
     * instead.
     */
    private String PositionName="";
    private String CruiseShop="";

    /**
     * Built by initHXYZ as ticked codes, each followed by a comma, e.g. "A,C,".
     */
    private StringBuffer SBHXYZ;
    /**
     * Built by initDFX as "name,code,value,;" per grade row, concatenated.
     */
    private StringBuffer SBdfx;
    /**
     * Index i must line up with child i of data_list_implement, because initHXYZ reads codes by
     * row position.
     */
    private ArrayList<ScoreTable> StList = new ArrayList<>();
    /**
     * Index i must line up with child i of data_list_Grade, because initDFX reads names and codes
     * by row position.
     */
    private ArrayList<ScoreTable> StListLast = new ArrayList<>();
    /**
     * Fresh copies of the FLid "4" rows with SValues filled in; this is the list the grade adapter
     * displays, and it is cleared before every rebuild.
     */
    private ArrayList<ScoreTable> scoreTables = new ArrayList<>();
    int state = 0;
    private ArrayList<QualityInspection> qualityInspections = new ArrayList<>();
    private ArrayList<QualityInspection> qualityInspections1 = new ArrayList<>();

    private String DFX = "";
    /**
     * 0 means no saved record was found; above 0 it is the row id, and the add button then updates
     * instead of inserting.
     */
    private int _id = 0;

    DBHelper db;

    RequestQueue requestQueue;

    /**
     * The encrypted user name plus device id, sent as the "Safety" parameter; it stays "" if
     * encryption fails.
     */
    String Resultjiami="";
    String Result="";
    ArrayList<PositiveRatingActivities> positiveRatingActivities=new ArrayList<>();
    /**
     * Cxs_fen from the server response; it stays "" until a response is parsed and is shown as the
     * value of the "XDL" row.
     */
    private String XDL="";
    SharedPreferences sp=null;
    SharedPreferences spShop =null;
    /**
     * Set to 1 by initDFX when a visible grade field is empty; a value of 1 blocks saving.
     */
    private int IsPromotersScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting before any other setup.
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
        setContentView(R.layout.activity_implement_company_index);

        // "userinfo" supplies "uname"; "usershop" supplies the current "CruiseShop" used in
        // queries and on insert.
        sp=  getSharedPreferences("userinfo", MODE_PRIVATE);
        spShop =   getSharedPreferences("usershop",MODE_PRIVATE );

        // The queue PromotersInit adds its request to.
        requestQueue= Volley.newRequestQueue(this);

        data_list_implement=(ListView) findViewById(R.id.data_list_implement);
        data_list_Grade=(ListView) findViewById(R.id.data_list_Grade);
        composite_scores=(EditText)findViewById(R.id.composite_scores);
        implement_company_add=(Button) findViewById(R.id.implement_company_add);

        try
        {
            // If the intent has no extras the bundle is null; the exception is swallowed and the
            // fields keep "". A key that is missing from a present bundle yields null instead.
            Bundle bundle = getIntent().getExtras();
            StoreID=bundle.getString("StoreID");//門店ID
            StoreName=bundle.getString("StoreName");//門店名稱
            StoreAdd=bundle.getString("StoreAdd");//門店地址
            State=bundle.getString("State");//門店狀態
            StoreImage=bundle.getString("StoreImage");//門店圖片
            That=bundle.getString("That");//當下門店
            PositionName=bundle.getString("PositionName");
            CruiseShop=bundle.getString("CruiseShop");
        }catch (Exception ex) {}


        this.db = new DBHelper(this);
        // Finds records for this store and cruise shop; only the first match's id is used.
        qualityInspections1= this.db.findQualityInspectionid(StoreID, spShop.getString("CruiseShop",null));
        if (qualityInspections1.size()>0) {
            _id = qualityInspections1.get(0).get_id();
            Log.i("_id", _id+"");
        }

        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        implement_company_add.setOnClickListener(this);

        //执行公司
        DBHelper db = new DBHelper(this);
        // First fill with an empty selection string, so no saved codes are applied.
        StList = db.findScoreTableByFLid("3");
        icAdapter = new ImplementCompanyAdapter(this, StList, this,"");
        data_list_implement.setAdapter(icAdapter);
        ListViewAuto.fixListViewHeight(data_list_implement, 10);
        icAdapter.notifyDataSetChanged();

        // A saved record exists, so the form is restored from it rather than fetched from the
        // server.
        if (_id > 0) {
            // Fills scoreTables and the total from the saved record before either branch below
            // uses them.
            intStListLast();
            Log.i("20170808", qualityInspections1.get(0).getHXYZ().toString()+"");

            // A non-empty HXYZ means some boxes were saved ticked. The checkbox adapter is rebuilt
            // with that code string, the grade list is hidden and the total is zeroed; otherwise
            // the grade list is shown with the restored values.
            if(!qualityInspections1.get(0).getHXYZ().toString().equals(""))
            {

                StList = db.findScoreTableByFLid("3");
                icAdapter = new ImplementCompanyAdapter(this, StList, this,qualityInspections1.get(0).getHXYZ().toString());
                data_list_implement.setAdapter(icAdapter);
                ListViewAuto.fixListViewHeight(data_list_implement, 0);
                icAdapter.notifyDataSetChanged();
                data_list_Grade.setVisibility(View.GONE);
                composite_scores.setText("0");

            }
            else
            {
                data_list_Grade.setVisibility(View.VISIBLE);
                lastAdapter = new ImplementCompanyLastAdapter(this, scoreTables,this);
                data_list_Grade.setAdapter(lastAdapter);

                ListViewAuto.fixListViewHeight(data_list_Grade, 0);
                lastAdapter.notifyDataSetChanged();
            }

        }
        else
        {

            // New record: the grade list is filled asynchronously once the server replies.
            PromotersInit();
        }

    }

    /**
     * Loads the record by _id, shows its ZHDF as the total, and rebuilds scoreTables from the FLid
     * "4" template rows, taking each row's value from the record's DFX. Only called from onCreate
     * when _id is above 0, so qi is expected to be non-empty.
     */
    public void intStListLast()
    {
        DBHelper db = new DBHelper(this);
        ArrayList<QualityInspection> qi=db.findQualityInspection_id(_id);
        composite_scores.setText(qi.get(0).getZHDF());
        StListLast = db.findScoreTableByFLid("4");
        // Cleared so repeated calls do not append duplicate rows.
        scoreTables.clear();
        for (int i = 0; i < StListLast.size(); i++) {
            ScoreTable st = new ScoreTable();
            st.setFLid(StListLast.get(i).getFLid());
            st.setScoreName(StListLast.get(i).getScoreName());
            st.setScoreCode(StListLast.get(i).getScoreCode());
            st.setStandard(StListLast.get(i).getStandard());
            st.setSort(StListLast.get(i).getSort());
            st.setScorevalue(StListLast.get(i).getScorevalue());



            // DFX entries are "name,code,value,;" — take the stored value for the matching code
            for(int j=0;j<qi.size();j++)
            {
                String[] j2s=qi.get(j).getDFX().split(";");
                for(int j2=0;j2<j2s.length;j2++)
                {
                    try
                    {
                        String[] dfq1 = j2s[j2].split(",");
                        // Example: DFX "Name,XDL,8,;" splits on ";" into ["Name,XDL,8,"] (the
                        // trailing empty piece is dropped), then on "," into ["Name","XDL","8"],
                        // so the XDL row gets "8". For "Name,XDL,,;" the split gives only two
                        // parts, the index 2 read throws and is swallowed, and SValues stays
                        // unset.
                        if(StListLast.get(i).getScoreCode().equals(dfq1[1]))
                        {
                            st.setSValues(dfq1[2]);
                        }
                    }catch (Exception ex) {
                    }
                }
            }
            scoreTables.add(st);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Back arrow: reopens the shop list with the same store extras that were received.
            case R.id.houtui:
                Intent intenti = new Intent(Implement_company_index.this, JobCruiseShopList.class);//跳转
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID", StoreID);//門店ID
                bundlei.putString("StoreName", StoreName);//門店名稱
                bundlei.putString("StoreAdd", StoreAdd);//門店地址
                bundlei.putString("State", State);//門店狀態
                bundlei.putString("StoreImage", StoreImage);//門店圖片
                bundlei.putString("That", That);//當下門店
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop",CruiseShop);
                intenti.putExtras(bundlei);
                startActivity(intenti);
                break;
            case R.id.implement_company_add:
                // Save: the field db is replaced here, and PromotersInit's response handler also
                // reads it.
                db = new DBHelper(this);
                GlobalData application=(GlobalData)getApplication();
                Random r = new Random();
                // x is in 1000..9999 and is appended to the cruise shop to form OnlyValue, e.g.
                // "S01" plus 4821 gives "S014821".
                int x = r.nextInt(9000) + 1000;
                 String CruiseShopOnly=spShop.getString("CruiseShop",null)+x;
                // initDFX must run before the check below, because it sets IsPromotersScore.
                initDFX();
                initHXYZ();
                if(data_list_Grade.getVisibility()==View.GONE)
                {
                    IsPromotersScore = 0;
                }
                 // Incomplete grade fields: show a toast and reset the flag so the next tap checks
                 // again; nothing is written.
                 if (IsPromotersScore == 1) {
                     Toast.makeText(Implement_company_index.this, "请填写完整信息", Toast.LENGTH_LONG).show();
                     IsPromotersScore = 0;
                 }
                 else
                 {
                     if (_id > 0) {
                         // Existing record: every value goes through quoteSql, so quotes in user
                         // text cannot break the statement.
                         String updatesql = "update QualityInspection set HXYZ=" + quoteSql(SBHXYZ.toString()) + ",DFX=" + quoteSql(SBdfx.toString()) + ",ZHDF=" + quoteSql(composite_scores.getText().toString()) + " where _id=" + _id;
                         Log.i("updatesssss", updatesql + "");
                         new  DBHelper(this, updatesql);
                         Toast.makeText(Implement_company_index.this, "修改成功", Toast.LENGTH_LONG).show();
                     } else {
                         // New record: stores the store id, cruise shop, the random-suffixed
                         // OnlyValue and the user name along with the scores.
                         String sql="insert into QualityInspection(HXYZ,DFX,ZHDF,StroId,CruiseShop,OnlyValue,UserName) " +
                                 "values(" + quoteSql(SBHXYZ.toString()) + "," + quoteSql(SBdfx.toString()) + "," +
                                 quoteSql(composite_scores.getText().toString()) + "," +
                                 quoteSql(StoreID) + ","+ quoteSql(spShop.getString("CruiseShop",null))+"," +
                                 quoteSql(CruiseShopOnly)+","+quoteSql(sp.getString("uname", null))+")";
                         Log.i("updatesssss", sql + "");
                         new  DBHelper(this, sql);
                         Toast.makeText(Implement_company_index.this, "添加成功", Toast.LENGTH_LONG).show();
                     }

                     // Reached only after a successful write; returns to the shop list with the
                     // original extras.
                     Intent intenti1 = new Intent(Implement_company_index.this, JobCruiseShopList.class);//跳转
                     Bundle bundlei1 = new Bundle();
                     bundlei1.putString("StoreID", StoreID);//門店ID
                     bundlei1.putString("StoreName", StoreName);//門店名稱
                     bundlei1.putString("StoreAdd", StoreAdd);//門店地址
                     bundlei1.putString("State", State);//門店狀態
                     bundlei1.putString("StoreImage", StoreImage);//門店圖片
                     bundlei1.putString("That", That);//當下門店
                     bundlei1.putString("PositionName", PositionName);
                     bundlei1.putString("CruiseShop",CruiseShop);
                     intenti1.putExtras(bundlei1);
                     startActivity(intenti1);
                 }

                break;
        }
    }
    @Override
    public void onChecked() {
        Log.i("onononon","onChecked");
        data_list_Grade.setVisibility(View.GONE);
        composite_scores.setText("0");


    }

    @Override
    public void noChecked() {
        data_list_Grade.setVisibility(View.VISIBLE);
        composite_scores.setText("0");
        DBHelper db = new DBHelper(this);
        ArrayList<QualityInspection> qi=db.findQualityInspection_id(_id);
        // Same DFX-to-row restore as intStListLast, repeated here because this callback can also
        // fire after onCreate.
        if (qi.size()>0)
        {


            composite_scores.setText(qi.get(0).getZHDF());

            StListLast = db.findScoreTableByFLid("4");
            scoreTables.clear();


            for (int i = 0; i < StListLast.size(); i++) {
                ScoreTable st = new ScoreTable();
                st.setFLid(StListLast.get(i).getFLid());
                st.setScoreName(StListLast.get(i).getScoreName());
                st.setScoreCode(StListLast.get(i).getScoreCode());
                st.setStandard(StListLast.get(i).getStandard());
                st.setSort(StListLast.get(i).getSort());
                st.setScorevalue(StListLast.get(i).getScorevalue());


                for(int j=0;j<qi.size();j++)
                {
                    String[] j2s=qi.get(j).getDFX().split(";");
                    Log.i("90909090", qi.get(j).getDFX().split(";")+"");
                    for(int j2=0;j2<j2s.length;j2++)
                    {
                        Log.i("80808080", j2s[j2]+"");

                        try
                        {
                            String[] dfq1 = j2s[j2].split(",");


                            if(StListLast.get(i).getScoreCode().equals(dfq1[1]))
                            {
                                st.setSValues(dfq1[2]);
                            }
                        }catch (Exception ex) {
                        }
                    }
                }
                scoreTables.add(st);

            }
            composite_scores.setText(qi.get(0).getZHDF());
        }
        else
        {
            // No saved record: start from the template rows and compute the derived values.
            StListLast.clear();
            DBHelper db1 = new DBHelper(this);
            StListLast = db1.findScoreTableByFLid("4");
            scoreTables.clear();
            for (int i = 0; i < StListLast.size(); i++) {
                ScoreTable st = new ScoreTable();
                st.setFLid(StListLast.get(i).getFLid());
                st.setScoreName(StListLast.get(i).getScoreName());
                st.setScoreCode(StListLast.get(i).getScoreCode());
                st.setStandard(StListLast.get(i).getStandard());
                st.setSort(StListLast.get(i).getSort());
                st.setScorevalue(StListLast.get(i).getScorevalue());

                // Example: actual scores "80" and "90" give pra = 170, then 170/2 = 85, then 85 ×
                // 0.4 = 34.0, so SValues becomes "34.0".
                if (StListLast.get(i).getScoreCode().equals("CXSPZ"))

                {
                    positiveRatingActivities= db1.findPositiveRatingActivities(spShop.getString("CruiseShop",null));

                    Double pra=0.0;

                    for(int j=0;j<positiveRatingActivities.size();j++)
                    {
                        pra=pra+Double.parseDouble(positiveRatingActivities.get(j).getTheActualScore());
                        Log.i("CXSPZ2017", positiveRatingActivities.get(j).getTheActualScore());
                    }
                    // average of the actual scores, weighted by 0.4
                    Double zongji=(pra/positiveRatingActivities.size())*0.4;
                    Log.i("zongji", zongji+"");
                    st.setSValues(zongji+"");

                }
                // Uses the Cxs_fen from PromotersInit; it is still "" if the response has not yet
                // arrived.
                if(StListLast.get(i).getScoreCode().toString().equals("XDL"))
                {
                    st.setSValues(XDL);
                }

                scoreTables.add(st);

            }
        }

        // A new adapter is built over the refilled list each time rather than reusing the old one.
        lastAdapter = new ImplementCompanyLastAdapter(this, scoreTables,this);
        data_list_Grade.setAdapter(lastAdapter);
        ListViewAuto.fixListViewHeight(data_list_Grade, 0);

        lastAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs each visible grade row i with StListLast entry i, reading its EditText. Example: name
     * "Name", code "XDL", entry "8" appends "Name,XDL,8,;". Any empty entry sets IsPromotersScore
     * to 1, but is still appended.
     */
    public void initDFX() {
        SBdfx = new StringBuffer();
        for (int i = 0; i < data_list_Grade.getChildCount(); i++) {
            EditText et = (EditText) (((LinearLayout) data_list_Grade.getChildAt(i)).findViewById(R.id.edit_implement));
            if (et.getText().toString().equals("")) {
                Log.i("IsPromotersScore",i+"");
                IsPromotersScore = 1;
            }
            SBdfx.append(StListLast.get(i).getScoreName()+","+StListLast.get(i).getScoreCode()+","+et.getText().toString()+","+";");
           }

        // Values from a hidden grade list are not required, so the flag is cleared.
        if(data_list_Grade.getVisibility()==View.GONE)
        {
            IsPromotersScore = 0;
        }

    }

    /**
     * String.valueOf turns null into "null". sqlEscapeString wraps the text in single quotes and
     * doubles the inner ones, e.g. O'Neil becomes 'O''Neil'.
     */
    private static String quoteSql(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Collects the code of each ticked checkbox by row position, e.g. the first and third rows
     * ticked give "A,C,".
     */
    public void initHXYZ() {
        SBHXYZ = new StringBuffer();
        for (int i = 0; i < data_list_implement.getChildCount(); i++) {
            CheckBox et = (CheckBox) (((LinearLayout) data_list_implement.getChildAt(i)).findViewById(R.id.radio_implement));
            if(et.isChecked())
            {
                SBHXYZ.append(StList.get(i).getScoreCode()+",");

            }
        }
    }

    /**
     * Builds the Safety token by passing the user name plus the device id through
     * DES_KEY.encryptDES. It then posts it with the user name and store id, and on reply decrypts
     * the body and fills the grade list from the JSON.
     */
    private void PromotersInit()
    {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager)this.getSystemService(this.TELEPHONY_SERVICE);
            // getDeviceId needs phone-state permission; any failure is caught and Resultjiami
            // keeps its earlier value.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null)+TelephonyMgr.getDeviceId(), "XXXXXXXX");
            Log.i("SCORE002add",Resultjiami);
        } catch (Exception e)
        {
            e.printStackTrace();

        }
        // POST to the configured base URL; the form fields come from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ExampleApplication.weburl + "BasedInterface/GetCxs_fen",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // If decryption fails, Result keeps its old value (initially ""), the
                            // JSONArray parse then throws, the exception is caught, and no list is
                            // shown.
                            Result = DES_KEY.decryptDES(response, "XXXXXXXX");
                            Log.i("SCORE002add",Result+","+response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each element rebuilds scoreTables and the adapter in full, so with
                            // several elements the last element's Cxs_fen is the one shown.
                            JSONArray myJsonArray=new JSONArray(Result);
                            for(int i=0;i<myJsonArray.length();i++)
                            {
                                try {
                                JSONObject myjObject=myJsonArray.getJSONObject(i);

                                XDL=myjObject.getString("Cxs_fen");
                                    // Uses the db field assigned in onCreate.
                                    StListLast = db.findScoreTableByFLid("4");
                                    scoreTables.clear();
                                    for (int i1 = 0; i1 < StListLast.size(); i1++) {
                                        ScoreTable st = new ScoreTable();
                                        st.setFLid(StListLast.get(i1).getFLid());
                                        st.setScoreName(StListLast.get(i1).getScoreName());
                                        st.setScoreCode(StListLast.get(i1).getScoreCode());
                                        st.setStandard(StListLast.get(i1).getStandard());
                                        st.setSort(StListLast.get(i1).getSort());
                                        st.setScorevalue(StListLast.get(i1).getScorevalue());
                                        if (StListLast.get(i1).getScoreCode().equals("CXSPZ")) {
                                            positiveRatingActivities = db.findPositiveRatingActivities(spShop.getString("CruiseShop", null));
                                            Double pra = 0.0;
                                            for (int j = 0; j < positiveRatingActivities.size(); j++) {
                                                pra = pra + Double.parseDouble(positiveRatingActivities.get(j).getTheActualScore());
                                                Log.i("CXSPZ2017", positiveRatingActivities.get(j).getTheActualScore());
                                            }
                                            // Same average-times-0.4 rule as in noChecked.
                                            Double zongji = (pra / positiveRatingActivities.size())*0.4;
                                            st.setSValues(zongji+"");

                                        }
                                        if (StListLast.get(i1).getScoreCode().toString().equals("XDL")) {
                                            st.setSValues(XDL);
                                        }
                                        scoreTables.add(st);
                                    }
                                // The grade list becomes visible only once a response element
                                // parses.
                                data_list_Grade.setVisibility(View.VISIBLE);
                                lastAdapter = new ImplementCompanyLastAdapter(Implement_company_index.this, scoreTables,Implement_company_index.this);
                                data_list_Grade.setAdapter(lastAdapter);
                                ListViewAuto.fixListViewHeight(data_list_Grade, 0);
                                lastAdapter.notifyDataSetChanged();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                //请求失败时回调
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the grade list stays unfilled.
                        Log.e("", error.getMessage(), error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager)Implement_company_index.this.getSystemService(Implement_company_index.this.TELEPHONY_SERVICE);


                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);

                Log.i("uuuuuu", Resultjiami+","+TelephonyMgr.getDeviceId()+","+sp.getString("uname", null)+","+StoreID);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onImChecked() {
        Double satat1=0.0;
        try
        {
            ListAdapter listAdapter=data_list_Grade.getAdapter();
            if (data_list_Grade.getChildCount() < listAdapter.getCount()) return; // rows still being filled in: keep the total shown

            for(int i=0;i<listAdapter.getCount();i++)
            {
                EditText et = (EditText) (((LinearLayout) data_list_Grade.getChildAt(i)).findViewById(R.id.edit_implement));
                satat1=satat1+Double.parseDouble(et.getText().toString());
            }

        }catch (Exception ex)
        {
        }
        DecimalFormat   df   =new   DecimalFormat( "#.00");
        //保留两位小数
        composite_scores.setText(df.format(satat1));

    }
}
