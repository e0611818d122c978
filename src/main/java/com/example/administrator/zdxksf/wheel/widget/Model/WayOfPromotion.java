/*
 * Holds one promotion entry as a mutable bean: an int id plus thirteen String fields WOP001 to
 * WOP013, each read and written through its own getter and setter. No accessor validates, trims or
 * converts, so a String stays null until set and id stays 0.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class WayOfPromotion {
    private int id;//自增ID
    private String WOP001;//到店签到
    private String WOP002;//卖场名称
    private String WOP003;//唯一码
    private String WOP004;//状态
    private String WOP005;//社保号
    private String WOP006;//品名
    private String WOP007;//活动名称
    /**
     * The start time is kept as plain text, so its format and any comparison with other times is
     * left to the callers that fill and read it.
     */
    private String WOP008;//促销起始时间
    private String WOP009;//促销方式
    private String WOP010;//描述
    private String WOP011;//抽取
    /**
     * The amount is text too; summing amounts needs parsing, and a null or empty value would throw
     * if parsed as a number.
     */
    private String WOP012;//金额
    private String WOP013;//名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWOP001() {
        return WOP001;
    }

    public void setWOP001(String WOP001) {
        this.WOP001 = WOP001;
    }

    public String getWOP002() {
        return WOP002;
    }

    public void setWOP002(String WOP002) {
        this.WOP002 = WOP002;
    }

    public String getWOP003() {
        return WOP003;
    }

    public void setWOP003(String WOP003) {
        this.WOP003 = WOP003;
    }

    /**
     * Status is an unrestricted String; nothing here limits it to a fixed set of values.
     */
    public String getWOP004() {
        return WOP004;
    }

    public void setWOP004(String WOP004) {
        this.WOP004 = WOP004;
    }

    public String getWOP005() {
        return WOP005;
    }

    public void setWOP005(String WOP005) {
        this.WOP005 = WOP005;
    }

    public String getWOP006() {
        return WOP006;
    }

    public void setWOP006(String WOP006) {
        this.WOP006 = WOP006;
    }

    public String getWOP007() {
        return WOP007;
    }

    public void setWOP007(String WOP007) {
        this.WOP007 = WOP007;
    }

    public String getWOP008() {
        return WOP008;
    }

    public void setWOP008(String WOP008) {
        this.WOP008 = WOP008;
    }

    public String getWOP009() {
        return WOP009;
    }

    public void setWOP009(String WOP009) {
        this.WOP009 = WOP009;
    }

    public String getWOP010() {
        return WOP010;
    }

    public void setWOP010(String WOP010) {
        this.WOP010 = WOP010;
    }

    public String getWOP011() {
        return WOP011;
    }

    public void setWOP011(String WOP011) {
        this.WOP011 = WOP011;
    }

    public String getWOP012() {
        return WOP012;
    }

    public void setWOP012(String WOP012) {
        this.WOP012 = WOP012;
    }

    public String getWOP013() {
        return WOP013;
    }

    public void setWOP013(String WOP013) {
        this.WOP013 = WOP013;
    }
}
