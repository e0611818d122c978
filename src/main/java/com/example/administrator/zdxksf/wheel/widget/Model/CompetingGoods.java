/*
 * Plain holder for one saved competitor-goods row, with one getter and one setter per field and no
 * checks. CompetingGoodsAdapter reads ID for the list item id, and resolves ClassID and Vendor to
 * display names through DBHelper.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * One saved competitor-goods record of a store (table CompetingGoods); ID is the row _id.
 */
public class CompetingGoods {

    private int ID;
    /**
     * Stored as a code string; CompetingGoodsAdapter looks up the visible class name from it.
     */
    private String ClassID;
    private String Is_Related;
    /**
     * Store identifier, kept as text.
     */
    private String StroId;
    private String CruiseShop;
    private String OnlyValue;
    private String UserName;
    /**
     * Manufacturer code; the list shows the name that DBHelper finds for it, not this value.
     */
    private String Vendor;

    /**
     * Returned as the adapter's item id, so it should match the saved row.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String ClassID) {
        this.ClassID = ClassID;
    }

    public String getIs_Related() {
        return Is_Related;
    }

    public void setIs_Related(String Is_Related) {
        this.Is_Related = Is_Related;
    }

    public String getStroId() {
        return StroId;
    }

    public void setStroId(String StroId) {
        this.StroId = StroId;
    }

    public String getCruiseShop() {
        return CruiseShop;
    }

    public void setCruiseShop(String CruiseShop) {
        this.CruiseShop = CruiseShop;
    }

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String OnlyValue) {
        this.OnlyValue = OnlyValue;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String Vendor) {
        this.Vendor = Vendor;
    }
}
