/*
 * Holds one record that pairs store text fields with product fields named KSF001 to KSF030, and
 * has no logic beyond assignment and a short string form. The store fields are public and also
 * have getter/setter pairs, so direct access and accessor calls read and write the same value. The
 * product fields are private and reached only through their accessors or the seventeen-argument
 * constructor, which fills KSF002 to KSF016 plus KSF030 and KSF018. KSF001, KSF017 and KSF022 must
 * be set through setters afterwards.
 */
package com.example.administrator.zdxksf;

public class KSFStoreMaintenance {
    /**
     * Every store field, coordinates and flags included, is a String, so nothing here parses or
     * checks values; each stays null until assigned.
     */
    public  String  StoreImage;
    public  String StoreID;
    public String StoreName;
    public String StoreAdd;
    public String That;
    public String PositionName;
    public String State;
    public String Msg;
    /**
     * Longitude and Latitude are kept as text, so any conversion to numbers happens in whoever
     * reads them.
     */
    public String Longitude;
    public String Latitude;
    public String IsActivity;
    public String StateOne;

    /**
     * IsActivity is public, so this getter returns exactly what any direct write to the field left
     * there.
     */
    public String getIsActivity() {
        return IsActivity;
    }

    public void setIsActivity(String isActivity) {
        IsActivity = isActivity;
    }

    public String getStateOne() {
        return StateOne;
    }

    public void setStateOne(String stateOne) {
        StateOne = stateOne;
    }

    public String getStoreImage() {
        return StoreImage;
    }

    public void setStoreImage(String storeImage) {
        StoreImage = storeImage;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreAdd() {
        return StoreAdd;
    }

    public void setStoreAdd(String storeAdd) {
        StoreAdd = storeAdd;
    }

    public String getThat() {
        return That;
    }

    public void setThat(String that) {
        That = that;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    /**
     *商品编号
     */
    private int KSF001;
    /**
     * KSF001 is the only int field, so it reads 0 rather than null when never set, and neither
     * constructor assigns it.
     */
    public int getKSF001() {
        return KSF001;
    }
    public void setKSF001(int KSF001) {
        this.KSF001 = KSF001;
    }


    public String getKSF002() {
        return KSF002;
    }

    public void setKSF002(String KSF002) {
        this.KSF002 = KSF002;
    }

    /**
     * The field is declared after its accessors, which Java allows; KSF002 is also the first value
     * printed by toString.
     */
    private String KSF002;

    /**
     * 商品名称
     */
    public String getKSF003() {
        return KSF003;
    }
    public void setKSF003(String KSF003) {
        this.KSF003 = KSF003;
    }
    private String KSF003;

    /**
     * 型号
     */
    public String getKSF004() {
        return KSF004;
    }
    public void setKSF004(String KSF004) {
        this.KSF004 = KSF004;
    }

    private String KSF004;

    /**
     * 货源
     */
    public String getKSF005() {
        return KSF005;
    }
    public void setKSF005(String KSF005) {
        this.KSF005 = KSF005;
    }
    private String KSF005;

    /**
     * 批准文号
     */
    public String getKSF006() {
        return KSF006;
    }
    public void setKSF006(String KSF006) {
        this.KSF006 = KSF006;
    }
    private String KSF006;

    /**
     * 品牌
     */
    public String getKSF007() {
        return KSF007;
    }
    public void setKSF007(String KSF007) {
        this.KSF007 = KSF007;
    }
    private String KSF007;

    /**
     * 封面照片路径(从生产方抓取)
     */
    public String getKSF008() {
        return KSF008;
    }
    public void setKSF008(String KSF008) {
        this.KSF008 = KSF008;
    }
    private String KSF008;

    /**
     * 产品描述(从生产方抓取)
     */
    public String getKSF009() {
        return KSF009;
    }
    public void setKSF009(String KSF009) {
        this.KSF009 = KSF009;
    }
    private String KSF009;

    /**
     * 计量单位(从生产方抓取)
     */
    public String getKSF010() {
        return KSF010;
    }
    public void setKSF010(String KSF010) {
        this.KSF010 = KSF010;
    }
    private String KSF010;

    public String getKSF011() {
        return KSF011;
    }

    public void setKSF011(String KSF011) {
        this.KSF011 = KSF011;
    }



    private  String KSF011;

    public String getKSF012() {
        return KSF012;
    }

    public void setKSF012(String KSF012) {
        this.KSF012 = KSF012;
    }

    private String KSF012;

    public String getKSF013() {
        return KSF013;
    }

    public void setKSF013(String KSF013) {
        this.KSF013 = KSF013;
    }

    private String KSF013;

    public String getKSF014() {
        return KSF014;
    }

    public void setKSF014(String KSF014) {
        this.KSF014 = KSF014;
    }

    private String KSF014;

    public String getKSF015() {
        return KSF015;
    }

    public void setKSF015(String KSF015) {
        this.KSF015 = KSF015;
    }

    private String KSF015;


    public String getKSF016() {
        return KSF016;
    }

    public void setKSF016(String KSF016) {
        this.KSF016 = KSF016;
    }

    private String KSF016;

    /**
     * KSF030 comes between KSF016 and KSF018 in the constructor's parameter list, so positional
     * callers must pass it before KSF018.
     */
    public String getKSF030() {
        return KSF030;
    }

    public void setKSF030(String KSF030) {
        this.KSF030 = KSF030;
    }

    private String KSF030;

    public String getKSF018() {
        return KSF018;
    }

    public void setKSF018(String KSF018) {
        this.KSF018 = KSF018;
    }

    private String KSF018;


    /**
     * KSF022 is not a constructor parameter, so it stays null unless this setter is called.
     */
    public String getKSF022() {
        return KSF022;
    }

    public void setKSF022(String KSF022) {
        this.KSF022 = KSF022;
    }

    private String KSF022;

    /**
     * Like KSF022, KSF017 is left null by both constructors and is only filled through this
     * setter.
     */
    public String getKSF017() {
        return KSF017;
    }

    public void setKSF017(String KSF017) {
        this.KSF017 = KSF017;
    }

    private String KSF017;

    /**
     * Leaves every String field null and KSF001 at 0; the record is then filled field by field
     * through the setters.
     */
    public KSFStoreMaintenance() {

    }

    /**
     * All seventeen parameters are Strings, so swapping two arguments still compiles and silently
     * puts values in the wrong fields. The order must be KSF002 through KSF016, then KSF030, then
     * KSF018.
     */
    public KSFStoreMaintenance(String KSF002, String KSF003, String KSF004, String KSF005, String KSF006,
                        String KSF007, String KSF008, String KSF009, String KSF010, String KSF011,
                        String KSF012, String KSF013, String KSF014, String KSF015,  String KSF016, String KSF030, String KSF018) {

        this.KSF002 = KSF002;
        this.KSF003 = KSF003;
        this.KSF004 = KSF004;
        this.KSF005 = KSF005;
        this.KSF006 = KSF006;
        this.KSF007 = KSF007;
        this.KSF008 = KSF008;
        this.KSF009 = KSF009;
        this.KSF010 = KSF010;
        this.KSF011 = KSF011;
        this.KSF012 = KSF012;
        this.KSF013 = KSF013;
        this.KSF014 = KSF014;
        this.KSF015 = KSF015;
        this.KSF016 = KSF016;
        this.KSF030 = KSF030;
        this.KSF018 = KSF018;

    }
    @Override
    public String toString() {
        // Joins KSF002 through KSF006 with commas after a fixed prefix, and a null field prints as
        // the text null. For example, KSF002 set to "A" with the rest unset gives
        // product:A,null,null,null,null.
        return "product:"+KSF002+","+KSF003+","+KSF004+","+KSF005+","+KSF006;
    }
}
