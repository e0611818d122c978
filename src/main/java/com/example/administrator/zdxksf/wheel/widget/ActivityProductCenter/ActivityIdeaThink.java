/*
 * Shows a feedback web page inside a WebView. It reads the stored user name, encrypts it together
 * with the device ID through DES_KEY.encryptDES, and passes both the token and the name as query
 * parameters. The WebView is tuned for zoom, fitting the page to the screen and a density-based
 * default zoom, and links stay inside the app. Both the back icon and the hardware back key open
 * ActivityPersonalCenter.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import com.example.administrator.zdxksf.ExampleApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.administrator.zdxksf.DES_KEY;
import com.example.administrator.zdxksf.GlobalData;
import com.example.administrator.zdxksf.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityIdeaThink extends AppCompatActivity implements View.OnClickListener {
    private WebView idea_think;
    private ImageView houtui;
    private  String Resultjiami = "";
    private String UserName = "";
    SharedPreferences sp = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts crash reporting before the layout is inflated.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        setContentView(R.layout.activity_activity_idea_think);
        //接受缓存存储
        sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        idea_think = (WebView) findViewById(R.id.idea_think);
        houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMdd");
        String currentDate1 = sDateFormat1.format(new Date());
        try
        {
            GlobalData application = (GlobalData) getApplication();
            // If no name is stored, UserName becomes null, and string concatenation then writes
            // the text "null" into both the encrypted input and the URL.
            UserName = sp.getString("uname",null);
            TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; if any step throws, the catch prints
            // the trace and Resultjiami keeps its initial value.
            Resultjiami = DES_KEY.encryptDES(UserName+TelephonyMgr.getDeviceId(),"DES_KEY_");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        idea_think.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); //滚动条风格
        idea_think.setHorizontalScrollBarEnabled(false);
        //noinspection deprecation
        idea_think.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        idea_think.getSettings().setBuiltInZoomControls(true);
        idea_think.setInitialScale(70);
        idea_think.setHorizontalScrollbarOverlay(true);
        idea_think.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        idea_think.getSettings().setJavaScriptEnabled(true);

        //根据dpi设置显示比例
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int scale = dm.densityDpi;
        // Maps density to zoom: 240 dpi gives FAR, 160 dpi gives MEDIUM, and any other density,
        // for example 320, gives CLOSE.
        if(scale == 240){ //设置缩放比例
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        }else if(scale == 160){
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else{
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        }
        idea_think.setWebViewClient(new WebViewClient() {



            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps navigation inside the
                // app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        idea_think.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Overrides the OUTSIDE_OVERLAY style set earlier, so this later value is the one that
        // applies.
        idea_think.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // A wide viewport plus overview mode zooms the page out to fit the screen width.
        WebSettings webSettings = idea_think.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小


        // Safety carries the encrypted token, MF001 carries the plain user name, and IsEncryption
        // and phonetype are fixed values.
        idea_think.loadUrl(ExampleApplication.weburl + "Userscenter/Feedback?Safety="+ Resultjiami+"&MF001="+ UserName+"&IsEncryption=0&phonetype=android");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.houtui:
                // Starts a new ActivityPersonalCenter instead of finishing this one, so this
                // screen stays on the back stack.
                Intent intent = new Intent();
                intent.setClass(ActivityIdeaThink.this, ActivityPersonalCenter.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, with a repeat count of 0, is handled, and returning true stops the
        // default finish. Key repeats and other keys fall through to super.
        if((keyCode == event.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
               intent.setClass(ActivityIdeaThink.this, ActivityPersonalCenter.class);
            startActivity(intent);
        return true;
    }
        return super.onKeyDown(keyCode, event);
    }
}
