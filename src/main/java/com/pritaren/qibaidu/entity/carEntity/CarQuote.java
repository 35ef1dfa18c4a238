/*
 * Carries one car insurance quote result as public text fields plus a delivery address and lists
 * of special agreements and coverages. Each field is public and also has accessors, so a direct
 * field write and a setter change the same state. Nothing is computed: the total fee and other
 * amounts read back exactly as set. Java serialization of a quote also writes the address, both
 * lists and their elements, so those objects must be serializable for it to succeed.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报价
 */
public class CarQuote implements Serializable{

    public String msg;//提示信息
    public String status;//状态码
    public String flowid;//流水号
    public String insurerCode;//保险公司简码
    public String  biPremium;//商业险保费
    public String ciPremium;//交强险保费
    public String carshipTax;//车船税
    /**
     * Not derived here: the value is whatever was set, even if it differs from the sum of the
     * three fees above.
     */
    public String sumFee;//保费合计
    public String biBeginDate;//商业险起保日期
    public String ciBeginDate;//交强险起保日期
    /**
     * bizID, thpBizID and policyNo are distinct ids; each is stored separately and none is filled
     * from another.
     */
    public String bizID;//订单号
    public String feerate;
    public String thpBizID;//车险编号
    public String channelCode;//渠道代码
    public String Integral;//积分
    public String policyNo;//保单号
    public PolicyAddressInfo address;//配送地址
    /**
     * Declared as ArrayList rather than List, so a setter call needs an ArrayList instance.
     */
    public ArrayList<SpAgreementList> spAgreementList;//特约
    public ArrayList<Coverage> coverageList;//保险保障




    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getThpBizID() {
        return thpBizID;
    }

    public void setThpBizID(String thpBizID) {
        this.thpBizID = thpBizID;
    }

    public PolicyAddressInfo getAddress() {
        return address;
    }

    public void setAddress(PolicyAddressInfo address) {
        this.address = address;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }

    public String getInsurerCode() {
        return insurerCode;
    }

    public void setInsurerCode(String insurerCode) {
        this.insurerCode = insurerCode;
    }

    public String getBiPremium() {
        return biPremium;
    }

    public void setBiPremium(String biPremium) {
        this.biPremium = biPremium;
    }

    public String getCiPremium() {
        return ciPremium;
    }

    public void setCiPremium(String ciPremium) {
        this.ciPremium = ciPremium;
    }

    public String getCarshipTax() {
        return carshipTax;
    }

    public void setCarshipTax(String carshipTax) {
        this.carshipTax = carshipTax;
    }

    public String getSumFee() {
        return sumFee;
    }

    public void setSumFee(String sumFee) {
        this.sumFee = sumFee;
    }

    public String getBiBeginDate() {
        return biBeginDate;
    }

    public void setBiBeginDate(String biBeginDate) {
        this.biBeginDate = biBeginDate;
    }

    public String getCiBeginDate() {
        return ciBeginDate;
    }

    public void setCiBeginDate(String ciBeginDate) {
        this.ciBeginDate = ciBeginDate;
    }

    public String getIntegral() {
        return Integral;
    }

    public void setIntegral(String integral) {
        // The field name starts with a capital letter, so it differs from the parameter and no
        // this prefix is needed.
        Integral = integral;
    }

    public ArrayList<SpAgreementList> getSpAgreementList() {
        return spAgreementList;
    }

    public void setSpAgreementList(ArrayList<SpAgreementList> spAgreementList) {
        this.spAgreementList = spAgreementList;
    }

    public ArrayList<Coverage> getCoverageList() {
        return coverageList;
    }

    public void setCoverageList(ArrayList<Coverage> coverageList) {
        this.coverageList = coverageList;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public String getFeerate() {
        return feerate;
    }

    public void setFeerate(String feerate) {
        this.feerate = feerate;
    }
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing CarQuote and must
     * be created through one, as quote.new SpAgreementList(), so serializing it also writes that
     * quote.
     */
    public class SpAgreementList implements Serializable{
        public String spaName;//名称
        public String spaCode;//code
        public String spaContent;//内容
        public String riskCode;//险种

        /**
         * The no-argument form leaves all four fields null, for filling through setters.
         */
        public SpAgreementList() {
        }

        /**
         * Arguments come in code, name, content, risk order, which differs from the field
         * declaration order; swapping name and code compiles without warning since all four are
         * strings.
         */
        public SpAgreementList(String spaCode, String spaName, String spaContent, String riskCode) {
            this.spaCode = spaCode;
            this.spaName = spaName;
            this.spaContent = spaContent;
            this.riskCode = riskCode;
        }

        public String getSpaCode() {
            return spaCode;
        }

        public void setSpaCode(String spaCode) {
            this.spaCode = spaCode;
        }

        public String getSpaName() {
            return spaName;
        }

        public void setSpaName(String spaName) {
            this.spaName = spaName;
        }

        public String getSpaContent() {
            return spaContent;
        }

        public void setSpaContent(String spaContent) {
            this.spaContent = spaContent;
        }

        public String getRiskCode() {
            return riskCode;
        }

        public void setRiskCode(String riskCode) {
            this.riskCode = riskCode;
        }
    }
}
