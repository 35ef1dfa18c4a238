/*
 * Extends BaseInfo with one text flag, isfvr, which is set and read through plain accessors.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

public class FavSaveInfo extends BaseInfo {

    String isfvr;

    public String getIsfvr() {
        return isfvr;
    }

    public void setIsfvr(String isfvr) {
        this.isfvr = isfvr;
    }
}
