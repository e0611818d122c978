/*
 * Holds one row of numbered SP fields as a plain mutable bean: each private field is read and
 * written only through its own getter and setter, with no checks, conversions or links between
 * fields. SP001 is the only int and starts at 0; every other field is a String that stays null
 * until set.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class SPECIFICATIONS {
    private int SP001;//自增ID
    private String SP002;//到店签到
    private String SP003;//卖场名称
    private String SP004;//唯一码
    private String SP005;//品名
    /**
     * Margin, unit and stock are all Strings, so any arithmetic or range check needs parsing by
     * whoever reads them.
     */
    private String SP006;//毛利
    private String SP007;//单位
    private String SP008;//库存
    private String SP009;//社保号

    public String getSP009() {
        return SP009;
    }

    public void setSP009(String SP009) {
        this.SP009 = SP009;
    }

    public int getSP001() {
        return SP001;
    }

    public void setSP001(int SP001) {
        this.SP001 = SP001;
    }

    public String getSP002() {
        return SP002;
    }

    public void setSP002(String SP002) {
        this.SP002 = SP002;
    }

    public String getSP003() {
        return SP003;
    }

    public void setSP003(String SP003) {
        this.SP003 = SP003;
    }

    public String getSP004() {
        return SP004;
    }

    public void setSP004(String SP004) {
        this.SP004 = SP004;
    }

    public String getSP005() {
        return SP005;
    }

    public void setSP005(String SP005) {
        this.SP005 = SP005;
    }

    public String getSP006() {
        return SP006;
    }

    public void setSP006(String SP006) {
        this.SP006 = SP006;
    }

    public String getSP007() {
        return SP007;
    }

    public void setSP007(String SP007) {
        this.SP007 = SP007;
    }

    public String getSP008() {
        return SP008;
    }

    public void setSP008(String SP008) {
        this.SP008 = SP008;
    }
}
