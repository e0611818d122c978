/*
 * Holds a seven-field record: an int _id plus six strings, stored and returned through plain
 * accessors with no checks. Each of its fields appears with the same name and type in Innovation,
 * so this class can receive a subset of an Innovation record. _id starts at 0 and the strings
 * start as null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class InnovationTable {

    private int _id;
    private String OnlyValue;
    private String Vendor;
    private String PackingType;
    private String CruiseShop;
    private String Pic;
    private String evaluation;

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }


    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }


    public String getPackingType() {
        return PackingType;
    }

    public void setPackingType(String packingType) {
        PackingType = packingType;
    }


    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }


    public String getEvaluation() {
        return evaluation;
    }

    /**
     * Qualifying with this is needed because the parameter shares the field's name.
     */
    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }


    public String getCruiseShop() {
        return CruiseShop;
    }

    public void setCruiseShop(String cruiseShop) {
        CruiseShop = cruiseShop;
    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }



}
