/*
 * Holds one record made of an int ID and five numbered string fields, MM002 to MM006, each with a
 * getter that returns the stored value and a setter that replaces it without checks. No
 * constructor exists, so ID starts at 0 and each string is null until set.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class MANUFACTURERSMANTENANCE {

    private int ID;
    private String MM002;
    private String MM003;
    private String MM004;
    private String MM005;
    private String MM006;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getMM002() {
        return MM002;
    }

    public void setMM002(String MM002) {
        this.MM002 = MM002;
    }

    public String getMM003() {
        return MM003;
    }

    public void setMM003(String MM003) {
        this.MM003 = MM003;
    }

    public String getMM004() {
        return MM004;
    }

    public void setMM004(String MM004) {
        this.MM004 = MM004;
    }

    public String getMM005() {
        return MM005;
    }

    public void setMM005(String MM005) {
        this.MM005 = MM005;
    }

    public String getMM006() {
        return MM006;
    }

    public void setMM006(String MM006) {
        this.MM006 = MM006;
    }
}
