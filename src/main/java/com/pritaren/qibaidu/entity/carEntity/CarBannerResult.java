/*
 * Plain mutable holder for three strings, picurl, desurl and picname. Each stays null until its
 * setter runs, and the class has no logic beyond get and set.
 */
package com.pritaren.qibaidu.entity.carEntity;

public class CarBannerResult {
    private String picurl;
    private String desurl;
    private String picname;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
