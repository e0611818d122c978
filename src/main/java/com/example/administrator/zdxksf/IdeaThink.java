/*
 * Shows a server page in a full-screen WebView for the signed-in user and returns to
 * PersonalCenter from the back icon. onCreate reads the username from the "userinfo" preferences
 * and joins it with the phone's device ID. It encrypts that string with DES_KEY and loads
 * Userscenter/Feedback under ExampleApplication.weburl, passing the encrypted value and the
 * username as query parameters. Link taps stay inside the same WebView.
 */
package com.example.administrator.zdxksf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdeaThink extends Activity implements View.OnClickListener {
    private ImageView houtui;
    private WebView idea_think;
    /**
     * Stays empty if the try block in onCreate throws, for example when reading the device ID
     * fails; the page is then loaded with an empty Safety parameter.
     */
    private String Resultjiami="";
    private String UserName="";
    SharedPreferences sp=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_idea_think);
        sp=getSharedPreferences("userinfo",MODE_PRIVATE);
        idea_think=(WebView)findViewById(R.id.idea_think);
        houtui=(ImageView)findViewById(R.id.houtui);
        houtui.setOnClickListener(this);
        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyyMMdd");
        String date1 = sDateFormat1.format(new Date());
        try {
            GlobalData application = (GlobalData)getApplication();
            // getString yields null when "uname" was never stored, and Java string concatenation
            // then puts the text "null" in front of the device ID.
            UserName=sp.getString("uname",null);
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String szImei = UserName+TelephonyMgr.getDeviceId();
            Resultjiami = DES_KEY.encryptDES(szImei, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        idea_think.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //是否显示水平滚动条
        idea_think.setHorizontalScrollBarEnabled(false);
        //实现缩放：
        idea_think.getSettings().setSupportZoom(true);
        //显示缩放控制条：
        idea_think.getSettings().setBuiltInZoomControls(true);
        //默认页面比例大小
        idea_think.setInitialScale(70);
        idea_think.setHorizontalScrollbarOverlay(true);
        //WebSettings对象 的 默认 缓存渲染优先级
        idea_think.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //启用 JavaScript
        idea_think.getSettings().setJavaScriptEnabled(true);
        //识别屏幕大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获取屏幕密度
        int scale = dm.densityDpi;
        // Only exact density values choose here: 240 maps to FAR and 160 to MEDIUM, while any
        // other value, such as 320 or 480, falls to CLOSE.
        if (scale == 240) { // 高分辨率
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (scale == 160) { // 中分辨率
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else { // 低分辨率
            idea_think.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        idea_think.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation in this WebView
                // instead of handing it to another app.
                view. loadUrl (url) ;
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        idea_think.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置滚动条的样式
        idea_think.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = idea_think.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // MF001 becomes the text null when no username was stored, and Safety stays empty when the
        // try block above failed.
        idea_think.loadUrl(ExampleApplication.weburl + "Userscenter/Feedback?Safety="+Resultjiami+"&MF001="+UserName+"&IsEncryption=0&phonetype=android");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts PersonalCenter as a new activity without finishing this one, so this page
            // remains on the back stack.
            case R.id.houtui:
                Intent intent = new Intent();
                intent.setClass(IdeaThink.this, PersonalCenter.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
