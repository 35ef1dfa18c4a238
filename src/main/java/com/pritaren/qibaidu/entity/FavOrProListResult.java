/*
 * Serializable description of one product, made of text fields plus a list of Advlist entries.
 * Prices, ratios, flags and paths all stay Strings, so this class neither parses nor checks them,
 * and the code that shows or compares them does the conversion. Getters hand back the stored
 * references and setters replace them, with no copying or validation.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;
import java.util.List;

public class FavOrProListResult implements Serializable{
    private String product_code;//产品编码
    private String product_name;//产品名称
    /**
     * Held as text, so sorting by price as a String would put "100" before "20"; parse first to
     * get numeric order.
     */
    private String min_price;//保费
    private String h5_path;//产品链接
    private String logo_path;//logo地址
    /**
     * The flag is the text "true" or "false", so a check compares strings rather than reading a
     * boolean.
     */
    private String frame_state;//下架状态（是true否false）
    private String isnew;//是否定制
    private String ishot;//是否热销
    /**
     * A ratio kept as text, so any percentage math needs a numeric parse first, and that parse
     * fails on non-numeric input.
     */
    private String promotion_fee;//促销比例
    private String guarantee_period;//保障期限
    private String limit_age;//投保年龄
    private String limit_job;//承保职业
    /**
     * Null until setAdvlist is called. The setter keeps the caller's list reference, so edits made
     * to that list show through getAdvlist.
     */
    private List<Advlist> advlist;

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public List<Advlist> getAdvlist() {
        return advlist;
    }

    public void setAdvlist(List<Advlist> advlist) {
        this.advlist = advlist;
    }

    public String getFrame_state() {
        return frame_state;
    }

    public void setFrame_state(String frame_state) {
        this.frame_state = frame_state;
    }

    public String getGuarantee_period() {
        return guarantee_period;
    }

    public void setGuarantee_period(String guarantee_period) {
        this.guarantee_period = guarantee_period;
    }

    public String getH5_path() {
        return h5_path;
    }

    public void setH5_path(String h5_path) {
        this.h5_path = h5_path;
    }

    public String getLimit_age() {
        return limit_age;
    }

    public void setLimit_age(String limit_age) {
        this.limit_age = limit_age;
    }

    public String getLimit_job() {
        return limit_job;
    }

    public void setLimit_job(String limit_job) {
        this.limit_job = limit_job;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPromotion_fee() {
        return promotion_fee;
    }

    public void setPromotion_fee(String promotion_fee) {
        this.promotion_fee = promotion_fee;
    }
}
