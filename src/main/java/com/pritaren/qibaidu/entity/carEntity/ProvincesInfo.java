package com.pritaren.qibaidu.entity.carEntity;

import java.util.List;

/**
 * parentcode is "root" for a province.
 */
public class ProvincesInfo {
    private String citycode;
    private String cityname;
    private String parentcode;
    private String shortname;
    private List<CityTownInfo> citylist;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public List<CityTownInfo> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityTownInfo> citylist) {
        this.citylist = citylist;
    }
}
