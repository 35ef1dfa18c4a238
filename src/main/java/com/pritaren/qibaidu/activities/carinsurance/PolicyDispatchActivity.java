/*
 * Collects a delivery address (recipient name, mobile, email, province and city, detailed address,
 * default flag) and submits it to the CARIN_08 endpoint. onCreate binds views, installs watchers
 * that show clear icons, prefills the form when upStep is "editAddress", then loads the province
 * list through SYS_06, caching it in shared preferences. Tapping location opens an AreaPopView
 * over that list, whose callback sets the location text and the province and city codes. Saving
 * validates the form, sends JSON built from the fields, and hands the values back to the caller
 * when upStep is "policy".
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.ProvincesInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.GetCityParser;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.AreaPopView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyDispatchActivity extends BaseActivity {
    @Bind(R.id.shoujianren_name)
    EditText shoujianren_name;
    @Bind(R.id.img_delete_sjr)
    ImageView img_delete_sjr;
    @Bind(R.id.mobile_number)
    EditText mobile_number;
    @Bind(R.id.img_delete_mobile)
    ImageView img_delete_mobile;
    @Bind(R.id.mail_address)
    EditText mail_address;
    @Bind(R.id.img_delete_mail)
    ImageView img_delete_mail;
    @Bind(R.id.location)
    TextView location;
    @Bind(R.id.detail_address)
    EditText detail_address;
    @Bind(R.id.switcher)
    ImageView switcher;
    /**
     * Caller's mode: "editAddress" prefills the form, "policy" makes a successful save return a
     * result; any other value or none does neither.
     */
    String upStep;
    @Bind(R.id.switcher_layout)
    LinearLayout switcher_layout;
    /**
     * procode and citycode start from the intent and are replaced whenever the area picker reports
     * a choice; saveInfo sends whichever is current.
     */
    String proName, cityName, procode, citycode;
    /**
     * Default-address flag, sent as "Y" when true and "N" when false; starts on for a new address.
     */
    boolean isOpen = true;
    InputMethodManager imm;
    List<ProvincesInfo> provinces;
    /**
     * Overwritten in onCreate by the "addressid" extra, which is null when absent; org.json drops
     * a key put with a null value, so no addressid is sent then.
     */
    String addressid = "";

    /**
     * Starts the screen with no extras, so upStep is null: a blank form that finishes without
     * returning a result.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, PolicyDispatchActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policydispatch);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Watchers are installed before the edit-mode prefill, so the setText calls below fire
        // them and show the clear icons for prefilled fields.
        initMonitor();
        upStep = getIntent().getStringExtra("upStep");
        addressid = getIntent().getStringExtra("addressid");
        proName = getIntent().getStringExtra("proName");
        cityName = getIntent().getStringExtra("cityName");
        procode = getIntent().getStringExtra("proCode");
        citycode = getIntent().getStringExtra("cityCode");

        // Location is written as proName-cityName so saveInfo can split it back into province and
        // city on "-".
        if (upStep != null && "editAddress".equalsIgnoreCase(upStep)) {//编辑地址
            shoujianren_name.setText(getIntent().getStringExtra("name"));
            mobile_number.setText(getIntent().getStringExtra("mobile"));
            mail_address.setText(getIntent().getStringExtra("mail"));
            location.setText(proName + "-" + cityName);
            detail_address.setText(getIntent().getStringExtra("address"));
            // Only an isdefault of "Y" (any case) turns the flag on; any other value or a missing
            // extra turns it off.
            if ("Y".equalsIgnoreCase(getIntent().getStringExtra("isdefault"))) {
                switcher.setImageResource(R.mipmap.chexian_choose);
                isOpen = true;
            } else {
                isOpen = false;
                switcher.setImageResource(R.mipmap.chexian_choose2);
            }
        }
        // Until this request completes, provinces is null and tapping location does nothing.
        getRequestData();
    }

    /**
     * 请求省名与ID
     */
    private void getRequestData() {
        // The stored updatetime (empty on first run) lets the server report via hasnew whether its
        // area data is newer than the cached copy.
        String time = (String) SharedPreferencesUtils.get("updatetime", "");
        String parame = NetworkPackageUtils.generateArea(time);
        L.e("sys-06参数：" + parame);
        XutilsRequest.request(Constants.SYS_06, mContext, parame, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    L.e("sys-06data：" + data);
                    // On status "0" with hasnew "yes", the full response is cached under "sys06"
                    // and parsed; otherwise the cached "sys06" copy is parsed. updatetime is
                    // stored in both cases.
                    if ("0".equals(object.getString("status"))) {
                        String hasnew = object.getString("hasnew");
                        String updatetime = object.getString("updatetime");
                        if ("yes".equals(hasnew)) {
                            SharedPreferencesUtils.put("sys06", data);
                            provinces = GetCityParser.getParser(data);
                        } else {
                            String areaInfo = (String) SharedPreferencesUtils.get("sys06", "");
                            provinces = GetCityParser.getParser(areaInfo);
                        }
                        SharedPreferencesUtils.put("updatetime", updatetime);
                    } else {
                        // A non-zero status falls back to the area data returned by
                        // SharedPreferencesUtils.getAreaInfo.
                        String areaInfo = SharedPreferencesUtils.getAreaInfo(mContext);
                        provinces = GetCityParser.getParser(areaInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                // A failed request uses the same fallback as a non-zero status.
                String areaInfo = SharedPreferencesUtils.getAreaInfo(mContext);
                provinces = GetCityParser.getParser(areaInfo);
            }
        });
    }

    /**
     * Each of the three text fields toggles its own clear icon: visible while it holds text,
     * INVISIBLE when empty, so the icon keeps its layout space. Clearing through the icon sets "",
     * which fires onTextChanged with length 0 and hides the icon again.
     */
    public void initMonitor() {
        shoujianren_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    img_delete_sjr.setVisibility(View.VISIBLE);
                } else {
                    img_delete_sjr.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    img_delete_mobile.setVisibility(View.VISIBLE);
                } else {
                    img_delete_mobile.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mail_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    img_delete_mail.setVisibility(View.VISIBLE);
                } else {
                    img_delete_mail.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every click wired by the binder lands here and is dispatched by view id.
     */
    @Override
    @OnClick({R.id.back, R.id.img_delete_sjr, R.id.img_delete_mobile, R.id.img_delete_mail, R.id.location, R.id.switcher_layout, R.id.saveinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveinfo:
                // Checks run in order name, phone, mail, location, detail address, stopping at the
                // first failure; the first three return with no toast from this method.
                if (!StringUtils.checkName(shoujianren_name.getText().toString()) || !StringUtils.checkPhone(mobile_number.getText().toString()) || !StringUtils.checkMail(mail_address.getText().toString()))
                    return;
                if (StringUtils.isNullOrEmpty(location.getText().toString())) {
                    Toast.makeText(this, "请选择所在地", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isNullOrEmpty(detail_address.getText().toString())) {
                    Toast.makeText(this, "请填写详细的地址信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveInfo();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.img_delete_sjr:
                shoujianren_name.setText("");
                break;
            case R.id.img_delete_mobile:
                mobile_number.setText("");
                break;
            case R.id.img_delete_mail:
                mail_address.setText("");
                break;
            case R.id.location:
                // Hiding the keyboard keeps it from covering the picker shown at the bottom of the
                // window.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                AreaPop(view);
                break;
            case R.id.switcher_layout:
                // Flips the default flag and its icon; chexian_choose marks on and chexian_choose2
                // marks off, as in the edit-mode prefill.
                if (isOpen) {
                    isOpen = false;
                    switcher.setImageResource(R.mipmap.chexian_choose2);
                } else {
                    isOpen = true;
                    switcher.setImageResource(R.mipmap.chexian_choose);
                }
                break;
        }
    }

    /**
     * Opens the picker only once a non-empty province list has loaded; before that the tap is
     * ignored. The callback writes the chosen text to location and stores the province and city
     * codes, and its county code is not used.
     */
    private void AreaPop(View view) {
        if (provinces != null && provinces.size() > 0) {
            AreaPopView areaView = new AreaPopView("0", provinces, R.layout.pop_choicearea, mContext, new AreaPopView.BackResults() {
                @Override
                public void sendResult(String s, String proCode, String cityCode, String countyCode) {
                    location.setText(s);
                    procode = proCode;
                    citycode = cityCode;
                }
            });
            if (areaView != null) {
                if (areaView.isShowing()) {
                    areaView.dismiss();
                } else {
                    // Shown at the bottom of the window holding the tapped view, with zero
                    // offsets.
                    areaView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    /**
     * Builds the request body from the current fields and flags, then posts it to CARIN_08;
     * addresseeCounty is always sent empty.
     */
    public void saveInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("userid", SharedPreferencesUtils.getUserId());
            if (isOpen) {
                object.put("isDefault", "Y");
            } else {
                object.put("isDefault", "N");
            }
            object.put("addressid", addressid);
            object.put("addresseeName", shoujianren_name.getText().toString());
            object.put("addresseeMobile", mobile_number.getText().toString());
            object.put("addresseeDetails", detail_address.getText().toString());
            // Relies on the location text holding province and city joined by "-": for
            // "ProvinceX-CityY", index 1 gives "CityY" here and index 0 gives "ProvinceX" for
            // provinceName.
            object.put("cityName", location.getText().toString().split("-")[1]);
            object.put("addresseeCity", citycode);
            object.put("addresseeCounty", "");
            object.put("provinceName", location.getText().toString().split("-")[0]);
            object.put("addresseeProvince", procode);
            object.put("policyEmail", mail_address.getText().toString());
        } catch (JSONException e) {
            // A JSONException is only logged; the request below is still sent with whatever keys
            // were already put.
            e.printStackTrace();
        }
        XutilsRequest.request(Constants.CARIN_08, this, object.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only status "0" acts: in "policy" mode the entered values go back with
                    // RESULT_OK, and the screen finishes in every mode.
                    if ("0".equals(jsonObject.getString("status"))) {
                        if ("policy".equalsIgnoreCase(upStep)) {
                            Intent intent = new Intent();
                            intent.putExtra("name", shoujianren_name.getText().toString());
                            intent.putExtra("mobile", mobile_number.getText().toString());
                            intent.putExtra("mail", mail_address.getText().toString());
                            // Joins location and detail with no separator, so "ProvinceX-CityY"
                            // and "Road 1" give "ProvinceX-CityYRoad 1".
                            intent.putExtra("address", location.getText().toString() + detail_address.getText().toString());
                            intent.putExtra("province", location.getText().toString().split("-")[0]);
                            intent.putExtra("city", location.getText().toString().split("-")[1]);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing happens: the screen stays open with the entered data and no
            // message is shown.
            @Override
            public void requestFaile(String data) {

            }
        });
    }
}
