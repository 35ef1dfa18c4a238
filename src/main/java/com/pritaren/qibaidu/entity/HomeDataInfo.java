/*
 * Serializable payload on BaseInfo made of five typed lists plus two text fields, fvrnum and
 * searchtitle. Each list is null until its setter stores a reference, and the getter returns that
 * same list, so a screen that edits a returned list edits this object's data. Java serialization
 * of this object also writes every list element, so each element type must itself be serializable.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 首页请求数据实体类
 */

public class HomeDataInfo extends BaseInfo implements Serializable{
    List<NewActiveInfo> actlist;
    List<BannerViewData> bannerlist;
    List<HotProdListInfo> hotprodlist;
    List<HotWordsInfo> hotwords;
    List<NoticeInfo> notice;
    /**
     * A count carried as text rather than an int, so parse it before any arithmetic or comparison.
     */
    String fvrnum;
    String searchtitle;

    public String getFvrnum() {
        return fvrnum;
    }

    public void setFvrnum(String fvrnum) {
        this.fvrnum = fvrnum;
    }

    public String getSearchtitle() {
        return searchtitle;
    }

    public void setSearchtitle(String searchtitle) {
        this.searchtitle = searchtitle;
    }

    public List<NewActiveInfo> getActlist() {
        return actlist;
    }

    public void setActlist(List<NewActiveInfo> actlist) {
        this.actlist = actlist;
    }

    public List<BannerViewData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerViewData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<HotProdListInfo> getHotprodlist() {
        return hotprodlist;
    }

    public void setHotprodlist(List<HotProdListInfo> hotprodlist) {
        this.hotprodlist = hotprodlist;
    }

    public List<HotWordsInfo> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<HotWordsInfo> hotwords) {
        this.hotwords = hotwords;
    }

    public List<NoticeInfo> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeInfo> notice) {
        this.notice = notice;
    }

}
