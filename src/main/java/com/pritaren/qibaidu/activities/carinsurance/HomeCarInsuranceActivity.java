/*
 * Runs the car-insurance entry screen: the user picks a city and types a licence plate, then asks
 * for a quote or goes on as an unregistered new car. onCreate restores the saved province code,
 * city code and city name, then starts the area request, which fills provinces and may pick a
 * default city, and the banner request. requestNet looks the plate up with procode and citycode
 * and, depending on type and model count, opens CompanyPriceActivity, CarAddNewinfoActivity or a
 * confirmation dialog backed by CarListAdapter. City choices are saved to SharedPreferences for
 * the next launch.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.WebViewActivity;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.CarBannerInfo;
import com.pritaren.qibaidu.entity.carEntity.CarBannerResult;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.CityTownInfo;
import com.pritaren.qibaidu.entity.carEntity.CompanyPriceInfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.entity.carEntity.InsurercompInfo;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DensityUtils;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.GetCityParser;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.AreaPopView;
import com.pritaren.qibaidu.view.CustomDialog2;
import com.pritaren.qibaidu.view.bannerpager.BannerPager;
import com.pritaren.qibaidu.view.bannerpager.BannerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONObject;

public class HomeCarInsuranceActivity extends BaseActivity {
    /**
     * Anchor for the city popup: AreaPop shows it at the bottom of this view's window.
     */
    @Bind(R.id.view)
    View view;

    /**
     * Row holder for the model list in the confirmation dialog; ButterKnife binds its fields from
     * the row view in the constructor.
     */
    public class CarListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_tv_name)
        TextView item_tv_name;
        @Bind(R.id.item_view)
        TextView item_view;
        @Bind(R.id.checkbox_item)
        RadioButton checkbox_item;
        @Bind(R.id.item_color)
        TextView item_color;

        public CarListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-choice list of matched car models. The selection lives in each Carinfo's itemSelect
     * flag (1 means selected), so the list itself carries the choice back to showRemindDialog.
     */
    public class CarListAdapter extends RecyclerView.Adapter<CarListHolder> {

        /**
         * Starts empty, so getItemCount is 0 before setList. setList swaps the reference, so
         * itemSelect changes made here are seen by anyone holding the same list.
         */
        List<Carinfo> carinfoList = new ArrayList<>();
        LayoutInflater mInflater;

        public CarListAdapter(Context mContext) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CarListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from layout_car_list and bound in the CarListHolder
            // constructor.
            View view = mInflater.inflate(R.layout.layout_car_list, null);
            CarListHolder holder = new CarListHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(CarListHolder holder, final int position) {
            // Row text joins the model fields with spaces; for example, seat 5 becomes "5座", and
            // the price gets the guide-price label in front.
            Carinfo carinfo = carinfoList.get(position);
            String parentVehName = carinfo.getParentVehName();
            String brandName = carinfo.getBrandName();
            String engineDesc = carinfo.getEngineDesc();
            String gearboxType = carinfo.getGearboxType();
            String seat = carinfo.getSeat() + "座";
            String price = "厂商指导价:" + carinfo.getPrice();
            holder.item_tv_name.setText(parentVehName + "  " + brandName + "  " + engineDesc + "  " + gearboxType + "  " + seat + "   " + price);
            // Only the value 1 counts as selected. The radio button is restyled by its background
            // image rather than its checked state, and the colour strip uses INVISIBLE rather than
            // GONE, so every row keeps the same layout.
            if (carinfo.getItemSelect() == 1) {
                holder.checkbox_item.setBackgroundResource(R.mipmap.chexian_choose);
                holder.item_color.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox_item.setBackgroundResource(R.mipmap.chexian_choose2);
                holder.item_color.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click clears every marked row before marking this one, so at most one item
                    // is selected after any click. The full notifyDataSetChanged redraws all rows
                    // so the old selection loses its highlight.
                    Carinfo carinfo = carinfoList.get(position);
                    for (int i = 0; i < carinfoList.size(); i++) {
                        if (carinfoList.get(i).getItemSelect() == 1) {
                            carinfoList.get(i).setItemSelect(0);
                        }
                    }
                    carinfo.setItemSelect(1);
                    CarListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return carinfoList.size();
        }

        /**
         * Precondition: the list must be non-null, because getItemCount calls size on it.
         */
        public void setList(List<Carinfo> carinfoList) {
            this.carinfoList = carinfoList;
            this.notifyDataSetChanged();
        }

        /**
         * Returns the live list, so showRemindDialog reads the itemSelect flags set by row clicks.
         */
        public List<Carinfo> getList() {
            return this.carinfoList;
        }

    }

    /**
     * Set to this activity in onCreate, before any preference or request call that uses it.
     */
    Context mContext;
    @Bind(R.id.car_city_name_tv)
    TextView carCityNameTv;
    @Bind(R.id.car_number)
    EditText carNumber;
    /**
     * Area tree from the server or the cache. It stays empty until the getRequestData callback
     * fills it, and AreaPop does nothing while it is empty.
     */
    List<ProvincesInfo> provinces = new ArrayList<ProvincesInfo>();
    String carCityName;//城市名
    String licenseNo;//车牌号
    String citycode;//城市码
    String procode;//省份码
    /**
     * Adapter of the most recent confirmation dialog. It is null until showRemindDialog first
     * runs, and each new dialog replaces it.
     */
    CarListAdapter mAdapter;
    /**
     * City name saved from the last session, read once in onCreate. AreaPop updates the stored
     * CityName preference but not this field.
     */
    String cityname;
    @Bind(R.id.mBannerPager)
    BannerPager mBannerPager;
    @Bind(R.id.tv_not_licensing_new_car_price)
    TextView tvNotLicensingNewCarPrice;

    @Bind(R.id.img_delete_name)
    RelativeLayout img_delete_name;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the content view.
        setContentView(R.layout.activity_car_insurance);
        mContext = this;
        ButterKnife.bind(this);
        // Saved codes are read before any request so requestNet has values even if the area
        // request has not returned; setFirstCity and AreaPop overwrite them later.
        citycode = SharedPreferencesUtils.getCityCode(mContext);
        procode = (String) SharedPreferencesUtils.get("Province", "");
        cityname = (String) SharedPreferencesUtils.get("CityName", "");
        getRequestData();
        initView();
        getBannerData();
    }

    /**
     * Requests banner pictures for the current user and fills the pager; a failed request is
     * ignored and the pager stays as laid out.
     */
    private void getBannerData() {
        String userid = SharedPreferencesUtils.getUserId();
        JSONObject obj=new JSONObject();
        try{
            obj.put("userid",userid);
        }catch (Exception e){
            e.printStackTrace();
        }

        XutilsRequest.request(Constants.CARIN_11, mContext, obj.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                CarBannerInfo bannerInfo = JSON.parseObject(data, CarBannerInfo.class);
                String status = bannerInfo.getStatus();
                // Only status "0" is handled. Any other status, or a null or empty piclist, leaves
                // the banner untouched.
                if("0".equals(status)){
                    final List<BannerViewData> bannerlist=new ArrayList<>();
                    List<CarBannerResult> piclist = bannerInfo.getPiclist();
                    BannerViewData bannerViewData;
                    if(piclist!=null&&piclist.size()!=0){
                        for (int i = 0; i <piclist.size() ; i++) {
                            bannerViewData=new BannerViewData();
                            CarBannerResult result = piclist.get(i);
                            bannerViewData.setBannerpic(result.getPicurl());
                            bannerViewData.setDesurl(result.getDesurl());
                            bannerViewData.setBannername(result.getPicname());
                            bannerlist.add(bannerViewData);
                        }

                        // Banner height scales with screen width. For a width of 1080, 1080 *
                        // 0.5434 * 3 / 4 is about 440.15, which the int cast truncates to 440
                        // pixels.
                        int screenWidth = DensityUtils.getDisplayWidth(mContext);
                        int bannerHeight = (int) (screenWidth * 0.5434f * 3 / 4);
                        mBannerPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
                        mBannerPager.setWH(screenWidth, bannerHeight);
                        if (bannerlist != null && bannerlist.size() > 0) {
                            mBannerPager.setData(bannerlist,3);
                        }

                        // The click handler reads from the bannerlist captured here, not from obj.
                        // A banner with no destination URL does nothing; one with a URL opens
                        // WebViewActivity with the URL and banner name as extras.
                        mBannerPager.setOnBannerListener(new BannerPager.OnBannerListener() {
                            @Override
                            public void onClick(int position, BannerViewData obj) {
                                String desUrl = bannerlist.get(position).getDesurl();
                                String titleName = bannerlist.get(position).getBannername();
                                Intent intent=new Intent(mContext, WebViewActivity.class);
                                if(!StringUtils.isNullOrEmpty(desUrl)){
                                    intent.putExtra("proflag",3);
                                    intent.putExtra("URL",desUrl);
                                    intent.putExtra("BannerName",titleName);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                 }
                }

            @Override
            public void requestFaile(String data) {

            }
        });
    }

    private void initView() {

        // The refresh layout serves only as a progress spinner: pulling is disabled, and
        // requestNet turns the spinner on and off itself.
        swipelayout.setRefreshing(false) ;
        swipelayout.setEnabled(false);
        swipelayout.setSize(SwipeRefreshLayout.DEFAULT) ;
        swipelayout.setColorSchemeResources(R.color.orange);
        swipelayout.setProgressViewOffset(false, 0, AppApplication.offhight);

        // Underlines the new-car link text.
        tvNotLicensingNewCarPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNotLicensingNewCarPrice.getPaint().setAntiAlias(true);//抗锯齿

        // Keeps the plate field uppercase with its first character drawn in red, and keeps the
        // caret where the user was typing. It also shows the clear button while the field has
        // text.
        carNumber.addTextChangedListener(new TextWatcher() {
            String beforestr;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Snapshot of the text before the edit, used below to tell an insertion from a
                // deletion. The watcher's own setText calls do not update it, because the watcher
                // is detached while they run.
                beforestr = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The watcher detaches itself first because every setText below would fire
                // onTextChanged again and recurse; it is attached again at the end.
                carNumber.removeTextChangedListener(this);
                if (charSequence.length() == 0) {
                    img_delete_name.setVisibility(View.INVISIBLE);
                } else {
                    img_delete_name.setVisibility(View.VISIBLE);
                }
                String temp = charSequence.toString();
                if (!StringUtils.isNullOrEmpty(temp)) {
                    // Runs only when the text grew. The first inserted character, at start, is
                    // checked, and if it is an ASCII lowercase letter (codes 97 to 122) the whole
                    // text is uppercased. For example, typing "b" after "A1" gives "A1b"; code 98
                    // is in range, so the field becomes "A1B".
                    if ((beforestr.length() - temp.length()) < 0) {
                        //小写处理
                        String tem = temp.substring(start, start + 1);
                        char[] temC = tem.toCharArray();
                        int mid = (int) temC[0];
                        if (mid >= 97 && mid <= 122) {
                            carNumber.setText(temp.toUpperCase());
                        }
                    }
                }
                // The text is read again after any uppercasing, and its first character is wrapped
                // in a red font tag: "AB1" shows as a red "A" followed by a plain "B1". An empty
                // field is not rewritten.
                String str = carNumber.getText().toString();
                if (str.length() == 1) {
                    carNumber.setText(Html.fromHtml("<font color=\"#ff0000\">" + str.substring(0, 1) + "</font>"));
                } else if (carNumber.getText().length() > 1) {
                    carNumber.setText(Html.fromHtml("<font color=\"#ff0000\">" + str.substring(0, 1) + "</font>" + str.substring(1)));
                }

                if (!StringUtils.isNullOrEmpty(str)) {
                    carNumber.setHint("");
                } else {
                    carNumber.setHint("请输入车牌号");
                }
                // setText moves the caret, so it is put back. If start equals the length it goes
                // to start; after a deletion it goes to start; after an insertion it goes past the
                // inserted text. Inserting two characters at 1 into "ABC" gives length 5, so the
                // caret goes to 1 + (5 - 3) = 3.
                if (start == str.length()) {
                    carNumber.setSelection(start);
                } else {
                    if (!StringUtils.isNullOrEmpty(str)) {
                        if ((beforestr.length() - str.length()) > 0) {
                            carNumber.setSelection(start);
                        } else {
                            carNumber.setSelection(start + (str.length() - beforestr.length()));
                        }
                    }
                }
                carNumber.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The clear button empties the field; the watcher then hides the button and restores the
        // hint.
        img_delete_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carNumber.setText("");
            }
        });
    }

    /**
     * 城市选择网络请求
     */
    private void getRequestData() {
        // Sends the last area update time so the server can say whether the area list has changed.
        String time = SharedPreferencesUtils.getCityUpdateTime(mContext);
        String parame = NetworkPackageUtils.generateArea(time);
        L.e("sys-05参数：" + parame);
        XutilsRequest.request(Constants.STYLE_AREA_CITY, mContext, parame, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    L.e("sys-05data：" + data);
                    String status = object.getString("status");
                    if ("0".equals(status)) {
                        String hasnew = object.getString("hasnew");
                        String updatetime = object.getString("updatetime");
                        // hasnew "yes" means data holds a fresh list, which is cached and parsed;
                        // otherwise the cached copy from an earlier response is parsed. The new
                        // update time is saved in both cases.
                        if ("yes".equals(hasnew)) {
                            SharedPreferencesUtils.setAreaInfo(mContext, data);
                            provinces = GetCityParser.getParser(data);
                        } else {
                            String areaInfo = SharedPreferencesUtils.getAreaInfo(mContext);
                            provinces = GetCityParser.getParser(areaInfo);
                        }
                        SharedPreferencesUtils.setCityUpdateTime(mContext, updatetime);
                        // When the list is loaded, a missing saved city, or one found in no
                        // province, falls back to the first city of the first province; a city
                        // that is found is shown through setView.
                        if (provinces.size() != 0) {
                            if (StringUtils.isNullOrEmpty(cityname)) {
                                setFirstCity();
                            } else {
                                boolean has = false;
                                for (int i = 0; i < provinces.size(); i++) {
                                    for (int i1 = 0; i1 < provinces.get(i).getCitylist().size(); i1++) {
                                        if (cityname.equals(provinces.get(i).getCitylist().get(i1).getCityname())) {
                                            setView();
                                            has = true;
                                            break;
                                        }
                                    }
                                }
                                if (!has) {
                                    setFirstCity();
                                }
                            }
                        }
                    } else {
                        // A non-zero status, like a failed request, falls back to the cached area
                        // list and shows the saved city.
                        String areaInfo = SharedPreferencesUtils.getAreaInfo(mContext);
                        provinces = GetCityParser.getParser(areaInfo);
                        setView();
                    }
                } catch (Exception e) {
                    // Parse and lookup errors, including ones thrown inside setFirstCity, are only
                    // printed, and the screen keeps its current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                String areaInfo = SharedPreferencesUtils.getAreaInfo(mContext);
                provinces = GetCityParser.getParser(areaInfo);
                setView();
            }
        });
    }

    /**
     * Precondition: provinces has a first entry with a non-empty city list. That first city is
     * saved under the same preference keys AreaPop writes and shown, and procode and citycode are
     * updated for requestNet. The province name comes from the province entry; the other values
     * come from its first city.
     */
    private void setFirstCity() {
        SharedPreferencesUtils.setCityCode(mContext, provinces.get(0).getCitylist().get(0).getCitycode());
        SharedPreferencesUtils.put("Province", provinces.get(0).getCitylist().get(0).getParentcode());
        SharedPreferencesUtils.put("ProvinceName", provinces.get(0).getCityname());
        SharedPreferencesUtils.put("CityName", provinces.get(0).getCitylist().get(0).getCityname());
        SharedPreferencesUtils.put("ProvinceShortName", provinces.get(0).getCitylist().get(0).getShortname());
        carCityNameTv.setText(provinces.get(0).getCitylist().get(0).getCityname());
        procode = provinces.get(0).getCitylist().get(0).getParentcode();
        citycode = provinces.get(0).getCitylist().get(0).getCitycode();
    }

    /**
     * Shows the saved city. When a province short name was saved, it is put into the plate field
     * with the caret after it and the keyboard opens so the user types the rest. Nothing happens
     * when no city name was saved.
     */
    private void setView() {
        if (!StringUtils.isNullOrEmpty(cityname)) {
            carCityNameTv.setText(cityname);
            carCityNameTv.setTextColor(getResources().getColor(R.color.font_black));
            String txt = (String) SharedPreferencesUtils.get("ProvinceShortName", "");
            if (!StringUtils.isNullOrEmpty(txt)) {
                carNumber.setText(txt);
                carNumber.setSelection(txt.length());
                ActivityUtils.openKeybord(carNumber, HomeCarInsuranceActivity.this);
            }
        }
    }

    /**
     * One handler for the four clickable views wired in the binder; the view id picks the action.
     */
    @OnClick({R.id.back, R.id.car_city_name_layout, R.id.tv_licensing_new_car_price, R.id.tv_not_licensing_new_car_price})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.car_city_name_layout:
                // The keyboard is hidden first so it does not cover the popup.
                mustHideSoft();
                AreaPop();
                break;
            case R.id.tv_licensing_new_car_price:
                carCityName = carCityNameTv.getText().toString();
                licenseNo = carNumber.getText().toString();
                // Checks run in order (city, plate, format), and the first failure shows its toast
                // and returns.
                if (TextUtil.isEmpty(carCityName)) {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtil.isEmpty(licenseNo)) {
                    Toast.makeText(mContext, "请填写车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A plate must be exactly seven characters: one from the leading class (CJK
                // ideographs U+4E00 to U+9FA5, W, J and the other listed characters), then six
                // ASCII letters or digits. "WJ12345" matches; "A123456" fails because A is not in
                // the leading class; a six-character plate fails on length.
                Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5|WJ]{1}[a-zA-Z0-9]{6}$");
                Matcher matcher = pattern.matcher(licenseNo);
                if (!matcher.matches()) {
                    Toast.makeText(mContext, "车牌号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                //车牌号查询
                requestNet(licenseNo);
                break;
            case R.id.tv_not_licensing_new_car_price:
                // The new-car marker is saved before the city check runs.
                SharedPreferencesUtils.setLicenseNoData(this, "新车");
                carCityName = carCityNameTv.getText().toString();
                if (TextUtil.isEmpty(carCityName)) {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                //直接到添加车辆信息界面
                Intent intent = new Intent(mContext, CarAddNewinfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new area popup from the loaded provinces on each call and shows it at the bottom of
     * the view field's window. With no provinces loaded, the click does nothing.
     */
    private void AreaPop() {
        if (provinces != null && provinces.size() > 0) {
            final AreaPopView areaView = new AreaPopView("0", provinces, R.layout.pop_choicearea, mContext, new AreaPopView.BackResults() {
                @Override
                public void sendResult(String result, String proCode, String cityCode, String shortname) {
                    // Precondition: result holds the province and city joined by "-". For "P-C", C
                    // is shown as the city and P is saved as the province name. The short name
                    // seeds the plate field, and the chosen codes replace procode and citycode and
                    // are saved for the next launch.
                    carCityNameTv.setText(result.split("-")[1]);
                    carNumber.setText(shortname);
                    carNumber.setSelection(shortname.length());
                    ActivityUtils.openKeybord(carNumber, HomeCarInsuranceActivity.this);
                    carCityNameTv.setTextColor(getResources().getColor(R.color.font_black));
                    procode = proCode;
                    citycode = cityCode;
                    SharedPreferencesUtils.setCityCode(mContext, citycode);
                    SharedPreferencesUtils.put("Province", procode);
                    SharedPreferencesUtils.put("ProvinceName", result.split("-")[0]);
                    SharedPreferencesUtils.put("CityName", result.split("-")[1]);
                    SharedPreferencesUtils.put("ProvinceShortName", shortname);
                }
            });
            if (areaView != null) {
                if (areaView.isShowing()) {
                    areaView.dismiss();
                } else {
                    areaView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    /**
     * 车牌号查询
     */
    private void requestNet(final String licenseNo) {
        // The spinner is stopped in both the success and the failure callback.
        swipelayout.setRefreshing(true);
        String userid = SharedPreferencesUtils.getUserId();
        String params = NetworkPackageUtils.generCarInfoCheck(userid, licenseNo, citycode, procode);
        L.e("carin-01参数:" + params);
        XutilsRequest.carRequest(Constants.STYLE_CAR_INFO_CHECK_01, mContext, params, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                swipelayout.setRefreshing(false);
                L.e("carin-01data:", data);
                final CompanyPriceInfo info = JSON.parseObject(data, CompanyPriceInfo.class);
                // The plate as shown in the field is saved before the status is checked.
                SharedPreferencesUtils.setLicenseNoData(mContext, carNumber.getText().toString());
                if ("0".equals(info.getStatus())) {
                    final List<Carinfo> carinfoList = info.getCarinfoList();
                    String type = info.getType();
                    if ("1".equals(type)) {
                        // Type "1" skips model confirmation and opens the add-info screen,
                        // prefilled with the first returned model if there is one.
                        skipActivity(licenseNo, carinfoList, info.getMsg());
                    } else {
                        // An adapter left from an earlier dialog gets the new list only when that
                        // list is empty.
                        if (mAdapter != null && carinfoList != null && carinfoList.size() == 0) {
                            mAdapter.setList(carinfoList);
                        }
                        // One matching model with isok "Y" goes straight to the price screen with
                        // item 0; more than one asks the user to confirm. A null list is treated
                        // like an empty one.
                        if (carinfoList != null && carinfoList.size()==1) {
                            String isok = info.getCarinfoList().get(0).getIsok();
                            if ("Y".equals(isok)) {
                                Intent intent = new Intent(mContext, CompanyPriceActivity.class);
                                List<Carinfo> carinfos = info.getCarinfoList();
                                List<Coverage> coverageList = info.getCoverageList();
                                List<InsurercompInfo> insurercompList = info.getInsurercompList();
                                String responseNo = info.getResponseNo();
                                String flowid = info.getFlowid();
                                // Only the first model is passed, with itemPos "0". The coverage
                                // and insurer lists are cast to Serializable for the extras, so at
                                // runtime they must be serializable.
                                intent.putExtra("carinfo", carinfos.get(0));
                                intent.putExtra("coverage", (Serializable) coverageList);
                                intent.putExtra("insurercomp", (Serializable) insurercompList);
                                intent.putExtra("responseNo", responseNo);
                                intent.putExtra("flowid", flowid);
                                intent.putExtra("itemPos","0");//默认陈列列表第一项
                                startActivity(intent);
                            } else {
                                // A single model not marked "Y" opens the add-info screen with
                                // that model prefilled.
                                skipActivity(licenseNo, carinfoList, "");
                            }
                        } else if (carinfoList != null && carinfoList.size()>1) {
                            showRemindDialog(carinfoList, info);
                        }
                    }
                } else {
                    Toast.makeText(mContext, info.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFaile(String data) {
                swipelayout.setRefreshing(false);
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the matched models in a dialog for the user to confirm, and replaces mAdapter with
     * this dialog's adapter. Cancel closes the dialog; the price button goes on with the selected
     * model; the underlined link reopens model entry for the same plate.
     */
    private void showRemindDialog(final List<Carinfo> carinfoList, final CompanyPriceInfo info) {
        final CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_list, null);
        builder.setContentView(view);
        final TextView message = ButterKnife.findById(view, R.id.message);
        final TextView quite_price = ButterKnife.findById(view, R.id.quite_price);
        final TextView reSelectCarType = ButterKnife.findById(view, R.id.re_select_car_type);
        reSelectCarType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reSelectCarType.getPaint().setAntiAlias(true);//抗锯齿
        ImageView cancel = ButterKnife.findById(view, R.id.cancel_img);
        RecyclerView recycleView = (RecyclerView) ButterKnife.findById(view, R.id.recycleView);

        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(HomeCarInsuranceActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        mAdapter = new CarListAdapter(mContext);
        recycleView.setAdapter(mAdapter);

        mAdapter.setList(carinfoList);
        message.setText("确认您的车型");
        final CustomDialog2 dialog = builder.create();
        if (HomeCarInsuranceActivity.this != null && dialog != null) {
            dialog.show();
        }
        // Cancel only closes the dialog; any selection stays recorded on the Carinfo objects.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HomeCarInsuranceActivity.this != null && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        quite_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans for selected rows: itemPos ends at the index of the last one, and newlist
                // holds all of them in order. If only row 2 is selected, itemPos is 2 and newlist
                // has one element. With none selected, the dialog stays open and a toast asks for
                // a choice.
                int itemPos=0;
                List<Carinfo> list = mAdapter.getList();
                List<Carinfo> newlist = new ArrayList<>();
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemSelect() == 1) {
                            itemPos=i;
                            newlist.add(list.get(i));
                        }
                    }
                }
                if (newlist.size() != 0) {
                    if (HomeCarInsuranceActivity.this != null && dialog != null) {
                        dialog.dismiss();
                    }
                    // The "Y" check uses the first selected model, but the price screen gets
                    // info's model at itemPos. These are the same row whenever exactly one row is
                    // selected, which any row click ensures.
                    String isok = newlist.get(0).getIsok();
                    if ("Y".equals(isok)) {
                        Intent intent = new Intent(mContext, CompanyPriceActivity.class);
                        List<Carinfo> carinfos = info.getCarinfoList();
                        Carinfo carinfo = carinfos.get(itemPos);
                        List<Coverage> coverageList = info.getCoverageList();
                        List<InsurercompInfo> insurercompList = info.getInsurercompList();
                        String responseNo = info.getResponseNo();
                        String flowid = info.getFlowid();
                        intent.putExtra("carinfo", carinfo);
                        intent.putExtra("coverage", (Serializable) coverageList);
                        intent.putExtra("insurercomp", (Serializable) insurercompList);
                        intent.putExtra("responseNo", responseNo);
                        intent.putExtra("flowid", flowid);
                        startActivity(intent);
                    } else {
                        // licenseNo here is the activity field set in onclick; the add-info screen
                        // is prefilled with the first selected model.
                        skipActivity(licenseNo, newlist, "");
                    }
                } else {
                    Toast.makeText(mContext, "请选择车型", Toast.LENGTH_SHORT).show();
                }
            }
        });
        reSelectCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关掉dialog
                if (HomeCarInsuranceActivity.this != null && dialog != null) {
                    dialog.dismiss();
                }
                //重新选择车型
                Intent intent = new Intent(mContext, CarAddNewinfoActivity.class);
                // Passes the plate without a model, so the model is chosen again on the add-info
                // screen.
                intent.putExtra("licenseNo", licenseNo);
                startActivity(intent);
            }
        });
    }


    /**
     * Hides the soft keyboard attached to the plate field's window.
     */
    protected void mustHideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(carNumber.getWindowToken(), 0);
    }

    /**
     * Opens the add-info screen with the plate and, when the list is non-empty, its first model as
     * a serializable "carinfo" extra.
     */
    public void skipActivity(String chepaihao, List<Carinfo> carinfoList, String msg) {
        Intent intent = new Intent(mContext, CarAddNewinfoActivity.class);
        intent.putExtra("licenseNo", chepaihao);
        if (carinfoList != null && carinfoList.size() != 0) {
            Bundle bundle = new Bundle();
            Carinfo carinfo = carinfoList.get(0);
            bundle.putSerializable("carinfo", carinfo);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
