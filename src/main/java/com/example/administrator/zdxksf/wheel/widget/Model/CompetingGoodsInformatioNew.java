/*
 * Mutable holder for the detail fields of one competitor-goods record, with no validation or
 * parsing. Every field except _id is text, so the ,-separated Brand and Taste lists and the
 * IsToPromote flag arrive and leave as raw strings that callers must split or compare.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * Detail of a competitor-goods record (table CompetingGoodsInformatioNew). Brand and Taste hold
 * ,-separated codes; IsToPromote is "1" or "0".
 */
public class CompetingGoodsInformatioNew {

    /**
     * Keeps the int default of 0 until set_id is called.
     */
    private int _id;
    private String Vendor;
    /**
     * Kept as one string, so adding or removing a code means rewriting the whole list.
     */
    private String Brand;
    private String Taste;
    /**
     * Being a String, the flag must be compared with equals on "1" or "0"; a null value is
     * possible when the setter was never called.
     */
    private String IsToPromote;
    private String StroId;
    private String CruiseShop;
    private String UserName;
    /**
     * Stored as given; no date format is applied here.
     */
    private String Time;
    /**
     * Has the same name as the OnlyValue field of CompetingGoods.
     */
    private String OnlyValue;
    /**
     * Free text kept as given.
     */
    private String Evaluation;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String Vendor) {
        this.Vendor = Vendor;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getTaste() {
        return Taste;
    }

    public void setTaste(String Taste) {
        this.Taste = Taste;
    }

    public String getIsToPromote() {
        return IsToPromote;
    }

    public void setIsToPromote(String IsToPromote) {
        this.IsToPromote = IsToPromote;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String OnlyValue) {
        this.OnlyValue = OnlyValue;
    }

    public String getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(String Evaluation) {
        this.Evaluation = Evaluation;
    }
}
