/*
 * Serializable record for one product entry. Its text fields cover a key, a name, sales, a fee,
 * three image paths, two 1/0 flags, a description and a page path, and it has one int, realIndex.
 * Only realIndex is numeric, and everything else is kept as text and passed through unchanged.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class HotProdListInfo implements Serializable{
    String prodkey;
    String prodname;
    /**
     * Sales count and fee are text, and sorting them as strings puts "9" after "10", so parse
     * first to get numeric order.
     */
    String  salesnum;
    String fee;
    String prodpic;//适合360*240 底图
    String showpic;//适合720*480 排除掉头像和顶部积分层的内容显示
    String compic;//360*240公司头像
    /**
     * The flags are the strings "1" and "0", so a check written as "1".equals(ishot) avoids a null
     * failure when the field is unset.
     */
    String ishot;//是否热门1是0否
    String isnew;//是否新品1是0否
    String proddesc;//一级标题
    String h5_path;
    /**
     * The only int field, so it defaults to 0 when never set, which looks the same as an
     * explicitly stored first position.
     */
    int realIndex;

    public int getRealIndex() {
        return realIndex;
    }

    public void setRealIndex(int realIndex) {
        this.realIndex = realIndex;
    }

    public String getShowpic() {
        return showpic;
    }

    public void setShowpic(String showpic) {
        this.showpic = showpic;
    }

    public String getProddesc() {
        return proddesc;
    }

    public void setProddesc(String proddesc) {
        this.proddesc = proddesc;
    }

    public String getH5_path() {
        return h5_path;
    }

    public void setH5_path(String h5_path) {
        this.h5_path = h5_path;
    }

    public String getCompic() {
        return compic;
    }

    public void setCompic(String compic) {
        this.compic = compic;
    }

    public String getProdpic() {
        return prodpic;
    }

    public void setProdpic(String prodpic) {
        this.prodpic = prodpic;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getProdkey() {
        return prodkey;
    }

    public void setProdkey(String prodkey) {
        this.prodkey = prodkey;
    }

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public String getSalesnum() {
        return salesnum;
    }

    public void setSalesnum(String salesnum) {
        this.salesnum = salesnum;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
