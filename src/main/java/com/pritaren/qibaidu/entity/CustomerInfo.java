/*
 * Holds one customer's details as strings: custname, mobile, idcard, email, city and address, each
 * with a getter and setter. No field is checked or formatted, so any checks on mobile or idcard
 * must happen where the values are entered or read.
 */
package com.pritaren.qibaidu.entity;

/**
 * CST-03 reply.
 */
public class CustomerInfo {
    private String custname;
    private String mobile;
    private String idcard;
    private String email;
    private String city;
    private String address;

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

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
