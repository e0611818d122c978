/*
 * Mutable bean holding Promoters, CruiseShop, MarkRecord and OnlyValue as Strings plus an int id
 * that starts at 0; each accessor stores or returns its value unchanged, with no checks.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class TheWrongTalbe {
    private int id;//自增ID
    private String Promoters;
    private String CruiseShop;
    private String MarkRecord;
    private String OnlyValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * MarkRecord is free text here; no format is enforced.
     */
    public String getMarkRecord() {
        return MarkRecord;
    }

    public void setMarkRecord(String markRecord) {
        MarkRecord = markRecord;
    }

    public String getPromoters() {
        return Promoters;
    }

    public void setPromoters(String promoters) {
        Promoters = promoters;
    }

    public String getCruiseShop() {
        return CruiseShop;
    }

    public void setCruiseShop(String cruiseShop) {
        CruiseShop = cruiseShop;
    }

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }

    /**
     * Always returns "product:", so printing or logging an instance reveals none of its fields.
     */
    @Override
    public String toString() {
        return  "product:";
    }
}
