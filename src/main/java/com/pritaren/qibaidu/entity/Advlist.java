/*
 * Serializable holder for two text values, security_content and security_fee, each read and
 * written only through plain getters and setters. The fee stays a String, so no number parsing
 * happens here.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class Advlist implements Serializable{
    private String security_content;
    private String security_fee;

    public String getSecurity_content() {
        return security_content;
    }

    public void setSecurity_content(String security_content) {
        this.security_content = security_content;
    }

    public String getSecurity_fee() {
        return security_fee;
    }

    public void setSecurity_fee(String security_fee) {
        this.security_fee = security_fee;
    }

}
