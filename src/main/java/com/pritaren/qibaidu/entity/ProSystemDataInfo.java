/*
 * Carries three string arrays on top of whatever BaseInfo declares, exposed through plain getters
 * and setters.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

public class ProSystemDataInfo extends BaseInfo {
    String[] cates;
    String[] compynames;
    String[] promotionFee;

    public String[] getCates() {
        return cates;
    }

    /**
     * Stores the array reference as given, so later edits by the caller to that array show through
     * getCates; the other two setters behave the same way.
     */
    public void setCates(String[] cates) {
        this.cates = cates;
    }

    public String[] getCompynames() {
        return compynames;
    }

    public void setCompynames(String[] compynames) {
        this.compynames = compynames;
    }

    public String[] getPromotionFee() {
        return promotionFee;
    }

    public void setPromotionFee(String[] promotionFee) {
        this.promotionFee = promotionFee;
    }

}
