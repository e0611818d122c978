/*
 * Holds one record as a plain mutable bean: an int _id and seven string fields. Getters return the
 * stored values, and setters replace them without validation. Until set, _id is 0 and the strings
 * are null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class QualityInspection {

    private int _id;
    private String OnlyValue;
    private String CruiseShop;
    /**
     * HXYZ, DFX and ZHDF are independent strings; this class enforces no relation between them,
     * and any numeric use needs parsing by the caller.
     */
    private String HXYZ;
    private String DFX;
    private String ZHDF;
    private String StroId;
    private String UserName;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getHXYZ() {
        return HXYZ;
    }

    public void setHXYZ(String HXYZ) {
        this.HXYZ = HXYZ;
    }

    public String getDFX() {
        return DFX;
    }

    public void setDFX(String DFX) {
        this.DFX = DFX;
    }

    public String getZHDF() {
        return ZHDF;
    }

    public void setZHDF(String ZHDF) {
        this.ZHDF = ZHDF;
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


    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
