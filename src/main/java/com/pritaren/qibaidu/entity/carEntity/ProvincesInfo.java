package com.pritaren.qibaidu.entity.carEntity;

import java.util.List;

/**
 * A province: the fields of a city, with parentcode "root", and its cities.
 */
public class ProvincesInfo extends CityTownInfo {
    /**
     * Null until set. The getter returns the held list itself, not a copy.
     */
    private List<CityTownInfo> citylist;

    public List<CityTownInfo> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CityTownInfo> citylist) {
        this.citylist = citylist;
    }
}
