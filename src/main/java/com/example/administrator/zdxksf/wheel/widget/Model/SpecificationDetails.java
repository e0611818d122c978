/*
 * Holds the details captured for one product specification as a mutable bean: price, production
 * date, faces, gram weight, amount, image, codes and product name, all as Strings, plus an int
 * _id. Each getter returns exactly what its setter last stored, null for Strings and 0 for _id
 * before any set; no field is validated, parsed or derived from another.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class SpecificationDetails {
    private int _id;//自增ID
    private String CruiseShop;//巡场
    private String Prices;//价格
    private String TheDateOfProduction;//生产日期
    private String Faces;//正反
    private String GramWeight;// 克重
    private String Money;//金额
    private String OnlyValue;//唯一码
    private String Img;//图片
    private String Code;//唯一码
    private String S_Name;//品名

    public String getS_Name() {
        return S_Name;
    }

    public void setS_Name(String s_Name) {
        S_Name = s_Name;
    }

    /**
     * Code and OnlyValue are separate fields; setting one never updates the other, so callers that
     * need both must set both.
     */
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }

    /**
     * Prices, GramWeight and Money are text; nothing here computes Money from the others.
     */
    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getGramWeight() {
        return GramWeight;
    }

    public void setGramWeight(String gramWeight) {
        GramWeight = gramWeight;
    }

    public String getFaces() {
        return Faces;
    }

    public void setFaces(String faces) {
        Faces = faces;
    }

    public String getTheDateOfProduction() {
        return TheDateOfProduction;
    }

    public void setTheDateOfProduction(String theDateOfProduction) {
        TheDateOfProduction = theDateOfProduction;
    }

    public String getPrices() {
        return Prices;
    }

    public void setPrices(String prices) {
        Prices = prices;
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
