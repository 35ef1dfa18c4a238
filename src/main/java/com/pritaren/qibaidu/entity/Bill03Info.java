/*
 * Holds one policy: prodname, start and end dates, fee and holder as strings, plus the insured
 * persons as a list of InsuredInfo. Values are stored as given with no parsing, so whoever reads
 * the dates and fee must convert them.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * BILL-03 reply: one policy for the renewal reminder.
 */
public class Bill03Info {
    private String prodname;
    private String startdate;
    private String enddate;
    /**
     * Kept as text; it is neither parsed nor checked here.
     */
    private String fee;
    private String holder;
    /**
     * No default is set, so the list stays null until it is set.
     */
    private List<InsuredInfo> insuredlist;

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public List<InsuredInfo> getInsuredlist() {
        return insuredlist;
    }

    public void setInsuredlist(List<InsuredInfo> insuredlist) {
        this.insuredlist = insuredlist;
    }
}
