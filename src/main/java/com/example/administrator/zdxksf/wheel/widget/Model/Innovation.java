/*
 * Holds one record as a plain mutable bean: an int _id and eleven string fields, each read and
 * written through a matching getter and setter with no validation. Before any setter runs, _id is
 * 0 and every string is null. Its _id, OnlyValue, Vendor, PackingType, CruiseShop, Pic and
 * evaluation fields have the same names and types as those in InnovationTable, so values can be
 * copied field by field between the two.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class Innovation {

    private int _id;
    private String OnlyValue;
    private String Vendor;
    private String PackingType;
    /**
     * Spelled StorId here, so its accessors are getStorId and setStorId, while other model classes
     * use StroId; copying code must call each class's own spelling.
     */
    private String StorId;
    private String CruiseShop;
    private String UserName;
    private String Is_Master;
    private String ClassCode;
    private String Pic;
    /**
     * The only lowercase string field; the setter uses this.evaluation because the parameter has
     * the same name and would otherwise shadow the field.
     */
    private String evaluation;
    private String Isguiugang;

    public String getIs_Master() {
        return Is_Master;
    }

    public void setIs_Master(String is_Master) {
        Is_Master = is_Master;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getStorId() {
        return StorId;
    }

    public void setStorId(String storId) {
        StorId = storId;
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

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }


    public String getIsguiugang() {
        return Isguiugang;
    }

    public void setIsguiugang(String isguiugang) {
        Isguiugang = isguiugang;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
