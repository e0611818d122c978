/*
 * Holder for one sales line, with every value but ID stored as text. Nothing multiplies Number by
 * TheUnitPrice here, so a line amount must be worked out by the caller after parsing both strings.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * One sales line of a promoter's sign-back report. ID is only the list item id and stays 0.
 */
public class Sales {

    private int ID;
    private String Name;
    /**
     * Product code, kept alongside the display name.
     */
    private String Code;
    private String Number;
    private String Norms;
    /**
     * Price as text; parsing and currency handling are up to callers.
     */
    private String TheUnitPrice;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String Norms) {
        this.Norms = Norms;
    }

    public String getTheUnitPrice() {
        return TheUnitPrice;
    }

    public void setTheUnitPrice(String TheUnitPrice) {
        this.TheUnitPrice = TheUnitPrice;
    }
}
