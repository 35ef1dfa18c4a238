/*
 * Turns a JSON reply holding a flat "city" array into a two-level list. Entries whose parentcode
 * is "root" become provinces, and each province gets the entries whose parentcode equals its
 * citycode. Two passes over the same array do this: the first collects provinces and the second
 * attaches children, so a child may come before its parent in the array. Entries whose parent is
 * neither "root" nor a province are dropped.
 */
package com.pritaren.qibaidu.utils;

import com.pritaren.qibaidu.entity.carEntity.CityTownInfo;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备注：解析市针接口返回的数据</p>
 */
public class GetCityParser {

    /***
     * @param str   接口返回的json 字符串
     * @return  返回一个bean 属性的list
     */
    public static List<ProvincesInfo> getParser(String str){
        // Returned even when parsing throws, so callers may get an empty or partly built list
        // after a JSONException.
        List<ProvincesInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(str);
            JSONArray jsonArray = jsonObject1.getJSONArray("city");
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProvincesInfo pi = new ProvincesInfo();
                // Example: entries {citycode "11", parentcode "root"} and {citycode "1101",
                // parentcode "11"} give one province "11" whose citylist holds "1101".
                if ("root".equals(jsonObject.getString("parentcode"))){
                    pi.setCitycode(jsonObject.getString("citycode"));
                    pi.setCityname(jsonObject.getString("cityname"));
                    pi.setParentcode(jsonObject.getString("parentcode"));
                    // A missing shortname is stored as the empty string, not left unset.
                    if (jsonObject.has("shortname")){
                        pi.setShortname(jsonObject.getString("shortname"));
                    }else {
                        pi.setShortname("");
                    }
                    list.add(pi);
                }
            }
            for (int i=0; i<list.size(); i++){
                ProvincesInfo pi = list.get(i);
                List<CityTownInfo> li = new ArrayList<>();
                // Each province rescans the whole array, so the work grows as provinces times
                // entries.
                for (int j=0; j<jsonArray.length(); j++){
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    if (jsonObject.getString("parentcode").equals(pi.getCitycode())){
                        CityTownInfo cityTownInfo = new CityTownInfo();
                        cityTownInfo.setCitycode(jsonObject.getString("citycode"));
                        cityTownInfo.setCityname(jsonObject.getString("cityname"));
                        cityTownInfo.setParentcode(jsonObject.getString("parentcode"));
                        if (jsonObject.has("shortname")){
                            cityTownInfo.setShortname(jsonObject.getString("shortname"));
                        }else {
                            cityTownInfo.setShortname("");
                        }
                        li.add(cityTownInfo);
                    }
                }
                list.get(i).setCitylist(li);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
