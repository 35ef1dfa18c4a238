/*
 * Serializable entry for one customer, kept as seven text fields with plain getters and setters.
 * Identifiers, dates, counts and the phone number are all Strings, so nothing here parses them or
 * checks their format, and an unset field reads back as null.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class CustlistInfo implements Serializable{
    private String custid;
    private String custname;
    private String birthday;
    /**
     * birthnum, renewnum and remindday are text even where they look numeric, so a reader must
     * parse them before comparing or counting.
     */
    private String birthnum;
    private String renewnum;
    private String mobile;
    private String remindday;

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthnum() {
        return birthnum;
    }

    public void setBirthnum(String birthnum) {
        this.birthnum = birthnum;
    }

    public String getRenewnum() {
        return renewnum;
    }

    public void setRenewnum(String renewnum) {
        this.renewnum = renewnum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemindday() {
        return remindday;
    }

    public void setRemindday(String remindday) {
        this.remindday = remindday;
    }
}
