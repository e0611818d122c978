/*
 * Plain mutable bean of two Strings and an int ID, each read and written directly through its
 * accessor with no checks.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class SampleSurfaceName {
    private String SSN001;
    private int ID;
    private String SSN002;


    public String getSSN002() {
        return SSN002;
    }

    public void setSSN002(String SSN002) {
        this.SSN002 = SSN002;
    }

    public String getSSN001() {
        return SSN001;
    }

    public void setSSN001(String SSN001) {
        this.SSN001 = SSN001;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    /**
     * Returns the same fixed text for every instance, whatever the fields hold.
     */
    @Override
    public String toString() {
        return "product:";
    }
}
