/*
 * Carries two identifiers: the int _id, which has only a setter, and the text code ID that callers
 * read. Describe and Model can also only be set, so callers read just ID and Classification.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

/**
 * A score category; ID is its text code, Classification the score heading.
 */
public class ScoreType {

    private int _id;
    private String ID;
    private String Classification;
    private String Describe;
    private String Model;

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getClassification() {
        return Classification;
    }

    public void setClassification(String Classification) {
        this.Classification = Classification;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }
}
