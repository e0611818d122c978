/*
 * Holds one record as a plain mutable bean: an int id and string fields covering payment, score
 * and category values, all stored as text with no validation in the setters. PositiveRatingValues,
 * RedLine and TheActualScore use the same names as fields in ActiveData_Promoters. Before any
 * setter runs, id is 0 and every string is null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class PositiveRatingActivities {

    private int id;
    private String OnlyValue;
    private String CruiseShop;
    private String Img;
    /**
     * ShouldPay is text rather than a number, so a caller needing an amount must parse it and
     * handle null or malformed text.
     */
    private String ShouldPay;
    private String TheActualScore;
    private String PositiveRatingValues;
    private String RedLine;
    /**
     * Cid and Cidstr are separate fields; setting one does not update the other, so callers must
     * keep them consistent themselves.
     */
    private String Cid;
    private String Cidstr;
    private String Types;

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public String getCidstr() {
        return Cidstr;
    }

    public void setCidstr(String cidstr) {
        Cidstr = cidstr;
    }

    public  int getId()
    {
        return id;
    }

    public  void setId(int id) {
        this.id= id;
    }

    public String getRedLine() {
        return RedLine;
    }

    public void setRedLine(String redLine) {
        RedLine = redLine;
    }

    public String getPositiveRatingValues() {
        return PositiveRatingValues;
    }

    public void setPositiveRatingValues(String positiveRatingValues) {
        PositiveRatingValues = positiveRatingValues;
    }

    public String getTheActualScore() {
        return TheActualScore;
    }

    public void setTheActualScore(String theActualScore) {
        TheActualScore = theActualScore;
    }

    public String getShouldPay() {
        return ShouldPay;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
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

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    /**
     * Returns the same constant text for every instance, with no field included.
     */
    @Override
    public String toString(){

        return "product:";
    }
}
