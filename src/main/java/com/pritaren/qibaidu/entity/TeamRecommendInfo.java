/*
 * Carries one recommendation entry for a team view as eight strings covering company, product,
 * fees, color and logo, with plain accessors and no validation.
 */
package com.pritaren.qibaidu.entity;

public class TeamRecommendInfo {
    private String compkey;
    private String compname;
    /**
     * sharefee and fee are separate text values; nothing here relates or converts one to the
     * other.
     */
    private String sharefee;
    /**
     * Color and logo are kept exactly as set and not checked.
     */
    private String color;
    private String tmname;
    private String proname;
    private String logo;
    private String fee;

    public String getCompkey() {
        return compkey;
    }

    public void setCompkey(String compkey) {
        this.compkey = compkey;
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

    public String getSharefee() {
        return sharefee;
    }

    public void setSharefee(String sharefee) {
        this.sharefee = sharefee;
    }

    public String getTmname() {
        return tmname;
    }

    public void setTmname(String tmname) {
        this.tmname = tmname;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
