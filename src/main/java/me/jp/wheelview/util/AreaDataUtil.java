/*
 * Turns a list of ProvincesInfo into name lists for province and city pickers. setList stores the
 * data and builds a map from each province name to its city names, which getCitysByProvince copies
 * out. getCityList and getProvinces read the list directly, so setList must run before them.
 */
package me.jp.wheelview.util;

import com.pritaren.qibaidu.entity.carEntity.CityTownInfo;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaDataUtil {
    List<ProvincesInfo> list;
    List<String> city;

    private HashMap<String, List<String>> mCitysMap = new HashMap<String, List<String>>();

    public AreaDataUtil() {
        // No list is set yet here, so getAllCityMap returns at once and the map starts empty.
        getAllCityMap();
    }

    public void setList(List<ProvincesInfo> list) {
        this.list = list;
        // The map is never cleared, so names from an earlier list stay and names present again are
        // overwritten.
        getAllCityMap();
    }

    //获得城市方法,i为省的位置
    public List<String> getCityList(int i) {

        List<String> city = new ArrayList<String>();

        for (int j = 0; j < list.get(i).getCitylist().size(); j++) {
            // Each city entry is cast to CityTownInfo, and its cityname is what gets listed.
            city.add(((CityTownInfo) list.get(i).getCitylist().get(j)).getCityname());
        }


        return city;
    }

    public ArrayList<String> getProvinces() {
        ArrayList<String> provinceList = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            provinceList.add(list.get(i).getCityname());
        }

        return provinceList;
    }

    private void getAllCityMap() {
        // 省份数据尚未设置时无需建立映射
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            this.mCitysMap.put(list.get(i).getCityname(), getCityList(i));
        }
    }

    public ArrayList<String> getCitysByProvince(String provinceStr) {
        List<String> citys = this.mCitysMap.get(provinceStr);
        ArrayList<String> arrList = new ArrayList<String>();
        // Copied into a new ArrayList, so callers can change the result without touching the map.
        for (String citysStr2 : citys) {
            arrList.add(citysStr2);
        }
        return arrList;
    }
}
