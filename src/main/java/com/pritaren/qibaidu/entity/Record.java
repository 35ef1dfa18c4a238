/*
 * Text-only customer record for reminders; the class stores values as given and computes nothing,
 * so the day counts in birthnum and renewnum must be worked out before they are set.
 */
package com.pritaren.qibaidu.entity;

public class Record {
    private String Custname;//客户姓名
    private String Custid;//客户id
    private String birthday;//客户生日
    private String birthnum;//客户生日距今天天数
    private String renewnum;//客户注册天数
    private String mobile;//电话号码
    private String remindday;//大于等于180天提醒日期

    public String getCustname() {
        return Custname;
    }

    public void setCustname(String custname) {
        // The field name starts with a capital letter, so it differs from the parameter and needs
        // no this prefix; the same holds in setCustid.
        Custname = custname;
    }

    public String getCustid() {
        return Custid;
    }

    public void setCustid(String custid) {
        Custid = custid;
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
