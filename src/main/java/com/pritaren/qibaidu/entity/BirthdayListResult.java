/*
 * Holds one customer's birthday reminder: custid, custname, mobile, birthday, the birdaynum day
 * count and a color, all strings. It is Serializable, so a row can be put in an Intent.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * Birthday reminder row; birdaynum "-1" none, "0" today.
 */
public class BirthdayListResult implements Serializable {
    private String custid;
    private String custname;
    private String mobile;
    private String birthday;
    /**
     * A string, so the special values are matched as text; "0".equals(birdaynum) tests for today.
     */
    private String birdaynum;
    /**
     * Stored as text; no format is checked here.
     */
    private String color;

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirdaynum() {
        return birdaynum;
    }

    public void setBirdaynum(String birdaynum) {
        this.birdaynum = birdaynum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
