/*
 * Edits one innovative-product survey entry for a store in one of three forms, chosen by the
 * ClassCode extra, and writes it to the local Innovation table. onCreate reads the store context
 * from the launching intent and wires the views. When an OnlyValue is passed, it reloads the saved
 * rows that carry that value, filling the text fields and up to three thumbnails per section, and
 * follows the Isguiugang list to the linked rows. Each photo slot uses a shared flag protocol: a
 * click marks the slot, the picker launches the camera, and onActivityResult stamps the picture,
 * saves it under a timestamp name and records that name in the slot's field. Saving joins the slot
 * names and text into SQL updates (existing OnlyValue) or inserts (new random OnlyValue), then
 * returns to AddGoodCollection with the store extras, as the back arrow and back key also do.
 */
package com.example.administrator.zdxksf.wheel.widget.goodcollection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.administrator.zdxksf.BaseApplication;
import com.example.administrator.zdxksf.FileUtils;
import com.example.administrator.zdxksf.ImageTools;
import com.example.administrator.zdxksf.R;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.example.administrator.zdxksf.wheel.widget.Model.DBHelper;
import com.example.administrator.zdxksf.wheel.widget.Model.Innovation;
import com.example.administrator.zdxksf.wheel.widget.Model.InnovationTable;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * The activity is its own listener for both toggles and for every clickable view, so
 * onCheckedChanged and onClick dispatch on the view id.
 */
public class Innovativeproducts extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private Button addgoodcollectionnew;
    /**
     * Text inputs for the three sections. The QTYYCXCP form reads and writes
     * new_product_manufacturers as its vendor, QTYYCYTG uses new_product_manufacturers_two and
     * QTYYCYSDH uses new_product_manufacturers_three; the remaining fields hold packing type and
     * evaluation per section.
     */
    private EditText new_product_manufacturers, creativetypes, promotion_way,
            new_product_evaluation, promotion_of_evaluation, promotion_type_sd,
            promotion_of_evaluation_sd, new_product_manufacturers_three, new_product_manufacturers_two;
    /**
     * Three photo slots per section (new_product_pictures, promotion_of_photo,
     * promotion_of_photo_sd) plus houtui, the back arrow that returns to AddGoodCollection.
     */
    private ImageView houtui, new_product_pictures1, new_product_pictures2, new_product_pictures3, promotion_of_photo1, promotion_of_photo2, promotion_of_photo3,
            promotion_of_photo_sd1, promotion_of_photo_sd2, promotion_of_photo_sd3, promotion_of_photo;
    /**
     * Store context copied from the launching extras and passed back unchanged each time the
     * activity navigates to AddGoodCollection.
     */
    private String StoreID = "", StoreName = "", StoreAdd = "", State = "", StoreImage = "", That = "", PositionName = "";
    private int ID = 0;
    private String new_time;
    private String promotion_time;
    /**
     * Picture names for the first section's three slots. Each holds a yyyyMMddHHmmss stamp or a
     * name loaded from the database, and an empty string means the slot has no photo. On save they
     * are joined as "a,b,c,".
     */
    private String new_timeone = "", new_timetwo = "", new_timethree = "";
    /**
     * Pending-slot flags. onClick sets one to 1 before opening the picker, and onActivityResult
     * sends the captured photo to the first flag it finds set, then clears that section's three
     * flags.
     */
    private int new_state_one = 0, new_state_two = 0, new_state_three = 0;
    /**
     * Same name and flag pair as above, for the second section (promotion_of_photo slots, class
     * code QTYYCYTG).
     */
    private String two_timeone = "", two_timetwo = "", two_timethree = "";
    private int two_state_one = 0, two_state_two = 0, two_state_three = 0;
    /**
     * Same name and flag pair again, for the third section (promotion_of_photo_sd slots, class
     * code QTYYCYSDH).
     */
    private String three_timeone = "", three_timetwo = "", three_timethree = "";
    private int three_state_one = 0, three_state_two = 0, three_state_three = 0;
    private int state = 0;
    /**
     * Bitmap_ls is the decoded camera capture, textBitmap is its stamped copy that is shown and
     * saved, and newBitmap is the most recent one-fifth-size thumbnail loaded in onCreate.
     */
    private Bitmap Bitmap_ls, textBitmap, newBitmap;
    private LinearLayout changshangtow, changshangthree;
    /**
     * xinpinlinear holds the first section, isNot the second and isNotsd the third. onCreate and
     * the toggles switch them between VISIBLE and GONE.
     */
    private LinearLayout xinpinlinear, isNot, isNotsd;
    private TextView titleinnov;
    private Bitmap bitmap;

    private ToggleButton mToggleButton;
    private ToggleButton tglSoundis;
    /**
     * Base directory for photos. Captures are written here, and saved pictures are read back as
     * imagespath + name + ".jpg".
     */
    String imagespath = BaseApplication.getInstance().imagespath;//SD卡路径

    String imageserrorshow = BaseApplication.getInstance().imageserrorshow;//"选择图片文件出错,请重新拍照！";;

    /**
     * Serves both as the startActivityForResult request code and as the index of the picker's only
     * item, so the dialog's which and onActivityResult's requestCode are both compared against it.
     */
    private final static int TAKE_PICTURE = 0;
    /**
     * Full path of the file the camera is told to write. It is also kept in the "photo"
     * preferences so it can be recovered if this field is null when the result arrives.
     */
    private String capturePath = null;//SD卡路径
    private String CruiseShop = "";
    /**
     * Mirrors of the two toggles: 1 means the section is switched on, and on save it adds QTYYCYTG
     * or QTYYCYSDH to the Isguiugang list.
     */
    private int IsState = 0, IsStateIs = 0;
    private ArrayList<Innovation> InnovationList = new ArrayList<Innovation>();
    private ArrayList<InnovationTable> InnovationTableList = new ArrayList<InnovationTable>();
    /**
     * ClassCode selects which of the three forms onCreate builds and which statements the save
     * button writes. PTT003 is shown as the screen title.
     */
    private String ClassCode = "", PTT003 = "";
    /**
     * A non-empty OnlyValue means edit mode: rows carrying this value are loaded and later
     * updated. Otherwise the save button inserts new rows under a freshly generated value.
     */
    private String OnlyValue = "";
    /**
     * Created only inside the three ClassCode branches of onCreate and used there for reading.
     * Writes on save go through separate DBHelper instances built per statement.
     */
    DBHelper DB;
    /**
     * Query results for the three class codes. Only the first element of each is ever read.
     */
    private ArrayList<Innovation> innovationsone = new ArrayList<Innovation>();
    private ArrayList<Innovation> innovationstwo = new ArrayList<Innovation>();
    private ArrayList<Innovation> innovationsthree = new ArrayList<Innovation>();
    SharedPreferences sp = null;
    SharedPreferences spShop = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bugly crash reporting is started with the given app id and debug mode on, before any
        // layout work, so failures during setup are also reported.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // requestWindowFeature has to come before setContentView; once the content is set, Android
        // rejects window feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_innovativeproducts);
        // "userinfo" supplies uname and "usershop" supplies CruiseShop for
        // the inserts.
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        spShop = getSharedPreferences("usershop", MODE_PRIVATE);
        // All three sections start hidden; the ClassCode branch below decides which ones to show.
        xinpinlinear = (LinearLayout) findViewById(R.id.xinpinlinear);
        xinpinlinear.setVisibility(View.GONE);
        isNot = (LinearLayout) findViewById(R.id.isNot);
        isNot.setVisibility(View.GONE);
        isNotsd = (LinearLayout) findViewById(R.id.isNotsd);
        isNotsd.setVisibility(View.GONE);
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        changshangtow = (LinearLayout) findViewById(R.id.changshangtow);
        changshangthree = (LinearLayout) findViewById(R.id.changshangthree);
        //创新产品
        new_product_manufacturers = (EditText) findViewById(R.id.new_product_manufacturers);
        creativetypes = (EditText) findViewById(R.id.creativetypes);
        new_product_manufacturers_three = (EditText) findViewById(R.id.new_product_manufacturers_three);
        new_product_manufacturers_two = (EditText) findViewById(R.id.new_product_manufacturers_two);
        new_product_pictures1 = (ImageView) findViewById(R.id.new_product_pictures1);
        new_product_pictures2 = (ImageView) findViewById(R.id.new_product_pictures2);
        new_product_pictures3 = (ImageView) findViewById(R.id.new_product_pictures3);
        addgoodcollectionnew = (Button) findViewById(R.id.addgoodcollectionnew);
        addgoodcollectionnew.setOnClickListener(this);
        new_product_evaluation = (EditText) findViewById(R.id.new_product_evaluation);
        promotion_of_evaluation = (EditText) findViewById(R.id.promotion_of_evaluation);
        new_product_pictures1 = (ImageView) findViewById(R.id.new_product_pictures1);
        new_product_pictures1.setOnClickListener(this);
        new_product_pictures2 = (ImageView) findViewById(R.id.new_product_pictures2);
        new_product_pictures2.setOnClickListener(this);
        new_product_pictures3 = (ImageView) findViewById(R.id.new_product_pictures3);
        new_product_pictures3.setOnClickListener(this);
        // Only the middle slot of each section starts visible as the add-photo target. Slots 1 and
        // 3 appear as pictures are loaded or taken.
        new_product_pictures1.setVisibility(View.INVISIBLE);
        new_product_pictures3.setVisibility(View.INVISIBLE);
        promotion_of_photo1 = (ImageView) findViewById(R.id.promotion_of_photo1);
        promotion_of_photo1.setOnClickListener(this);
        promotion_of_photo2 = (ImageView) findViewById(R.id.promotion_of_photo2);
        promotion_of_photo2.setOnClickListener(this);
        promotion_of_photo3 = (ImageView) findViewById(R.id.promotion_of_photo3);
        promotion_of_photo3.setOnClickListener(this);
        promotion_of_photo1.setVisibility(View.INVISIBLE);
        promotion_of_photo3.setVisibility(View.INVISIBLE);
        promotion_of_photo_sd1 = (ImageView) findViewById(R.id.promotion_of_photo_sd1);
        promotion_of_photo_sd1.setOnClickListener(this);
        promotion_of_photo_sd2 = (ImageView) findViewById(R.id.promotion_of_photo_sd2);
        promotion_of_photo_sd2.setOnClickListener(this);
        promotion_of_photo_sd3 = (ImageView) findViewById(R.id.promotion_of_photo_sd3);
        promotion_of_photo_sd3.setOnClickListener(this);
        promotion_of_photo_sd1.setVisibility(View.INVISIBLE);
        promotion_of_photo_sd3.setVisibility(View.INVISIBLE);
        titleinnov = (TextView) findViewById(R.id.titleinnov);
        promotion_way = (EditText) findViewById(R.id.promotion_way);
        promotion_type_sd = (EditText) findViewById(R.id.promotion_type_sd);
        promotion_of_evaluation_sd = (EditText) findViewById(R.id.promotion_of_evaluation_sd);
        // If the activity is started without extras, getExtras returns null and the first
        // getString throws. The catch then leaves every field at its initial value, so ClassCode
        // stays "" and none of the three branches below runs.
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
            ID = bundle.getInt("ID");
            ClassCode = bundle.getString("ClassCode");
            PTT003 = bundle.getString("PTT003");
            OnlyValue = bundle.getString("OnlyValue");
            Log.i("OnlyValue", OnlyValue);
        } catch (Exception e) {

        }
        // Shows the PTT003 extra as the page title.
        titleinnov.setText(PTT003);
        // Must run before the branches below, which call setChecked on both toggles; the listeners
        // it registers also fire on those calls.
        initView();

        // First form: product section only, with both toggles available to attach the QTYYCYTG and
        // QTYYCYSDH sections. The two extra vendor rows are hidden because this form uses the main
        // vendor field.
        if (ClassCode.equals("QTYYCXCP")) {
            Log.i("2017522lcccc", "11111111111");
            changshangtow.setVisibility(View.GONE);
            changshangthree.setVisibility(View.GONE);
            DB = new DBHelper(Innovativeproducts.this);
            xinpinlinear.setVisibility(View.VISIBLE);
            // With the listener already registered, a change to unchecked runs onCheckedChanged,
            // which resets IsState or IsStateIs to 0 and hides the matching section.
            mToggleButton.setChecked(false);
            tglSoundis.setChecked(false);
            isNot.setVisibility(View.GONE);
            isNotsd.setVisibility(View.GONE);
            // Edit mode: refill the form from rows saved earlier under the same OnlyValue.
            if (OnlyValue != null && !OnlyValue.equals("")) {
                Log.i("2017522lcccc", "22222222222");
                /**
                 创新产品数据
                 */
                innovationsone = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCXCP");
                if (innovationsone.size() > 0) {
                    Log.i("2017522lcccc", "333333333333333");
                    new_product_manufacturers.setText(innovationsone.get(0).getVendor());
                    creativetypes.setText(innovationsone.get(0).getPackingType());
                    new_product_evaluation.setText(innovationsone.get(0).getEvaluation());
                    // Pic was stored as "a,b,c,". Java's split drops trailing empty strings, so
                    // "a,b,," gives ["a","b"] and ",,," gives an empty array, leaving untaken
                    // slots untouched.
                    String[] pics = innovationsone.get(0).getPic().split(",");
                    for (int i = 0; i < pics.length; i++) {
                        Log.i("2017522lcccc", "4444444444444");
                        // An empty name or a missing file makes decodeFile return null; that slot
                        // is skipped, so the view keeps its placeholder and its name field stays
                        // "".
                        bitmap = BitmapFactory.decodeFile(imagespath + pics[i] + ".jpg");
                        if (bitmap == null) {
                            continue;
                        }
                        // Scales the picture to one fifth on each side for display; a 2000x1500
                        // photo becomes a 400x300 thumbnail.
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                        // The full-size bitmap is recycled at once, because only the thumbnail is
                        // set on a view.
                        bitmap.recycle();
                        bitmap = null;
                        // Index 0 fills slot 1 and reveals slot 2 as the next target. Index 1
                        // fills slot 2 and reveals slot 3. Each name is copied into
                        // new_timeone..three so that saving without new photos writes the same
                        // list back.
                        if (i == 0) {
                            new_product_pictures1.setVisibility(View.VISIBLE);
                            new_product_pictures2.setVisibility(View.VISIBLE);
                            new_timeone = pics[i];
                            new_product_pictures1.setBackgroundResource(0);
                            new_product_pictures1.setImageBitmap(newBitmap);
                        }
                        if (i == 1) {
                            new_timetwo = pics[i];
                            new_product_pictures2.setImageBitmap(newBitmap);
                            new_product_pictures2.setBackgroundResource(0);
                            new_product_pictures3.setVisibility(View.VISIBLE);
                        }
                        if (i == 2) {
                            new_product_pictures3.setVisibility(View.VISIBLE);
                            new_timethree = pics[i];
                            new_product_pictures3.setBackgroundResource(0);
                            new_product_pictures3.setImageBitmap(newBitmap);
                        }
                    }
                    // Isguiugang lists the linked sections saved with this entry;
                    // "QTYYCYTG,QTYYCYSDH," yields both codes, and each one found loads its own
                    // row below.
                    String[] Iss = innovationsone.get(0).getIsguiugang().split(",");
                    for (int j = 0; j < Iss.length; j++) {
                        if (Iss[j].equals("QTYYCYTG")) {
                            Log.i("2017522lcccc", "55555555555555");
                            // Set directly and also through setChecked's listener, so both the
                            // flag and the isNot section reflect the stored link.
                            IsState = 1;
                            mToggleButton.setChecked(true);
                            /**
                             创新产品强制铺货
                             */
                            innovationstwo = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCYTG");
                            if (innovationstwo.size() > 0) {
                                promotion_way.setText(innovationstwo.get(0).getPackingType());
                                Log.i("20170504", innovationstwo.get(0).getPic());
                                String[] picst = innovationstwo.get(0).getPic().split(",");
                                // This loop guards each decode with a try: a null bitmap from a
                                // missing file throws at getWidth, and the catch skips only that
                                // slot.
                                for (int i = 0; i < picst.length; i++) {
                                    try {
                                        bitmap = BitmapFactory.decodeFile(imagespath + picst[i] + ".jpg");
                                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                                        bitmap.recycle();
                                        bitmap = null;
                                        if (i == 0) {
                                            promotion_of_photo1.setVisibility(View.VISIBLE);
                                            promotion_of_photo2.setVisibility(View.VISIBLE);
                                            two_timeone = picst[i];
                                            promotion_of_photo1.setBackgroundResource(0);
                                            promotion_of_photo1.setImageBitmap(newBitmap);
                                        }
                                        if (i == 1) {
                                            promotion_of_photo3.setVisibility(View.VISIBLE);
                                            promotion_of_photo2.setVisibility(View.VISIBLE);
                                            two_timetwo = picst[i];
                                            promotion_of_photo2.setBackgroundResource(0);
                                            promotion_of_photo2.setImageBitmap(newBitmap);
                                        }
                                        if (i == 2) {
                                            two_timethree = picst[i];
                                            promotion_of_photo3.setVisibility(View.VISIBLE);
                                            promotion_of_photo3.setBackgroundResource(0);
                                            promotion_of_photo3.setImageBitmap(newBitmap);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                promotion_of_evaluation.setText(innovationstwo.get(0).getEvaluation());
                            }
                        }
                        if (Iss[j].equals("QTYYCYSDH")) {
                            Log.i("2017522lcccc", "66666666666666");
                            tglSoundis.setChecked(true);
                            // This branch makes both the second and the third section visible.
                            isNot.setVisibility(View.VISIBLE);
                            isNotsd.setVisibility(View.VISIBLE);
                            /**
                             创新产品刷地海报
                             */
                            innovationsthree = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCYSDH");
                            if (innovationsthree.size() > 0) {
                                promotion_type_sd.setText(innovationsthree.get(0).getPackingType());
                                // Same slot mapping as above, except that index 1 reveals sd3
                                // while filling sd2.
                                String[] picste = innovationsthree.get(0).getPic().split(",");
                                for (int i = 0; i < picste.length; i++) {
                                    bitmap = BitmapFactory.decodeFile(imagespath + picste[i] + ".jpg");
                                    newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                                    bitmap.recycle();
                                    bitmap = null;
                                    if (i == 0) {
                                        promotion_of_photo_sd1.setVisibility(View.VISIBLE);
                                        three_timeone = picste[i];
                                        promotion_of_photo_sd1.setBackgroundResource(0);
                                        promotion_of_photo_sd1.setImageBitmap(newBitmap);
                                    }
                                    if (i == 1) {
                                        three_timetwo = picste[i];
                                        promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                                        promotion_of_photo_sd2.setBackgroundResource(0);
                                        promotion_of_photo_sd2.setImageBitmap(newBitmap);
                                    }
                                    if (i == 2) {
                                        promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                                        three_timethree = picste[i];
                                        promotion_of_photo_sd3.setBackgroundResource(0);
                                        promotion_of_photo_sd3.setImageBitmap(newBitmap);
                                    }
                                }
                                promotion_of_evaluation_sd.setText(innovationsthree.get(0).getEvaluation());
                            }
                        }
                    }
                }
            }
        } else if (ClassCode.equals("QTYYCYTG")) {
            Log.i("2017522lcccc", "777777777777777");
            DB = new DBHelper(Innovativeproducts.this);
            changshangthree.setVisibility(View.GONE);
            isNot.setVisibility(View.VISIBLE);
            isNotsd.setVisibility(View.VISIBLE);
            tglSoundis.setChecked(false);
            isNotsd.setVisibility(View.GONE);
            if (OnlyValue != null && !OnlyValue.equals("")) {

                Log.i("OnlyValue", OnlyValue + "opopopopop");
                innovationstwo = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCYTG");

                if (innovationstwo.size() > 0) {
                    Log.i("2017522lcccc", "88888888888888888");
                    // In this form the vendor is stored on the QTYYCYTG row itself, so it fills
                    // the second vendor field.
                    new_product_manufacturers_two.setText(innovationstwo.get(0).getVendor().toString());
                    promotion_way.setText(innovationstwo.get(0).getPackingType());
                    Log.i("20170906lccc", innovationstwo.get(0).getPic());
                    // Same "a,b,c," split and slot mapping as the first form's second section; the
                    // thumbnail again comes out at one fifth per side.
                    String[] picst = innovationstwo.get(0).getPic().split(",");
                    for (int i = 0; i < picst.length; i++) {
                        bitmap = BitmapFactory.decodeFile(imagespath + picst[i] + ".jpg");
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                        bitmap.recycle();
                        bitmap = null;
                        if (i == 0) {
                            two_timeone = picst[i];
                            promotion_of_photo1.setVisibility(View.VISIBLE);
                            promotion_of_photo1.setBackgroundResource(0);
                            promotion_of_photo1.setImageBitmap(newBitmap);
                        }
                        if (i == 1) {
                            two_timetwo = picst[i];
                            promotion_of_photo3.setVisibility(View.VISIBLE);
                            promotion_of_photo2.setBackgroundResource(0);
                            promotion_of_photo2.setImageBitmap(newBitmap);
                        }
                        if (i == 2) {
                            promotion_of_photo3.setVisibility(View.VISIBLE);
                            two_timethree = picst[i];
                            promotion_of_photo3.setBackgroundResource(0);
                            promotion_of_photo3.setImageBitmap(newBitmap);
                        }
                    }
                    promotion_of_evaluation.setText(innovationstwo.get(0).getEvaluation());
                }
                // If no row was found, an empty array is used, so the loop does nothing. Here
                // Isguiugang can only contain QTYYCYSDH, which is the one link this form writes.
                String[] Iss = innovationstwo.size() > 0 ? innovationstwo.get(0).getIsguiugang().split(",") : new String[0];
                for (int j = 0; j < Iss.length; j++) {
                    if (Iss[j].equals("QTYYCYSDH")) {
                        Log.i("2017522lcccc", "9999999999999999999");
                        tglSoundis.setChecked(true);
                        isNotsd.setVisibility(View.VISIBLE);
                        /**
                         创新产品刷地海报
                         */
                        innovationsthree = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCYSDH");
                        if (innovationsthree.size() > 0) {
                            promotion_type_sd.setText(innovationsthree.get(0).getPackingType());
                            Log.i("20170906lccc", innovationsthree.get(0).getPic());
                            String[] picste = innovationsthree.get(0).getPic().split(",");
                            for (int i = 0; i < picste.length; i++) {
                                bitmap = BitmapFactory.decodeFile(imagespath + picste[i] + ".jpg");
                                newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                                bitmap.recycle();
                                bitmap = null;
                                if (i == 0) {
                                    promotion_of_photo_sd1.setVisibility(View.VISIBLE);
                                    three_timeone = picste[i];
                                    promotion_of_photo_sd1.setBackgroundResource(0);
                                    promotion_of_photo_sd1.setImageBitmap(newBitmap);
                                }
                                if (i == 1) {
                                    three_timetwo = picste[i];
                                    promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                                    promotion_of_photo_sd2.setBackgroundResource(0);
                                    promotion_of_photo_sd2.setImageBitmap(newBitmap);
                                }
                                if (i == 2) {
                                    promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                                    three_timethree = picste[i];
                                    promotion_of_photo_sd3.setBackgroundResource(0);
                                    promotion_of_photo_sd3.setImageBitmap(newBitmap);
                                }
                            }
                            promotion_of_evaluation_sd.setText(innovationsthree.get(0).getEvaluation());
                        }

                    }
                }

            }
        } else if (ClassCode.equals("QTYYCYSDH")) {
            Log.i("2017522lcccc", "10101010");
            DB = new DBHelper(Innovativeproducts.this);
            isNotsd.setVisibility(View.VISIBLE);
            if (OnlyValue != null && !OnlyValue.equals("")) {

                /**
                 创新产品刷地海报
                 */
                innovationsthree = DB.findInnovationbyIs_oN(OnlyValue, "QTYYCYSDH");
                if (innovationsthree.size() > 0) {
                    Log.i("2017522lcccc", "11,11,1,1,11,1,");
                    new_product_manufacturers_three.setText(innovationsthree.get(0).getVendor());
                    promotion_type_sd.setText(innovationsthree.get(0).getPackingType());
                    // Pic names are split and mapped to sd1..sd3 exactly as in the other branches,
                    // and three_timeone..three are refilled so that an unchanged save keeps them.
                    String[] picste = innovationsthree.get(0).getPic().split(",");
                    for (int i = 0; i < picste.length; i++) {
                        Log.i("20170509lc", picste[i]);
                        bitmap = BitmapFactory.decodeFile(imagespath + picste[i] + ".jpg");
                        newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5);
                        bitmap.recycle();
                        bitmap = null;
                        if (i == 0) {
                            promotion_of_photo_sd1.setVisibility(View.VISIBLE);
                            three_timeone = picste[i];
                            promotion_of_photo_sd1.setBackgroundResource(0);
                            promotion_of_photo_sd1.setImageBitmap(newBitmap);
                        }
                        if (i == 1) {
                            promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                            three_timetwo = picste[i];
                            promotion_of_photo_sd2.setBackgroundResource(0);
                            promotion_of_photo_sd2.setImageBitmap(newBitmap);
                        }
                        if (i == 2) {
                            promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                            three_timethree = picste[i];
                            promotion_of_photo_sd3.setBackgroundResource(0);
                            promotion_of_photo_sd3.setImageBitmap(newBitmap);
                        }
                    }
                    promotion_of_evaluation_sd.setText(innovationsthree.get(0).getEvaluation());
                }
            }
        }
    }


    /**
     * Looks up both toggles and registers this activity as their listener; onCreate relies on this
     * having happened before it calls setChecked.
     */
    private void initView() {
        mToggleButton = (ToggleButton) findViewById(R.id.tglSound);
        mToggleButton.setOnCheckedChangeListener(this);
        tglSoundis = (ToggleButton) findViewById(R.id.tglSoundis);
        tglSoundis.setOnCheckedChangeListener(this);

    }

    /**
     * Keeps the save flags and section visibility in step with the toggles. tglSound controls
     * IsState and isNot, and tglSoundis controls IsStateIs and isNotsd.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tglSound:
                if (isChecked) {
                    IsState = 1;
                    isNot.setVisibility(View.VISIBLE);

                } else {
                    IsState = 0;
                    isNot.setVisibility(View.GONE);

                }
                break;
            case R.id.tglSoundis:
                if (isChecked) {
                    IsStateIs = 1;
                    isNotsd.setVisibility(View.VISIBLE);
                } else {
                    IsStateIs = 0;
                    isNotsd.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 转义单引号，避免输入内容破坏SQL语句
    private static String sqlText(String value) {
        // Doubles single quotes so typed text stays inside its SQL literal; it's becomes it''s.
        // null passes through, and concatenation then writes it as the text 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow returns to AddGoodCollection with the store extras and saves nothing.
            case R.id.houtui:
                Intent intent = new Intent(Innovativeproducts.this, AddGoodCollection.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", StoreID);
                bundle.putString("StoreName", StoreName);
                bundle.putString("StoreAdd", StoreAdd);
                bundle.putString("State", State);
                bundle.putString("StoreImage", StoreImage);
                bundle.putString("That", That);
                bundle.putString("PositionName", PositionName);
                bundle.putString("CruiseShop", CruiseShop);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.new_product_pictures1:
                // Each photo click marks exactly one slot as pending before the picker opens;
                // onActivityResult reads these flags to decide where the new picture goes.
                new_state_one = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.new_product_pictures2:
                new_state_two = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.new_product_pictures3:
                new_state_three = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo1:
                two_state_one = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo2:
                two_state_two = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo3:
                two_state_three = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo_sd1:
                three_state_one = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo_sd2:
                three_state_two = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.promotion_of_photo_sd3:
                three_state_three = 1;
                showPicturePicker(Innovativeproducts.this);
                break;
            case R.id.addgoodcollectionnew:
                /***
                 * added the innovativeProducts data
                 */
                Random ne = new Random();//实例化一个random的对象ne
                // nextInt(9000) + 1000 gives 1000..9999, so with CruiseShop "S12" a new entry gets
                // an OnlyValue such as "S124821". Every row inserted by this click shares it.
                int x = ne.nextInt(9000) + 1000;
                String OnlyValuenew = CruiseShop + x;
                // Slot names are joined with a trailing comma; slots 1 and 3 filled and slot 2
                // empty gives "a,,c,". The split in onCreate returns ["a","","c"], and the empty
                // name is skipped when loading.
                String newone = new_timeone + "," + new_timetwo + "," + new_timethree + ",";
                String newtwo = two_timeone + "," + two_timetwo + "," + two_timethree + ",";
                String newthree = three_timeone + "," + three_timetwo + "," + three_timethree + ",";


                // An existing OnlyValue means the rows already exist and are updated in place;
                // otherwise new rows are inserted under OnlyValuenew.
                if (OnlyValue != null && !OnlyValue.equals("")) {
                    if (ClassCode.equals("QTYYCXCP")) {
                        Log.i("20170412", creativetypes.getText().toString());
                        // Builds the Isguiugang list from the toggle flags, such as "QTYYCYTG," or
                        // "QTYYCYTG,QTYYCYSDH,". Only fixed codes go into it, so it is
                        // concatenated without sqlText.
                        StringBuffer sbIsgui = new StringBuffer();
                        if (IsState == 1) {
                            sbIsgui.append("QTYYCYTG,");
                        }
                        if (IsStateIs == 1) {
                            sbIsgui.append("QTYYCYSDH,");
                        }
                        /**
                         创新产品更新
                         */
                        String innupdate1 = "update Innovation set Isguiugang='" + sbIsgui.toString() + "', Vendor='" + sqlText(new_product_manufacturers.getText().toString()) + "',PackingType='" + sqlText(creativetypes.getText().toString()) + "',Pic='" + sqlText(newone) +
                                "',evaluation='" + sqlText(new_product_evaluation.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCXCP' ";
                        // innupdate1 rewrites the master QTYYCXCP row, including its Isguiugang
                        // list. innupdate2 and innupdate3 rewrite the linked rows matched by
                        // OnlyValue and class code. If a linked row does not exist, its update
                        // matches nothing.
                        String innupdate2 = "update Innovation set PackingType='" + sqlText(promotion_way.getText().toString()) + "',Pic='" + sqlText(newtwo) +
                                "',evaluation='" + sqlText(promotion_of_evaluation.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCYTG' ";
                        String innupdate3 = "update Innovation set PackingType='" + sqlText(promotion_type_sd.getText().toString()) + "',Pic='" + sqlText(newthree) + "',evaluation='" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCYSDH' ";
                        // 创新产品
                        new DBHelper(Innovativeproducts.this, innupdate1);
                        // Each statement is handed to a new DBHelper constructed with it, in the
                        // order master, promotion, poster.
                        new DBHelper(Innovativeproducts.this, innupdate2);
                        new DBHelper(Innovativeproducts.this, innupdate3);
                        sbIsgui.delete(0, sbIsgui.length());
                        Log.i("20170412", innupdate1 + "8888" + innupdate2 + "8888" + innupdate2);
                    } else if (ClassCode.equals("QTYYCYTG")) {
                        StringBuffer sbIsgui = new StringBuffer();

                        if (IsStateIs == 1) {
                            sbIsgui.append("QTYYCYSDH,");
                        }

                        // In the second form the QTYYCYTG row is the master, so it carries the
                        // vendor and the Isguiugang list. The poster row is updated by OnlyValue
                        // alongside it.
                        String innupdate2 = "update Innovation set Isguiugang='" + sbIsgui.toString() + "', Vendor='" + sqlText(new_product_manufacturers_two.getText().toString()) + "', PackingType='" + sqlText(promotion_way.getText().toString()) +
                                "',Pic='" + sqlText(newtwo) + "',evaluation='" + sqlText(promotion_of_evaluation.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCYTG' ";
                        String innupdate3 = "update Innovation set PackingType='" + sqlText(promotion_type_sd.getText().toString()) + "',Pic='" + sqlText(newthree) + "',evaluation='" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCYSDH' ";
                        // 创新产品
                        new DBHelper(Innovativeproducts.this, innupdate2);
                        new DBHelper(Innovativeproducts.this, innupdate3);
                        Log.i("20170412", "8888" + innupdate2 + "8888" + innupdate2);
                        sbIsgui.delete(0, sbIsgui.length());
                    } else if (ClassCode.equals("QTYYCYSDH")) {
                        // In the third form only the QTYYCYSDH row is written, including its
                        // vendor; the other sections are not touched.
                        String innupdate3 = "update Innovation set  Vendor='" + sqlText(new_product_manufacturers_three.getText().toString()) + "', PackingType='" + sqlText(promotion_type_sd.getText().toString()) + "',Pic='" + sqlText(newthree) + "',evaluation='" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "' where OnlyValue='" + sqlText(OnlyValue) + "' and ClassCode='QTYYCYSDH' ";
                        // 创新产品
                        new DBHelper(Innovativeproducts.this, innupdate3);

                        Log.i("20170412", "8888" + innupdate3);
                    }

                } else {
                    if (ClassCode.equals("QTYYCXCP")) {
                        StringBuffer sbIsgui = new StringBuffer();
                        if (IsState == 1) {
                            sbIsgui.append("QTYYCYTG,");
                        }
                        if (IsStateIs == 1) {
                            sbIsgui.append("QTYYCYSDH,");
                        }
                        /**
                         创新产品
                         */

                        String Innovationsql = "insert into  Innovation(ClassCode,Vendor,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCXCP','" +
                                sqlText(new_product_manufacturers.getText().toString()) + "','" + sqlText(creativetypes.getText().toString()) + "','" + sqlText(newone) + "','" + sqlText(new_product_evaluation.getText().toString()) +
                                "','" + sbIsgui.toString() + "','" + sqlText(spShop.getString("CruiseShop", null)) + "','" + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "'" +
                                ",'1')";
                        // Inserts all three rows under the same OnlyValuenew, whatever the toggles
                        // say. The master QTYYCXCP row gets Is_Master '1', the vendor and the
                        // Isguiugang list. The linked rows get '0', an empty Isguiugang and no
                        // vendor. CruiseShop and UserName come from preferences; when a key is
                        // missing they are stored as 'null'.
                        String Innovationsql1 = "insert into  Innovation(ClassCode,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCYTG','" + sqlText(promotion_way.getText().toString())
                                + "','" + sqlText(newtwo) + "','" + sqlText(promotion_of_evaluation.getText().toString()) + "','','" + sqlText(spShop.getString("CruiseShop", null)) + "','"
                                + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "','0')";
                        new DBHelper(Innovativeproducts.this, Innovationsql1);
                        String Innovationsql2 = "insert into  Innovation(ClassCode,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCYSDH','" + sqlText(promotion_type_sd.getText().toString())
                                + "','" + sqlText(newthree) + "','" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "','','" + sqlText(spShop.getString("CruiseShop", null)) + "','"
                                + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "','0')";
                        new DBHelper(Innovativeproducts.this, Innovationsql2);
                        new DBHelper(Innovativeproducts.this, Innovationsql);
                        sbIsgui.delete(0, sbIsgui.length());
                        Log.i("20170412", Innovationsql + "8888" + Innovationsql1 + "8888" + Innovationsql2);
                    } else if (ClassCode.equals("QTYYCYTG")) {
                        StringBuffer sbIsgui = new StringBuffer();

                        // Reads the toggle directly rather than IsStateIs; both hold the same
                        // state because the listener updates the flag on every change.
                        if (tglSoundis.isChecked()) {
                            sbIsgui.append("QTYYCYSDH,");
                        }

                        // Master row for the second form: Is_Master '1', the second vendor field,
                        // and Isguiugang holding QTYYCYSDH when the poster toggle is on. The
                        // poster row is inserted as a linked row with '0'.
                        String Innovationsql1 = "insert into  Innovation(ClassCode,Vendor,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCYTG','" + sqlText(new_product_manufacturers_two.getText().toString()) + "','" + sqlText(promotion_way.getText().toString()) + "','" + sqlText(newtwo) + "','" + sqlText(promotion_of_evaluation.getText().toString()) +
                                "','" + sbIsgui.toString() + "','" + sqlText(spShop.getString("CruiseShop", null)) + "','" + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "'" +
                                ",'1')";

                        String Innovationsql2 = "insert into  Innovation(ClassCode,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCYSDH','" + sqlText(promotion_type_sd.getText().toString())
                                + "','" + sqlText(newthree) + "','" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "','','" + sqlText(spShop.getString("CruiseShop", null)) + "','"
                                + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "','0')";
                        new DBHelper(Innovativeproducts.this, Innovationsql2);

                        new DBHelper(Innovativeproducts.this, Innovationsql1);
                        sbIsgui.delete(0, sbIsgui.length());
                        Log.i("20170412", "8888" + Innovationsql1 + "8888" + Innovationsql2);
                    } else if (ClassCode.equals("QTYYCYSDH")) {
                        // Third-form insert: a single QTYYCYSDH row marked Is_Master '1' with the
                        // third vendor field and an empty Isguiugang.
                        String Innovationsql2 = "insert into  Innovation(ClassCode,Vendor,PackingType,Pic,evaluation,Isguiugang,CruiseShop,OnlyValue,UserName,StorId,Is_Master) values('QTYYCYSDH','" + sqlText(new_product_manufacturers_three.getText().toString()) + "','" + sqlText(promotion_type_sd.getText().toString())
                                + "','" + sqlText(newthree) + "','" + sqlText(promotion_of_evaluation_sd.getText().toString()) + "','','" + sqlText(spShop.getString("CruiseShop", null)) + "','"
                                + sqlText(OnlyValuenew) + "','" + sqlText(sp.getString("uname", null)) + "','" + sqlText(StoreID) + "','1')";
                        new DBHelper(Innovativeproducts.this, Innovationsql2);
                        Log.i("20170412", "8888" + Innovationsql2);
                    }
                }
                // After either path, control goes back to AddGoodCollection with the same store
                // extras as the back arrow; ClassCode, OnlyValue and ID are not passed on.
                Intent intent1 = new Intent(Innovativeproducts.this, AddGoodCollection.class);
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
            default:
                break;
        }
    }

    /**
     * 选择拍照
     */
    public void showPicturePicker(Context context) {
        // Offers a single camera item plus a cancel button. The slot flag set by onClick stays
        // pending while the dialog and then the camera are open.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        // Cancelling clears all nine slot flags, so a later photo cannot land in a slot the user
        // abandoned.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                new_state_one = 0;
                new_state_two = 0;
                new_state_three = 0;
                two_state_one = 0;
                two_state_two = 0;
                two_state_three = 0;
                three_state_one = 0;
                three_state_two = 0;
                three_state_three = 0;
            }
        });

        // The only item has index 0, which equals TAKE_PICTURE, so choosing it calls
        // getImageFromCamera.
        builder.setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case TAKE_PICTURE:
                        getImageFromCamera();
                        break;
                }
            }
        });
        builder.create().show();
    }


    /**
     * Asks the camera app to write a full-size photo into imagespath and waits for the result
     * under TAKE_PICTURE. It only proceeds when external storage is mounted, and otherwise shows a
     * toast.
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            String out_file_path = imagespath;
            File dir = new File(out_file_path);
            // Creates the photo directory on first use so the camera has somewhere to write the
            // output file.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A millisecond timestamp keeps each raw capture name distinct, for example imagespath
            // + "1700000000000.jpg".
            capturePath = imagespath + System.currentTimeMillis() + ".jpg";
            // With EXTRA_OUTPUT set, the picture goes to capturePath, and onActivityResult reads
            // that file rather than the returned intent.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
            // Persists the path so onActivityResult can recover it if capturePath is null by the
            // time the result is delivered.
            SharedPreferences sp = getSharedPreferences("photo", MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).commit();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip all processing, and the pending slot flag stays set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Falls back to the path saved by getImageFromCamera when the field is null.
                    if (capturePath == null) {
                        SharedPreferences sp = getSharedPreferences("photo", MODE_PRIVATE);
                        capturePath = sp.getString("photo", "");
                    }
                    if (capturePath == null) {
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Loads the raw capture through ImageTools, then draws the store name and the
                    // current yyyy-MM-dd HH:mm:ss time onto a copy in textBitmap; that copy is
                    // what is shown and saved.
                    Bitmap_ls = ImageTools.getimage(capturePath);
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String new_timet = sDateFormat.format(new java.util.Date());
                    Log.i("aaaaa", new_timet);
                    textBitmap = ImageUtil.drawTextToCenter1(this, Bitmap_ls, StoreName, new_timet, 12, R.color.namecole);
                    if (Bitmap_ls == null) {
                        Toast.makeText(this, imageserrorshow, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Saved pictures are named with a 14-digit yyyyMMddHHmmss stamp; that name
                    // goes into the slot's field and later into the Pic list.
                    SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Flags are tested in a fixed order, first section before second and second
                    // before third, and the first one set receives the picture. The branch then
                    // clears its section's three flags.
                    if (new_state_one == 1) {
                        Log.i("222222222222", new_state_one + "new_state_one");
                        new_product_pictures1.setImageResource(0);
                        new_product_pictures1.setImageBitmap(textBitmap);
                        new_state_three = 0;
                        new_state_two = 0;
                        new_state_one = 0;
                        new_timeone = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, new_timeone);
                    } else if (new_state_two == 1) {
                        // Tapping slot 2 while slot 1 has no picture puts the photo into slot 1
                        // and reveals it. Otherwise it fills slot 2 and reveals slot 3, so the
                        // sections fill left to right.
                        if (new_timeone.equals("") || new_timeone == "" || new_timeone == null) {
                            Log.i("222222222222", new_state_two + "new_state_two");
                            new_product_pictures1.setBackgroundResource(0);
                            new_product_pictures1.setImageBitmap(textBitmap);
                            new_timeone = new_timetwo;
                            new_timetwo = "";
                            new_product_pictures1.setVisibility(View.VISIBLE);
                            new_state_three = 0;
                            new_state_two = 0;
                            new_state_one = 0;
                            new_timeone = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, new_timeone);
                        } else {
                            Log.i("222222222222", new_state_two + "new_state_two");
                            new_product_pictures2.setBackgroundResource(0);
                            new_product_pictures2.setImageBitmap(textBitmap);
                            new_product_pictures3.setVisibility(View.VISIBLE);
                            new_state_three = 0;
                            new_state_two = 0;
                            new_state_one = 0;
                            new_timetwo = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, new_timetwo);
                        }

                    } else if (new_state_three == 1) {
                        Log.i("222222222222", "new_state_three");
                        new_product_pictures3.setBackgroundResource(0);
                        new_product_pictures3.setImageBitmap(textBitmap);
                        new_timethree = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, new_timethree);
                        new_state_three = 0;
                        new_state_two = 0;
                        new_state_one = 0;
                    } else if (two_state_one == 1) {
                        Log.i("222222222222", two_state_one + "two_state_one");

                        promotion_of_photo1.setBackgroundResource(0);
                        promotion_of_photo1.setImageBitmap(textBitmap);
                        two_state_three = 0;
                        two_state_two = 0;
                        two_state_one = 0;
                        two_timeone = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, two_timeone);

                    } else if (two_state_two == 1) {
                        // Same left-to-right rule for the second section: with promotion_of_photo1
                        // empty the picture goes there, otherwise into promotion_of_photo2, and
                        // promotion_of_photo3 is revealed.
                        if (two_timeone.equals("") || two_timeone == "" || two_timeone == null) {
                            Log.i("222222222222", two_state_two + "two_state_two");
                            promotion_of_photo1.setBackgroundResource(0);
                            promotion_of_photo1.setImageBitmap(textBitmap);
                            two_timeone = two_timetwo;
                            two_timetwo = "";
                            promotion_of_photo1.setVisibility(View.VISIBLE);
                            two_state_three = 0;
                            two_state_two = 0;
                            two_state_one = 0;
                            two_timeone = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, two_timeone);
                        } else {
                            Log.i("222222222222", two_timetwo + "two_timetwo");
                            promotion_of_photo2.setBackgroundResource(0);
                            promotion_of_photo2.setImageBitmap(textBitmap);
                            promotion_of_photo3.setVisibility(View.VISIBLE);
                            two_state_three = 0;
                            two_state_two = 0;
                            two_state_one = 0;
                            two_timetwo = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, two_timetwo);
                        }

                    } else if (two_state_three == 1) {
                        Log.i("222222222222", "two_timethree");
                        promotion_of_photo3.setBackgroundResource(0);
                        promotion_of_photo3.setImageBitmap(textBitmap);
                        two_timethree = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, two_timethree);
                        two_state_three = 0;
                        two_state_two = 0;
                        two_state_one = 0;
                    } else if (three_state_one == 1) {
                        Log.i("222222222222", three_state_one + "two_state_one");
                        promotion_of_photo_sd1.setBackgroundResource(0);
                        promotion_of_photo_sd1.setImageBitmap(textBitmap);
                        three_state_three = 0;
                        three_state_two = 0;
                        three_state_one = 0;
                        three_timeone = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, three_timeone);

                    } else if (three_state_two == 1) {
                        // Same rule for the third section, applied to the promotion_of_photo_sd
                        // slots.
                        if (three_timeone.equals("") || three_timeone == "" || three_timeone == null) {
                            Log.i("222222222222", two_state_two + "two_state_two");
                            promotion_of_photo_sd1.setBackgroundResource(0);
                            promotion_of_photo_sd1.setImageBitmap(textBitmap);
                            three_timeone = three_timetwo;
                            three_timetwo = "";
                            promotion_of_photo_sd1.setVisibility(View.VISIBLE);
                            three_state_three = 0;
                            three_state_two = 0;
                            three_state_one = 0;
                            three_timeone = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, three_timeone);
                        } else {
                            Log.i("222222222222", two_timetwo + "two_timetwo");
                            promotion_of_photo_sd2.setBackgroundResource(0);
                            promotion_of_photo_sd2.setImageBitmap(textBitmap);
                            promotion_of_photo_sd3.setVisibility(View.VISIBLE);
                            three_state_three = 0;
                            three_state_two = 0;
                            three_state_one = 0;
                            three_timetwo = sDateFormat1.format(new java.util.Date());
                            ImageTools.savePhotoToSDCard(textBitmap, imagespath, three_timetwo);
                        }

                    } else if (three_state_three == 1) {
                        Log.i("222222222222", "two_timethree");
                        promotion_of_photo_sd3.setBackgroundResource(0);
                        promotion_of_photo_sd3.setImageBitmap(textBitmap);
                        three_timethree = sDateFormat1.format(new java.util.Date());
                        ImageTools.savePhotoToSDCard(textBitmap, imagespath, three_timethree);
                        three_state_three = 0;
                        three_state_two = 0;
                        three_state_one = 0;
                    }
                    // The raw capture is no longer needed once the stamped copy exists; textBitmap
                    // is not recycled because an ImageView now displays it.
                    if (Bitmap_ls != null && !Bitmap_ls.isRecycled()) {
                        Bitmap_ls.recycle();
                        Bitmap_ls = null;
                    }
                    // Deletes the raw camera file, so only the stamped copy saved under the
                    // timestamp name stays in imagespath.
                    FileUtils.delFile(capturePath);
                    System.gc();

                    break;
                default:
                    break;
            }
        }
        // The superclass is called for every result, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, since repeats while the key is held have a
        // non-zero count. It opens AddGoodCollection with the store extras, and returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(Innovativeproducts.this, AddGoodCollection.class);
            Bundle bundle = new Bundle();
            bundle.putString("StoreID", StoreID);
            bundle.putString("StoreName", StoreName);
            bundle.putString("StoreAdd", StoreAdd);
            bundle.putString("State", State);
            bundle.putString("StoreImage", StoreImage);
            bundle.putString("That", That);
            bundle.putString("PositionName", PositionName);
            bundle.putString("CruiseShop", CruiseShop);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Recycles whichever of the four bitmap fields still holds an unrecycled bitmap, then calls
     * System.gc() to ask for their memory to be reclaimed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("222222222222", "0000000000000");
        if (Bitmap_ls != null && !Bitmap_ls.isRecycled()) {
            Log.i("222222222222", "333333333333");
            Bitmap_ls.recycle();  //回收bitmap空间
            Bitmap_ls = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            Log.i("222222222222", "333333333333");
            bitmap.recycle();  //回收bitmap空间
            bitmap = null;
        }
        if (newBitmap != null && !newBitmap.isRecycled()) {
            Log.i("222222222222", "333333333333");
            newBitmap.recycle();  //回收bitmap空间
            newBitmap = null;
        }
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();  //回收bitmap空间
            textBitmap = null;
        }
        System.gc();  //提醒系统及时回收

    }
}
