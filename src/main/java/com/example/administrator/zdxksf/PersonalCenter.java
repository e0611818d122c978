/*
 * Shows the signed-in user's store name and user name and routes each menu row to another screen,
 * with a server version check. The store name comes from GlobalData MF009 and the user name from
 * "uname" in the "userinfo" preferences; both are written by Login after a successful sign-in. The
 * version check posts the platform and the version name. When the reply status is not "0", it
 * offers a dialog whose confirm button opens the returned durl address with an ACTION_VIEW intent.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenter extends Activity implements View.OnClickListener {


    private Button home_personal;
    private LinearLayout saleshistory;
    private  LinearLayout service;
    private LinearLayout idea_opinion;
    private ImageView center_back;
    SharedPreferences sp=null;
    private TextView item_storename;
    private TextView item_nameID;
    private LinearLayout check_the_version;
    /**
     * Sent as "Versionid"; stays "" if the package lookup fails.
     */
    private String VersionName="";
    /**
     * Created lazily by initCheck, then stopped and cleared in onDestroy.
     */
    private RequestQueue mQueue1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存异常信息
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_personal_center);
        //获取当前版本信息
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            VersionName=info.versionName;
            int versioncode=info.versionCode;
            Log.i("20170731",VersionName+","+versioncode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
          // The same preferences file that Login writes after a successful sign-in.
          sp=getSharedPreferences("userinfo", MODE_PRIVATE);
        home_personal= (Button) findViewById(R.id.home_personal);
        saleshistory= (LinearLayout) findViewById(R.id.saleshistory);
        service= (LinearLayout) findViewById(R.id.service);
        idea_opinion= (LinearLayout) findViewById(R.id.idea_opinion);
        center_back= (ImageView) findViewById(R.id.center_back);
        item_storename= (TextView) findViewById(R.id.item_storename);
        item_nameID= (TextView) findViewById(R.id.item_nameID);

        GlobalData app = (GlobalData) getApplication();
           // MF009 as Login stored it; "uname" defaults to null if no login has been saved.
           item_storename.setText(app.getMF009());
        item_nameID.setText(sp.getString("uname",null));
        center_back.setOnClickListener(this);
        saleshistory.setOnClickListener(this);
        service.setOnClickListener(this);
        idea_opinion.setOnClickListener(this);
        home_personal.setOnClickListener(this);
        check_the_version= (LinearLayout) findViewById(R.id.check_the_version);
        check_the_version.setOnClickListener(this);
    }

    public void initCheck()
    {
        // One queue is reused for every version check.
        if (mQueue1 == null) {
            mQueue1 = Volley.newRequestQueue(this);
        }
        // POSTs to weburl plus "BasedInterface/VersionCheck".
        StringRequest stringRequest2=new StringRequest(Request.Method.POST, ExampleApplication.weburl + "BasedInterface/VersionCheck",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject dataJson = new JSONObject(response);
                            String status = dataJson.getString("status");
                            String msg = dataJson.getString("msg");
                            // status, msg and durl are all read before status is tested, so a
                            // reply missing any of them throws JSONException, which is only logged
                            // and shows nothing.
                            final  String durl = dataJson.getString("durl");

                            // Status "0" shows the server message; any other status offers the
                            // update dialog with durl.
                            if (status.equals("0"))
                            {
                                Toast.makeText(PersonalCenter.this,msg,Toast.LENGTH_LONG).show();
                            }else{

                                AddSpecifications(PersonalCenter.this,durl);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", error.getMessage(), error);
                Toast.makeText(PersonalCenter.this,"登录出错，请查看网络或联系管理员", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The body carries the platform "android" and the current version name.
                Map<String, String> map = new HashMap<String, String>();
                map.put("Moblietype","android");
                map.put("Versionid",VersionName);
                return map;
            }
        };
        mQueue1.add(stringRequest2);
    }



    /**
     * Inflates the dialog layout, sets its question text, and shows it with a confirm button that
     * opens durl and a cancel button that only closes it.
     */
    public void AddSpecifications(Context context, final String durl){
        //调用加载自定义Dialog布局的类
        LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载自定义Dialog布局
        View layout = factory.inflate(R.layout.dialog, (ViewGroup)findViewById(R.id.dialog));
        TextView tvName = (TextView) layout.findViewById(R.id.tvname);
        tvName.setText("是否更新新版本？");
        new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("durldurl",durl);
                        Uri uri = Uri.parse(durl);
                        // ACTION_VIEW on the parsed address lets the system pick the app that
                        // handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }
                }).setNegativeButton("取消", null).show();
    }


    @Override
    protected void onDestroy() {
        // The queue is stopped so pending replies are not delivered, and it is cleared so a later
        // initCheck would build a new one.
        if (mQueue1 != null) {
            mQueue1.stop();
            mQueue1 = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each row opens its screen; center_back starts Login as a new activity rather than
        // finishing this one, and check_the_version runs initCheck.
        int id = view.getId();
        switch (id)
        {

            case R.id.saleshistory:
                                       Intent intent1 = new Intent();
                                         intent1.setClass(this, SalesHistory.class);
                                        startActivity(intent1);

                                        break;
            case R.id.service:
                                      // The explicit class decides the target here; the
                                      // ACTION_VIEW action is carried along but does not change
                                      // which screen opens.
                                      Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                         intent2.setClass(this, Service.class);
                                        startActivity(intent2);
                                                break;

            case R.id.idea_opinion:
                                    Intent intent3 = new Intent();
                                         intent3.setClass(this, IdeaThink.class);
                                        startActivity(intent3);
                                         break;

          case R.id.center_back:
                                 Intent intent4 = new Intent();
                                      intent4.setClass(this, Login.class);
                                        startActivity(intent4);
                                       break;
            case R.id.home_personal:
                                    Intent intent = new Intent();
                                      intent.setClass(this, Promoters_Home.class);
                                      startActivity(intent);
                                      break;
            case R.id.check_the_version:
                                           initCheck();
                                       break;
        }
    }
}
