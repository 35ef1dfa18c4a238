/*
 * Serializable response holding a customer count, a status and a message, the customer list, three
 * reminder counts and three reminder lists. Each list field keeps whatever reference its setter
 * received and is null until set, so readers check for null before iterating. Counts such as
 * custnum are text rather than integers, so comparing one with the size of a list requires parsing
 * first.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;
import java.util.List;

public class CustomsInfo implements Serializable {
    private String custnum;
    private String status;
    private String msg;
    /**
     * Items are CustlistInfo, the per-customer record, and the getter returns this stored list
     * rather than a copy.
     */
    private List<CustlistInfo> custlist;
    //消息提醒
    private String newnum;//素材上新数量
    private String remindnum;//续保提醒数量
    private String birnum;//客户生日数量

    /**
     * These three lists are independent of the count fields above, and nothing here keeps any
     * count equal to a list's size.
     */
    private List<Newcustlist> newcustlist;
    private List<BirthdayListResult> birthdaylist;
    private List<RemindListResult> remindlist;

    public String getCustnum() {
        return custnum;
    }

    public void setCustnum(String custnum) {
        this.custnum = custnum;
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

    public List<CustlistInfo> getCustlist() {
        return custlist;
    }

    public void setCustlist(List<CustlistInfo> custlist) {
        this.custlist = custlist;
    }

    public String getNewnum() {
        return newnum;
    }

    public void setNewnum(String newnum) {
        this.newnum = newnum;
    }

    public String getRemindnum() {
        return remindnum;
    }

    public void setRemindnum(String remindnum) {
        this.remindnum = remindnum;
    }

    public String getBirnum() {
        return birnum;
    }

    public void setBirnum(String birnum) {
        this.birnum = birnum;
    }

    public List<Newcustlist> getNewcustlist() {
        return newcustlist;
    }

    public void setNewcustlist(List<Newcustlist> newcustlist) {
        this.newcustlist = newcustlist;
    }

    public List<BirthdayListResult> getBirthdaylist() {
        return birthdaylist;
    }

    public void setBirthdaylist(List<BirthdayListResult> birthdaylist) {
        this.birthdaylist = birthdaylist;
    }

    public List<RemindListResult> getRemindlist() {
        return remindlist;
    }

    public void setRemindlist(List<RemindListResult> remindlist) {
        this.remindlist = remindlist;
    }
}
