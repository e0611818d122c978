/*
 * Holds a promoter's numeric ID and name for reading; Sex and Time can be set but have no getters
 * here.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * A promoter from the server.
 */
public class Promoters {

    private int ID;
    private String Name;
    private String Sex;
    private String Time;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
