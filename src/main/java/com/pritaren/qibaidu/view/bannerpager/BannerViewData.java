/*
 * Serializable holder for one banner entry: code, name, picture, link, version, link type, title,
 * product code, an untyped payload and a position index, each exposed through a plain getter and
 * setter with no checks.
 */
package com.pritaren.qibaidu.view.bannerpager;

import java.io.Serializable;

public class BannerViewData implements Serializable {
    String bannercode,bannername,bannerpic,desurl,version,urltype,bannertitle;
    /**
     * Serializing an instance throws NotSerializableException if obj holds an object that isn't
     * Serializable.
     */
    Object obj;
    String productcode;
    /**
     * Stays 0 until setRealIndex is called.
     */
    int realIndex;

    public BannerViewData() {
    }

    /**
     * Fills only the picture, title and payload, storing picurl as bannerpic; every other string
     * stays null and realIndex stays 0.
     */
    public BannerViewData(String picurl,String bannertitle,Object obj) {
        this.bannerpic=picurl;
        this.obj = obj;
        this.bannertitle=bannertitle;
    }

    public int getRealIndex() {
        return realIndex;
    }

    public void setRealIndex(int realIndex) {
        this.realIndex = realIndex;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getBannertitle() {
        return bannertitle;
    }

    public void setBannertitle(String bannertitle) {
        this.bannertitle = bannertitle;
    }

    public String getBannercode() {
        return bannercode;
    }

    public void setBannercode(String bannercode) {
        this.bannercode = bannercode;
    }

    public String getBannername() {
        return bannername;
    }

    public void setBannername(String bannername) {
        this.bannername = bannername;
    }

    public String getBannerpic() {
        return bannerpic;
    }

    public void setBannerpic(String bannerpic) {
        this.bannerpic = bannerpic;
    }

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
