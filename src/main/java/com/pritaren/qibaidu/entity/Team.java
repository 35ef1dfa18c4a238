/*
 * Holds the team's members as a TeamUser list together with a registerurl string; neither is
 * checked, and the list stays null until set.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * TM-01 reply.
 */
public class Team {
    private List<TeamUser> userlist;
    private String registerurl;

    public List<TeamUser> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<TeamUser> userlist) {
        this.userlist = userlist;
    }

    public String getRegisterurl() {
        return registerurl;
    }

    public void setRegisterurl(String registerurl) {
        this.registerurl = registerurl;
    }
}
