/*
 * Plain mutable holder for four area strings with no logic. ProvincesInfo extends it and adds a
 * citylist of CityTownInfo children, so the same four fields describe both a parent entry and each
 * entry in its list.
 */
package com.pritaren.qibaidu.entity.carEntity;

public class CityTownInfo {
    private String citycode;
    private String cityname;
    private String parentcode;
    private String shortname;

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
}
