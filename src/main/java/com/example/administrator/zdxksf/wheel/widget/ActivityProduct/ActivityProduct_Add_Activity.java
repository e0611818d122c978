package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import com.example.administrator.zdxksf.ExampleApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.FileUtils;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.JobCruiseShopList;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveDataSide;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PositiveRatingActivities;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;
import com.example.administrator.zdxksf.wheel.widget.Model.SampleSurfaceName;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.example.administrator.zdxksf.wheel.widget.Model.WayOfPromotion;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.WayOfPromotionsAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProduct_Add_Activity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, ChenDemoAdapter.OnCheckedListeners,
        com.example.administrator.zdxksf.wheel.widget.competing_goods_information.Add_BrandAdapter.OnCheckedListener, PromotersAdapter.OnCheckedListeners, Add_Manufactures_Brand_NewAdapter.OnCheckedListener,
        Add_Manufactures_Taste_NewAdapter.OnCheckedListener, Add_Manufactures_PromotionTableTypeNewAdapter.OnCheckedListener {
    /**
     * Request code passed to startActivityForResult for the camera; onActivityResult acts only on
     * this value and ignores any other request code.
     */
    private static final int TAKE_PICTURE = 0x000000;

    public final static String IMAGEFILEPATH = "ImageFilePath";
    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";
    /**
     * Zero means a new record; above zero it is the _id of the ActiveData row being edited. It
     * comes from the launching intent and is replaced by DB.findActiveDataTalbe() after an insert,
     * so later saves from this screen take the update branches instead of inserting again.
     */
    private int ActiveId = 0;


    /**
     * Reassigned many times. SQL statements are handed to the two-argument DBHelper constructor,
     * and lookups go through whichever instance was created last.
     */
    DBHelper DB;

    private EditText actingmatfeename;
    private EditText actingmatmoney;
    private ScrollView sv_activity_product_add_activity;//滚动控件
    private ToggleButton mToggleButton;//按钮是否开启安排促销员
    private ToggleButton activity_qr_code_drainage;//二维码引流
    private ImageView activity_product_add_activity_back;//返回按钮
    private TextView activity_competing_specifications;//添加规格
    private ListView activity_specifications_list;//规格列表
    private TextView activity_name_of_gift;//赠品名称
    private TextView activity_eat_noodles_name;//吃面名称
    private TextView activity_promotion_platform_type;//促销台类型
    private TextView activity_conventional_tasting_promotion;//推广方式
    private TextView activity_product_add_activity_eat_specifications;//吃面规格
    private TextView activity_product_add_activity_brank;//品牌
    private TextView activity_product_add_activity_taste;//口味
    private EditText activity_product_add_activity_nicp;//INCP
    private LinearLayout product_add_cxy;//打分按钮
    private LinearLayout add_cuxiaoyuan;//添加推广方式
    private LinearLayout linarlatyou_promoters;//全陪访
    private Button addactivityproduct;//确定按钮
    private TextView cxyjjdpf;//全陪访进入打分
    private ImageView activity_phop;//相机照片
    private TextView grnreserv_list_add;//特陈
    private ListView activity_product_add_activity_promoters;//促销员列表
    private ListView activity_positive_list;//打分页面列表
    private ListView grnreserv_list;//特陈列表
    private ImageView score_page_one;//人力打分图片
    private ImageView score_page_two;
    private ImageView score_page_three;

    /**
     * Special-display items serialized by ListInitChenSB, one 'name,code,photoKey,flag;' entry per
     * row. It stays null until that method first runs, so KongZhi must only be called after it.
     */
    private String ChenSB;
    /**
     * Chosen specifications serialized by ListsNorms as 'code,price,flag;' per row. Like ChenSB,
     * it is null until ListsNorms has run once.
     */
    private String ListsNormsSB;
    private ToggleButton tglSound;
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    private String ChenName;
    private String ChenCode;

    /**
     * Each name/code pair from here down holds one picker's result. Names are shown and codes are
     * stored, and both are joined with ';' plus a trailing ';'. For example, codes 'G1;G2;' pair
     * with the names 'Gift A;Gift B;', which are shown as 'Gift A;Gift B' once the last character
     * is cut off.
     */
    private String PromotionTableTypeCode = "";//赠品
    private String PromotionTableTypeName = "";
    private String SBNoodlesName = "";//吃面名称
    private String SBNoodlesCode = "";
    private String PromotionStageName = "";//促销台类型
    private String PromotionStateCode = "";
    /**
     * Counts taps inside PromoteDialog since the last final choice. Whether it has reached 2 or 3
     * decides if a tap loads a lower level or fixes the choice.
     */
    private int countSize = 0;

    /**
     * WOP013 of the last tapped promotion way; it is recorded on each tap in PromoteDialog.
     */
    private String Swop013 = "";//传递相对于那个
    private String WayOfPromotionName = "";//推广方式品牌
    private String WayOfPromotionCode = "";
    private String SpecificationsName = "";//规格名称
    private String SpecificationsCode = "";
    private String BrandName = "";//品牌
    private String BrandCode = "";
    private String TasteName = "";//口味
    private String TasteCode = "";
    private String INCP = "";//INCP

    /**
     * Describe a special-display photo in progress. Times and TimeDate are the name and row
     * position passed to onPictureChen, and TimeState is the generated file key that TC1 later
     * puts into that row.
     */
    public String Times = "";
    public int TimeDate = 0;
    public String TimeState = "";

    private Bitmap bitmap;
    private Bitmap newBitmap;

    private Bitmap bitmappop;
    private Bitmap newBitmappop;

    private Bitmap Bitmap_ls;
    /**
     * Absolute path the camera writes its full-size image to. It is also saved in the 'photo'
     * preferences so that onActivityResult can recover it when the field has been lost.
     */
    private String capturePath = null;
    private String mImageFilePath;
    private Bitmap textBitmap;


    /**
     * Base folder for stored photos. Saved images are read back as imagespath + key + '.jpg' when
     * an edited record is restored.
     */
    String imagespath = BaseApplication.getInstance().imagespath;
    String imageserrorshow = "选择图片文件出错,请重新拍照！";


    /**
     * Follows the tglSound toggle, 1 or 0, and is written to the ISzx column on every save.
     */
    private int IsToPromote = 1;
    /**
     * Target of the next camera result: 1 is the fee photo, 2 a special-display row, and 0 none.
     * It is reset to 0 once a result has been handled.
     */
    private int TimesState = 0;
    private String OnlyValute = "";
    private String OnlyValute1 = "";
    /**
     * Resultjiami is the encrypted Safety parameter sent with the promoter request. Result holds
     * the decrypted response and keeps its previous value if decryption throws.
     */
    String Resultjiami = "", Result = "";
    /**
     * Full specification catalog, loaded once by initSPECIFICATIONS and listed by
     * AddSpecifications.
     */
    private ArrayList<SPECIFICATIONS> specificationsinit = new ArrayList<SPECIFICATIONS>();
    /**
     * Specifications picked for this record. Item i pairs with child row i of
     * activity_specifications_list, and ListsNorms relies on that pairing when it serializes
     * prices.
     */
    private ArrayList<SPECIFICATIONS> specification_play_screen = new ArrayList<SPECIFICATIONS>();

    //根据SS006筛选回来的品牌赠品
    private ArrayList<PromotionTableType> promotionTableTypeInit = new ArrayList<PromotionTableType>();
    /**
     * Filtered copy of promotionTableTypeInit that backs the gift list while the search box has
     * text.
     */
    private ArrayList<PromotionTableType> promotionTableTypeGifts = new ArrayList<PromotionTableType>();
    /**
     * Stage types (PromotionTableType kind '1') offered by Click_PromotionStage.
     */
    private ArrayList<PromotionTableType> PromotionStageInit = new ArrayList<PromotionTableType>();
    private ArrayList<PromotionTableType> PromotionStageScreen = new ArrayList<PromotionTableType>();
    private ArrayList<SPECIFICATIONS> specificationsInitOne = new ArrayList<SPECIFICATIONS>();
    private ArrayList<SPECIFICATIONS> specificationsScreen = new ArrayList<SPECIFICATIONS>();
    private ArrayList<SERIES> TasteInit = new ArrayList<SERIES>();
    private ArrayList<SERIES> TasteScreen = new ArrayList<SERIES>();
    /**
     * activeDataInit holds the row loaded in edit mode. activeDataInit1 and activeDataAdd are
     * re-read by KongZhi and the save methods so that they see the stored Is_upload and OnlyValue.
     */
    private ArrayList<ActiveData> activeDataInit = new ArrayList<ActiveData>();
    private ArrayList<ActiveData> activeDataInit1 = new ArrayList<ActiveData>();
    private ArrayList<ActiveData> activeDataAdd = new ArrayList<ActiveData>();
    private ArrayList<ActiveDataSide> activeDataSides = new ArrayList<ActiveDataSide>();
    private ArrayList<WayOfPromotion> wayOfPromotions = new ArrayList<WayOfPromotion>();
    private ArrayList<SERIESMAINTENANCE> BrandInit = new ArrayList<SERIESMAINTENANCE>();
    private ArrayList<SERIESMAINTENANCE> BrandScreen = new ArrayList<SERIESMAINTENANCE>();

    /**
     * ChenInit is the kind '3' catalog and ChenScreen the chosen items, whose codes are read by
     * index when serializing. ChenScreenDemo is the copy that TC1 builds to redraw the rows after
     * a photo.
     */
    private ArrayList<PromotionTableType> ChenInit = new ArrayList<PromotionTableType>();
    private ArrayList<PromotionTableType> ChenScreen = new ArrayList<PromotionTableType>();
    private ArrayList<PromotionTableType> ChenScreenDemo = new ArrayList<PromotionTableType>();

    PromotersAdapter promotersAdapter;
    PromotersPositiveRatingAdapter promotersPositiveRatingAdapter;

    /**
     * activeData_promoterses backs both promoter lists and is indexed by row position when typed
     * promoter data is written back.
     */
    ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<ActiveData_Promoters>();
    ArrayList<ActiveData_Promoters> activeData_promoterses1 = new ArrayList<ActiveData_Promoters>();
    ArrayList<ActiveData_Promoters> activeData_promotersesnew = new ArrayList<ActiveData_Promoters>();
    ArrayList<ActiveData_Promoters> activeData_promotersesdemo = new ArrayList<ActiveData_Promoters>();

    ArrayList<SampleSurfaceName> sampleSurfaceNameArrayList = new ArrayList<SampleSurfaceName>();

    Activity_SpecificationsAdapter activity_specificationsAdapter;
    WayOfPromotionsAdapter adapterway;
    private ChenDemoAdapter chenAdapter;
    RequestQueue requestQueue;


    /**
     * '1' or '0' from the QR code toggle, written to the QrCode column.
     */
    String activity_qr_code_drainageIs = "0";
    /**
     * 1 when the chosen promotion way needs three promoter photos, 0 when it needs two; KongZhi
     * checks the photo keys against this value.
     */
    private int PresenceOfHuman = 1;
    /**
     * 'YSC' or 'WSC' once a promotion way with photo slots is chosen, and empty otherwise. While
     * it is empty, the scoring page cannot be opened.
     */
    private String Is_Human = "";
    private String OnlyValueAdd = "";
    /**
     * Validation result written by KongZhi: 1 when every check passes, otherwise 0, with KongName
     * holding the message of the last check that failed.
     */
    private int IsKong = 1;
    private String KongName = "";

    /**
     * userinfo supplies 'uname', usershop supplies 'CruiseShop', userinfonew stores the last
     * special-display photo name, and userksf022 supplies 'KSF022' for the gift query.
     */
    SharedPreferences sp = null;
    SharedPreferences spNew = null;
    SharedPreferences spShop = null;
    final GlobalData app = (GlobalData) getApplication();
    // 屏幕宽度
    int width = 0;
    // 屏幕高度
    int height = 0;
    /**
     * Brand selection delivered by the onCheckedTaste callback. It is not cleared when the brand
     * dialog opens, so an earlier pick remains until the adapter reports a new one.
     */
    ArrayList<SERIESMAINTENANCE> checkedBrands = new ArrayList<SERIESMAINTENANCE>();
    /**
     * ser2017 collects taste-style picks from onCheckedTasteNew, and seriesArrayList2017 collects
     * stage or gift picks from onCheckedPromotionTableType. Each dialog clears its list when it
     * opens.
     */
    ArrayList<SERIES> ser2017 = new ArrayList<SERIES>();
    ArrayList<PromotionTableType> seriesArrayList2017 = new ArrayList<PromotionTableType>();
    SharedPreferences spKSF022 = null;
    /**
     * Promoter photo slot, 1 to 3, that the next camera result fills; 0 when no slot is waiting.
     */
    private int ImageState = 0;
    /**
     * File keys of the three promoter photos. KongZhi requires the first two always, and the third
     * as well when PresenceOfHuman is 1.
     */
    private String OnlyValuteOne = "";
    private String OnlyValuteTwo = "";
    private String OnlyValuteThree = "";

    public ActivityProduct_Add_Activity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up first, so failures later in onCreate are captured too.
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);

        setContentView(R.layout.activity_activity_product__add_);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        //清空缓存
        deleteFilesByDirectory(this.getCacheDir());
        // These preference files must be open before PromotersInit and the edit-mode reload, both
        // of which read uname and CruiseShop from them.
        sp = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = this.getSharedPreferences("usershop", Context.MODE_PRIVATE);
        spNew = this.getSharedPreferences("userinfonew", Context.MODE_PRIVATE);
        spKSF022 = this.getSharedPreferences("userksf022", Context.MODE_PRIVATE);
        activity_product_add_activity_promoters = (ListView) findViewById(R.id.activity_product_add_activity_promoters);
        activity_positive_list = (ListView) findViewById(R.id.activity_positive_list);
        // Single request queue for this screen; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(ActivityProduct_Add_Activity.this);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        getWindow().getAttributes();
        // Width and height are kept at 90% and 50% of the display; for example, a 720x1280 display
        // gives 648 and 640.
        width = (int) (d.getWidth() * 0.9);
        height = (int) (d.getHeight() * 0.5);
        // A missing extras bundle throws at the first read and the exception is swallowed. Every
        // store field then keeps its initial value and ActiveId stays 0, so the screen acts as a
        // new record.
        try {
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
            CruiseShop = bundle.getString("CruiseShop");
            ActiveId = bundle.getInt("ActiveId");
            OnlyValueAdd = bundle.getString("OnlyValueAdd");
            Log.i("CruiseShop", CruiseShop + "," + StoreID + "," + ActiveId + "," + OnlyValueAdd);
        } catch (Exception e) {
        }

        // Starts the asynchronous promoter fetch. The promoter lists are filled only when the
        // response arrives, after onCreate has returned.
        PromotersInit();


        // Loads the specification catalog before any dialog can show it.
        initSPECIFICATIONS();

        actingmatfeename = (EditText) findViewById(R.id.actingmatfeename);//实际物料费用名称
        actingmatmoney = (EditText) findViewById(R.id.actingmatmoney);//实际物料费用金额

        //查找控件
        sv_activity_product_add_activity = (ScrollView) findViewById(R.id.sv_activity_product_add_activity);//滚动控件


        mToggleButton = (ToggleButton) findViewById(R.id.tglSound);
        mToggleButton.setOnCheckedChangeListener(this);

        activity_qr_code_drainage = (ToggleButton) findViewById(R.id.activity_qr_code_drainage);
        activity_qr_code_drainage.setOnCheckedChangeListener(this);

        activity_product_add_activity_back = (ImageView) findViewById(R.id.activity_product_add_activity_back);//返回按钮
        activity_product_add_activity_back.setOnClickListener(this);

        activity_competing_specifications = (TextView) findViewById(R.id.activity_competing_specifications);
        activity_competing_specifications.setOnClickListener(this);


        activity_specifications_list = (ListView) findViewById(R.id.activity_specifications_list);//规格列表

        activity_name_of_gift = (TextView) findViewById(R.id.activity_name_of_gift);
        activity_name_of_gift.setOnClickListener(this);

        activity_eat_noodles_name = (TextView) findViewById(R.id.activity_eat_noodles_name);
        activity_eat_noodles_name.setOnClickListener(this);

        activity_promotion_platform_type = (TextView) findViewById(R.id.activity_promotion_platform_type);
        activity_promotion_platform_type.setOnClickListener(this);

        activity_conventional_tasting_promotion = (TextView) findViewById(R.id.activity_conventional_tasting_promotion);
        activity_conventional_tasting_promotion.setOnClickListener(this);

        activity_product_add_activity_eat_specifications = (TextView) findViewById(R.id.activity_product_add_activity_eat_specifications);
        activity_product_add_activity_eat_specifications.setOnClickListener(this);
        add_cuxiaoyuan = (LinearLayout) findViewById(R.id.add_cuxiaoyuan);

        activity_product_add_activity_brank = (TextView) findViewById(R.id.activity_product_add_activity_brank);
        activity_product_add_activity_brank.setOnClickListener(this);

        activity_product_add_activity_taste = (TextView) findViewById(R.id.activity_product_add_activity_taste);
        activity_product_add_activity_taste.setOnClickListener(this);
        product_add_cxy = (LinearLayout) findViewById(R.id.product_add_cxy);
        product_add_cxy.setOnClickListener(this);
        addactivityproduct = (Button) findViewById(R.id.addactivityproduct);
        cxyjjdpf = (TextView) findViewById(R.id.cxyjjdpf);
        addactivityproduct.setOnClickListener(this);
        activity_phop = (ImageView) findViewById(R.id.activity_phop);
        activity_phop.setOnClickListener(this);
        //特陈图片
        grnreserv_list_add = (TextView) findViewById(R.id.grnreserv_list_add);
        grnreserv_list_add.setOnClickListener(this);
        grnreserv_list = (ListView) findViewById(R.id.grnreserv_list);
        linarlatyou_promoters = (LinearLayout) findViewById(R.id.linarlatyou_promoters);
        score_page_one = (ImageView) findViewById(R.id.score_page_one);
        score_page_two = (ImageView) findViewById(R.id.score_page_two);
        score_page_three = (ImageView) findViewById(R.id.score_page_three);
        activity_product_add_activity_nicp = (EditText) findViewById(R.id.activity_product_add_activity_nicp);
        score_page_one.setOnClickListener(this);
        score_page_two.setOnClickListener(this);
        score_page_three.setOnClickListener(this);
        //修改页面
        if (ActiveId > 0) {

            // Edit mode: every field below is refilled from the ActiveData row with this _id, and
            // each get(0) expects that row to exist.
            DB = new DBHelper(ActivityProduct_Add_Activity.this);
            Log.i("lksdjflsdkjflsdjkfsl", ActiveId + "");
            activeDataInit = DB.findActiveData_ID(ActiveId + "");

            // The rating summary comes from the first PositiveRatingActivities row for this visit
            // and human mode. Its Cidstr lists promoter ids split by ';', and each id is turned
            // into a name. Example: Cidstr '11;12' with names A and B and score 85 shows 'A,B;
            // 85'.
            ArrayList<PositiveRatingActivities> prstatenew = DB.findPositiveRatingActivitiesByOnlyValue1new(spShop.getString("CruiseShop", null), activeDataInit.get(0).getIs_Human());
            if (prstatenew.size() > 0) {
                String[] prsss = prstatenew.get(0).getCidstr().split(";");
                StringBuffer sbcxy = new StringBuffer();
                for (int s1 = 0; s1 < prsss.length; s1++) {
                    activeData_promotersesnew = DB.findActiveData_PromotersByAP002_id(prsss[s1]);
                    if (s1 == prsss.length - 1) {
                        sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ";  " + prstatenew.get(0).getTheActualScore() + "");
                    } else {
                        sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ",");
                    }
                }
                cxyjjdpf.setText(sbcxy.toString());
            }
            //规格查询
            try {
                // First attempt to restore specifications through the HDID link; any failure,
                // including an empty result, is swallowed. The later block keyed by OnlyValue
                // replaces this list when it succeeds.
                ArrayList<ActiveDataSide> aa = DB.findActiveDataSideByHDAD(activeDataInit.get(0).getHDID().toString());
                Log.i("aaaaa", aa.get(0).getSpecifications() + "88888888");

                if (aa.get(0).getSpecifications() != null && aa.get(0).getSpecifications() != "" && !aa.get(0).getSpecifications().equals("")) {
                    specification_play_screen.clear();
                    String[] sps = aa.get(0).getSpecifications().split(";");
                    for (int i = 0; i < sps.length; i++) {
                        SPECIFICATIONS ss = new SPECIFICATIONS();
                        // Each ';' entry is split on ','; the second part becomes SP002 and the
                        // first becomes SP003.
                        ss.setSP002(sps[i].split(",")[1]);
                        ss.setSP003(sps[i].split(",")[0]);
                        Log.i("aaaaa", sps[i].split(",")[0]);
                        specification_play_screen.add(ss);
                    }
                    Lists();
                }
            } catch (Exception e) {
            }

            Log.i("000000000000000000000", activeDataInit.get(0).getBrand().toString() + "88888");
            //品牌查询
            if (!activeDataInit.get(0).getBrand().toString().equals("") && activeDataInit.get(0).getBrand().toString() != "" && activeDataInit.get(0).getBrand().toString() != null) {
                BrandName = "";
                String[] activeBrand = activeDataInit.get(0).getBrand().toString().split(";");
                for (int i = 0; i < activeBrand.length; i++) {
                    BrandName = BrandName + DB.BackSERIESMAINTENANCEByName(activeBrand[i]) + ";";
                }
                BrandCode = "";
                BrandCode = BrandCode + activeDataInit.get(0).getBrand().toString();
                activity_product_add_activity_brank.setText(BrandName.toString().substring(0, BrandName.toString().length() - 1));
            }
            // INCP goes into its text box only when it is non-empty; a null value throws and is
            // ignored.
            try {
                //INCP
                if (activeDataInit.get(0).getINCP().toString() != null && !activeDataInit.get(0).getINCP().toString().equals("") && activeDataInit.get(0).getINCP().toString() != "") {
                    activity_product_add_activity_nicp.setText(activeDataInit.get(0).getINCP().toString());
                }
            } catch (Exception e) {
            }

            //口味
            if (!activeDataInit.get(0).getTaste().toString().equals("") && activeDataInit.get(0).getTaste().toString() != "" && activeDataInit.get(0).getTaste().toString() != null) {
                // Taste codes are expanded to names in the same way as brands, here through
                // findSERIES_Name.
                Log.i("activity_produc", activeDataInit.get(0).getTaste().toString());
                TasteName = "";
                String[] activeBrand = activeDataInit.get(0).getTaste().toString().split(";");
                for (int i = 0; i < activeBrand.length; i++) {
                    TasteName = TasteName + DB.findSERIES_Name(activeBrand[i]) + ";";
                }
                TasteCode = "";
                TasteCode = activeDataInit.get(0).getTaste().toString();
                activity_product_add_activity_taste.setText(TasteName.toString().substring(0, TasteName.toString().length() - 1));
            }

            //吃面包含规格
            if (!activeDataInit.get(0).getEatNoolesspecifications().toString().equals("") && activeDataInit.get(0).getEatNoolesspecifications().toString() != "" && activeDataInit.get(0).getEatNoolesspecifications().toString() != null) {
                // Eating-noodle specification codes are resolved through findSPECIFICATIONS_SP002
                // and shown without the final ';'.
                Log.i("llllllll2017522", activeDataInit.get(0).getEatNoolesspecifications().toString());
                SpecificationsName = "";
                String[] activenool = activeDataInit.get(0).getEatNoolesspecifications().toString().split(";");
                for (int i = 0; i < activenool.length; i++) {
                    Log.i("llllllll", activenool[i]);
                    SpecificationsName = SpecificationsName + DB.findSPECIFICATIONS_SP002(activenool[i]) + ";";
                }
                SpecificationsCode = "";
                SpecificationsCode = activeDataInit.get(0).getEatNoolesspecifications().toString();
                activity_product_add_activity_eat_specifications.setText(SpecificationsName.toString().substring(0, SpecificationsName.toString().length() - 1));
            }


            //推广方式
            if (!activeDataInit.get(0).getPromotionWay().toString().equals("") && activeDataInit.get(0).getPromotionWay().toString() != "" && activeDataInit.get(0).getPromotionWay().toString() != null) {
                // When PromotionWay holds several parts, only the first ';' part is used.
                // findWayOfPromotionwop001 then sets the human mode: true gives YSC with three
                // photo slots, and false gives WSC with two slots and the third hidden.
                WayOfPromotionName = "";
                WayOfPromotionCode = "";
                Log.i("aaaaa", activeDataInit.get(0).getPromotionWay().toString());
                if (activeDataInit.get(0).getPromotionWay().toString().contains(";")) {

                    WayOfPromotionName = WayOfPromotionName + DB.findWayOfPromotion_WOP002(activeDataInit.get(0).getPromotionWay().toString().split(";")[0]);
                    WayOfPromotionCode = WayOfPromotionCode + activeDataInit.get(0).getPromotionWay().toString().split(";")[0];
                    //根据推广方式判断是否领人力
                    boolean withHuman = DB.findWayOfPromotionwop001(activeDataInit.get(0).getPromotionWay().toString().split(";")[0]);
                    if (withHuman) {
                        PresenceOfHuman = 1;
                        add_cuxiaoyuan.setVisibility(View.VISIBLE);
                        Is_Human = "YSC";
                        score_page_one.setBackgroundResource(R.mipmap.yourenli1);
                        score_page_two.setBackgroundResource(R.mipmap.yourenli2);
                        score_page_three.setBackgroundResource(R.mipmap.yourenli3);
                    } else {
                        PresenceOfHuman = 0;
                        add_cuxiaoyuan.setVisibility(View.VISIBLE);
                        score_page_one.setBackgroundResource(R.mipmap.wurenli1);
                        score_page_two.setBackgroundResource(R.mipmap.wurenli2);
                        score_page_three.setVisibility(View.INVISIBLE);
                        Is_Human = "WSC";
                    }
                } else {
                    WayOfPromotionName = WayOfPromotionName + DB.findWayOfPromotion_WOP002(activeDataInit.get(0).getPromotionWay().toString());
                    WayOfPromotionCode = WayOfPromotionCode + activeDataInit.get(0).getPromotionWay().toString();
                    //根据推广方式判断是否领人力
                    boolean withHuman = DB.findWayOfPromotionwop001(activeDataInit.get(0).getPromotionWay());
                    if (withHuman) {
                        PresenceOfHuman = 1;
                        add_cuxiaoyuan.setVisibility(View.VISIBLE);
                        Is_Human = "YSC";
                        score_page_one.setBackgroundResource(R.mipmap.yourenli1);
                        score_page_two.setBackgroundResource(R.mipmap.yourenli2);
                        score_page_three.setBackgroundResource(R.mipmap.yourenli3);
                    } else {
                        PresenceOfHuman = 0;
                        add_cuxiaoyuan.setVisibility(View.VISIBLE);
                        score_page_one.setBackgroundResource(R.mipmap.wurenli1);
                        score_page_two.setBackgroundResource(R.mipmap.wurenli2);
                        score_page_three.setVisibility(View.INVISIBLE);
                        Is_Human = "WSC";
                    }
                }
                // This code keeps no trailing ';', unlike the other code strings, which matches
                // how PromoteDialog stores a single WOP001.
                activity_conventional_tasting_promotion.setText(WayOfPromotionName.toString());
            }

            //促销台类型
            if (!activeDataInit.get(0).getPromotionPlatformType().toString().equals("") && activeDataInit.get(0).getPromotionPlatformType().toString() != "" && activeDataInit.get(0).getPromotionPlatformType().toString() != null) {
                // Promotion stage types are expanded with findPromotionTableTypeBy, the same
                // lookup the gift restore below uses.
                Log.i("000000000000002017", activeDataInit.get(0).getPromotionPlatformType().toString());
                PromotionStageName = "";
                String[] promotionpft = activeDataInit.get(0).getPromotionPlatformType().toString().split(";");
                for (int i = 0; i < promotionpft.length; i++) {
                    PromotionStageName = PromotionStageName + DB.findPromotionTableTypeBy(promotionpft[i]) + ";";

                }
                PromotionStateCode = "";
                PromotionStateCode = activeDataInit.get(0).getPromotionPlatformType().toString();
                activity_promotion_platform_type.setText(PromotionStageName.toString().substring(0, PromotionStageName.toString().length() - 1));
            }

            //吃面品牌
            if (!activeDataInit.get(0).getEatNoolesName().toString().equals("") && activeDataInit.get(0).getEatNoolesName().toString() != "" && activeDataInit.get(0).getEatNoolesName().toString() != null) {
                // Eating-noodle brand codes are SERIES codes, so they resolve through
                // findSERIES_Name just as tastes do.
                SBNoodlesName = "";
                Log.i("SBNoodlesName", activeDataInit.get(0).getEatNoolesName().toString());
                String[] noolesname = activeDataInit.get(0).getEatNoolesName().toString().split(";");
                for (int i = 0; i < noolesname.length; i++) {
                    SBNoodlesName = SBNoodlesName + DB.findSERIES_Name(noolesname[i]) + ";";
                }
                SBNoodlesCode = "";
                SBNoodlesCode = SBNoodlesCode + activeDataInit.get(0).getEatNoolesName().toString();
                activity_eat_noodles_name.setText(SBNoodlesName.toString().substring(0, SBNoodlesName.toString().length() - 1));
            }


            //数据回显赠品
            if (!activeDataInit.get(0).getGiftsName().toString().equals("") && activeDataInit.get(0).getGiftsName().toString() != "" && activeDataInit.get(0).getGiftsName().toString() != null) {
                // Gift codes are expanded to names, and a length check guards the trim before the
                // text is shown.
                PromotionTableTypeName = "";
                Log.i("SBNoodlesName2017522", activeDataInit.get(0).getGiftsName().toString());
                String[] giftsname = activeDataInit.get(0).getGiftsName().toString().split(";");
                for (int i = 0; i < giftsname.length; i++) {
                    if (giftsname.length >= i) {
                        PromotionTableTypeName = PromotionTableTypeName + DB.findPromotionTableTypeBy(giftsname[i]) + ";";
                    }
                }
                PromotionTableTypeCode = "";
                PromotionTableTypeCode = PromotionTableTypeCode + activeDataInit.get(0).getGiftsName().toString();
                if (PromotionTableTypeName.toString().length() > 0) {
                    activity_name_of_gift.setText(PromotionTableTypeName.toString().substring(0, PromotionTableTypeName.toString().length() - 1));
                }
            }
            Log.i("uuuuu", activeDataInit.get(0).getQrCode().toString());
            // QrCode may be stored as '1'/'0' or 'True'/'False'. Any other value leaves the toggle
            // as the layout set it.
            if (activeDataInit.get(0).getQrCode().equals("1")) {
                activity_qr_code_drainage.setChecked(true);
            } else if (activeDataInit.get(0).getQrCode().equals("True")) {
                activity_qr_code_drainage.setChecked(true);
            } else if (activeDataInit.get(0).getQrCode().equals("False")) {
                activity_qr_code_drainage.setChecked(false);
            } else if (activeDataInit.get(0).getQrCode().equals("0")) {
                activity_qr_code_drainage.setChecked(false);
            }
            try {
                Log.i("uuuuuuuu2018", activeDataInit.get(0).getOnlyValue());
                // Side-row restore. Everything in this try stops at the first exception, so a
                // missing side row leaves the photos, specifications, special-display items and
                // fees empty.
                activeDataSides = DB.findActiveDataSideByOnle(activeDataInit.get(0).getOnlyValue());
                Log.i("20181220888", activeDataSides.get(0).getPromoters_Img().toString());
                if (activeDataSides.size() > 0) {
                    Log.i("insertPositivessss", activeDataSides.get(0).getPromoters_Img());
                    // Promoters_Img is saved as 'one;two;three;'. Each key is loaded from
                    // imagespath + key + '.jpg' and shrunk to a fifth on each side, so 3000x4000
                    // becomes 600x800. A missing file skips that slot and leaves its key empty, so
                    // KongZhi asks for that photo again.
                    String[] parstate = activeDataSides.get(0).getPromoters_Img().toString().split(";");
                    for (int p = 0; p < parstate.length; p++) {
                        Log.i("201705141717253065", parstate[p] + "wwwwww");
                        bitmap = BitmapFactory.decodeFile(imagespath + parstate[p] + ".jpg");
                        if (bitmap == null) {
                            continue;
                        }
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                        // The full-size bitmap is recycled right after scaling; only the thumbnail
                        // stays in memory.
                        bitmap.recycle();
                        bitmap = null;
                        if (p == 0) {
                            OnlyValuteOne = parstate[0];
                            score_page_one.setImageBitmap(newBitmap);
                            score_page_one.setBackgroundResource(0);
                        } else if (p == 1) {
                            OnlyValuteTwo = parstate[1];
                            score_page_two.setImageBitmap(newBitmap);
                            score_page_two.setBackgroundResource(0);
                        } else if (p == 2) {
                            OnlyValuteThree = parstate[2];
                            score_page_three.setImageBitmap(newBitmap);
                            score_page_three.setBackgroundResource(0);
                        }
                    }
                    //规格回显
                    specification_play_screen.clear();
                    // Entries saved by ListsNorms look like 'S1,3.5,1': code, price and an
                    // optional label flag. The display name is looked up again from the code.
                    String[] adonly = activeDataSides.get(0).getSpecifications().toString().split(";");
                    for (int j = 0; j < adonly.length; j++) {
                        String[] adonlyinit = adonly[j].split(",");
                        SPECIFICATIONS sp = new SPECIFICATIONS();
                        // A fresh DBHelper is made for each entry; the shared DB field is left
                        // untouched.
                        DBHelper db1 = new DBHelper(ActivityProduct_Add_Activity.this);
                        sp.setSP003(db1.findSPECIFICATIONS_SP002(adonlyinit[0]));
                        sp.setSP002(adonlyinit[0]);
                        sp.setSP005(adonlyinit[1]);
                        //包含规格标签
                        if (adonlyinit.length > 2) {
                            sp.setSP008(adonlyinit[2]);
                        }
                        specification_play_screen.add(sp);
                    }
                    activity_specificationsAdapter = new Activity_SpecificationsAdapter(ActivityProduct_Add_Activity.this, specification_play_screen);
                    activity_specifications_list.setAdapter(activity_specificationsAdapter);
                    // 设置ListView完全显示需要的高度
                    ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
                    activity_specificationsAdapter.notifyDataSetChanged();
                    //特陈回显
                    try {
                        // Entries saved by ListInitChenSB look like 'name,code,photoKey,flag'. An
                        // entry with fewer than three parts throws and ends this restore, keeping
                        // the items added so far.
                        ChenScreen.clear();
                        String[] adonlyt = activeDataSides.get(0).getEspeciallyWithChen().toString().split(";");
                        for (int l = 0; l < adonlyt.length; l++) {
                            String[] adonlyinitt = adonlyt[l].split(",");
                            PromotionTableType sp = new PromotionTableType();
                            sp.setPTT003(adonlyinitt[0]);
                            sp.setPTT002(adonlyinitt[1]);
                            sp.setPTT005(adonlyinitt[2]);
                            if (adonlyinitt.length > 3) {
                                sp.setPTT008(adonlyinitt[3]);
                            }
                            ChenScreen.add(sp);
                        }
                        // The adapter is bound with this activity as listener, so a photo tap in a
                        // row comes back through onPictureChen.
                        chenAdapter = new ChenDemoAdapter(ActivityProduct_Add_Activity.this, ChenScreen, ActivityProduct_Add_Activity.this);
                        grnreserv_list.setAdapter(chenAdapter);
                        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
                        chenAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    //费用名称
                    try {
                        // Fee name and amount have their own try, so a failure here does not
                        // prevent the fee photo below from being restored.
                        actingmatfeename.setText(activeDataSides.get(0).getActingMatFeeName().toString());
                        actingmatmoney.setText(activeDataSides.get(0).getActingMatMoney());
                    } catch (Exception e) {
                    }
                    //费用图片
                    try {
                        // OnlyValute is set even when empty, so saving again writes back the same
                        // fee-photo key.
                        OnlyValute = activeDataSides.get(0).getImg();
                        if (!activeDataSides.get(0).getImg().equals("") && activeDataSides.get(0).getImg() != null) {
                            Log.i("0000002017lc", activeDataSides.get(0).getImg());
                            // The fee photo is shown as a one-fifth thumbnail. A missing file
                            // leaves bitmappop null, and the exception that follows is swallowed.
                            bitmappop = BitmapFactory.decodeFile(imagespath + activeDataSides.get(0).getImg() + ".jpg");
                            newBitmappop = ImageTools.zoomBitmap(bitmappop, bitmappop.getWidth() / 5, bitmappop.getHeight() / 5);
                            bitmappop.recycle();
                            bitmappop = null;
                            activity_phop.setBackgroundResource(0);
                            activity_phop.setImageBitmap(newBitmappop);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    // 删除指定目录下的文件
    private static void deleteFilesByDirectory(File directory) {
        // Removes only the direct children; File.delete does not remove a non-empty subdirectory.
        // onCreate uses this on the app cache directory.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    // 生成SQL字符串字面量
    private static String quote(Object value) {
        // Turns any value into a quoted SQL literal: quote("O'Neil") gives 'O''Neil' and quote(5)
        // gives '5'. A null becomes the quoted text 'null', because String.valueOf on a null
        // object returns "null".
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // tglSound shows or hides the promoter section and sets IsToPromote. The QR toggle only
        // sets activity_qr_code_drainageIs.
        switch (buttonView.getId()) {
            case R.id.tglSound: {// 安排促销员
                if (isChecked) {
                    IsToPromote = 1;//推广员推广
                    sv_activity_product_add_activity.setVisibility(ScrollView.VISIBLE);
                } else {
                    IsToPromote = 0;//不推广员推广
                    sv_activity_product_add_activity.setVisibility(ScrollView.GONE);
                }
            }
            break;
            case R.id.activity_qr_code_drainage: {
                if (isChecked) {
                    activity_qr_code_drainageIs = "1";
                } else {
                    activity_qr_code_drainageIs = "0";
                }
            }
            break;
        }
    }

    //返回上一级页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back-key event is consumed; held-key repeats and other keys go to the
        // default handling. The store extras go back so the list screen reopens for the same
        // store, and this activity is not finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Intent intentap = new Intent(ActivityProduct_Add_Activity.this, JobCruiseShopList.class);
            Bundle bundleap = new Bundle();
            bundleap.putString("StoreID", StoreID);
            bundleap.putString("StoreName", StoreName);
            bundleap.putString("StoreAdd", StoreAdd);
            bundleap.putString("State", State);
            bundleap.putString("StoreImage", StoreImage);
            bundleap.putString("That", That);
            bundleap.putString("PositionName", PositionName);
            bundleap.putString("CruiseShop", CruiseShop);

            intentap.putExtras(bundleap);
            startActivity(intentap);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Each picker view opens its own dialog. The photo views first set ImageState or
        // TimesState so that onActivityResult knows which target to fill.
        switch (v.getId()) {


            case R.id.activity_product_add_activity_back://返回按钮事件

                Intent intentap = new Intent(ActivityProduct_Add_Activity.this, JobCruiseShopList.class);
                Bundle bundleap = new Bundle();
                bundleap.putString("StoreID", StoreID);
                bundleap.putString("StoreName", StoreName);
                bundleap.putString("StoreAdd", StoreAdd);
                bundleap.putString("State", State);
                bundleap.putString("StoreImage", StoreImage);
                bundleap.putString("That", That);
                bundleap.putString("PositionName", PositionName);
                bundleap.putString("CruiseShop", CruiseShop);

                intentap.putExtras(bundleap);
                startActivity(intentap);

                break;
            case R.id.activity_product_add_activity_brank://点击品牌

                OnClickBrand(this);
                break;
            case R.id.activity_product_add_activity_taste://点击口味

                OnClickTaste(this);
                break;
            case R.id.activity_product_add_activity_eat_specifications://吃面包含规格

                EatNoodlesSpecifications(this);
                break;
            case R.id.activity_conventional_tasting_promotion://传统品尝推广方式
                PromoteDialog();
                break;
            case R.id.activity_promotion_platform_type://促销台类型

                Click_PromotionStage(this);
                break;
            case R.id.activity_eat_noodles_name://吃面品牌

                Click_SERIES(this);
                break;
            case R.id.activity_name_of_gift://赠品名称

                Click_Gift(this);
                break;
            case R.id.activity_competing_specifications: //添加规格
                AddSpecifications(this);
                break;

            case R.id.grnreserv_list_add: //特陈
                Click_Grnreserv(this);
                break;
            case R.id.product_add_cxy:
                // Scoring needs a human mode (YSC or WSC) from the promotion way. Add_UpdateNew
                // first stores the current form without validation, so ScorePage works against a
                // stored row and receives the current ActiveId.
                if (Is_Human.equals("")) {
                    Toast.makeText(ActivityProduct_Add_Activity.this, "无人力不可评分", Toast.LENGTH_SHORT).show();
                } else {
                    Add_UpdateNew();
                    Intent intent = new Intent(ActivityProduct_Add_Activity.this, ScorePage.class);
                    Bundle bundlei = new Bundle();
                    bundlei.putString("StoreID", StoreID);
                    bundlei.putString("StoreName", StoreName);
                    bundlei.putString("StoreAdd", StoreAdd);
                    bundlei.putString("State", State);
                    bundlei.putString("StoreImage", StoreImage);
                    bundlei.putString("That", That);
                    bundlei.putString("PositionName", PositionName);
                    bundlei.putString("CruiseShop", CruiseShop);
                    bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                    bundlei.putInt("ActiveId", ActiveId);
                    intent.putExtras(bundlei);
                    startActivity(intent);
                }
                break;
            case R.id.score_page_one:

                // ImageState 1 to 3 selects the promoter photo slot that the next camera result
                // fills.
                ImageState = 1;
                showPicturePicker(ActivityProduct_Add_Activity.this);//拍照

                break;

            case R.id.score_page_two:
                ImageState = 2;
                showPicturePicker(ActivityProduct_Add_Activity.this);//拍照
                break;

            case R.id.score_page_three:
                ImageState = 3;
                showPicturePicker(ActivityProduct_Add_Activity.this);//拍照
                break;
            case R.id.activity_phop://相机照片
                // TimesState 1 sends the next camera result to the fee photo.
                TimesState = 1;
                showPicturePicker(ActivityProduct_Add_Activity.this);//拍照
                break;

            case R.id.addactivityproduct://确定


                // Add_Update runs KongZhi and writes only when IsKong is 1. Otherwise the message
                // of the last failed check is shown and the user stays on this screen.
                Add_Update();
                if (IsKong == 1) {
                    Intent intent1 = new Intent(ActivityProduct_Add_Activity.this, ActivityProduct_Home.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("StoreID", StoreID);
                    bundle.putString("StoreName", StoreName);
                    bundle.putString("StoreAdd", StoreAdd);
                    bundle.putString("State", State);
                    bundle.putString("StoreImage", StoreImage);
                    bundle.putString("That", That);
                    bundle.putString("PositionName", PositionName);
                    bundle.putString("CruiseShop", CruiseShop);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    Toast.makeText(ActivityProduct_Add_Activity.this, "成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityProduct_Add_Activity.this, KongName, Toast.LENGTH_LONG).show();
                }


                break;

        }
    }

    /**
     * Checks the required fields in a fixed order, and each failure overwrites KongName, so the
     * message shown belongs to the last failing check. For example, an empty INCP together with an
     * empty brand gives the brand message. ListsNorms and ListInitChenSB must run first because
     * ChenSB and ListsNormsSB start as null, and DB must already be set.
     */
    public void KongZhi() {
        IsKong = 1;
        KongName = "";
        //INCP


        if (activity_product_add_activity_nicp.getText().toString().equals("")) {
            Log.i("20170507i1", activity_product_add_activity_nicp.getText().toString());
            IsKong = 0;
            KongName = "INCP不能为空";
        }
        //特陈验证照片

        if (!ChenSB.equals("")) {
            // Every 'name,code,photo,flag' entry needs a photo key. 'A,C1,,1' splits into four
            // parts with an empty third part, so it fails.
            String[] chensb = ChenSB.split(";");
            for (int c = 0; c < chensb.length; c++) {
                if (chensb[c].split(",")[2].equals("")) {
                    IsKong = 0;
                    KongName = "特陈配合照片不能为空";
                }
            }
        }

        Log.i("ListsNormsSB123", ListsNormsSB + "1234");
        // An empty specification list fails. Otherwise each 'code,price,flag' entry needs a price,
        // so 'S1,,1' fails.
        if (ListsNormsSB.equals("")) {
            IsKong = 0;
            KongName = "规格不能为空";
        }
        if (!ListsNormsSB.equals("") && ListsNormsSB.length() > 0) {
            String[] chensbb = ListsNormsSB.split(";");
            for (int c1 = 0; c1 < chensbb.length; c1++) {

                String[] chenc12 = chensbb[c1].split(",");
                if (chenc12[1].equals("")) {
                    IsKong = 0;
                    KongName = "请填写规格售价";
                }
            }
        }
        //促销台类型
        if (PromotionStateCode.equals("")) {
            IsKong = 0;
            KongName = "促销台类型不能为空";
        }

        if (WayOfPromotionCode.equals("")) {
            IsKong = 0;
            KongName = "推广方式不能为空";
        }


        //口味
        if (TasteCode.equals("")) {
            IsKong = 0;
            KongName = "口味不能为空";
        }
        //品牌
        if (BrandCode.equals("")) {
            IsKong = 0;
            KongName = "品牌不能为空";
        }
        Log.i("PresenceOfHuman2018", "23ewrwer,,,," + PresenceOfHuman);
        // Human mode 1 requires all three promoter photos, and mode 0 requires the first two.
        if (PresenceOfHuman == 1) {
            if (OnlyValuteOne.equals("") || OnlyValuteTwo.equals("") || OnlyValuteThree.equals("")) {
                IsKong = 0;
                KongName = "促销员照片不能为空";
            }
        }
        if (PresenceOfHuman == 0) {
            if (OnlyValuteOne.equals("") || OnlyValuteTwo.equals("")) {
                IsKong = 0;
                KongName = "促销员照片不能为空";
            }
        }
        // Rating check for a stored record only. When promoters exist for this store and visit and
        // the mode is YSC or WSC, a PositiveRatingActivities row for this visit and mode must
        // exist.
        activeDataInit1 = DB.findActiveData_ID(ActiveId + "");
        if (activeDataInit1.size() > 0) {
            Log.i("0000002019010124", activeDataInit1.get(0).getOnlyValue() + ",,,,," + Is_Human);
            ArrayList<PositiveRatingActivities> prstate1 = DB.findPositiveRatingActivitiesByOnlyValue1new(spShop.getString("CruiseShop", null), Is_Human);
            activeData_promoterses1 = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));
            Log.i("00000000020170621", activeData_promoterses1.size() + ",,,,,");
            //促销员评分
            if (Is_Human == "YSC" || Is_Human == "WSC") {
                if (activeData_promoterses1.size() > 0) {
                    Log.i("000000201901010124", "prstate1.get(0).getPositiveRatingValues().toString()");
                    if (prstate1.size() <= 0) {
                        IsKong = 0;
                        KongName = "促销员评分不能为空!";
                    }
                }
            }
        }
        Log.i("IsKong2017", IsKong + WayOfPromotionCode);
    }

    //最终提交
    public void Add_Update() {
        // Final save. It writes ActiveData, one ActiveDataSide row and the promoter rows, choosing
        // insert or update from ActiveId and the stored Is_upload. In every branch the statements
        // are built only after KongZhi passes.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);

        //活动人员
        activeData_promotersesdemo.clear();
        // PersonID lists every promoter of this store and visit; for example, ids 11 and 12 give
        // '11;12;'.
        activeData_promotersesdemo = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));
        String PersonIDSb = "";
        for (int ipd = 0; ipd < activeData_promotersesdemo.size(); ipd++) {
            PersonIDSb = PersonIDSb + activeData_promotersesdemo.get(ipd).getAP002() + ";";
        }

        if (ActiveId > 0) {
            // The row is read once before any write. Both Is_upload checks below therefore see the
            // stored value, and at most one branch runs, even though the first branch sets
            // Is_upload to '1'.
            activeDataAdd = DB.findActiveData_ID(ActiveId + "");
            if (activeDataAdd.get(0).getIs_upload().toString().equals("0")) {
                DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
                //生成独立的订单id
                int x = new Random().nextInt(9000) + 1000;
                String OnlyValue = spShop.getString("CruiseShop", null).toString() + x;
                GlobalData application = (GlobalData) getApplication();
                if (SBNoodlesCode.equals("")) {
                    Log.i("SBNoodlesCode", "SBNoodlesCode");
                }
                // 编辑ActiveData
                ListsNorms();
                //获取特陈的值
                ListInitChenSB();
                //检测必填项是否为空
                KongZhi();
                if (IsKong == 1) {
                    // For a stored row whose Is_upload is '0', the form fields are written
                    // together with the user, store, visit, a new OnlyValue and Is_upload '1'.
                    String updateActiveData = "update ActiveData set QrCode=" + quote(activity_qr_code_drainageIs) + ",ISzx=" + quote(IsToPromote) + ",  Brand=" + quote(BrandCode) + ",Taste=" + quote(TasteCode) + ",EatNoolesspecifications=" + quote(SpecificationsCode) + ",PromotionWay=" + quote(WayOfPromotionCode) + ",PromotionPlatformType=" + quote(PromotionStateCode) + ",EatNoolesName=" + quote(SBNoodlesCode) + ",GiftsName=" + quote(PromotionTableTypeCode) + ",UserName=" + quote(sp.getString("uname", null)) + ",StroId=" + quote(StoreID) + ",CruiseShop=" + quote(spShop.getString("CruiseShop", null)) + ",OnlyValue=" + quote(OnlyValue) + ",Is_upload='1',Is_Human=" + quote(Is_Human) + ",PersonID=" + quote(PersonIDSb.toString()) + ",INCP=" + quote(activity_product_add_activity_nicp.getText().toString()) + " where _id=" + quote(ActiveId);
                    Log.i("updateActiveData", updateActiveData);
                    DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData);
                    // Promoter photo keys are joined as 'one;two;three;', the format that the
                    // edit-mode restore splits.
                    String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
                    Log.i("imagessssssss", Imgs);
                    String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB) + "," + quote(ListsNormsSB) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + "," + quote(Imgs) + ")";
                    Log.i("updateActiveDatalccc", insertActiveDataSide);
                    DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
                    // Names and sex typed in the promoter list are written back after the record
                    // rows.
                    updateActiveData_Promoters();
                }
            }

            // An already saved record keeps its OnlyValue. Its old side row is deleted and a new
            // one inserted under the same key, so the side table holds one row per record.
            if (activeDataAdd.get(0).getIs_upload().toString().equals("1")) {
                ListsNorms();
                //获取特陈的值
                ListInitChenSB();
                KongZhi();
                //检测必填项是否为空
                if (IsKong == 1) {
                    String updateActiveData = "update ActiveData set QrCode=" + quote(activity_qr_code_drainageIs) + ",ISzx=" + quote(IsToPromote) + ",  Brand=" + quote(BrandCode.toString()) + ",Taste=" + quote(TasteCode) + ",EatNoolesspecifications=" + quote(SpecificationsCode) + ",PromotionWay=" + quote(WayOfPromotionCode) + ",PromotionPlatformType=" + quote(PromotionStateCode) + ",EatNoolesName=" + quote(SBNoodlesCode) + ",GiftsName=" + quote(PromotionTableTypeCode) + ",Is_upload='1',Is_Human=" + quote(Is_Human) + ",PersonID=" + quote(PersonIDSb.toString()) + ",INCP=" + quote(activity_product_add_activity_nicp.getText().toString()) + "  where _id=" + quote(ActiveId);
                    Log.i("updateActiveData", updateActiveData);
                    DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData);
                    String deletead = "delete from ActiveDataSide where OnlyValue=" + quote(activeDataAdd.get(0).getOnlyValue());
                    DB = new DBHelper(ActivityProduct_Add_Activity.this, deletead);
                    String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
                    Log.i("imagessssssss", Imgs);
                    String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB) + "," + quote(ListsNormsSB) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(activeDataAdd.get(0).getOnlyValue()) + "," + quote(Imgs) + ")";
                    Log.i("updateActiveDatalccc", insertActiveDataSide);
                    DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
                    updateActiveData_Promoters();
                }
            }
        } else {
            // New record: nothing is stored yet, so ActiveData is inserted with a freshly
            // generated OnlyValue.
            DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
            //生成独立的订单id
            int x = new Random().nextInt(9000) + 1000;
            String OnlyValue = spShop.getString("CruiseShop", null) + x;
            GlobalData application = (GlobalData) getApplication();
            ListsNorms();
            //获取特陈的值
            ListInitChenSB();

            //检测必填项是否为空
            KongZhi();
            if (IsKong == 1) {
                String updateActiveData = "insert into ActiveData(QrCode,ISzx,Brand,Taste,EatNoolesspecifications,PromotionWay,PromotionPlatformType,EatNoolesName,GiftsName,UserName,StroId,CruiseShop,OnlyValue,Is_upload,Is_Human,PersonID,INCP) values(" + quote(activity_qr_code_drainageIs) + "," + quote(IsToPromote) + "," + quote(BrandCode) + "," + quote(TasteCode) + "," + quote(SpecificationsCode) + "," + quote(WayOfPromotionCode) + "," + quote(PromotionStateCode) + "," + quote(SBNoodlesCode) + "," + quote(PromotionTableTypeCode) + "," + quote(sp.getString("uname", null)) + "," + quote(StoreID) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + ",'1'," + quote(Is_Human) + "," + quote(PersonIDSb) + "," + quote(activity_product_add_activity_nicp.getText().toString()) + ")";
                Log.i("updateActiveData", updateActiveData);
                DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData);
                String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
                Log.i("imagessssssss", Imgs);
                String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB) + "," + quote(ListsNormsSB) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + "," + quote(Imgs) + ")";
                Log.i("updateActiveDatalccc", insertActiveDataSide);
                DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
                updateActiveData_Promoters();
                // ActiveId is taken from DB.findActiveDataTalbe(), so later saves on this screen
                // go through the ActiveId > 0 branches.
                ActiveId = DB.findActiveDataTalbe();
            }
        }
    }

    //最终提交
    public void Add_UpdateNew() {
        // Draft save used before ScorePage opens. It does the same writes as Add_Update but skips
        // KongZhi, so an incomplete form is stored as well.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);

        //活动人员
        activeData_promotersesdemo.clear();
        activeData_promotersesdemo = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));
        StringBuffer PersonIDSb = new StringBuffer();
        for (int ipd = 0; ipd < activeData_promotersesdemo.size(); ipd++) {
            PersonIDSb.append(activeData_promotersesdemo.get(ipd).getAP002() + ";");
        }

        if (ActiveId > 0) {
            activeDataAdd = DB.findActiveData_ID(ActiveId + "");
            StringBuffer updateActiveData = new StringBuffer();
            // Unlike the Is_upload '0' branch of Add_Update, this one also deletes side rows under
            // the old OnlyValue before inserting under the new one.
            if (activeDataAdd.get(0).getIs_upload().toString().equals("0")) {
                DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
                Log.i("updateActiveData", spShop.getString("CruiseShop", null));
                //生成独立的订单id
                int x = new Random().nextInt(9000) + 1000;
                String OnlyValue = spShop.getString("CruiseShop", null) + x;
                GlobalData application = (GlobalData) getApplication();
                if (SBNoodlesCode.toString().equals("")) {
                    Log.i("SBNoodlesCode", "SBNoodlesCode");
                }
                // 编辑ActiveData
                ListsNorms();
                ListInitChenSB();
                updateActiveData.append("update ActiveData set QrCode=" + quote(activity_qr_code_drainageIs) + ",ISzx=" + quote(IsToPromote) + ",  Brand=" + quote(BrandCode.toString()) + ",Taste=" + quote(TasteCode.toString()) + ",EatNoolesspecifications=" + quote(SpecificationsCode.toString()) + ",PromotionWay=" + quote(WayOfPromotionCode.toString()) + ",PromotionPlatformType=" + quote(PromotionStateCode.toString()) + ",EatNoolesName=" + quote(SBNoodlesCode.toString()) + ",GiftsName=" + quote(PromotionTableTypeCode.toString()) + ",UserName=" + quote(sp.getString("uname", null)) + ",StroId=" + quote(StoreID) + ",CruiseShop=" + quote(spShop.getString("CruiseShop", null)) + ",OnlyValue=" + quote(OnlyValue) + ",Is_upload='1',Is_Human=" + quote(Is_Human) + ",PersonID=" + quote(PersonIDSb.toString()) + ",INCP=" + quote(activity_product_add_activity_nicp.getText().toString()) + "  where _id=" + quote(ActiveId));
                Log.i("updateActiveData", updateActiveData.toString());
                DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData.toString());
                String deletead = "delete from ActiveDataSide where OnlyValue=" + quote(activeDataAdd.get(0).getOnlyValue());
                DB = new DBHelper(ActivityProduct_Add_Activity.this, deletead);
                String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
                String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB.toString()) + "," + quote(ListsNormsSB.toString()) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + "," + quote(Imgs) + ")";
                Log.i("updateActiveDatalccc", insertActiveDataSide);
                DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
                updateActiveData_Promoters();
            }

            if (activeDataAdd.get(0).getIs_upload().toString().equals("1")) {
                ListsNorms();
                //获取特陈的值
                ListInitChenSB();

                String updateActiveData1 = "update ActiveData set QrCode=" + quote(activity_qr_code_drainageIs) + ",ISzx=" + quote(IsToPromote) + ",  Brand=" + quote(BrandCode.toString()) + ",Taste=" + quote(TasteCode.toString()) + ",EatNoolesspecifications=" + quote(SpecificationsCode.toString()) + ",PromotionWay=" + quote(WayOfPromotionCode.toString()) + ",PromotionPlatformType=" + quote(PromotionStateCode) + ",EatNoolesName=" + quote(SBNoodlesCode.toString()) + ",GiftsName=" + quote(PromotionTableTypeCode) + ",Is_upload='1',Is_Human=" + quote(Is_Human) + ",PersonID=" + quote(PersonIDSb.toString()) + ",CruiseShop=" + quote(spShop.getString("CruiseShop", null)) + ",INCP=" + quote(activity_product_add_activity_nicp.getText().toString()) + "  where _id=" + quote(ActiveId);
                Log.i("updateActiveData", updateActiveData1);
                DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData1);
                String deletead = "delete from ActiveDataSide where OnlyValue=" + quote(activeDataAdd.get(0).getOnlyValue());
                DB = new DBHelper(ActivityProduct_Add_Activity.this, deletead);
                DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
                String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
                Log.i("imagessssssss", Imgs);
                String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB) + "," + quote(ListsNormsSB) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(activeDataAdd.get(0).getOnlyValue()) + "," + quote(Imgs) + ")";
                Log.i("updateActiveDatalccc", insertActiveDataSide);
                Log.i("updateActiveDatalccc", insertActiveDataSide);
                DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
                updateActiveData_Promoters();
            }
        } else {
            // New draft: OnlyValue starts with the CruiseShop of the first open ShopVisit
            // (Is_upload '0') for this store and user. If there is no such visit, get(0) throws.
            ArrayList<ShopVisit> shopVisits = DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
            //生成独立的订单id
            int x = new Random().nextInt(9000) + 1000;
            String OnlyValue = shopVisits.get(0).getCruiseShop() + x;
            GlobalData application = (GlobalData) getApplication();
            ListsNorms();
            //获取特陈的值
            ListInitChenSB();

            String updateActiveData = "insert into ActiveData(QrCode,ISzx,Brand,Taste,EatNoolesspecifications,PromotionWay,PromotionPlatformType,EatNoolesName,GiftsName,UserName,StroId,CruiseShop,OnlyValue,Is_upload,Is_Human,PersonID,INCP) values(" + quote(activity_qr_code_drainageIs) + "," + quote(IsToPromote) + "," + quote(BrandCode) + "," + quote(TasteCode) + "," + quote(SpecificationsCode) + "," + quote(WayOfPromotionCode) + "," + quote(PromotionStateCode) + "," + quote(SBNoodlesCode) + "," + quote(PromotionTableTypeCode) + "," + quote(sp.getString("uname", null)) + "," + quote(StoreID) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + ",'1'," + quote(Is_Human) + "," + quote(PersonIDSb) + "," + quote(activity_product_add_activity_nicp.getText().toString()) + ")";
            Log.i("updateActiveData", updateActiveData);
            DB = new DBHelper(ActivityProduct_Add_Activity.this, updateActiveData);
            String Imgs = OnlyValuteOne + ";" + OnlyValuteTwo + ";" + OnlyValuteThree + ";";
            Log.i("imagessssssss", Imgs);
            String insertActiveDataSide = "insert into ActiveDataSide(Img,ActingMatFeeName,ActingMatMoney,EspeciallyWithChen,Specifications,CruiseShop,OnlyValue,Promoters_Img) values(" + quote(OnlyValute) + "," + quote(actingmatfeename.getText().toString()) + "," + quote(actingmatmoney.getText().toString()) + "," + quote(ChenSB) + "," + quote(ListsNormsSB) + "," + quote(spShop.getString("CruiseShop", null)) + "," + quote(OnlyValue) + "," + quote(Imgs) + ")";
            Log.i("updateActiveDatalccc", insertActiveDataSide);
            Log.i("updateActiveDatal", insertActiveDataSide);
            DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveDataSide);
            updateActiveData_Promoters();
            // As in Add_Update, the new ActiveId makes later saves and the ScorePage extras refer
            // to the stored row.
            ActiveId = DB.findActiveDataTalbe();

        }
    }


    /**
     * Special-display picker over PromotionTableType kind '3'. On confirm, the selection is
     * rebuilt from the checked rows, using each child's index as its index in ChenInit, and then
     * shown through ListsChen. New items carry no photo key until one is taken.
     */
    public void Click_Grnreserv(Context context) {
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        ChenInit = DB.findAllPromotionTableType("3");
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_tjtc, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any row is checked, the previous selection is dropped; if none is checked,
                // ChenScreen keeps its old items and only the list is redrawn.
                for (int i1 = 0; i1 < listview.getChildCount(); i1++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i1);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                        ChenName = "";
                        ChenCode = "";
                        ChenScreen.clear();
                    }
                }

                for (int i = 0; i < listview.getChildCount(); i++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                        PromotionTableType ss = new PromotionTableType();
                        ss.setPTT002(ChenInit.get(i).getPTT002());
                        ss.setPTT003(ChenInit.get(i).getPTT003());
                        Log.i("SP003", ChenInit.get(i).getPTT003());
                        ChenName = ChenName + ChenInit.get(i).getPTT003() + ";";
                        ChenCode = ChenCode + ChenInit.get(i).getPTT002() + ";";
                        ChenScreen.add(ss);
                    }
                }
                ListsChen();

                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListViewAuto.fixListViewHeight(listview, 0);
        listview.setAdapter(new Add_Manufactures_TYPe_NewAdapter(ActivityProduct_Add_Activity.this, ChenInit));
        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        // The dialog is sized to the whole display (factor 1.0), as are the other picker dialogs.
        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Fills TasteInit with every SERIES row whose SS006 matches one of the chosen brand codes;
     * with no brand chosen, the list stays empty. Both the taste picker and the eating-noodle
     * picker use it.
     */
    private void initTaste() {
        TasteInit.clear();
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        // 查找符合条件的所有SS006=’AAA’的数据
        Log.i("BrandName", BrandName + "," + BrandCode);
        if (!BrandCode.equals("") && BrandCode != "" && BrandCode != null) {
            String[] arraySS006 = BrandCode.split(";");
            for (int j = 0; j < arraySS006.length; j++) {
                ArrayList<SERIES> series = DB.findSERIESbySS006(arraySS006[j]);
                for (int i = 0; i < series.size(); i++) {
                    SERIES mPerson = new SERIES();
                    mPerson.setSS002(series.get(i).getSS002());
                    mPerson.setSS003(series.get(i).getSS003());
                    mPerson.setSS004(series.get(i).getSS004());
                    mPerson.setSS005(series.get(i).getSS005());
                    mPerson.setSS006(series.get(i).getSS006());
                    TasteInit.add(mPerson);
                }
            }
        }
    }

    //品牌单选回调方法
    @Override
    public void onCheckedBrand(String mm002, String mm003) {
    }

    //品牌选择回调，点击确定按钮时带回品牌数据
    @Override
    public void onCheckedTaste(ArrayList<SERIESMAINTENANCE> seres) {
        // Receives the brand list's selection, despite the method name, and copies code SM002 and
        // name SM003 into checkedBrands, which the brand dialog's confirm button reads.
        checkedBrands.clear();
        //品牌代码
        for (int j = 0; j < seres.size(); j++) {
            SERIESMAINTENANCE si = new SERIESMAINTENANCE();
            si.setSM002(seres.get(j).getSM002());
            si.setSM003(seres.get(j).getSM003());
            checkedBrands.add(si);
        }

    }


    private void initTasteNew() {
        // Builds sampleSurfaceNameArrayList from findSampleSurfaceName for each chosen brand code,
        // using the same per-brand loop as initTaste.
        sampleSurfaceNameArrayList.clear();
        DB = new DBHelper(ActivityProduct_Add_Activity.this);

        // 查找符合条件的所有SS006=’AAA’的数据
        Log.i("BrandName2017", BrandName + "," + BrandCode);
        if (!BrandCode.equals("") && BrandCode != "" && BrandCode != null) {
            String[] arraySS006 = BrandCode.split(";");
            for (int j = 0; j < arraySS006.length; j++) {
                ArrayList<SampleSurfaceName> series = DB.findSampleSurfaceName(arraySS006[j]);
                for (int i = 0; i < series.size(); i++) {
                    SampleSurfaceName mPerson = new SampleSurfaceName();
                    mPerson.setSSN001(series.get(i).getSSN001());
                    mPerson.setSSN002(series.get(i).getSSN002());
                    Log.i("BrandName2017", series.get(i).getSSN002());
                    sampleSurfaceNameArrayList.add(mPerson);
                }
            }
        }
    }

    //调用品牌的界面
    public void OnClickBrand(Context context) {
        // Brand picker over SERIESMAINTENANCE rows with SM008 'N'. Picks arrive through
        // onCheckedTaste, and confirming writes BrandName and BrandCode.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        BrandInit = DB.BackSERIESMAINTENANCEBySM008("N");
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_brand_screen, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final EditText clientHeight = (EditText) view.findViewById(R.id.address);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        clientHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Search keeps the brands whose name contains the typed text, and an empty text
                // matches all of them. The list is rebound to the filtered copy, with the adapter
                // rebuilt and the dialog re-shown once per brand examined.
                BrandScreen.clear();
                for (int i = 0; i < BrandInit.size(); i++) {
                    Log.i("000000", BrandInit.get(i).getSM003().toString() + "," + s.toString());
                    if (BrandInit.get(i).getSM003().toString().indexOf(s.toString()) != -1) {
                        SERIESMAINTENANCE product = new SERIESMAINTENANCE();
                        product.setSM002(BrandInit.get(i).getSM002());
                        product.setSM003(BrandInit.get(i).getSM003());
                        BrandScreen.add(product);
                    }
                    listview.setAdapter(new Add_Manufactures_Brand_NewAdapter(ActivityProduct_Add_Activity.this, BrandScreen, ActivityProduct_Add_Activity.this));
                    dialog.setContentView(view);
                    dialog.show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old codes are kept so a change of the first brand can be detected after the
                // rebuild.
                String BreandInit = BrandCode;
                // With nothing picked, the current brand stays. Otherwise it is replaced; two
                // picks, for example, give codes 'B1;B2;'.
                if (checkedBrands.size() > 0) {
                    BrandName = "";
                    BrandCode = "";
                }
                for (int i = 0; i < checkedBrands.size(); i++) {
                    BrandName = BrandName + checkedBrands.get(i).getSM003() + ";";
                    BrandCode = BrandCode + checkedBrands.get(i).getSM002() + ";";
                }
                if (BrandName.length() > 0) {
                    activity_product_add_activity_brank.setText(BrandName.substring(0, BrandName.length() - 1));
                } else {
                    activity_product_add_activity_brank.setText(BrandName);
                }
                try {
                    // Taste, eating-noodle name and gifts all depend on the brand, so they are
                    // cleared when the first brand code changes. For example, going from 'B1;B2;'
                    // to 'B3;' compares B1 with B3. A change only in later brands keeps them.
                    if (!BreandInit.split(";")[0].toString().equals(BrandCode.split(";")[0])) {
                        TasteCode = "";
                        TasteName = "";
                        activity_product_add_activity_taste.setText(TasteName);
                        SBNoodlesName = "";
                        SBNoodlesCode = "";
                        activity_eat_noodles_name.setText(SBNoodlesName);
                        PromotionTableTypeName = "";
                        PromotionTableTypeCode = "";
                        activity_name_of_gift.setText(PromotionTableTypeName);
                    }
                } catch (Exception e) {
                }

                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // The list opens showing every brand; search replaces it with filtered copies.
        ListViewAuto.fixListViewHeight(listview, 0);
        Add_Manufactures_Brand_NewAdapter add_b_n = new Add_Manufactures_Brand_NewAdapter(ActivityProduct_Add_Activity.this, BrandInit, this);
        listview.setAdapter(add_b_n);
        add_b_n.notifyDataSetChanged();
        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    //根据品牌筛选出口味数据 口味数据点击数据为全部
    public void OnClickTaste(Context context) {

        // Taste picker. Candidates come from initTaste, so a brand must be chosen first or the
        // list is empty. ser2017 is cleared so that only picks made in this dialog count.
        initTaste();
        ser2017.clear();
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        final EditText clientHeight = (EditText) view.findViewById(R.id.address);
        clientHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same contains-filter as the brand search, applied to the names in TasteInit.
                TasteScreen.clear();
                for (int i = 0; i < TasteInit.size(); i++) {
                    Log.i("000000", TasteInit.get(i).getSS003().toString() + "," + s.toString());
                    if (TasteInit.get(i).getSS003().toString().indexOf(s.toString()) != -1) {
                        SERIES product = new SERIES();
                        product.setSS002(TasteInit.get(i).getSS002());
                        product.setSS003(TasteInit.get(i).getSS003());
                        TasteScreen.add(product);
                    }
                    listview.setAdapter(new Add_Manufactures_Taste_NewAdapter(ActivityProduct_Add_Activity.this, TasteScreen, ActivityProduct_Add_Activity.this));
                    dialog.setContentView(view);
                    dialog.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without picks keeps the previous taste; otherwise names and codes are
                // rebuilt from ser2017.
                if (ser2017.size() > 0) {
                    TasteName = "";
                    TasteCode = "";
                }
                for (int s = 0; s < ser2017.size(); s++) {
                    TasteName = TasteName + ser2017.get(s).getSS003() + ";";
                    TasteCode = TasteCode + ser2017.get(s).getSS002() + ";";
                }
                if (TasteName.length() > 0) {
                    activity_product_add_activity_taste.setText(TasteName.substring(0, TasteName.length() - 1));
                } else {
                    activity_product_add_activity_taste.setText(TasteName);
                }

                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(listview, 0);

        listview.setAdapter(new Add_Manufactures_Taste_NewAdapter(ActivityProduct_Add_Activity.this, TasteInit, this));

        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCheckedTasteNew(ArrayList<SERIES> seres) {
        // Callback for taste-style lists. It copies code SS002 and name SS003 into ser2017, which
        // both the taste and the eating-noodle confirm buttons read.
        ser2017.clear();
        for (int s = 0; s < seres.size(); s++) {
            SERIES si = new SERIES();
            si.setSS002(seres.get(s).getSS002());
            si.setSS003(seres.get(s).getSS003());
            ser2017.add(si);
        }
    }

    //获取吃面品牌
    public void Click_SERIES(Context context) {
        // Eating-noodle brand picker. It uses the same SERIES candidates and callback as the taste
        // picker, but the result goes into SBNoodlesName and SBNoodlesCode.
        initTaste();
        ser2017.clear();
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_scmmc, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        final EditText clientHeight = (EditText) view.findViewById(R.id.address);

        clientHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TasteScreen.clear();
                for (int i = 0; i < TasteInit.size(); i++) {
                    Log.i("000000", TasteInit.get(i).getSS003().toString() + "," + s.toString());
                    if (TasteInit.get(i).getSS003().toString().indexOf(s.toString()) != -1) {
                        SERIES product = new SERIES();
                        product.setSS002(TasteInit.get(i).getSS002());
                        product.setSS003(TasteInit.get(i).getSS003());
                        TasteScreen.add(product);
                    }
                    listview.setAdapter(new Add_Manufactures_Taste_NewAdapter(ActivityProduct_Add_Activity.this, TasteScreen, ActivityProduct_Add_Activity.this));
                    dialog.setContentView(view);
                    dialog.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the previous value when nothing was picked in this dialog.
                if (ser2017.size() > 0) {
                    SBNoodlesName = "";
                    SBNoodlesCode = "";
                }
                for (int s = 0; s < ser2017.size(); s++) {
                    SBNoodlesName = SBNoodlesName + ser2017.get(s).getSS003() + ";";
                    SBNoodlesCode = SBNoodlesCode + ser2017.get(s).getSS002() + ";";
                }
                if (SBNoodlesName.length() > 0) {
                    activity_eat_noodles_name.setText(SBNoodlesName.substring(0, SBNoodlesName.length() - 1));
                } else {
                    activity_eat_noodles_name.setText(SBNoodlesName);
                }
                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(listview, 0);

        listview.setAdapter(new Add_Manufactures_Taste_NewAdapter(ActivityProduct_Add_Activity.this, TasteInit, this));

        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void EatNoodlesSpecifications(Context context) {
        // Eating-noodle specification picker over the full catalog. The choice is read from the
        // checked rows by child index, not from an adapter callback.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        specificationsInitOne = DB.findSPECIFICATIONS();

        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_scm, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any checked row clears the previous value before the rebuild; with none checked,
                // the old value stays.
                for (int i1 = 0; i1 < listview.getChildCount(); i1++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i1);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                        SpecificationsName = "";
                        SpecificationsCode = "";
                    }
                }
                for (int i = 0; i < listview.getChildCount(); i++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                        SpecificationsName = SpecificationsName + specificationsInitOne.get(i).getSP003() + ";";
                        SpecificationsCode = SpecificationsCode + specificationsInitOne.get(i).getSP002() + ";";

                    }
                }

                if (SpecificationsName.length() > 0) {
                    activity_product_add_activity_eat_specifications.setText(SpecificationsName.substring(0, SpecificationsName.length() - 1));
                } else {
                    activity_product_add_activity_eat_specifications.setText(SpecificationsName);
                }

                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(listview, 0);

        listview.setAdapter(new Add_Manufactures_SPECIFICATIONS_NewAdapter(this, specificationsInitOne));

        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void Click_PromotionStage(Context context) {
        // Stage type picker over PromotionTableType kind '1'. Picks arrive through
        // onCheckedPromotionTableType into seriesArrayList2017, which is cleared here so gift
        // picks do not carry over.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        PromotionStageInit = DB.findAllPromotionTableType("1");
        seriesArrayList2017.clear();
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_cxt, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pick keeps the old stage types.
                if (seriesArrayList2017.size() > 0) {
                    PromotionStageName = "";
                    PromotionStateCode = "";
                }
                for (int i = 0; i < seriesArrayList2017.size(); i++) {
                    PromotionStageName = PromotionStageName + seriesArrayList2017.get(i).getPTT003() + ";";
                    PromotionStateCode = PromotionStateCode + seriesArrayList2017.get(i).getPTT002() + ";";
                }
                if (PromotionStageName.length() > 0) {
                    activity_promotion_platform_type.setText(PromotionStageName.substring(0, PromotionStageName.length() - 1));
                } else {
                    activity_promotion_platform_type.setText(PromotionStageName);
                }

                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(listview, 0);
        listview.setAdapter(new Add_Manufactures_PromotionTableTypeNewAdapter(ActivityProduct_Add_Activity.this, PromotionStageInit, this));

        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    // 促销台赠品
    public void Click_Gift(Context context) {
        // Gift picker. It gathers kind '2' items for each chosen brand and the KSF022 preference
        // value, and drops repeats. When nothing is found, a notice dialog is shown instead of the
        // list.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        promotionTableTypeInit.clear();
        seriesArrayList2017.clear();
        Log.i("BrandName", BrandName + "," + BrandCode);
        if (!BrandCode.equals("") && BrandCode != "" && BrandCode != null) {
            String[] arraySS006 = BrandCode.split(";");
            String pttstr = "";
            for (int j = 0; j < arraySS006.length; j++) {
                ArrayList<PromotionTableType> series = DB.findAllPromotionTableTypeNEW("2", arraySS006[j], spKSF022.getString("KSF022", null));
                for (int i = 0; i < series.size(); i++) {
                    PromotionTableType mPerson = new PromotionTableType();
                    mPerson.setPTT002(series.get(i).getPTT002());
                    mPerson.setPTT003(series.get(i).getPTT003());
                    mPerson.setPTT004(series.get(i).getPTT004());
                    mPerson.setPTT012(series.get(i).getPTT012());
                    // Repeats are detected by the key PTT012 + PTT002 + ','. For example, 'X' and
                    // 'G1' give 'XG1,', so a gift that a second brand returns again is added only
                    // once.
                    String ptt012002 = series.get(i).getPTT012() + series.get(i).getPTT002() + ",";
                    if (!pttstr.contains(ptt012002)) {
                        pttstr = pttstr + ptt012002;
                        promotionTableTypeInit.add(mPerson);
                    }
                }
            }
        }
        // With no brand chosen, the list stays empty and this notice is also shown.
        if (promotionTableTypeInit.size() == 0) {
            InitGift(ActivityProduct_Add_Activity.this);
        } else {
            Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
            View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_zpmc, null);
            final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
            final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
            final ImageView back = (ImageView) view.findViewById(R.id.back);
            final EditText clientHeight = (EditText) view.findViewById(R.id.address);

            clientHeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Search filters the gift list by name, in the same way as the brand search.
                    promotionTableTypeGifts.clear();
                    for (int i = 0; i < promotionTableTypeInit.size(); i++) {
                        Log.i("000000", promotionTableTypeInit.get(i).getPTT003().toString() + "," + s.toString());
                        if (promotionTableTypeInit.get(i).getPTT003().toString().indexOf(s.toString()) != -1) {
                            PromotionTableType product = new PromotionTableType();
                            product.setPTT002(promotionTableTypeInit.get(i).getPTT002());
                            product.setPTT003(promotionTableTypeInit.get(i).getPTT003());
                            product.setPTT004(promotionTableTypeInit.get(i).getPTT004());
                            product.setPTT012(promotionTableTypeInit.get(i).getPTT012());
                            promotionTableTypeGifts.add(product);
                        }
                        listview.setAdapter(new Add_Manufactures_PromotionTableTypeNewAdapter(ActivityProduct_Add_Activity.this, promotionTableTypeGifts, ActivityProduct_Add_Activity.this));
                        dialog.setContentView(view);
                        dialog.show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            cancel_True.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty pick keeps the old gifts.
                    if (seriesArrayList2017.size() > 0) {
                        PromotionTableTypeCode = "";
                        PromotionTableTypeName = "";
                    }

                    for (int i = 0; i < seriesArrayList2017.size(); i++) {
                        PromotionTableTypeName = PromotionTableTypeName + seriesArrayList2017.get(i).getPTT003() + ";";
                        PromotionTableTypeCode = PromotionTableTypeCode + seriesArrayList2017.get(i).getPTT002() + ";";

                    }
                    if (PromotionTableTypeName.length() > 0) {
                        activity_name_of_gift.setText(PromotionTableTypeName.substring(0, PromotionTableTypeName.length() - 1));
                    } else {
                        activity_name_of_gift.setText(PromotionTableTypeName);
                    }
                    dialog.dismiss();
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            // 设置ListView完全显示需要的高度
            ListViewAuto.fixListViewHeight(listview, 0);

            listview.setAdapter(new Add_Manufactures_PromotionTableTypeNewAdapter(ActivityProduct_Add_Activity.this, promotionTableTypeInit, this));

            dialog.setContentView(view);
            Display d = getWindowManager().getDefaultDisplay();
            getWindow().getAttributes();

            dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    // 推广方式
    private void PromoteDialog() {
        // 初始化所有的推广方式
        initPersonDataWayOfPromotions("0");
        // Drill-down picker. The list starts at the ways under '0', and each tap either loads a
        // lower level or fixes the choice; countSize counts the taps since the last fixed choice.
        countSize = 0;
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.photo_dialogjp, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new WayOfPromotionsAdapter(this, wayOfPromotions));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every tap clears the stored way first. Closing the dialog before a final tap
                // therefore leaves the way empty, and KongZhi reports it as missing.
                final String Wop013 = wayOfPromotions.get(i).getWOP001();
                countSize = countSize + 1;
                //自动筛选相对相对应的推广方式
                Swop013 = wayOfPromotions.get(i).getWOP013();
                String WOP0041 = wayOfPromotions.get(i).getWOP004();
                WayOfPromotionName = "";
                WayOfPromotionCode = "";
                boolean wop04 = WOP0041.contains("YRL");
                boolean wop04W = WOP0041.contains("WRL");
                Log.i("wop042017lcc", WOP0041 + "yrl" + Wop013 + "," + countSize);
                // For YRL ways, the second tap loads the children of the tapped way and the third
                // tap selects it. Example: tap a top-level way without YRL or WRL (its children
                // load), tap a YRL child (count 2, its children load), then tap a YRL grandchild
                // (count 3, selected).
                if (wop04) {

                    if (countSize == 2) {//相对WOP013选中一类推广方式
                        initPersonDataWayOfPromotions(Wop013);
                    }
                    Log.i("wop04", WOP0041 + "yrl" + Wop013 + "," + countSize);
                    if (countSize == 3) {
                        linarlatyou_promoters.setVisibility(View.VISIBLE);
                        countSize = 0;
                        activity_conventional_tasting_promotion.setText(wayOfPromotions.get(i).getWOP002());
                        WayOfPromotionCode = WayOfPromotionCode + wayOfPromotions.get(i).getWOP001();
                        WayOfPromotionName = WayOfPromotionName + wayOfPromotions.get(i).getWOP002();
                        // YSC in WOP004 means three promoter photos and YSC mode. The old photo
                        // keys and thumbnails are cleared because the required set of photos
                        // changed.
                        boolean ysc = WOP0041.contains("YSC");
                        add_cuxiaoyuan.setVisibility(View.VISIBLE);
                        if (ysc) {
                            PresenceOfHuman = 1;
                            Is_Human = "YSC";
                            Log.i("8889889899", "yyyyyy");
                            OnlyValuteOne = "";
                            OnlyValuteTwo = "";
                            OnlyValuteThree="";
                            score_page_one.setBackgroundResource(R.mipmap.yourenli1);
                            score_page_two.setBackgroundResource(R.mipmap.yourenli2);
                            score_page_three.setBackgroundResource(R.mipmap.yourenli3);
                            score_page_one.setImageBitmap(null);
                            score_page_two.setImageBitmap(null);
                            score_page_three.setImageBitmap(null);
                            score_page_one.setVisibility(View.VISIBLE);
                            score_page_two.setVisibility(View.VISIBLE);
                            score_page_three.setVisibility(View.VISIBLE);
                            // In edit mode, the rating summary is rebuilt for the new human mode,
                            // or replaced by a prompt to rate when no rating exists.
                            if (ActiveId > 0) {
                                DB = new DBHelper(ActivityProduct_Add_Activity.this);
                                Log.i("lksdjflsdkjflsdjk2019", ActiveId + "");
                                activeDataInit = DB.findActiveData_ID(ActiveId + "");
                                ArrayList<PositiveRatingActivities> prstatenew = DB.findPositiveRatingActivitiesByOnlyValue1new(spShop.getString("CruiseShop", null), Is_Human);
                                if (prstatenew.size() > 0) {
                                    String[] prsss = prstatenew.get(0).getCidstr().split(";");
                                    StringBuffer sbcxy = new StringBuffer();
                                    for (int s1 = 0; s1 < prsss.length; s1++) {
                                        activeData_promotersesnew = DB.findActiveData_PromotersByAP002_id(prsss[s1]);
                                        if (s1 == prsss.length - 1) {
                                            sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ";  " + prstatenew.get(0).getTheActualScore());
                                        } else {
                                            sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ",");
                                        }
                                    }
                                    Log.i("lksdjflsdkjflsdjk2019", ActiveId + sbcxy.toString());
                                    cxyjjdpf.setText(sbcxy.toString());
                                } else if (prstatenew.size() == 0) {
                                    cxyjjdpf.setText("点击进行评分");
                                }
                            }
                        } else {
                            // Otherwise WSC mode with two photo slots; the third slot is hidden
                            // and its key cleared.
                            PresenceOfHuman = 0;
                            Log.i("8889889899", "wwwwwwwww");
                            OnlyValuteOne = "";
                            OnlyValuteTwo = "";
                            OnlyValuteThree="";
                            Is_Human = "WSC";
                            add_cuxiaoyuan.setVisibility(View.VISIBLE);
                            score_page_one.setBackgroundResource(R.mipmap.wurenli1);
                            score_page_two.setBackgroundResource(R.mipmap.wurenli2);
                            score_page_one.setVisibility(View.VISIBLE);
                            score_page_two.setVisibility(View.VISIBLE);
                            score_page_one.setImageBitmap(null);
                            score_page_two.setImageBitmap(null);
                            score_page_three.setImageBitmap(null);
                            score_page_three.setVisibility(View.INVISIBLE);
                            if (ActiveId > 0) {
                                DB = new DBHelper(ActivityProduct_Add_Activity.this);
                                Log.i("lksdjflsdkjflsdjk2019", ActiveId + "");
                                activeDataInit = DB.findActiveData_ID(ActiveId + "");
                                ArrayList<PositiveRatingActivities> prstatenew = DB.findPositiveRatingActivitiesByOnlyValue1new(spShop.getString("CruiseShop", null), Is_Human);
                                if (prstatenew.size() > 0) {
                                    String[] prsss = prstatenew.get(0).getCidstr().split(";");
                                    StringBuffer sbcxy = new StringBuffer();
                                    for (int s1 = 0; s1 < prsss.length; s1++) {
                                        activeData_promotersesnew = DB.findActiveData_PromotersByAP002_id(prsss[s1]);
                                        if (s1 == prsss.length - 1) {
                                            sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ";  " + prstatenew.get(0).getTheActualScore());
                                        } else {
                                            sbcxy.append(activeData_promotersesnew.get(0).getAP003() + ",");
                                        }
                                    }
                                    Log.i("lksdjflsdkjflsdjk2019", ActiveId + sbcxy.toString());
                                    cxyjjdpf.setText(sbcxy.toString());
                                } else if (prstatenew.size() == 0) {
                                    cxyjjdpf.setText("点击进行评分");
                                }
                            }
                            Log.i("wop04", WOP0041 + "wrl555,," + countSize);
                        }
                        countSize = 0;
                        dialog.dismiss();
                    }
                } else {
                    // A WRL way is selected on the second tap. All photo slots are hidden and
                    // Is_Human is left empty, while PresenceOfHuman still follows YSC in WOP004.
                    if (wop04W) {
                        if (countSize == 2) {
                            linarlatyou_promoters.setVisibility(View.VISIBLE);
                            countSize = 0;
                            activity_conventional_tasting_promotion.setText(wayOfPromotions.get(i).getWOP002());
                            WayOfPromotionCode = WayOfPromotionCode + wayOfPromotions.get(i).getWOP001();
                            WayOfPromotionName = WayOfPromotionName + wayOfPromotions.get(i).getWOP002();
                            boolean ysc = WOP0041.contains("YSC");
                            if (ysc) {
                                PresenceOfHuman = 1;
                                Is_Human = "";
                                score_page_one.setVisibility(View.GONE);
                                score_page_two.setVisibility(View.GONE);
                                score_page_three.setVisibility(View.GONE);
                            } else {
                                PresenceOfHuman = 0;
                                Is_Human = "";
                                score_page_one.setVisibility(View.GONE);
                                score_page_two.setVisibility(View.GONE);
                                score_page_three.setVisibility(View.GONE);
                            }
                            countSize = 0;
                            dialog.dismiss();
                        }
                    } else {
                        // A way with neither YRL nor WRL loads its children and the drill-down
                        // continues.
                        initPersonDataWayOfPromotions(Wop013);
                    }
                }
                // The adapter is rebuilt after every tap so the list shows whichever level
                // wayOfPromotions now holds.
                adapterway = new WayOfPromotionsAdapter(ActivityProduct_Add_Activity.this, wayOfPromotions);
                listview.setAdapter(adapterway);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    // 初始化所有的推广方式
    private void initPersonDataWayOfPromotions(String wop) {
        // Replaces wayOfPromotions with copies of all thirteen fields of the rows that
        // findWayOfPromotion returns for the given parent code.
        wayOfPromotions.clear();
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        ArrayList<WayOfPromotion> series = DB.findWayOfPromotion(wop);
        for (int i = 0; i < series.size(); i++) {
            WayOfPromotion mWayOfPromotion = new WayOfPromotion();
            mWayOfPromotion.setWOP001(series.get(i).getWOP001());
            mWayOfPromotion.setWOP002(series.get(i).getWOP002());
            mWayOfPromotion.setWOP003(series.get(i).getWOP003());
            mWayOfPromotion.setWOP004(series.get(i).getWOP004());
            mWayOfPromotion.setWOP005(series.get(i).getWOP005());
            mWayOfPromotion.setWOP006(series.get(i).getWOP006());
            mWayOfPromotion.setWOP007(series.get(i).getWOP007());
            mWayOfPromotion.setWOP008(series.get(i).getWOP008());
            mWayOfPromotion.setWOP009(series.get(i).getWOP009());
            mWayOfPromotion.setWOP010(series.get(i).getWOP010());
            mWayOfPromotion.setWOP011(series.get(i).getWOP011());
            mWayOfPromotion.setWOP012(series.get(i).getWOP012());
            mWayOfPromotion.setWOP013(series.get(i).getWOP013());
            wayOfPromotions.add(mWayOfPromotion);
        }
    }

    public void InitGiftNew(Context context) {
        // Notice that the brand has no gifts. The choice items are null and the button only closes
        // it.
        new AlertDialog.Builder(context)
                .setTitle("    此品牌暂无赠品")
                .setMultiChoiceItems(null, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                    }
                })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    /**
     * Inflates the custom dialog layout, sets its text to the no-gift message, and shows it with a
     * button that only closes it. Click_Gift calls this when no gifts are found.
     */
    public void InitGift(Context context) {
        // 创建弹出式对话框
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog, (ViewGroup) findViewById(R.id.dialog));
        TextView textView = (TextView) layout.findViewById(R.id.tvname);
        textView.setText("此品牌暂无赠品");
        new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }

    public void AddSpecifications(Context context) {
        // Specification picker over the full catalog. Confirming empties the current list and
        // rebuilds it from the checked rows by child index, so prices typed for earlier rows are
        // lost, and confirming with nothing checked clears all specifications.
        Dialog dialog = new Dialog(ActivityProduct_Add_Activity.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_add_taste_screen_tjgg, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True = (Button) view.findViewById(R.id.add_button_true);
        final ImageView back = (ImageView) view.findViewById(R.id.back);

        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i1 = 0; i1 < listview.getChildCount(); i1++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i1);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                    }
                }
                specification_play_screen.clear();
                for (int i = 0; i < listview.getChildCount(); i++) {
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i);
                    CheckBox toggleButton = (CheckBox) layout.findViewById(R.id.checbox_manufacturer);
                    if (toggleButton.isChecked()) {
                        SPECIFICATIONS ss = new SPECIFICATIONS();

                        ss.setSP002(specificationsinit.get(i).getSP002());
                        ss.setSP003(specificationsinit.get(i).getSP003());
                        Log.i("SP003", specificationsinit.get(i).getSP003());
                        specification_play_screen.add(ss);
                    }
                }
                Lists();
                dialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(listview, 0);

        listview.setAdapter(new Add_Manufactures_SPECIFICATIONS_NewAdapter(this, specificationsinit));

        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        getWindow().getAttributes();

        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    private void Lists() {
        // Rebinds the specification list and applies the height fix. ListsNorms walks this list's
        // children, so only rows laid out as children are saved.
        activity_specificationsAdapter = new Activity_SpecificationsAdapter(ActivityProduct_Add_Activity.this, specification_play_screen);
        activity_specifications_list.setAdapter(activity_specificationsAdapter);
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
        activity_specificationsAdapter.notifyDataSetChanged();
    }

    private void ListsNorms() {

        // Serializes each row as code + ',' + typed price + ',1;' or ',0;', depending on the row
        // toggle. Example: S1 at 3.5 toggled and S2 at 4 not toggled gives 'S1,3.5,1;S2,4,0;'.
        // Child i pairs with item i of specification_play_screen, and an empty list gives ''.
        ListsNormsSB = "";
        for (int i = 0; i < activity_specifications_list.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) activity_specifications_list.getChildAt(i);
            TextView view = (TextView) layout.findViewById(R.id.activity_name);
            EditText activity_competing_goods_pice = (EditText) layout.findViewById(R.id.activity_competing_goods_pice);
            ToggleButton toggleButton = (ToggleButton) layout.findViewById(R.id.activity_qr_code_drainage_list);
            if (toggleButton.isChecked()) {
                ListsNormsSB = ListsNormsSB + specification_play_screen.get(i).getSP002() + "," + activity_competing_goods_pice.getText().toString() + ",1;";
            } else {
                ListsNormsSB = ListsNormsSB + specification_play_screen.get(i).getSP002() + "," + activity_competing_goods_pice.getText().toString() + ",0;";
            }
        }
        Log.i("ListsNormsSB", ListsNormsSB);
    }


    private void ListsChen() {
        // Rebinds the special-display list with this activity as the photo listener.
        chenAdapter = new ChenDemoAdapter(ActivityProduct_Add_Activity.this, ChenScreen, this);
        grnreserv_list.setAdapter(chenAdapter);
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
        chenAdapter.notifyDataSetChanged();
    }

    //获取特陈的值
    private void ListInitChenSB() {
        Log.i("8888activity_produc", "hhhhhhhhh");
        // Serializes each row as name, code, the photo key shown in chenid, and the flag. For
        // example, a toggled row gives 'Endcap,C1,key1,1;'. Codes come from ChenScreen by index,
        // while the photo key comes from the row view, which TC1 keeps aligned.
        ChenSB = "";
        for (int i = 0; i < grnreserv_list.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) grnreserv_list.getChildAt(i);
            TextView activity_competing_goods_pice = (TextView) layout.findViewById(R.id.chenid);
            ToggleButton activity_competing_goods_pice_demo = (ToggleButton) layout.findViewById(R.id.activity_qr_code_drainage_demo);
            if (activity_competing_goods_pice_demo.isChecked()) {
                ChenSB = ChenSB + ChenScreen.get(i).getPTT003() + "," + ChenScreen.get(i).getPTT002() + "," + activity_competing_goods_pice.getText().toString() + "," + "1;";

            } else {
                ChenSB = ChenSB + ChenScreen.get(i).getPTT003() + "," + ChenScreen.get(i).getPTT002() + "," + activity_competing_goods_pice.getText().toString() + "," + "0;";
            }
        }
    }

    private void updateActiveData_Promoters() {
        // Writes the name and sex typed in each promoter row back to ActiveData_Promoters,
        // matching row i to item i of activeData_promoterses by AP002. '男' (male) is stored as
        // '0', and anything else as '1'.
        for (int i = 0; i < activity_product_add_activity_promoters.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) activity_product_add_activity_promoters.getChildAt(i);
            EditText activity_name_chool = (EditText) layout.findViewById(R.id.activity_name_chool);
            TextView activity_sex = (TextView) layout.findViewById(R.id.activity_sex);

            DB = new DBHelper(ActivityProduct_Add_Activity.this);
            // OnlyValue comes from the first ActiveData for the CruiseShop of the first open
            // ShopVisit. With no open visit or no record, get(0) throws. The lookup runs again for
            // every row.
            ArrayList<ShopVisit> shopVisits = DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
            ArrayList<ActiveData> activeDatas = DB.findActiveDataByCruiseShop(shopVisits.get(0).getCruiseShop());
            String OnlyValue = activeDatas.get(0).getOnlyValue();
            String Sex;
            if (activity_sex.getText().toString().equals("男")) {
                Sex = "0";
            } else {
                Sex = "1";
            }
            String update = "update ActiveData_Promoters set AP003=" + quote(activity_name_chool.getText().toString()) + ",AP004=" + quote(Sex) + ",OnlyValue=" + quote(OnlyValue) + " where AP002=" + quote(activeData_promoterses.get(i).getAP002());
            Log.i("updateActiveData2017", update);
            DB = new DBHelper(ActivityProduct_Add_Activity.this, update);
        }

    }

    private void updateActiveData_PromotersNew() {
        // Same write-back as updateActiveData_Promoters but without OnlyValue, so it needs no
        // stored record. onPictureName calls it whenever a promoter row reports a change.
        for (int i = 0; i < activity_product_add_activity_promoters.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) activity_product_add_activity_promoters.getChildAt(i);
            EditText activity_name_chool = (EditText) layout.findViewById(R.id.activity_name_chool);
            TextView activity_sex = (TextView) layout.findViewById(R.id.activity_sex);

            DB = new DBHelper(ActivityProduct_Add_Activity.this);

            String Sex;
            if (activity_sex.getText().toString().equals("男")) {
                Sex = "0";
            } else {
                Sex = "1";
            }
            String update = "update ActiveData_Promoters set AP003=" + quote(activity_name_chool.getText().toString()) + ",AP004=" + quote(Sex) + " where AP002=" + quote(activeData_promoterses.get(i).getAP002());

            DB = new DBHelper(ActivityProduct_Add_Activity.this, update);
        }

    }

    private void initSPECIFICATIONS() {
        // Copies the code and name of every specification into specificationsinit. Nothing clears
        // the list first, so onCreate's single call is the only thing keeping it free of repeats.
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        ArrayList<SPECIFICATIONS> series = DB.findSPECIFICATIONS();
        for (int i = 0; i < series.size(); i++) {
            SPECIFICATIONS mPerson = new SPECIFICATIONS();
            mPerson.setSP002(series.get(i).getSP002());
            mPerson.setSP003(series.get(i).getSP003());
            specificationsinit.add(mPerson);
        }
    }

    //特陈拍照回调
    @Override
    public void onPictureChen(String TimesName, int position) {
        // Callback from a special-display row asking for a photo. It stores the name in
        // userinfonew under 'nameNew', remembers the row position, and sets TimesState 2 before
        // opening the picker.
        Log.i("tttt20170713lcc", TimesName + ",,,dddddd");
        SharedPreferences.Editor e = spNew.edit();//获取编辑器
        e.putString("nameNew", TimesName);
        e.commit();//提交修改
        Times = TimesName;
        TimeDate = position;
        TimesState = 2;
        showPicturePicker(ActivityProduct_Add_Activity.this);//拍照
    }

    public void showPicturePicker(Context context) {
        // Chooser with one option; picking it opens the camera, and cancel does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        getImageFromCamera();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }


    protected void getImageFromCamera() {
        // Needs mounted external storage; otherwise a toast asks for an SD card and no camera
        // opens.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

            String out_file_path = imagespath;
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The camera writes a full-size file named after the current time in milliseconds.
            // onActivityResult reads that file and then deletes it.
            capturePath = imagespath + "/" + System.currentTimeMillis() + ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra("android.intent.extra.videoQuality", 0);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
            //页面被回收时可从这里取回图片地址和所点的促销员图片位置
            SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).putInt("ImageState", ImageState).commit();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled; cancelling leaves all photo state as it was.
        // Any exception during processing is swallowed.
        if (resultCode == RESULT_OK) {
            //获取返回数据
            switch (requestCode) {
                case TAKE_PICTURE:

                    try {
                        // When the field was lost, the path and ImageState are read back from the
                        // 'photo' preferences.
                        if (capturePath == null) {
                            SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
                            capturePath = sp.getString("photo", "");
                            ImageState = sp.getInt("ImageState", 0);
                        }
                        if (capturePath == null) {
                            //提示
                            Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        } else {
                            // Loads the raw capture through ImageTools.getimage; a null result
                            // shows the selection error and nothing is saved.
                            Bitmap_ls = ImageTools.getimage(capturePath);
                            if (Bitmap_ls == null) {
                                Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                            } else {
                                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String new_timet = sDateFormat.format(new Date());
                                // First stamp: store name and current time. The fee photo and
                                // special-display photos use this version.
                                textBitmap = ImageUtil.drawTextToCenter1(ActivityProduct_Add_Activity.this, Bitmap_ls, StoreName, new_timet, 12, R.color.namecole);
                                // TimesState picks the fee photo (1) or a special-display photo
                                // (2). Each generated key is a 14-digit time stamp followed by a
                                // random 4-digit number, and the stamped image is saved under it.
                                // Both branches reset ImageState, so the promoter-slot branches
                                // below are skipped.
                                if (TimesState == 1) {
                                    SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMddhhmmss");
                                    String new_timet1 = sDateFormat1.format(new Date());
                                    Random net = new Random();
                                    int statex = net.nextInt(9000) + 1000;
                                    OnlyValute = new_timet1 + statex;
                                    Log.i("tttt20170713lcc", OnlyValute + ",,,OnlyValute");
                                    activity_phop.setBackgroundResource(0);
                                    activity_phop.setImageBitmap(textBitmap);
                                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, OnlyValute);
                                    TimesState = 0;
                                    ImageState = 0;
                                } else if (TimesState == 2) {
                                    //特陈图片生成
                                    SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMddhhmmss");
                                    String new_timet1 = sDateFormat1.format(new Date());
                                    Random net = new Random();
                                    int statex = net.nextInt(9000) + 1000;
                                    TimeState = new_timet1 + statex;
                                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, TimeState);
                                    // TC1 puts the new key into the row at TimeDate and redraws
                                    // the list.
                                    TC1();
                                    TimesState = 0;
                                    ImageState = 0;
                                }
                                SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMddhhmmss");
                                String new_timet1 = sDateFormat1.format(new Date());
                                // A promoter slot restamps the original capture (Bitmap_ls) with a
                                // caption chosen by slot and human mode, stores the key in
                                // OnlyValuteOne, Two or Three, and saves the image.
                                if (ImageState == 1) {
                                    String text = "";
                                    if (PresenceOfHuman == 1) {
                                        text = "促销现场整体一人+促销台+特陈";
                                    } else {
                                        text = "促销现场整体";
                                    }
                                    Random net = new Random();
                                    int statex = net.nextInt(9000) + 1000;
                                    OnlyValute1 = new_timet1 + statex;
                                    textBitmap = ImageUtil.drawTextToCenter2(ActivityProduct_Add_Activity.this, Bitmap_ls, StoreName, new_timet1, text, 12, R.color.namecole);
                                    OnlyValuteOne = OnlyValute1;
                                    score_page_one.setImageBitmap(textBitmap);
                                    score_page_one.setBackgroundResource(0);
                                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, OnlyValute1);
                                    ImageState = 0;
                                    TimesState = 0;
                                } else if (ImageState == 2) {
                                    String text1 = "";
                                    if (PresenceOfHuman == 1) {
                                        text1 = "原货架捆增";
                                    } else {
                                        text1 = "特陈";
                                    }
                                    Random net = new Random();
                                    int statex = net.nextInt(9000) + 1000;
                                    OnlyValute1 = new_timet1 + statex;
                                    textBitmap = ImageUtil.drawTextToCenter2(ActivityProduct_Add_Activity.this, Bitmap_ls, StoreName, new_timet1, text1, 12, R.color.namecole);
                                    OnlyValuteTwo = OnlyValute1;
                                    score_page_two.setImageBitmap(textBitmap);
                                    score_page_two.setBackgroundResource(0);
                                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, OnlyValute1);
                                    ImageState = 0;
                                    TimesState = 0;
                                } else if (ImageState == 3) {
                                    Random net = new Random();
                                    int statex = net.nextInt(9000) + 1000;
                                    OnlyValute1 = new_timet1 + statex;
                                    textBitmap = ImageUtil.drawTextToCenter2(ActivityProduct_Add_Activity.this, Bitmap_ls, StoreName, new_timet1, "生动化布建", 12, R.color.namecole);
                                    OnlyValuteThree = OnlyValute1;
                                    score_page_three.setBackgroundResource(0);
                                    score_page_three.setImageBitmap(textBitmap);
                                    ImageTools.savePhotoToSDCard(textBitmap, imagespath, OnlyValute1);
                                    ImageState = 0;
                                    TimesState = 0;
                                }
                                // The full-size capture is recycled and its file deleted; only the
                                // stamped copies saved under generated keys remain.
                                if (!(Bitmap_ls == null || Bitmap_ls.isRecycled())) {
                                    Bitmap_ls.recycle();
                                    Bitmap_ls = null;
                                }
                                FileUtils.delFile(capturePath);

                                System.gc();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    public void TC1() {
        // Rebuilds the special-display rows from their current views. The row at TimeDate gets the
        // new key from TimeState, and the other rows keep their photo text and toggle flag.
        // ChenScreen itself is not changed, and the adapter now shows ChenScreenDemo, whose codes
        // match ChenScreen by index.
        ChenScreenDemo.clear();

        for (int i = 0; i < grnreserv_list.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) grnreserv_list.getChildAt(i);
            TextView competing_goods_pice = (TextView) layout.findViewById(R.id.chenid);
            ToggleButton activity_qr_code_drainage_demo = (ToggleButton) layout.findViewById(R.id.activity_qr_code_drainage_demo);
            PromotionTableType specifications = new PromotionTableType();
            specifications.setPTT002(ChenScreen.get(i).getPTT002());
            specifications.setPTT003(ChenScreen.get(i).getPTT003());
            if (TimeDate == i) {
                specifications.setPTT005(TimeState);
            } else {
                specifications.setPTT005(competing_goods_pice.getText().toString());
            }

            if (activity_qr_code_drainage_demo.isChecked()) {
                specifications.setPTT008("1");
            } else {
                specifications.setPTT008("0");
            }
            ChenScreenDemo.add(specifications);
        }
        chenAdapter = new ChenDemoAdapter(ActivityProduct_Add_Activity.this, ChenScreenDemo, ActivityProduct_Add_Activity.this);
        grnreserv_list.setAdapter(chenAdapter);
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
        chenAdapter.notifyDataSetChanged();
    }

    private void PromotersInit() {

        try {
            // Safety is the DES encryption, through DES_KEY, of the user name followed by the
            // device id. If this throws, Resultjiami keeps its previous value.
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // POSTs to the promoter endpoint; the form fields come from getParams below, and Volley
        // delivers the response on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/GetPromoters"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A response that fails to decrypt leaves Result unchanged. With the initial
                    // empty string, the JSON parse then throws and no list is shown.
                    Result = DES_KEY.decryptDES(response, "CHANGEME");
                    Log.i("KSF002add", Result + "," + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    DB = new DBHelper(ActivityProduct_Add_Activity.this);
                    JSONArray myJsonArray = new JSONArray(Result);
                    for (int i = 0; i < myJsonArray.length(); i++) {
                        JSONObject myjObject = null;
                        try {

                            myjObject = myJsonArray.getJSONObject(i);
                            myJsonArray.getJSONObject(myJsonArray.length() - 1);

                            // Each item needs ID, Name, Sex and Time, and an item missing one of
                            // them is skipped. A promoter is inserted only when no row with that
                            // ID exists for this user, so repeated fetches do not duplicate it.
                            ArrayList<ActiveData_Promoters> adp = DB.findActiveData_PromotersByAP002(myjObject.getString("ID"), sp.getString("uname", null));
                            Log.i("cccccc778", myjObject.getString("Name"));
                            if (adp.size() == 0) {
                                String insertActiveData_Promoters = "insert into ActiveData_Promoters(AP002,AP003,AP004,AP005,StroId,UserName,CruiseShop) values(" + quote(myjObject.getString("ID")) + "," + quote(myjObject.getString("Name")) + "," + quote(myjObject.getString("Sex")) + "," + quote(myjObject.getString("Time")) + "," + quote(StoreID) + "," + quote(sp.getString("uname", null)) + "," + quote(spShop.getString("CruiseShop", null)) + ")";
                                Log.i("updateActiveData", insertActiveData_Promoters);
                                DB = new DBHelper(ActivityProduct_Add_Activity.this, insertActiveData_Promoters);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("CruiseShop2017", spShop.getString("CruiseShop", null));
                    // The lists then show every promoter stored for this store and visit,
                    // including earlier ones absent from this response.
                    activeData_promoterses = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));
                    if (activeData_promoterses.size() > 0) {
                        promotersAdapter = new PromotersAdapter(ActivityProduct_Add_Activity.this, activeData_promoterses, ActivityProduct_Add_Activity.this);
                        activity_product_add_activity_promoters.setAdapter(promotersAdapter);
                        // 设置ListView完全显示需要的高度
                        ListViewAuto.fixListViewHeight(activity_product_add_activity_promoters, 0);
                        promotersAdapter.notifyDataSetChanged();

                        promotersPositiveRatingAdapter = new PromotersPositiveRatingAdapter(ActivityProduct_Add_Activity.this, activeData_promoterses);
                        activity_positive_list.setAdapter(promotersPositiveRatingAdapter);
                        // 设置ListView完全显示需要的高度
                        ListViewAuto.fixListViewHeight(activity_positive_list, 0);
                        // Tapping a promoter in the rating list saves a draft and opens ScorePage
                        // for that promoter. AP002 must be numeric because it is parsed into the
                        // 'Cid' extra.
                        activity_positive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (Is_Human.equals("")) {
                                    Toast.makeText(ActivityProduct_Add_Activity.this, "无人力不可评分", Toast.LENGTH_SHORT).show();
                                } else {
                                    Add_UpdateNew();
                                    Intent intent = new Intent(ActivityProduct_Add_Activity.this, ScorePage.class);
                                    Bundle bundlei = new Bundle();
                                    bundlei.putString("StoreID", StoreID);
                                    bundlei.putString("StoreName", StoreName);
                                    bundlei.putString("StoreAdd", StoreAdd);
                                    bundlei.putString("State", State);
                                    bundlei.putString("StoreImage", StoreImage);
                                    bundlei.putString("That", That);
                                    bundlei.putString("PositionName", PositionName);
                                    bundlei.putString("CruiseShop", CruiseShop);

                                    bundlei.putString("ScorePageName", activeData_promoterses.get(i).getAP003());
                                    bundlei.putInt("Cid", Integer.parseInt(activeData_promoterses.get(i).getAP002()));
                                    bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                                    bundlei.putInt("ActiveId", ActiveId);
                                    intent.putExtras(bundlei);
                                    startActivity(intent);
                                }
                            }
                        });

                        promotersPositiveRatingAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the promoter lists stay as they were.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends Safety with IsEncryption set to '1', the device id as OnlySign, the user
                // name and the store id.
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) getApplication();
                map.put("OnlySign", TelephonyMgr.getDeviceId());
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);//StroId
                Log.i("uuuuuu", sp.getString("uname", null) + "," + StoreID);

                return map;
            }

        };

        //添加请求
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the request queue with the screen. Each bitmap still held is recycled once and its
        // field cleared.
        requestQueue.stop();
        // 回收图像缓存
        if (Bitmap_ls != null && !Bitmap_ls.isRecycled()) {
            Bitmap_ls.recycle();
            Bitmap_ls = null;
        }
        if (bitmappop != null && !bitmappop.isRecycled()) {
            bitmappop.recycle();
            bitmappop = null;
        }
        if (newBitmappop != null && !newBitmappop.isRecycled()) {
            newBitmappop.recycle();
            newBitmappop = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();
            textBitmap = null;
        }
        System.gc();
    }

    @Override
    public void onPictureName() {
        //刷新促销员列表
        updateActiveData_PromotersNew();
        // Callback after promoter rows change. It writes names and sex back, reloads the promoters
        // for this store and visit, and rebinds both lists so they show the stored values.
        activeData_promoterses.clear();
        DB = new DBHelper(ActivityProduct_Add_Activity.this);
        activeData_promoterses = DB.findActiveData_PromotersByStroId(StoreID, spShop.getString("CruiseShop", null));

        promotersAdapter = new PromotersAdapter(ActivityProduct_Add_Activity.this, activeData_promoterses, ActivityProduct_Add_Activity.this);
        activity_product_add_activity_promoters.setAdapter(promotersAdapter);
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(activity_product_add_activity_promoters, 0);
        promotersAdapter.notifyDataSetChanged();

        promotersPositiveRatingAdapter = new PromotersPositiveRatingAdapter(ActivityProduct_Add_Activity.this, activeData_promoterses);
        activity_positive_list.setAdapter(promotersPositiveRatingAdapter);
        // 设置ListView完全显示需要的高度
        ListViewAuto.fixListViewHeight(activity_positive_list, 0);
        activity_positive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a promoter here saves a draft and opens ScorePage with that promoter's
                // name and numeric AP002 as 'Cid'.
                Add_UpdateNew();
                Intent intent = new Intent(ActivityProduct_Add_Activity.this, ScorePage.class);
                Bundle bundlei = new Bundle();
                bundlei.putString("StoreID", StoreID);
                bundlei.putString("StoreName", StoreName);
                bundlei.putString("StoreAdd", StoreAdd);
                bundlei.putString("State", State);
                bundlei.putString("StoreImage", StoreImage);
                bundlei.putString("That", That);
                bundlei.putString("PositionName", PositionName);
                bundlei.putString("CruiseShop", CruiseShop);

                bundlei.putString("ScorePageName", activeData_promoterses.get(i).getAP003());
                bundlei.putInt("Cid", Integer.parseInt(activeData_promoterses.get(i).getAP002()));
                bundlei.putInt("PresenceOfHuman", PresenceOfHuman);
                bundlei.putInt("ActiveId", ActiveId);
                Log.i("Add_UpdateNew", ActiveId + "");
                intent.putExtras(bundlei);
                startActivity(intent);
            }
        });
        promotersPositiveRatingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedPromotionTableType(ArrayList<PromotionTableType> res) {
        // Callback for the stage and gift lists. It copies code PTT002 and name PTT003 into
        // seriesArrayList2017, which whichever of those two dialogs is open reads on confirm.
        seriesArrayList2017.clear();
        for (int ii = 0; ii < res.size(); ii++) {
            PromotionTableType si = new PromotionTableType();
            si.setPTT002(res.get(ii).getPTT002());
            si.setPTT003(res.get(ii).getPTT003());
            seriesArrayList2017.add(si);
        }
    }
}
