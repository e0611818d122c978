/*
 * Holds one record as a mutable bean: an int _id and six string fields, with getters that return
 * values unchanged and setters that store them without checks. This class does not override
 * toString, so Object's default of class name and hash code applies.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class GetSjSignBack {

    private int _id;
    private String Title;
    private String XycName;
    private String Yid;
    private String Is_edit;
    private String FID;
    private String ME028;

    public String getME028() {
        return ME028;
    }

    public void setME028(String ME028) {
        this.ME028 = ME028;
    }

    public String getFID() {
        return FID;
    }

    /**
     * The parameter is named _FID but is stored into FID; the underscore has no meaning beyond the
     * name.
     */
    public void setFID(String _FID) {
        this.FID = _FID;
    }

    public String getIs_edit() {
        return Is_edit;
    }

    public void setIs_edit(String is_edit) {
        Is_edit = is_edit;
    }

    public String getYid() {
        return Yid;
    }

    public void setYid(String yid) {
        Yid = yid;
    }

    public String getXycName() {
        return XycName;
    }

    public void setXycName(String xycName) {
        XycName = xycName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

}
