/*
 * Holds one record as a plain mutable bean: an int ID plus string fields, each with a getter that
 * returns it unchanged and a setter that overwrites it without checks. With no constructor, ID
 * starts at 0 and every string starts as null; null and empty strings are accepted as stored
 * values.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ActiveDataList {

    private int ID;
    private String OnlyValue;
    private String StroId;
    private String TrueName;
    private String Types;
    private String Time;
    private String UserName;
    private String TWT_ID;
    private String StoreName;

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    /**
     * Brand is declared after its accessors; its position has no effect on how they behave.
     */
    private String Brand;

    public String getTWT_ID() {
        return TWT_ID;
    }

    public void setTWT_ID(String TWT_ID) {
        this.TWT_ID = TWT_ID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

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

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    /**
     * Returns constant text that ignores all fields, so instances cannot be told apart by their
     * string form.
     */
    @Override
    public String toString(){

        return "product:";
    }
}
