/*
 * Holds one record made of an int ID and seven numbered string fields, SS002 to SS008, with plain
 * accessors that store and return values unchanged. ID starts at 0 and each string is null until
 * its setter runs.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class SERIES {

    /**
     * Unlike the strings, ID is public, so code can assign it directly or through setID; both
     * paths write the same field with no checks.
     */
    public int ID;
    private String SS002;
    private String SS003;
    private String SS004;
    private String SS005;
    private String SS006;
    private String SS007;
    private String SS008;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSS002() {
        return SS002;
    }

    public void setSS002(String SS002) {
        this.SS002 = SS002;
    }

    public String getSS003() {
        return SS003;
    }

    public void setSS003(String SS003) {
        this.SS003 = SS003;
    }

    public String getSS004() {
        return SS004;
    }

    public void setSS004(String SS004) {
        this.SS004 = SS004;
    }

    public String getSS005() {
        return SS005;
    }

    public void setSS005(String SS005) {
        this.SS005 = SS005;
    }

    public String getSS006() {
        return SS006;
    }

    public void setSS006(String SS006) {
        this.SS006 = SS006;
    }

    public String getSS007() {
        return SS007;
    }

    public void setSS007(String SS007) {
        this.SS007 = SS007;
    }

    public String getSS008() {
        return SS008;
    }

    public void setSS008(String SS008) {
        this.SS008 = SS008;
    }
}
