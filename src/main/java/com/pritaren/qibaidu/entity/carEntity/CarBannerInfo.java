/*
 * Wraps a list of CarBannerResult entries on top of BaseInfo; the list is stored and returned by
 * reference.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

//汽车轮播图
public class CarBannerInfo extends BaseInfo {
    List<CarBannerResult> piclist;

    public List<CarBannerResult> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<CarBannerResult> piclist) {
        this.piclist = piclist;
    }
}
