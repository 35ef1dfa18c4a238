/*
 * Holds one personal income row: income, proname, compname, color, fee, applicant and startdate as
 * strings, plus the insured persons as InsuredInfo entries. It is like Bill03Info but uses proname
 * and applicant where that class has prodname and holder, so code that moves data between the two
 * must map those fields by hand.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * REV-02 personal income row.
 */
public class Personalpromotion {
    /**
     * income and fee are both strings; neither is parsed, so any sum needs conversion first.
     */
    private String income;
    private String proname;
    private String compname;
    private String color;
    private String fee;
    private String applicant;
    private String startdate;
    /**
     * Stays null until set; check it before looping.
     */
    private List<InsuredInfo> insuredlist;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public List<InsuredInfo> getInsuredlist() {
        return insuredlist;
    }

    public void setInsuredlist(List<InsuredInfo> insuredlist) {
        this.insuredlist = insuredlist;
    }
}
