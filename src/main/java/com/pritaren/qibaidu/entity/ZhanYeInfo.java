/*
 * Extends BaseInfo with a user's workplace summary of shop, counts, update flags and page links,
 * all as strings stored as given. Nothing here computes or checks values, so counts and the amount
 * need parsing by whoever displays or sums them.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

public class ZhanYeInfo extends BaseInfo {
    /**
     * Fields without a modifier are package-private, so classes in this package can read them
     * directly; helpurl and todaynum are private and reachable only through their accessors.
     */
    String compname;//公司名称
    String position;//我的职位
    String shopname;//门店名称
    String shopurl;//门店链接
    String visitnum;//门店访问人数
    /**
     * Amount is text, so formatting and decimal handling are up to the caller.
     */
    String amount;//网销提成金额
    String custnum;//我的客户数
    String picurl;//图片链接
    /**
     * Both flags are text: compare with "0" or "1" as strings; a flag that was never set stays
     * null.
     */
    String isinfonew;//模板是否有更新，0为无更新，1为有更新
    String isskillnew;//模板是否有更新，0为无更新，1为有更新
    /**
     * Links are plain strings with no URL validation.
     */
    String registerurl;//市场物料中招募专员
    private String helpurl;//帮助中心
    String shareurl;//投资公式、简历模板   分享链接
    String manageurl;//后台管理页面
    /**
     * A second count beside visitnum; the two are set independently and nothing keeps them
     * consistent.
     */
    private String todaynum;//今日访问量

    public String getHelpurl() {
        return helpurl;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public String getTodaynum() {
        return todaynum;
    }

    public void setTodaynum(String todaynum) {
        this.todaynum = todaynum;
    }

    public String getManageurl() {
        return manageurl;
    }

    public void setManageurl(String manageurl) {
        this.manageurl = manageurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getIsinfonew() {
        return isinfonew;
    }

    public void setIsinfonew(String isinfonew) {
        this.isinfonew = isinfonew;
    }

    public String getIsskillnew() {
        return isskillnew;
    }

    public void setIsskillnew(String isskillnew) {
        this.isskillnew = isskillnew;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustnum() {
        return custnum;
    }

    public void setCustnum(String custnum) {
        this.custnum = custnum;
    }

    public String getRegisterurl() {
        return registerurl;
    }

    public void setRegisterurl(String registerurl) {
        this.registerurl = registerurl;
    }
}
