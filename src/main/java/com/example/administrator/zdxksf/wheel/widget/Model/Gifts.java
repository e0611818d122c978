/*
 * Holder for one gift line whose counts are all strings. No arithmetic happens here, so
 * Total_number is whatever the caller stores rather than a sum of the other counts.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * One gift line of a promoter's sign-back report. ID is only the list item id and stays 0.
 */
public class Gifts {

    private int ID;
    /**
     * Gift name as shown in the report.
     */
    private String Name;
    private String Norms;
    private String Number;
    /**
     * Full_Number, Bundle_nulber and Total_number are kept as text, so callers parse them before
     * any calculation.
     */
    private String Full_Number;
    private String Bundle_nulber;
    private String Total_number;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNorms() {
        return Norms;
    }

    public void setNorms(String Norms) {
        this.Norms = Norms;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public String getFull_Number() {
        return Full_Number;
    }

    public void setFull_Number(String Full_Number) {
        this.Full_Number = Full_Number;
    }

    public String getBundle_nulber() {
        return Bundle_nulber;
    }

    public void setBundle_nulber(String Bundle_nulber) {
        this.Bundle_nulber = Bundle_nulber;
    }

    public String getTotal_number() {
        return Total_number;
    }

    public void setTotal_number(String Total_number) {
        this.Total_number = Total_number;
    }
}
