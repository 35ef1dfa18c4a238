/*
 * Wraps a policylist of Bill entries; the list stays null until set.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * BILL-01 reply.
 */
public class OrderBaseInfo {
    private List<Bill> policylist;

    public List<Bill> getPolicylist() {
        return policylist;
    }

    public void setPolicylist(List<Bill> policylist) {
        this.policylist = policylist;
    }
}
