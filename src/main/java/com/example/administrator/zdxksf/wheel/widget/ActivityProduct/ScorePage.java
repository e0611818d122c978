/*
 * Drives a shop-visit scoring screen in three stages. onCreate reads the intent extras and picks
 * the staffed or unstaffed mode from PresenceOfHuman, which sets YWSC. It then shows one tick row
 * per promoter of the store and builds two lists from DBHelper: red-line check items grouped under
 * category headers, and numeric bottom score items, both refilled from any saved
 * PositiveRatingActivities row. Up to three photos are taken with the camera, stamped with store
 * name, time and caption, and remembered by generated file names. Saving writes or updates one row
 * per CruiseShop and Types with quote-escaped SQL, then opens ActivityProduct_Add_Activity. The
 * mode, the "usershop" preference and the photo-name fields are shared state that every query and
 * the save step depend on, so onCreate must set them before the list builders run.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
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

import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PositiveRatingActivities;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreType;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Acts as the tick callback for both list adapters and as the single click handler for the photo
 * slots, the promoter ticks, the list toggle, the back arrow and the save button, dispatching on
 * view id in onClick.
 */
public class ScorePage extends AppCompatActivity implements ScorePageAdapter.OnCheckedListener, ScorePageLastAdapter.OnCheckedListener, View.OnClickListener {
    private String StoreID ="";
    private String StoreName="";
    private String StoreAdd="";
    private String State="";
    private String StoreImage="";
    private String That="";
    private String PositionName="";
    private String CruiseShop="";
    private String ScorePageName="";
    private ListView score_page_list;
    private ListView data_list_score;
    private EditText actual_score;
    private TextView conceal_score;
    private ImageView score_page_one;
    private ImageView score_page_two;
    private ImageView score_page_three;
    private Button score_page_add;
    private LinearLayout baocungone;
    /**
     * Row containers for up to sixteen promoters, in groups of four; a row becomes VISIBLE only
     * when a promoter exists at that index, and on save a tick counts only if its row is VISIBLE.
     */
    private LinearLayout checkboxpage1,checkboxpage2,checkboxpage3,checkboxpage4,checkboxpage5,checkboxpage6,checkboxpage7,checkboxpage8
            ,checkboxpage9,checkboxpage10,checkboxpage11,checkboxpage12,checkboxpage13,checkboxpage14,checkboxpage15,checkboxpage16;

    /**
     * scorepage is the title; checkpage1..16 are the tick views whose background image shows the
     * ticked or unticked state held in checkpageint1..16.
     */
    private TextView scorepage,checkpage1,checkpage2,checkpage3,checkpage4,checkpage5,checkpage6,checkpage7,checkpage8
            ,checkpage9,checkpage10,checkpage11,checkpage12,checkpage13,checkpage14,checkpage15,checkpage16;
    private TextView namepage1,namepage2,namepage3,namepage4,namepage5,namepage6,namepage7,namepage8,namepage9,namepage10
            ,namepage11,namepage12,namepage13,namepage14,namepage15,namepage16;

    /**
     * Integer promoter codes parsed from AP002, in the same order as the rows; ticked ones are
     * joined into Cidstr as "code;" entries.
     */
    private int promoterCode1,promoterCode2,promoterCode3,promoterCode4,promoterCode5,promoterCode6,promoterCode7,promoterCode8,promoterCode9,promoterCode10,promoterCode11,promoterCode12,promoterCode13,promoterCode14
            ,promoterCode15,promoterCode16;
    /**
     * Flat list for the upper adapter: each category header (Sort "0") followed by its items;
     * initRedLine reads it by row position, so its order must match the list rows.
     */
    private ArrayList<ScoreTable> scoreTablesone = new ArrayList<>();
    /**
     * Bottom items rebuilt with their saved values; used as the bottom adapter's data only when a
     * saved row exists.
     */
    private ArrayList<ScoreTable> scoreTables = new ArrayList<>();
    private ArrayList<ScoreType> scoreTypes = new ArrayList<>();
    /**
     * Scratch list holding one category's items while ScoreTableInit copies them into
     * scoreTablesone.
     */
    private ArrayList<ScoreTable> scoreTablesLin = new ArrayList<>();
    //存储最后一项
    private ArrayList<ScoreTable> StListLast = new ArrayList<>();
    //初始化
    private ArrayList<ScoreTable> STListInit = new ArrayList<>();
    private int State_conceal_score = 0;
    ScorePageAdapter scorePageAdapter;
    ScorePageLastAdapter scorePageLastAdapter;
    /**
     * Built by initPositiveRatingValues as "code,value,;" entries, one per bottom row, e.g.
     * "A1,3,;A2,5,;".
     */
    private String PositiveRatingValues;
    /**
     * Built by initRedLine as "code," entries for ticked red-line items, e.g. "R1,R3,"; a
     * non-empty value makes the save step store the bottom values as empty.
     */
    private String RedLine;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    private Bitmap bitmap;
    private Bitmap textBitmap;
    private Bitmap Bitmap_ls;
    private Bitmap newBitmap;
    /**
     * Full path of the file the camera app is asked to write; also stored in the "photo"
     * preferences.
     */
    private String capturePath = null;
    //   用作来判断图片目录
    String imagespath;
    //   图片出错时的提示
    String imageserrorshow;
    //   返回值按钮
    private ImageView prositive_rating_back;
    //  判断添加图片的排号
    private int ImageState = 0;
    /**
     * Name of the latest stamped photo: fourteen timestamp digits followed by a four-digit random
     * number from 1000 to 9999, eighteen characters in all.
     */
    private String OnlyValute = "";
    /**
     * Slot names for photos one to three; an empty string means the slot has no photo yet, and the
     * three are joined with ";" into the Img column on save.
     */
    private String OnlyValuteOne = "";
    private String OnlyValuteTwo = "";
    private String OnlyValuteThree = "";
    DBHelper DB;
    /**
     * Set to 1 by initPositiveRatingValues when a visible bottom field is empty; while it is 1 the
     * save button only shows a toast.
     */
    private int IsPromotersScore = 0;
    private int IsPromotersScorePic = 0;
    //用户Cid
    private int Cid = 0;
    //是否有人审查的状态1为有人，其他为无人
    private int PresenceOfHuman = 1;
    private int ActiveId = 0;
    /**
     * The "usershop" preferences; its CruiseShop entry is the key for every ActiveData and
     * PositiveRatingActivities lookup in this class.
     */
    SharedPreferences spShop = null;

    //定义复选框的值
    private int checkpageint1 = 0;
    /**
     * Each checkpageint is 0 for unticked and 1 for ticked; onCreate presets 1 from the saved
     * Cidstr and onClick flips it.
     */
    private int checkpageint2 = 0;
    private int checkpageint3 = 0;
    private int checkpageint4 = 0;
    private int checkpageint5 = 0;
    private int checkpageint6 = 0;
    private int checkpageint7 = 0;
    private int checkpageint8 = 0;
    private int checkpageint9 = 0;
    private int checkpageint10 = 0;
    private int checkpageint11 = 0;
    private int checkpageint12 = 0;
    private int checkpageint13 = 0;
    private int checkpageint14 = 0;
    private int checkpageint15 = 0;
    private int checkpageint16 = 0;
    //有人为YSC，无人为WSC
    private String YWSC="";


    /**
     * Reads the photo directory from the application singleton when the activity object is built,
     * before onCreate, so the application instance must already exist.
     */
    public ScorePage() {
        imagespath = BaseApplication.getInstance().imagespath;
        BaseApplication.getInstance();
        imageserrorshow = "选择图片文件出错,请重新拍照！";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started first, so failures in the setup that follows are reported.
        CrashReport.initCrashReport(getApplicationContext(), "2a1fc52cd2", true);
        setContentView(R.layout.activity_score_page);
        // The CruiseShop value stored here, not the one in the extras, keys all local database
        // queries below.
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        score_page_list = (ListView) findViewById(R.id.score_page_list);
        data_list_score = (ListView) findViewById(R.id.data_list_score);
        actual_score = (EditText) findViewById(R.id.actual_score);
        conceal_score = (TextView) findViewById(R.id.conceal_score);
        score_page_one = (ImageView) findViewById(R.id.score_page_one);
        score_page_two = (ImageView) findViewById(R.id.score_page_two);
        score_page_three = (ImageView) findViewById(R.id.score_page_three);
        score_page_add = (Button) findViewById(R.id.score_page_add);
        baocungone=(LinearLayout)findViewById(R.id.baocungone);
        checkboxpage1=(LinearLayout)findViewById(R.id.checkboxpage1);
        checkboxpage2=(LinearLayout)findViewById(R.id.checkboxpage2);
        checkboxpage3=(LinearLayout)findViewById(R.id.checkboxpage3);
        checkboxpage4=(LinearLayout)findViewById(R.id.checkboxpage4);
        checkboxpage5=(LinearLayout)findViewById(R.id.checkboxpage5);
        checkboxpage6=(LinearLayout)findViewById(R.id.checkboxpage6);
        checkboxpage7=(LinearLayout)findViewById(R.id.checkboxpage7);
        checkboxpage8=(LinearLayout)findViewById(R.id.checkboxpage8);
        checkboxpage9=(LinearLayout)findViewById(R.id.checkboxpage9);
        checkboxpage10=(LinearLayout)findViewById(R.id.checkboxpage10);
        checkboxpage11=(LinearLayout)findViewById(R.id.checkboxpage11);
        checkboxpage12=(LinearLayout)findViewById(R.id.checkboxpage12);
        checkboxpage13=(LinearLayout)findViewById(R.id.checkboxpage13);
        checkboxpage14=(LinearLayout)findViewById(R.id.checkboxpage14);
        checkboxpage15=(LinearLayout)findViewById(R.id.checkboxpage15);
        checkboxpage16=(LinearLayout)findViewById(R.id.checkboxpage16);
        // All sixteen promoter rows start GONE; the promoter blocks below reveal only as many as
        // the store has.
        checkboxpage1.setVisibility(View.GONE);
        checkboxpage2.setVisibility(View.GONE);
        checkboxpage3.setVisibility(View.GONE);
        checkboxpage4.setVisibility(View.GONE);
        checkboxpage5.setVisibility(View.GONE);
        checkboxpage6.setVisibility(View.GONE);
        checkboxpage7.setVisibility(View.GONE);
        checkboxpage8.setVisibility(View.GONE);
        checkboxpage9.setVisibility(View.GONE);
        checkboxpage10.setVisibility(View.GONE);
        checkboxpage11.setVisibility(View.GONE);
        checkboxpage12.setVisibility(View.GONE);
        checkboxpage13.setVisibility(View.GONE);
        checkboxpage14.setVisibility(View.GONE);
        checkboxpage15.setVisibility(View.GONE);
        checkboxpage16.setVisibility(View.GONE);
        checkpage1=(TextView)findViewById(R.id.checkpage1);
        checkpage2=(TextView)findViewById(R.id.checkpage2);
        checkpage3=(TextView)findViewById(R.id.checkpage3);
        checkpage4=(TextView)findViewById(R.id.checkpage4);
        checkpage5=(TextView)findViewById(R.id.checkpage5);
        checkpage6=(TextView)findViewById(R.id.checkpage6);
        checkpage7=(TextView)findViewById(R.id.checkpage7);
        checkpage8=(TextView)findViewById(R.id.checkpage8);
        checkpage9=(TextView)findViewById(R.id.checkpage9);
        checkpage10=(TextView)findViewById(R.id.checkpage10);
        checkpage11=(TextView)findViewById(R.id.checkpage11);
        checkpage12=(TextView)findViewById(R.id.checkpage12);
        checkpage13=(TextView)findViewById(R.id.checkpage13);
        checkpage14=(TextView)findViewById(R.id.checkpage14);
        checkpage15=(TextView)findViewById(R.id.checkpage15);
        checkpage16=(TextView)findViewById(R.id.checkpage16);

        namepage1=(TextView)findViewById(R.id.namepage1);
        namepage2=(TextView)findViewById(R.id.namepage2);
        namepage3=(TextView)findViewById(R.id.namepage3);
        namepage4=(TextView)findViewById(R.id.namepage4);
        namepage5=(TextView)findViewById(R.id.namepage5);
        namepage6=(TextView)findViewById(R.id.namepage6);
        namepage7=(TextView)findViewById(R.id.namepage7);
        namepage8=(TextView)findViewById(R.id.namepage8);
        namepage9=(TextView)findViewById(R.id.namepage9);
        namepage10=(TextView)findViewById(R.id.namepage10);
        namepage11=(TextView)findViewById(R.id.namepage11);
        namepage12=(TextView)findViewById(R.id.namepage12);
        namepage13=(TextView)findViewById(R.id.namepage13);
        namepage14=(TextView)findViewById(R.id.namepage14);
        namepage15=(TextView)findViewById(R.id.namepage15);
        namepage16=(TextView)findViewById(R.id.namepage16);
        score_page_add.setOnClickListener(this);
        score_page_one.setOnClickListener(this);
        score_page_two.setOnClickListener(this);
        score_page_three.setOnClickListener(this);
        checkpage1.setOnClickListener(this);
        checkpage2.setOnClickListener(this);
        checkpage3.setOnClickListener(this);
        checkpage4.setOnClickListener(this);
        checkpage5.setOnClickListener(this);
        checkpage6.setOnClickListener(this);
        checkpage7.setOnClickListener(this);
        checkpage8.setOnClickListener(this);
        checkpage9.setOnClickListener(this);
        checkpage10.setOnClickListener(this);
        checkpage11.setOnClickListener(this);
        checkpage12.setOnClickListener(this);
        checkpage13.setOnClickListener(this);
        checkpage14.setOnClickListener(this);
        checkpage15.setOnClickListener(this);
        checkpage16.setOnClickListener(this);

        // If the extras are missing, the exception is swallowed and the fields keep their defaults
        // (empty strings, PresenceOfHuman 1, Cid 0), or the values assigned before the failure; a
        // missing string key leaves that field null.
        try {
            Bundle bundle =getIntent().getExtras();
            StoreID =bundle.getString("StoreID");
            StoreName=bundle.getString("StoreName");
            StoreAdd=bundle.getString("StoreAdd");
            State=bundle.getString("State");
            StoreImage=bundle.getString("StoreImage");
            That=bundle.getString("That");
            PositionName=bundle.getString("PositionName");
            CruiseShop=bundle.getString("CruiseShop");
            ScorePageName=bundle.getString("ScorePageName");
            Cid=bundle.getInt("Cid");
            PresenceOfHuman=bundle.getInt("PresenceOfHuman");
            Log.i("PresenceOfHuman2019",""+PresenceOfHuman+Cid);
            ActiveId=bundle.getInt("ActiveId");
        }catch (Exception e){

        }


        conceal_score.setOnClickListener(this);
        scorepage=(TextView)findViewById(R.id.scorepage);

        // PresenceOfHuman 1 selects the staffed mode "YSC" with three photo slots; any other value
        // selects "WSC", hides the third slot and later needs only two photos.
        if (PresenceOfHuman == 1) {
            score_page_one.setBackgroundResource(R.mipmap.yourenli1);
            score_page_two.setBackgroundResource(R.mipmap.yourenli2);
            score_page_three.setBackgroundResource(R.mipmap.yourenli3);
            YWSC="YSC";
        } else {
            score_page_one.setBackgroundResource(R.mipmap.wurenli1);
            score_page_two.setBackgroundResource(R.mipmap.wurenli2);
            score_page_three.setVisibility(View.INVISIBLE);
            YWSC="WSC";
        }
        //本地数据库动作
        //查询本地数据

        DB = new DBHelper(this);
        String lksjdf = spShop.getString("CruiseShop", null);
        Log.i("lkjsdflkjsdf",lksjdf);
        // get(0) needs at least one ActiveData row for the stored CruiseShop; with none the
        // activity fails during onCreate.
        ArrayList<ActiveData> ad2 = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
        String CruiseShopabc = ad2.get(0).getOnlyValue();
        // The saved rating row for this shop and mode, if any; its Cidstr decides which promoters
        // start ticked.
        ArrayList<PositiveRatingActivities> prstate1 = DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
        ArrayList<ActiveData_Promoters> activeData_promoterses = DB.findActiveData_PromotersByStroId(StoreID,spShop.getString("CruiseShop", null));
        //初始化动作成员
        if (activeData_promoterses.size() > 0) {
            checkboxpage1.setVisibility(View.VISIBLE);
            checkboxpage2.setVisibility(View.INVISIBLE);
            checkboxpage3.setVisibility(View.INVISIBLE);
            checkboxpage4.setVisibility(View.INVISIBLE);
            //姓名
            namepage1.setText(activeData_promoterses.get(0).getAP003());
            // AP002 must be a decimal integer string; parseInt throws otherwise and nothing here
            // catches it.
            promoterCode1=Integer.parseInt(activeData_promoterses.get(0).getAP002());
            scorepage.setText(activeData_promoterses.get(0).getAP003() + "积极度评分");
            // The second setText replaces the first, so the title shows only the fixed label.
            scorepage.setText("积极度评分");
            if(prstate1.size()>0) {
                // A promoter starts ticked when the saved Cidstr holds its code as a whole entry:
                // "11;" ticks code 11, not code 1.
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode1+";")) {
                    checkpage1.setBackgroundResource(R.mipmap.duigou);
                    checkpageint1=1;
                }
            }

        }
        if (activeData_promoterses.size() > 1) {
            checkboxpage2.setVisibility(View.VISIBLE);
            checkboxpage3.setVisibility(View.INVISIBLE);
            checkboxpage4.setVisibility(View.INVISIBLE);
            //姓名
            namepage2.setText(activeData_promoterses.get(1).getAP003());
            promoterCode2=Integer.parseInt(activeData_promoterses.get(1).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode2+";")) {
                    checkpage2.setBackgroundResource(R.mipmap.duigou);
                    checkpageint2=1;
                }
            }
        }
        if (activeData_promoterses.size() > 2) {
            checkboxpage3.setVisibility(View.VISIBLE);
            checkboxpage4.setVisibility(View.INVISIBLE);
            //姓名
            namepage3.setText(activeData_promoterses.get(2).getAP003());
            promoterCode3=Integer.parseInt(activeData_promoterses.get(2).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode3+";")) {
                    checkpage3.setBackgroundResource(R.mipmap.duigou);
                    checkpageint3=1;
                }
            }
        }
        if (activeData_promoterses.size() > 3) {
            checkboxpage4.setVisibility(View.VISIBLE);
            //姓名
            namepage4.setText(activeData_promoterses.get(3).getAP003());
            promoterCode4=Integer.parseInt(activeData_promoterses.get(3).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode4+";")) {
                    checkpage4.setBackgroundResource(R.mipmap.duigou);
                    checkpageint4=1;
                }
            }
        }


        // The second group of four starts here; the third and fourth groups repeat the same
        // pattern at indices 8 and 12.
        if (activeData_promoterses.size() > 4) {
            checkboxpage5.setVisibility(View.VISIBLE);
            checkboxpage6.setVisibility(View.INVISIBLE);
            checkboxpage7.setVisibility(View.INVISIBLE);
            checkboxpage8.setVisibility(View.INVISIBLE);
            //姓名
            namepage5.setText(activeData_promoterses.get(4).getAP003());
            promoterCode5=Integer.parseInt(activeData_promoterses.get(4).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode5+";")) {
                    checkpage5.setBackgroundResource(R.mipmap.duigou);
                    checkpageint5=1;
                }
            }


        }

        if (activeData_promoterses.size() > 5) {
            checkboxpage6.setVisibility(View.VISIBLE);
            checkboxpage7.setVisibility(View.INVISIBLE);
            checkboxpage8.setVisibility(View.INVISIBLE);
            //姓名
            namepage6.setText(activeData_promoterses.get(5).getAP003());
            promoterCode6=Integer.parseInt(activeData_promoterses.get(5).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode6+";")) {
                    checkpage6.setBackgroundResource(R.mipmap.duigou);
                    checkpageint6=1;
                }
            }
        }
        if (activeData_promoterses.size() > 6) {
            checkboxpage7.setVisibility(View.VISIBLE);
            checkboxpage8.setVisibility(View.INVISIBLE);
            //姓名
            namepage7.setText(activeData_promoterses.get(6).getAP003());
            promoterCode7=Integer.parseInt(activeData_promoterses.get(6).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode7+";")) {
                    checkpage7.setBackgroundResource(R.mipmap.duigou);
                    checkpageint7=1;
                }
            }
        }
        if (activeData_promoterses.size() > 7) {
            checkboxpage8.setVisibility(View.VISIBLE);
            //姓名
            namepage8.setText(activeData_promoterses.get(7).getAP003());
            promoterCode8=Integer.parseInt(activeData_promoterses.get(7).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode8+";")) {
                    checkpage8.setBackgroundResource(R.mipmap.duigou);
                    checkpageint8=1;
                }
            }
        }

        if (activeData_promoterses.size() > 8) {
            checkboxpage9.setVisibility(View.VISIBLE);
            checkboxpage10.setVisibility(View.INVISIBLE);
            checkboxpage11.setVisibility(View.INVISIBLE);
            checkboxpage12.setVisibility(View.INVISIBLE);
            //姓名
            namepage9.setText(activeData_promoterses.get(8).getAP003());
            promoterCode9=Integer.parseInt(activeData_promoterses.get(8).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode9+";")) {
                    checkpage9.setBackgroundResource(R.mipmap.duigou);
                    checkpageint9=1;
                }
            }
        }
        if (activeData_promoterses.size() > 9) {
            checkboxpage10.setVisibility(View.VISIBLE);
            checkboxpage11.setVisibility(View.INVISIBLE);
            checkboxpage12.setVisibility(View.INVISIBLE);
            //姓名
            namepage10.setText(activeData_promoterses.get(9).getAP003());
            promoterCode10=Integer.parseInt(activeData_promoterses.get(9).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode10+";")) {
                    checkpage10.setBackgroundResource(R.mipmap.duigou);
                    checkpageint10=1;
                }
            }
        }
        if (activeData_promoterses.size() > 10) {
            checkboxpage11.setVisibility(View.VISIBLE);
            checkboxpage12.setVisibility(View.INVISIBLE);
            //姓名
            namepage11.setText(activeData_promoterses.get(10).getAP003());
            promoterCode11=Integer.parseInt(activeData_promoterses.get(10).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode11+";")) {
                    checkpage11.setBackgroundResource(R.mipmap.duigou);
                    checkpageint11=1;
                }
            }
        }
        if (activeData_promoterses.size() > 11) {
            checkboxpage12.setVisibility(View.VISIBLE);
            //姓名
            namepage12.setText(activeData_promoterses.get(11).getAP003());
            promoterCode12=Integer.parseInt(activeData_promoterses.get(11).getAP002());
            if(prstate1.size()>0) {
                if ((";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode12+";")) {
                    checkpage12.setBackgroundResource(R.mipmap.duigou);
                    checkpageint12=1;
                }
            }
        }
        if (activeData_promoterses.size() > 12) {
            checkboxpage13.setVisibility(View.VISIBLE);
            checkboxpage14.setVisibility(View.INVISIBLE);
            checkboxpage15.setVisibility(View.INVISIBLE);
            checkboxpage16.setVisibility(View.INVISIBLE);
            //姓名
            namepage13.setText(activeData_promoterses.get(12).getAP003());
            promoterCode13=Integer.parseInt(activeData_promoterses.get(12).getAP002());
            // Same whole-entry Cidstr match as the earlier blocks, with the size check and the
            // match joined into one condition.
            if(prstate1.size()>0 && (";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode13+";")) {
                checkpage13.setBackgroundResource(R.mipmap.duigou);
                checkpageint13=1;
            }

        }
        if (activeData_promoterses.size() > 13) {
            checkboxpage14.setVisibility(View.VISIBLE);
            checkboxpage15.setVisibility(View.INVISIBLE);
            checkboxpage16.setVisibility(View.INVISIBLE);
            //姓名
            namepage14.setText(activeData_promoterses.get(13).getAP003());
            promoterCode14=Integer.parseInt(activeData_promoterses.get(13).getAP002());
            if(prstate1.size()>0 && (";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode14+";")) {
                checkpage14.setBackgroundResource(R.mipmap.duigou);
                checkpageint14=1;
            }
        }

        if (activeData_promoterses.size() > 14) {
            checkboxpage15.setVisibility(View.VISIBLE);
            checkboxpage16.setVisibility(View.INVISIBLE);
            //姓名
            namepage15.setText(activeData_promoterses.get(14).getAP003());
            promoterCode15=Integer.parseInt(activeData_promoterses.get(14).getAP002());
            if(prstate1.size()>0 && (";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode15+";")) {
                checkpage15.setBackgroundResource(R.mipmap.duigou);
                checkpageint15=1;
            }
        }
        if (activeData_promoterses.size() > 15) {
            checkboxpage16.setVisibility(View.VISIBLE);
            //姓名
            namepage16.setText(activeData_promoterses.get(15).getAP003());
            promoterCode16=Integer.parseInt(activeData_promoterses.get(15).getAP002());
            if(prstate1.size()>0 && (";"+prstate1.get(0).getCidstr()).contains(";"+promoterCode16+";")) {
                checkpage16.setBackgroundResource(R.mipmap.duigou);
                checkpageint16=1;
            }
        }



        //查询本地已保存的评分
        DB = new DBHelper(this);
        // The shop and rating rows are queried again, so the branch below sees the same saved
        // state that the promoter ticks used.
        ArrayList<ActiveData> ad1 = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
        String CruiseShopOnly = ad1.get(0).getOnlyValue();
        ArrayList<PositiveRatingActivities> prstate = DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
                // With a saved row, intStListLast fills scoreTables with the saved bottom values.
                // Without one, the bottom list is the bare item set for category "6" (staffed) or
                // "13" (unstaffed). In both cases the list order equals StListLast, which
                // initPositiveRatingValues relies on when it pairs rows with codes.
                if (prstate.size() > 0) {
                    Log.i("cccc2018", "ccccc");
                    intStListLast();
                    scorePageLastAdapter = new ScorePageLastAdapter(this, scoreTables, this);
                    Log.i("ssssssss2017",data_list_score.getHeight()+",,,");
                    data_list_score.setAdapter(scorePageLastAdapter);
                    //数组个数
                    ListViewAuto.fixListViewHeight(data_list_score,0);
                    scorePageLastAdapter.notifyDataSetChanged();
                    //如果本地库文件有数据
                    ScoreTableInit();
                    scorePageAdapter = new ScorePageAdapter(this, scoreTablesone, this);
                    score_page_list.setAdapter(scorePageAdapter);
                    //数组个数
                    ListViewAuto.fixListViewHeight(score_page_list,10);
                    scorePageAdapter.notifyDataSetChanged();

                }else{
                    //初始化Lastlist
                    String bianH="13";
                    if(PresenceOfHuman==1){
                        bianH="6";
                    }
                    StListLast=DB.findScoreTableByFLid(bianH);
                    scorePageLastAdapter = new ScorePageLastAdapter(this, StListLast, this);
                    data_list_score.setAdapter(scorePageLastAdapter);
                    //数组个数
                    ListViewAuto.fixListViewHeight(data_list_score,0);
                    scorePageLastAdapter.notifyDataSetChanged();
                    //动态获取
                    ScoreTableInit();
                    scorePageAdapter = new ScorePageAdapter(this, scoreTablesone, this);
                    score_page_list.setAdapter(scorePageAdapter);
                    //数组个数
                    ListViewAuto.fixListViewHeight(score_page_list,10);
                    scorePageAdapter.notifyDataSetChanged();

                }

        //返回值
        prositive_rating_back=(ImageView)findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(this);
        //读取已保存的实际得分
        ArrayList<ActiveData> ad = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
        String CruiseShopabcd = ad.get(0).getOnlyValue();
        ArrayList<PositiveRatingActivities> prstateState = DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
            if (prstateState.size()>0) {
                try {
                    Log.i("insertPositivessss", prstateState.get(0).getImg());
                    // The limit -1 keeps empty entries, so a saved Img "a;;c;" splits into "a",
                    // "", "c", "" and an empty slot stays empty. With fewer than three entries the
                    // index throws and is caught after actual_score has already been set.
                    String[] qq = prstateState.get(0).getImg().toString().split(";", -1);
                    actual_score.setText(prstateState.get(0).getTheActualScore().toString());
                    // the saved photo names stay in their slots, so saving again keeps them
                    OnlyValuteOne = qq[0];
                    OnlyValuteTwo = qq[1];
                    OnlyValuteThree = qq[2];
                } catch (Exception e) {

                }
            }

        }



    //根据本地保存的评分值组装底部评分项
        public void intStListLast() {
        //设置初始动作
            Log.i("cccc", "ccccc2");
            DB = new DBHelper(this);
            ArrayList<ActiveData> ad = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
            String CruiseShopabc = ad.get(0).getOnlyValue();
            //读取本地数据用以组装
            ArrayList<PositiveRatingActivities> qi=DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
            // Picks the bottom item set by mode so it matches what the no-saved-row branch of
            // onCreate loads.
            if(PresenceOfHuman==1) {
                StListLast = DB.findScoreTableByFLid("6");
            }else{
                StListLast = DB.findScoreTableByFLid("13");
            }
            // Cleared first because the loop appends, and the method can run after scoreTables
            // already holds items.
            scoreTables.clear();
            for (int i = 0; i < StListLast.size(); i++) {
                //ST里为所有的最终数据数据
                //得出主表最规范的数据
                ScoreTable st = new ScoreTable();
                st.setFLid(StListLast.get(i).getFLid());
                st.setScoreName(StListLast.get(i).getScoreName());
                st.setScoreCode(StListLast.get(i).getScoreCode());
                st.setStandard(StListLast.get(i).getStandard());
                st.setSort(StListLast.get(i).getSort());
                st.setScorevalue(StListLast.get(i).getScorevalue());
                //动态添加所有的值
                for(int j=0;j< qi.size();j++) {
                    String [] j2s=qi.get(j).getPositiveRatingValues().split(";");
                    Log.i("90909090", qi.get(j).getPositiveRatingValues().split(";").toString() );
                    for(int j2=0;j2<j2s.length;j2++) {
                        try {
                            String [] dfq1=j2s[j2].split(",");
                            Log.i("90909090",  StListLast.get(i).getScoreCode()+","+dfq1[0]+","+dfq1[1]);
                            // Every saved row and entry is scanned, so if a code appears more than
                            // once, the last match wins.
                            if (StListLast.get(i).getScoreCode().equals(dfq1[0])) {
                                st.setSValues(dfq1[1]);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                scoreTables.add(st);
            }

        }

    /**
     * Offers a single "take photo" choice; item index 0 starts the camera, and Cancel closes the
     * dialog without changes.
     */
    public void showPicturePicker(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[] {  "拍照" }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:

                        getImageFromCamera();
                        break;
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Needs mounted external storage, otherwise only a toast is shown. The photo directory is
     * created if absent, and the camera app is told to write to a file named after the current
     * time in milliseconds.
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

            String out_file_path =imagespath;
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();

            }

            // The name is appended directly to imagespath, so the file lands inside that directory
            // only if imagespath ends with a separator.
            capturePath = imagespath + System.currentTimeMillis()+".jpg";

            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);

            // The path and the tapped slot are also kept in SharedPreferences so onActivityResult
            // can recover them if this activity was recreated while the camera was open.
            SharedPreferences sp = getSharedPreferences("photo", MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).putInt("ImageState", ImageState).commit();  //将图片的绝对路径保存到sp
        } else {
            Toast.makeText(this.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures fall through to super without touching any slot.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                   SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String new_timet = sDateFormat.format(new Date());
                    Random net = new Random();
                    // nextInt(9000) yields 0–8999, so adding 1000 gives a four-digit suffix from
                    // 1000 to 9999 that follows the timestamp.
                    int statex = net.nextInt(9000) + 1000;
                    OnlyValute = new_timet + statex;
                    if(capturePath==null){
                        SharedPreferences sp = getSharedPreferences("photo", MODE_PRIVATE);
                        // Falls back to the path and slot stored before the camera was started.
                        capturePath=sp.getString("photo","");
                        ImageState=sp.getInt("ImageState",0);
                    }
                    if(capturePath==null){
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Loads the captured file; a null result, such as for an unreadable file,
                    // stops here with the error toast, and no slot changes.
                    Bitmap_ls = ImageTools.getimage(capturePath);
                    if (Bitmap_ls == null) {
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return;
                    }

                    //获取当前时间
                    SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String new_timet1 = sDateFormat1.format(new Date());
                    Log.i("aaaaa", new_timet1);
                    // ImageState, set by the tapped slot before the dialog, picks the slot and its
                    // caption; captions for slots one and two differ by mode, and slot three is
                    // reachable only in the staffed mode because its view is hidden otherwise.
                    if (ImageState == 1) {
                        String text1="";
                        if(PresenceOfHuman==1){
                            text1="促销现场整体一人+促销台+特陈";
                        }else{
                            text1="促销现场整体";
                        }
                       textBitmap = ImageUtil.drawTextToCenter2(ScorePage.this, Bitmap_ls, StoreName, new_timet1, text1, 12, R.color.namecole);
                        // The slot name set here is the file name written just below, so the Img
                        // column saved later points at the stamped copy, not at the raw capture.
                        OnlyValuteOne = OnlyValute;
                        score_page_one.setImageBitmap(textBitmap);
                        score_page_one.setBackgroundResource(0);
                    } else if (ImageState == 2) {
                        String text2="";
                        if(PresenceOfHuman==1){
                            text2="原货架捆增";
                        }else{
                            text2="特陈";
                        }
                        textBitmap = ImageUtil.drawTextToCenter2(ScorePage.this, Bitmap_ls, StoreName, new_timet1, text2, 12, R.color.namecole);
                        OnlyValuteTwo = OnlyValute;
                        score_page_two.setImageBitmap(textBitmap);
                        score_page_two.setBackgroundResource(0);
                    } else if (ImageState == 3) {
                        textBitmap = ImageUtil.drawTextToCenter2(ScorePage.this, Bitmap_ls, StoreName, new_timet1, "生动化布建", 12, R.color.namecole);
                        OnlyValuteThree = OnlyValute;
                        score_page_three.setBackgroundResource(0);
                        score_page_three.setImageBitmap(textBitmap);
                    }
                    //导入存储
                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, OnlyValute);
                    break;
                default:

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the upper red-line list. For each category of model "5" (staffed) or "12"
     * (unstaffed), a header row with the category name and Sort "0" is appended, followed by
     * copies of that category's items. An item whose code appears in the saved RedLine gets its
     * own code as SValues, so it shows as ticked.
     */
    public void ScoreTableInit() {
        //设置初始动作
        Log.i("cccc", "ccccc3");
        DB = new DBHelper(this);
        ArrayList<ActiveData> ad = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
        String CruiseShopabc = ad.get(0).getOnlyValue();
        //读取本地数据用以判断radiobox
        ArrayList<PositiveRatingActivities> qi=DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
        if(PresenceOfHuman==1){
            //查询到分类集合
            scoreTypes = DB.findScoreType_Model("5");
        }else{
            scoreTypes = DB.findScoreType_Model("12");
        }
        //循环出分类数据
        for (int i = 0; i < scoreTypes.size(); i++) {
            //ST里为每一个最终的数据集包含字段
            ScoreTable st = new ScoreTable();
            st.setFLid(scoreTypes.get(i).getID());
            st.setScoreName(scoreTypes.get(i).getClassification());
            st.setSort("0");
            scoreTablesone.add(st);
            //循环出每一个扩展数据
            scoreTablesLin = DB.findScoreTableByFLid(scoreTypes.get(i).getID());
            for (int j = 0; j < scoreTablesLin.size(); j++) {
                //ST里为所有的最终数据数据
                ScoreTable serise = new ScoreTable();
                serise.set_id(scoreTablesLin.get(j).get_id());
                serise.setFLid(scoreTablesLin.get(j).getFLid());
                serise.setScoreName(scoreTablesLin.get(j).getScoreName());
                Log.i("uuuuuuuuuu",scoreTablesLin.get(j).getScoreName());
                serise.setScoreCode(scoreTablesLin.get(j).getScoreCode());
                serise.setScorevalue(scoreTablesLin.get(j).getScorevalue());
                serise.setStandard(scoreTablesLin.get(j).getStandard());
                //判断RedLine;
                //动态添加所有的值
                try {
                    // A RedLine like "R1,R3," splits into "R1" and "R3", because the trailing
                    // empty entry is dropped. With no saved row, get(0) throws and is caught, so
                    // no item is preset.
                    String[] qq = qi.get(0).getRedLine().toString().split(",");
                    for(int k8=0;k8<qq.length;k8++) {
                        if(scoreTablesLin.get(j).getScoreCode().equals(qq[k8])){
                            serise.setSValues(qq[k8]);
                            IsPromotersScore = 0;
                            // A preset red-line item also hides the bottom scores, which matches
                            // what onChecked does when the user ticks one.
                            data_list_score.setVisibility(View.GONE);
                            Log.i("uuuu",qq[k8]);
                        }
                    }
                }catch(Exception e){

                }
                serise.setSort(scoreTablesLin.get(j).getSort());
                scoreTablesone.add(serise);
            }
        }
    }
    @Override
    public void onChecked(){
        data_list_score.setVisibility(View.GONE);
        actual_score.setText("0");

    }
    @Override
    public void noChecked(){
        data_list_score.setVisibility(View.VISIBLE);
        //累加底部评分项的值
        Double satat1=0.0;
        Log.i("stat1",""+satat1);
        try{
            Log.i("state20170704lc",data_list_score.getChildCount()+",,,123");
            // getChildCount covers only rows that currently have views. The first empty or
            // non-numeric field throws, and the catch keeps the partial sum, so "2", "", "3" gives
            // 2.00.
            for(int i2=0;i2<data_list_score.getChildCount();i2++){
                EditText et=(EditText)((LinearLayout) data_list_score.getChildAt(i2)).findViewById(R.id.edit_implement);
                Log.i("statelcc2017",et.getText().toString());
                satat1+=Double.parseDouble(et.getText().toString());
            }

        }catch(Exception e)
        {

        }
        //将double类型转换成字符串类型，并保留2位小数点
        DecimalFormat df = new DecimalFormat("#0.00");
        actual_score.setText(df.format(satat1));
    }

    @Override
    public void onImChecked(){
        Double satatdemo=0.0;
        Log.i("stat1",""+satatdemo);
        try{
            ListAdapter listAdapter=data_list_score.getAdapter();
            Log.i("statelcc",data_list_score.getChildCount()+",,,456"+listAdapter.getCount());
            for(int j=0;j<listAdapter.getCount();j++){
                EditText et=(EditText)((LinearLayout) data_list_score.getChildAt(j)).findViewById(R.id.edit_implement);
                Log.i("statelcc",et.getText().toString());
                satatdemo+=Double.parseDouble(et.getText().toString());
           }

        }catch(Exception e)
        {

        }
        //将double类型转换成字符串类型，并保留2位小数点
        DecimalFormat dfdemo = new DecimalFormat("#0.00");
        actual_score.setText(dfdemo.format(satatdemo));
    }
    /**
     * Same total as onImChecked: the bottom fields in adapter order, summed until the first
     * failure and written to actual_score as "#0.00".
     */
    public void showTotalScore() {
        Double satatdemo=0.0;
        Log.i("stat1",""+satatdemo);
        try{
            ListAdapter listAdapter=data_list_score.getAdapter();
            Log.i("statelcc",data_list_score.getChildCount()+",,,456"+listAdapter.getCount());
            for(int j=0;j<listAdapter.getCount();j++){
                EditText et=(EditText)((LinearLayout) data_list_score.getChildAt(j)).findViewById(R.id.edit_implement);
                Log.i("statelcc",et.getText().toString());
                satatdemo+=Double.parseDouble(et.getText().toString());
            }

        }catch(Exception e)
        {

        }
        //将double类型转换成字符串类型，并保留2位小数点
        DecimalFormat dfdemo = new DecimalFormat("#0.00");
        actual_score.setText(dfdemo.format(satatdemo));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回原始图片编辑页面
            case R.id.prositive_rating_back: {
                Intent intent=new Intent(this,ActivityProduct_Add_Activity.class);
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID",StoreID);
                bundlei.putString("StoreName",StoreName);
                bundlei.putString("StoreAdd",StoreAdd);
                bundlei.putString("State",State);
                bundlei.putString("StoreImage",StoreImage);
                bundlei.putString("That",That);
                bundlei.putString("PositionName",PositionName);
                bundlei.putString("CruiseShop",CruiseShop);
                bundlei.putString("ScorePageName",ScorePageName);
                bundlei.putInt("PresenceOfHuman",PresenceOfHuman);
                bundlei.putInt("ActiveId",ActiveId);
                intent.putExtras(bundlei);
                startActivity(intent);
                break;
            }
            //添加图片参数
            case R.id.score_page_one:
                // The slot number is stored before the dialog opens, because onActivityResult, or
                // the preference copy after a restart, uses it to place the photo.
                ImageState = 1;
                showPicturePicker(this);
                break;
            case R.id.score_page_two:
                ImageState = 2;
                showPicturePicker(this);
                break;
            case R.id.score_page_three:
                ImageState = 3;
                showPicturePicker(this);
                break;
            //隐藏与显示
            case R.id.conceal_score:
                // Toggles the red-line list between VISIBLE and GONE.
                if(score_page_list.getVisibility()==View.GONE){
                    score_page_list.setVisibility(View.VISIBLE);
                }else{
                    score_page_list.setVisibility(View.GONE);
                }
                break;
            //复选框动作
            case R.id.checkpage1:

                // Each promoter tick flips its flag between 0 and 1 and swaps the tick image to
                // match; the flag, not the image, is what the save step reads.
                if(checkpageint1==0){
                    checkpage1.setBackgroundResource(R.mipmap.duigou);
                    checkpageint1=1;
                }else if(checkpageint1==1){
                    checkpage1.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint1=0;
                }
                break;
            case R.id.checkpage2:
                if(checkpageint2==0){
                    checkpage2.setBackgroundResource(R.mipmap.duigou);
                    checkpageint2=1;
                }else if(checkpageint2==1){
                    checkpage2.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint2=0;
                }
                break;
            case R.id.checkpage3:
                if(checkpageint3==0){
                    checkpage3.setBackgroundResource(R.mipmap.duigou);
                    checkpageint3=1;
                }else if(checkpageint3==1){
                    checkpage3.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint3=0;
                }
                break;
            case R.id.checkpage4:
                if(checkpageint4==0){
                    checkpage4.setBackgroundResource(R.mipmap.duigou);
                    checkpageint4=1;
                }else if(checkpageint4==1){
                    checkpage4.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint4=0;
                }
                break;

            case R.id.checkpage5:
                if(checkpageint5==0){
                    checkpage5.setBackgroundResource(R.mipmap.duigou);
                    checkpageint5=1;
                }else if(checkpageint5==1){
                    checkpage5.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint5=0;
                }
                break;
            case R.id.checkpage6:
                if(checkpageint6==0){
                    checkpage6.setBackgroundResource(R.mipmap.duigou);
                    checkpageint6=1;
                }else if(checkpageint6==1){
                    checkpage6.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint6=0;
                }
                break;
            case R.id.checkpage7:
                if(checkpageint7==0){
                    checkpage7.setBackgroundResource(R.mipmap.duigou);
                    checkpageint7=1;
                }else if(checkpageint7==1){
                    checkpage7.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint7=0;
                }
                break;
            case R.id.checkpage8:
                if(checkpageint8==0){
                    checkpage8.setBackgroundResource(R.mipmap.duigou);
                    checkpageint8=1;
                }else if(checkpageint8==1){
                    checkpage8.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint8=0;
                }
                break;
            case R.id.checkpage9:
                if(checkpageint9==0){
                    checkpage9.setBackgroundResource(R.mipmap.duigou);
                    checkpageint9=1;
                }else if(checkpageint9==1){
                    checkpage9.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint9=0;
                }
                break;
            case R.id.checkpage10:
                if(checkpageint10==0){
                    checkpage10.setBackgroundResource(R.mipmap.duigou);
                    checkpageint10=1;
                }else if(checkpageint10==1){
                    checkpage10.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint10=0;
                }
                break;
            case R.id.checkpage11:
                if(checkpageint11==0){
                    checkpage11.setBackgroundResource(R.mipmap.duigou);
                    checkpageint11=1;
                }else if(checkpageint11==1){
                    checkpage11.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint11=0;
                }
                break;
            case R.id.checkpage12:
                if(checkpageint12==0){
                    checkpage12.setBackgroundResource(R.mipmap.duigou);
                    checkpageint12=1;
                }else if(checkpageint12==1){
                    checkpage12.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint12=0;
                }
                break;
            case R.id.checkpage13:
                if(checkpageint13==0){
                    checkpage13.setBackgroundResource(R.mipmap.duigou);
                    checkpageint13=1;
                }else if(checkpageint13==1){
                    checkpage13.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint13=0;
                }
                break;
            case R.id.checkpage14:
                if(checkpageint14==0){
                    checkpage14.setBackgroundResource(R.mipmap.duigou);
                    checkpageint14=1;
                }else if(checkpageint14==1){
                    checkpage14.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint14=0;
                }
                break;
            case R.id.checkpage15:
                if(checkpageint15==0){
                    checkpage15.setBackgroundResource(R.mipmap.duigou);
                    checkpageint15=1;
                }else if(checkpageint15==1){
                    checkpage15.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint15=0;
                }
                break;
            case R.id.checkpage16:
                Log.i("checkpageint16",""+checkpageint16);
                if(checkpageint16==0){
                    checkpage16.setBackgroundResource(R.mipmap.duigou);
                    checkpageint16=1;
                    Log.i("checkpageint16",""+checkpageint16);
                }else if(checkpageint16==1){
                    Log.i("checkpageint16",""+checkpageint16);
                    checkpage16.setBackgroundResource(R.mipmap.wuduigou);
                    checkpageint16=0;
                    Log.i("checkpageint16",""+checkpageint16);
                }
                break;
            // Save path: collect the ticked red-line codes and the bottom values, block on empty
            // bottom fields, write the row, then leave only if at least one promoter is ticked.
            case R.id.score_page_add:
                      //处理动作内容
                    initRedLine();
                    Log.i("insertPositivessss", "insertPositivessss");
                    //上面的评分列表隐藏时不检查促销员评分
                    if (score_page_list.getVisibility() == View.GONE) {
                        IsPromotersScore = 0;
                    }

                    //处理底部评分项内容
                    initPositiveRatingValues();
                    //下面的评分内容写入
                    if (IsPromotersScore == 1) {
                        if (IsPromotersScore == 1) {
                            Toast.makeText(this, "请填写完整促销员评分项", Toast.LENGTH_LONG).show();
                        }
                    } else {

                    //逻辑如下如果存在，则更新，不存在则添加进入数据库
                    ArrayList<ActiveData> ads = DB.findActiveDataByCruiseShop(spShop.getString("CruiseShop", null));
                    String CruiseShopOnly = ads.get(0).getOnlyValue();
                    ArrayList<PositiveRatingActivities> prstate = DB.findPositiveRatingActivitiesByOnlyValue(spShop.getString("CruiseShop", null),YWSC);
                    //获取选择的人员
            String Cidstr = "";
            //存储促销人员所有的id
            if(checkboxpage1.getVisibility()==View.VISIBLE&&checkpageint1==1){
                Cidstr=promoterCode1+";";
            }
            Log.i("insertPositivessss2019",checkpageint2+",,,,,,,,,,,,,,,,,,,,");
            if(checkboxpage2.getVisibility()==View.VISIBLE&&checkpageint2==1){
                Cidstr=Cidstr+promoterCode2+";";
            }
            if(checkboxpage3.getVisibility()==View.VISIBLE&&checkpageint3==1){
                Cidstr=Cidstr+promoterCode3+";";
            }
            if(checkboxpage4.getVisibility()==View.VISIBLE&&checkpageint4==1){
                Cidstr=Cidstr+promoterCode4+";";
            }
            if(checkboxpage5.getVisibility()==View.VISIBLE&&checkpageint5==1){
                Cidstr=Cidstr+promoterCode5+";";
            }
            if(checkboxpage6.getVisibility()==View.VISIBLE&&checkpageint6==1){
                Cidstr=Cidstr+promoterCode6+";";
            }
            if(checkboxpage7.getVisibility()==View.VISIBLE&&checkpageint7==1){
                Cidstr=Cidstr+promoterCode7+";";
            }
            if(checkboxpage8.getVisibility()==View.VISIBLE&&checkpageint8==1){
                Cidstr=Cidstr+promoterCode8+";";
            }
            if(checkboxpage9.getVisibility()==View.VISIBLE&&checkpageint9==1){
                Cidstr=Cidstr+promoterCode9+";";
            }
            if(checkboxpage10.getVisibility()==View.VISIBLE&&checkpageint10==1){
                Cidstr=Cidstr+promoterCode10+";";
            }
            if(checkboxpage11.getVisibility()==View.VISIBLE&&checkpageint11==1){
                Cidstr=Cidstr+promoterCode11+";";
            }
            if(checkboxpage12.getVisibility()==View.VISIBLE&&checkpageint12==1){
                Cidstr=Cidstr+promoterCode12+";";
            }
            if(checkboxpage13.getVisibility()==View.VISIBLE&&checkpageint13==1){
                Cidstr=Cidstr+promoterCode13+";";
            }
            if(checkboxpage14.getVisibility()==View.VISIBLE&&checkpageint14==1){
                Cidstr=Cidstr+promoterCode14+";";
            }
            if(checkboxpage15.getVisibility()==View.VISIBLE&&checkpageint15==1){
                Cidstr=Cidstr+promoterCode15+";";
            }
            if(checkboxpage16.getVisibility()==View.VISIBLE&&checkpageint16==1){
                Cidstr=Cidstr+promoterCode16+";";
            }
                    //拼入SQL的值先转义单引号
                    String actualScore = sqlLiteral(actual_score.getText().toString());
                    String ratingValues = sqlLiteral(PositiveRatingValues);
                    String redLineValue = sqlLiteral(RedLine);
                    String cruiseShopValue = sqlLiteral(spShop.getString("CruiseShop", null));
                    String cruiseShopOnlyValue = sqlLiteral(CruiseShopOnly);
                    String cidstrValue = sqlLiteral(Cidstr);
                    String typesValue = sqlLiteral(YWSC);
                    //更新表单数据
                    if (prstate.size() > 0) {
                        DB = new DBHelper(this);
                        // Img is "one;two;three;", with an empty entry for any slot without a
                        // photo, which is the layout onCreate splits with limit -1.
                        String Imgs=sqlLiteral(OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree+";");
                        if (!RedLine.toString().equals("")) {
                            String updatePra = "update PositiveRatingActivities set RedLine='" + redLineValue + "',PositiveRatingValues='',TheActualScore='" + actualScore + "',Img='" +Imgs + "',Cidstr='"+cidstrValue+"',Types='"+typesValue+"' where CruiseShop='" + cruiseShopValue + "' and Types='"+typesValue+"'";
                            Log.i("insertPositivessss2019", updatePra);
                            DB = new DBHelper(this, updatePra);
                        } else {
                            String updatePra = "update PositiveRatingActivities set RedLine='" + redLineValue + "',PositiveRatingValues='" + ratingValues + "',TheActualScore='" + actualScore + "',Img='" + Imgs + "',Cidstr='"+cidstrValue+"',Types='"+typesValue+"' where CruiseShop='" + cruiseShopValue + "' and Types='"+typesValue+"'";
                            Log.i("insertPositivessss2019", updatePra);
                            DB = new DBHelper(this, updatePra);
                        }

                    } else {
                        DB = new DBHelper(this);
                        String Imags=sqlLiteral(OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree+";");

                        if (!RedLine.toString().equals("")) {
                            String insertPositiveRatingActivities = "insert into PositiveRatingActivities(RedLine,PositiveRatingValues,TheActualScore,Img,CruiseShop,OnlyValue,Cidstr,Types) values('" + redLineValue + "','','" + actualScore + "','" + Imags + "','" + cruiseShopValue + "','" + cruiseShopOnlyValue + "','"+cidstrValue+"','"+typesValue+"')";
                            Log.i("insertPositivessss2019", insertPositiveRatingActivities);
                            DB = new DBHelper(this, insertPositiveRatingActivities);
                        } else {
                            String insertPositiveRatingActivities = "insert into PositiveRatingActivities(RedLine,PositiveRatingValues,TheActualScore,Img,CruiseShop,OnlyValue,Cidstr,Types) values('" + redLineValue + "','" + ratingValues + "','" + actualScore + "','" +Imags + "','" + cruiseShopValue + "','" + cruiseShopOnlyValue + "','"+cidstrValue+"','"+typesValue+"')";
                            Log.i("insertPositivessss2019", insertPositiveRatingActivities);
                            DB = new DBHelper(this, insertPositiveRatingActivities);
                        }
                    }
                    // The row is already written at this point. Cidstr still refers to the
                    // starting literal only when no promoter code was appended, so the toast
                    // appears and the page stays open; otherwise the next page is opened.
                    if(Cidstr==""){
                        Toast.makeText(this, "请选择需要同步的促销员的姓名", Toast.LENGTH_LONG).show();
                        break;
                    }else {
                       //返回页面
                        Intent intents = new Intent(this, ActivityProduct_Add_Activity.class);
                        Bundle bundlei = new Bundle();
                        bundlei.putString("StoreID", StoreID);
                        bundlei.putString("StoreName", StoreName);
                        bundlei.putString("StoreAdd", StoreAdd);
                        bundlei.putString("State", State);
                        bundlei.putString("StoreImage", StoreImage);
                        bundlei.putString("That", That);
                        bundlei.putString("PositionName", PositionName);
                        bundlei.putString("CruiseShop", CruiseShop);
                        bundlei.putString("ScorePageName", ScorePageName);
                        bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                        bundlei.putInt("ActiveId",ActiveId);

                        intents.putExtras(bundlei);
                        startActivity(intents);

                    }
                    }
                Log.i("uuuuuuu",RedLine.toString()+",,,,,"+PositiveRatingValues);
                break;
            default:
                break;
        }
    }
    //手机返回按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //原始图片编辑页面
            Intent intent=new Intent(this,ActivityProduct_Add_Activity.class);
            Bundle bundlei = new Bundle();
            bundlei.putString("StoreID",StoreID);
            bundlei.putString("StoreName",StoreName);
            bundlei.putString("StoreAdd",StoreAdd);
            bundlei.putString("State",State);
            bundlei.putString("StoreImage",StoreImage);
            bundlei.putString("That",That);
            bundlei.putString("PositionName",PositionName);
            bundlei.putString("CruiseShop",CruiseShop);
            bundlei.putString("ScorePageName",ScorePageName);
            bundlei.putInt("PresenceOfHuman",PresenceOfHuman);
            bundlei.putInt("ActiveId",ActiveId);
            intent.putExtras(bundlei);
            startActivity(intent);
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }


    //初始化RedLine参数
    public void initRedLine() {
        RedLine="";
        //循环出每一个扩展数据
        for (int i = 0; i < score_page_list.getChildCount(); i++) {
            Log.i("insertPositivessss", score_page_list.getChildCount() + ",");
            //ST里为所有的最终数据数据
            CheckBox et = (CheckBox) ((LinearLayout) score_page_list.getChildAt(i)).findViewById(R.id.radio_implement);
            Log.i("insertPositivessss", scoreTablesone.get(i).getScoreName().toString());
            if (et.isChecked()) {
                Log.i("insertPositivessss", scoreTablesone.get(i).getScoreName().toString());
                RedLine = RedLine + scoreTablesone.get(i).getScoreCode() + ",";
            }
        }
    }

    //初始化PositiveRatingValues
    public void initPositiveRatingValues() {
        PositiveRatingValues = "";
        IsPromotersScore = 0;
        Log.i("uuuuuuu",data_list_score.getChildCount()+"共计");
        for (int i = 0; i < data_list_score.getChildCount(); i++) {
            //ST里为所有的最终数据数据
            EditText et = (EditText) ((LinearLayout) data_list_score.getChildAt(i)).findViewById(R.id.edit_implement);
            if (et.getText().toString().equals("")) {
                IsPromotersScore = 1;
            }
            PositiveRatingValues = PositiveRatingValues + StListLast.get(i).getScoreCode() + "," + et.getText().toString() + ",;";
        }
        if(data_list_score.getVisibility()==View.GONE){
            IsPromotersScore=0;
        }
        Log.i("PresenceOfHuman2017",""+PresenceOfHuman);
        //判断图片

        IsPromotersScorePic = 0;

        // Staffed mode expects all three photo slot names; the other mode expects the first two.
        // Any missing one sets IsPromotersScorePic to 1.
        if (PresenceOfHuman == 1) {
            Log.i("PresenceOfHuman2017","1234356");
            Log.i("PresenceOfHuman2017",""+OnlyValuteOne+","+OnlyValuteTwo+","+OnlyValuteThree+".");
            if ( OnlyValuteOne.equals("")) {
                Log.i("PresenceOfHuman2017","1234356one");
                IsPromotersScorePic = 1;
            }

            if ( OnlyValuteTwo.equals("")) {
                Log.i("PresenceOfHuman2017","1234356two");
                IsPromotersScorePic = 1;
            }

            if ( OnlyValuteThree.equals("")) {
                Log.i("PresenceOfHuman2017","1234356three");
                IsPromotersScorePic = 1;
            }
        } else {
            Log.i("PresenceOfHuman2017","1234356000");
            if ( OnlyValuteOne.equals("")) {
                IsPromotersScorePic = 1;
            }

            if ( OnlyValuteTwo.equals("")) {
                IsPromotersScorePic = 1;
            }
        }

    }


    //SQL字符串字面量中的单引号转义
    private static String sqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("222222222222","0000000000000");
        if (Bitmap_ls != null && !Bitmap_ls.isRecycled()) {
            Log.i("222222222222","333333333333");
            Bitmap_ls.recycle();
            Bitmap_ls = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            Log.i("222222222222","333333333333");
            bitmap.recycle();
            bitmap = null;
        }
        if (newBitmap != null && !newBitmap.isRecycled()) {
            Log.i("222222222222","333333333333");
            newBitmap.recycle();
            newBitmap = null;

        }
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();
            textBitmap = null;
        }
        System.gc();
    }
}
