package com.example.administrator.zdxksf;

import android.app.Application;
import android.os.Environment;

/**
 * Holder of the photo folder and the photo error text. It is not the manifest application
 * (GlobalData is); getInstance() creates the instance itself and sets imagespath on every call.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    /** Folder of the app's photos, ending with a separator. */
    public static String imagespath;
    public String imageserrorshow = "选择图片文件出错,请重新拍照！";

    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        imagespath = Environment.getExternalStorageDirectory() + "/zdxksf/images/";
        return instance;
    }
}
