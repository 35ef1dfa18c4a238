/*
 * Holds one product's display data as text plus a list of Advlist entries, set and read through
 * plain accessors with no parsing or checks, so numeric-looking values and flags stay strings
 * until a caller converts them.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

public class Product {
/**
 * Held as a string, so a check for newest is a string comparison with "1"; the value is null when
 * never set.
 */
private String isnew;//是否最新 1是最新
private String ishot;//是否热点Y就是热点N就是不热点
private String product_code;
private String product_name;
private String logo_path;//商家logo
private String limit_age;//投保年龄
private String limit_job;
private String guarantee_period;//保障期限
/**
 * Price and fee stay as text; a caller turning them into numbers has to cope with null, empty or
 * non-numeric strings.
 */
private String min_price;//最低价格
private String promotion_fee;//推广费用
    private String h5_path;
    /**
     * The list reference is stored and returned as given, so callers share it with this object
     * rather than getting a copy.
     */
    private List<Advlist> advlist;
    /**
     * Text flag compared as a string against "1"; no other value is given a meaning here.
     */
    private String frame_state;//1为下架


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

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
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

    public String getGuarantee_period() {
        return guarantee_period;
    }

    public void setGuarantee_period(String guarantee_period) {
        this.guarantee_period = guarantee_period;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getPromotion_fee() {
        return promotion_fee;
    }

    public void setPromotion_fee(String promotion_fee) {
        this.promotion_fee = promotion_fee;
    }

    public List<Advlist> getAdvlist() {
        return advlist;
    }

    public void setAdvlist(List<Advlist> advlist) {
        this.advlist = advlist;
    }

    public String getH5_path() {
        return h5_path;
    }

    public void setH5_path(String h5_path) {
        this.h5_path = h5_path;
    }
    public String getFrame_state() {
        return frame_state;
    }

    public void setFrame_state(String frame_state) {
        this.frame_state = frame_state;
    }
}
