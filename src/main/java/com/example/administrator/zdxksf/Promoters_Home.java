/*
 * Promoter home screen with two image buttons: the personal-center icon opens PersonalCenter and
 * the attendance icon opens CruiseShopList. The back key is overridden to open Login instead of
 * closing the screen.
 */
package com.example.administrator.zdxksf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.bugly.crashreport.CrashReport;

public class Promoters_Home extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only personal_center and attendance_login are looked up and given click listeners in
     * onCreate.
     */
    private ImageView personal_center,attendance_login,promoters_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        setContentView(R.layout.activity_promoters__home);

        personal_center = (ImageView)findViewById(R.id.personal_center);
        attendance_login = (ImageView)findViewById(R.id.attendance_login);
        personal_center.setOnClickListener(this);
        attendance_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each start opens a new screen on top of this one and leaves this activity running.
        switch (view.getId()){
            case R.id.personal_center:
                //个人中心
                Intent intetc = new Intent();
                intetc.setClass(Promoters_Home.this, PersonalCenter.class);
                startActivity(intetc);
                break;
            case R.id.attendance_login:
                Intent intet1 = new Intent();
                intet1.setClass(Promoters_Home.this,CruiseShopList.class);
                startActivity(intet1);
                break;


        }
    }

    //    手机返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {                //Override:重写
        // Handles only the first back press (repeat count 0). It starts Login and returns true, so
        // the default back action that would close this screen never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)//得到要返回的键值
        {
            Intent intetc = new Intent();
            intetc.setClass(Promoters_Home.this, Login.class);
            startActivity(intetc);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
