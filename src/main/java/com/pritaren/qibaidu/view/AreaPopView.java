/*
 * Shows a popup holding a province and city wheel picker inside a caller-supplied layout, and
 * reports the confirmed choice through BackResults. The constructor stores its inputs and builds
 * everything in initAreaData, which preselects the province and city last saved on the shared
 * AppApplication object. On confirm, the province position comes from app.getCurrentIndex() and
 * the city position from picker.mTemCityIndex, and both index into proList. The result then goes
 * to the callback, and the names are saved back to the application object for the next popup.
 */
package com.pritaren.qibaidu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.carEntity.CityTownInfo;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;

import java.util.List;

import me.jp.wheelview.widget.CityPicker;

public class AreaPopView extends PopupWindow {
    // 上下文
    private Context mContext;
    // 结果接口
    private BackResults result;
    // popwindow的View
    private View popView;
    // 统一传递数据
    final AppApplication app = AppApplication.getApp();
    // 地区选择器
    public CityPicker picker;

    // 弹出窗口中的数据list
    List<ProvincesInfo> proList;
    private int resId;

    /**
     * A tag of "0" selects the region title and any other value selects the company title. resid
     * must name a layout that contains areaContent, areacancel, areaconfir and popTitle, or
     * initAreaData fails on a null view.
     */
    public AreaPopView(String tag,List<ProvincesInfo> list,
            int resid, Context context, BackResults result) {
        super(context);
        this.tag = tag;
        this.proList = list;
        this.resId = resid;
        this.mContext = context;
        this.result = result;
        // Called last because it reads tag, proList, resId and mContext, which are assigned just
        // above.
        initAreaData();
    }

    private String province = "";
    private String city = "";
    String tag;

    /**
     * 初始化数据
     */
    public void initAreaData() {
        //从缓存中获取上一次选中的省市区的值
        if(app.getProvince() != null){
            // The fields start as empty strings, so with nothing cached the picker is given "" for
            // both the province and the city.
            province = app.getProvince();
        }
        if(app.getCity() != null){
            city = app.getCity();
        }
        picker = new CityPicker(mContext, proList,province,city);
        // The layout is inflated with a null parent, so its layout params are set by hand on the
        // next line.
        popView = LayoutInflater.from(mContext).inflate(resId, null);
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = (LinearLayout) popView.findViewById(R.id.areaContent);
        layout.addView(picker);
        // 设置PopupWindow的内容view
        setContentView(popView);
        // 设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置popView事件监听
        TextView cancel = (TextView) popView.findViewById(R.id.areacancel);
        TextView confir = (TextView) popView.findViewById(R.id.areaconfir);
        TextView title = (TextView) popView.findViewById(R.id.popTitle);
        if ("0".equals(tag)) {
            title.setText("地区选择");
        } else {
            title.setText("公司选择");
        }
        cancel.setOnClickListener(listener);
        confir.setOnClickListener(listener);

    }

    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.areacancel:
                if (mContext != null) {
                    dismiss();
                }
                break;
            case R.id.areaconfir:
                // For a province named "A" and a city named "B", the callback receives areaInfo
                // "A-B", with the province code and the city code as its second and third
                // arguments.
                try {
                    //省名称
                    String proName = proList.get(app.getCurrentIndex()).getCityname();
                    //城市名称
                    String cityName = ((CityTownInfo) proList.get(app.getCurrentIndex()).getCitylist().get(picker.mTemCityIndex)).getCityname();

                    //省编码
                    String proCode = proList.get(app.getCurrentIndex()).getCitycode();
                    //城市编码
                    String cityCode = ((CityTownInfo) proList.get(app.getCurrentIndex()).getCitylist().get(picker.mTemCityIndex)).getCitycode();

                    //缩写名称
                    String shortname = ((CityTownInfo) proList.get(app.getCurrentIndex()).getCitylist().get(picker.mTemCityIndex)).getShortname();

                    //反选选中项结果
                    result.sendResult(proName+"-"+cityName,proCode,cityCode,shortname);

                    //缓存选中项
                    app.setProvince(proName);
                    // Together with the province saved just above, these cached names become the
                    // preselection the next time initAreaData runs.
                    app.setCity(cityName);
                    app.setShortname(shortname);

                    if(mContext!= null){
                        dismiss();
                    }
                } catch (Exception e) {
                    // Any failure while reading the selection, such as an index outside proList or
                    // outside its city list, lands here: the popup still closes and a short error
                    // toast is shown instead of a result.
                    if(mContext!= null){
                        dismiss();
                    }
                    Toast.makeText(mContext, "出错了", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    };

    /**
     * 结果接口
     * 
     */
    public interface BackResults {
        /**
         * 获取结果方法
         * 
         */
        void sendResult(String areaInfo,String cityC,String areaC,String shortname);
    }
}
