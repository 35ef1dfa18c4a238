/*
 * Serializable record of the insured person, the car owner and the chosen insurer's logo, name,
 * fee and dates, all public strings with matching accessors. Insured and owner details are kept
 * apart and nothing copies one into the other, so if both are needed each set has to be filled on
 * its own.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

public class CardOwnerInfo implements Serializable {
    /**
     * Public fields, so direct writes and setters touch the same values; none is checked for
     * format.
     */
    public  String insuredName;//被保险人
    public  String insuredMobile;//被保险人手机号
    public  String insuredIdCard;//被保险人身份证号
    public String ownerName;//车主
    public String ownerMobile;//车主
    public String ownerIdCard;//车主
    /**
     * The logo is kept as a plain string and nothing is loaded here.
     */
    public  String prodPic;//保险公司logo
    public  String compname;//保险名称
    /**
     * Fee is text, so any arithmetic needs parsing first.
     */
    public  String fee;//保费
    /**
     * Both dates are strings stored as given, with no format or ordering check between them.
     */
    public  String jqDate;//交强
    public  String syDate;//商业
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwnerIdCard() {
        return ownerIdCard;
    }

    public void setOwnerIdCard(String ownerIdCard) {
        this.ownerIdCard = ownerIdCard;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredMobile() {
        return insuredMobile;
    }

    public void setInsuredMobile(String insuredMobile) {
        this.insuredMobile = insuredMobile;
    }

    public String getInsuredIdCard() {
        return insuredIdCard;
    }

    public void setInsuredIdCard(String insuredIdCard) {
        this.insuredIdCard = insuredIdCard;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getJqDate() {
        return jqDate;
    }

    public void setJqDate(String jqDate) {
        this.jqDate = jqDate;
    }

    public String getSyDate() {
        return syDate;
    }

    public void setSyDate(String syDate) {
        this.syDate = syDate;
    }
}
