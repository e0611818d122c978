/*
 * Extends PersonalCenter's screen. After the parent's onCreate, the error_record entry is made
 * visible and wired to this activity's onClick. That onClick handles three ids itself and passes
 * every other id to the parent.
 */
package com.example.administrator.zdxksf.wheel.widget.ActivityProductCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.zdxksf.CruiseShop_Home;
import com.example.administrator.zdxksf.PersonalCenter;
import com.example.administrator.zdxksf.R;

/**
 * 巡店员个人中心：PersonalCenter with feedback going to ActivityIdeaThink, home to
 * CruiseShop_Home and the 标错记录 entry to ErrorRecordHomePage; the other entries are PersonalCenter's.
 */
public class ActivityPersonalCenter extends PersonalCenter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up error_record in the view hierarchy available after super.onCreate has run.
        View errorRecord = findViewById(R.id.error_record);
        errorRecord.setVisibility(View.VISIBLE);
        errorRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idea_opinion:
                Intent intent3 = new Intent();
                intent3.setClass(this, ActivityIdeaThink.class);
                startActivity(intent3);
                break;
            case R.id.home_personal:
                Intent intent = new Intent();
                intent.setClass(this, CruiseShop_Home.class);
                startActivity(intent);
                break;
            case R.id.error_record:
                startActivity(new Intent(this, ErrorRecordHomePage.class));
                break;
            default:
                // Any other id goes to the parent's onClick, so entries not overridden here keep
                // the parent's handling.
                super.onClick(view);
                break;
        }
    }
}
