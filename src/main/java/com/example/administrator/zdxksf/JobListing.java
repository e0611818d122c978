/*
 * Drives the per-store screen of a field visit: it shows the store passed in through intent
 * extras, lets the user take one storefront photo, and routes to sign-in and sign-out screens.
 * onCreate queues two POSTs, IsTPP and IsSign, whose decrypted JSON responses set the PaiZhao and
 * qiandao flags that the button handlers read later. The camera result is stamped with the store
 * name and time, compressed and uploaded to TakingPicturesPost, after which IsTPP is queried again
 * to refresh PaiZhao and its icon. Each Volley request carries the DES-encrypted username plus
 * device ID as Safety, recomputed into the shared Resultjiami field before queuing.
 */
package com.example.administrator.zdxksf;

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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zdxksf.wheel.widget.ImageUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListing extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout linearpaizhao, linearqiandao, linearqiantui;
    private TextView item_that, item_storename, item_storeadd, jobmoname, jobmomname, jobwainame;
    private ImageView statjob, jobmo, jobmom, jobwai, houtui_job_listing, netImageView, weipzjob;

    /**
     * These defaults are replaced in onCreate by Bundle.getString, which returns null for a
     * missing key, so any of them may be null afterwards.
     */
    private String StoreID = "";
    private String StoreName = "";
    private String StoreAdd = "";
    private String State = "";
    private String StoreImage = "";
    private String That = "";
    private String PositionName = "";
    /**
     * Null until the camera is launched; the same path is also written to the "photo" preferences
     * so onActivityResult can recover it if this field was lost while the camera app ran.
     */
    private String capturePath = null;
    private Bitmap Bitmap_ls;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    RequestQueue requestQueue;
    /**
     * Read once when the activity object is built; getImageFromCamera appends a file name to it
     * directly, so the photo lands inside that directory only if the value ends with a path
     * separator.
     */
    String imagespath = BaseApplication.getInstance().imagespath;
    SharedPreferences sp = null;
    /**
     * Shared by all three Volley requests: each fetch method overwrites Resultjiami before
     * queuing, and each response handler overwrites Result with its decrypted body.
     */
    String Resultjiami = "";
    String Result = "";
    /**
     * Set to 1 only by an IsTPP response with status "1" and never reset here; while it is 1, the
     * photo button shows a toast instead of opening the camera.
     */
    private int PaiZhao =0;
    /**
     * Set to 1 only by an IsSign response with status "1"; while it is 0 the sign-out button
     * queries the server, and once it is 1 the button opens the sign-out screen.
     */
    private int qiandao =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_job_listing);
        weipzjob = (ImageView) findViewById(R.id.weipzjob);
        sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        item_storename = (TextView) findViewById(R.id.item_storename);
        item_storeadd = (TextView) findViewById(R.id.item_storeadd);
        item_that = (TextView) findViewById(R.id.item_that);
        statjob = (ImageView) findViewById(R.id.statjob);
        jobmo = (ImageView) findViewById(R.id.jobmo);
        jobmom = (ImageView) findViewById(R.id.jobmom);
        jobwai = (ImageView) findViewById(R.id.jobwai);
        jobmoname = (TextView) findViewById(R.id.jobmoname);
        jobmomname = (TextView) findViewById(R.id.jobmomname);
        jobwainame = (TextView) findViewById(R.id.jobwainame);
        linearpaizhao = (LinearLayout) findViewById(R.id.linearpaizhao);
        linearqiandao = (LinearLayout) findViewById(R.id.linearqiandao);
        linearqiantui = (LinearLayout) findViewById(R.id.linearqiantui);
        houtui_job_listing = (ImageView) findViewById(R.id.houtui_job_listing);
        houtui_job_listing.setOnClickListener(this);
        linearpaizhao.setOnClickListener(this);
        linearqiandao.setOnClickListener(this);
        linearqiantui.setOnClickListener(this);
        // If the activity was started without extras, getExtras returns null and the resulting
        // exception is swallowed, leaving every field at its empty default.
        try {
            Bundle bundle = getIntent().getExtras();
            StoreID = bundle.getString("StoreID");
            StoreName = bundle.getString("StoreName");
            StoreAdd = bundle.getString("StoreAdd");
            State = bundle.getString("State");
            StoreImage = bundle.getString("StoreImage");
            That = bundle.getString("That");
            PositionName = bundle.getString("PositionName");
        } catch (Exception e) {
        }
        item_storename.setText(StoreName);
        item_storeadd.setText(StoreAdd);
        item_that.setText(That);
        //网络请求 获取图片
        netImageView = (ImageView) findViewById(R.id.netImageView);
        requestQueue = Volley.newRequestQueue(this);
        ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        // The launcher icon serves both as the placeholder while loading and as the image shown on
        // error.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(netImageView, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        imageLoader.get(StoreImage, listener);
        // Both requests go out together and their responses may arrive in either order; fetchDatas
        // updates the photo icon, while fetchDatasinit only records the sign-in state for the
        // sign-out button.
        fetchDatas();
        fetchDatasinit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.houtui_job_listing:
                // Same destination as the back key in onKeyDown.
                Intent intenth = new Intent(JobListing.this, CruiseShopList.class);
                startActivity(intenth);
                break;
            case R.id.linearpaizhao:
                // PaiZhao changes only when an IsTPP response arrives, including the one sent
                // after a successful upload, so this check follows the server's latest answer.
                if (PaiZhao == 1) {
                    Toast.makeText(this, "不能重复拍照", Toast.LENGTH_SHORT).show();
                } else {
                    getImageFromCamera();
                }
                break;
            case R.id.linearqiandao:
                // Passes on the seven store extras unchanged, so the next screen receives what
                // this one was given.
                Intent intent = new Intent(JobListing.this, PromotersSignIn.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", StoreID);
                bundle.putString("StoreName", StoreName);
                bundle.putString("StoreAdd", StoreAdd);
                bundle.putString("State", State);
                bundle.putString("StoreImage", StoreImage);
                bundle.putString("That", That);
                bundle.putString("PositionName", PositionName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.linearqiantui:
                // While qiandao is 0, the tap only sends the IsSign query; the response handler in
                // fetchDatasone decides whether a dialog appears or this click is replayed.
                if (qiandao == 0) {
                    fetchDatasone();
                } else {
                    Intent intent1 = new Intent(JobListing.this, PromotersSignBack_Home.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("StoreID", StoreID);
                    bundle1.putString("StoreName", StoreName);
                    bundle1.putString("StoreAdd", StoreAdd);
                    bundle1.putString("State", State);
                    bundle1.putString("StoreImage", StoreImage);
                    bundle1.putString("That", That);
                    bundle1.putString("PositionName", PositionName);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a dialog with only a title and a confirm button: the null item list shows no choices,
     * both listeners do nothing, and pressing the button simply dismisses it.
     */
    public void showPicturePickerPull(Context context, String statename) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("                "+statename)
                .setMultiChoiceItems(null, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }
    protected void getImageFromCamera() {
        // The photo is written to external storage, so the camera is started only when that
        // storage reports MEDIA_MOUNTED; otherwise a toast asks for an SD card.
        String Storage = Environment.getExternalStorageState();
        if (Storage.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            String out_file_path = imagespath;
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is the current time in milliseconds, so a clock reading of 12345 gives
            // imagespath followed by 12345.jpg, and later captures get new names.
            capturePath = imagespath + System.currentTimeMillis() + ".jpg";
            Log.e("capturePath是多少***", Storage + ",," + capturePath);
            //输出图片文件
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
            Log.e("capturePath是多少2222", "" + capturePath);
            // startActivityForResult returns at once, so this commit runs before the camera
            // finishes and the stored path is there if the activity is recreated meanwhile.
            SharedPreferences sp = getSharedPreferences("photo", MODE_PRIVATE);
            sp.edit().putString("photo", capturePath).commit();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled capture skips the upload and goes straight to the
        // superclass.
        if (resultCode == -1) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Restores the path saved in getImageFromCamera when this field is null; the
                    // fallback default is "", which still passes the null check below.
                    if (capturePath == null) {
                        capturePath = getSharedPreferences("photo", MODE_PRIVATE).getString("photo", "");
                        Log.e("capturePath333是多少***", "" + capturePath);
                    }
                    if (capturePath != null) {
                        // The bitmap returned by ImageTools.getimage for capturePath goes to
                        // drawTextToCenter1 with StoreName and the current time formatted as
                        // yyyy-MM-dd HH:mm:ss, and the bitmap it returns is what gets uploaded.
                        Bitmap_ls = ImageTools.getimage(capturePath);
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String new_timet = sDateFormat.format(new java.util.Date());
                        Log.i("aaaaa", new_timet);
                        Bitmap textBitmap = ImageUtil.drawTextToCenter1(this, Bitmap_ls, StoreName, new_timet, 8, R.color.namecole);
                        try {
                            //上传文件，文件流的形式
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // JPEG quality is 50; toByteArray hands the bytes to the input stream
                            // before baos is closed, and closing a ByteArrayOutputStream does not
                            // discard them.
                            textBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                            InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
                            baos.flush();
                            baos.close();
                            RequestParams params = new RequestParams();
                            GlobalData application = (GlobalData) getApplication();
                            // Latitude and Longitude come from the "wd" and "jd" preference keys,
                            // not from GlobalData, and are null if those keys were never written.
                            Log.i("ggggggggggggg", sp.getString("wd", null) + "," + sp.getString("jd", null) + "," + sp.getString("uname", null));
                            params.put("Latitude", sp.getString("wd", null));
                            params.put("Longitude", sp.getString("jd", null));
                            params.put("Name", sp.getString("uname", null));
                            params.put("StroId", StoreID);
                            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            // getDeviceId needs the phone-state permission; without it a
                            // SecurityException lands in the catch below and shows the failure
                            // toast.
                            params.put("OnlySign", telephonyManager.getDeviceId());
                            params.put("Picture", sbs);
                            String url = ExampleApplication.weburl + "BasedInterface/TakingPicturesPost";
                            AsyncHttpClient client = new AsyncHttpClient();
                            // The post runs asynchronously; on success fetchDatas asks the server
                            // again instead of setting PaiZhao here, so the icon changes only once
                            // IsTPP confirms the photo.
                            client.post(url, params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, String content) {
                                    fetchDatas();
                                    Toast.makeText(JobListing.this, "拍摄店头照片成功!", Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onFailure(Throwable e, String data) {
                                    Toast.makeText(JobListing.this, "拍摄店头照片失败!", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while preparing the upload shows the same toast as an
                            // HTTP failure.
                            Toast.makeText(JobListing.this, "拍摄店头照片失败!", Toast.LENGTH_LONG).show();
                        }
                        // With a path, this break leads to super.onActivityResult below; the
                        // return after this block skips it.
                        break;
                    }
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //查询是否已拍照
    private void fetchDatas() {
        // Builds Safety from the stored username and the device ID; if this throws, Resultjiami
        // keeps whatever value the previous request left.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = sp.getString("uname", null) + TelephonyMgr.getDeviceId();
            Resultjiami = DES_KEY.encryptDES(szImei, "YOUR_KEY");
            Log.i("ssssssssss", Resultjiami + ",,,,jiami");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ExampleApplication.weburl + "BasedInterface/IsTPP",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_KEY");
                            Log.i("KSF002", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that fails to decrypt leaves Result empty, and new
                            // JSONObject("") then throws JSONException, so such a response changes
                            // nothing.
                            Result = "";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(Result);
                            String userState = jsonObject.getString("status");
                            Log.i("ssssssssss", userState);
                            // Only status "1" acts; any other value leaves PaiZhao and the icon as
                            // they were, so this method never unmarks a photo recorded earlier.
                            if (userState.equals("1")) {
                                PaiZhao = 1;
                                weipzjob.setBackgroundResource(R.mipmap.yipaizhao);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", error.getMessage(), error);
            }
        }) {
            // Volley calls getParams when it builds the request body after queuing, so the fields
            // read here are those current at send time. IsEncryption is "1" in every Volley
            // request of this class.
            @Override
            protected Map<String, String> getParams() {
                //在这里设置需要post的参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                map.put("OnlySign", telephonyManager.getDeviceId());
                Log.i("ssssssssss", Resultjiami + ",1" + sp.getString("uname", null) + "," + StoreID);
                return map;
            }
        };
        // Uses the queue created in onCreate, so this method depends on onCreate having assigned
        // requestQueue first.
        requestQueue.add(stringRequest);
    }

    //查询签到
    private void fetchDatasone() {
        // Sends the same IsSign request as fetchDatasinit; unlike it, the response here also
        // decides what the sign-out tap does next.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) JobListing.this.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = sp.getString("uname", null) + TelephonyMgr.getDeviceId();
            Resultjiami = DES_KEY.encryptDES(szImei, "YOUR_KEY");
            Log.i("KSF002", Resultjiami);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ExampleApplication.weburl + "BasedInterface/IsSign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_KEY");
                            Log.i("KSF0020420", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Result = "";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(Result);
                            String userState = jsonObject.getString("status");
                            if (userState.equals("1")) {
                                qiandao = 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Worked case: status "0" leaves qiandao at 0 and shows the reminder
                        // dialog; status "1" sets it and replays the click, which re-enters the
                        // sign-out case, takes its else branch and opens the sign-out screen
                        // without a second tap. A failed decrypt or parse also ends in the dialog.
                        if (qiandao == 0) {
                            showPicturePickerPull(JobListing.this, "请先拍签到照片!");
                        } else {
                            linearqiantui.performClick();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; qiandao stays 0 and no dialog appears, so the
                // tap has no visible effect.
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //在这里设置需要post的参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                Log.i("KSF002", Resultjiami);
                map.put("IsEncryption", "1");
                GlobalData app = (GlobalData) getApplication();
                Log.i("kkkkkkkkkk", Resultjiami + "," + app.getLong() + "," + app.getLat() + "," + sp.getString("uname", null));
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                map.put("OnlySign", telephonyManager.getDeviceId());
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }
    //查询签到
    private void fetchDatasinit() {
        // Runs once from onCreate so that a later sign-out tap can go straight to the sign-out
        // screen when the user is already signed in.
        try {
            SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMdd");
            String date1 = sDateFormat1.format(new Date());
            TelephonyManager TelephonyMgr = (TelephonyManager) JobListing.this.getSystemService(Context.TELEPHONY_SERVICE);
            GlobalData application = (GlobalData) getApplication();
            String szImei = sp.getString("uname", null) + TelephonyMgr.getDeviceId();
            Resultjiami = DES_KEY.encryptDES(szImei, "YOUR_KEY");
            Log.i("KSF002", Resultjiami);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ExampleApplication.weburl + "BasedInterface/IsSign",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_KEY");
                            Log.i("KSF0020420", Result + "," + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Result = "";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(Result);
                            String userState = jsonObject.getString("status");
                            if (userState.equals("1")) {
                                qiandao = 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", error.getMessage(), error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //在这里设置需要post的参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("Safety", Resultjiami);
                map.put("IsEncryption", "1");
                map.put("Username", sp.getString("uname", null));
                map.put("StroId", StoreID);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                map.put("OnlySign", telephonyManager.getDeviceId());
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, and held-key repeats go to the superclass; it
        // opens CruiseShopList and returns true, so the default behaviour of finishing this
        // activity does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(JobListing.this, CruiseShopList.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
