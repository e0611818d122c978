/*
 * Holds one record as a plain mutable bean, made of an int ID and string fields. Each getter
 * returns its field unchanged, and each setter overwrites it without checks, so null, empty or
 * repeated values pass straight through. There is no constructor, so ID starts at 0 and every
 * string field is null until its setter runs. No field depends on another, so callers may fill
 * them in any order, and any setters left uncalled leave those fields null.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ActiveData {

    /**
     * The only numeric field; it stays 0 until setID is called, so a stored 0 cannot be told apart
     * from an ID that was never set.
     */
    private int ID;
    private String OnlyValue;
    private String PersonID;
    private String HDID;
    private String QrCode;
    private String INCP;
    private String ISzx;
    private String CruiseShop;
    private String Brand;
    private String PromotionWay;
    private String PromotionPlatformType;
    private String EatNoolesName;
    private String EatNoolesspecifications;
    private String GiftsName;
    private String UserName;
    private String StroId;
    private String Time;

    /**
     * Is_Human is declared just below these accessors; in Java a field's position in the class
     * does not affect methods that use it.
     */
    public String getIs_Human() {
        return Is_Human;
    }

    public void setIs_Human(String is_Human) {
        Is_Human = is_Human;
    }

    private String Is_Human;

    public String getHDID() {
        return HDID;
    }

    public void setHDID(String HDID) {
        this.HDID = HDID;
    }

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }

    public String getINCP() {  return INCP;  }

    public void setINCP(String INCP) {  this.INCP = INCP;  }


    /**
     * Declared among the methods like Is_Human and Taste; it is null until setIs_upload stores a
     * value, and the setter accepts any string, including null or empty.
     */
    private String Is_upload;
    public int getID() { return ID;}

    public void setID(int ID) {  this.ID = ID; }

    public String getIs_upload() {   return Is_upload;  }

    public void setIs_upload(String is_upload) {   Is_upload = is_upload;   }

    public String getISzx() { return ISzx;  }

    public void setISzx(String ISzx) {  this.ISzx = ISzx; }

    public String getPersonID() {    return PersonID;  }

    public void setPersonID(String personID) {   PersonID = personID; }

    public String getBrand() {      return Brand;   }

    public void setBrand(String brand) {     Brand = brand;  }

    /**
     * Backed by the Taste field declared after this pair, which is null until setTaste is called.
     */
    public String getTaste() {    return Taste;   }

    public void setTaste(String taste) {     Taste = taste;  }

    private String Taste;

    public String getEatNoolesspecifications() {
        return EatNoolesspecifications;
    }

    public void setEatNoolesspecifications(String eatNoolesspecifications) {
        EatNoolesspecifications = eatNoolesspecifications;
    }

    public String getPromotionWay() {
        return PromotionWay;
    }

    public void setPromotionWay(String promotionWay) {
        PromotionWay = promotionWay;
    }

    public String getPromotionPlatformType() {
        return PromotionPlatformType;
    }

    public void setPromotionPlatformType(String promotionPlatformType) {
        PromotionPlatformType = promotionPlatformType;
    }

    public String getEatNoolesName() {
        return EatNoolesName;
    }

    public void setEatNoolesName(String eatNoolesName) {
        EatNoolesName = eatNoolesName;
    }

    public String getGiftsName() {
        return GiftsName;
    }

    public void setGiftsName(String giftsName) {
        GiftsName = giftsName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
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

    /**
     * Returns the same fixed text for every instance and reads no field, so two records holding
     * different data print identically.
     */
    @Override
    public String toString(){

        return "product:";
    }
}
