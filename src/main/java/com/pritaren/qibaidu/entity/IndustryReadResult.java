/*
 * Serializable record of one article entry, made of eight text fields with plain accessors. Counts
 * such as readcount, readnum and sharenum stay Strings, so showing them needs no conversion but
 * adding or comparing them needs a parse first. createtime is also text and is never turned into a
 * date here.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * 用户必读实体类
 */

public class IndustryReadResult implements Serializable{
    String inforid;
    String readcount;
    String readnum;
    String title;
    String titlepic;
    String sharenum;
    String desurl;
    /**
     * Unparsed time text, so sorting entries by it as strings gives time order only if every value
     * shares one fixed-width format.
     */
    String createtime;

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getInforid() {
        return inforid;
    }

    public void setInforid(String inforid) {
        this.inforid = inforid;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
}
