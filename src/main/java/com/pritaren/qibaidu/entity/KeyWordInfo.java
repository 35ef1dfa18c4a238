/*
 * BaseInfo subtype holding one list of KeyWord items, which stays null until setProds stores a
 * reference.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

/**
 * 根据关键字获取产品列表
 */

public class KeyWordInfo extends BaseInfo {
    private List<KeyWord> prods;

    public List<KeyWord> getProds() {
        return prods;
    }

    public void setProds(List<KeyWord> prods) {
        this.prods = prods;
    }
}
