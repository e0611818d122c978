/*
 * Holds one record as a mutable bean: an int _id and eleven numbered string fields, SM002 to
 * SM012, each with a getter that returns the stored value and a setter that overwrites it. No
 * setter validates input, so null and empty strings are stored as given. Before any setter runs,
 * _id is 0 and every string is null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class SERIESMAINTENANCE {

    private int _id;
    private String SM002;
    private String SM003;
    private String SM004;
    private String SM005;
    private String SM006;
    private String SM007;
    private String SM008;
    private String SM009;
    private String SM010;
    private String SM011;
    private String SM012;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    public String getSM002() {
        return SM002;
    }

    public void setSM002(String SM002) {
        this.SM002 = SM002;
    }

    /**
     * The SM012 accessors sit between those for SM002 and SM003; the order of methods has no
     * effect on behavior.
     */
    public String getSM012() {
        return SM012;
    }

    public void setSM012(String SM012) {
        this.SM012 = SM012;
    }

    public String getSM003() {
        return SM003;
    }

    public void setSM003(String SM003) {
        this.SM003 = SM003;
    }

    public String getSM004() {
        return SM004;
    }

    public void setSM004(String SM004) {
        this.SM004 = SM004;
    }

    public String getSM005() {
        return SM005;
    }

    public void setSM005(String SM005) {
        this.SM005 = SM005;
    }

    public String getSM006() {
        return SM006;
    }

    public void setSM006(String SM006) {
        this.SM006 = SM006;
    }

    public String getSM007() {
        return SM007;
    }

    public void setSM007(String SM007) {
        this.SM007 = SM007;
    }

    public String getSM008() {
        return SM008;
    }

    public void setSM008(String SM008) {
        this.SM008 = SM008;
    }

    /**
     * These one-line accessors behave exactly like the multi-line ones above.
     */
    public String getSM009() {  return SM009;  }

    public void setSM009(String SM009) {  this.SM009 = SM009;  }

    public String getSM010() {  return SM010;}

    public void setSM010(String SM010) {  this.SM010 = SM010;  }

    public String getSM011() {  return SM011;}

    public void setSM011(String SM011) {  this.SM011 = SM011;  }
}
