/*
 * Extends BaseInfo with one text count, fvrnum, which is stored and returned unchanged.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

public class Fav_03Info extends BaseInfo {
    String fvrnum;
    public String getFvrnum() {
        return fvrnum;
    }

    public void setFvrnum(String fvrnum) {
        this.fvrnum = fvrnum;
    }
}
