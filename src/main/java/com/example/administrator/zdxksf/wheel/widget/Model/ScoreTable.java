/*
 * Carries one scoring item as a mutable bean: a name, code, score value, standard and sort key,
 * plus the SValues and FLid strings, each stored and returned unchanged by its own accessor. The
 * only int, _id, starts at 0; all other fields are Strings that stay null until set and are never
 * checked or converted here.
 */
package com.example.administrator.zdxksf.wheel.widget.Model;

public class ScoreTable {

    /**
     * 自增
     * */
    private int _id;
    /**
     * 得分项目名称
     * */
    private String ScoreName;
    /**
     * 得分编码
     * */
    private String ScoreCode;
    /**
     * 分值
     * */
    private String Scorevalue;
    /**
     * 标准
     * */
    private String Standard;
    /**
     * 排序
     * */
    private String Sort;

    /**
     * 影像文件绝对路径，影像文件名称
     */
    private String SValues;

    /**
     * 商圈系统编号
     */
    private String FLid;


    public String getSValues() {
        return SValues;
    }

    public void setSValues(String SValues) {
        this.SValues = SValues;
    }

    public String getFLid() {
        return FLid;
    }

    public void setFLid(String FLid) {
        this.FLid = FLid;
    }

    public String getScoreName() {
        return ScoreName;
    }

    public void setScoreName(String scoreName) {
        ScoreName = scoreName;
    }

    public String getScoreCode() {
        return ScoreCode;
    }

    public void setScoreCode(String scoreCode) {
        ScoreCode = scoreCode;
    }

    public String getScorevalue() {
        return Scorevalue;
    }

    public void setScorevalue(String scorevalue) {
        Scorevalue = scorevalue;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    /**
     * Sort and Scorevalue are Strings, so a text comparison puts "10" before "9"; parse them
     * before ordering or summing.
     */
    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
