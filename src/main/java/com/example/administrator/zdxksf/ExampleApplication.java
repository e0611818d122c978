/*
 * Application subclass that only logs its creation; it also holds the server base URL, read from
 * the "zdxksf.weburl" system property with a default, and a key constant.
 */
package com.example.administrator.zdxksf;

import android.app.Application;
import android.util.Log;

public class ExampleApplication extends Application {
    public static final String weburl=System.getProperty("zdxksf.weburl", "http://shop.example/");
    public static final String keys="YOUR_DES_KEY";
    private static final String TAG = "JPush";
    @Override
    public void onCreate() {
        Log.d(TAG, "[ExampleApplication] onCreate");
        super.onCreate();
    }
}
