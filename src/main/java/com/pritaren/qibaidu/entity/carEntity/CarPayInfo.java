/*
 * Holds the pay link and the ids tied to a payment step as strings on top of BaseInfo, with plain
 * accessors.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

/**
 * 去支付
 */
public class CarPayInfo extends BaseInfo {

    String payLink;//去支付链接
    String bizID;//商务ID
    /**
     * Stored as given; nothing here checks that flowid or bizID match any other record.
     */
    String flowid;//流水号id

    public String getPayLink() {
        return payLink;
    }

    public void setPayLink(String payLink) {
        this.payLink = payLink;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }
}
