/*
 * Captures one promotion check at a shop as a mutable bean: whether a cruise happened, the shop, a
 * local image path, promotion presence and activity name, gift name, item count, an evaluation
 * flag, a photo flag, OnlyValue and competitor vendor and brand. Every field but the int _id is a
 * String, and each accessor stores or returns its value unchanged, so flags and counts hold
 * whatever text callers put in. Nothing links the photo-related fields to each other; callers keep
 * them consistent.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class WhetherToPromote {
    private int _id;
    /**
     * 是否有巡场
     * */
    private String IsChen;

    /**
     * 巡场
     * */
    private String CruiseShop;

    /**
     * 把图片路径记录到本机当中
     * */
    private String Img;
    /**
     * 有无促销
     * */
    private String PromotionWay;

    /**
     * 活动名称
     * */
    private String Promotionstagename;

    /**
     * 赠品/名称
     * */
    private String NameOfGift;
    /**
     * 品项数
     * */
    private String NumberPromoters;

    /**
     * 评核
     * */
    private String evaluation;//0没拍照上传   1 上传了图片

    /**
     * 是否有拍照
     * */
    private String  Pice;
    /**
     * 唯一码
     * */
    private String  OnlyValue;

    /**
     * 竞品厂商
     * */
    private String CompetingGoodsVendor;

    /**
     * 竞品品牌
     * */
    private String CompetingGoodsBrand;

    public String getImg() {
        return Img;
    }

    /**
     * Stores the path as given; it does not check that a file exists there.
     */
    public void setImg(String img) {
        Img = img;
    }

    public String getCompetingGoodsVendor() {
        return CompetingGoodsVendor;
    }

    public void setCompetingGoodsVendor(String competingGoodsVendor) {
        CompetingGoodsVendor = competingGoodsVendor;
    }

    public String getCompetingGoodsBrand() {
        return CompetingGoodsBrand;
    }

    public void setCompetingGoodsBrand(String competingGoodsBrand) {
        CompetingGoodsBrand = competingGoodsBrand;
    }

    public String getPromotionWay() {
        return PromotionWay;
    }

    public void setPromotionWay(String promotionWay) {
        PromotionWay = promotionWay;
    }

    public String getPromotionstagename() {
        return Promotionstagename;
    }

    public void setPromotionstagename(String promotionstagename) {
        Promotionstagename = promotionstagename;
    }

    public String getNameOfGift() {
        return NameOfGift;
    }

    public void setNameOfGift(String nameOfGift) {
        NameOfGift = nameOfGift;
    }

    /**
     * The item count is text, so a value like "3" must be parsed before use in arithmetic.
     */
    public String getNumberPromoters() {
        return NumberPromoters;
    }

    public void setNumberPromoters(String numberPromoters) {
        NumberPromoters = numberPromoters;
    }

    public String getIsChen() {
        return IsChen;
    }

    public void setIsChen(String isChen) {
        IsChen = isChen;
    }

    /**
     * Returns whatever text was last set, or null; being a String, it is not limited to the two
     * codes the field comment lists and should be compared with equals.
     */
    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getPice() {
        return Pice;
    }

    public void setPice(String pice) {
        Pice = pice;
    }

    public String getCruiseShop() {
        return CruiseShop;
    }

    public void setCruiseShop(String cruiseShop) {
        CruiseShop = cruiseShop;
    }

    public String getOnlyValue() {
        return OnlyValue;
    }

    public void setOnlyValue(String onlyValue) {
        OnlyValue = onlyValue;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
