/*
 * Application subclass that sets its name field to the constant "MyApplication" in onCreate;
 * getName and setName let other code read or replace that value.
 */
package com.example.administrator.zdxksf;

import android.app.Application;

public class ApplicationDemo extends Application {
    //定义一个name全局变量
    private String name;
    private static final String NAME = "MyApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        setName(NAME);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
