/*
 * Shows one store's recorded promotion activity and lets the user mark single fields,
 * specification rows, display rows and promoter details as wrong, then posts those marks back to
 * the server. onCreate reads the store keys from the intent and calls ActiveDataListInit. That
 * method posts a request carrying a DES-encrypted token, decrypts the JSON reply, fills the text
 * fields and lists, and calls TheWrongTalbe to paint the marks already held in the MarkRecord
 * string. A long-press toggles one mark through a confirmation dialog; red text, or a visible
 * marker view, is the only record of a mark. On confirm, SaleTheWrongTalbe, initCuXY,
 * initPositiveWrong and initTC read the marks back from the views and AddSpecifications posts
 * them.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProduct;

import com.example.administrator.zdxksf.ExampleApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.BitmapCache;
import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.ListViewAuto;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.Model.ActiveData_Promoters;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.PromotionTableType;
import com.example.administrator.zdxksf.wheel.widget.Model.SPECIFICATIONS;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreTable;
import com.example.administrator.zdxksf.wheel.widget.Model.ScoreType;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener, for the back image and the confirm button, and its own
 * OnLongClickListener, for every markable view, so onClick and onLongClick both dispatch on the
 * view id.
 */
public class ActivityProduct_Add_Wrong extends AppCompatActivity  implements View.OnLongClickListener, View.OnClickListener{
    ImageLoader imageLoader;
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    private String CruiseShop = "";
    private String ID = "";
    private String OnlyValue = "";
    DBHelper DB;
    /**
     * Safety token sent with each request: the DES encryption of the stored user name followed by
     * the device ID. It is rebuilt before every request and keeps its earlier value if building it
     * throws.
     */
    String Resultjiami = "";
    /**
     * Decrypted body of the last GetActiveDataShow reply. If decryption throws, the previous text
     * stays here and is parsed again.
     */
    String Result = "";
    private ImageView activity_product_add_activity_back;
    private String ISzx = "";
    private String Brand;
    private StringBuffer BrandName;
    private TextView activity_product_add_activity_brank;
    private ImageView activity_product_add_activity_brank_wrong;
    private String Taste;
    private ImageView activity_product_add_activity_taste_wrong;
    private TextView activity_product_add_activity_taste;
    private String EatNoolesspecifications = "";
    private StringBuffer SpecificationsName;
    private ImageView activity_product_add_activity_eat_specifications_wrong;
    private TextView activity_product_add_activity_eat_specifications;
    private String PromotionWay;
    private StringBuffer WayOfPromotionName;
    private ImageView activity_conventional_tasting_promotion_wrong;
    private TextView activity_conventional_tasting_promotion;
    private String PromotionPlatformType;
    private StringBuffer PromotionStageName;
    private ImageView activity_promotion_platform_type_wrong;
    private TextView activity_promotion_platform_type;
    private String EatNoolesName;
    private StringBuffer SBNoodlesName;
    private ImageView activity_eat_noodles_name_wrong;
    private TextView activity_eat_noodles_name;
    private ImageView activity_name_of_gift_wrong;
    private TextView activity_name_of_gift;
    private ToggleButton activity_qr_code_drainage;
    private LinearLayout selector_butn_toggle_ew;
    private ImageView activity_qr_code_drainage_wrong;
    private Button addactivityproduct_affirm;
    private ListView activity_specifications_list;
    private ListView grnreserv_list;
    private TextView actingmatfeename;
    private TextView actingmatmoney;
    private ImageView actingmatfeename_wrong;
    private ImageView actingmatmoney_wrong;
    private PromotersWrongAdapter promotersWrongAdapter;
    private ListView activity_product_add_activity_wrong_promoters;
    Activity_Specifications_WrongAdapter activity_specificationsAdapter;
    ChenWrongAdapter chenAdapter;
    /**
     * Rows of the specification list, in adapter order. initPositiveWrong pairs child row n with
     * element n, so this order must match what the adapter shows. ActiveDataListInit only appends
     * to it.
     */
    private ArrayList<SPECIFICATIONS> specification_play_screen = new ArrayList<SPECIFICATIONS>();
    /**
     * Rows of the display list grnreserv_list, cleared and refilled for each reply element; initTC
     * reads their PTT002 codes by row index.
     */
    private ArrayList<PromotionTableType> ChenScreen = new ArrayList<PromotionTableType>();
    /**
     * Every promoter from the reply, in reply order. It backs both promoter lists, so row i of
     * either list and element i here describe the same promoter; initCuXY and the rating item
     * click rely on that.
     */
    private ArrayList<ActiveData_Promoters> activeData_promoterses = new ArrayList<ActiveData_Promoters>();
    /**
     * Promoters whose AP002 matched the Cid of a positive-rating activity. A promoter is added
     * once for each matching activity, so it can appear more than once.
     */
    private ArrayList<ActiveData_Promoters> activeData_promoterses1 = new ArrayList<ActiveData_Promoters>();
    private String GiftsName;
    private StringBuffer PromotionTableTypeName;
    RequestQueue requestQueue;
    private ImageView activity_phop_wrong_wrong;
    /**
     * CruiseShop and OnlyValue taken from the loaded reply rather than from the intent;
     * AddSpecifications posts them back with the marks.
     */
    private String TheWrongTalbeCruiseShop = "";
    private String TheWrongTalbeOnlyValue = "";
    /**
     * Direction of the pending toggle: 1 means the item is marked now and the dialog will clear
     * the mark, 0 means the dialog will set it. onLongClick sets this and passes it to StringNew,
     * whose parameter of the same name hides this field.
     */
    private int WrongLogo=0;
    /**
     * Semicolon-separated list of marked items: field names such as Brand or Img, followed by
     * specification and display codes. The reply loads it, TheWrongTalbe paints it,
     * SaleTheWrongTalbe rebuilds it from the screen, and AddSpecifications posts it as MarkRecord.
     */
    private String MarkRecordShow="";
    private ListView activity_positive_list_wrong;
    /**
     * Set from the intent and then overwritten with the reply's Promoters value; the post sends
     * the promoter marks built by initCuXY.
     */
    private String Promoters="";
    PromotersPositiveRatingWrongAdapter promotersPositiveRatingAdapter;
    /**
     * Passed unchanged from the intent to the post. A missing extra leaves it null, and
     * AddSpecifications turns null into an empty parameter.
     */
    private String Positive_Rating="";
    private ToggleButton tglSound;
    private ImageView activity_phop_wrong;




    /**
     * Views and listeners are wired before ActiveDataListInit runs, because its reply handler
     * writes into these fields. sp must also be set first, since the request reads the user name
     * from it. The reply arrives later, so the TheWrongTalbe call here runs against the
     * still-empty specification list and an empty mark record.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_activity_product__add__wrong);
        // Private "userinfo" preferences. Only the "uname" entry is read, as the Username
        // parameter and as part of the Safety token.
        sp = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        activity_phop_wrong=(ImageView)findViewById(R.id.activity_phop_wrong);
        // One Volley queue serves the GetActiveDataShow request and every image the ImageLoader
        // fetches for the photo, the display rows and the score dialog.
        requestQueue = Volley.newRequestQueue(ActivityProduct_Add_Wrong.this);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        activity_product_add_activity_back=(ImageView)findViewById(R.id.activity_product_add_activity_back);
        activity_product_add_activity_back.setOnClickListener(this);
        // With no extras at all, getExtras() returns null and the first getString throws, so every
        // field keeps its default. A single absent key yields null instead. The empty catch
        // swallows both cases.
        try {
            Bundle myBundle = this.getIntent().getExtras();
            StoreID = myBundle.getString("StoreID");
            StoreName = myBundle.getString("StoreName");
            StoreAdd = myBundle.getString("StoreAdd");
            State = myBundle.getString("State");
            StoreImage = myBundle.getString("StoreImage");
            That = myBundle.getString("That");
            PositionName = myBundle.getString("PositionName");
            CruiseShop=myBundle.getString("CruiseShop");
            Types=myBundle.getString("Types");
            ID=myBundle.getString("ID");
            OnlyValue=myBundle.getString("OnlyValue");

            Positive_Rating=myBundle.getString("Positive_Rating");
            Log.i("kkkkkkkk",Positive_Rating+"2017");
            Promoters=myBundle.getString("Promoters");
        } catch (Exception e) {
        }
        // Checked only when the reply's ISzx field is the exact string "True".
        tglSound=(ToggleButton)findViewById(R.id.tglSound);


        activity_positive_list_wrong=(ListView)findViewById(R.id.activity_positive_list_wrong);


        activity_product_add_activity_brank=(TextView)findViewById(R.id.activity_product_add_activity_brank);
        activity_product_add_activity_brank_wrong=(ImageView)findViewById(R.id.activity_product_add_activity_brank_wrong);
        activity_product_add_activity_taste_wrong=(ImageView)findViewById(R.id.activity_product_add_activity_taste_wrong);
        activity_product_add_activity_eat_specifications_wrong=(ImageView)findViewById(R.id.activity_product_add_activity_eat_specifications_wrong);
        activity_conventional_tasting_promotion_wrong=(ImageView)findViewById(R.id.activity_conventional_tasting_promotion_wrong);
        activity_promotion_platform_type_wrong=(ImageView)findViewById(R.id.activity_promotion_platform_type_wrong);
        activity_eat_noodles_name_wrong=(ImageView)findViewById(R.id.activity_eat_noodles_name_wrong);
        activity_name_of_gift_wrong=(ImageView)findViewById(R.id.activity_name_of_gift_wrong);
        activity_qr_code_drainage_wrong=(ImageView)findViewById(R.id.activity_qr_code_drainage_wrong);
        actingmatfeename_wrong=(ImageView)findViewById(R.id.actingmatfeename_wrong);
        actingmatmoney_wrong=(ImageView)findViewById(R.id.actingmatmoney_wrong);

        // A long-press on any markable text field goes to onLongClick, which opens the mark or
        // unmark confirmation.
        activity_product_add_activity_brank.setOnLongClickListener(this);
        activity_product_add_activity_taste=(TextView)findViewById(R.id.activity_product_add_activity_taste);
        activity_product_add_activity_taste.setOnLongClickListener(this);
        activity_product_add_activity_eat_specifications=(TextView)findViewById(R.id.activity_product_add_activity_eat_specifications);
        activity_product_add_activity_eat_specifications.setOnLongClickListener(this);
        activity_conventional_tasting_promotion=(TextView)findViewById(R.id.activity_conventional_tasting_promotion);
        activity_conventional_tasting_promotion.setOnLongClickListener(this);
        activity_promotion_platform_type=(TextView)findViewById(R.id.activity_promotion_platform_type);
        activity_promotion_platform_type.setOnLongClickListener(this);
        activity_eat_noodles_name=(TextView)findViewById(R.id.activity_eat_noodles_name);
        activity_eat_noodles_name.setOnLongClickListener(this);
        activity_name_of_gift=(TextView)findViewById(R.id.activity_name_of_gift);
        activity_name_of_gift.setOnLongClickListener(this);
        activity_qr_code_drainage=(ToggleButton)findViewById(R.id.activity_qr_code_drainage);
        activity_specifications_list=(ListView)findViewById(R.id.activity_specifications_list);
        grnreserv_list=(ListView)findViewById(R.id.grnreserv_list);

        actingmatfeename=(TextView)findViewById(R.id.actingmatfeename);
        actingmatfeename.setOnLongClickListener(this);
        actingmatmoney=(TextView)findViewById(R.id.actingmatmoney);
        actingmatmoney.setOnLongClickListener(this);


        // The photo view takes the long-press itself, but its mark is the visibility of the
        // separate activity_phop_wrong_wrong marker and not a text color.
        activity_phop_wrong.setOnLongClickListener(this);


        activity_product_add_activity_wrong_promoters=(ListView)findViewById(R.id.activity_product_add_activity_wrong_promoters);

        addactivityproduct_affirm=(Button)findViewById(R.id.addactivityproduct_affirm);
        addactivityproduct_affirm.setOnClickListener(this);
        selector_butn_toggle_ew=(LinearLayout)findViewById(R.id.selector_butn_toggle_ew);
        // For the QR-code toggle the surrounding layout takes the long-press, and the mark is the
        // visibility of activity_qr_code_drainage_wrong.
        selector_butn_toggle_ew.setOnLongClickListener(this);
        activity_phop_wrong_wrong=(ImageView)findViewById(R.id.activity_phop_wrong_wrong);
        ActiveDataListInit();
        TheWrongTalbe();
        // When Types is "1" the confirm button is removed, so AddSpecifications cannot be reached,
        // but long-press marking still works. A null Types throws inside equals, the catch
        // swallows it, and the button stays visible.
        try {
            if(Types.equals("1"))
            {
                addactivityproduct_affirm.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds scoreTablesNew for the score dialog as one flat list of grouped rows. For each score
     * type of model "5" it adds a header row with the type ID, its classification and sort "0",
     * then copies of that type's items. Example: type A with items a1 and a2, and type B with item
     * b1, give A, a1, a2, B, b1.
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
            // scoreTablesLin is scratch storage replaced for each type. Items are copied into new
            // ScoreTable objects, so scoreTablesNew holds no rows of that list.
            scoreTablesLin.clear();
            scoreTablesLin = DB.findScoreTableByFLid(scoreTypes.get(i).getID());
            for (int j = 0; j < scoreTablesLin.size(); j++) {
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
    /**
     * Shared by PromoteDialog and ActiveDataListInitNew; each clears and refills it.
     */
    private ArrayList<ScoreTable> scoreTables = new ArrayList<ScoreTable>();
    /**
     * Scratch list for findScoreTableCode results in PromoteDialog, replaced for every code.
     */
    private ArrayList<ScoreTable> scoreTablesTemporary = new ArrayList<ScoreTable>();
    private ArrayList<ScoreTable> scoreTablesNew = new ArrayList<ScoreTable>();
    private ArrayList<ScoreType> scoreTypes = new ArrayList<ScoreType>();
    private ArrayList<ScoreTable> scoreTablesLin = new ArrayList<ScoreTable>();



    private String Types = "";//1的时候没有添加按钮
    /**
     * Assigned in onCreate before any request is built. Inside the specification loop of
     * ActiveDataListInit, a local SPECIFICATIONS variable also named sp hides this field.
     */
    SharedPreferences sp = null;
    /**
     * Sends the same GetActiveDataShow request as ActiveDataListInit but reads only the
     * positive-rating part of the reply. It records CruiseShop and OnlyValue, rebuilds scoreTables
     * from each activity's PositiveRatingValues, and ends by repainting marks with TheWrongTalbe.
     * No view is filled except through that last call.
     */
    private void ActiveDataListInitNew() {
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) ActivityProduct_Add_Wrong.this.getSystemService(ActivityProduct_Add_Wrong.this.TELEPHONY_SERVICE);
            // DES of the user name plus the device ID under a fixed key. A failure here is only
            // printed, and the request goes out with the earlier token.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,
                ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Volley delivers onResponse on the main thread, so the view updates
                            // made from here are allowed. The body is decrypted with the same key
                            // used for the token.
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("KSF002add", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The decrypted text must be a JSON array. A parse error here drops
                            // the whole reply, while a JSONException inside one element skips only
                            // that element.
                            JSONArray myJsonArray = new JSONArray(Result);
                            for (int i = 0; i < myJsonArray.length(); i++) {
                                try {
                                    DB = new DBHelper(ActivityProduct_Add_Wrong.this);
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    // Overwritten for every element, so with several elements the
                                    // values of the last one are posted.
                                    TheWrongTalbeCruiseShop = myjObject.getString("CruiseShop");
                                    TheWrongTalbeOnlyValue = myjObject.getString("OnlyValue");
                                    Log.i("ActiveData_Promoters", myjObject.getString("PositiveRatingActivities"));
                                    JSONArray myJsonArray1 = new JSONArray(myjObject.getString("PositiveRatingActivities"));

                                    for (int j = 0; j < myJsonArray1.length(); j++) {
                                        JSONObject myobject1 = myJsonArray1.getJSONObject(j);

                                        // Cleared for each activity, so after the loop scoreTables
                                        // holds only the last activity's values.
                                        scoreTables.clear();
                                        // PositiveRatingValues has the form code,value;code,value.
                                        // For "C1,4;C2,2" this gives two rows whose name, score
                                        // value and standard come from the database by code, with
                                        // SValues "4" and "2".
                                        String[] PositiveRatingValuess = myobject1.getString("PositiveRatingValues").split(";");
                                        for (int p = 0; p < PositiveRatingValuess.length; p++) {
                                            try {
                                                ScoreTable st = new ScoreTable();
                                                // A segment with no comma throws on postive[1]; the
                                                // catch drops just that row.
                                                String[] postive = PositiveRatingValuess[p].split(",");
                                                st.setScoreName(DB.findScoreTableByScoreCode(postive[0]));
                                                st.setScoreCode(postive[0]);
                                                st.setSValues(postive[1]);
                                                st.setScorevalue(DB.findScoreTableByScoreValue(postive[0]));
                                                st.setStandard(DB.findScoreTableByStandard(postive[0]));
                                                scoreTables.add(st);

                                            } catch (Exception e) {

                                            }

                                        }
                                        String[] imgs = myobject1.getString("Img").split(",");
                                        for (int m = 0; m < imgs.length; m++) {

                                        }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs once after all elements, and paints whatever MarkRecordShow
                            // holds at that moment, since this method does not set it.
                            TheWrongTalbe();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", error.getMessage(), error);
                    }
                }
        ) {
            // Volley calls getParams when it builds the request body, so the token, StoreID,
            // OnlyValue and ID are read at send time, not when the request is created. StroId,
            // OnlyValue and ID come from the intent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                //key:参数名 ,value:参数值
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) ActivityProduct_Add_Wrong.this.getSystemService(ActivityProduct_Add_Wrong.this.TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) ActivityProduct_Add_Wrong.this.getApplication();
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                map.put("OnlyValue", OnlyValue);
                map.put("ID", ID);
                map.put("BcName", "");
                Log.i("uuuuuu", OnlyValue + "," + sp.getString("uname", null) + "," + StoreID + "," + ID);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Opens the score dialog for one promoter. slinr goes to the upper list adapter, name1 forms
     * the title, Img holds comma-separated photo URLs, Fractional is the actual score, and
     * GradeJSON holds code,value pairs of the given scores. The upper list shows every scoring
     * item from ScoreTableInit; the lower list shows only the items named in GradeJSON, each with
     * its value.
     */
    private void PromoteDialog(String slinr,String name1,String Img,String Fractional,String GradeJSON) {
        Log.i("201707011",Fractional+",123,"+GradeJSON+","+Img+"红"+slinr);
        // Rebuilds scoreTablesNew from the database on every open, so the upper list always
        // matches the current tables.
        ScoreTableInit();
        final Dialog dialog1 = new Dialog(this, R.style.flashbuyDialog);
        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.activity_score_page_wrong, null);
        final ListView score_page_list = (ListView) inflate.findViewById(R.id.score_page_list);
        final ListView data_list_score = (ListView) inflate.findViewById(R.id.data_list_score);
        TextView scorepage = (TextView) inflate.findViewById(R.id.scorepage);
        TextView actual_score = (TextView) inflate.findViewById(R.id.actual_score);
        ImageView score_page_one = (ImageView) inflate.findViewById(R.id.score_page_one);
        ImageView score_page_two = (ImageView) inflate.findViewById(R.id.score_page_two);
        ImageView score_page_three = (ImageView) inflate.findViewById(R.id.score_page_three);
        // The title is name1 followed by a fixed suffix, and Fractional is shown as it came.
        scorepage.setText(name1+"积极度评分");
        actual_score.setText(Fractional);
        try {
            // Only the first three URLs are loaded, one into each fixed image view, with the
            // launcher icon as placeholder and error image. Extra URLs are ignored, and fewer
            // leave the remaining views untouched. A null Img throws on split, and the catch skips
            // all photo loading.
            String[] imgs = Img.split(",");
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
        } catch (Exception e) {

        }
        ImageView prositive_rating_back = (ImageView) inflate.findViewById(R.id.prositive_rating_back);
        prositive_rating_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        score_page_list.setAdapter(new ScorePageWrongAdapter(ActivityProduct_Add_Wrong.this, scoreTablesNew,slinr));
        ListViewAuto.fixListViewHeight(score_page_list, 10);
        // GradeJSON looks like "C1,3;C2,5". Each code can match several stored rows, and each
        // matching row gets the value paired with that code. A segment without a value throws on
        // prves[1] and its rows are skipped, so "C1,3;C2" shows only the rows of C1.
        String[] Prvs = GradeJSON.split(";");
        DB = new DBHelper(this);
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
                } catch (Exception e) {
                }
            }
        }
        data_list_score.setAdapter(new ScorePageLastWrongAdapter(ActivityProduct_Add_Wrong.this, scoreTables));
        ListViewAuto.fixListViewHeight(data_list_score, 0);

        dialog1.setContentView(inflate);
        dialog1.show();

    }


    /**
     * Loads the activity record for the store and fills the whole screen from it. Each element of
     * the decrypted JSON array fills the promoter lists, the text fields, both toggles, the
     * specification and display lists, the mark record and the photo, and then calls TheWrongTalbe
     * to paint the marks.
     */
    private void ActiveDataListInit()
    {
        try {
            //创建TelephonyManager对象
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname",null)+TelephonyMgr.getDeviceId(),"YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,
                ExampleApplication.weburl + "BasedInterface/GetActiveDataShow",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If decryption throws, Result still holds the earlier reply text,
                            // which is then parsed again or fails to parse.
                            Result = DES_KEY.decryptDES(response,"YOUR_DES_KEY");
                            Log.i("2017add2017",Result+","+response);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONArray myJsonArray = new JSONArray(Result);
                            for(int i = 0; i < myJsonArray.length(); i++){
                                try {
                                    DB = new DBHelper(ActivityProduct_Add_Wrong.this);
                                    JSONObject myjObject = myJsonArray.getJSONObject(i);
                                    Log.i("ActiveData_Promoters",myjObject.getString("ActiveData_Promoters"));
                                    // ActiveData_Promoters and PositiveRatingActivities are JSON
                                    // arrays stored as strings, so they are parsed again with new
                                    // JSONArray. Any missing key throws JSONException, which skips
                                    // the rest of this element, including its TheWrongTalbe call
                                    // and photo load.
                                    JSONArray myJsonArray1 = new JSONArray(myjObject.getString("ActiveData_Promoters"));
                                    for(int j = 0; j < myJsonArray1.length(); j++) {
                                        JSONObject myobject1 = myJsonArray1.getJSONObject(j);
                                        Log.i("AP005",myobject1.getString("AP005"));
                                        ActiveData_Promoters promoters = new ActiveData_Promoters();
                                        promoters.setAP002(myobject1.getString("AP002"));
                                        promoters.setAP003(myobject1.getString("AP003"));
                                        promoters.setAP004(myobject1.getString("AP004"));
                                        promoters.setAP005(myobject1.getString("AP005"));
                                        promoters.setUserName(myobject1.getString("UserName"));
                                        promoters.setStroId(myobject1.getString("StroId"));
                                        promoters.setCruiseShop(myobject1.getString("CruiseShop"));
                                        promoters.setOnlyValue(myobject1.getString("OnlyValue"));
                                        // PositiveRatingActivities is parsed again for every
                                        // promoter. An activity belongs to the promoter when its
                                        // Cid equals the promoter's AP002, and its images, actual
                                        // score, red line and rating values are copied onto the
                                        // promoter. With no match, this loop sets none of those
                                        // fields.
                                        JSONArray myJsonArraynew = new JSONArray(myjObject.getString("PositiveRatingActivities"));
                                        for(int k = 0; k < myJsonArraynew.length(); k++) {
                                            JSONObject myobjectnew = myJsonArraynew.getJSONObject(k);
                                            if(myobject1.getString("AP002").equals(myobjectnew.getString("Cid"))){
                                                promoters.setImgNew(myobjectnew.getString("Img"));
                                                promoters.setTheActualScore(myobjectnew.getString("TheActualScore"));
                                                promoters.setRedLine(myobjectnew.getString("RedLine"));
                                                promoters.setPositiveRatingValues(myobjectnew.getString("PositiveRatingValues"));
                                                activeData_promoterses1.add(promoters);
                                            }
                                        }
                                        // Every promoter is added here whether or not a rating
                                        // matched. The list is not cleared first, so the promoters
                                        // of a second element are appended after those of the
                                        // first.
                                        activeData_promoterses.add(promoters);
                                    }
                                    Promoters=myjObject.getString("Promoters");

                                    Log.i("20170619Promoters",myjObject.getString("Promoters"));
                                    // The promoter adapter receives the reply's Promoters string
                                    // along with the list. Both promoter adapters are rebuilt for
                                    // every element.
                                    promotersWrongAdapter = new PromotersWrongAdapter(ActivityProduct_Add_Wrong.this, activeData_promoterses,myjObject.getString("Promoters"));
                                    activity_product_add_activity_wrong_promoters.setAdapter(promotersWrongAdapter);
                                    ListViewAuto.fixListViewHeight(activity_product_add_activity_wrong_promoters, 0);
                                    promotersWrongAdapter.notifyDataSetChanged();


                                    promotersPositiveRatingAdapter =new PromotersPositiveRatingWrongAdapter(ActivityProduct_Add_Wrong.this, activeData_promoterses,imageLoader);
                                    activity_positive_list_wrong.setAdapter(promotersPositiveRatingAdapter);
                                    ListViewAuto.fixListViewHeight(activity_positive_list_wrong, 0);
                                    // A click on a rating row opens PromoteDialog for the promoter
                                    // at the same index, passing its red line, AP003, images,
                                    // actual score and rating values.
                                    activity_positive_list_wrong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            PromoteDialog(activeData_promoterses.get(position).getRedLine(),activeData_promoterses.get(position).getAP003(),activeData_promoterses.get(position).getImgNew(),activeData_promoterses.get(position).getTheActualScore(),activeData_promoterses.get(position).getPositiveRatingValues());
                                        }
                                    });

                                    promotersPositiveRatingAdapter.notifyDataSetChanged();



                                    // Only the exact string "True" checks the toggle; any other
                                    // value, including "true", leaves it unchecked.
                                    ISzx=myjObject.getString("ISzx");
                                    if(ISzx.equals("True"))
                                    {
                                        tglSound.setChecked(true);
                                    }
                                    else{
                                        tglSound.setChecked(false);
                                    }


                                    // Each coded field is a semicolon list of codes. Every code is
                                    // turned into a name through the database, and the names are
                                    // shown joined with ';', trailing separator included: Brand
                                    // "B1;B2" shows name(B1);name(B2);. An empty value leaves the
                                    // view's text unchanged. Taste, specifications, platform type,
                                    // noodle name and gift name follow the same pattern with their
                                    // own lookups.
                                    Brand = myjObject.getString("Brand");
                                    if (Brand.toString().equals("") || Brand.toString() == "" || Brand.toString() == null) {

                                    } else {
                                        BrandName = new StringBuffer();
                                        String[] activeBrand = Brand.toString().split(";");
                                        for (int m = 0; m < activeBrand.length; m++) {
                                            BrandName.append(DB.BackSERIESMAINTENANCEByName(activeBrand[m]) + ";");
                                        }
                                        activity_product_add_activity_brank.setText(BrandName.toString());
                                    }

                                    Taste = myjObject.getString("Taste");
                                    if (Taste.toString().equals("") || Taste.toString() == "" || Taste.toString() == null) {

                                    } else {
                                        TasteName = new StringBuffer();
                                        String[] activeBrand = Taste.toString().split(";");
                                        for (int m = 0; m < activeBrand.length; m++) {
                                            TasteName.append(DB.findSERIES_Name(activeBrand[m]) + ";");
                                        }
                                        activity_product_add_activity_taste.setText(TasteName.toString());
                                    }
                                    EatNoolesspecifications = myjObject.getString("EatNoolesspecifications");
                                    if (EatNoolesspecifications.toString().equals("") || EatNoolesspecifications.toString() == "" || EatNoolesspecifications.toString() == null) {

                                    } else {
                                        SpecificationsName = new StringBuffer();
                                        String[] activenool = EatNoolesspecifications.toString().split(";");
                                        for (int m = 0; m < activenool.length; m++) {
                                            Log.i("llllllll",activenool[m]);
                                            SpecificationsName.append(DB.findSPECIFICATIONS_SP002(activenool[m]) + ";");
                                        }
                                        activity_product_add_activity_eat_specifications.setText(SpecificationsName.toString());
                                    }
                                    PromotionWay = myjObject.getString("PromotionWay");
                                    if (PromotionWay.toString().equals("") || PromotionWay.toString() == "" || PromotionWay.toString() == null) {

                                    } else {
                                        WayOfPromotionName = new StringBuffer();
                                        // The promotion way shows only the name of the first code,
                                        // with no trailing separator: "W1;W2" shows name(W1).
                                        WayOfPromotionName.append(DB.findWayOfPromotion_WOP002(PromotionWay.toString().split(";")[0]));
                                        activity_conventional_tasting_promotion.setText(WayOfPromotionName.toString());
                                    }
                                    // Fee name and amount are shown as they came, with no lookup
                                    // and no empty check.
                                    actingmatfeename.setText(myjObject.getString("ActingMatFeeName"));
                                    actingmatmoney.setText(myjObject.getString("ActingMatMoney"));

                                    PromotionPlatformType = myjObject.getString("PromotionPlatformType");
                                    if (PromotionPlatformType.toString().equals("") || PromotionPlatformType.toString() == "" || PromotionPlatformType.toString() == null) {

                                    } else {
                                        PromotionStageName = new StringBuffer();
                                        String[] promotionpft = PromotionPlatformType.toString().split(";");
                                        for (int m = 0; m < promotionpft.length; m++) {
                                            PromotionStageName.append(DB.findPromotionTableTypeBy(promotionpft[m]) + ";");
                                        }
                                        activity_promotion_platform_type.setText(PromotionStageName.toString());
                                    }
                                    EatNoolesName = myjObject.getString("EatNoolesName");
                                    if (EatNoolesName.toString().equals("") || EatNoolesName.toString() == "" || EatNoolesName.toString() == null) {

                                    } else {
                                        SBNoodlesName = new StringBuffer();
                                        String[] noolesname = EatNoolesName.toString().split(";");
                                        for (int m = 0; m < noolesname.length; m++) {
                                            SBNoodlesName.append(DB.findSERIES_Name(noolesname[m]) + ";");
                                        }
                                        activity_eat_noodles_name.setText(SBNoodlesName.toString());
                                    }
                                    // Gift codes go through findPromotionTableTypeBy, the same
                                    // lookup used for the platform type.
                                    GiftsName = myjObject.getString("GiftsName");
                                    if (GiftsName.toString().equals("") || GiftsName.toString() == "" || GiftsName.toString() == null) {

                                    } else {
                                        PromotionTableTypeName = new StringBuffer();
                                        String[] giftsname = GiftsName.toString().split(";");
                                        for (int m = 0; m < giftsname.length; m++) {
                                            PromotionTableTypeName.append(DB.findPromotionTableTypeBy(giftsname[m]) + ";");
                                        }
                                        activity_name_of_gift.setText(PromotionTableTypeName.toString());
                                    }

                                    // Set per element, so with several elements the post uses the
                                    // values of the last one.
                                    TheWrongTalbeCruiseShop = myjObject.getString("CruiseShop");
                                    TheWrongTalbeOnlyValue = myjObject.getString("OnlyValue");
                                    // As with ISzx, only "True" checks the QR toggle. The QR mark
                                    // is separate and lives in the visibility of
                                    // activity_qr_code_drainage_wrong.
                                    if (myjObject.getString("QrCode").equals("True")) {
                                        activity_qr_code_drainage.setChecked(true);
                                    } else {
                                        activity_qr_code_drainage.setChecked(false);
                                    }
                                    //设定规定显示
                                    String[] adonly = myjObject.getString("Specifications").toString().split(";");
                                    // The mark record is stored before the specification loop
                                    // because each row looks up its own mark in it.
                                    MarkRecordShow = myjObject.getString("MarkRecord");
                                    for (int m = 0; m < adonly.length; m++) {
                                        Log.i("33444", adonly[m]);
                                        String[] adonlyinit = adonly[m].split(",");
                                        // Specification entries are code,value or
                                        // code,value,extra. An entry with fewer than two parts is
                                        // skipped, including the single empty piece from an empty
                                        // string. Example: "S1,12;S2;S3,5,x" adds S1 and S3, and
                                        // only S3 gets SP008 "x".
                                        if (adonlyinit.length < 2) {
                                            continue;
                                        }
                                        // From here to the end of the loop body, sp means this
                                        // local object, not the SharedPreferences field.
                                        SPECIFICATIONS sp = new SPECIFICATIONS();
                                        sp.setSP003(DB.findSPECIFICATIONS_SP002(adonlyinit[0]));
                                        sp.setSP002(adonlyinit[0]);
                                        sp.setSP005(adonlyinit[1]);
                                        if (adonlyinit.length > 2) {
                                            sp.setSP008(adonlyinit[2]);
                                        }
                                        // A row is pre-marked by setting SP009 to its code when
                                        // the mark record contains that code and the database
                                        // reports it as a specification code. Example: mark record
                                        // "Brand;S1;" pre-marks S1 but not S3.
                                        String[] marks = MarkRecordShow.split(";");
                                        DB = new DBHelper(ActivityProduct_Add_Wrong.this);
                                        for (int n = 0; n < marks.length; n++) {
                                            Boolean isSpecification = DB.findSPECIFICATIONS_SP002True(marks[n]);
                                            if (isSpecification) {
                                                if (marks[n].equals(adonlyinit[0])) {
                                                    sp.setSP009(marks[n]);
                                                }
                                            }

                                        }
                                        // Appended without clearing, so rows from several reply
                                        // elements accumulate.
                                        specification_play_screen.add(sp);
                                    }
                                    // This two-argument adapter is replaced by the one
                                    // TheWrongTalbe builds at the end of this element.
                                    activity_specificationsAdapter = new Activity_Specifications_WrongAdapter(ActivityProduct_Add_Wrong.this, specification_play_screen);
                                    activity_specifications_list.setAdapter(activity_specificationsAdapter);
                                    ListViewAuto.fixListViewHeight(activity_specifications_list, 0);
                                    activity_specificationsAdapter.notifyDataSetChanged();

                                    //设置陈列信息
                                    ChenScreen.clear();
                                    // An empty EspeciallyWithChen leaves ChenScreen cleared but
                                    // keeps whatever adapter grnreserv_list already had.
                                    Log.i("klsdjflksdjf2017",myjObject.getString("EspeciallyWithChen").toString());
                                    if(myjObject.getString("EspeciallyWithChen").toString().equals("")) {

                                    }else{
                                        // Display entries use the same code,value[,extra] form,
                                        // stored as PTT002, PTT005 and PTT008. They are pre-marked
                                        // through PTT009 by the same mark-record lookup, checked
                                        // against promotion table type codes.
                                        String[] adonlyt = myjObject.getString("EspeciallyWithChen").toString().split(";");
                                        for (int n = 0; n < adonlyt.length; n++) {
                                            String[] adonlyinitt = adonlyt[n].split(",");
                                            PromotionTableType sp = new PromotionTableType();
                                            sp.setPTT002(adonlyinitt[0]);
                                            sp.setPTT005(adonlyinitt[1]);
                                            if (adonlyinitt.length > 2) {
                                                sp.setPTT008(adonlyinitt[2]);
                                            }
                                            String[] marks = MarkRecordShow.split(";");
                                            DB = new DBHelper(ActivityProduct_Add_Wrong.this);
                                            for (int m = 0; m < marks.length; m++) {
                                                Boolean isTableType = DB.findPromotionTableType_SP002True(marks[m]);
                                                if (isTableType) {
                                                    if (marks[m].equals(adonlyinitt[0])) {
                                                        sp.setPTT009(marks[m]);
                                                    }
                                                }

                                            }
                                            ChenScreen.add(sp);
                                        }
                                        // The display adapter also gets the ImageLoader, and it is
                                        // built only when there are entries.
                                        chenAdapter = new ChenWrongAdapter(ActivityProduct_Add_Wrong.this, ChenScreen,imageLoader);
                                        grnreserv_list.setAdapter(chenAdapter);
                                        ListViewAuto.fixListViewHeight(grnreserv_list, 0);
                                        chenAdapter.notifyDataSetChanged();
                                    }
                                    // Must come after MarkRecordShow and specification_play_screen
                                    // are filled, because it reads both, paints the field marks,
                                    // and swaps in the specification adapter that receives the
                                    // marked codes.
                                    TheWrongTalbe();
                                    // The record's photo URL loads into the photo view, with zuida
                                    // as placeholder and error image.
                                    ImageLoader.ImageListener listener = ImageLoader.getImageListener(activity_phop_wrong,
                                            R.mipmap.zuida, R.mipmap.zuida);
                                    imageLoader.get(myjObject.getString("Img"), listener);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", error.getMessage(), error);
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                //key:参数名 ,value:参数值
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                TelephonyManager TelephonyMgr = (TelephonyManager) ActivityProduct_Add_Wrong.this.getSystemService(ActivityProduct_Add_Wrong.this.TELEPHONY_SERVICE);
                GlobalData application = (GlobalData) ActivityProduct_Add_Wrong.this.getApplication();
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                map.put("OnlyValue", OnlyValue);
                map.put("ID", ID);
                map.put("BcName", "");
                Log.i("uuuuuu", OnlyValue + "," + sp.getString("uname", null) + "," + StoreID + "," + ID);
                return map;
            }
        };
        // Only enqueued here; the reply is handled later on the main thread.
        requestQueue.add(stringRequest);
    }


    //新厂商添加

    private void New_Vendor_Add ()
    {
        // Shows a dialog with one text field. Its button builds an insert statement for
        // MANUFACTURERSMANTENANCE from a random code, the entered text and the user name, then
        // closes the dialog.
        final Dialog dialogvindor =new Dialog(ActivityProduct_Add_Wrong.this, R.style.flashbuyDialog);
        //填充对话框的布局
        View inflate_vendor = getLayoutInflater().inflate(R.layout.activity_new__vendors, null);
        final EditText listview=(EditText)inflate_vendor.findViewById(R.id.fill_in_the);
        Button cancel_True=(Button)inflate_vendor.findViewById(R.id.add_new_vendors);
        cancel_True.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random rand = new Random();
                // nextInt(900000) returns 0 to 899999, so the code is a six-digit number from
                // 100000 to 999999; no check for repeats is made.
                int randNum = rand.nextInt(900000) + 100000;
                GlobalData application = (GlobalData) ActivityProduct_Add_Wrong.this.getApplication();
                String s="insert into MANUFACTURERSMANTENANCE(MM002,MM003,MM004,MM005,MM006) values('"+randNum+"','"+listview.getText().toString()+"','1','0','"+sp.getString("uname",null)+"')";
                dialogvindor.dismiss();
            }
        });
        WindowManager m =getWindowManager();
        Display d =m.getDefaultDisplay();
        WindowManager.LayoutParams p =getWindow().getAttributes();
        p.height=(int) (d.getHeight()*0.8);  //高度设置为屏幕的0.8
        p.width=(int)(d.getWidth()*0.2);  //宽度设置为屏幕的0.2
        dialogvindor.setContentView(inflate_vendor);
        dialogvindor.show();

    }

    //标错确认弹窗
    private void StringNew(Context context, String statenew, final String state,final int  WrongLogo)
    {
        // Confirmation dialog for one mark toggle. The message is statenew followed by the field
        // label state. On OK the label selects the item: WrongLogo 1 paints the text black and
        // hides the marker, and any other value paints it red and shows the marker. Cancel changes
        // nothing.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog,
                (ViewGroup)findViewById(R.id.dialog));
        TextView tvname=(TextView) layout.findViewById(R.id.tvname);
        tvname.setText(statenew+state);
        // The labels compared below must equal those onLongClick passes, character for character;
        // a label with no match makes OK do nothing.
        new AlertDialog.Builder(this)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                                if(state.equals("品牌")){
                                    Log.i("WrongLogo",WrongLogo+"");
                                    // WrongLogo here is the final parameter captured when the
                                    // dialog was built, so later long-presses cannot change what
                                    // this dialog does.
                                    if(WrongLogo==1){
                                        activity_product_add_activity_brank.setTextColor(Color.BLACK);
                                            activity_product_add_activity_brank_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_product_add_activity_brank.setTextColor(Color.RED);
                                            activity_product_add_activity_brank_wrong.setVisibility(View.VISIBLE);

                                    }
                                }

                                if(state.equals("口味")){
                                    if(WrongLogo==1){
                                        activity_product_add_activity_taste.setTextColor(Color.BLACK);
                                            activity_product_add_activity_taste_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_product_add_activity_taste.setTextColor(Color.RED);
                                            activity_product_add_activity_taste_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("试吃面规格")){
                                    if(WrongLogo==1){
                                        activity_product_add_activity_eat_specifications.setTextColor(Color.BLACK);
                                            activity_product_add_activity_eat_specifications_wrong.setVisibility(View.GONE);

                                    }else{
                                        activity_product_add_activity_eat_specifications.setTextColor(Color.RED);
                                            activity_product_add_activity_eat_specifications_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("推广方式")){
                                    if(WrongLogo==1){
                                        activity_conventional_tasting_promotion.setTextColor(Color.BLACK);
                                            activity_conventional_tasting_promotion_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_conventional_tasting_promotion.setTextColor(Color.RED);
                                            activity_conventional_tasting_promotion_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("促销台类型")){
                                    if(WrongLogo==1){
                                        activity_promotion_platform_type.setTextColor(Color.BLACK);
                                            activity_promotion_platform_type_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_promotion_platform_type.setTextColor(Color.RED);
                                            activity_promotion_platform_type_wrong.setVisibility(View.VISIBLE);



                                    }
                                }
                                if(state.equals("试吃面名称")){
                                    if(WrongLogo==1){
                                        activity_eat_noodles_name.setTextColor(Color.BLACK);
                                            activity_eat_noodles_name_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_eat_noodles_name.setTextColor(Color.RED);
                                            activity_eat_noodles_name_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("赠品名称")){
                                    if(WrongLogo==1){
                                        activity_name_of_gift.setTextColor(Color.BLACK);
                                            activity_name_of_gift_wrong.setVisibility(View.GONE);


                                    }else{
                                        activity_name_of_gift.setTextColor(Color.RED);
                                            activity_name_of_gift_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("代垫费用名称")){
                                    if(WrongLogo==1){
                                        actingmatfeename.setTextColor(Color.BLACK);
                                            actingmatfeename_wrong.setVisibility(View.GONE);



                                    }else{
                                        actingmatfeename.setTextColor(Color.RED);
                                            actingmatfeename_wrong.setVisibility(View.VISIBLE);



                                    }
                                }
                                if(state.equals("代垫费用金额")){
                                    if(WrongLogo==1){
                                        actingmatmoney.setTextColor(Color.BLACK);
                                            actingmatmoney_wrong.setVisibility(View.GONE);

                                    }else{
                                        actingmatmoney.setTextColor(Color.RED);
                                            actingmatmoney_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                // The QR code and the photo have no text to recolor, so only the
                                // marker's visibility changes; onLongClick and SaleTheWrongTalbe
                                // read that same visibility.
                                if(state.equals("二维码引流")){
                                    if(WrongLogo==1){

                                            activity_qr_code_drainage_wrong.setVisibility(View.GONE);


                                    }else{

                                            activity_qr_code_drainage_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                                if(state.equals("拍照")){
                                    if(WrongLogo==1){

                                        activity_phop_wrong_wrong.setVisibility(View.GONE);


                                    }else{

                                        activity_phop_wrong_wrong.setVisibility(View.VISIBLE);


                                    }
                                }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Picks the toggle direction from the item's current state. Red text, or a visible marker for
     * the QR code and photo, means marked: WrongLogo becomes 1 and the dialog asks to clear the
     * mark. Otherwise WrongLogo becomes 0 and it asks to set one. Nothing changes until OK.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.activity_product_add_activity_brank:
                if (activity_product_add_activity_brank.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "品牌", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "品牌", WrongLogo);
                }
                break;
            case R.id.activity_product_add_activity_taste:
                if (activity_product_add_activity_taste.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "口味", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "口味", WrongLogo);
                }
                break;
            case R.id.activity_product_add_activity_eat_specifications:
                if (activity_product_add_activity_eat_specifications.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "试吃面规格", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "试吃面规格", WrongLogo);
                }
                break;
            case R.id.activity_conventional_tasting_promotion:
                if (activity_conventional_tasting_promotion.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "推广方式", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "推广方式", WrongLogo);
                }
                break;
            case R.id.activity_promotion_platform_type:
                if (activity_promotion_platform_type.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "促销台类型", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "促销台类型", WrongLogo);
                }
                break;
            case R.id.activity_eat_noodles_name:
                if (activity_eat_noodles_name.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "试吃面名称", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "试吃面名称", WrongLogo);
                }
                break;
            case R.id.activity_name_of_gift:
                if (activity_name_of_gift.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "赠品名称", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "赠品名称", WrongLogo);
                }
                break;
            case R.id.actingmatfeename:
                if (actingmatfeename.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "代垫费用名称", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "代垫费用名称", WrongLogo);
                }
                break;
            case R.id.actingmatmoney:
                if (actingmatmoney.getCurrentTextColor() == Color.RED) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "代垫费用金额", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "代垫费用金额", WrongLogo);
                }
                break;

            case R.id.selector_butn_toggle_ew:
                if (activity_qr_code_drainage_wrong.getVisibility() == View.VISIBLE) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "二维码引流", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "二维码引流", WrongLogo);
                }
                break;
            case R.id.activity_phop_wrong:
                if (activity_phop_wrong_wrong.getVisibility() == View.VISIBLE) {
                    WrongLogo=1;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否取消标错", "拍照", WrongLogo);
                } else {
                    WrongLogo=0;
                    StringNew(ActivityProduct_Add_Wrong.this, "是否标错", "拍照", WrongLogo);
                }
                break;
        }
        // Returning true consumes the long-press, so no ordinary click is delivered for the same
        // touch.
        return true;
    }

    /**
     * Final confirmation before sending. On OK it rebuilds the mark record from the screen,
     * refreshes the token, collects the promoter marks, and posts everything to TheWrongTalbePost.
     */
    public void AddSpecifications(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog,
                (ViewGroup) findViewById(R.id.dialog));
        TextView tvname=(TextView) layout.findViewById(R.id.tvname);
        tvname.setText("确认标错");
        new AlertDialog.Builder(context)

                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs first so that MarkRecordShow reflects the screen at the moment of
                        // confirmation, not the record loaded from the reply.
                        SaleTheWrongTalbe();
                        try {
                            //创建TelephonyManager对象
                            TelephonyManager TelephonyMgr = (TelephonyManager) ActivityProduct_Add_Wrong.this.getSystemService(ActivityProduct_Add_Wrong.this.TELEPHONY_SERVICE);
                            GlobalData application = (GlobalData) ActivityProduct_Add_Wrong.this.getApplication();
                            Resultjiami = DES_KEY.encryptDES(sp.getString("uname", null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // This post goes through AsyncHttpClient as form parameters, not through
                        // the Volley queue used for loading.
                        RequestParams params = new RequestParams();
                        params.put("Safety", Resultjiami);
                        params.put("Username", sp.getString("uname", null));
                        params.put("StroId", StoreID);
                        params.put("MarkRecord", MarkRecordShow);
                        Log.i("MarkRecord2017111", MarkRecordShow);
                        // initCuXY must run before the next line reads initCXY; it rebuilds the
                        // buffer from the current promoter rows.
                        initCuXY();
                        params.put("Promoters", initCXY.toString());
                        // A null Positive_Rating is replaced by an empty string before it goes
                        // into the parameters.
                        if(Positive_Rating==null){
                            Positive_Rating="";
                        }
                        params.put("Positive_Rating",Positive_Rating);
                        // CruiseShop and OnlyValue come from the loaded reply, while StroId comes
                        // from the intent.
                        params.put("CruiseShop", TheWrongTalbeCruiseShop);
                        params.put("OnlyValue", TheWrongTalbeOnlyValue);
                        String url = ExampleApplication.weburl + "BasedInterface/TheWrongTalbePost";
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.post(url, params, new AsyncHttpResponseHandler() {

                            // Success here means the body parses as a JSON object with a Msg key.
                            // Then the home screen starts with the store extras and a success
                            // toast shows. Any other body shows the failure toast and the screen
                            // stays.
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                Log.i("20170703lcc", content);
                                try {
                                    JSONObject myobject = new JSONObject(content);
                                    String Msg = myobject.getString("Msg");
                                    Intent intent = new Intent(ActivityProduct_Add_Wrong.this, ActivityProduct_Home_Wrong.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("StoreID", StoreID);
                                    bundle.putString("StoreName", StoreName);
                                    bundle.putString("StoreAdd", StoreAdd);
                                    bundle.putString("State", State);
                                    bundle.putString("StoreImage", StoreImage);
                                    bundle.putString("That", That);
                                    bundle.putString("PositionName", PositionName);
                                    bundle.putString("CruiseShop", CruiseShop);
                                    bundle.putString("OnlyValue", OnlyValue);
                                    bundle.putString("ID", ID);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(ActivityProduct_Add_Wrong.this, "标错失败!", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                Toast.makeText(ActivityProduct_Add_Wrong.this, "标错成功", Toast.LENGTH_LONG).show();

                            }

                            //** 失败回调 */
                            @Override
                            public void onFailure(Throwable t, String strMsg) {
                                // On a transport or HTTP failure, strMsg goes into the toast. The
                                // marks on screen stay as they were, so confirming again resends
                                // them.
                                Log.i("ddkdkdkdk", String.valueOf(strMsg));
                                Log.v("ddkdkdkdk", String.valueOf(strMsg));
                                Toast.makeText(ActivityProduct_Add_Wrong.this, "标错失败!" + strMsg, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Back returns to ActivityProduct_Home_Wrong with the store extras this screen received,
     * except Types, Positive_Rating and Promoters. Confirm opens AddSpecifications.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_product_add_activity_back:
                Intent intent=new Intent(ActivityProduct_Add_Wrong.this,ActivityProduct_Home_Wrong.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID",StoreID);
                bundle.putString("StoreName",StoreName);
                bundle.putString("StoreAdd",StoreAdd);
                bundle.putString("State",State);
                bundle.putString("StoreImage",StoreImage);
                bundle.putString("That",That);
                bundle.putString("PositionName",PositionName);
                bundle.putString("CruiseShop",CruiseShop);
                bundle.putString("OnlyValue",OnlyValue);
                bundle.putString("ID",ID);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.addactivityproduct_affirm:
                AddSpecifications(ActivityProduct_Add_Wrong.this);
                break;
        }

    }
    /**
     * The hardware back key does the same navigation as the back image. Only the first event of a
     * press, with repeat count 0, is handled and consumed; repeats and other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent=new Intent(ActivityProduct_Add_Wrong.this,ActivityProduct_Home_Wrong.class);
            Bundle bundle = new Bundle();
            bundle.putString("StoreID",StoreID);
            bundle.putString("StoreName",StoreName);
            bundle.putString("StoreAdd",StoreAdd);
            bundle.putString("State",State);
            bundle.putString("StoreImage",StoreImage);
            bundle.putString("That",That);
            bundle.putString("PositionName",PositionName);
            bundle.putString("CruiseShop",CruiseShop);
            bundle.putString("OnlyValue",OnlyValue);
            bundle.putString("ID",ID);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private StringBuffer TasteName;
    /**
     * Codes of marked specification rows, built by initPositiveWrong and appended to the mark
     * record.
     */
    private StringBuffer ScreenSB;

    /**
     * Reads the marks back from the views, not from stored flags. A text field counts as marked
     * when its text is red; the QR code and photo count when their markers are visible. Names are
     * appended in fixed order, each followed by ';', then marked specification codes, then display
     * codes: brand red, photo marked, spec S1 and display P2 marked give "Brand;Img;S1;P2;".
     * TheWrongTalbe and ActiveDataListInit parse this same format.
     */
    public void SaleTheWrongTalbe(){
        DB = new DBHelper(this);
        StringBuffer MarkRecord=new StringBuffer();
        if (activity_product_add_activity_brank.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("Brand;");
        }
        if (activity_product_add_activity_taste.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("Taste;");
        }
        if (activity_product_add_activity_eat_specifications.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("EatNoolesspecifications;");
        }
        if (activity_conventional_tasting_promotion.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("PromotionWay;");
        }
        if (activity_promotion_platform_type.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("PromotionPlatformType;");
        }
        if (activity_eat_noodles_name.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("EatNoolesName;");
        }
        if (activity_name_of_gift.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("GiftsName;");
        }
        if (actingmatfeename.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("ActingMatFeeName;");
        }
        if (actingmatmoney.getCurrentTextColor() == Color.RED) {
            MarkRecord.append("ActingMatMoney;");
        }

        if (activity_qr_code_drainage_wrong.getVisibility() == View.VISIBLE) {
            MarkRecord.append("QrCode;");
        }
        if (activity_phop_wrong_wrong.getVisibility() == View.VISIBLE) {
            MarkRecord.append("Img;");
        }


        // initPositiveWrong and initTC create new buffers on each call, so these appends carry
        // only the current marks.
        initPositiveWrong();
        MarkRecord.append(ScreenSB.toString());

        initTC();

        MarkRecord.append(TCPH.toString());

        MarkRecordShow = MarkRecord.toString();


    }

    /**
     * Collects the codes of specification rows whose list_item_wrong_cuowuwrong marker is visible.
     * getChildAt indexes only the rows currently laid out, so child n matches position n of
     * specification_play_screen only while the first laid-out row is position 0. Rows that are not
     * laid out are not read.
     */
    public void initPositiveWrong(){
        ScreenSB=new StringBuffer();
        for (int n = 0; n < activity_specifications_list.getChildCount(); n++) {
            LinearLayout show = (LinearLayout) activity_specifications_list.getChildAt(n);
            ImageView activity_specifications_item_two = (ImageView) show.findViewById(R.id.list_item_wrong_cuowuwrong);
            if (activity_specifications_item_two.getVisibility() == View.VISIBLE) {
                ScreenSB.append(specification_play_screen.get(n).getSP002() + ";");
            }
        }


    }
    private StringBuffer TCPH;
    /**
     * A display row counts as marked when either of its two markers is visible. It adds its PTT002
     * code once, even when both markers are visible, and uses the same child-index pairing as
     * initPositiveWrong.
     */
    public void initTC(){
        TCPH=new StringBuffer();
        for (int n = 0; n < grnreserv_list.getChildCount(); n++) {
            LinearLayout show = (LinearLayout) grnreserv_list.getChildAt(n);
            ImageView chen_item_one = (ImageView) show.findViewById(R.id.chen_item_wrong);
            ImageView chen_item_two = (ImageView) show.findViewById(R.id.imageview_cuowurong);

            if (chen_item_two.getVisibility() == View.VISIBLE || chen_item_one.getVisibility() == View.VISIBLE) {
                TCPH.append(ChenScreen.get(n).getPTT002() + ";");
            }
        }


    }
    private StringBuffer initCXY;
    /**
     * Builds the Promoters parameter. For each promoter row, a visible
     * activity_name_chool_cuowuwrong marker adds "AP002,AP003;" and a visible
     * activity_sex_cuowuwrong marker adds "AP002,AP004;", using that promoter's AP002. Example:
     * promoter P7 with both markers visible gives "P7,AP003;P7,AP004;". Rows pair with
     * activeData_promoterses by child index.
     */
    public void initCuXY() {
        initCXY = new StringBuffer();
        for (int i = 0; i < activity_product_add_activity_wrong_promoters.getChildCount(); i++) {
            LinearLayout show = (LinearLayout) activity_product_add_activity_wrong_promoters.getChildAt(i);
            ImageView activity_name_chool_cuowuwrong = (ImageView) show.findViewById(R.id.activity_name_chool_cuowuwrong);
            ImageView activity_sex_cuowuwrong = (ImageView) show.findViewById(R.id.activity_sex_cuowuwrong);
            if (activity_name_chool_cuowuwrong.getVisibility() == View.VISIBLE) {
                initCXY.append(activeData_promoterses.get(i).getAP002()+",AP003;");
            }
            if (activity_sex_cuowuwrong.getVisibility() == View.VISIBLE) {
                initCXY.append(activeData_promoterses.get(i).getAP002()+",AP004;");
            }
        }
    }

    /**
     * Applies the mark record to the screen. Each ';' token equal to a field name paints that
     * field red and shows its marker. Tokens the database reports as specification codes are
     * joined into StateA, so "Brand;S1;S2;" gives StateA "S1,S2,". Marks are only added here,
     * never cleared, and any exception is swallowed.
     */
    public void TheWrongTalbe() {
        DB = new DBHelper(this);
        try {
            String StateA = "";
            Log.i("MarkRecordShow", MarkRecordShow.toString());
            // An empty record splits into a single empty token, which matches no field name.
            String[] MarkRecords = MarkRecordShow.split(";");
            for (int m = 0; m < MarkRecords.length; m++) {
                Log.i("8u8u8u8u8u8u", MarkRecords[m]);
                if(MarkRecords[m].equals("Brand")){
                    activity_product_add_activity_brank.setTextColor(Color.RED);
                    activity_product_add_activity_brank_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("Taste")){
                    activity_product_add_activity_taste.setTextColor(Color.RED);
                    activity_product_add_activity_taste_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("EatNoolesspecifications")){
                    activity_product_add_activity_eat_specifications.setTextColor(Color.RED);
                    activity_product_add_activity_eat_specifications_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("PromotionWay")){
                    activity_conventional_tasting_promotion.setTextColor(Color.RED);
                    activity_conventional_tasting_promotion_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("PromotionPlatformType")){
                    activity_promotion_platform_type.setTextColor(Color.RED);
                    activity_promotion_platform_type_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("EatNoolesName")){
                    activity_eat_noodles_name.setTextColor(Color.RED);
                    activity_eat_noodles_name_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("GiftsName")){
                    activity_name_of_gift.setTextColor(Color.RED);
                    activity_name_of_gift_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("ActingMatFeeName")){
                    actingmatfeename.setTextColor(Color.RED);
                    actingmatfeename_wrong.setVisibility(View.VISIBLE);
                }
                if(MarkRecords[m].equals("ActingMatMoney")){
                    actingmatmoney.setTextColor(Color.RED);
                    actingmatmoney_wrong.setVisibility(View.VISIBLE);
                }

                if(MarkRecords[m].equals("Img")){
                    activity_phop_wrong_wrong.setVisibility(View.VISIBLE);

                }
                DB = new DBHelper(ActivityProduct_Add_Wrong.this);
                // Every token is checked against the specification table, field names included.
                Boolean isSpecification = DB.findSPECIFICATIONS_SP002True(MarkRecords[m]);
                if (isSpecification) {
                    StateA = StateA  + MarkRecords[m] + ",";
                }
            }
            // Replaces whatever specification adapter was set before. It reuses
            // specification_play_screen and passes the marked codes as StateA.
            activity_specificationsAdapter = new Activity_Specifications_WrongAdapter(ActivityProduct_Add_Wrong.this, specification_play_screen, StateA, "");
            activity_specifications_list.setAdapter(activity_specificationsAdapter);
            ListViewAuto.fixListViewHeight(activity_specifications_list,0);
            activity_specificationsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
