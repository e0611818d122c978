/*
 * Holds its fields through plain getters and setters only; nothing here checks or parses them, so
 * callers split the ;-separated lists themselves.
 */
package com.example.administrator.zdxksf;

/**
 * One promoter sign-back item from the server. ME005 and ME035 are ;-separated lists. ID is only
 * the list item id and stays 0.
 */
public class SignBack {

    private int ID;
    /**
     * Record key kept as a string, separate from the int ID.
     */
    private String _id;
    /**
     * StoreID and StoreName have setters but no getters here, so they can be written but cannot be
     * read back through this class.
     */
    private String StoreID;
    private String StoreName;
    private String ME004;
    private String ME005;
    private String ME007;
    private String ME035;
    private String ME028;
    private String ADID;
    /**
     * Is_sign and StateId are kept as the strings they are set with, not as booleans or numbers.
     */
    private String Is_sign;
    private String StateId;

    public int getID() {
        return ID;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setStoreID(String StoreID) {
        this.StoreID = StoreID;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getME004() {
        return ME004;
    }

    public void setME004(String ME004) {
        this.ME004 = ME004;
    }

    public String getME005() {
        return ME005;
    }

    public void setME005(String ME005) {
        this.ME005 = ME005;
    }

    public String getME007() {
        return ME007;
    }

    public void setME007(String ME007) {
        this.ME007 = ME007;
    }

    public String getME035() {
        return ME035;
    }

    public void setME035(String ME035) {
        this.ME035 = ME035;
    }

    public String getME028() {
        return ME028;
    }

    public void setME028(String ME028) {
        this.ME028 = ME028;
    }

    public String getADID() {
        return ADID;
    }

    public void setADID(String ADID) {
        this.ADID = ADID;
    }

    public String getIs_sign() {
        return Is_sign;
    }

    public void setIs_sign(String Is_sign) {
        this.Is_sign = Is_sign;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }
}
