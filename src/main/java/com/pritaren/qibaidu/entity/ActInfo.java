/*
 * Adds a list of NewActiveInfo entries to the shared BaseInfo fields, and the setter stores the
 * given list reference as is.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

public class ActInfo extends BaseInfo{
    List<NewActiveInfo> actlist;

    public List<NewActiveInfo> getActlist() {
        return actlist;
    }

    public void setActlist(List<NewActiveInfo> actlist) {
        this.actlist = actlist;
    }

}
