/*
 * Flat response object that declares its own status and msg because it does not extend BaseInfo.
 * It adds ten text fields for policy counts, fee and cover totals, a link, a message mark, a bank
 * flag and a message count. Every value is a String with a plain getter and setter, so nothing
 * here parses amounts, checks the flag or validates the link, and unset fields read as null.
 */
package com.pritaren.qibaidu.entity;

/**
 * 车险 创新险种
 */
public class MyPublicInfo {
    /**
     * These fields are declared here rather than inherited, so code that accepts a BaseInfo cannot
     * take this type.
     */
    private String status;
    private String msg;
    private String psnpolicynum;//在保个人保单数  	String
    private String carpolicynum;//在保车险件数  	String
    private String grouppolicynum;//在保团单件数  	String
    /**
     * Money totals are text, so summing them needs a numeric parse; for example, "100.5" plus "20"
     * gives 120.5 only after parsing.
     */
    private String monthfee;//本月保费收入  	String
    private String sumfee;//本年度月度收入  	String
    private String sumcover;//本年度保额收入  	String
    private String mylink;//我的保单链接  	String
    private String msgmark;//消息提示  	String
    /**
     * Compared as the text "1" or "0", and "1".equals(isbindbank) also returns false when the
     * field is null.
     */
    private String isbindbank;//是否绑定银行卡：1是0否
    private String carinnum;//车管易消息数量 	String

    public String getCarinnum() {
        return carinnum;
    }

    public void setCarinnum(String carinnum) {
        this.carinnum = carinnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMonthfee() {
        return monthfee;
    }

    public void setMonthfee(String monthfee) {
        this.monthfee = monthfee;
    }

    public String getSumfee() {
        return sumfee;
    }

    public void setSumfee(String sumfee) {
        this.sumfee = sumfee;
    }

    public String getSumcover() {
        return sumcover;
    }

    public void setSumcover(String sumcover) {
        this.sumcover = sumcover;
    }

    public String getPsnpolicynum() {
        return psnpolicynum;
    }

    public void setPsnpolicynum(String psnpolicynum) {
        this.psnpolicynum = psnpolicynum;
    }

    public String getCarpolicynum() {
        return carpolicynum;
    }

    public void setCarpolicynum(String carpolicynum) {
        this.carpolicynum = carpolicynum;
    }

    public String getGrouppolicynum() {
        return grouppolicynum;
    }

    public void setGrouppolicynum(String grouppolicynum) {
        this.grouppolicynum = grouppolicynum;
    }

    public String getIsbindbank() {
        return isbindbank;
    }

    public void setIsbindbank(String isbindbank) {
        this.isbindbank = isbindbank;
    }

    public String getMsgmark() {
        return msgmark;
    }

    public void setMsgmark(String msgmark) {
        this.msgmark = msgmark;
    }

    public String getMylink() {
        return mylink;
    }

    public void setMylink(String mylink) {
        this.mylink = mylink;
    }
}
