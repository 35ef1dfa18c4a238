package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * UC-01 reply: the accounts under the login name or phone.
 */
public class User {
    private List<UserInfo> userlist;

    /**
     * Stays null unless set; SelectAccountAdapter then shows no rows.
     */
    public List<UserInfo> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserInfo> userlist) {
        this.userlist = userlist;
    }
}
