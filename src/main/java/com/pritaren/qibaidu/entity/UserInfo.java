/*
 * Holds an account's userid, username and name as strings that stay null until set. It declares no
 * serialVersionUID, so the runtime derives one from the class shape, and adding or removing a
 * field changes that id.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * One account; travels as an Intent extra.
 */
public class UserInfo implements Serializable {
    private String userid;
    private String username;
    private String name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
