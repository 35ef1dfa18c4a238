/*
 * Serializable record of one entry with eight text fields: an id, two picture paths (actpic and
 * sypic), a time, a title, a URL, a type code and a read flag. Values pass through the accessors
 * unchanged, and unset ones read as null.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class NewActiveInfo implements Serializable{
    String actid;
    String actpic;
    String acttime;
    String title;
    String acturl;
    String acttype;
    /**
     * A text flag rather than a boolean, so marking an entry as read means storing a new String
     * through setIsread.
     */
    String isread;
    String sypic;

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getSypic() {
        return sypic;
    }

    public void setSypic(String sypic) {
        this.sypic = sypic;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getActtype() {
        return acttype;
    }

    public void setActtype(String acttype) {
        this.acttype = acttype;
    }

    public String getActurl() {
        return acturl;
    }

    public void setActurl(String acturl) {
        this.acturl = acturl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActtime() {
        return acttime;
    }

    public void setActtime(String acttime) {
        this.acttime = acttime;
    }

    public String getActpic() {
        return actpic;
    }

    public void setActpic(String actpic) {
        this.actpic = actpic;
    }
}
