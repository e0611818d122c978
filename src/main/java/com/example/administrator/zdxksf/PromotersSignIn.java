/*
 * Lets a promoter sign in at one store. onCreate reads the store details from the launching
 * intent, then fetchDatas posts a DES-encrypted token (username plus device ID) to the IsSign
 * endpoint. The decrypted JSON reply fills the name, sex, birthday and phone fields; when status
 * is "1" it also locks them, hides the submit button and loads the stored photo. Tapping the photo
 * opens the camera, writing to capturePath, and onActivityResult shows a preview stamped with the
 * store name and time. Submit checks the fields, stamps and compresses the photo, and posts a
 * multipart form to PromotersPost. The back icon, the back key and a successful submit each open
 * JobListing with the same seven store extras.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotersSignIn extends AppCompatActivity implements View.OnClickListener {
//拍照的请求码
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * Set only by the picker's onSelect callback. It stays null until the user scrolls, and it is
     * a field, so a value picked in one dialog carries over to the next one.
     */
    String currentSex;
    MyDialog mDialog;
    PickView pickView;
    private LayoutInflater inflater;
    private TextView choose_sex,choose_bir;
    private Button buttonSal;
    private ImageView houtui,zhaopianmentou;
    private EditText name,tel;

    /**
     * Holds the decoded capture. onActivityResult recycles it after the preview, so submit decodes
     * the file again from capturePath instead of reusing this bitmap.
     */
    private Bitmap Bitmap_ls;
    /**
     * Store details copied from the launching extras and passed back unchanged to JobListing on
     * every exit path. Bundle.getString returns null for a missing key, so an absent extra turns
     * the "" default into null.
     */
    private String StoreID="",StoreName="",StoreAdd = "",State="",StoreImage="",That="",PositionName="";
    private Activity activity;
    RequestQueue requestQueue;
    private ProgressDialog progressDialog;
    /**
     * Resultjiami is the encrypted token built in fetchDatas and read later in getParams. Result
     * is the decrypted reply; if decryption throws, Result keeps its earlier value.
     */
    String Resultjiami="",Result = "";
    SharedPreferences sp =null;
    String imagespath;

    /**
     * Null until the camera is launched. It is also mirrored into the "photo" preferences so that
     * onActivityResult can recover it.
     */
    private String capturePath = null;

    /**
     * Reads the photo directory from BaseApplication's static field once, when the activity object
     * is constructed.
     */
    public PromotersSignIn() {
        BaseApplication.getInstance();
        imagespath = BaseApplication.imagespath;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_promoters_sign_in);

        requestQueue = Volley.newRequestQueue(this);
        sp = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        //传递门店的一些信息
        try {
            Bundle bundle = this.getIntent().getExtras();
            this.StoreID = bundle.getString("StoreID");
            this.StoreName = bundle.getString("StoreName");
            this.StoreAdd = bundle.getString("StoreAdd");
            this.State = bundle.getString("State");
            this.StoreImage = bundle.getString("StoreImage");
            this.That = bundle.getString("That");
            this.PositionName = bundle.getString("PositionName");
        }catch (Exception ex){

        }

        choose_sex = (TextView)findViewById(R.id.choose_sex);
        choose_bir = (TextView)findViewById(R.id.choose_bir);
        name = (EditText)findViewById(R.id.name);
        tel = (EditText)findViewById(R.id.tel);
        buttonSal = (Button)findViewById(R.id.buttonSal);
        houtui = (ImageView)findViewById(R.id.houtui);
        zhaopianmentou = (ImageView)findViewById(R.id.zhaopianmentou);
        zhaopianmentou.setOnClickListener(this);
        houtui.setOnClickListener(this);
        choose_sex.setOnClickListener(this);
        choose_bir.setOnClickListener(this);
        buttonSal.setOnClickListener(this);

        // Called after the views are bound because the response handler writes straight into them.
        fetchDatas();

    }


    private void fetchDatas(){

        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Token = stored uname followed by the device ID, DES-encrypted. If this throws,
            // Resultjiami stays "" and the request is still sent with an empty Safety value.
            Resultjiami = DES_KEY.encryptDES(sp.getString("uname",null) + TelephonyMgr.getDeviceId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ExampleApplication.weburl + "BasedInterface/IsSign";
        StringRequest stringRequest = new StringRequest(

                Request.Method.POST,
                url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Result = DES_KEY.decryptDES(response, "YOUR_DES_KEY");
                            Log.i("KSF0020420", Result+","+response);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        //解析数据
                        try {
                            // getString throws JSONException when any of these five keys is
                            // missing, so a reply without, say, "Tel" skips every field update and
                            // the hidePDialog call.
                            JSONObject jsonObject=new JSONObject(Result);
                            String  status=jsonObject.getString("status");
                            String Name=jsonObject.getString("Name");
                            String Sex=jsonObject.getString("Sex");
                            String Birthday=jsonObject.getString("Birthday");
                            String Tel=jsonObject.getString("Tel");
                            // "0" shows 男 and any other value shows 女, matching the 0/1 encoding
                            // used on submit.
                            if(Sex.equals("0")){
                                choose_sex.setText("男");
                            }else {
                                choose_sex.setText("女");
                            }
                            name.setText(Name);
                            choose_bir.setText(Birthday);
                            tel.setText(Tel);

                            // Status "1" means the promoter is already signed in here, so the
                            // inputs become read-only and the submit button is removed from the
                            // layout.
                            if(status.equals("1")){

                                choose_sex.setFocusable(false);
                                choose_sex.setFocusableInTouchMode(false);
                                choose_sex.setEnabled(false);
                                name.setFocusable(false);
                                name.setFocusableInTouchMode(false);
                                name.setEnabled(false);
                                choose_bir.setFocusable(false);
                                choose_bir.setFocusableInTouchMode(false);
                                choose_bir.setEnabled(false);
                                tel.setFocusable(false);
                                tel.setFocusableInTouchMode(false);
                                tel.setEnabled(false);
                                buttonSal.setVisibility(View.GONE);
                            }


                            try {

                                // Loads the photo URL from P011, showing zuida while loading and
                                // on error. A missing P011 throws and is ignored here, so the text
                                // fields filled above stay shown.
                                if(status.equals("1")){
                                    //获取图片
                                    ImageLoader imageLoader = new ImageLoader(requestQueue, new BitmapCache());
                                    ImageLoader.ImageListener listener =  imageLoader.getImageListener(zhaopianmentou, R.mipmap.zuida, R.mipmap.zuida);
                                    imageLoader.get(jsonObject.getString("P011"), listener);
                                    // Clears the background so that only the loaded bitmap is
                                    // drawn.
                                    zhaopianmentou.setBackgroundResource(0);
                                }

                            }catch (Exception e){

                            }


                            Log.i("kkkkkkkkkk",status+","+Name+","+Sex+","+Birthday+","+Tel);


                            // Reached only when parsing succeeds; the error listener below covers
                            // network failures.
                            hidePDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", error.getMessage(), error);
                        hidePDialog();
                    }
                })

        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Safety", Resultjiami);
                params.put("IsEncryption", "1");
                GlobalData app = (GlobalData) getApplication();
                Log.i("kkkkkkkkkk", app.getLong() + "," + app.getLat()+","+sp.getString("uname",null));

                params.put("Username",sp.getString("uname",null));
                params.put("StroId", StoreID);
                TelephonyManager TelephonyMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                String  szImei = TelephonyMgr.getDeviceId();
                params.put("OnlySign", szImei);

                return params;
            }

        };

        // Adding request to request queue

        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the back icon, the photo, the sex and birthday fields and the
        // submit button.
        switch (v.getId()){
            case R.id.houtui:
                // Opens JobListing with the seven store extras and does not finish this activity.
                Intent intent = new Intent(this, JobListing.class);
                Bundle bundle = new Bundle();
                bundle.putString("StoreID", this.StoreID);
                bundle.putString("StoreName", this.StoreName);
                bundle.putString("StoreAdd", this.StoreAdd);
                bundle.putString("State",this.State);
                bundle.putString("StoreImage",this.StoreImage);
                bundle.putString("That",this.That);
                bundle.putString("PositionName",this.PositionName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.zhaopianmentou:

                //拍照
                getImageFromCamera();

                break;

            case R.id.choose_sex:

                //创建动态布局
                LayoutInflater layoutInflater = getLayoutInflater();
                // Builds the sex picker inside a MyDialog. The list order puts 女 first.
                final View view = layoutInflater.inflate(R.layout.sexpick_layout, null);
                mDialog=new MyDialog(PromotersSignIn.this, view);
                pickView = (PickView)view.findViewById(R.id.pvPickView);
                TextView tv_sexdialog_sure=(TextView) view.findViewById(R.id.tv_sexdialog_sure);
                TextView tv_sexdialog_cancel=(TextView) view.findViewById(R.id.tv_sexdialog_cancel);

                final ArrayList<String> grade1=new ArrayList<String>(); //一级数据
                grade1.add("女");
                grade1.add("男");
                pickView.setData(grade1);
                pickView.setOnSelectListener(new PickView.onSelectListener() {

                    @Override
                    public void onSelect(String text) {
                        Log.i("tag","选择了"+text);

                        currentSex=text;          //这里赋值，则可下拉修改数据

                    }
                });

                //确定选择
                tv_sexdialog_sure.setOnClickListener(new View.OnClickListener() {    //确定键

                    @Override
                    public void onClick(View v){

                        // Confirming without any selection (null, empty or blank) shows 男.
                        if (currentSex==null||currentSex.equals("")||currentSex.trim().length()==0){
                            choose_sex.setText("男");        //不选择操作时则默认显示
                        }else {
                            choose_sex.setText(currentSex);
                        }
                        mDialog.dismiss();
                    }
                });
                //取消选择
                tv_sexdialog_cancel.setOnClickListener(new View.OnClickListener() {     //取消键

                    @Override
                    public void onClick(View v) {

                        mDialog.dismiss();
                    }
                });

                mDialog.show();

                break;

            case R.id.choose_bir:
                // Mode 1 is passed to the date dialog. The listener is attached after show(), and
                // the picked values are joined as "year-month-day" exactly as the strings arrive.
                DatePickerDialog mChangeBirthDialog =new DatePickerDialog (this);
                //设置显示模式
                mChangeBirthDialog.setDialogMode(1);
                //显示Dialog
                mChangeBirthDialog.show();

                mChangeBirthDialog.setDatePickListener (new DatePickerDialog.OnDatePickListener () {
                    @Override
                    public void onClick(String year, String month, String day) {
                        //控制文本框的内容为设置好的时间
                        choose_bir.setText(year+"-"+month+"-"+day);
                    }
                });
                break;
            // Checks run in order: photo, name, sex, birthday, phone. The first one that fails
            // shows a toast and nothing is posted.
            case R.id.buttonSal:
                try {
                    RequestParams params = new RequestParams();
                    GlobalData application = (GlobalData) this.getApplication();
                    params.put("Name",name.getText().toString());//姓名

                    // Decodes the capture only to check that it exists; a null result shows the
                    // "take a storefront photo" prompt.
                    Bitmap_ls = ImageTools.getimage(capturePath);

                    if(Bitmap_ls==null){
                        Toast.makeText(PromotersSignIn.this, "请拍摄门头照片", Toast.LENGTH_SHORT).show();
                    }else if(name.getText().toString().equals("")){
                        Toast.makeText(PromotersSignIn.this, "请填写姓名!", Toast.LENGTH_LONG).show();
                    }else {
                        //性别 0男 1女
                        if(choose_sex.getText().toString().equals("女")){
                            params.put("Sex","1");
                        }else {
                            params.put("Sex","0");
                        }
                        if(choose_sex.getText().toString().equals("")){
                            Toast.makeText(PromotersSignIn.this, "请填写性别!", Toast.LENGTH_LONG).show();
                        }else {

                            params.put("Birthday", choose_bir.getText().toString());//生日
                            if(choose_bir.getText().toString().equals("")){
                                Toast.makeText(PromotersSignIn.this, "请填写生日!", Toast.LENGTH_LONG).show();
                            }
                            else {

                                params.put("Tel", tel.getText().toString());//联系方式
                                if(tel.getText().toString().equals("")){
                                    Toast.makeText(PromotersSignIn.this, "请填写联系方式!", Toast.LENGTH_LONG).show();
                                }else if(!tel.getText().toString().equals("")&&tel.getText().toString().length()<11){
                                    Toast.makeText(PromotersSignIn.this, "不是正确的联系方式，请填写完整!", Toast.LENGTH_LONG).show();
                                }else {
                                    try {
                                        // Decodes the file again for upload. If stamping or
                                        // compressing throws, the exception is swallowed and the
                                        // form is posted without P011.
                                        Bitmap_ls = ImageTools.getimage(capturePath);
                                        if (Bitmap_ls != null) {
                                            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String new_timet = sDateFormat.format(new java.util.Date());

                                            Log.i("aaaaa", new_timet);
                                            // Stamps the store name and the current time onto the
                                            // photo, using size 12 and colour namecole, the same
                                            // stamp as the preview.
                                            Bitmap bitmap_ls1 = ImageUtil.drawTextToCenter1(PromotersSignIn.this, Bitmap_ls, StoreName, new_timet, 12, R.color.namecole);

                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            // JPEG quality 50. toByteArray returns a copy, so
                                            // flushing and closing baos afterwards leaves the
                                            // input stream readable.
                                            bitmap_ls1.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                                            InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
                                            baos.flush();
                                            baos.close();
                                            params.put("P011", sbs);


                                        }
                                    } catch (Exception ex) {

                                    }


                                    Log.i("StorId", StoreID);
                                    params.put("StorId",StoreID);
                                    //设备唯一标示
                                    TelephonyManager TelephonyMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
                                    String  szImei = TelephonyMgr.getDeviceId();
                                    params.put("OnlySign",szImei  );

                                    params.put("UserName",sp.getString("uname",null));//用户帐号
                                    String url = ExampleApplication.weburl + "BasedInterface/PromotersPost";
                                    AsyncHttpClient client= new AsyncHttpClient();
                                    // AsyncHttpClient sends the params as a form and calls one of
                                    // the two handlers below.
                                    client.post(url,params,new AsyncHttpResponseHandler(){

                                        @Override
                                        public void onSuccess(int statusCode, String content) {
                                            //上传图片之后删除本地照片
                                            Log.i("apapapap",capturePath);
                                            // Deletes the uploaded photo file; capturePath still
                                            // points at the deleted path.
                                            FileUtils.delFile(capturePath);

                                            // Logs the device-wide mobile bytes sent and received
                                            // after the upload.
                                            Log.i("gettotal2017", TrafficStats.getMobileTxBytes() + ",in");
                                            Log.i("gettotal2017",TrafficStats.getMobileRxBytes() + ",in");

                                            Toast.makeText(PromotersSignIn.this, "签到成功!", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(PromotersSignIn.this, JobListing.class);

                                            //捆绑门店信息

                                            Bundle bundle = new Bundle();
                                            bundle.putString("StoreID", PromotersSignIn.this.StoreID);
                                            bundle.putString("StoreName", PromotersSignIn.this.StoreName);
                                            bundle.putString("StoreAdd", PromotersSignIn.this.StoreAdd);
                                            bundle.putString("State",PromotersSignIn.this.State);
                                            bundle.putString("StoreImage",PromotersSignIn.this.StoreImage);
                                            bundle.putString("That",PromotersSignIn.this.That);
                                            bundle.putString("PositionName",PromotersSignIn.this.PositionName);
                                            intent.putExtras(bundle);
                                            // Returns to JobListing with the same store extras as
                                            // the back paths.
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onFailure(Throwable error, String content) {
                                            // The local photo is kept on failure, so pressing
                                            // submit again re-uploads the same file.
                                            Toast.makeText(PromotersSignIn.this, "签到失败!", Toast.LENGTH_LONG).show();

                                        }

                                    });
                                }

                            }

                        }

                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
        }
    }



    //    直接调用相机，将图片保存到一个指定的路径中
    protected void getImageFromCamera() {
        String Storage = android.os.Environment.getExternalStorageState();
        // The camera writes into imagespath, so it only starts when external storage is mounted;
        // otherwise the user gets an "insert SD card" toast.
        if (Storage.equals(android.os.Environment.MEDIA_MOUNTED)) {

            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

//            创建目录
            String out_file_path = imagespath;
            File dir = new File(out_file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
//            设置拍照文件的保存的地址和文件名
            capturePath = imagespath + System.currentTimeMillis() + ".jpg";
            Log.e("capturePath是多少***", Storage+",,"+capturePath);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(capturePath)));
//            设置图片的质量
            getImageByCamera.putExtra("android.intent.extra.videoQuality",0);
//            调用拍照
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
            Log.e("capturePath是多少2222", ""+capturePath);
//            将拍照文件保存地址缓存
            SharedPreferences sp =PromotersSignIn.this.getSharedPreferences("photo", Context.MODE_PRIVATE);
            // Saved so that, if the activity is recreated while the camera is open and capturePath
            // resets to null, onActivityResult can still find the file.
            sp.edit().putString("photo",capturePath).commit();
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
                    Toast.LENGTH_LONG).show();
        }
    }



   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Cancelled or failed captures skip this block and go straight to super.
       if (resultCode == RESULT_OK) {
           switch (requestCode) {
               case TAKE_PICTURE:
                   if (capturePath == null) {
                       // 判断是否有缓存以前的拍照文件
                       capturePath = PromotersSignIn.this.getSharedPreferences("photo", Context.MODE_PRIVATE).getString("photo", "");
                       Log.e("capturePath是多少1111***", ""+capturePath);

                   }
                   if (capturePath != null) {
                       Bitmap_ls = ImageTools.getimage(capturePath);
                       if(Bitmap_ls!=null) {
                           SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                           String new_timet = sDateFormat.format(new java.util.Date());

                           // Shows a stamped copy as the preview and recycles the original. The
                           // upload stamps its own copy from the file.
                           Bitmap bitmap_ls1 = ImageUtil.drawTextToCenter1(PromotersSignIn.this, Bitmap_ls, StoreName, new_timet, 12, R.color.namecole);
                           zhaopianmentou.setImageBitmap(bitmap_ls1);
                           zhaopianmentou.setBackgroundResource(0);
                           if (Bitmap_ls != null) {
                               Bitmap_ls.recycle();
                               Bitmap_ls = null;
                           }
                           System.gc();
                           // Break leads on to super.onActivityResult. When decoding returns null,
                           // the return below exits without calling super.
                           break;
                       }
                   }
                   return;


               default:
                   break;
           }
       }
       super.onActivityResult(requestCode, resultCode, data);
   }


    /**
     * Dismisses any progress dialog and clears the reference, so calling it twice is harmless.
     */
    public void hidePDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    //    手机返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {                //Override:重写
        // Only the first press of back (repeat count 0) is handled. It opens JobListing with the
        // store extras and returns true, so the default back action never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)//得到要返回的键值
        {
            Intent intent = new Intent(PromotersSignIn.this, JobListing.class);
            Bundle bundle = new Bundle();
            bundle.putString("StoreID", PromotersSignIn.this.StoreID);
            bundle.putString("StoreName", PromotersSignIn.this.StoreName);
            bundle.putString("StoreAdd", PromotersSignIn.this.StoreAdd);
            bundle.putString("State",PromotersSignIn.this.State);
            bundle.putString("StoreImage",PromotersSignIn.this.StoreImage);
            bundle.putString("That",PromotersSignIn.this.That);
            bundle.putString("PositionName",PromotersSignIn.this.PositionName);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
