/*
 * Adds a list of FavOrProListResult products to the shared BaseInfo fields. The list is null until
 * setProdlist stores a reference.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

public class FavOrProListInfo extends BaseInfo{
    private List<FavOrProListResult> prodlist;

    public List<FavOrProListResult> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FavOrProListResult> prodlist) {
        this.prodlist = prodlist;
    }

}
