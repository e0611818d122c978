/*
 * Shows one previously submitted in-store promotion record so that the fields marked as wrong can
 * be corrected and sent back. ActiveDataListInit posts an encrypted token to GetActiveDataShow,
 * decrypts the reply, resolves the stored codes to names through DBHelper, and fills the form, the
 * promoter and rating lists, the specification rows and the special-display rows. TheWrongTalbe
 * then paints each recognised key of the ';'-separated MarkRecord red and shows its error icon.
 * That red text colour is the state the rest of the class reads: the pickers open for red fields
 * and rebuild a Name/Code StringBuffer pair, and the confirm button sends the red fields' codes
 * plus the specification, promoter, display and photo strings to ActiveData_WrongPost. Photos come
 * from the camera, are stamped with store name and time, saved under imagespath, and read back,
 * compressed, Base64-encoded and DES-encrypted at submission.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import com.example.administrator.zdxksf.ExampleApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.Add_Manufactures_Brand_NewAdapter;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePageLastWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.ActivityProduct.ScorePageWrongAdapter;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIES;
import com.example.administrator.zdxksf.wheel.widget.Model.SERIESMAINTENANCE;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreType;
import com.example.administrator.zdxksf.wheel.widget.Model.WayOfPromotion;
import com.example.administrator.zdxksf.wheel.widget.competing_goods_information.WayOfPromotionsAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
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

/**
 * Activity for correcting a flagged promotion record. It is the click listener for all form views
 * and also receives two adapter callbacks: onPictureChenCenter when a special-display row asks for
 * a photo, and onCheckedTaste when the brand search list reports its checked brands. Most fields
 * are written by the Volley response handler and by the picker dialogs, then read again when the
 * confirm button builds the upload, so the order load, marking, editing, submit matters.
 */
public class Error_Update_Wrong extends AppCompatActivity implements View.OnClickListener,ChenWrongCenterAdapter.OnCheckedListeners,Add_Manufactures_Brand_NewAdapter.OnCheckedListener{
    // 产品中心  产品办理标错条职员基础资料
    DBHelper DB;
    /**
     * Form fields. Their current text colour doubles as state: TheWrongTalbe sets Color.RED on
     * fields the server marked, onClick opens a picker only for red fields, and the submit branch
     * sends a field's code only when its text is red. grnreserv_list_add and
     * activity_competing_specifications are the add links for special displays and specifications.
     */
    private TextView activity_product_add_activity_brank, activity_product_add_activity_taste, activity_product_add_activity_eat_specifications, activity_conventional_tasting_promotion,
            activity_promotion_platform_type, activity_eat_noodles_name, activity_name_of_gift,activity_competing_specifications,grnreserv_list_add;
    /**
     * tglSound mirrors the record's ISzx flag and activity_qr_code_drainage its QrCode flag; both
     * are set from the response, where only the exact string "True" checks them.
     */
    private ToggleButton activity_qr_code_drainage, tglSound;
    /**
     * Material fee name and amount; TheWrongTalbe enables them and colours them red when
     * ActingMatFeeName or ActingMatMoney is marked, and their text is sent only in that case.
     */
    private EditText actingmatfeename, actingmatmoney;
    /**
     * Error icons shown beside marked fields. activity_phop_Error_wrong also acts as a flag: while
     * it is visible, tapping the main photo starts a retake and submitting uploads the retaken
     * file.
     */
    private ImageView activity_phop_wrong,activity_product_add_activity_back,activity_product_error_activity_brank_wrong,activity_product_add_activity_taste_wrong,
            activity_product_activity_eat_specifications_wrong,activity_product_tasting_promotion_wrong,activity_promotion_platform_type_wrong,
            activity_eat_noodles_name_wrong,activity_name_of_gift_wrong,activity_qr_code_drainage_wrong,actingmatfeename_error_wrong,actingmatmoney_error_wrong,
            activity_phop_Error_wrong;
    /**
     * Volley image loader backed by BitmapCache, shared by the main photo, the score dialogs and
     * the adapters that receive it.
     */
    ImageLoader imageLoader;
    /**
     * Record identity from the launching Intent; StoreID, OnlyValue and ID go into the load
     * request, StoreID and ID also into the submission, and StoreName is drawn onto captured
     * photos.
     */
    private String StoreID = "";
    private String StoreName = "";
    private String ID = "";
    private String OnlyValue = "";
    /**
     * Raw ';'-separated brand codes exactly as returned by the server.
     */
    private String Brand;
    /**
     * Name/Code buffer pairs, one per multi-value field: Name holds the display text and Code the
     * ';'-separated codes that are sent. A picker writes a ';' after each code, so picking B1 and
     * B3 gives BrandCode "B1;B3;", while the response handler copies the server string verbatim.
     * Only the Code buffers start non-null; a Name buffer stays null until the response or a
     * picker fills it. PromotersSB and ScreenSB are built fresh at each submission.
     */
    private StringBuffer BrandName,BrandCode = new StringBuffer(),TasteName, TasteCode = new StringBuffer(),SpecificationsName, SpecificationsCode = new StringBuffer(),WayOfPromotionName,WayOfPromotionCode = new StringBuffer(), PromotionTableTypeName, PromotionTableTypeCode = new StringBuffer(), PromotionStageName, PromotionStateCode = new StringBuffer(), SBNoodlesName, SBNoodlesCode = new StringBuffer(), PromotersSB,ScreenSB;
    private String EatNoolesName;
    private String GiftsName;
    private String PromotionPlatformType;
    private String PromotionWay;
    /**
     * Raw server strings for the single-record fields; each is split on ';' and resolved to names
     * when the response arrives.
     */
    private String EatNoolesspecifications = "";
    private String Taste;
    /**
     * Special-display list; its rows are read back by position in TC1 and TCnEW and paired with
     * ChenScreen by index.
     */
    private ListView grnreserv_list;
    /**
     * Promoter list, specification rows and positivity-rating list. The specification rows' price
     * EditText and QR toggle are read back by position in initPositiveWrong, and the promoter
     * rows' name and sex in updateActiveData_Promoters.
     */
    private ListView activity_product_add_activity_wrong_promoters,activity_specifications_list,activity_positive_list_wrong;
    private PromotersWrongCenterAdapter promotersWrongAdapter;
    ChenWrongCenterAdapter chenAdapter;
    Activity_Specifications_ErrorAdapter activity_specificationsAdapter;
    /**
     * Confirm button; hidden when Types is "1", which leaves the screen without a way to submit.
     */
    private Button addactivityproduct_affirm;
    /**
     * Volley queue created in onCreate, used for the load request and for every image load through
     * imageLoader.
     */
    RequestQueue requestQueue;
    /**
     * Resultjiami is the DES-encrypted user name plus device id, sent as the Safety parameter with
     * both requests; Result holds the decrypted load response before JSON parsing.
     */
    String Resultjiami = "";
    String Result = "";
    /**
     * Raw ISzx value from the response; "True" checks tglSound.
     */
    private String ISzx = "";
    /**
     * Bitmap_ls is the photo loaded from the camera file and textBitmap the copy stamped with
     * store name and time, which is both shown and saved.
     */
    private Bitmap bitmap, bitmappop,newBitmappop,
            textBitmap, newBitmap ,Bitmap_ls;
    /**
     * Specification rows shown in activity_specifications_list. Filled from the response's
     * Specifications field or replaced by AddSpecifications, and read by index i together with
     * list child i when the submission string is built.
     */
    private ArrayList<SPECIFICATIONS> specification_play_screen = new ArrayList<SPECIFICATIONS>();
    /**
     * ChenScreen backs the special-display list as loaded or as chosen in Click_Grnreserv.
     * ChenScreenNew is rebuilt by TC1 after a display photo is taken and, when non-empty, is what
     * gets submitted; ChenScreenNewOne is the snapshot TCnEW makes otherwise.
     */
    private ArrayList<PromotionTableType> ChenScreen = new ArrayList<PromotionTableType>();
    private ArrayList<PromotionTableType> ChenScreenNew = new ArrayList<PromotionTableType>();
    private ArrayList<PromotionTableType> ChenScreenNewOne = new ArrayList<PromotionTableType>();
    /**
     * Both the promoter list and the rating list are bound to this list, and index i also matches
     * promoter list child i in updateActiveData_Promoters; a promoter is added only when it has a
     * matching rating entry.
     */
    private ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<ActiveData_Promoters>();   //活动的促销员
    /**
     * CruiseShop and OnlyValue of the loaded record, echoed back unchanged under the same names on
     * submit.
     */
    private String TheWrongTalbeCruiseShop="";
    private String TheWrongTalbeOnlyValue="";
    private int  WrongLogo=0;
    /**
     * ';'-separated list of marked entries, mixing field keys such as Brand or Img with
     * specification and display codes. Starts as the Intent extra and is replaced by the
     * response's MarkRecord.
     */
    private String MarkRecordShow="";
    /**
     * Promoters string handed to PromotersWrongCenterAdapter together with the promoter list.
     */
    private String Promoters="";
    private String Positive_Rating="";
    private ArrayList<PromotionTableType> promotionTableTypeInit = new ArrayList<>(); // 赠品与品牌全的数据
    private ArrayList<PromotionTableType> promotionTableTypeGifts = new ArrayList<>(); // 赠品与品牌全部勾选的数据
    private ArrayList<SERIES> seriesInit = new ArrayList<SERIES>();//全部口味
    private ArrayList<SERIES> series_screen = new ArrayList<SERIES>();
    private ArrayList<PromotionTableType> PromotionStageInit = new ArrayList<>();
    private ArrayList<PromotionTableType> PromotionStageScreen = new ArrayList<>();
    private ArrayList<WayOfPromotion> wayOfPromotions = new ArrayList<>();

    PromotersPositiveRatingCenterAdapter promotersPositiveRatingAdapter;
    WayOfPromotionsAdapter adapterway;
    /**
     * Tap counter for the promotion-way drill-down dialogs; it tells which level of the tree the
     * current tap is on and is reset to 0 when a way is chosen.
     */
    private int countSize = 0;
    int width;
    int height;
    private String Swop013 = "";
    private int PresenceOfHuman=0;  //是否在场
    /**
     * Is_Human is "YSC" or "WSC" and PresenceOfHuman 1 or 0, depending on whether the chosen
     * promotion way's WOP004 contains "YSC".
     */
    private String Is_Human="";
    private ArrayList<SPECIFICATIONS> specificationsInitOne = new ArrayList<>();//规格全的数据
    private ArrayList<SPECIFICATIONS> specificationsScreen = new ArrayList<>();//规格选择到的数据
    private ArrayList<SERIESMAINTENANCE> BrandInit = new ArrayList<>();//品牌全的数据
    private ArrayList<SERIESMAINTENANCE> BrandScreen = new ArrayList<>();//品牌选择到的数据
    private ArrayList<SERIES> TasteInit = new ArrayList<>();//口味全的数据
    private ArrayList<SERIES> TasteScreen = new ArrayList<>();//口味的选择的数据
    /**
     * PRA_Content and TWT_ID come from the Intent and are passed through unchanged in the
     * submission.
     */
    private String PRA_Content = "";
    private String TWT_ID = "";
    /**
     * Types "1" opens the record read-only by hiding the confirm button; the default "0" keeps it.
     */
    private String Types = "0";
    /**
     * sp is the "userinfo" preferences store that supplies uname for the Safety token and the
     * Username parameter.
     */
    SharedPreferences sp = null;
    /**
     * TimesState routes the next camera result: 1 means the main photo is being retaken, 0 means a
     * special-display photo saved under the code in Times.
     */
    private int TimesState=0;
    private String TimesOne="";
    /**
     * Base file name of the retaken main photo under imagespath; the submission reads imagespath +
     * OnlyValute + ".jpg" back.
     */
    private  String OnlyValute = "";

    /**
     * imagespath is taken from the application singleton when the Activity object is constructed,
     * so it is ready before onCreate; imageserrorshow is the toast text shown when a photo file
     * cannot be read.
     */
    public Error_Update_Wrong() {
        imagespath = BaseApplication.getInstance().imagespath;
        imageserrorshow= "选择图片文件出错,请重新拍照！";
    }
    String imagespath;
    String imageserrorshow;
    /**
     * Full path handed to the camera. It is also stored in the "photo" preferences because the
     * Activity may be recreated while the camera app is in front, which would lose this field.
     */
    private String     capturePath = null;
    /**
     * Code of the special-display row that requested a photo; the stamped photo is saved under
     * this name.
     */
    private String  Times = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启动bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.error_update_wrong);
        // userinfo supplies uname for both requests; userksf022 supplies KSF022 for the gift
        // lookup in GiftNew.
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        spKSF022 = getSharedPreferences("userksf022", MODE_PRIVATE);
        activity_phop_wrong = (ImageView) findViewById(R.id.activity_phop_wrong);
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        activity_product_add_activity_back = (ImageView) findViewById(R.id.activity_product_add_activity_back);
        // All extras are read inside one try; if the Intent has no extras, getExtras returns null,
        // the first call throws, and every field keeps its initial value, e.g. Types stays "0".
        try {
            Bundle bundle = this.getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            ID = bundle.getString("ID");
            OnlyValue = bundle.getString("OnlyValue");
            TWT_ID = bundle.getString("TWT_ID");
            Types = bundle.getString("Types");
            MarkRecordShow= bundle.getString("MarkRecordShow");
            Positive_Rating  = bundle.getString("Positive_Rating");
            Log.i("66666",Positive_Rating);
            Promoters= bundle.getString("Promoters");
            PRA_Content = bundle.getString("PRA_Content");
        } catch (Exception ex) {
        }
        tglSound = (ToggleButton) findViewById(R.id.tglSound);
        activity_positive_list_wrong = (ListView) findViewById(R.id.activity_positive_list_wrong);
        activity_product_add_activity_brank = (TextView) findViewById(R.id.activity_product_add_activity_brank);
        activity_product_add_activity_brank.setOnClickListener(Error_Update_Wrong.this);
        activity_product_add_activity_taste = (TextView) findViewById(R.id.activity_product_add_activity_taste);
        activity_product_add_activity_taste.setOnClickListener(Error_Update_Wrong.this);
        activity_product_add_activity_eat_specifications = (TextView) findViewById(R.id.activity_product_add_activity_eat_specifications);
        activity_product_add_activity_eat_specifications.setOnClickListener(Error_Update_Wrong.this);
        activity_conventional_tasting_promotion = (TextView) findViewById(R.id.activity_conventional_tasting_promotion);
        activity_conventional_tasting_promotion.setOnClickListener(Error_Update_Wrong.this);
        activity_promotion_platform_type = (TextView) findViewById(R.id.activity_promotion_platform_type);
        activity_promotion_platform_type.setOnClickListener(Error_Update_Wrong.this);
        activity_eat_noodles_name = (TextView) findViewById(R.id.activity_eat_noodles_name);
        activity_eat_noodles_name.setOnClickListener(Error_Update_Wrong.this);
        activity_name_of_gift = (TextView) findViewById(R.id.activity_name_of_gift);
        activity_name_of_gift.setOnClickListener(Error_Update_Wrong.this);
        activity_qr_code_drainage = (ToggleButton) findViewById(R.id.activity_qr_code_drainage);
        activity_specifications_list  = (ListView) findViewById(R.id.activity_specifications_list);
        grnreserv_list = (ListView) findViewById(R.id.grnreserv_list);
        actingmatfeename = (EditText) findViewById(R.id.actingmatfeename);
        actingmatfeename.setOnClickListener(Error_Update_Wrong.this);
        actingmatmoney = (EditText) findViewById(R.id.actingmatmoney);
        actingmatmoney.setOnClickListener(Error_Update_Wrong.this);
        activity_phop_wrong.setOnClickListener(Error_Update_Wrong.this);
        activity_product_add_activity_wrong_promoters = (ListView) findViewById(R.id.activity_product_add_activity_wrong_promoters);
        addactivityproduct_affirm = (Button) findViewById(R.id.addactivityproduct_affirm);
        addactivityproduct_affirm.setOnClickListener(this);
        activity_product_error_activity_brank_wrong = (ImageView) findViewById(R.id.activity_product_error_activity_brank_wrong);
        activity_product_add_activity_taste_wrong  = (ImageView) findViewById(R.id.activity_product_add_activity_taste_wrong );
        activity_product_activity_eat_specifications_wrong  = (ImageView) findViewById(R.id.activity_product_activity_eat_specifications_wrong );
        activity_product_tasting_promotion_wrong  = (ImageView) findViewById(R.id.activity_product_tasting_promotion_wrong );
        activity_promotion_platform_type_wrong = (ImageView) findViewById(R.id.activity_promotion_platform_type_wrong);
        activity_eat_noodles_name_wrong = (ImageView) findViewById(R.id.activity_eat_noodles_name_wrong);
        activity_name_of_gift_wrong = (ImageView) findViewById(R.id.activity_name_of_gift_wrong);
        activity_qr_code_drainage_wrong = (ImageView) findViewById(R.id.activity_qr_code_drainage_wrong );
        actingmatfeename_error_wrong = (ImageView) findViewById(R.id.actingmatfeename_error_wrong);
        actingmatmoney_error_wrong = (ImageView) findViewById(R.id.actingmatmoney_error_wrong);
        activity_phop_Error_wrong = (ImageView) findViewById(R.id.activity_phop_Error_wrong);
        activity_competing_specifications= (TextView)findViewById(R.id.activity_competing_specifications);
        grnreserv_list_add = (TextView)findViewById(R.id.grnreserv_list_add);
        grnreserv_list_add.setOnClickListener(Error_Update_Wrong.this);
        activity_competing_specifications.setOnClickListener(Error_Update_Wrong.this);
        activity_product_add_activity_back.setOnClickListener(Error_Update_Wrong.this);
        // Both add links start hidden; the response handler shows them only when MarkRecord names
        // a specification or display code that the record contains.
        activity_competing_specifications.setVisibility(View.GONE);
        grnreserv_list_add.setVisibility(View.GONE);
        // The catch covers a missing Types extra, which would leave Types null.
        try {
            if (Types.equals("1")) {
                addactivityproduct_affirm.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
         // The request is asynchronous, so TheWrongTalbe here works with the Intent's
         // MarkRecordShow and an empty specification list; the response handler calls it again
         // once both are loaded, and the error listener calls it as well.
         ActiveDataListInit();
        TheWrongTalbe();  //副表
    }
        /**
         * Option list for AddSpecifications, refilled on each call.
         */
        ArrayList<SPECIFICATIONS>  specificationsinit = new ArrayList<>();
        /**
         * All type-3 display options, loaded by Click_Grnreserv and indexed in step with its
         * checkbox array.
         */
        private ArrayList<PromotionTableType> ChenInit=new ArrayList<>();
        /**
         * Set to 1 when a loaded specification row is itself marked; only then does the
         * add-specification link respond. PromotionTableTypeState does the same for display rows
         * and the add-display link.
         */
        private int SPECIFICATIONSState=0;
        private int PromotionTableTypeState=0;
    /**
     * Score sheet data: scoreTables fills the lower list of the score dialogs and scoreTablesNew
     * the flattened category/item list, while scoreTablesLin and scoreTablesTemporary hold single
     * query results.
     */
    private ArrayList<ScoreTable> scoreTables = new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> scoreTablesNew = new ArrayList<ScoreTable>();
    private ArrayList<ScoreType> scoreTypes = new ArrayList<ScoreType>();
    private ArrayList<ScoreTable> scoreTablesLin = new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> scoreTablesTemporary = new ArrayList<ScoreTable>();
    SharedPreferences spKSF022=null;
    /**
     * Rebuilds scoreTablesNew as a flat list for model "5": for each ScoreType a header row (FLid
     * = type ID, name = classification, sort "0") followed by copies of the items found for that
     * FLid. With types A holding a1 and a2 and B holding b1, the result is A, a1, a2, B, b1.
     */
    public void ScoreTableInit() {
        DB = new DBHelper(this);
        scoreTypes.clear();
        scoreTablesNew.clear();
        scoreTypes = DB.findScoreType_Model("5");
        for (int i = 0; i < scoreTypes.size(); i++) {
            ScoreTable st = new ScoreTable();
            st.setFLid(scoreTypes.get(i).getID());
            st.setScoreName(scoreTypes.get(i).getClassification());
            st.setSort("0");
            scoreTablesNew.add(st);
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
    /**
     * Opens the score-sheet dialog titled with ScorePageName, showing images from the
     * comma-separated ImageNew and the current scoreTables contents in the lower list; unlike
     * PromoteDialogNew it does not rebuild scoreTables.
     */
    private void PromoteDialog(String RedLine,String ScorePageName,String ImageNew) {
        ScoreTableInit();
        final Dialog dialog = new Dialog(this, R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_score_page_wrong, null);
        ListView score_page_list = (ListView) view.findViewById(R.id.score_page_list);
        ListView data_list_score = (ListView) view.findViewById(R.id.data_list_score);
        TextView scorepage = (TextView) view.findViewById(R.id.scorepage);
        ImageView score_page_one = (ImageView) view.findViewById(R.id.score_page_one);
        ImageView score_page_two= (ImageView) view.findViewById(R.id.score_page_one);
        ImageView score_page_three= (ImageView) view.findViewById(R.id.score_page_one);
        scorepage.setText(ScorePageName);
        try {
            // Only the first three comma-separated URLs are loaded; the surrounding catch ignores
            // a null ImageNew.
            String[] imgs = ImageNew.split(",");
            for (int m = 0; m < imgs.length; m++) {
                if (m == 0) {
                    // Clearing the image first keeps an earlier bitmap from showing while Volley
                    // loads; the launcher icon serves as placeholder and as error image.
                    score_page_one.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_one,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                } else if (m == 1) {
                    score_page_two.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_two,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                } else if (m == 2) {
                    score_page_three.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_three,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                }
            }
        } catch (Exception ex) {
        }
        // The back icon only dismisses the dialog; nothing is saved.
        ImageView prositive_rating_back = (ImageView) view.findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // RedLine is handed to the adapter together with the flattened sheet built by
        // ScoreTableInit.
        score_page_list.setAdapter(new ScorePageWrongAdapter(this, scoreTablesNew, RedLine));
        ListViewAuto.fixListViewHeight(score_page_list, 10);
        data_list_score.setAdapter(new ScorePageLastWrongAdapter(this, scoreTables));
        ListViewAuto.fixListViewHeight(data_list_score, 0);
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * Variant opened from the rating list: titles the sheet with the promoter name and a
     * positivity-score suffix, shows the actual score, loads up to three images into three
     * separate views, and rebuilds scoreTables from Prv before showing it.
     */
    private void PromoteDialogNew(String RedLine,String ScorePageName,String ImageNew,String TheActualScore,String Prv) {
        Log.i("201707011", TheActualScore + ",123," + Prv + "," + ImageNew+"红"+RedLine);
        ScoreTableInit();
        final Dialog dialog = new Dialog(this, R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_score_page_wrong, null);
        ListView score_page_list = (ListView) view.findViewById(R.id.score_page_list);
        ListView data_list_score = (ListView) view.findViewById(R.id.data_list_score);
        TextView scorepage = (TextView) view.findViewById(R.id.scorepage);
        TextView actual_score = (TextView) view.findViewById(R.id.actual_score);
        ImageView score_page_one = (ImageView) view.findViewById(R.id.score_page_one);
        ImageView score_page_two= (ImageView) view.findViewById(R.id.score_page_two);
        ImageView score_page_three= (ImageView) view.findViewById(R.id.score_page_three);
        scorepage.setText(ScorePageName+"积极度评分");
        actual_score.setText(TheActualScore);
        try {
            String[] imgs = ImageNew.split(",");
            Log.i("201707011",imgs.length+"");
            for (int m = 0; m < imgs.length; m++) {
                if (m == 0) {
                    score_page_one.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_one,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                } else if (m == 1) {
                    score_page_two.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_two,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                } else if (m == 2) {
                    score_page_three.setImageResource(0);
                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(score_page_three,
                            R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                    imageLoader.get(imgs[m], listener);
                }
            }
        } catch (Exception ex) {
        }
        ImageView prositive_rating_back = (ImageView) view.findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        score_page_list.setAdapter(new ScorePageWrongAdapter(this, scoreTablesNew, RedLine));
        ListViewAuto.fixListViewHeight(score_page_list, 10);
        // Prv is a ';'-separated list of code,value pairs. For each pair every score row stored
        // under that code is copied with the value as SValues, e.g. "C1,5;C2,3" yields C1's rows
        // with "5" and C2's rows with "3". A pair without a comma throws on prves[1], which the
        // inner catch absorbs, so that code adds no rows.
        String[] Prvs = Prv.split(";");
        DB = new DBHelper(this);
        // Cleared on each call so rows from the previously opened promoter do not remain in the
        // lower list.
        scoreTables.clear();
        for (int p = 0; p < Prvs.length; p++) {
            String[] prves = Prvs[p].split(",");
            scoreTablesTemporary.clear();
            scoreTablesTemporary = DB.findScoreTableCode(prves[0]);
            for (int i = 0; i < scoreTablesTemporary.size(); i++) {
                ScoreTable st = new ScoreTable();
                st.setStandard(scoreTablesTemporary.get(i).getStandard());
                st.setScoreName(scoreTablesTemporary.get(i).getScoreName());
                st.setScorevalue(scoreTablesTemporary.get(i).getScorevalue());
                try {
                    st.setSValues(prves[1]);
                    scoreTables.add(st);
                } catch (Exception es) {

                }
            }
        }
        data_list_score.setAdapter(new ScorePageLastWrongAdapter(this, scoreTables));
        ListViewAuto.fixListViewHeight(data_list_score, 0);
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * Brands checked in the brand search list, reported through onCheckedTaste and read when that
     * dialog is confirmed.
     */
    ArrayList<SERIESMAINTENANCE> checkedBrands = new ArrayList<SERIESMAINTENANCE>();
    /**
     * Loads the record from BasedInterface/GetActiveDataShow and fills the whole form. The
     * response is DES-decrypted and parsed as a JSON array; for each element the promoters, header
     * fields, specification rows and display rows are filled, then TheWrongTalbe reapplies the
     * marks and the main photo is requested. On network failure only the Intent's marks are
     * reapplied.
     */
    private void ActiveDataListInit() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            GlobalData application = (GlobalData) getApplication();
            // The Safety token has to exist before the request is queued because getParams reads
            // Resultjiami when Volley builds the body.
            Resultjiami = (DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so the handlers update views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // If decryption throws, Result keeps its previous value and
                                    // that value is what gets parsed below.
                                    Result = (DES_KEY.decryptDES(response, "YOUR_KEY"));
                                    Log.i("ACT002add2017", Result + "," + response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                JSONArray myJsonArray = null;
                                try {
                                    // Each array element is one record. Text fields are
                                    // overwritten per element, activeData_promoterses and
                                    // specification_play_screen are appended to and not cleared
                                    // here, and ChenScreen is cleared per element.
                                    myJsonArray = new JSONArray(Result);
                                    for (int i = 0; i < myJsonArray.length(); i++) {
                                        try {
                                            // A fresh DBHelper per element serves all name lookups
                                            // below.
                                            DB = new DBHelper(Error_Update_Wrong.this);
                                            JSONObject myjObject = myJsonArray.getJSONObject(i);
                                            Log.i("ActiveData_Promoters", myjObject.getString("ActiveData_Promoters"));
                                            // ActiveData_Promoters and PositiveRatingActivities
                                            // arrive as JSON text inside string fields, so they
                                            // are parsed a second time.
                                            JSONArray myJsonArray1 = new JSONArray(myjObject.getString("ActiveData_Promoters"));
                                            for (int j = 0; j < myJsonArray1.length(); j++) {
                                                JSONObject myobject1 = myJsonArray1.getJSONObject(j);
                                                Log.i("AP005", myobject1.getString("AP005"));
                                                ActiveData_Promoters promoters = new ActiveData_Promoters();
                                                promoters.setAP002(myobject1.getString("AP002"));
                                                promoters.setAP003(myobject1.getString("AP003"));
                                                promoters.setAP004(myobject1.getString("AP004"));
                                                promoters.setAP005(myobject1.getString("AP005"));
                                                promoters.setUserName(myobject1.getString("UserName"));
                                                promoters.setStroId(myobject1.getString("StroId"));
                                                promoters.setCruiseShop(myobject1.getString("CruiseShop"));
                                                promoters.setOnlyValue(myobject1.getString("OnlyValue"));
                                                // A promoter is added once per rating entry whose
                                                // Cid equals its AP002: with no match it is left out
                                                // of both lists, with two matches the same object is
                                                // added twice. Because the additions share one
                                                // object, the rating fields of the last matching
                                                // entry are the ones shown.
                                                JSONArray myJsonArraynew = new JSONArray(myjObject.getString("PositiveRatingActivities"));
                                                for (int j1 = 0; j1 < myJsonArraynew.length(); j1++) {
                                                    JSONObject myobjectnew = myJsonArraynew.getJSONObject(j1);
                                                    if (myobject1.getString("AP002").equals(myobjectnew.getString("Cid"))) {
                                                        promoters.setImgNew(myobjectnew.getString("Img"));
                                                        promoters.setTheActualScore(myobjectnew.getString("TheActualScore"));
                                                        promoters.setRedLine(myobjectnew.getString("RedLine"));
                                                        promoters.setPositiveRatingValues(myobjectnew.getString("PositiveRatingValues"));
                                                        activeData_promoterses.add(promoters);
                                                    }
                                                }
                                            }
                                            // Both adapters are recreated for every record
                                            // element, each time with the whole accumulated
                                            // promoter list.
                                            Promoters= myjObject.getString("Promoters");
                                            promotersWrongAdapter = new PromotersWrongCenterAdapter(Error_Update_Wrong.this, activeData_promoterses,Promoters);
                                            activity_product_add_activity_wrong_promoters.setAdapter(promotersWrongAdapter);
                                            ListViewAuto.fixListViewHeight(activity_product_add_activity_wrong_promoters, 0);
                                            // Long presses on promoter rows are consumed and do
                                            // nothing else.
                                            activity_product_add_activity_wrong_promoters.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    return true;
                                                }
                                            });
                                            promotersWrongAdapter.notifyDataSetChanged();

                                            // The server's MarkRecord replaces the Intent value
                                            // here, before the specification and display rows
                                            // below compare against it.
                                            MarkRecordShow=  myjObject.getString("MarkRecord");
                                            Promoters= myjObject.getString("Promoters");
                                            Positive_Rating = myjObject.getString("Positive_Rating");
                                            promotersPositiveRatingAdapter = new PromotersPositiveRatingCenterAdapter(Error_Update_Wrong.this, activeData_promoterses, imageLoader);
                                            activity_positive_list_wrong.setAdapter(promotersPositiveRatingAdapter);
                                            ListViewAuto.fixListViewHeight(activity_positive_list_wrong, 0);
                                            // Tapping a rating row opens PromoteDialogNew with
                                            // that promoter's red line, name (AP003), images,
                                            // actual score and rating values.
                                            activity_positive_list_wrong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    Intent intent = new Intent(Error_Update_Wrong.this, ScorePageWrongError.class);
                                                    PromoteDialogNew(activeData_promoterses.get(i).getRedLine(),activeData_promoterses.get(i).getAP003(),activeData_promoterses.get(i).getImgNew(),activeData_promoterses.get(i).getTheActualScore(),activeData_promoterses.get(i).getPositiveRatingValues());
                                                }
                                            });
                                            promotersPositiveRatingAdapter.notifyDataSetChanged();

                                            // ISzx drives the header toggle; only the exact string
                                            // "True" turns it on.
                                            ISzx = myjObject.getString("ISzx");    //头部
                                            if (ISzx.equals("True")) {
                                                tglSound.setChecked(true);
                                            } else {
                                                tglSound.setChecked(false);
                                            }
                                            // Brand is a ';'-separated list of codes. Each code is
                                            // resolved to a name through the local brand table for
                                            // display, and the raw string is kept as BrandCode for
                                            // resubmission. For "B1;B2" the text becomes
                                            // name(B1);name(B2); and BrandCode "B1;B2". An empty
                                            // value leaves both untouched.
                                            Brand = myjObject.getString("Brand");
                                            if (!Brand.toString().equals("") && Brand.toString() != "" && Brand.toString() != null) {
                                                BrandName = new StringBuffer();
                                                String[] activeBrand = Brand.toString().split(";");
                                                for (int ib = 0; ib < activeBrand.length; ib++) {
                                                    BrandName.append(DB.BackSERIESMAINTENANCEByName(activeBrand[ib])+";");
                                                }
                                                activity_product_add_activity_brank.setText(BrandName.toString());
                                                BrandCode= new StringBuffer();
                                                BrandCode.append(Brand);
                                            }
                                            // Tastes follow the same pattern, resolved by
                                            // findSERIES_Name into TasteName and TasteCode.
                                            Taste = myjObject.getString("Taste");
                                            if (!Taste.toString().equals("") && Taste.toString() != "" && Taste.toString() != null) {
                                                TasteName = new StringBuffer();
                                                String[] activeBrand = Taste.toString().split(";");
                                                for (int it = 0; it < activeBrand.length; it++) {
                                                    TasteName.append(DB.findSERIES_Name(activeBrand[it])+";");
                                                }
                                                activity_product_add_activity_taste.setText(TasteName.toString());
                                                TasteCode = new StringBuffer();
                                                TasteCode.append(Taste);
                                            }
                                            // Specification codes are resolved by
                                            // findSPECIFICATIONS_SP002 and kept verbatim in
                                            // SpecificationsCode.
                                            EatNoolesspecifications = myjObject.getString("EatNoolesspecifications");
                                            if (!EatNoolesspecifications.toString().equals("") && EatNoolesspecifications.toString() != "" && EatNoolesspecifications.toString() != null) {
                                                SpecificationsName = new StringBuffer();
                                                String[] activenool = EatNoolesspecifications.toString().split(";");
                                                for (int ie = 0; ie < activenool.length; ie++) {
                                                    Log.i("llllllll", activenool[ie]);
                                                    SpecificationsName.append(DB.findSPECIFICATIONS_SP002(activenool[ie])+";");
                                                }
                                                SpecificationsCode = new StringBuffer();
                                                SpecificationsCode.append(EatNoolesspecifications);
                                                activity_product_add_activity_eat_specifications.setText(SpecificationsName.toString());
                                            }
                                            PromotionWay = myjObject.getString("PromotionWay");
                                            // Only the first code of PromotionWay is shown by
                                            // name, though the whole string is kept as
                                            // WayOfPromotionCode.
                                            if (!PromotionWay.toString().equals("") && PromotionWay.toString() != "" && PromotionWay.toString() != null) {
                                                WayOfPromotionName = new StringBuffer();
                                                WayOfPromotionName.append(DB.findWayOfPromotion_WOP002(PromotionWay.toString().split(";")[0]));
                                                activity_conventional_tasting_promotion.setText(WayOfPromotionName.toString());
                                                WayOfPromotionCode= new StringBuffer();
                                                WayOfPromotionCode.append(PromotionWay);
                                            }
                                            // Fee name and amount are shown as received; they are
                                            // sent back only if marked.
                                            actingmatfeename.setText(myjObject.getString("ActingMatFeeName"));
                                            actingmatmoney.setText(myjObject.getString("ActingMatMoney"));
                                            // Platform types are display-table codes resolved by
                                            // findPromotionTableTypeBy.
                                            PromotionPlatformType=myjObject.getString("PromotionPlatformType");
                                            if (!PromotionPlatformType.toString().equals("") && PromotionPlatformType.toString() != "" && PromotionPlatformType.toString() != null) {
                                                PromotionStageName = new StringBuffer();
                                                String[] promotionpft = PromotionPlatformType.toString().split(";");
                                                for (int ip = 0; ip < promotionpft.length; ip++) {
                                                    PromotionStageName.append(DB.findPromotionTableTypeBy(promotionpft[ip])+";");
                                                }
                                                PromotionStateCode = new StringBuffer();
                                                PromotionStateCode.append(PromotionPlatformType);
                                                activity_promotion_platform_type.setText(PromotionStageName.toString());
                                            }
                                            // Noodle names use the same SERIES lookup as tastes.
                                            EatNoolesName = myjObject.getString("EatNoolesName");
                                            if (!EatNoolesName.toString().equals("") && EatNoolesName.toString() != "" && EatNoolesName.toString() != null) {
                                                SBNoodlesName = new StringBuffer();
                                                String[] noolesname = EatNoolesName.toString().split(";");
                                                for (int i1= 0; i1 < noolesname.length; i1++) {
                                                    SBNoodlesName.append(DB.findSERIES_Name(noolesname[i1])+";");
                                                }
                                                SBNoodlesCode= new StringBuffer();
                                                SBNoodlesCode.append(EatNoolesName);
                                                activity_eat_noodles_name.setText(SBNoodlesName.toString());
                                            }
                                            // Gift codes resolve through the same display-table
                                            // lookup as platform types.
                                            GiftsName=myjObject.getString("GiftsName");
                                            Log.i("44444444",GiftsName);
                                            if (!GiftsName.toString().equals("") && GiftsName.toString() != "" && GiftsName.toString() != null) {
                                                PromotionTableTypeName = new StringBuffer();
                                                String[] giftsname = GiftsName.toString().split(";");
                                                for (int i2 = 0; i2 < giftsname.length; i2++) {
                                                    PromotionTableTypeName.append(DB.findPromotionTableTypeBy(giftsname[i2])+";");
                                                }
                                                PromotionTableTypeCode= new StringBuffer();
                                                PromotionTableTypeCode.append(GiftsName);
                                                activity_name_of_gift.setText(PromotionTableTypeName.toString());
                                            }
                                            // Kept for the submission, which echoes them back.
                                            TheWrongTalbeCruiseShop=myjObject.getString("CruiseShop");
                                            TheWrongTalbeOnlyValue=myjObject.getString("OnlyValue");
                                            // The QR toggle is checked only for the exact string
                                            // "True".
                                            if(myjObject.getString("QrCode").equals("True")){
                                                activity_qr_code_drainage.setChecked(true);
                                            }else{
                                                activity_qr_code_drainage.setChecked(false);
                                            }
                                            MarkRecordShow = myjObject.getString("MarkRecord");
                                            Log.i("Specifications2017", myjObject.getString("Specifications").toString());
                                            // Specifications is a ';'-separated list of
                                            // code,price[,qr] entries. "S1,3.5,1;S2,2.0" gives row
                                            // S1 with price 3.5 and SP008 "1", and row S2 with
                                            // price 2.0 and no SP008. SP003 gets the name looked
                                            // up for the code.
                                            String[] adonly = myjObject.getString("Specifications").toString().split(";");
                                            for (int i3 = 0; i3 < adonly.length; i3++) {
                                                String[] adonlyinit = adonly[i3].split(",");
                                                SPECIFICATIONS sp = new SPECIFICATIONS();
                                                sp.setSP003(DB.findSPECIFICATIONS_SP002(adonlyinit[0]));  //名称
                                                sp.setSP002(adonlyinit[0]);
                                                sp.setSP005(adonlyinit[1]);              //提报价格
                                                // The QR part is optional, so its length is checked
                                                // before reading index 2.
                                                if(adonlyinit.length>2) {
                                                    Log.i("20172017dev",adonlyinit.length+","+adonlyinit[0]+","+adonlyinit[1]+"201212"+adonlyinit[2]);
                                                    sp.setSP008(adonlyinit[2]);              //二维码
                                                }
                                                // A row counts as marked when some MarkRecord entry
                                                // is a known specification code equal to the row's
                                                // code; SP009 then carries that code,
                                                // SPECIFICATIONSState becomes 1 and the
                                                // add-specification link appears.
                                                String[] marks = MarkRecordShow.split(";");
                                                DB = new DBHelper(Error_Update_Wrong.this);
                                                for (int s = 0; s < marks.length; s++) {
                                                    Boolean isSpecification = DB.findSPECIFICATIONS_SP002True(marks[s]);
                                                    if (isSpecification) {
                                                        if(marks[s].equals(adonlyinit[0])) {
                                                            sp.setSP009(marks[s]);
                                                            SPECIFICATIONSState=1;
                                                            activity_competing_specifications.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                                specification_play_screen.add(sp);
                                            }
                                            // This adapter is replaced by TheWrongTalbe below with
                                            // one that also receives the marked codes.
                                            activity_specificationsAdapter = new Activity_Specifications_ErrorAdapter(Error_Update_Wrong.this, specification_play_screen);
                                            activity_specifications_list.setAdapter(activity_specificationsAdapter);
                                            ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
                                            activity_specifications_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    return true;
                                                }
                                            });
                                            activity_specificationsAdapter.notifyDataSetChanged();

                                            // EspeciallyWithChen is a ';'-separated list of
                                            // code,image,qr entries, stored as PTT002, PTT005 and
                                            // PTT008. An entry with fewer than three parts throws
                                            // and is skipped by the inner catch. A row whose code
                                            // appears in MarkRecord as a known display code gets
                                            // PTT009 and enables the add-display link.
                                            ChenScreen.clear();
                                            Log.i("klsdjflksdjf",myjObject.getString("EspeciallyWithChen").toString());
                                            String[] adonlyt = myjObject.getString("EspeciallyWithChen").toString().split(";");
                                            for (int i4 = 0; i4 < adonlyt.length; i4++) {
                                               try {
                                                   String[] adonlyinitt = adonlyt[i4].split(",");
                                                   PromotionTableType sp = new PromotionTableType();
                                                   sp.setPTT002(adonlyinitt[0]);
                                                   sp.setPTT005(adonlyinitt[1]);
                                                   sp.setPTT008(adonlyinitt[2]);
                                                   String[] marks = MarkRecordShow.split(";");
                                                   DB = new DBHelper(Error_Update_Wrong.this);
                                                   for (int s = 0; s < marks.length; s++) {
                                                       Boolean isTableType = DB.findPromotionTableType_SP002True(marks[s]);
                                                       if (isTableType) {
                                                           if (marks[s].equals(adonlyinitt[0])) {
                                                               sp.setPTT009(marks[s]);
                                                               PromotionTableTypeState=1;
                                                               grnreserv_list_add.setVisibility(View.VISIBLE);
                                                           }
                                                       }
                                                   }
                                                   // Only rows that parsed completely reach the list,
                                                   // so ChenScreen indexes can be fewer than the
                                                   // entries in the string.
                                                   ChenScreen.add(sp);
                                               }catch(Exception ex){

                                               }
                                            }
                                            // Passing this Activity as listener lets a row's
                                            // camera action reach onPictureChenCenter.
                                            chenAdapter = new ChenWrongCenterAdapter(Error_Update_Wrong.this, ChenScreen, imageLoader,Error_Update_Wrong.this);
                                            grnreserv_list.setAdapter(chenAdapter);
                                            ListViewAuto.fixListViewHeight(grnreserv_list,0);
                                            grnreserv_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                @Override
                                                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    DBHelper dbHelper  = new DBHelper(Error_Update_Wrong.this);
                                                    String   HoldPathList   = dbHelper.findPromotionTableTypeBy(ChenScreen.get(i).getPTT002());
                                                    return true;
                                                }
                                            });
                                            chenAdapter.notifyDataSetChanged();
                                             // Reapplied now that MarkRecordShow holds the
                                             // server's value and specification_play_screen is
                                             // filled.
                                             TheWrongTalbe();  //副表
                                            // The main photo is fetched from the record's Img URL
                                            // with the zuida icon as placeholder and error image.
                                            activity_phop_wrong.setImageResource(0);
                                            ImageLoader.ImageListener listener = ImageLoader.getImageListener(activity_phop_wrong,
                                                    R.mipmap.zuida, R.mipmap.zuida);
                                            imageLoader.get(myjObject.getString("Img"),listener);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                TheWrongTalbe();  //副表
                                //请求失败时也执行一遍标错副表
                                ImageLoader.ImageListener listener = ImageLoader.getImageListener(activity_phop_wrong,
                                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                                Log.e("", error.getMessage(), error);
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Form parameters of the load request: the Safety token, IsEncryption "1",
                        // the user name from preferences and the record identity; BcName is sent
                        // empty.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("Safety", Resultjiami);
                        map.put("IsEncryption", "1");
                        TelephonyManager TelephonyMgr = (TelephonyManager) Error_Update_Wrong.this.getSystemService(TELEPHONY_SERVICE);
                        GlobalData application = (GlobalData) getApplication();
                        map.put("Username", sp.getString("uname", null));
                        map.put("StroId", StoreID);
                        map.put("OnlyValue", OnlyValue);
                        map.put("ID", ID);
                        map.put("BcName", "");
                        Log.i("uuuuuu2017",OnlyValue+","+sp.getString("uname", null)+","+StoreID+","+ID);
                        return map;
                    }
                };
        requestQueue.add(stringRequest);
    }
    /**
     * Builds ScreenSB with one "code,price,qr;" entry per laid-out specification row, taking the
     * code from specification_play_screen at the same index, the price from the row's EditText and
     * 1 or 0 from its QR toggle. Code S1, price 3.5 and toggle on give "S1,3.5,1;". getChildAt
     * counts from the first visible row, so the pairing holds while every row is laid out from the
     * top.
     */
    public void initPositiveWrong(){
        ScreenSB = new StringBuffer();
        for (int i = 0; i <activity_specifications_list.getChildCount(); i++){
            // Each row view is expected to be a LinearLayout, as the cast assumes.
            LinearLayout layout = (LinearLayout) activity_specifications_list.getChildAt(i);
            EditText et = (EditText)layout.findViewById(R.id.activity_competing_goods_pice_error);
            ImageView Image = (ImageView) layout.findViewById(R.id.list_item_wrong_cuowuwrong);
            ToggleButton toggleButton=(ToggleButton)layout.findViewById(R.id.activity_qr_code_drainage_list);
            int isi=0;
            if(toggleButton.isChecked()){
                isi=1;
            }
            for(int j=0;j<specification_play_screen.size();j++){
                Log.i("jjjjjj2017",specification_play_screen.get(j).getSP002());
            }
            if(Image.getVisibility()==View.VISIBLE){
            }
            ScreenSB.append(specification_play_screen.get(i).getSP002()+","+et.getText().toString()+","+isi+";");
        }
    }
    /**
     * 事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_product_add_activity_back:
                // Going back starts ErrorRecordHomePage rather than finishing this Activity; the
                // hardware back key does the same in onKeyDown.
                Intent intentap = new Intent(Error_Update_Wrong.this, ErrorRecordHomePage.class);
                startActivity(intentap);
                break;
            case R.id.activity_product_add_activity_brank:
                if (activity_product_add_activity_brank.getCurrentTextColor() == Color.RED){
                    OnClickBrand(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_product_add_activity_taste:
                if (activity_product_add_activity_taste.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    OnClickTaste(Error_Update_Wrong.this);
                }else if(activity_product_add_activity_brank.getCurrentTextColor() == Color.RED){
                    WrongLogo=1;
                    OnClickTaste(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_product_add_activity_eat_specifications:
                if (activity_product_add_activity_eat_specifications.getCurrentTextColor()==Color.RED){
                      EatNoodlesSpecifications(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_conventional_tasting_promotion:
                if(activity_conventional_tasting_promotion.getCurrentTextColor()==Color.RED) {
                    // The no-argument overload is the promotion-way drill-down, not the score
                    // dialog.
                    PromoteDialog();
                }
                break;
            case R.id.activity_promotion_platform_type:
                if(activity_promotion_platform_type.getCurrentTextColor()==Color.RED) {
                    Click_PromotionStage(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_eat_noodles_name:
                if(activity_eat_noodles_name.getCurrentTextColor()==Color.RED) {
                    Click_SERIES(Error_Update_Wrong.this);
                }
                if(activity_product_add_activity_brank.getCurrentTextColor() == Color.RED){
                    WrongLogo=1;
                    Click_SERIES(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_name_of_gift:
                if(activity_name_of_gift.getCurrentTextColor()==Color.RED) {
                    Click_Gift(Error_Update_Wrong.this);
                }
                if(activity_product_add_activity_brank.getCurrentTextColor() == Color.RED){
                    Click_Gift(Error_Update_Wrong.this);
                }
                break;
            case R.id.activity_competing_specifications:
                // The add links respond only after the response has found a marked specification
                // or display row.
                if(SPECIFICATIONSState==1) {
                    AddSpecifications(Error_Update_Wrong.this);
                }
                break;
            case R.id.grnreserv_list_add:
                if(PromotionTableTypeState==1) {
                    Click_Grnreserv(Error_Update_Wrong.this);
                }
                break;
            case R.id.actingmatfeename:
                // A tap on either fee field only sets WrongLogo, to 1 for a red field and 0
                // otherwise.
                if(actingmatfeename.getCurrentTextColor()==Color.RED) {
                    WrongLogo=1;
                }else{
                    WrongLogo=0;
                }
                break;
            case R.id.actingmatmoney:
                if(actingmatmoney.getCurrentTextColor()==Color.RED) {
                    WrongLogo=1;
                }else{
                    WrongLogo=0;
                }
                break;
            case R.id.activity_phop_wrong:
                // A retake is offered only when the main photo is marked; TimesState 1 sends the
                // camera result to the main image.
                if(activity_phop_Error_wrong.getVisibility()==View.VISIBLE) {
                    TimesState=1;
                    showPicturePicker(Error_Update_Wrong.this);
                }
                break;
            case R.id.addactivityproduct_affirm:
                // The Safety token is computed again just before the upload, in the same way as
                // for the load request.
                try {
                    TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                    GlobalData application = (GlobalData) getApplication();
                    Resultjiami = (DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_KEY"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestParams params = new RequestParams();
                // When the brand is marked, its codes are sent together with the current taste,
                // noodle-name and gift codes that are not themselves marked, so dependent fields
                // travel with the new brand; marked dependents are added by their own checks
                // below.
                if (activity_product_add_activity_brank.getCurrentTextColor()==Color.RED){
                    params.put("Brand", BrandCode.toString());
                    Log.i("20170522","Brand:"+BrandCode.toString());
                    if(activity_product_add_activity_taste.getCurrentTextColor()!=Color.RED) {
                        params.put("Taste", TasteCode.toString());
                        Log.i("20170522","Taste:"+TasteCode.toString());
                    }
                    if(activity_eat_noodles_name.getCurrentTextColor()!=Color.RED) {
                        params.put("EatNoolesName", SBNoodlesCode.toString());
                        Log.i("20170522","EatNoolesName:"+SBNoodlesCode.toString());
                    }
                    if(activity_name_of_gift.getCurrentTextColor()!=Color.RED) {
                        try {
                            params.put("GiftsName",PromotionTableTypeCode.toString());
                            Log.i("20170522","GiftsName:"+PromotionTableTypeCode.toString());
                        }catch (Exception ex){
                        }
                    }
                }
                // Each remaining field is sent only when its text is red, using the Code buffer
                // that the picker or the response filled.
                if(activity_product_add_activity_taste.getCurrentTextColor()==Color.RED) {
                    params.put("Taste", TasteCode.toString());
                    Log.i("20170522","Taste:"+TasteCode.toString());
                }
                if (activity_product_add_activity_eat_specifications.getCurrentTextColor()==Color.RED){
                    params.put("EatNoolesspecifications", SpecificationsCode.toString());
                    Log.i("20170522","EatNoolesspecifications:"+SpecificationsCode.toString());
                }
                if (activity_conventional_tasting_promotion.getCurrentTextColor()==Color.RED){
                    params.put("PromotionWay",WayOfPromotionCode.toString());
                    Log.i("20170522","PromotionWay:"+WayOfPromotionCode.toString());
                }
                if (activity_promotion_platform_type.getCurrentTextColor()==Color.RED){
                    params.put("PromotionPlatformType", PromotionStateCode.toString());
                    Log.i("20170522","PromotionPlatformType:"+PromotionStateCode.toString());
                }
                if(activity_eat_noodles_name.getCurrentTextColor()==Color.RED) {
                    params.put("EatNoolesName", SBNoodlesCode.toString());
                    Log.i("20170522","EatNoolesName:"+SBNoodlesCode.toString());
                }
                if(activity_name_of_gift.getCurrentTextColor()==Color.RED) {
                    params.put("GiftsName", PromotionTableTypeCode.toString());
                    Log.i("20170522","GiftsName:"+ PromotionTableTypeCode.toString());
                }
                // The two fee fields send the EditText text directly, not a buffer.
                if(actingmatfeename.getCurrentTextColor()==Color.RED) {
                    params.put("ActingMatFeeName",actingmatfeename.getText().toString());
                    Log.i("20170522","ActingMatFeeName:"+actingmatfeename.toString());
                }
                if(actingmatmoney.getCurrentTextColor()==Color.RED) {
                    params.put("ActingMatMoney",actingmatmoney.getText().toString());
                    Log.i("20170522","ActingMatMoney:"+actingmatmoney.getText().toString());
                }
                // initPositiveWrong must run first so ScreenSB exists; the specification string is
                // then sent with every submission, even when no row is laid out.
                initPositiveWrong();
                if(ScreenSB.toString()!=null&&!ScreenSB.equals("")) {
                    params.put("Specifications", ScreenSB.toString());
                    Log.i("20170629dev","Specifications:"+ScreenSB.toString());
                }
                // PRA_Content is passed through from the Intent unchanged.
                params.put("PRA_Content", PRA_Content);
                Log.i("20170522","PRA_Content:"+PRA_Content);
                // updateActiveData_Promoters builds PromotersSB, which is read on the next line.
                updateActiveData_Promoters();
                params.put("Promoters_Content", PromotersSB.toString());
                // ChenScreenNew is non-empty only after TC1 ran for a display photo. Items with
                // PTT010 set have the file imagespath + PTT005 + ".jpg" uploaded as
                // "code,cipher,qr;"; the other items send "code,image,qr;". If any photo cannot be
                // read, a toast is shown and the whole submission stops before anything is posted.
                if(ChenScreenNew.size()>0) {
                    StringBuilder SBC =new StringBuilder();
                    for (int s = 0; s < ChenScreenNew.size(); s++) {
                      Log.i("20170522","111111111111111111111111111111"+ChenScreenNew.get(s).getPTT010());
                        if(ChenScreenNew.get(s).getPTT010()!=null){
                            try {
                                // decodeFile returns null when the file is missing or unreadable,
                                // so compress throws and control reaches the catch.
                                Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath + ChenScreenNew.get(s).getPTT005() + ".jpg");
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap1.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                                baos.flush();
                                baos.close();
                                byte[] bytes = baos.toByteArray();
                                SBC.append(ChenScreenNew.get(s).getPTT002() + ",");
                                // Photo encoding chain: JPEG at quality 30, then Base64, then DES
                                // with the same key as the Safety token.
                                SBC.append(DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_KEY") + ",");
                                SBC.append(ChenScreenNew.get(s).getPTT008() + ";");
                            }catch (Exception ex){
                                Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }else{
                            SBC.append(ChenScreenNew.get(s).getPTT002() + ",");
                            SBC.append(ChenScreenNew.get(s).getPTT005() + ",");
                            SBC.append(ChenScreenNew.get(s).getPTT008() + ";");
                        }

                    }
                    params.put("EspeciallyWithChen",SBC.toString());
                }else{
                    // Without a new display photo, TCnEW snapshots ChenScreen with the rows'
                    // current QR toggles, and those entries are sent as plain text.
                    TCnEW();
                  if(ChenScreenNewOne.size()>0) {
                      StringBuilder SBC = new StringBuilder();
                      for (int s = 0; s < ChenScreenNewOne.size(); s++) {
                          SBC.append(ChenScreenNewOne.get(s).getPTT002() + ",");
                          SBC.append(ChenScreenNewOne.get(s).getPTT005() + ",");
                          SBC.append(ChenScreenNewOne.get(s).getPTT008() + ";");
                      }
                      params.put("EspeciallyWithChen",SBC.toString());
                  }
                }
                // The retaken main photo is sent only when Img is marked; if the file cannot be
                // read the exception is swallowed and the upload goes ahead without Img.
                if(activity_phop_Error_wrong.getVisibility()==View.VISIBLE) {
                       try {
                         Bitmap bitmap1 = BitmapFactory.decodeFile(imagespath + OnlyValute + ".jpg");
                           ByteArrayOutputStream baos = new ByteArrayOutputStream();
                           bitmap1.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                           baos.flush();
                           baos.close();
                           byte[] bytes = baos.toByteArray();
                           params.put("Img", DES_KEY.encryptDES(Base64.encodeToString(bytes, Base64.DEFAULT), "YOUR_KEY"));
                    }catch (Exception ex){

                     }
                }
                Log.i("20170522","Promoters_Content:"+PromotersSB.toString());
                // Identity parameters: Safety token, user name, store, TWT_ID, ID, and the
                // CruiseShop and OnlyValue taken from the response.
                params.put("Safety", Resultjiami);
                params.put("Username",sp.getString("uname", null));
                Log.i("20170522","Username:"+sp.getString("uname", null));
                params.put("StroId",StoreID);
                Log.i("20170522","StoreID:"+StoreID);
                params.put("TWT_ID",TWT_ID);
                Log.i("20170522","TWT_ID:"+TWT_ID);
                params.put("ID",ID);
                Log.i("20170522","ID:"+ID);
                params.put("CruiseShop",TheWrongTalbeCruiseShop);
                Log.i("20170522","CruiseShop:"+TheWrongTalbeCruiseShop);
                params.put("OnlyValue",TheWrongTalbeOnlyValue);
                Log.i("20170522","OnlyValue:"+TheWrongTalbeOnlyValue);
                // Uploaded with AsyncHttpClient rather than Volley. On success ErrorRecordHomePage
                // is started with a toast that includes the server text; on failure a toast shows
                // the failure text and the form stays open for another attempt.
                String url = ExampleApplication.weburl + "BasedInterface/ActiveData_WrongPost";
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Intent intent = new Intent();
                        intent.setClass(Error_Update_Wrong.this, ErrorRecordHomePage.class);
                        startActivity(intent);
                        Toast.makeText(Error_Update_Wrong.this, "标错修改成功!"+content, Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onFailure(Throwable e, String data) {
                        Log.i("devlog", String.valueOf(data));
                        Log.d("devlog", String.valueOf(data));
                        Log.e("devlog", String.valueOf(data));
                        Toast.makeText(Error_Update_Wrong.this, "标错修改失败!"+data, Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }
    /**
     * 特陈添加
       * @param context
     */
    public void Click_Grnreserv(Context context) {
        // Lets the user choose special displays from all type-3 display records in a multi-choice
        // dialog. Confirming replaces ChenScreen with the checked items, each with PTT002 and
        // PTT009 set to its code and PTT003 to its name, so the image and QR values of earlier
        // rows are not carried over.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Dialog size is 90% of display width and half its height, e.g. a 1080 by 1920 display
        // gives 972 by 960.
        width=(int) (d.getWidth() * 0.9);   //宽度
        height =(int) (d.getHeight() * 0.5);
        DB = new DBHelper(Error_Update_Wrong.this);
        ChenInit.clear();
        ChenInit = DB.findAllPromotionTableType("3");
        String[] multiChoiceItems = new String[ChenInit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < ChenInit.size(); i++) {
            multiChoiceItems[i] = ChenInit.get(i).getPTT003();
        }
        // Nothing starts checked; the listener keeps this array in step with the boxes and the
        // confirm handler reads it by the same index as ChenInit.
        final boolean[] defaultSelectedStatus = new boolean[ChenInit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加特陈")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChenScreen.clear();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                PromotionTableType  ss = new PromotionTableType();
                                ss.setPTT002(ChenInit.get(i).getPTT002());
                                ss.setPTT009(ChenInit.get(i).getPTT002());
                                ss.setPTT003(ChenInit.get(i).getPTT003());
                                ChenScreen.add(ss);
                            }
                        }
                        ListsChen();
                    }
                })
                .setNegativeButton("取消", null).show();
        // The window is resized after show(), using the width and height computed above.
        dialog.getWindow().setLayout(width,height);
    }

    /**
     * 特陈列表刷新
     */
    private void ListsChen() {
        chenAdapter = new ChenWrongCenterAdapter(this, ChenScreen, imageLoader,this);
        grnreserv_list.setAdapter(chenAdapter);
        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
        chenAdapter.notifyDataSetChanged();
    }

    /**
     * 规格添加
     * @param context
     */
    public void AddSpecifications(Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width=(int) (d.getWidth() * 0.9);   //宽度
        height =(int) (d.getHeight() * 0.5);
        specificationsinit.clear();
        DB = new DBHelper(Error_Update_Wrong.this);
        ArrayList<SPECIFICATIONS> series = DB.findSPECIFICATIONS();
        for (int i = 0; i < series.size(); i++) {
            SPECIFICATIONS mPerson = new SPECIFICATIONS();
            mPerson.setSP002(series.get(i).getSP002());
            mPerson.setSP003(series.get(i).getSP003());
            specificationsinit.add(mPerson);
        }
        String[] multiChoiceItems = new String[specificationsinit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < specificationsinit.size(); i++) {
            multiChoiceItems[i] = specificationsinit.get(i).getSP003();
        }
        final boolean[] defaultSelectedStatus = new boolean[specificationsinit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加规格")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Replacing the list here changes what initPositiveWrong pairs with the
                        // rows at the next submission.
                        specification_play_screen.clear();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                SPECIFICATIONS ss = new SPECIFICATIONS();
                                ss.setSP002(specificationsinit.get(i).getSP002());
                                ss.setSP003(specificationsinit.get(i).getSP003());
                                ss.setSP009(specificationsinit.get(i).getSP002());
                                Log.i("SP003", specificationsinit.get(i).getSP003());
                                specification_play_screen.add(ss);
                            }
                        }
                        Lists();
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width,height);
    }

    /**
     * 规格列表刷新
     */
    private void Lists() {
        activity_specificationsAdapter = new Activity_Specifications_ErrorAdapter(this, specification_play_screen);
        activity_specifications_list.setAdapter(activity_specificationsAdapter);
        ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
        activity_specificationsAdapter.notifyDataSetChanged();
    }
    /**
     * 选择图片来源
     *
     * @param context
     */
    public void showPicturePicker(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //which代表选择的位置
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
    /**
     * Request code matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * 打开照相机获取
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            String out_file_path=imagespath ;
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            capturePath=imagespath +System.currentTimeMillis()+ ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
            // The path is written with commit, synchronously, so it is on disk before the camera
            // app takes over.
            SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).commit();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // A null field means the Activity was recreated; the path saved in
                    // getImageFromCamera is used instead.
                    if (capturePath == null) {
                        SharedPreferences sp = getSharedPreferences("photo", Context.MODE_PRIVATE);
                        capturePath = sp.getString("photo", "");
                    }
                    if (capturePath == null) {
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Bitmap_ls = ImageTools.getimage(capturePath);
                        // A file that cannot be loaded stops here with the image-error toast and
                        // nothing is saved.
                        if(Bitmap_ls==null){
                            Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                            return;
                        }else{
                         // The stamped time uses the 24-hour HH pattern; the file name below uses
                         // a different pattern.
                         final    SimpleDateFormat sDateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            String   new_timet = sDateFormat.format(new Date());
                            textBitmap = ImageUtil.drawTextToCenter1(this, Bitmap_ls, StoreName, new_timet, 12,
                                    R.color.namecole);
                          // Main-photo branch: the file name is the time as yyyyMMddhhmmss (hh is
                          // the 12-hour hour) followed by a random number from 1000 to 9999, since
                          // nextInt(9000) returns 0 to 8999. That name is kept in OnlyValute so
                          // the submission can read the file back.
                          if(TimesState==1){
                              SimpleDateFormat    sDateFormatNew = new SimpleDateFormat("yyyyMMddhhmmss");
                              String new_timet1 = sDateFormatNew.format(new Date());
                              int state = new Random().nextInt(9000) + 1000;
                              OnlyValute = new_timet1 + state ;
                              Log.i("OnlyValute", OnlyValute);
                              TimesOne =new_timet + state ;
                              activity_phop_wrong.setImageBitmap(textBitmap);
                              Log.i("OnlyValute", OnlyValute);
                              ImageTools.savePhotoToSDCard(textBitmap, imagespath,OnlyValute);
                              // Reset so the next capture defaults to the display-photo branch.
                              TimesState=0;
                          }else{
                             // Display-photo branch: the photo is saved under the code from
                             // onPictureChenCenter, then TC1 rebuilds the display list from the
                             // rows.
                             Log.i("uuuuuuuu2017",Times);
                              ImageTools.savePhotoToSDCard(textBitmap, imagespath,Times);
                             TC1();
                          }
                        }
                    }
                    break;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void ChenNew(){
    }


    /**
     * Rebuilds ChenScreenNew from the display rows after a display photo: each row i becomes a
     * copy of ChenScreen[i] with PTT008 "1" or "0" from its QR toggle. In the first branch PTT005
     * takes the row's chenid text and PTT010 is set, which makes the submission upload imagespath
     * + PTT005 + ".jpg"; the second branch keeps the stored image and leaves PTT010 null.
     */
    public void TC1(){
             ChenScreenNew.clear();
        Log.i("vvvvv","vvvvv"+grnreserv_list.getChildCount()    );

        for (int i1 = 0; i1 < grnreserv_list.getChildCount(); i1++){
            Log.i("vvvvv","vvvvv"+i1);
            // Row i is paired with ChenScreen[i]; each row view is expected to be a LinearLayout.
            LinearLayout layout = (LinearLayout) grnreserv_list.getChildAt(i1);
            TextView competing_goods_pice = (TextView)layout.findViewById(R.id.chenid);
            ToggleButton activity_qr_code_drainage_demo =(ToggleButton) layout.findViewById(R.id.activity_qr_code_drainage_demo);
            android.widget.ImageView view = (android.widget.ImageView)layout.findViewById(R.id.chen_item_wrong);
            PromotionTableType  specifications = new PromotionTableType();
            Log.i("20170701102tupian",competing_goods_pice.getText().toString());
            if(competing_goods_pice.getText().toString()!= ""&&competing_goods_pice.getText().toString()!=null) {
                specifications.setPTT002(ChenScreen.get(i1).getPTT002());  //编号
                specifications.setPTT003(ChenScreen.get(i1).getPTT003()); //名称
                specifications.setPTT005(competing_goods_pice.getText().toString()); //图片
                if (activity_qr_code_drainage_demo.isChecked()) {
                    specifications.setPTT008("1");   //二维码
                } else {
                    specifications.setPTT008("0");
                }
                specifications.setPTT009(ChenScreen.get(i1).getPTT002());   //标签
                specifications.setPTT010(ChenScreen.get(i1).getPTT002());   //标签
                Log.i("20170701102",ChenScreen.get(i1).getPTT002());
                Log.i("20170701102tupian",competing_goods_pice.getText().toString());
                ChenScreenNew.add(specifications);

            }else{
                specifications.setPTT002(ChenScreen.get(i1).getPTT002());  //编号
                specifications.setPTT003(ChenScreen.get(i1).getPTT003()); //名称
                specifications.setPTT005(ChenScreen.get(i1).getPTT005()); //图片
                if (activity_qr_code_drainage_demo.isChecked()) {
                    specifications.setPTT008("1");   //二维码
                } else {
                    specifications.setPTT008("0");
                }
                specifications.setPTT009(ChenScreen.get(i1).getPTT009());   //标签
                ChenScreenNew.add(specifications);
            }

        }
        // From here the list shows ChenScreenNew, while TC1 and TCnEW keep reading codes from
        // ChenScreen by row index.
        chenAdapter = new ChenWrongCenterAdapter(this, ChenScreenNew, imageLoader,this);
        grnreserv_list.setAdapter(chenAdapter);
        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
        chenAdapter.notifyDataSetChanged();
    }
    /**
     * Snapshot of ChenScreen used when no display photo was taken: each laid-out row i copies
     * code, name, image and PTT009 from ChenScreen[i] and takes PTT008 from its QR toggle.
     */
    public  void TCnEW(){
        ChenScreenNewOne.clear();
      for (int i = 0; i <  grnreserv_list.getChildCount(); i++){
            LinearLayout layout = (LinearLayout)  grnreserv_list.getChildAt(i);
            ToggleButton activity_qr_code_drainage_demo =(ToggleButton)layout.findViewById(R.id.activity_qr_code_drainage_demo);
            PromotionTableType  specifications = new PromotionTableType();
            specifications.setPTT002(ChenScreen.get(i).getPTT002());  //编号
            specifications.setPTT003(ChenScreen.get(i).getPTT003()); //名称
            specifications.setPTT005(ChenScreen.get(i).getPTT005()); //图片
            if (activity_qr_code_drainage_demo.isChecked()) {
                specifications.setPTT008("1");   //二维码
            } else {
                specifications.setPTT008("0");
            }
            specifications.setPTT009(ChenScreen.get(i).getPTT009());   //标签
            ChenScreenNewOne.add(specifications);
        }
        for(int is=0;is<ChenScreenNewOne.size();is++){
            Log.i("480480",ChenScreenNewOne.get(is).getPTT002()+","+ChenScreenNewOne.get(is).getPTT003()+","+ChenScreenNewOne.get(is).getPTT005()+
                ","+ChenScreenNewOne.get(is).getPTT008()+","+ChenScreenNewOne.get(is).getPTT009()+","+ChenScreenNewOne.get(is).getPTT010()+",");
        }
    }

    /**
     * 促销员数据转化
     */
    private void updateActiveData_Promoters() {
        PromotersSB = new StringBuffer();
        for (int i1 = 0; i1 < activity_product_add_activity_wrong_promoters.getChildCount(); i1++) {
            LinearLayout layout = (LinearLayout) activity_product_add_activity_wrong_promoters.getChildAt(i1);
            EditText activity_name_chool = (EditText) layout.findViewById(R.id.activity_name_chool);
            TextView activity_sex = (TextView) layout.findViewById(R.id.activity_sex);
            TextView positioning_time = (TextView) layout.findViewById(R.id.positioning_time);
            String Sex="";
            // Sex is "0" only for the exact text 男 (male); any other text, including an empty one,
            // becomes "1".
            if (activity_sex.getText().toString().equals("男")) {
                Sex = "0";
            } else {
                Sex = "1";
            }
            PromotersSB.append(activeData_promoterses.get(i1).getAP002()+","+activity_name_chool.getText().toString()+","+Sex+";");
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intentap = new Intent(Error_Update_Wrong.this, ErrorRecordHomePage.class);
            startActivity(intentap);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 口味的点击事件
     *
     * @param context
     */
    public void OnClickTaste(Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width = (int) (d.getWidth() * 0.9);   //宽度
        height = (int) (d.getHeight() * 0.5);
        initTaste();
        String[] multiChoiceItems = new String[TasteInit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < TasteInit.size(); i++) {
            multiChoiceItems[i] = TasteInit.get(i).getSS003();
        }
        final boolean[] defaultSelectedStatus = new boolean[TasteInit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加口味")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TasteScreen.clear();
                        TasteName = new StringBuffer();
                        TasteCode = new StringBuffer();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                SERIES ss = new SERIES();
                                ss.setSS002(TasteInit.get(i).getSS002());
                                ss.setSS003(TasteInit.get(i).getSS003());
                                Log.i("SP003", TasteInit.get(i).getSS003());
                                TasteName.append(TasteInit.get(i).getSS003()+";");
                                TasteCode.append(TasteInit.get(i).getSS002()+";");
                                TasteScreen.add(ss);
                            }
                        }
                        activity_product_add_activity_taste.setText(TasteName.toString());
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width, height);
    }
    /**
     * Collects into TasteInit the SERIES rows whose SS006 matches each ';'-separated brand code,
     * in brand order; an empty BrandCode yields an empty list.
     */
    private void initTaste() {
        TasteInit.clear();
        DB = new DBHelper(Error_Update_Wrong.this);
        Log.i("BrandName",BrandName.toString()+","+BrandCode);
        // Only the first test decides; a non-empty BrandCode passes the reference checks as well.
        if (!BrandCode.toString().equals("")&&BrandCode.toString()!= "" && BrandCode.toString()!= null){
            String arraySS006[] = BrandCode.toString().split(";");
            for(int j = 0; j < arraySS006.length;j++) {
                ArrayList<SERIES> series = DB.findSERIESbySS006(arraySS006[j]);
                for (int i1 = 0; i1 < series.size(); i1++) {
                    SERIES mPerson = new SERIES();
                    mPerson.setSS002(series.get(i1).getSS002());
                    mPerson.setSS003(series.get(i1).getSS003());
                    mPerson.setSS004(series.get(i1).getSS004());
                    mPerson.setSS005(series.get(i1).getSS005());
                    mPerson.setSS006(series.get(i1).getSS006());
                    TasteInit.add(mPerson);
                }
            }
        }
    }
    /**
     * Full-screen brand picker with a search box. Brands with SM008 "N" are listed; the adapter
     * reports checked brands through onCheckedTaste into checkedBrands, and confirming rebuilds
     * BrandName and BrandCode from them.
     */
    public  void OnClickBrand(Context context){
         DB = new DBHelper(Error_Update_Wrong.this);
        BrandInit = DB.BackSERIESMAINTENANCEBySM008("N");
        final Dialog dialog = new Dialog(Error_Update_Wrong.this,R.style.flashbuyDialog);
        final View view = getLayoutInflater().inflate(R.layout.activity_add_brand_screen,null);
        ListView listview=(ListView) view.findViewById(R.id.data_list_manufactures);
        final Button cancel_True=(Button)view.findViewById(R.id.add_button_true);
        final  EditText address=(EditText)view.findViewById(R.id.address);
        final  ImageView back =(ImageView)view.findViewById(R.id.back);
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BrandScreen.clear();
                for(int i=0;i<BrandInit.size();i++){
                    Log.i("000000", BrandInit.get(i).getSM003().toString() + "," + s.toString());
                    // Case-sensitive substring match on the brand name, so clearing the search box
                    // matches every brand.
                    if(BrandInit.get(i).getSM003().toString().indexOf(s.toString())!=-1){
                        SERIESMAINTENANCE  product=new SERIESMAINTENANCE();
                        product.setSM002(BrandInit.get(i).getSM002());
                        product.setSM003(BrandInit.get(i).getSM003());
                        BrandScreen.add(product);
                    }
                    listview.setAdapter(new Add_Manufactures_Brand_NewAdapter(Error_Update_Wrong.this,BrandScreen,Error_Update_Wrong.this));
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
                // The old codes are copied before BrandCode is replaced so the first brand can be
                // compared afterwards.
                StringBuffer BreandInit = new StringBuffer();
                Log.i("BrandCode20170622",BrandCode.toString());
                BreandInit.append(BrandCode);
                BrandScreen.clear();
                BrandName = new StringBuffer();
                BrandCode = new StringBuffer();
                if(checkedBrands.size()>0){

                }
                for (int i = 0; i < checkedBrands.size(); i++) {
                    SERIESMAINTENANCE  ss = new SERIESMAINTENANCE();
                    ss.setSM002(checkedBrands.get(i).getSM002());
                    ss.setSM003(checkedBrands.get(i).getSM003());
                    Log.i("SP003", checkedBrands.get(i).getSM003());
                    BrandName.append(checkedBrands.get(i).getSM003()+";");
                    BrandCode.append(checkedBrands.get(i).getSM002()+";");
                    BrandScreen.add(ss);
                }
                // The field shows the names without the final ';', e.g. "N1;N2;" is shown as
                // "N1;N2".
                if(BrandName.length()>0){
                    activity_product_add_activity_brank.setText(BrandName.substring(0, BrandName.length() - 1));
                }else{
                    activity_product_add_activity_brank.setText(BrandName);
                }
                try {
                    // If the first brand code changed, the taste, noodle-name and gift texts are
                    // cleared because their options depend on the brand; only the Name buffers and
                    // texts are reset, the Code buffers keep their values. Old "B1;B2" and new
                    // "B1;B3;" share B1, so nothing is cleared; new "B2;" clears them.
                    if(!BreandInit.toString().split(";")[0].toString().equals(BrandCode.toString().split(";")[0])) {
                        activity_product_add_activity_brank.setText(BrandName.toString());
                        TasteName = new StringBuffer();
                        activity_product_add_activity_taste.setText(TasteName.toString());
                        SBNoodlesName = new StringBuffer();
                        activity_eat_noodles_name.setText(SBNoodlesName.toString());
                        PromotionTableTypeName = new StringBuffer();
                        activity_name_of_gift.setText(PromotionTableTypeName.toString());
                    }
                }catch (Exception ex){

                }

                dialog.dismiss();
            }
        });
        // The back icon closes the dialog without applying checkedBrands.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListViewAuto.fixListViewHeight(listview,0);
        listview.setAdapter(new Add_Manufactures_Brand_NewAdapter(Error_Update_Wrong.this,BrandInit,this));
        dialog.setContentView(view);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog fills the whole display.
        dialog.getWindow().setLayout((int) (d.getWidth() * 1.0), (int) (d.getHeight() * 1.0));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Older multi-choice variant of the brand picker; it applies the same first-code rule, but
     * writes the brand text only when the first code changed.
     */
    public void OnClickBrandold(Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width = (int) (d.getWidth() * 0.9);   //宽度
        height = (int) (d.getHeight() * 0.5);
        DB = new DBHelper(Error_Update_Wrong.this);
        BrandInit = DB.BackSERIESMAINTENANCEBySM008("N");
        String[] multiChoiceItems = new String[BrandInit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < BrandInit.size(); i++) {
            multiChoiceItems[i] = BrandInit.get(i).getSM003();
        }
        final boolean[] defaultSelectedStatus = new boolean[BrandInit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("添加品牌")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer BreandInit = new StringBuffer();
                        Log.i("BrandCode20170622",BrandCode.toString());
                        BreandInit.append(BrandCode);
                        BrandScreen.clear();
                        BrandName = new StringBuffer();
                        BrandCode = new StringBuffer();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                SERIESMAINTENANCE ss = new SERIESMAINTENANCE();
                                ss.setSM002(BrandInit.get(i).getSM002());
                                ss.setSM003(BrandInit.get(i).getSM003());
                                Log.i("SP003", BrandInit.get(i).getSM003());
                                BrandName.append(BrandInit.get(i).getSM003()+";");
                                BrandCode.append(BrandInit.get(i).getSM002()+";");
                                BrandScreen.add(ss);
                            }
                        }
                        try {
                            if (!BreandInit.toString().split(";")[0].toString().equals(BrandCode.toString().split(";")[0])) {
                                activity_product_add_activity_brank.setText(BrandName.toString());
                                TasteName = new StringBuffer();
                                activity_product_add_activity_taste.setText(TasteName.toString());
                                SBNoodlesName = new StringBuffer();
                                activity_eat_noodles_name.setText(SBNoodlesName.toString());
                                PromotionTableTypeName = new StringBuffer();
                                activity_name_of_gift.setText(PromotionTableTypeName.toString());
                            }
                        }catch (Exception ex){
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width, height);
    }
    /*
    * 试吃面规格的点击事件*/
    public void EatNoodlesSpecifications (Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width = (int) (d.getWidth() * 0.9);   //宽度
        height = (int) (d.getHeight() * 0.5);
        DB = new DBHelper(Error_Update_Wrong.this);
        specificationsInitOne = DB.findSPECIFICATIONS();
        String[] multiChoiceItems = new String[specificationsInitOne.size()]; //创建一个多选框的数组.
        for (int i = 0; i < specificationsInitOne.size(); i++) {
            multiChoiceItems[i] = specificationsInitOne.get(i).getSP003();
        }
        final boolean[] defaultSelectedStatus = new boolean[specificationsInitOne.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加试吃面规格")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        specificationsScreen.clear();
                        SpecificationsName = new StringBuffer();
                        SpecificationsCode = new StringBuffer();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                SPECIFICATIONS ss = new SPECIFICATIONS();
                                ss.setSP002(specificationsInitOne.get(i).getSP002());
                                ss.setSP003(specificationsInitOne.get(i).getSP003());
                                Log.i("SP003", specificationsInitOne.get(i).getSP003());
                                SpecificationsName.append(specificationsInitOne.get(i).getSP003()+";");
                                SpecificationsCode.append(specificationsInitOne.get(i).getSP002()+";");
                                specificationsScreen.add(ss);
                            }
                        }
                        activity_product_add_activity_eat_specifications.setText(SpecificationsName.toString());
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width, height);
    }
    /**
     * 促销方式选择Dialog
     */
    private void PromoteDialogOld() {
        initPersonDataWayOfPromotions("0");
        Dialog dialog = new Dialog(Error_Update_Wrong.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.photo_dialogjp, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new WayOfPromotionsAdapter(this, wayOfPromotions));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String Wop013 = wayOfPromotions.get(arg2).getWOP001();
                String Content= wayOfPromotions.get(arg2).getWOP002();
                String aa = wayOfPromotions.get(arg2).getWOP012();
                countSize = countSize + 1;
                Swop013 =wayOfPromotions.get(arg2).getWOP013();
                String WOP0041= wayOfPromotions.get(arg2).getWOP004();
                WayOfPromotionName=new StringBuffer();
                WayOfPromotionCode=new StringBuffer();
                // The third tap is the selection level; the counter is reset to 0 only when an
                // item is actually chosen.
                if(countSize == 3) {
                    if(!aa.isEmpty()){
                        boolean wop04 = WOP0041.contains("YRL");
                        if(wop04){
                            countSize = 0;
                            activity_conventional_tasting_promotion.setText(wayOfPromotions.get(arg2).getWOP002());
                            WayOfPromotionCode.append(wayOfPromotions.get(arg2).getWOP001());
                            WayOfPromotionName.append( wayOfPromotions.get(arg2).getWOP002());
                            boolean ysc=  WOP0041.contains("YSC");
                            if(ysc){
                                PresenceOfHuman=1;
                                Is_Human="YSC";
                            }else{
                                PresenceOfHuman=0;
                                Is_Human="WSC";
                            }
                            dialog.dismiss();
                        }else{
                                countSize = 0;
                                activity_conventional_tasting_promotion.setText(wayOfPromotions.get(arg2).getWOP002());
                                WayOfPromotionCode.append(wayOfPromotions.get(arg2).getWOP001());
                                WayOfPromotionName.append( wayOfPromotions.get(arg2).getWOP002());
                                dialog.dismiss();
                        }
                    }
                }else{
                    initPersonDataWayOfPromotions(Wop013);
                }

                adapterway = new WayOfPromotionsAdapter(Error_Update_Wrong.this, wayOfPromotions);
                listview.setAdapter(adapterway);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * 促销方式选择Dialog
     */
    private void PromoteDialog() {
        initPersonDataWayOfPromotions("0");
        Dialog dialog = new Dialog(Error_Update_Wrong.this, R.style.flashbuyDialog);
        View view = getLayoutInflater().inflate(R.layout.photo_dialogjp, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new WayOfPromotionsAdapter(this, wayOfPromotions));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String Wop013 = wayOfPromotions.get(arg2).getWOP001();
                countSize = countSize + 1;
                Swop013 =wayOfPromotions.get(arg2).getWOP013();
                String WOP0041= wayOfPromotions.get(arg2).getWOP004();
                WayOfPromotionName=new StringBuffer();
                WayOfPromotionCode=new StringBuffer();
                // YRL is tested first, so an item whose WOP004 contains both markers follows the
                // three-level path.
                boolean wop04 = WOP0041.contains("YRL");
                boolean wop04W= WOP0041.contains("WRL");
                if(wop04) {
                    if(countSize ==2){
                        initPersonDataWayOfPromotions(Wop013);
                    }
                    Log.i("wop04", WOP0041+"yrl" + Wop013);
                    if (countSize == 3) {
                        countSize = 0;
                        activity_conventional_tasting_promotion.setText(wayOfPromotions.get(arg2).getWOP002());
                        WayOfPromotionCode.append(wayOfPromotions.get(arg2).getWOP001());
                        WayOfPromotionName.append( wayOfPromotions.get(arg2).getWOP002());
                        boolean ysc=  WOP0041.contains("YSC");
                        if(ysc){
                            PresenceOfHuman=1;
                            Is_Human="YSC";
                        }else{
                            PresenceOfHuman=0;
                            Is_Human="WSC";
                        }
                        dialog.dismiss();
                    }
                }  else if(wop04W){
                    Log.i("wop04",WOP0041+"wrl555");
                    if (countSize == 2) {
                        countSize = 0;
                        activity_conventional_tasting_promotion.setText(wayOfPromotions.get(arg2).getWOP002());
                        WayOfPromotionCode.append(wayOfPromotions.get(arg2).getWOP001());
                        WayOfPromotionName.append( wayOfPromotions.get(arg2).getWOP002());
                        boolean ysc=  WOP0041.contains("YSC");
                        if(ysc){
                            PresenceOfHuman=1;
                            Is_Human="YSC";
                        }else{
                            PresenceOfHuman=0;
                            Is_Human="WSC";
                        }
                        dialog.dismiss();
                    }
                }else{
                    initPersonDataWayOfPromotions(Wop013);
                }
                // The list is rebound on every tap, also when nothing was reloaded.
                adapterway = new WayOfPromotionsAdapter(Error_Update_Wrong.this, wayOfPromotions);
                listview.setAdapter(adapterway);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    /**
     * 初始化促销方式数据
     */
    private void initPersonDataWayOfPromotions(String wop) {
        wayOfPromotions.clear();
        DB = new DBHelper(Error_Update_Wrong.this);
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
     * 促销台类型添加
     *
     * @param context
     */
    public void Click_PromotionStage(Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width = (int) (d.getWidth() * 0.9);   //宽度
        height = (int) (d.getHeight() * 0.5);
        DB = new DBHelper(Error_Update_Wrong.this);
        PromotionStageInit = DB.findAllPromotionTableType("1");
        String[] multiChoiceItems = new String[PromotionStageInit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < PromotionStageInit.size(); i++) {
            multiChoiceItems[i] = PromotionStageInit.get(i).getPTT003();
        }
        final boolean[] defaultSelectedStatus = new boolean[PromotionStageInit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加促销台类型")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PromotionStageScreen.clear();
                        PromotionStageName = new StringBuffer();
                        PromotionStateCode = new StringBuffer();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                PromotionTableType ss = new PromotionTableType();
                                    ss.setPTT002(PromotionStageInit.get(i).getPTT002());
                                    ss.setPTT003(PromotionStageInit.get(i).getPTT003());
                                Log.i("SP003", (PromotionStageInit.get(i)).getPTT003());
                                    PromotionStageName.append(PromotionStageInit.get(i).getPTT003()+";");
                                    PromotionStateCode.append(PromotionStageInit.get(i).getPTT002()+";");
                                PromotionStageScreen.add(ss);
                            }
                        }
                        activity_promotion_platform_type.setText(PromotionStageName.toString());
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width, height);
    }
    /**
     * Same brand-based lookup as initTaste, filling seriesInit for the noodle-name picker.
     */
    private void initTasteNew() {
        seriesInit.clear();
        DB = new DBHelper(Error_Update_Wrong.this);
        Log.i("BrandName",BrandName.toString()+","+BrandCode);
        if (!BrandCode.toString().equals("")&&BrandCode.toString()!= "" && BrandCode.toString()!= null){
            String arraySS006[] = BrandCode.toString().split(";");
            for(int j = 0; j < arraySS006.length;j++) {
                ArrayList<SERIES> series = DB.findSERIESbySS006(arraySS006[j]);
                for (int i1 = 0; i1 < series.size(); i1++) {
                    SERIES mPerson = new SERIES();
                    mPerson.setSS002(series.get(i1).getSS002());
                    mPerson.setSS003(series.get(i1).getSS003());
                    mPerson.setSS004(series.get(i1).getSS004());
                    mPerson.setSS005(series.get(i1).getSS005());
                    mPerson.setSS006(series.get(i1).getSS006());
                    seriesInit.add(mPerson);
                }
            }
        }
    }
    /**
     * 试吃面名称添加
     *
     * @param context
     */
    public void Click_SERIES(Context context) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        width = (int) (d.getWidth() * 0.9);   //宽度
        height = (int) (d.getHeight() * 0.5);
        initTasteNew();
        String[] multiChoiceItems = new String[seriesInit.size()]; //创建一个多选框的数组.
        for (int i = 0; i < seriesInit.size(); i++) {
            multiChoiceItems[i] = seriesInit.get(i).getSS003();
        }
        final boolean[] defaultSelectedStatus = new boolean[seriesInit.size()];
        final StringBuilder sb = new StringBuilder();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("添加试吃面名称")
                .setMultiChoiceItems(   //多选框
                        multiChoiceItems, defaultSelectedStatus,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                defaultSelectedStatus[which] = isChecked;
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        series_screen.clear();
                        SBNoodlesName = new StringBuffer();
                        SBNoodlesCode = new StringBuffer();
                        for (int i = 0; i < defaultSelectedStatus.length; i++) {
                            if (defaultSelectedStatus[i]) {
                                sb.append(multiChoiceItems[i]);
                                SERIES ss = new SERIES();
                                ss.setSS002(seriesInit.get(i).getSS002());
                                ss.setSS003(seriesInit.get(i).getSS003());
                                SBNoodlesName.append(seriesInit.get(i).getSS003()+";");
                                SBNoodlesCode.append(seriesInit.get(i).getSS002()+";");
                                series_screen.add(ss);
                            }
                        }
                        activity_eat_noodles_name.setText(SBNoodlesName.toString());
                    }
                })
                .setNegativeButton("取消", null).show();
        dialog.getWindow().setLayout(width,height);
    }
    /**
     * Collects type-2 display records, the gifts, for each current brand code and the KSF022
     * preference, skipping repeats so that a gift returned under two brands is listed once.
     */
    private void GiftNew(){
        promotionTableTypeInit.clear();
        DB = new DBHelper(Error_Update_Wrong.this);
        Log.i("BrandName",BrandName.toString()+","+BrandCode);
        if (!BrandCode.toString().equals("")&&BrandCode.toString()!= "" && BrandCode.toString()!= null){
            String arraySS006[] = BrandCode.toString().split(";");
            String pttstr="";
            for(int j = 0; j < arraySS006.length;j++) {
                ArrayList<PromotionTableType> series = DB.findAllPromotionTableTypeNEW("2",arraySS006[j],spKSF022.getString("KSF022",null));
                for (int i1 = 0; i1 < series.size(); i1++) {
                    PromotionTableType  mPerson = new PromotionTableType();
                    mPerson.setPTT002(series.get(i1).getPTT002());
                    mPerson.setPTT003(series.get(i1).getPTT003());
                    mPerson.setPTT004(series.get(i1).getPTT004());
                    // The repeat key is PTT012 followed by PTT002 and a comma; keys seen so far
                    // are concatenated in pttstr and searched with contains.
                    String ptt012002=series.get(i1).getPTT012()+series.get(i1).getPTT002()+",";
                    if(!pttstr.contains(ptt012002)) {
                        pttstr+=ptt012002;
                        promotionTableTypeInit.add(mPerson);
                    }
                }
            }
        }
    }
    /**
     * 提示此品牌没有赠品
     * @param context
     */
    public void InitGift(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog, (ViewGroup) findViewById(R.id.dialog));
        TextView tvname = (TextView) layout.findViewById(R.id.tvname);
        tvname.setText("此品牌暂无赠品");
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setView(layout).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        dialog.show();
    }

    /**
     * Alternative no-gift notice that uses only a title and an empty multi-choice list.
     */
    public void InitGiftNew(Context context){
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("    此品牌暂无赠品")
                .setMultiChoiceItems(   //多选框
                        null, null,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override   //点击事件
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
                ).show();
    }
                /**
                 * 赠品信息添加
                 *
                 * @param context
                 */
    public void Click_Gift(Context context) {
        GiftNew();
        if(promotionTableTypeInit.size()==0){
            InitGift(this);
        }else {
            String[] multiChoiceItems = new String[promotionTableTypeInit.size()]; //创建一个多选框的数组.
            for (int i = 0; i < promotionTableTypeInit.size(); i++) {
                multiChoiceItems[i] = promotionTableTypeInit.get(i).getPTT003();
            }
            final boolean[] defaultSelectedStatus = new boolean[promotionTableTypeInit.size()];
            final StringBuilder sb = new StringBuilder();
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("添加赠品")
                    .setMultiChoiceItems(   //多选框
                            multiChoiceItems, defaultSelectedStatus,
                            new DialogInterface.OnMultiChoiceClickListener() {
                                @Override   //点击事件
                                public void onClick(DialogInterface dialog,
                                                    int which, boolean isChecked) {
                                    defaultSelectedStatus[which] = isChecked;
                                }
                            })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            promotionTableTypeGifts.clear();
                            PromotionTableTypeCode = new StringBuffer();
                            PromotionTableTypeName = new StringBuffer();
                            for (int i = 0; i < defaultSelectedStatus.length; i++) {
                                if (defaultSelectedStatus[i]) {
                                    sb.append(multiChoiceItems[i]);
                                    PromotionTableType ss = new PromotionTableType();
                                    ss.setPTT002(promotionTableTypeInit.get(i).getPTT002());
                                    ss.setPTT003(promotionTableTypeInit.get(i).getPTT003());
                                    Log.i("SP003", (promotionTableTypeInit.get(i)).getPTT003());
                                    PromotionTableTypeName.append(promotionTableTypeInit.get(i).getPTT003() + ";");
                                    PromotionTableTypeCode.append(promotionTableTypeInit.get(i).getPTT002() + ";");
                                    promotionTableTypeGifts.add(ss);
                                }
                            }
                            activity_name_of_gift.setText(PromotionTableTypeName.toString());
                        }
                    })
                    .setNegativeButton("取消", null).show();
            // The gift dialog has a fixed size of 600 by 750 pixels rather than a share of the
            // screen.
            dialog.getWindow().setLayout(600, 750);
        }
    }
    /**
     * Applies MarkRecordShow: each known field key turns its field red and shows its error icon,
     * the fee fields are also enabled, and QrCode and Img only show icons. Entries that are known
     * specification codes are collected into StateA, e.g. "S1,S3,", and passed to a fresh
     * specification adapter. Any exception, such as a null MarkRecordShow, is swallowed and leaves
     * the marks applied so far.
     */
    public void TheWrongTalbe(){
        DB = new DBHelper(Error_Update_Wrong.this);
        try{
            String StateA="";
            Log.i("MarkRecordShow2017",MarkRecordShow.toString());
            // Field keys and codes share one list, so every entry is checked against all keys and
            // against the specification table.
            String[] MarkRecords= MarkRecordShow.split(";");
            for(int i=0;i<MarkRecords.length;i++){
                if(MarkRecords[i].equals("Brand")){
                    activity_product_add_activity_brank.setTextColor(Color.RED);
                    activity_product_error_activity_brank_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("Taste")){
                    activity_product_add_activity_taste.setTextColor(Color.RED);
                    activity_product_add_activity_taste_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("EatNoolesspecifications")){
                    activity_product_add_activity_eat_specifications.setTextColor(Color.RED);
                    activity_product_activity_eat_specifications_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("PromotionWay")){
                    activity_conventional_tasting_promotion.setTextColor(Color.RED);
                    activity_product_tasting_promotion_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("PromotionPlatformType")){
                    activity_promotion_platform_type.setTextColor(Color.RED);
                    activity_promotion_platform_type_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("EatNoolesName")){
                    activity_eat_noodles_name.setTextColor(Color.RED);
                    activity_eat_noodles_name_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("GiftsName")){
                    activity_name_of_gift.setTextColor(Color.RED);
                    activity_name_of_gift_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("QrCode")){
                    activity_qr_code_drainage_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("ActingMatFeeName")){
                    actingmatfeename.setTextColor(Color.RED);
                    actingmatfeename.setEnabled(true);
                    actingmatfeename_error_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("ActingMatMoney")){
                    actingmatmoney.setTextColor(Color.RED);
                    actingmatmoney.setEnabled(true);
                    actingmatmoney_error_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[i].equals("Img")){
                    activity_phop_Error_wrong.setVisibility(View.VISIBLE);
                }
                DB = new DBHelper(Error_Update_Wrong.this);
                Boolean isSpecification = DB.findSPECIFICATIONS_SP002True(MarkRecords[i]);
                if (isSpecification) {
                    StateA= StateA+MarkRecords[i]+",";
                }
            }
            // The fresh adapter is built over the current specification_play_screen together with
            // the marked codes.
            activity_specificationsAdapter = new Activity_Specifications_ErrorAdapter(this, specification_play_screen,StateA,"");
            activity_specifications_list.setAdapter(activity_specificationsAdapter);
            ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
            activity_specificationsAdapter.notifyDataSetChanged();
        }catch(Exception ex){

        }

    }
    /*
   陈列拍照
     */
    @Override
    public void onPictureChenCenter(String dd) {
        Times=dd;
        showPicturePicker(Error_Update_Wrong.this);
    }
    @Override
    public void onCheckedTaste(ArrayList<SERIESMAINTENANCE> seres) {
        checkedBrands.clear();
          for(int i=0;i<seres.size();i++){
              SERIESMAINTENANCE si = new SERIESMAINTENANCE();
              si.setSM002(seres.get(i).getSM002());
              si.setSM003(seres.get(i).getSM003());
              checkedBrands.add(si);
          }
    }
}
