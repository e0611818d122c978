/*
 * Records one shop visit as a mutable bean keyed by an int _id, with the shop, method, login name,
 * upload state and store number held as Strings. Every accessor copies the value straight in or
 * out, so nothing here limits Is_upload to particular values or ties StroId to CruiseShop.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ShopVisit {

    private int _id;
    private String CruiseShop;/*卖场*/
    private String Methods;/*随机*/
    private String UserName;/*登录名*/
    private String Is_upload;/*变更状态，是否上传*/
    private String StroId;/*门店编号*/


    /**
     * Returns null until setIs_upload is called.
     */
    public String getIs_upload() {
        return Is_upload;
    }

    public void setIs_upload(String is_upload) {
        Is_upload = is_upload;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMethods() {
        return Methods;
    }

    public void setMethods(String methods) {
        Methods = methods;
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

    public String getStroId() {
        return StroId;
    }

    public void setStroId(String stroId) {
        StroId = stroId;
    }
}
