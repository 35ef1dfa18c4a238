/*
 * Adds a prodlist of Product entries to the status, msg and pagecount fields inherited from
 * BaseInfo.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

/**
 * PRD-01 reply.
 */
public class ProductSearchInfo extends BaseInfo {
    private List<Product> prodlist;

    public List<Product> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<Product> prodlist) {
        this.prodlist = prodlist;
    }
}
