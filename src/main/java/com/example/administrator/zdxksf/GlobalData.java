/*
 * Keeps process-wide string values in an Application subclass, each reached through a plain getter
 * and setter and shared by any activity that casts getApplication() to this type. Nothing is
 * written to storage, so in a new process every field starts as null except b, which onCreate sets
 * to "hello".
 */
package com.example.administrator.zdxksf;

import android.app.Application;

public class GlobalData extends Application {
    private String Username;
    private String Lat;
    private String Long;
    private String State;
    private String b;

    public String getB() {
        return b;
    }
    public void setB(String c) {
        this.b = c;
    }

    public String getUsername() {
        return Username;
    }
    public void setUsername(String username) {
        this.Username = username;
    }

    public String getLat() {
        return Lat;
    }
    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getLong() {
        return Long;
    }
    public void setLong(String lon) {
        this.Long = lon;
    }

    public String getState() {
        return State;
    }
    public String MF009;
    public String MF011;
    public String getMF009() {
        return MF009;
    }

    public void setMF009(String MF009) {
        this.MF009 = MF009;
    }

    public String getMF011() {
        return MF011;
    }

    public void setMF011(String MF011) {
        this.MF011 = MF011;
    }

    public void setState(String state) {
        this.State = state;
    }



    @Override
    public void onCreate() {
        // Set before super.onCreate, so getB returns "hello" from the start until setB replaces
        // it.
        b = "hello";
        super.onCreate();
    }
}
