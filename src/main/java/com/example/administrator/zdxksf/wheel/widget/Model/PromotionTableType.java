/*
 * Holds one record as a mutable bean: an int id and nine numbered PTT string fields, each behind a
 * plain getter and setter. It also has a public boolean that is read and written directly. id
 * starts at 0, the strings start as null, and the boolean starts as false.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class PromotionTableType {

    private int id;
    private String PTT001;
    private String PTT002;
    private String PTT003;
    private String PTT004;
    private String PTT005;
    private String PTT008;
    private String PTT009;
    private String PTT010;
    private String PTT012;
    /**
     * A public field, not a method, despite its name; it has no accessor, defaults to false, and
     * any code holding the object can change it directly.
     */
    public boolean getptt;

    public String getPTT012() {
        return PTT012;
    }

    public void setPTT012(String PTT012) {
        this.PTT012 = PTT012;
    }

    public String getPTT010() {
        return PTT010;
    }

    public void setPTT010(String PTT010) {
        this.PTT010 = PTT010;
    }

    public String getPTT009() {
        return PTT009;
    }

    public void setPTT009(String PTT009) {
        this.PTT009 = PTT009;
    }

    public String getPTT008() {
        return PTT008;
    }

    public void setPTT008(String PTT008) {
        this.PTT008 = PTT008;
    }


    public String getPTT005() {
        return PTT005;
    }

    public void setPTT005(String PTT005) {
        this.PTT005 = PTT005;
    }


    public  int getId()
    {
        return id;
    }

    /**
     * Stores the given id as is; negative or 0 values are accepted.
     */
    public  void setId(int id) {   this.id= id;  }


    public String getPTT001() {
        return PTT001;
    }

    public void setPTT001(String PTT001) {
        this.PTT001 = PTT001;
    }


    public String getPTT002() {
        return PTT002;
    }

    public void setPTT002(String PTT002) {
        this.PTT002 = PTT002;
    }


    public String getPTT003() {
        return PTT003;
    }

    public void setPTT003(String PTT003) {
        this.PTT003 = PTT003;
    }


    public String getPTT004() {
        return PTT004;
    }

    public void setPTT004(String PTT004) {
        this.PTT004 = PTT004;
    }



}
