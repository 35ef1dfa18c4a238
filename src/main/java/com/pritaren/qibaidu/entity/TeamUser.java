/*
 * Holds one team member's userid, name, regdate and lastbilldate, all strings with a getter and
 * setter each. The dates are not parsed here; callers parse them with the yyyy-MM-dd pattern.
 * Because year, month and day each have a fixed width in that pattern, plain string comparison
 * puts the dates in order.
 */
package com.pritaren.qibaidu.entity;

/**
 * Team member; dates yyyy-MM-dd.
 */
public class TeamUser {
    private String userid;
    private String name;
    private String regdate;
    private String lastbilldate;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getLastbilldate() {
        return lastbilldate;
    }

    public void setLastbilldate(String lastbilldate) {
        this.lastbilldate = lastbilldate;
    }
}
