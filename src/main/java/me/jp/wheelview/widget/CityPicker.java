/*
 * Builds a two-wheel province and city picker from a list of ProvincesInfo. The four-argument
 * constructor stores the list and preset names, builds a map from each province name to its cities
 * and the province name list, then calls onFinishInflate itself to inflate the layout, fill both
 * wheels and select the preset or first entries. Wheel listeners then keep mCurrProvinceIndex and
 * mTemCityIndex current, reload the city wheel when the province changes, and pass the province
 * index to AppApplication.
 */
package me.jp.wheelview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jp.wheelview.WheelView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.carEntity.CityTownInfo;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    /**
     * Index of the selected province; the province listener compares against it to skip events
     * that change nothing.
     */
    public int mCurrProvinceIndex = 0;
    /**
     * Index of the selected city; set to 0 whenever a new province's cities load.
     */
    public int mTemCityIndex = 0;
    private ArrayList<String> mProvinceList = new ArrayList<>();
    /**
     * Province name to city names; filled by getAllCityMap and read by getCitysByProvince.
     */
    private HashMap<String, List<String>> mCitysMap = new HashMap<>();
    private List<ProvincesInfo> list;
    /**
     * Preset names; an empty or unlisted province falls back to the first province.
     */
    private String province="";
    private String city="";

    /**
     * Shared application object that receives the selected province index through setCurrentIndex.
     */
    final AppApplication app = AppApplication.getApp();

    public CityPicker(Context context) {
        super(context);
        // No data is supplied to this constructor, so the maps are built from an empty list.
        this.list = new ArrayList<>();
        getAllCityMap();
        getAreaInfo();
        getAllCityMap();
    }

    public CityPicker(Context context, List<ProvincesInfo> list, String province, String city) {
        super(context,null);
        this.list=list;
        this.province = province;
        this.city = city;
        // Order matters: onFinishInflate reads both the map and mProvinceList, so both are built
        // first.
        getAllCityMap();
        getAreaInfo();
        // Called directly because the framework calls onFinishInflate only after inflating a view
        // from XML, not for one built in code.
        onFinishInflate();
    }


    /**
     * 得到省信息
     */
    private void getAreaInfo() {
        mProvinceList = getProvinces();
    }

    public ArrayList<String> getProvinces() {
        ArrayList<String> provinceList = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            provinceList.add(list.get(i).getCityname());
        }
        return provinceList;
    }


    /**
     * 得到所有市信息
     */
    private void getAllCityMap() {
        // A later province with the same name replaces the earlier one's cities in the map.
        for (int i = 0; i < list.size(); i++) {
            this.mCitysMap.put(list.get(i).getCityname(), getCityList(i));
        }
    }

    //获得城市方法,i为省的位置
    public List<String> getCityList(int i) {
        List<String> city = new ArrayList<String>();
        for (int j = 0; j < list.get(i).getCitylist().size(); j++) {
            city.add(((CityTownInfo) list.get(i).getCitylist().get(j)).getCityname());
        }
        return city;
    }


    /**
     * 根据省获取所有市信息
     */
    public ArrayList<String> getCitysByProvince(String provinceStr) {
        List<String> citys = this.mCitysMap.get(provinceStr);
        ArrayList<String> arrList = new ArrayList<>();
        // Returns a copy, so callers cannot alter the map's lists.
        for (String citysStr2 : citys) {
            arrList.add(citysStr2);
        }
        return arrList;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates city_picker as children of this layout so both WheelViews can be found by id.
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);

        mProvincePicker = (WheelView) findViewById(R.id.province);
        mCityPicker = (WheelView) findViewById(R.id.city);
        // Example: with provinces [A, B] and preset B, the else branch selects index 1 and loads
        // B's cities; with preset C or an empty preset, index 0 and A's cities are chosen.
        if ("".equals(province) || !mProvinceList.contains(province)) {
            mProvincePicker.setData(mProvinceList);
            mProvincePicker.setDefault(0);
            String defaultProvince = mProvinceList.get(0);
            mCityPicker.setData(getCitysByProvince(defaultProvince));
            mCityPicker.setDefault(0);
            // The index fields keep their initial 0 in this branch, matching both wheels'
            // selection.
            app.setCurrentIndex(0);
        } else {
            mProvincePicker.setData(mProvinceList);
            // A preset name found in the list selects its own index.
            mProvincePicker.setDefault(mProvinceList.indexOf(province));
            app.setCurrentIndex(mProvinceList.indexOf(province));
            String defaultProvince = mProvinceList.get(mProvinceList.indexOf(province));
            mCityPicker.setData(getCitysByProvince(defaultProvince));
            mCityPicker.setDefault(getCitysByProvince(defaultProvince).indexOf(city));
            mCurrProvinceIndex = mProvinceList.indexOf(province);
            mTemCityIndex = getCitysByProvince(defaultProvince).indexOf(city);
        }

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null) return;
                // Reselecting the current province returns early, so the city wheel is not reset.
                if (mCurrProvinceIndex == id) return;
                mCurrProvinceIndex = id;
                app.setCurrentIndex(mCurrProvinceIndex);
                String selectProvince = mProvincePicker.getSelectedText();
                if (selectProvince == null || selectProvince.equals("")) return;
                // Uses the list entry at id; it lines up with the wheel because the wheel was
                // given mProvinceList.
                ArrayList<String> citys = getCitysByProvince(mProvinceList.get(id));
                // A province with no cities leaves the city wheel showing the previous province's
                // cities.
                if (citys.size()!=0) {
                    mCityPicker.setData(citys);
                    if(citys.size()>1){
                        mCityPicker.setDefault(0);
                    }else{
                        mCityPicker.setDefault(0);
                    }
                    // Keeps the tracked city index in step with the wheel, now on its first entry.
                    mTemCityIndex = 0;
                }
            }
        });
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                if (text.equals("") || text == null) return;
                // An event for the already-selected city is ignored.
                if (mTemCityIndex == id) return;
                mTemCityIndex = id;
                String selectCity = mCityPicker.getSelectedText();
                if (selectCity == null || selectCity.equals("")) return;
                // When id passes the list size, the wheel moves back to the last entry; a size of
                // 5 selects index 4.
                int lastIndex = Integer.valueOf(mCityPicker.getListSize());
                if (id > lastIndex)
                    mCityPicker.setDefault(lastIndex-1);
            }
        });
    }
}
