/*
 * Holds a member's name, mobile and email as plain strings, each with a getter and setter and no
 * checks; it is not Serializable.
 */
package com.pritaren.qibaidu.entity;

/**
 * TM-02 reply.
 */
public class MemberBase {
    private String name;
    private String mobile;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
