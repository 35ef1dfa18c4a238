/*
 * Serializable holder for one coverage item, made of six strings and no logic. Money values are
 * kept as text, so nothing here rounds, validates or compares them. Because every field is a
 * String, a whole instance can go through ObjectOutputStream or into an Intent or Bundle as one
 * extra.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

/**
 * 险种; insuredAmount "Y" means covered with no sum. shortName is set by the client.
 */
public class Coverage implements Serializable {
    private String coverageCode;
    private String coverageName;
    private String insuredAmount;
    private String insuredPremium;
    private String flag;
    private String shortName;

    public String getCoverageCode() {
        return coverageCode;
    }

    public void setCoverageCode(String coverageCode) {
        this.coverageCode = coverageCode;
    }

    public String getCoverageName() {
        return coverageName;
    }

    public void setCoverageName(String coverageName) {
        this.coverageName = coverageName;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    /**
     * Stores the text as given. A caller doing arithmetic must handle the non-numeric marker
     * first, since Double.parseDouble on it throws NumberFormatException.
     */
    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getInsuredPremium() {
        return insuredPremium;
    }

    public void setInsuredPremium(String insuredPremium) {
        this.insuredPremium = insuredPremium;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
