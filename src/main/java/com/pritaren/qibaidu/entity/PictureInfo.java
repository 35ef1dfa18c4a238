/*
 * Holds one picture's picurl and picname; SendCardAdapter adds the server address to a picurl that
 * lacks "http", so picurl may be relative or absolute.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * Birthday card picture.
 */
public class PictureInfo implements Serializable {
    private String picurl;
    private String picname;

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
