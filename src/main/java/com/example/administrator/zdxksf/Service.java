/*
 * Shows the server's service page inside the app. A WebView with JavaScript enabled loads the page
 * under ExampleApplication.weburl, and the back image closes the activity.
 */
package com.example.administrator.zdxksf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 客服页面：the server's service page in a WebView, as IdeaThink shows the feedback page.
 */
public class Service extends AppCompatActivity implements View.OnClickListener {
    private ImageView service_back;
    private WebView service_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_service);
        service_web = (WebView) findViewById(R.id.service_web);
        service_back = (ImageView) findViewById(R.id.service_back);
        service_back.setOnClickListener(this);
        //启用 JavaScript
        service_web.getSettings().setJavaScriptEnabled(true);
        // Loading each clicked link in this same WebView and returning true keeps navigation
        // inside the app instead of handing links to an outside browser.
        service_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Loaded after the client is set, so links on the first page are already handled in place.
        service_web.loadUrl(ExampleApplication.weburl + "Userscenter/Service");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_back:
                finish();
                break;
            default:
                break;
        }
    }
}
