/*
 * Serializable record of one policy, made of flat text fields plus a list of InsuredInfo entries.
 * Every field, including amounts, dates, flags and codes, is a String, so any parsing, comparison
 * or formatting is left to the code that reads it. Getters and setters only store and return
 * references, and nothing here validates or derives a value.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;
import java.util.List;

public class Bill implements Serializable{
    /**
     * Kept as text, so telling issued from unissued means comparing with the string "0" rather
     * than with a number.
     */
    private String billid;//保单id，为0代表未出单，其他代表已出单
    private String policyid;//保单号
    private String billtype;//保单状态
    private String takeurl;//续保链接
    private String prodname;//产品名称
    private String compkey;//公司key
    private String compic;//公司图标
    private String holder;//投保人
    private String insurant;//被保人
    /**
     * Amounts stay text, so a caller must parse them before doing arithmetic, and a non-numeric
     * value would fail at that point rather than here.
     */
    private String fee;//保费yuan
    private String num;//保额yuan
    /**
     * Dates are stored as yyyy-mm-dd text and never parsed here, so a value in another format is
     * kept without error.
     */
    private String billdate;//保单状态对应变更时间yyyy-mm-dd
    private String startdate;//生效日期yyyy-mm-dd
    private String enddate;//终保日期yyyy-mm-dd
    private String billstatus;//保单状态
    private String isshowpay;//是否有支付信息，1显示，0不显示
    /**
     * The color code arrives as text, so the 1, 2 and 3 cases are matched as the strings "1", "2"
     * and "3".
     */
    private String color;//保单状态颜色编码类型，1黑色，2橙色，3绿色
    private String salechannel;//销售渠道 	String 	4：中介代理 ，不为4：H5人群意健险设置为“已生效”
    /**
     * Although it carries a true/false meaning, this is a String, so a check must compare with the
     * text "true" because no boolean conversion happens here.
     */
    private String isouttime;//昔加产品是否将要下架（是:true否否false）
    private String compname;//公司名称
    /**
     * Null until setInsuredlist runs, so a reader must handle that case separately from an empty
     * list.
     */
    private List<InsuredInfo> insuredlist;//被保人信息集合

    public List<InsuredInfo> getInsuredlist() {
        return insuredlist;
    }

    /**
     * Stores the caller's list itself, so later edits through either reference show up in both
     * places.
     */
    public void setInsuredlist(List<InsuredInfo> insuredlist) {
        this.insuredlist = insuredlist;
    }

    public String getSalechannel() {
        return salechannel;
    }

    public void setSalechannel(String salechannel) {
        this.salechannel = salechannel;
    }

    public String getIsouttime() {
        return isouttime;
    }

    public void setIsouttime(String isouttime) {
        this.isouttime = isouttime;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIsshowpay() {
        return isshowpay;
    }

    public void setIsshowpay(String isshowpay) {
        this.isshowpay = isshowpay;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getPolicyid() {
        return policyid;
    }

    public void setPolicyid(String policyid) {
        this.policyid = policyid;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getTakeurl() {
        return takeurl;
    }

    public void setTakeurl(String takeurl) {
        this.takeurl = takeurl;
    }

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public String getCompkey() {
        return compkey;
    }

    public void setCompkey(String compkey) {
        this.compkey = compkey;
    }

    public String getCompic() {
        return compic;
    }

    public void setCompic(String compic) {
        this.compic = compic;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getInsurant() {
        return insurant;
    }

    public void setInsurant(String insurant) {
        this.insurant = insurant;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }
}
