/*
 * Runs one screen that creates or edits a competitor-product record for a store visit. ClassCode
 * picks one of two forms: a new-product entry (JPNEWS) with vendor, brands, tastes, specification
 * rows and optional promotion data, or a promotion-only entry (JPTGXX). Picker dialogs and the
 * list adapters' callbacks (onChecked, onCheckedBrand, onCheckedTaste, onPicture) write their
 * choices into shared fields such as Manfuactures_Code, BrandCode, TasteCodeOne and sbGGCXT.
 * Camera photos pass through getImageFromCamera and onActivityResult, are saved under generated
 * names, and those names are kept in TimesOne or a specification row. On save, TC and TCNew read
 * the current row views, and SQL built with sqlText is handed to DBHelper; every row of one entry
 * shares an OnlyValue. A positive competingGoodsInformatioNewID makes onCreate load a stored entry
 * first and makes saving update rather than insert.
 */
package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.FileUtils;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.PickView;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoods;
import com.example.administrator.zdxksf.wheel.widget.Model.CompetingGoodsInformatioNew;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.MANUFACTURERSMANTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;
import com.example.administrator.zdxksf.wheel.widget.Model.ShopVisit;
import com.example.administrator.zdxksf.wheel.widget.Model.WayOfPromotion;
import com.example.administrator.zdxksf.wheel.widget.Model.WhetherToPromote;
import com.example.administrator.zdxksf.wheel.widget.views.WheelView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Add_Competing_Goodcollection 增加竞品界面
 */
public class Add_Competing_Goodcollection extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SPECIFICATIONSAdapter.OnCheckedListeners, Add_ManufacturesAdapter.OnCheckedListener, Add_BrandAdapter.OnCheckedListener, Add_TasteAdapter.OnCheckedListener {

    /**
     * Request code for the camera intent, and also the index of the single item offered in
     * showPicturePicker, so a tap on that item matches this case and so does the returning result
     * in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * Save button; its click runs TC, builds or reuses an OnlyValue and writes the entry, then
     * returns to the home screen.
     */
    private Button addgoodcollection;
    //上一页
    private ImageView houtui;
    //店铺ID
    private String StoreID = "";
    //店铺名称
    private String StoreName = "";
    //店铺地址
    private String StoreAdd = "";
    //状态
    private String State = "";
    //店铺图片
    private String StoreImage = "";
    /**
     * Read from the intent extras and passed back unchanged to Compenting_Good_Home on each return
     * path (back arrow, Back key, save).
     */
    private String That = "";
    /**
     * Intent extra carried through to the home screen together with the store fields.
     */
    private String PositionName = "";
    //添加竞品的巡店信息ID
    private String CruiseShop = "";
    /**
     * Switch R.id.tglSound; through onCheckedChanged it sets IsToPromote to 1 or 0 and shows or
     * hides the isNot promotion block.
     */
    private ToggleButton mToggleButton;
    /**
     * Switch R.id.IstglSound; through onCheckedChanged it only shows or hides tclinear, the
     * promotion-table type list.
     */
    private ToggleButton IstglSound;
    /**
     * Brands of the current vendor, refilled by initSERIESMAINTENANCE; PromoteDialog12 reads entry
     * i here for checked child row i of its list.
     */
    private ArrayList<SERIESMAINTENANCE> seriesmaintenanceList;
    //流水号传值
    private int competingGoodsInformatioNewID = 0;

    //图片去手机中subStr后的图片
    private Bitmap Bitmap_ls;
    /**
     * Shared helper reference that most methods replace with a new DBHelper before querying; the
     * edit-mode load in onCreate uses it after the init methods have already set it.
     */
    DBHelper DB;
    /**
     * Shows the chosen specification rows; TC1 and TCNew read price, weight, facings, date and
     * picture name back from its child views.
     */
    private ListView specificationslistview;
    /**
     * Tapping this opens showSpecifications to choose which specifications the entry has.
     */
    private TextView add_competing_specifications;
    private LinearLayout competing_specifications;
    //竞品品牌
    private TextView competing_goods_brand;
    //竞品口感最后变成String变量保存
    private TextView competing_goods_taste;
    //竞品数据
    private ArrayList<SERIESMAINTENANCE> seriesmaintenanceListone = new ArrayList<>();
    /**
     * Filtered copy of seriesmaintenanceListone, rebuilt on each keystroke in the brand search
     * box.
     */
    private ArrayList<SERIESMAINTENANCE> seriesmaintenanceListonestate = new ArrayList<>();
    //新品提报厂商
    private TextView new_product_manufacturers;
    //提报的时候的参数
    //提报厂商
    private TextView promote_new_product_manufacturers;
    //提报品牌
    private TextView promote_competing_goods_brand;
    //提报选择方式
    private EditText choose_the_way_promote;
    /**
     * Promotion-way field of the JPNEWS form; choose_the_way_promote plays the same role for every
     * other ClassCode.
     */
    private EditText choose_the_way_promote1;
    //提报促销台
    private TextView promotion_stage;
    //提报赓品名称
    private EditText promotion_name_of_gift;
    //提报促销人数
    private EditText promotion_number_promoters;
    /**
     * Lists the type-3 promotion table types; TC reads its checked rows into sbTc and SbIstc.
     */
    private ListView tsclfslistview;
    private TextView Is_new_product_evaluation;//评价
    private EditText new_product_evaluation;//新品品评
    private WheelView wva;
    /**
     * Wheel picker that init_new_product fills with vendor names.
     */
    PickView pickView;
    /**
     * Adapter for tsclfslistview; built empty-handed in onCreate and rebuilt in edit mode with the
     * stored IsChen string.
     */
    PromotionTableTypeAdapter pttadapter;
    /**
     * Row holding choose_the_way_promote1; made visible only for the JPNEWS form.
     */
    private LinearLayout linear_choose_the_way_promote1;
    /**
     * Type-1 promotion table types offered in Promotion_stageAdd; choice i there maps to entry i
     * here.
     */
    List<PromotionTableType> promotiontabletypelist = new ArrayList<PromotionTableType>();
    /**
     * Type-3 promotion table types bound to tsclfslistview; TC pairs child row i with entry i.
     */
    ArrayList<PromotionTableType> promotiontabletypelistIs = new ArrayList<PromotionTableType>();
    /**
     * Adapter for the specification rows; replaced whenever the bound list changes in Lists, TC1
     * or the edit-mode load.
     */
    SPECIFICATIONSAdapter spadapter;
    private TextView titelidname;
    /**
     * Full specification catalogue, loaded once by initSPECIFICATIONS and offered in
     * showSpecifications.
     */
    private ArrayList<SPECIFICATIONS> specifications = new ArrayList<SPECIFICATIONS>();
    /**
     * Specifications currently chosen; TC1 and TCNew take SP002 and SP003 for row i from entry i
     * here, so its order must match the rows shown.
     */
    public ArrayList<SPECIFICATIONS> specificationslist = new ArrayList<SPECIFICATIONS>();
    /**
     * List shown by the specification adapter after an edit-mode load or after TC1 rebuilds it.
     */
    public ArrayList<SPECIFICATIONS> specificationslistdemo = new ArrayList<SPECIFICATIONS>();
    /**
     * Snapshot of the row values, filled by TC1 or TCNew, that saving writes to
     * SpecificationDetails.
     */
    public ArrayList<SPECIFICATIONS> specificationslistdemonew = new ArrayList<SPECIFICATIONS>();
    /**
     * Block with the promotion-table type list; visible only while IstglSound is checked or a
     * stored IsChen value is loaded.
     */
    private LinearLayout tclinear;
    /**
     * Promotion details block; shown when promotion is on in the JPNEWS form and always in the
     * JPTGXX form.
     */
    private LinearLayout isNot;
    /**
     * Vendor, brand and taste block, hidden in the JPTGXX form.
     */
    private LinearLayout add_brank_code;
    /**
     * Block hidden in the JPNEWS form.
     */
    private LinearLayout isnot_brank;
    /**
     * Current level of the promotion-way tree; initPersonDataWayOfPromotions refills this same
     * list in place.
     */
    private ArrayList<WayOfPromotion> wayOfPromotions = new ArrayList<WayOfPromotion>();
    /**
     * Adapter rebuilt on wayOfPromotions after each tap in the way dialog.
     */
    WayOfPromotionsAdapter adapterway;
    /**
     * Number of taps in the promotion-way dialog since it opened or since the last finished
     * choice.
     */
    private int countSize = 0;
    /**
     * 新品提报的GGCXT
     */
    private String CPP010 = "";
    /**
     * 新品提报的GGCXTscaf
     */
    private String Swop013 ;
    /**
     * 新品提报的Istc
     */
    private String SbIstc = "";
    /**
     * Checked promotion-table types as name,code; pairs, built by TC.
     */
    private String sbTc;
    /**
     * Selected promotion stage PTT002 codes, each followed by a comma, e.g. codes X and Y give
     * "X,Y,"; written to Promotionstagename.
     */
    private String sbGGCXT = "";
    /**
     * 新品提报的MM003
     */
    private String Manfuactures_Name = "";
    /**
     * 新品提报的MM002
     */
    private String Manfuactures_Code = "";
    /**
     * 新品提报的ManNmae
     */
    private String ManNmae = "";
    /**
     * 是否提报
     */
    private int IsToPromote = 0;
    /**
     * Full-size photo decoded while loading an entry; recycled right after the scaled copy is
     * made.
     */
    private Bitmap bitmap;
    /**
     * One-fifth scale copy of that photo, shown in photo_goods.
     */
    private Bitmap newBitmap;

    /**
     * Main photo; tapping it names the next photo and opens the camera picker.
     */
    private ImageView photo_goods;
    /**
     * Holds the vendor wheel dialog from init_new_product so its buttons can dismiss it.
     */
    Competing_Dialog commDialog;
    /**
     * 图片路径
     */
    private String capturePath = null;
    /**
     * Folder for saved photos; stored names are turned back into paths as imagespath + name +
     * ".jpg".
     */
    String imagespath= BaseApplication.getInstance().imagespath;
    String imageserrorshow="选择图片文件出错,请重新拍照！";

    /**
     * Value handed in by onPicture; only logged in this class.
     */
    private String Times="";
    /**
     * File name, without folder or ".jpg", of the main photo: 14 timestamp digits plus a 4-digit
     * random number set on the photo click, or the stored Img value in edit mode; written to
     * WhetherToPromote.Img.
     */
    private String TimesOne="";
    /**
     * Intent extra; when 1, the edit-mode load takes promotion vendor names from Manfuactures_Code
     * directly instead of splitting the stored vendor list.
     */
    private int StateIs=0;
    /**
     * 1 when the camera was opened for the main photo, 2 when opened for a specification row
     * through onPicture; onActivityResult branches on it.
     */
    private int TimesState=0;

    /**
     * Form type from the intent: JPNEWS or JPTGXX select a layout, and null or empty leaves the
     * default one.
     */
    private String ClassCode="";
    private String PTT003="";
    private String BrandName="";
    /**
     * Chosen brand code or codes: one code when picked in a dialog, the stored comma list when an
     * entry is loaded. The taste button requires it to be non-empty.
     */
    private String BrandCode="";
    /**
     * Names of the checked tastes, each followed by a comma, built by onCheckedTaste.
     */
    private String TasteNameOne="";
    /**
     * SS002 codes of the checked tastes, comma-terminated, written to the Taste column.
     */
    private String TasteCodeOne="";

    /**
     * All vendors loaded for the vendor dialog.
     */
    private ArrayList<MANUFACTURERSMANTENANCE> manufacturersmantenances=new ArrayList<>();
    /**
     * Filtered copy of the vendors, rebuilt on each keystroke in the vendor search box.
     */
    private ArrayList<MANUFACTURERSMANTENANCE> manufacturersmantenanceslist=new ArrayList<>();
    /**
     * Tastes for BrandCode, loaded by PromoteDialog_Taste.
     */
    private ArrayList<SERIES> series=new ArrayList<>();
    /**
     * Filtered copy of the tastes, rebuilt on each keystroke in the taste search box.
     */
    private ArrayList<SERIES> seriesstate=new ArrayList<>();
    /**
     * userinfo preferences; its uname value is written as the user name on the records.
     */
    SharedPreferences sp = null;
    /**
     * usershop preferences; its CruiseShop value fills the CruiseShop column of the inserts.
     */
    SharedPreferences spShop = null;
    /**
     * Volley image loader with a BitmapCache, passed to PromotionTableTypeAdapter.
     */
    ImageLoader imageLoader;
    RequestQueue requestQueue;
    /**
     * Builds the form in a fixed order. The brand list, the toggles, the specification catalogue
     * and both promotion-table lists load first, then views are bound and the intent extras are
     * read. The layout is then switched by ClassCode, and last, for a positive
     * competingGoodsInformatioNewID, the stored entry is copied into the views. initView must run
     * before the ClassCode block, which calls setChecked on both toggles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is inflated.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_add__competing__goodcollection);
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        spShop = getSharedPreferences("usershop", Context.MODE_PRIVATE);
        titelidname = (TextView) findViewById(R.id.titelidname);
        seriesmaintenanceList = new ArrayList<SERIESMAINTENANCE>();
        // Runs while Manfuactures_Code is still empty, so the brand list is first loaded with an
        // empty vendor code; PromoteDialog12 reloads it later.
        initSERIESMAINTENANCE();
        initView();
        initSPECIFICATIONS();
        initPromotionTableType();
        // The type-3 list must be filled before pttadapter is built on it further down.
        initPromotionTableTypeIs();
        competing_goods_taste=(TextView) findViewById(R.id.competing_goods_taste);
        competing_goods_brand=(TextView) findViewById(R.id.competing_goods_brand);
        new_product_manufacturers=(TextView) findViewById(R.id.new_product_manufacturers);
        add_competing_specifications=(TextView) findViewById(R.id.add_competing_specifications);
        competing_specifications=(LinearLayout) findViewById(R.id.competing_specifications);
        specificationslistview = (ListView) findViewById(R.id.specificationslistview);
        promote_new_product_manufacturers = (TextView) findViewById(R.id.promote_new_product_manufacturers);
        promote_competing_goods_brand = (TextView) findViewById(R.id.promote_competing_goods_brand);
        choose_the_way_promote = (EditText) findViewById(R.id.choose_the_way_promote);
        promotion_stage = (TextView) findViewById(R.id.promotion_stage);
        promotion_name_of_gift = (EditText) findViewById(R.id.promotion_name_of_gift);
        promotion_number_promoters = (EditText) findViewById(R.id.promotion_number_promoters);
        tsclfslistview = (ListView) findViewById(R.id.tsclfslistview);
        Is_new_product_evaluation = (TextView) findViewById(R.id.Is_new_product_evaluation);



        new_product_evaluation = (EditText) findViewById(R.id.new_product_evaluation);
        //设置多行监听
        new_product_evaluation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // A null event returns false; a key event returns true, consuming it, only for
            // KEYCODE_ENTER.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("多行监听", actionId + "\t" + KeyEvent.KEYCODE_ENTER);
                //如果返回true不能换行，返回false则可换行
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        addgoodcollection = (Button) findViewById(R.id.addgoodcollection);
        houtui = (ImageView) findViewById(R.id.houtui);
        tclinear = (LinearLayout) findViewById(R.id.tclinear);
        photo_goods = (ImageView) findViewById(R.id.photo_goods);
        photo_goods.setOnClickListener(this);
        // The promotion-table block starts hidden; IstglSound or a stored IsChen value reveals it.
        tclinear.setVisibility(View.GONE);
        addgoodcollection.setOnClickListener(this);
        promotion_stage.setOnClickListener(this);
        houtui.setOnClickListener(this);
        promote_competing_goods_brand.setOnClickListener(this);
        promote_new_product_manufacturers.setOnClickListener(this);
        linear_choose_the_way_promote1=(LinearLayout) findViewById(R.id.linear_choose_the_way_promote1);
        choose_the_way_promote1=(EditText) findViewById(R.id.choose_the_way_promote1);
        isNot=(LinearLayout) findViewById(R.id.isNot);
        //隐藏提报相关布局
        isNot.setVisibility(View.GONE);
        linear_choose_the_way_promote1.setVisibility(View.GONE);
        choose_the_way_promote1.setVisibility(View.GONE);
        add_brank_code=(LinearLayout) findViewById(R.id.add_brank_code);

        competing_specifications.setOnClickListener(this);
        add_competing_specifications.setOnClickListener(this);
        competing_goods_taste.setOnClickListener(this);
        competing_goods_brand.setOnClickListener(this);
        new_product_manufacturers.setOnClickListener(this);
        isnot_brank=(LinearLayout) findViewById(R.id.isnot_brank);
        // Request queue for the image loader used by the promotion-table adapter.
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());

        // CPP010 is still empty here, so the adapter starts without a preset value; edit mode
        // rebuilds it with the stored IsChen string.
        pttadapter = new PromotionTableTypeAdapter(this, promotiontabletypelistIs,imageLoader,CPP010);
        tsclfslistview.setAdapter(pttadapter);
        ListViewAuto.fixListViewHeight(tsclfslistview, 0);
        pttadapter.notifyDataSetChanged();
        // An exception, such as a missing extras bundle, is swallowed and leaves the remaining
        // fields at their defaults. getString gives null for an absent key, so ClassCode can be
        // null, and getInt gives 0, which selects new-entry mode.
        try {
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            CruiseShop = bundle.getString("CruiseShop");
            ClassCode = bundle.getString("ClassCode");
            PTT003 = bundle.getString("PTT003");
            PositionName = bundle.getString("PositionName");
            competingGoodsInformatioNewID = bundle.getInt("competingGoodsInformatioNewID");
            StateIs=bundle.getInt("StateIs");
            onlyyou=bundle.getString("onlyyou");
        } catch (Exception e) {
        }
        if (ClassCode != null && !ClassCode.equals("")) {
            Log.i("ClassCode",ClassCode);
            //判断从哪个界面进入竞品录入的
            if (ClassCode.equals("JPNEWS")) {
                titelidname.setText("竞品新品录入");
                //显示线品新品的布局
                isnot_brank.setVisibility(View.GONE);
                // Checking and then unchecking both toggles runs onCheckedChanged twice each. The
                // first pass sets IsToPromote to 1 and shows isNot and tclinear; the second sets
                // IsToPromote back to 0 and hides them. So the JPNEWS form starts with promotion
                // off.
                mToggleButton.setChecked(true);
                IstglSound.setChecked(true);
                isNot.setVisibility(View.GONE);
                tclinear.setVisibility(View.GONE);
                // Only the JPNEWS form uses the second promotion-way field.
                linear_choose_the_way_promote1.setVisibility(View.VISIBLE);
                choose_the_way_promote1.setVisibility(View.VISIBLE);
                //选中状态关闭
                mToggleButton.setChecked(false);
                IstglSound.setChecked(false);
            } else if (ClassCode.equals("JPTGXX")) {
                titelidname.setText("竞品推广信息");
                //隐藏品牌布局和生产商布局和口感布局和露出图评分布局
                add_brank_code.setVisibility(View.GONE);
                // Promotion-only form: the promotion block is always shown and IsToPromote is
                // fixed at 1 without going through tglSound.
                isNot.setVisibility(View.VISIBLE);
                tclinear.setVisibility(View.GONE);
                //选中状态关闭
                IstglSound.setChecked(false);
                IsToPromote=1;
            }
        }
        // Manfuactures_Name is still its initial empty string here, so the promotion vendor field
        // starts blank.
        promote_new_product_manufacturers.setText(Manfuactures_Name);
        // Edit mode: the id selects the CompetingGoods row, and its stored ClassID, not the
        // ClassCode extra, decides which layout's data is loaded. get(0) expects at least one
        // matching row.
        if (competingGoodsInformatioNewID > 0) {
            DBHelper db = new DBHelper(this);
            //初始化竞品类型
            ArrayList<CompetingGoods> compting = db.findCompetingGoods_id(competingGoodsInformatioNewID);
            //判断跳转是哪个界面来的
            if (compting.get(0).getClassID().equals("JPNEWS")) {
                titelidname.setText("竞品新品录入");
                // OnlyValue links this CompetingGoods row to its CompetingGoodsInformatioNew,
                // SpecificationDetails and WhetherToPromote rows.
                String Only = compting.get(0).getOnlyValue();
                Log.i("000000000000000000000",Only);
                //竞品新品
                ArrayList<CompetingGoodsInformatioNew> competingList = db.findCompetingGoodsInformatioNew_By_OnlyValue(Only);
                // Each matching row rewrites the same views and fields, so with several rows the
                // last one decides what is shown.
                for (int i = 0; i < competingList.size(); i++) {
                    //设置品牌中的内容
                    //声明一个变量去拼接一个brand的数组
                    String brandSB = "";
                    // Brand holds comma-separated codes; each is looked up by name and rejoined,
                    // e.g. codes X,Y become "nameX,nameY," before the trailing comma is cut
                    // further down.
                    String[] brands = competingList.get(i).getBrand().split(",");
                    for (int h = 0; h < brands.length; h++) {
                        DBHelper db1 = new DBHelper(this);
                        brandSB = brandSB + db1.BackSERIESMAINTENANCEByName(brands[h]) + ",";
                    }
                    //设置口感中的内容
                    //声明一个变量去拼接一个taste的数组
                    String tasteSB = "";
                    // Taste codes are resolved the same way; split drops the trailing empty piece
                    // of a comma-terminated list such as "a,b,", so no empty code is looked up.
                    String[] tastes = competingList.get(i).getTaste().split(",");
                    for (int h = 0; h < tastes.length; h++) {
                        DBHelper db1 = new DBHelper(this);
                        tasteSB = tasteSB + db.findSERIES_Name(tastes[h]) + ",";
                    }
                    //设置提报信息中的内容
                    //判断是否要提报
                    if (competingList.get(i).getIsToPromote().equals("1")) {
                        isNot.setVisibility(View.VISIBLE);
                        mToggleButton.setChecked(true);
                        IsToPromote = 1;
                    }
                    // Shows the vendor name for the stored Vendor code.
                    new_product_manufacturers.setText(db.findMANUFACTURERSMANTENANCEbYSM002(competingList.get(i).getVendor().toString()));
                    // Keeps the stored vendor code so the brand dialog can open without picking
                    // the vendor again.
                    Manfuactures_Code = competingList.get(i).getVendor().toString();
                    // Stored brand codes become the current selection, so the taste dialog queries
                    // by them and an unchanged save writes them back.
                    BrandCode=competingList.get(i).getBrand();
                    // Taste codes are reset and then set from the stored Taste, so an unchanged
                    // save writes the same value.
                    TasteCodeOne="";
                    TasteCodeOne=TasteCodeOne+competingList.get(i).getTaste();
                    // The length check guards substring; "A,B," becomes "A,B".
                    if (brandSB.length()>0) {
                        competing_goods_brand.setText(brandSB.substring(0, brandSB.length() - 1));
                    }
                    if (tasteSB.length()>0) {
                        competing_goods_taste.setText(tasteSB.substring(0, tasteSB.length() - 1));
                    }
                    new_product_evaluation.setText(competingList.get(0).getEvaluation());
                    //初始化规格明细
                    specificationslistdemo =db.findSpecificationDetailsByOnly(competingList.get(i).getOnlyValue());
                    specificationslist =db.findSpecificationDetailsByOnly(competingList.get(i).getOnlyValue());
                    spadapter = new SPECIFICATIONSAdapter(this, specificationslistdemo,this);
                    specificationslistview.setAdapter(spadapter);
                    ListViewAuto.fixListViewHeight(specificationslistview, 0);
                    spadapter.notifyDataSetChanged();
                    //判断是否要提报
                    if (competingList.get(i).getIsToPromote().equals("1")) {
                        ArrayList<WhetherToPromote> whetherToPromotes = db.findWhetherToPromoteByOnly(competingList.get(i).getOnlyValue());
                        StringBuilder pnpm = new StringBuilder();
                        // With StateIs 1 the vendor names come from Manfuactures_Code as one code.
                        // Otherwise a non-empty stored CompetingGoodsVendor replaces
                        // Manfuactures_Code and is split on commas, and each code's MM003 names
                        // are appended with no separator.
                        if (StateIs==1) {
                            ArrayList<MANUFACTURERSMANTENANCE> series = DB.findMANUFACTURERSMANTENANCE_MM002(Manfuactures_Code.toString());
                            for (int ii = 0; ii < series.size(); ii++) {
                                pnpm.append(series.get(ii).getMM003());
                            }
                        }else {
                            if (whetherToPromotes.get(0).getCompetingGoodsVendor().equals("")
                                    || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==""
                                    || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==null) {

                            }else {
                                Manfuactures_Code=whetherToPromotes.get(0).getCompetingGoodsVendor().toString();

                                Log.i("vvvvv",whetherToPromotes.get(0).getCompetingGoodsVendor().toString());

                                if (whetherToPromotes.get(0).getCompetingGoodsVendor().toString().equals("")
                                        || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==""
                                        || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==null) {

                                }else {
                                    String[] arraySS006 = whetherToPromotes.get(0).getCompetingGoodsVendor().toString().split(",");
                                    for (int h = 0; h < arraySS006.length; h++) {
                                        ArrayList<MANUFACTURERSMANTENANCE> series = DB.findMANUFACTURERSMANTENANCE_MM002(arraySS006[h]);
                                        for (int ii = 0; ii < series.size(); ii++) {
                                            pnpm.append(series.get(ii).getMM003());
                                        }
                                    }
                                }
                            }
                        }
                        // A failure while reading PromotionWay is swallowed so loading continues
                        // with the other fields.
                        try {
                            if (whetherToPromotes.get(0).getPromotionWay().equals("")
                                    || whetherToPromotes.get(0).getPromotionWay().toString()==""
                                    || whetherToPromotes.get(0).getPromotionWay().toString()==null) {

                            }else {
                                choose_the_way_promote1.setText(whetherToPromotes.get(0).getPromotionWay());
                            }
                        } catch (Exception e) {

                        }

                        // Stage codes are kept as stored so an unchanged save writes the same
                        // Promotionstagename.
                        sbGGCXT = "";
                        sbGGCXT = sbGGCXT + whetherToPromotes.get(0).getPromotionstagename();
                        // The stored image name becomes the current main photo name, so saving
                        // again keeps it.
                        TimesOne = whetherToPromotes.get(0).getImg();
                        if (TimesOne.equals("")
                                || TimesOne.toString()==""
                                || TimesOne.toString()==null) {

                        } else {

                            // Decodes the full photo and shows a one-fifth copy, e.g. 4000x3000
                            // becomes 800x600; the original is recycled straight after scaling
                            // because only the copy is displayed.
                            bitmap = BitmapFactory.decodeFile(imagespath+TimesOne+".jpg");
                            if (bitmap != null) {
                            newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth()/5,bitmap.getHeight()/5);
                            if (bitmap != null && !bitmap.isRecycled()){
                                bitmap.recycle();
                                bitmap = null;
                            }
                            photo_goods.setBackgroundResource(0);
                            photo_goods.setImageBitmap(newBitmap);
                            }

                        }
                        // Shows the vendor names gathered above; empty if none were found.
                        promote_new_product_manufacturers.setText(pnpm.toString());
                        // Each stored stage code is looked up and its PTT003 name appended with a
                        // comma, e.g. codes X,Y give "nameX,nameY,".
                        String ptt="";
                        Log.i("vvvvv",whetherToPromotes.get(0).getPromotionstagename().toString());
                        if (whetherToPromotes.get(0).getPromotionstagename().equals("")
                                || whetherToPromotes.get(0).getPromotionstagename().toString()==""
                                || whetherToPromotes.get(0).getPromotionstagename().toString()==null) {

                        }else {
                            String[] ptt002 = whetherToPromotes.get(0).getPromotionstagename().toString().split(",");
                            for (int f = 0; f < ptt002.length; f++) {
                                ArrayList<PromotionTableType> pt = DB.findAllPromotionTableTypeByPTT002(ptt002[f]);
                                for (int g = 0; g < pt.size(); g++) {
                                    ptt=ptt+pt.get(g).getPTT003()+",";
                                }
                            }
                        }
                        promotion_name_of_gift.setText(whetherToPromotes.get(0).getNameOfGift().toString());
                        promotion_number_promoters.setText(whetherToPromotes.get(0).getNumberPromoters().toString());
                        promotion_stage.setText(ptt.toString());
                        // A non-empty IsChen turns IstglSound on and shows tclinear, and the
                        // adapter is rebuilt with that string where onCreate passed CPP010.
                        if (whetherToPromotes.get(0).getIsChen().equals("")
                                || whetherToPromotes.get(0).getIsChen().toString()==""
                                || whetherToPromotes.get(0).getIsChen().toString()==null) {

                        }else {
                            IstglSound.setChecked(true);
                            tclinear.setVisibility(View.VISIBLE);
                            pttadapter = new PromotionTableTypeAdapter(this, promotiontabletypelistIs,imageLoader, whetherToPromotes.get(0).getIsChen().toString());
                            tsclfslistview.setAdapter(pttadapter);
                            ListViewAuto.fixListViewHeight(tsclfslistview, 0);
                            pttadapter.notifyDataSetChanged();
                        }
                        Is_new_product_evaluation.setText(whetherToPromotes.get(0).getEvaluation().toString());
                    }
                }
            } else if (compting.get(0).getClassID().equals("JPTGXX")) {
                // Promotion-only entries load no information or specification rows; everything
                // comes from the WhetherToPromote row with the same OnlyValue, and get(0) expects
                // that row to exist.
                titelidname.setText("竞品推广信息");
                //初始化推广信息
                ArrayList<WhetherToPromote> whetherToPromotes = db.findWhetherToPromoteByOnly(compting.get(0).getOnlyValue());
                StringBuilder pnpm = new StringBuilder();
                // Both branches take Manfuactures_Code from the stored vendor; only the second one
                // skips the name lookup when that vendor is empty.
                if (StateIs==1) {
                    Manfuactures_Code=whetherToPromotes.get(0).getCompetingGoodsVendor().toString();
                    ArrayList<MANUFACTURERSMANTENANCE> series = DB.findMANUFACTURERSMANTENANCE_MM002(Manfuactures_Code.toString());
                    for (int ii = 0; ii < series.size(); ii++) {
                        pnpm.append(series.get(ii).getMM003());
                    }
                }else {
                    Manfuactures_Code=whetherToPromotes.get(0).getCompetingGoodsVendor().toString();

                    Log.i("vvvvv",whetherToPromotes.get(0).getCompetingGoodsVendor().toString());

                    if (whetherToPromotes.get(0).getCompetingGoodsVendor().toString().equals("")
                            || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==""
                            || whetherToPromotes.get(0).getCompetingGoodsVendor().toString()==null) {

                    }else {
                        ArrayList<MANUFACTURERSMANTENANCE> series = DB.findMANUFACTURERSMANTENANCE_MM002(Manfuactures_Code);
                        for (int ii = 0; ii < series.size(); ii++) {
                            pnpm.append(series.get(ii).getMM003());
                        }
                    }
                }
                db= new DBHelper(this);
                // Here Brand is a single code; its name is shown and the code kept in BrandCode
                // for the next save.
                promote_competing_goods_brand.setText(db.BackSERIESMAINTENANCEByName(whetherToPromotes.get(0).getCompetingGoodsBrand().toString()));
                BrandCode= whetherToPromotes.get(0).getCompetingGoodsBrand();
                sbGGCXT = "";
                sbGGCXT = sbGGCXT + whetherToPromotes.get(0).getPromotionstagename();
                TimesOne = whetherToPromotes.get(0).getImg();
                //判断是否有图片
                if (TimesOne.equals("")
                        || TimesOne.toString()==""
                        || TimesOne.toString()==null) {

                } else {
                    // A failed decode or scale is swallowed, so the rest of the entry still loads
                    // without a photo.
                    try {

                        bitmap = BitmapFactory.decodeFile(imagespath+TimesOne + ".jpg");
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth()/5,bitmap.getHeight()/5);
                        if (bitmap != null && !bitmap.isRecycled()){
                            bitmap.recycle();
                            bitmap = null;
                        }
                        photo_goods.setImageBitmap(newBitmap);
                        photo_goods.setBackgroundResource(0);
                    } catch (Exception e) {

                    }
                }
                if (whetherToPromotes.get(0).getPromotionWay().equals("")
                        || whetherToPromotes.get(0).getPromotionWay().toString()==""
                        || whetherToPromotes.get(0).getPromotionWay().toString()==null) {

                }else {
                    choose_the_way_promote.setText(whetherToPromotes.get(0).getPromotionWay());
                }
                promote_new_product_manufacturers.setText(pnpm.toString());
                // Builds the same comma-terminated list of stage names as the JPNEWS branch.
                StringBuffer ptt = new StringBuffer();
                Log.i("vvvvv",whetherToPromotes.get(0).getPromotionstagename().toString());
                if (whetherToPromotes.get(0).getPromotionstagename().equals("")
                        || whetherToPromotes.get(0).getPromotionstagename().toString()==""
                        || whetherToPromotes.get(0).getPromotionstagename().toString()==null) {

                }else {
                    String[] ptt002 = whetherToPromotes.get(0).getPromotionstagename().toString().split(",");
                    for (int f = 0; f < ptt002.length; f++) {
                        ArrayList<PromotionTableType> pt = DB.findAllPromotionTableTypeByPTT002(ptt002[f]);
                        for (int g = 0; g < pt.size(); g++) {
                            ptt.append(pt.get(g).getPTT003() + ",");
                        }
                    }
                }
                // Gift name and number of promoters are copied back as stored.
                promotion_name_of_gift.setText(whetherToPromotes.get(0).getNameOfGift().toString());
                promotion_number_promoters.setText(whetherToPromotes.get(0).getNumberPromoters().toString());
                promotion_stage.setText(ptt.toString());
                // Same IsChen handling as in the JPNEWS branch.
                if (whetherToPromotes.get(0).getIsChen().equals("")
                        || whetherToPromotes.get(0).getIsChen().toString()==""
                        || whetherToPromotes.get(0).getIsChen().toString()==null) {

                }else {
                    IstglSound.setChecked(true);
                    tclinear.setVisibility(View.VISIBLE);
                    pttadapter = new PromotionTableTypeAdapter(this, promotiontabletypelistIs, imageLoader, whetherToPromotes.get(0).getIsChen().toString());
                    tsclfslistview.setAdapter(pttadapter);
                    ListViewAuto.fixListViewHeight(tsclfslistview, 0);
                    pttadapter.notifyDataSetChanged();
                }
                Is_new_product_evaluation.setText(whetherToPromotes.get(0).getEvaluation().toString());
            }
        }
    }
    /**
     * Index of the specification row whose photo is being taken, set by onPicture; TC1 gives that
     * row the new picture name.
     */
    public int TimeDate =0;
    /**
     * Name of the last saved specification photo: a 14-character timestamp plus a 4-digit random
     * number.
     */
    public String TimeState="";
    /**
     * Dispatches every click in the form. Picker fields open their dialogs, and the brand and
     * taste pickers are guarded by the choice before them. The photo view prepares a file name
     * before opening the camera, and the save button writes the entry and returns to the home
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.houtui:
                // Back arrow: reopens the home screen with the same store extras this screen was
                // started with.
                Intent intent1 = new Intent(this, Compenting_Good_Home.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("StoreID", StoreID);
                bundle1.putString("StoreName", StoreName);
                bundle1.putString("StoreAdd", StoreAdd);
                bundle1.putString("State", State);
                bundle1.putString("StoreImage", StoreImage);
                bundle1.putString("That", That);
                bundle1.putString("PositionName", PositionName);
                bundle1.putString("CruiseShop", CruiseShop);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.new_product_manufacturers:
                PromoteDialog_manufacturers();
                break;
            case R.id.competing_goods_brand:
                // Until a vendor is picked the code is null or the initial "".
                if (Manfuactures_Code==null || Manfuactures_Code.equals("")) {
                    Toast.makeText(this, "请先选择厂商", Toast.LENGTH_LONG).show();
                }else {
                    PromoteDialog_Brand();
                }
                break;
            case R.id.competing_goods_taste:
                // Taste choices depend on BrandCode, set by a brand pick or by loading an entry.
                if (BrandCode==null || BrandCode.equals("")) {
                    Toast.makeText(this, "请先选择品牌", Toast.LENGTH_LONG).show();
                }else {
                    PromoteDialog_Taste();
                }

                break;
            case R.id.add_competing_specifications:
                showSpecifications(this);
                break;
            case R.id.promote_new_product_manufacturers:
               // Promotion vendor picker; it sets Manfuactures_Code as the wheel moves.
               init_new_product();
                break;
            case R.id.promote_competing_goods_brand:
                // Brand picker for the promotion form, limited to the current vendor's brands.
                PromoteDialog12();
                break;
            case R.id.choose_the_way_promote:
               PromoteDialog();
                break;
            case R.id.choose_the_way_promote1:
                // PromoteDialog writes its result into the field that matches ClassCode, whichever
                // field was clicked.
                PromoteDialog();
                break;
            case R.id.promotion_stage:
                // Promotion stages are chosen from the type-1 list.
                Promotion_stageAdd(this);
                break;
            case R.id.photo_goods:
                // Names the next main photo before the camera opens: 14 timestamp digits plus a
                // random 1000–9999, 18 characters in all, so onActivityResult saves under that
                // name.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String new_time = sDateFormat.format(new Date());
                //     获得一个1000至9999的随机数
                Random ne = new Random();
                int x = ne.nextInt(9000) + 1000;
                String OnlyValue1=new_time+x;
                TimesOne=OnlyValue1;
                Log.i("1353",Times);
                //图片状态
                TimesState=1;
                // TimesState was set to 1 just above, so the result is treated as the main photo
                // and not a specification row.
                showPicturePicker(Add_Competing_Goodcollection.this);

                break;
            case R.id.addgoodcollection:
                // TC runs first so SbIstc holds the checked promotion-table codes that the SQL
                // below writes.
                TC();
                DB = new DBHelper(this);
                //初始化巡店信息
                ArrayList<ShopVisit> shopVisits = DB.findShopVisitBy_Is_upload(StoreID, "0", sp.getString("uname", null));
                //     获得一个1000至9999的随机数
                Random ne1 = new Random();
                // OnlyValue is the CruiseShop of the first not-yet-uploaded shop visit plus a
                // random 1000–9999, e.g. visit V and 4821 give "V4821"; every row of this entry
                // shares it. get(0) expects such a visit for this store and user.
                int x1 = ne1.nextInt(9000) + 1000;
                //创建一个唯一标识
                String OnlyValue = shopVisits.get(0).getCruiseShop().toString() + x1;
                // New entry: each table gets an insert; the else branch updates the rows of an
                // existing entry.
                if (competingGoodsInformatioNewID == 0) {
                    //如果是竞品录入来的
                    if (ClassCode.equals("JPNEWS")) {
                        // Is_Related is "JPTGXX" for new-product entries and empty for
                        // promotion-only ones. Every value passes through sqlText so quotes in
                        // typed text are escaped, and each statement is handed to a new DBHelper.
                        String insert = "insert into CompetingGoods(ClassID,Is_Related,StroId,CruiseShop,OnlyValue,UserName,Vendor) values(" + sqlText(ClassCode) + "," + sqlText("JPTGXX") + "," + sqlText(StoreID) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + "," + sqlText(sp.getString("uname", null)) + "," + sqlText(Manfuactures_Code) + ")";
                        Log.i("1353",insert);
                        DB = new DBHelper(Add_Competing_Goodcollection.this,insert);
                        Log.i("20170810",Manfuactures_Code);
                        Log.i("20170810",BrandCode);
                        Log.i("20170810",TasteCodeOne);
                        Log.i("20170810",IsToPromote+"");
                        Log.i("20170810",StoreID+"");
                        Log.i("20170810",spShop.getString("CruiseShop", null)+"");
                        Log.i("20170810",OnlyValue+"");
                        Log.i("20170810",sp.getString("uname", null)+"");
                        Log.i("20170810",new_product_evaluation.getText().toString()+"");
                        //执行单体表内容
                        String sqlinsert = "insert into CompetingGoodsInformatioNew(Vendor,Brand,Taste,IsToPromote,StroId,CruiseShop,OnlyValue,UserName,Evaluation) values(" + sqlText(Manfuactures_Code) + "," + sqlText(BrandCode) + "," + sqlText(TasteCodeOne) + "," + sqlText(IsToPromote) + "," + sqlText(StoreID) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + "," + sqlText(sp.getString("uname", null)) + "," + sqlText(new_product_evaluation.getText().toString()) + ")";
                        Log.i("1353",sqlinsert);
                        DB = new DBHelper(Add_Competing_Goodcollection.this,sqlinsert);
                        // TCNew refreshes specificationslistdemonew from the current row views;
                        // without it the loop would write whatever the last TC1 left, or nothing.
                        TCNew();
                        //录入规格明细
                        for (int s=0;s<specificationslistdemonew.size();s++) {
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP003()+",3333333,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP002()+",2222222,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP005()+",5555555,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP006()+",6666666,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP007()+",7777777,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP008()+",8888888,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP009()+",9999999,"+s);
                            String sd = "insert into SpecificationDetails(S_Name,Code,Money,GramWeight,Faces,TheDateOfProduction,Img,CruiseShop,OnlyValue) values(" + sqlText(specificationslistdemonew.get(s).getSP003().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP002().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP005().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP006().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP007().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP008().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP009().toString()) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + ")";
                            Log.i("2017522lclclclc",sd);
                            DB = new DBHelper(Add_Competing_Goodcollection.this,sd);
                            Log.i("1353",sd);
                        }

                        //提报
                        if (IsToPromote == 1) {

                            // Promotion data is written only when IsToPromote is 1, with the
                            // JPNEWS way field choose_the_way_promote1 and the current main photo
                            // name TimesOne.
                            String sqlWhetherToPromote = "insert into WhetherToPromote(evaluation,IsChen,NumberPromoters,NameOfGift,Promotionstagename,CompetingGoodsVendor,CompetingGoodsBrand,CruiseShop,OnlyValue,Img,PromotionWay) values(" + sqlText(Is_new_product_evaluation.getText().toString()) + "," + sqlText(SbIstc.toString()) + "," + sqlText(promotion_number_promoters.getText().toString()) + "," + sqlText(promotion_name_of_gift.getText().toString()) + "," + sqlText(sbGGCXT.toString()) + "," + sqlText(Manfuactures_Code) + "," + sqlText(BrandCode) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + "," + sqlText(TimesOne) + "," + sqlText(choose_the_way_promote1.getText().toString()) + ")";
                            DB = new DBHelper(Add_Competing_Goodcollection.this,sqlWhetherToPromote);
                            Log.i("1353",sqlWhetherToPromote);
                        }
                    } else {
                        // Any ClassCode other than JPNEWS writes a CompetingGoods row and always a
                        // WhetherToPromote row, with no information or specification rows.
                        String insert = "insert into CompetingGoods(ClassID,Is_Related,StroId,CruiseShop,OnlyValue,UserName,Vendor) values(" + sqlText(ClassCode) + "," + sqlText("") + "," + sqlText(StoreID) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + "," + sqlText(sp.getString("uname", null)) + "," + sqlText(Manfuactures_Code) + ")";
                        DB = new DBHelper(Add_Competing_Goodcollection.this,insert);
                        String sqlWhetherToPromote = "insert into WhetherToPromote(evaluation,IsChen,NumberPromoters,NameOfGift,Promotionstagename,CompetingGoodsVendor,PromotionWay,CruiseShop,OnlyValue,Img,CompetingGoodsBrand) values(" + sqlText(Is_new_product_evaluation.getText().toString()) + "," + sqlText(SbIstc.toString()) + "," + sqlText(promotion_number_promoters.getText().toString()) + "," + sqlText(promotion_name_of_gift.getText().toString()) + "," + sqlText(sbGGCXT.toString()) + "," + sqlText(Manfuactures_Code) + "," + sqlText(choose_the_way_promote.getText().toString()) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(OnlyValue) + "," + sqlText(TimesOne) + "," + sqlText(BrandCode) + ")";
                        DB = new DBHelper(Add_Competing_Goodcollection.this,sqlWhetherToPromote);
                        Log.i("1353",sqlWhetherToPromote);
                    }
                    // After saving, the home screen starts with the same store extras.
                    Intent intent11 = new Intent(this, Compenting_Good_Home.class);
                    Bundle bundle11 = new Bundle();
                    bundle11.putString("StoreID", StoreID);
                    bundle11.putString("StoreName", StoreName);
                    bundle11.putString("StoreAdd", StoreAdd);
                    bundle11.putString("State", State);
                    bundle11.putString("StoreImage", StoreImage);
                    bundle11.putString("That", That);
                    bundle11.putString("PositionName", PositionName);
                    bundle11.putString("CruiseShop", CruiseShop);
                    intent11.putExtras(bundle11);
                    startActivity(intent11);
                    //如果竞品流水号不等于0说明是过来修改的
                } else {
                    // Edit: the stored OnlyValue, not a new one, keys every update, so the linked
                    // rows stay together.
                    DBHelper db = new DBHelper(this);
                    ArrayList<CompetingGoods> compting = db.findCompetingGoods_id(competingGoodsInformatioNewID);
                    String updatecompeingG = "update CompetingGoods  set Vendor=" + sqlText(Manfuactures_Code) + " where OnlyValue=" + sqlText(compting.get(0).getOnlyValue());
                    DB = new DBHelper(Add_Competing_Goodcollection.this,updatecompeingG);
                    if (compting.get(0).getClassID().equals("JPNEWS")) {
                        String Only = compting.get(0).getOnlyValue();
                        // Brand, taste, promotion flag and evaluation are overwritten from the
                        // current selections; onCreate preloaded these, so untouched fields keep
                        // their stored values.
                        String updatesql = "update CompetingGoodsInformatioNew set Vendor=" + sqlText(Manfuactures_Code) + ",Brand=" + sqlText(BrandCode) + ",Taste=" + sqlText(TasteCodeOne.toString()) + ",IsToPromote=" + sqlText(IsToPromote) + ",Evaluation=" + sqlText(new_product_evaluation.getText().toString()) + " where OnlyValue=" + sqlText(Only);
                        Log.i("13532017",updatesql);
                        new DBHelper(Add_Competing_Goodcollection.this,updatesql);
                        //初始化竞品新品
                        ArrayList<CompetingGoodsInformatioNew> competingList = db.findCompetingGoodsInformatioNew_By_OnlyValue(Only);
                        // Specification rows are replaced as a set: TCNew reads the current rows,
                        // the old rows for this OnlyValue are deleted, then each current row is
                        // inserted. Without the delete, every save would add duplicates.
                        TCNew();
                        //修改配置信息
                        //先删除数据
                        String delete = "delete from SpecificationDetails where OnlyValue= " + sqlText(competingList.get(0).getOnlyValue()) + " ";
                        new DBHelper(Add_Competing_Goodcollection.this,delete);
                        //在重新录入
                        for (int s=0;s<specificationslistdemonew.size();s++) {
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP003()+",3333333,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP002()+",2222222,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP005()+",5555555,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP006()+",6666666,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP007()+",7777777,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP008()+",8888888,"+s);
                            Log.i("ssssssss2017lcccc",specificationslistdemonew.get(s).getSP009()+",9999999,"+s);
                            String sdupdate = "insert into SpecificationDetails(S_Name,Code,Money,GramWeight,Faces,TheDateOfProduction,Img,CruiseShop,OnlyValue) values(" + sqlText(specificationslistdemonew.get(s).getSP003().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP002().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP005().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP006().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP007().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP008().toString()) + "," + sqlText(specificationslistdemonew.get(s).getSP009().toString()) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(competingList.get(0).getOnlyValue()) + ")";
                            Log.i("2017522lclclclc",sdupdate);
                            new DBHelper(Add_Competing_Goodcollection.this,sdupdate);
                        }
                    }
                    // Updates the promotion row when one exists, and otherwise inserts one, so
                    // turning promotion on during an edit creates it. The stored ClassID picks
                    // which way field is written.
                    if (db.findWhetherToPromoteByOnly(compting.get(0).getOnlyValue()).size()>0) {
                        //更新推广信息
                        if (compting.get(0).getClassID().equals("JPNEWS")) {
                            String sqlupdate = "update WhetherToPromote set CompetingGoodsVendor =" + sqlText(Manfuactures_Code) + ",PromotionWay=" + sqlText(choose_the_way_promote1.getText().toString()) + ",Promotionstagename=" + sqlText(sbGGCXT) + ",NameOfGift=" + sqlText(promotion_name_of_gift.getText().toString()) + ",NumberPromoters=" + sqlText(promotion_number_promoters.getText().toString()) + ",IsChen=" + sqlText(SbIstc) + ",evaluation=" + sqlText(Is_new_product_evaluation.getText().toString()) + ",Img=" + sqlText(TimesOne) + " where OnlyValue=" + sqlText(compting.get(0).getOnlyValue().toString()) + " ";
                            new DBHelper(Add_Competing_Goodcollection.this,sqlupdate);
                            Log.i("13532017",sqlupdate);
                        }else {
                            String sqlupdate = "update WhetherToPromote set CompetingGoodsVendor =" + sqlText(Manfuactures_Code) + ",PromotionWay=" + sqlText(choose_the_way_promote.getText().toString()) + ",Promotionstagename=" + sqlText(sbGGCXT) + ",NameOfGift=" + sqlText(promotion_name_of_gift.getText().toString()) + ",NumberPromoters=" + sqlText(promotion_number_promoters.getText().toString()) + ",IsChen=" + sqlText(SbIstc) + ",evaluation=" + sqlText(Is_new_product_evaluation.getText().toString()) + ",Img=" + sqlText(TimesOne) + " where OnlyValue=" + sqlText(compting.get(0).getOnlyValue().toString()) + " ";
                            new DBHelper(Add_Competing_Goodcollection.this,sqlupdate);
                            Log.i("13532017",sqlupdate);
                        }
                    }else {
                        // Same columns as the new-entry insert, keyed by the existing OnlyValue;
                        // the ternary picks the way field the same way the update branches do.
                        String sqlWhetherToPromote = "insert into WhetherToPromote(evaluation,IsChen,NumberPromoters,NameOfGift,Promotionstagename,CompetingGoodsVendor,CompetingGoodsBrand,CruiseShop,OnlyValue,Img,PromotionWay) values(" + sqlText(Is_new_product_evaluation.getText().toString()) + "," + sqlText(SbIstc) + "," + sqlText(promotion_number_promoters.getText().toString()) + "," + sqlText(promotion_name_of_gift.getText().toString()) + "," + sqlText(sbGGCXT) + "," + sqlText(Manfuactures_Code) + "," + sqlText(BrandCode) + "," + sqlText(spShop.getString("CruiseShop", null)) + "," + sqlText(compting.get(0).getOnlyValue()) + "," + sqlText(TimesOne) + "," + sqlText(compting.get(0).getClassID().equals("JPNEWS") ? choose_the_way_promote1.getText().toString() : choose_the_way_promote.getText().toString()) + ")";
                        new DBHelper(Add_Competing_Goodcollection.this,sqlWhetherToPromote);
                        Log.i("13532017",sqlWhetherToPromote);
                    }
                    Intent intent11 = new Intent(this, Compenting_Good_Home.class);
                    Bundle bundle11 = new Bundle();
                    bundle11.putString("StoreID", StoreID);
                    bundle11.putString("StoreName", StoreName);
                    bundle11.putString("StoreAdd", StoreAdd);
                    bundle11.putString("State", State);
                    bundle11.putString("StoreImage", StoreImage);
                    bundle11.putString("That", That);
                    bundle11.putString("PositionName", PositionName);
                    bundle11.putString("CruiseShop", CruiseShop);
                    intent11.putExtras(bundle11);
                    startActivity(intent11);
                }
                break;
            default:
                break;

        }
    }
    public String onlyyou="";
    /**
     * 竞品口感
     */
    private void PromoteDialog_Taste() {
        // Opens a full-screen taste picker for the current BrandCode. The list is reloaded from
        // the database on every call, which is why New_Taste_Add reopens this dialog after its
        // insert.
        series.clear();
        DB = new DBHelper(Add_Competing_Goodcollection.this);
        // findSERIESbySS006 receives BrandCode as it is, which after loading an entry may be a
        // comma list.
        series = DB.findSERIESbySS006(BrandCode);
        final Dialog dialogtaste = new Dialog(this, R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_add__taste, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_taste);
        Button button =(Button) view.findViewById(R.id.add_button_taste);
        Button brand_True =(Button) view.findViewById(R.id.add_button_taste_true);
        EditText address_taste=(EditText) view.findViewById(R.id.address_taste);
        //添加新口感范围
        LinearLayout add_and_linear_tast=(LinearLayout) view.findViewById(R.id.add_and_linear_tast);
        //退出新口感界面
        ImageView back_taste=(ImageView) view.findViewById(R.id.back_taste);
        //点击进入新增口感界面
        add_and_linear_tast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtaste.dismiss();
                New_Taste_Add();
            }
        });
        brand_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TasteNameOne comes from onCheckedTaste, so the field shows names with a trailing
                // comma, e.g. "A,B,".
                competing_goods_taste.setText(TasteNameOne.toString());
                dialogtaste.dismiss();
            }
        });
        back_taste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtaste.dismiss();
            }
        });
        address_taste.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds seriesstate from series by substring match on SS003; an
                // empty query matches every taste, because indexOf("") is 0. The adapter is
                // replaced with the filtered list, whose checks still report to onCheckedTaste.
                seriesstate.clear();
                for (int s1 = 0; s1 < series.size(); s1++) {
                    Log.i("000000",series.get(s1).getSS003().toString()+","+s.toString());
                    if (series.get(s1).getSS003().toString().indexOf(s.toString())!=-1) {
                        SERIES product = new SERIES();
                        product.setSS002(series.get(s1).getSS002());
                        product.setSS003(series.get(s1).getSS003());
                        product.setSS004(series.get(s1).getSS004());
                        product.setSS005(series.get(s1).getSS005());
                        product.setSS006(series.get(s1).getSS006());
                        seriesstate.add(product);
                    }
                    listview.setAdapter(new Add_TasteAdapter(Add_Competing_Goodcollection.this, seriesstate, Add_Competing_Goodcollection.this));
                    dialogtaste.setContentView(view);
                    dialogtaste.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ListViewAuto.fixListViewHeight(listview, 0);
        // The full list is shown first; the search box then narrows it.
        listview.setAdapter(new Add_TasteAdapter(this, series,this));
        dialogtaste.setContentView(view);

        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindowtaste = dialogtaste.getWindow();
        // Width and height times 1.0 make the dialog fill the screen.
        dialogWindowtaste.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialogtaste.show();
    }
    /**
     * 新增口感界面
     */
    private void New_Taste_Add(){
        // Adds a taste under the current vendor and brand, then returns to the taste picker.
        final Dialog dialognewtasteadd = new Dialog(this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_new__taste, null);
        final EditText listview = (EditText) view.findViewById(R.id.fill_in_the_taste);
        Button cancel_True=(Button) view.findViewById(R.id.add_new_taste);
        //退出新口感界面
        LinearLayout taste_new_back=(LinearLayout) view.findViewById(R.id.taste_new_back);
        //点击保存新口感
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //     获得一个100000至999999的随机数
                Random ne = new Random();
                // SS002 is a random 100000–999999 code, SS004 the vendor code, SS005 a fixed
                // value, and SS006 BrandCode, the same value PromoteDialog_Taste queries by.
                int x = ne.nextInt(900000) + 100000;
                GlobalData application = (GlobalData) getApplication();


                String insert = "insert into SERIES(SS002,SS003,SS004,SS005,SS006) values(" + sqlText(x) + "," + sqlText(listview.getText().toString()) + "," + sqlText(Manfuactures_Code) + "," + sqlText("HSNR") + "," + sqlText(BrandCode.toString()) + ")";
                Log.i("insert2017",insert);

                new DBHelper(Add_Competing_Goodcollection.this,insert);
                dialognewtasteadd.dismiss();
                // Reopening the picker reloads the taste list, which now includes the new row.
                PromoteDialog_Taste();
            }
        });
        taste_new_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialognewtasteadd.dismiss();
                // Going back also reopens the picker rather than the form.
                PromoteDialog_Taste();
            }
        });
        dialognewtasteadd.setContentView(view);

        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindowtasteadd = dialognewtasteadd.getWindow();
        dialogWindowtasteadd.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialognewtasteadd.show();
    }
    /**
     * 竞品品牌
     */
    private void PromoteDialog_Brand() {

        // Loads the brands for Manfuactures_Code into seriesmaintenanceListone and shows them
        // full-screen. The search box filters by substring of SM003, and checks report through
        // onCheckedBrand.
        DB = new DBHelper(Add_Competing_Goodcollection.this);
        seriesmaintenanceListone = DB.findSERIESMAINTENANCEbYSM004(Manfuactures_Code);
        final Dialog dialogbrand = new Dialog(this, R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_add__brand, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_brand);
        //添加新品牌
        LinearLayout add_and_linear_brand=(LinearLayout) view.findViewById(R.id.add_and_linear_brand);
        Button brand_True =(Button) view.findViewById(R.id.add_button_brand_true);
        EditText address_brand=(EditText) view.findViewById(R.id.address_brank);
        ImageView back_brand=(ImageView) view.findViewById(R.id.back_brand);
        add_and_linear_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogbrand.dismiss();
                New_Brand_Add();
            }
        });
        address_brand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtered copies carry only SM002 and SM003.
                seriesmaintenanceListonestate.clear();
                for (int s1 = 0; s1 < seriesmaintenanceListone.size(); s1++) {
                    Log.i("000000",seriesmaintenanceListone.get(s1).getSM003().toString()+","+s.toString());
                    if (seriesmaintenanceListone.get(s1).getSM003().toString().indexOf(s.toString())!=-1) {
                        SERIESMAINTENANCE product = new SERIESMAINTENANCE();
                        product.setSM002(seriesmaintenanceListone.get(s1).getSM002());
                        product.setSM003(seriesmaintenanceListone.get(s1).getSM003());
                        seriesmaintenanceListonestate.add(product);
                    }
                    listview.setAdapter(new Add_BrandAdapter(Add_Competing_Goodcollection.this,seriesmaintenanceListonestate, Add_Competing_Goodcollection.this));
                    dialogbrand.setContentView(view);
                    dialogbrand.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        brand_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BrandName is set by onCheckedBrand; if nothing was checked it keeps its previous
                // value.
                competing_goods_brand.setText(BrandName);
                dialogbrand.dismiss();
            }
        });
        back_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogbrand.dismiss();
            }
        });
        ListViewAuto.fixListViewHeight(listview, 0);
        listview.setAdapter(new Add_BrandAdapter(this, seriesmaintenanceListone, this));
        dialogbrand.setContentView(view);

        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindowbrand = dialogbrand.getWindow();
        dialogWindowbrand.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialogbrand.show();
    }
    /**
     * 新增品牌界面
     */
    private void New_Brand_Add(){
        // Adds a brand under the current vendor and returns to the brand picker.
        final Dialog dialognewbrand = new Dialog(this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_new__brand, null);
        final EditText listview = (EditText) view.findViewById(R.id.fill_in_the_brand);
        //退出新品牌界面
        LinearLayout brand_new_back=(LinearLayout)view.findViewById(R.id.brand_new_back);
        Button cancel_True=(Button) view.findViewById(R.id.add_new_vendors);
        //点击保存新品牌
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //     获得一个100000至999999的随机数
                Random ne = new Random();
                // SM002 is a random 100000–999999 code and SM004 the vendor code, the value
                // PromoteDialog_Brand queries by; reopening that dialog reloads the list with the
                // new brand.
                int x = ne.nextInt(900000) + 100000;
                GlobalData application = (GlobalData) getApplication();
                String insert = "insert into SERIESMAINTENANCE(SM002,SM003,SM004,SM005) values(" + sqlText(x) + "," + sqlText(listview.getText().toString()) + "," + sqlText(Manfuactures_Code) + "," + sqlText("HSNR") + ")";
                Log.i("insert2017",insert);
                new DBHelper(Add_Competing_Goodcollection.this,insert);
                dialognewbrand.dismiss();
                PromoteDialog_Brand();

            }
        });
        brand_new_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialognewbrand.dismiss();
                PromoteDialog_Brand();
            }
        });
        dialognewbrand.setContentView(view);
        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindowbrand = dialognewbrand.getWindow();
        dialogWindowbrand.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialognewbrand.show();
    }
    /**
     * 新增厂商界面
     */
    private void New_Vendor_Add(){
        // Adds a vendor and returns to the vendor picker.
        final Dialog dialogvindor = new Dialog(this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.activity_new__vendors, null);
        final EditText listview = (EditText) view.findViewById(R.id.fill_in_the);
        //退出新厂商界面
        LinearLayout vendor_new_back=(LinearLayout)view.findViewById(R.id.vendor_new_back);
        Button cancel_True=(Button) view.findViewById(R.id.add_new_vendors);
        //点击保存新厂商
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //     获得一个100000至999999的随机数
                Random ne = new Random();
                // MM002 is a random six-digit code; MM004 is written as "1", the same value
                // PromoteDialog_manufacturers passes to findMANUFACTURERSMANTENANCE, and MM006
                // holds the user name from preferences.
                int x = ne.nextInt(900000) + 100000;
                GlobalData application = (GlobalData) getApplication();
                String sqlinsert = "insert into MANUFACTURERSMANTENANCE(MM002,MM003,MM004,MM005,MM006) values(" + sqlText(x) + "," + sqlText(listview.getText().toString()) + "," + sqlText(1) + "," + sqlText(2) + "," + sqlText(sp.getString("uname", null)) + ")";
                new DBHelper(Add_Competing_Goodcollection.this,sqlinsert);
                dialogvindor.dismiss();
                PromoteDialog_manufacturers();
            }
        });
        vendor_new_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogvindor.dismiss();
                PromoteDialog_manufacturers();
            }
        });
        dialogvindor.setContentView(view);
        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindowvindor = dialogvindor.getWindow();
        dialogWindowvindor.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialogvindor.show();
    }

    /**
     * 竞品厂商
     */
    private void PromoteDialog_manufacturers() {
        // Full-screen vendor picker. Checking an item calls onChecked, which sets
        // Manfuactures_Code at once, and the confirm button only copies Manfuactures_Name into the
        // field.
        DB = new DBHelper(Add_Competing_Goodcollection.this);
        manufacturersmantenances = DB.findMANUFACTURERSMANTENANCE("1");
        final Dialog dialog = new Dialog(this, R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_add__manufacturers, null);
        final ListView listview = (ListView) view.findViewById(R.id.data_list_manufactures);
        Button cancel_True=(Button) view.findViewById(R.id.add_button_true);
        EditText address=(EditText) view.findViewById(R.id.address);
        //添加新厂商
        LinearLayout add_and_linear=(LinearLayout) view.findViewById(R.id.add_and_linear);
        ImageView back=(ImageView) view.findViewById(R.id.back);
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtered copies keep MM002 to MM005 of each matching vendor.
                manufacturersmantenanceslist.clear();
                for (int s1 = 0; s1 < manufacturersmantenances.size(); s1++) {
                    Log.i("000000",manufacturersmantenances.get(s1).getMM003().toString()+","+s.toString());
                    if (manufacturersmantenances.get(s1).getMM003().toString().indexOf(s.toString())!=-1) {
                        MANUFACTURERSMANTENANCE product = new MANUFACTURERSMANTENANCE();
                        product.setMM002(manufacturersmantenances.get(s1).getMM002());
                        product.setMM003(manufacturersmantenances.get(s1).getMM003());
                        product.setMM004(manufacturersmantenances.get(s1).getMM004());
                        product.setMM005(manufacturersmantenances.get(s1).getMM005());
                        manufacturersmantenanceslist.add(product);
                    }
                    listview.setAdapter(new Add_ManufacturesAdapter(Add_Competing_Goodcollection.this, manufacturersmantenanceslist, Add_Competing_Goodcollection.this));
                    dialog.setContentView(view);
                    dialog.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击进入新增厂商界面
        add_and_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                New_Vendor_Add();
            }
        });
        //点击确定设置厂商名称
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the name recorded by onChecked; without a check it shows the current
                // Manfuactures_Name.
                new_product_manufacturers.setText(Manfuactures_Name);

                dialog.dismiss();

            }
        });
        //退出回车
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListViewAuto.fixListViewHeight(listview, 0);
        listview.setAdapter(new Add_ManufacturesAdapter(this, manufacturersmantenances,this));
        dialog.setContentView(view);
        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0)); //设置为全屏大小
        dialog.show();
        // A tap outside dismisses the picker; a vendor already checked stays in Manfuactures_Code.
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

    }
//判断线提报类型的选中情况
public void TC() {
    // Rebuilds both strings from scratch out of the checked rows of tsclfslistview, pairing child
    // i with promotiontabletypelistIs entry i. With rows 0 and 2 checked and codes P and R, SbIstc
    // becomes "P;R;" and sbTc "nameP,P;nameR,R;". Only rows that exist as child views are read.
    sbTc = "";
    SbIstc = "";
    for (int i = 0; i < tsclfslistview.getChildCount(); i++) {
        LinearLayout layout = (LinearLayout) tsclfslistview.getChildAt(i);
        CheckBox et = (CheckBox) layout.findViewById(R.id.isselected);
        TextView et1 = (TextView) layout.findViewById(R.id.item_name);
        et.isChecked();
        if (et.isChecked()) {
            sbTc = sbTc + et1.getText().toString() + "," + promotiontabletypelistIs.get(i).getPTT002() + ";";
            SbIstc = SbIstc + promotiontabletypelistIs.get(i).getPTT002() + ";";
        }
    }
}
    //选择方式
    private void PromoteDialog() {
        //初始化提报方式
        initPersonDataWayOfPromotions("0");
        // Starts at the top level of the promotion-way tree, parent "0", with the tap count reset,
        // so each opening begins a new walk.
        countSize = 0;
        final Dialog dialog = new Dialog(this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.photo_dialogjp, null);
        final ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new WayOfPromotionsAdapter(this, wayOfPromotions));
        //选择方式功能的实现
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> arg0,
                                                                    View arg1, int arg2, long arg3) {
                                                // The tapped item's WOP001 is the parent key used to
                                                // load its children.
                                                String Wop013 = wayOfPromotions.get(arg2).getWOP001();
                                                String WOP002 = wayOfPromotions.get(arg2).getWOP002();
                                                String WOP012 = wayOfPromotions.get(arg2).getWOP012();
                                                // countSize counts taps since the dialog opened or
                                                // the last finished pick. An
                                                // item whose WOP004 contains YRL finishes on the
                                                // third tap and loads its children on the second.
                                                // One whose WOP004 contains WRL finishes on the
                                                // second tap. Any other tap reloads the list with
                                                // the children of the tapped item's WOP001.
                                                // Finishing resets the count, writes WOP002 into the
                                                // field that belongs to the current ClassCode, and
                                                // closes the dialog.
                                                countSize=countSize+1;
                                                Swop013 = wayOfPromotions.get(arg2).getWOP013();
                                                String WOP0041=wayOfPromotions.get(arg2).getWOP004();
                                                // WOP004 is matched by substring, so a value
                                                // containing both YRL and WRL goes through both
                                                // checks.
                                                boolean wop04=WOP0041.contains("YRL");
                                                boolean wop04W=WOP0041.contains("WRL");
                                                if (wop04) {
                                                    if (countSize==2) {
                                                        initPersonDataWayOfPromotions(Wop013);
                                                    }
                                                    if (countSize==3) {
                                                        countSize=0;
                                                        if (ClassCode.equals("JPNEWS")) {
                                                            choose_the_way_promote1.setText(wayOfPromotions.get(arg2).getWOP002());
                                                        }else {
                                                            choose_the_way_promote.setText(wayOfPromotions.get(arg2).getWOP002());
                                                        }

                                                        dialog.dismiss();
                                                    }
                                                }
                                                // The else pairs with the WRL test only, so a YRL
                                                // item without WRL also reloads the children of its
                                                // WOP001 on each tap.
                                                if (wop04W) {
                                                    if (countSize==2) {
                                                        countSize=0;
                                                        if (ClassCode.equals("JPNEWS")) {
                                                            choose_the_way_promote1.setText(wayOfPromotions.get(arg2).getWOP002());
                                                        }else {
                                                            choose_the_way_promote.setText(wayOfPromotions.get(arg2).getWOP002());
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }else {
                                                    initPersonDataWayOfPromotions(Wop013);
                                                }
                                                // The adapter is rebuilt on wayOfPromotions after
                                                // each tap so a reloaded level shows.
                                                adapterway = new WayOfPromotionsAdapter(Add_Competing_Goodcollection.this, wayOfPromotions);
                                                listview.setAdapter(adapterway);
                                                //刷新ListView
                                            }
                                        }
        );
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * 初始化促销方式
     */
    private void initPersonDataWayOfPromotions(String wop) {
        // Replaces wayOfPromotions in place with the children of parent wop, copying WOP001 to
        // WOP013 of each row.
        wayOfPromotions.clear();
        DB = new DBHelper(this);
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

    /**
     * Single-choice brand picker for the promotion form: it reloads the brands of
     * Manfuactures_Code, and confirm scans the child rows. Each checked row i sets BrandCode and
     * the brand field from seriesmaintenanceList entry i, so with several checked the last one
     * wins.
     */
    private void PromoteDialog12() {
        initSERIESMAINTENANCE();
        final Dialog dialog = new Dialog(this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.manufacturersmantenances_list, null);
        final ListView listview = (ListView) view.findViewById(R.id.listview_manufacturersmantenances);
        Button confirm_man=(Button)view.findViewById(R.id.confirm_man);
        Button cancel_man=(Button)view.findViewById(R.id.cancel_man);
        confirm_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listview.getChildCount(); i++) {
                    Log.i("22222222222", "123456,"+i);
                    LinearLayout layout = (LinearLayout) listview.getChildAt(i);
                    CheckBox et = (CheckBox) layout.findViewById(R.id.isselected);
                    TextView view = (TextView) layout.findViewById(R.id.item_name);
                    et.isChecked();

                    if (et.isChecked()) {
                        String Name = seriesmaintenanceList.get(i).getSM003();
                        BrandCode = seriesmaintenanceList.get(i).getSM002();
                        promote_competing_goods_brand.setText(seriesmaintenanceList.get(i).getSM003());
                        dialog.dismiss();

                    }
                }
            }
        });
        cancel_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Binds the full brand list; row i matches seriesmaintenanceList entry i in the confirm
        // loop.
        listview.setAdapter(new Competing_SERIESMAINTENANCE_Adapter(this, seriesmaintenanceList));
        ListViewAuto.fixListViewHeight(listview, 0);
        dialog.setContentView(view);
        //设置对话框大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindow = dialog.getWindow();
        // 0.9 by 0.5 of the screen, e.g. 1080x1920 gives 972x960.
        dialogWindow.setLayout((int) (d.getWidth() * 0.9), (int) (d.getHeight() * 0.5)); //宽度设置为屏幕的0.9，高度为0.5
        dialog.show();

    }

    /**
     * Type "1" promotion table types, the choices in Promotion_stageAdd; copies PTT002 to PTT004.
     */
    private void initPromotionTableType() {
        promotiontabletypelist.clear();
        DB = new DBHelper(this);
        ArrayList<PromotionTableType> series = DB.findAllPromotionTableType("1");
        for (int i = 0; i < series.size(); i++) {

            PromotionTableType mPerson = new PromotionTableType();
            mPerson.setPTT002(series.get(i).getPTT002());
            mPerson.setPTT003(series.get(i).getPTT003());
            mPerson.setPTT004(series.get(i).getPTT004());
            promotiontabletypelist.add(mPerson);
        }
    }

    /**
     * Type "3" promotion table types, bound to tsclfslistview and read by TC.
     */
    private void initPromotionTableTypeIs() {
        promotiontabletypelistIs.clear();
        DB = new DBHelper(this);
        ArrayList<PromotionTableType> series = DB.findAllPromotionTableType("3");
        for (int i = 0; i < series.size(); i++) {

            PromotionTableType mPerson = new PromotionTableType();
            mPerson.setPTT002(series.get(i).getPTT002());
            mPerson.setPTT003(series.get(i).getPTT003());
            mPerson.setPTT004(series.get(i).getPTT004());
            promotiontabletypelistIs.add(mPerson);
        }
    }

    //选择多个促销台
    public void Promotion_stageAdd(Context context) {
        // Builds the stage choices from promotiontabletypelist; the selection flags start all
        // false each time, so earlier picks are not preselected.
        final String[] multiChoiceItems = new String[promotiontabletypelist.size()];
        for (int i = 0; i < promotiontabletypelist.size(); i++) {
            multiChoiceItems[i] = promotiontabletypelist.get(i).getPTT003();
        }
        final boolean[] defaultSelectedStatus = new boolean[promotiontabletypelist.size()];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(context)
                .setTitle("            选择促销台")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //遍历输出所选择的数据
                                String sbadd = "";
                                // Confirm rebuilds sbGGCXT from scratch, and cancel leaves the
                                // earlier codes in place. Codes and names are each
                                // comma-terminated, e.g. picking items 0 and 2 stores
                                // "code0,code2," and shows "name0,name2,".
                                sbGGCXT = "";
                                for (int i = 0; i < defaultSelectedStatus.length; i++) {
                                    if (defaultSelectedStatus[i]) {
                                        sb.append(multiChoiceItems[i]);
                                        sbGGCXT = sbGGCXT + promotiontabletypelist.get(i).getPTT002() + ",";
                                        sbadd = sbadd + promotiontabletypelist.get(i).getPTT003() + ",";
                                    }
                                }
                                promotion_stage.setText(sbadd);
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    public void showSpecifications(Context context) {
        // Offers the whole catalogue from initSPECIFICATIONS with nothing preselected.
        final String[] multiChoiceItems = new String[specifications.size()];
        for (int i = 0; i < specifications.size(); i++) {
            multiChoiceItems[i] = specifications.get(i).getSP003();
        }
        final boolean[] defaultSelectedStatus = new boolean[specifications.size()];
        final StringBuilder sb = new StringBuilder();
        new AlertDialog.Builder(context)
                .setTitle("添加规格")
                .setMultiChoiceItems(multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm replaces specificationslist with new objects holding
                                // only SP002 and SP003, so values typed into earlier rows are not
                                // carried over; Lists then rebinds the view.
                                specificationslist.clear();
                                //遍历输出所选择的数据
                                for (int i = 0; i < defaultSelectedStatus.length; i++) {
                                    if (defaultSelectedStatus[i]) {
                                        sb.append(multiChoiceItems[i]);
                                        SPECIFICATIONS ss = new SPECIFICATIONS();
                                        ss.setSP002(specifications.get(i).getSP002());
                                        ss.setSP003(specifications.get(i).getSP003());
                                        specificationslist.add(ss);
                                    }
                                }
                                Lists();
                            }
                        })
                .setNegativeButton("取消", null)
                .show();
    }

    private void initView() {
        // Both toggles report to onCheckedChanged; this must run before onCreate calls setChecked
        // on them.
        mToggleButton = (ToggleButton) findViewById(R.id.tglSound);
        mToggleButton.setOnCheckedChangeListener(this);
        IstglSound = (ToggleButton) findViewById(R.id.IstglSound);
        IstglSound.setOnCheckedChangeListener(this);
    }

    private void Lists() {
        // Rebinds specificationslistview to specificationslist, the list TC1 and TCNew index
        // against.
        spadapter = new SPECIFICATIONSAdapter(this, specificationslist, this);
        specificationslistview.setAdapter(spadapter);
        ListViewAuto.fixListViewHeight(specificationslistview, 0);
        spadapter.notifyDataSetChanged();
    }

    private void initSPECIFICATIONS() {
        // Appends the catalogue with only SP002 and SP003 and does not clear first, so a second
        // call would add duplicates.
        DB = new DBHelper(this);
        ArrayList<SPECIFICATIONS> series = DB.findSPECIFICATIONS();
        for (int i = 0; i < series.size(); i++) {

            SPECIFICATIONS mPerson = new SPECIFICATIONS();
            mPerson.setSP002(series.get(i).getSP002());
            mPerson.setSP003(series.get(i).getSP003());
            specifications.add(mPerson);
        }
    }

    private void initSERIESMAINTENANCE() {
        // Reloads the brands of the current Manfuactures_Code, copying SM002 and SM003.
        seriesmaintenanceList.clear();
        DB = new DBHelper(this);
        ArrayList<SERIESMAINTENANCE> series = DB.findSERIESMAINTENANCEbYSM004(Manfuactures_Code);
        for (int i = 0; i < series.size(); i++) {

            SERIESMAINTENANCE mPerson = new SERIESMAINTENANCE();
            mPerson.setSM002(series.get(i).getSM002());
            mPerson.setSM003(series.get(i).getSM003());
            seriesmaintenanceList.add(mPerson);
        }
    }
    public void init_new_product() {
        // Vendor wheel picker for the promotion form. Names are listed in query order and the
        // middle one is preselected: with five vendors, index 5/2 = 2. Manfuactures_Code is looked
        // up from the name at the start and on every wheel move, so it changes even if the dialog
        // is cancelled. An empty vendor list makes grade1.get(0) throw IndexOutOfBoundsException.
        View view = getLayoutInflater().inflate(R.layout.sexpick_layout_competing, null);
        commDialog = new Competing_Dialog(this, view);
        pickView = (PickView) view.findViewById(R.id.pvPickView);
        TextView tv_sexdialog_sure = (TextView) view.findViewById(R.id.tv_sexdialog_sure);
        TextView tv_sexdialog_cancel = (TextView) view.findViewById(R.id.tv_sexdialog_cancel);
        final ArrayList<String> grade1 = new ArrayList<>();
        DB= new DBHelper(Add_Competing_Goodcollection.this);
        ArrayList<MANUFACTURERSMANTENANCE> series=DB.findMANUFACTURERSMANTENANCE("1");
        for (int i = 0;i<series.size();i++) {
            Log.i("ttttttttttt",series.size()+","+series.get(i).getMM003()+","+series.get(i).getMM002());
            grade1.add(series.get(i).getMM003());
        }
        Manfuactures_Code=DB.findMANUFACTURERSMANTENANCEbYSM003(grade1.get(series.size()/2));
        ManNmae=grade1.get(series.size()/2);
        pickView.setData(grade1);
        pickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                Manfuactures_Code= DB.findMANUFACTURERSMANTENANCEbYSM003(text);
                ManNmae = text;
            }
        });
        tv_sexdialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only updates the visible name; the code was already set.
                promote_new_product_manufacturers.setText(ManNmae);
                commDialog.dismiss();
            }
        });
        tv_sexdialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commDialog.dismiss();
            }
        });
        commDialog.show();
    }
    /**
     * tglSound sets IsToPromote to 1 or 0 and shows or hides isNot; IstglSound only shows or hides
     * tclinear. setChecked calls from onCreate also arrive here whenever they change the state.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.tglSound:
                if (isChecked) {
                    IsToPromote=1;
                    isNot.setVisibility(View.VISIBLE);
                } else {
                    IsToPromote=0;
                    isNot.setVisibility(View.GONE);
                }
                break;
            case R.id.IstglSound:
                if (isChecked) {
                    tclinear.setVisibility(View.VISIBLE);
                } else {
                    tclinear.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 重写返回键功能，返回竞品首页
     *
     * @param keyCode 编码
     * @param event   事件
     * @return 是否执行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first Back press, with repeat count 0, is handled: the home screen starts with
        // the store extras and true is returned, so the default back handling does not run. Other
        // keys go to the superclass.
        boolean state = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent1 = new Intent(this, Compenting_Good_Home.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("StoreID", StoreID);
            bundle1.putString("StoreName", StoreName);
            bundle1.putString("StoreAdd", StoreAdd);
            bundle1.putString("State", State);
            bundle1.putString("StoreImage", StoreImage);
            bundle1.putString("That", That);
            bundle1.putString("PositionName", PositionName);
            bundle1.putString("CruiseShop", CruiseShop);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        } else {

            state = super.onKeyDown(keyCode, event);
        }

        return state;

    }
    /**
     * Called from the vendor adapter; stores code and name at once, before confirm is pressed.
     */
    @Override
    public void onChecked(String MM002,String MM003) {
        Log.i("mm002mm003",MM002+","+MM003);
        Manfuactures_Name=MM003;
        Manfuactures_Code=MM002;
    }
    /**
     * Called from the brand adapter; the brand field updates only when confirm copies BrandName.
     */
    @Override
    public void onCheckedBrand(String mm002,String mm003) {
        BrandName=mm003;
        BrandCode=mm002;
    }
    /**
     * Rebuilds names and codes from the full checked list each time, comma-terminated, e.g. tastes
     * A (101) and B (102) give "A,B," and "101,102,".
     */
    @Override
    public void onCheckedTaste(ArrayList<SERIES> series) {
        TasteNameOne="";
        TasteCodeOne="";
        for (int c=0;c<series.size();c++){
            TasteNameOne=TasteNameOne+series.get(c).getSS003()+",";
            TasteCodeOne=TasteCodeOne+series.get(c).getSS002()+",";

        }
    }
    /**
     * Called with a specification row's index; TimesState 2 makes onActivityResult save the photo
     * under a new name and give it to row TimeDate through TC1.
     */
    @Override
    public void onPicture(String times,int poster) {
        Times=times;
        TimeDate=poster;
        TimesState=2;
        Log.i("1353",times+"onPicture");
        showPicturePicker(Add_Competing_Goodcollection.this);
    }


    //选择图片代码
    public void showPicturePicker(Context context)
    {
        // Offers one source, the camera, at index 0, which equals TAKE_PICTURE.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[] { "拍照"}, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which) {
                    case TAKE_PICTURE:
                        getImageFromCamera();
                        break;
                }
            }
        });
        builder.create().show();
    }
    protected void getImageFromCamera(){
        //检测是否有SD卡
        String state = Environment.getExternalStorageState();
        // Needs mounted external storage; otherwise only a toast is shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String out_file_path = imagespath;
            File dir = new File(out_file_path);
            // Creates the photo folder on first use.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The capture file is named by System.currentTimeMillis(), so each capture gets a new
            // file.
            capturePath = imagespath+System.currentTimeMillis() + ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(getImageByCamera,TAKE_PICTURE);
            // The path is also kept in the photo preferences so onActivityResult can recover it if
            // capturePath is null when the result arrives.
            SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).commit();
        }
        else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results are handled; a cancelled capture leaves everything as it was.
        if(resultCode == RESULT_OK) {
            switch (requestCode)
            {
                case TAKE_PICTURE:
                    //获取的图片的路径
                    if (capturePath == null) {
                        // Falls back to the path stored by getImageFromCamera.
                        SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
                        capturePath = sp.getString("photo", "");
                    }
                    if (capturePath == null) {
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return ;
                    }
                    // Loads the capture; a null result shows the error toast and stops.
                    Bitmap_ls = ImageTools.getimage(capturePath);
                    if (Bitmap_ls == null){
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return ;
                    }
                    SimpleDateFormat sDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String new_timet = sDateFormat3.format(new Date());
                    Log.i("aaaaa",new_timet);
                    // Passes the store name and the current time to ImageUtil.drawTextToCenter1,
                    // size 12, before saving.
                    Bitmap textBitmap= ImageUtil.drawTextToCenter1(this,Bitmap_ls,StoreName,new_timet,12,R.color.namecole);


                    // TimesState 1 saves the main photo under TimesOne, prepared by the photo
                    // click; otherwise the photo belongs to a specification row.
                    if (TimesState == 1) {
                        photo_goods.setBackgroundResource(0);
                        photo_goods.setImageBitmap(textBitmap);
                        ImageTools.savePhotoToSDCard(textBitmap,imagespath,TimesOne);

                    }else {
                        // New name for the row photo, stored in TimeState before TC1 reads it.
                        SimpleDateFormat sDateFormat4 = new SimpleDateFormat("yyyyMMddhhmmss");
                        String new_timet1 = sDateFormat4.format(new Date());
                        int statex = new Random().nextInt(9000) + 1000;
                        TimeState=new_timet1+""+statex;
                        ImageTools.savePhotoToSDCard(textBitmap,imagespath,TimeState);
                        //创建一个流水号
                        TC1();
                    }
                    Log.i("1353",Times+"onActivityResult");
                    // Frees the loaded capture and deletes the camera file, because the record
                    // points to the copy saved in imagespath.
                    if (Bitmap_ls != null && !Bitmap_ls.isRecycled()){
                        Bitmap_ls.recycle();
                        Bitmap_ls = null;
                    }
                    FileUtils.delFile(capturePath);
                    System.gc();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新之前值
     */
    public void TC1() {
        // Rebuilds both specification lists from the row views, pairing child i with
        // specificationslist entry i. Row TimeDate gets the new picture name TimeState, and other
        // rows keep the name shown in their picture field. The adapter is then rebuilt on the
        // collected values.
        Log.i("vvvvv","vvvvv");
        specificationslistdemo.clear();
        specificationslistdemonew.clear();

        Log.i("vvvvv","vvvvv"+specificationslistview.getChildCount());
        for (int i2 = 0; i2 < specificationslistview.getChildCount(); i2++) {
            Log.i("vvvvv","vvvvv"+i2);
            LinearLayout layout = (LinearLayout) specificationslistview.getChildAt(i2);
            EditText competing_goods_pice = (EditText) layout.findViewById(R.id.competing_goods_pice);
            EditText competing_goods_g = (EditText) layout.findViewById(R.id.competing_goods_g);
            EditText competing_goods_faces = (EditText) layout.findViewById(R.id.competing_goods_faces);
            TextView competing_goods_data = (TextView) layout.findViewById(R.id.competing_goods_data);
            TextView new_product_pictures_sp_sp = (TextView) layout.findViewById(R.id.new_product_pictures_sp_sp);
            SPECIFICATIONS specifications = new SPECIFICATIONS();
            Log.i("vvvvv",specificationslist.get(i2).getSP002());
            specifications.setSP002(specificationslist.get(i2).getSP002());
            specifications.setSP003(specificationslist.get(i2).getSP003());
            specifications.setSP005(competing_goods_pice.getText().toString());
            specifications.setSP006(competing_goods_g.getText().toString());
            specifications.setSP007(competing_goods_faces.getText().toString());
            specifications.setSP008(competing_goods_data.getText().toString());
            // Example: with TimeDate 1 and three rows, row 1 gets TimeState while rows 0 and 2
            // keep their own picture text.
            if (TimeDate==i2){
                specifications.setSP009(TimeState);
                Log.i("iiiiiii2017",i2+"11111"+TimeDate+",,,"+""+specificationslist.get(i2).getSP002());
            }else {
                Log.i("iiiiiii2017",i2+"2222"+TimeDate+",,22,,"+new_product_pictures_sp_sp.getText().toString()+",,,,,"+specificationslist.get(i2).getSP002());
                specifications.setSP009(new_product_pictures_sp_sp.getText().toString());
            }
            specificationslistdemo.add(specifications);
            specificationslistdemonew.add(specifications);
        }
        for (int i=0;i<specificationslistdemo.size();i++){
            Log.i("ssssssss2017lclc",specificationslistdemonew.get(i).getSP009().toString());
        }
        spadapter = new SPECIFICATIONSAdapter(this, specificationslistdemo,this);
        specificationslistview.setAdapter(spadapter);
        ListViewAuto.fixListViewHeight(specificationslistview, 0);
        spadapter.notifyDataSetChanged();
    }
    /**
     * Quotes a value for SQL. String.valueOf turns it into text, so 1 becomes '1' and null becomes
     * 'null'; sqlEscapeString wraps it in single quotes and doubles inner ones, e.g. O'Hara
     * becomes 'O''Hara'.
     */
    private static String sqlText(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Collects the current row values into specificationslistdemonew just before saving, like TC1
     * but keeping each row's own picture name and leaving the displayed list and adapter
     * untouched.
     */
    public void TCNew() {
        specificationslistdemonew.clear();
        //读取列表中已填写的规格值
        for (int i = 0; i < specificationslistview.getChildCount(); i++) {
            Log.i("vvvvv","vvvvv"+i);
            LinearLayout layout = (LinearLayout) specificationslistview.getChildAt(i);
            EditText competing_goods_pice = (EditText) layout.findViewById(R.id.competing_goods_pice);
            EditText competing_goods_g = (EditText) layout.findViewById(R.id.competing_goods_g);
            EditText competing_goods_faces = (EditText) layout.findViewById(R.id.competing_goods_faces);
            TextView competing_goods_data = (TextView) layout.findViewById(R.id.competing_goods_data);
            TextView new_product_pictures_sp_sp = (TextView) layout.findViewById(R.id.new_product_pictures_sp_sp);
            SPECIFICATIONS specifications = new SPECIFICATIONS();
            Log.i("vvvvv",specificationslist.get(i).getSP002());
            specifications.setSP002(specificationslist.get(i).getSP002());
            specifications.setSP003(specificationslist.get(i).getSP003());
            specifications.setSP005(competing_goods_pice.getText().toString());
            specifications.setSP006(competing_goods_g.getText().toString());
            specifications.setSP007(competing_goods_faces.getText().toString());
            specifications.setSP008(competing_goods_data.getText().toString());
            specifications.setSP009(new_product_pictures_sp_sp.getText().toString());
            specificationslistdemonew.add(specifications);
        }
    }
}
