/*
 * Holds one record as a plain mutable bean: an int ID and string fields, including money and image
 * values, all kept as text. Getters return fields unchanged, and setters overwrite them without
 * validation. Without a constructor, ID starts at 0 and each string is null until set.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ActiveDataSide {

    private int ID;
    private String CruiseShop;
    private String OnlyValue;
    private String ActingMatFeeName;
    /**
     * The money amount is kept as a String, so a caller that needs a number must parse it and
     * handle null or non-numeric text itself.
     */
    private String ActingMatMoney;
    private String Img;
    private String Promoters_Img;

    public String getPromoters_Img() {
        return Promoters_Img;
    }

    public void setPromoters_Img(String promoters_Img) {
        Promoters_Img = promoters_Img;
    }

    public String getEspeciallyWithChen() {
        return EspeciallyWithChen;
    }

    public void setEspeciallyWithChen(String especiallyWithChen) {
        EspeciallyWithChen = especiallyWithChen;
    }

    /**
     * EspeciallyWithChen and Specifications are declared after their accessors; field placement
     * does not change behavior.
     */
    private String EspeciallyWithChen;

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    private String Specifications;
    public String getCruiseShop() {
        return CruiseShop;
    }

    public void setCruiseShop(String cruiseShop) {
        CruiseShop = cruiseShop;
    }

    public String getActingMatFeeName() {
        return ActingMatFeeName;
    }

    public void setActingMatFeeName(String actingMatFeeName) {
        ActingMatFeeName = actingMatFeeName;
    }

    public String getActingMatMoney() {
        return ActingMatMoney;
    }

    public void setActingMatMoney(String actingMatMoney) {
        ActingMatMoney = actingMatMoney;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    /**
     * Always returns the same constant text, with no field values in it.
     */
    @Override
    public String toString(){

        return "product:";
    }
}
