/*
 * Serializable row for a reminder list, holding customer, policy, bill and display data as strings
 * set and read through plain accessors with no checks or conversions.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class RemindListResult implements Serializable {

    private String remindday;
    private String custname;
    private String  custid;
    /**
     * Flag kept as text; its allowed values are not fixed here, so any string the setter receives
     * is stored.
     */
    private String isshowpay;
    /**
     * Bill type is stored verbatim and not matched against any set of known values.
     */
    private String billtype;
    private String policyid;
    private String mobile;
    /**
     * Count kept as a string, so sorting or arithmetic on it needs parsing by the caller.
     */
    private String remindnum;
    /**
     * Color is stored exactly as set; nothing here checks its format.
     */
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRemindnum() {
        return remindnum;
    }

    public void setRemindnum(String remindnum) {
        this.remindnum = remindnum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getIsshowpay() {
        return isshowpay;
    }

    public void setIsshowpay(String isshowpay) {
        this.isshowpay = isshowpay;
    }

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

    public String getRemindday() {
        return remindday;
    }

    public void setRemindday(String remindday) {
        this.remindday = remindday;
    }

}
