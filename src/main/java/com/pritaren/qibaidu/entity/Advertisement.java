/*
 * Holds one picture entry as plain strings, picurl, picname, desurl and isshow, each read and
 * written through a getter and setter; HomeActivityInfo inherits all four fields.
 */
package com.pritaren.qibaidu.entity;

/**
 * Splash picture; isshow "Y" shows it.
 */
public class Advertisement {
    private String desurl;
    /**
     * A string flag rather than a boolean, so tests must compare its text.
     */
    private String isshow;
    private String picurl;
    private String picname;

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
