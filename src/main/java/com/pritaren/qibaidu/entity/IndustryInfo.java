/*
 * BaseInfo subtype carrying three lists: IndustrySkillResult items, BannerViewData items and
 * IndustryReadResult items. Each list is null until its setter runs, and the getters return the
 * stored reference, so changes made through a returned list alter this object.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.util.List;

/**
 *行业救市实体类
 */

public class IndustryInfo extends BaseInfo {
    List<IndustrySkillResult> skilllist;
    List<BannerViewData> bannerlist;
    List<IndustryReadResult>readlist;

    public List<IndustrySkillResult> getSkilllist() {
        return skilllist;
    }

    public void setSkilllist(List<IndustrySkillResult> skilllist) {
        this.skilllist = skilllist;
    }

    public List<BannerViewData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerViewData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<IndustryReadResult> getReadlist() {
        return readlist;
    }

    public void setReadlist(List<IndustryReadResult> readlist) {
        this.readlist = readlist;
    }
}
