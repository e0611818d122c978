/*
 * Holds one record as a plain mutable bean: an int _id and string fields, including score-related
 * values stored as text. Every getter returns its field as stored, and every setter replaces it
 * without checks, so null and empty strings are kept as given. The int starts at 0 and the strings
 * start as null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ActiveData_Promoters {

    /**
     * The identifier is named _id here, so its accessors are get_id and set_id rather than getID;
     * code that handles several model classes must use each class's own name.
     */
    private int _id;
    private String OnlyValue;
    private String CruiseShop;
    private String StroId;
    private String UserName;
    /**
     * Four independent string slots with matching accessors; this class neither validates nor
     * relates their values.
     */
    private String AP002;
    private String AP003;
    private String AP004;
    private String AP005;
    private String ImgNew;
    private String RedLine;

    /**
     * PositiveRatingValues, RedLine and TheActualScore all hold text, so any numeric use needs
     * parsing by the caller, which must handle null before a value is set.
     */
    public String getPositiveRatingValues() {
        return PositiveRatingValues;
    }

    public void setPositiveRatingValues(String positiveRatingValues) {
        PositiveRatingValues = positiveRatingValues;
    }

    private String PositiveRatingValues;

    public String getRedLine() {
        return RedLine;
    }

    public void setRedLine(String redLine) {
        RedLine = redLine;
    }

    public String getTheActualScore() {
        return TheActualScore;
    }

    public void setTheActualScore(String theActualScore) {
        TheActualScore = theActualScore;
    }

    private String TheActualScore;

    public String getImgNew() {
        return ImgNew;
    }

    public void setImgNew(String imgNew) {
        ImgNew = imgNew;
    }

    public String getAP002() {
        return AP002;
    }

    public void setAP002(String AP002) {
        this.AP002 = AP002;
    }

    public String getAP003() {
        return AP003;
    }

    public void setAP003(String AP003) {
        this.AP003 = AP003;
    }

    public String getAP004() {  return AP004; }

    public void setAP004(String AP004) {  this.AP004 = AP004;  }


    public String getAP005() {  return AP005;  }

    public void setAP005(String AP005) {  this.AP005 = AP005;  }


    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getStroId() {
        return StroId;
    }

    public void setStroId(String stroId) {
        StroId = stroId;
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

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Returns fixed text for every instance, regardless of the field values.
     */
    @Override
    public String toString(){

        return "product:";
    }
}
