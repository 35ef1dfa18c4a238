/*
 * Extends BaseInfo and adds eight text fields for one entry: an id, a title, a picture path, three
 * counts (readnum, sharenum and zannum), a detail URL and a creation time. It differs from
 * IndustryReadResult by having zannum and no readcount, and by inheriting from BaseInfo instead of
 * implementing Serializable itself.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

/**
 * 行业救市 技能
 */

public class IndustrySkillResult extends BaseInfo {
    String inforid;
    String title;
    String titlepic;
    String readnum;
    String sharenum;
    String desurl;
    /**
     * Counts are text, so incrementing one locally means parsing it, adding one and storing the
     * result back as a String; for example, "12" becomes "13".
     */
    String zannum;
    String createtime;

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

    public String getZannum() {
        return zannum;
    }

    public void setZannum(String zannum) {
        this.zannum = zannum;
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

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }
}
