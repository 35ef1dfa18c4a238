/*
 * Presents a car insurance order form before confirmation. The form shows the chosen insurer and
 * coverage list passed in the Intent, two policy start dates picked through wheel dialogs, and the
 * owner's name, mobile and ID number, plus optional separate insured-person fields. onCreate binds
 * the views, reads the Intent extras, attaches the clear-button watchers, builds the date pickers
 * and fills the default values. The isSelect flag is shared by the toggle click, the visibility
 * Handler, the validation and the request builder. When validation passes, the inputs are packed
 * into a JSON string and a CardOwnerInfo object and handed to PolicyConfirmActivity.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.adapter.CompanyDetailAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.carEntity.CardOwnerInfo;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.CircleTransform;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyEditActivity extends BaseActivity {

    @Bind(R.id.backHome)
    LinearLayout backHome;
    @Bind(R.id.confirmArrow)
    ImageView confirmArrow;
    @Bind(R.id.insuranceLayout)
    LinearLayout insuranceLayout;
    @Bind(R.id.typeListview)
    ListView typeListview;
    @Bind(R.id.backMoneyLayout)
    LinearLayout backMoneyLayout;
    @Bind(R.id.backMoney)
    TextView fanyongMoney;
    @Bind(R.id.prodimg)
    ImageView prodimg;
    @Bind(R.id.company)
    TextView company;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.choose_sy_date)
    RelativeLayout choose_sy_date;
    @Bind(R.id.choose_jq_date)
    RelativeLayout choose_jq_date;
    @Bind(R.id.jq_date)
    TextView jq_date;
    @Bind(R.id.sy_date)
    TextView sy_date;
    @Bind(R.id.ownername)
    EditText ownername;
    @Bind(R.id.img_delete_name)
    ImageView img_delete_name;
    @Bind(R.id.ownermobile)
    EditText ownermobile;
    @Bind(R.id.img_delete_mobile)
    ImageView img_delete_mobile;
    @Bind(R.id.idcard)
    EditText idcard;
    @Bind(R.id.img_delete_idcard)
    ImageView img_delete_idcard;

    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.img_delete_name2)
    ImageView img_delete_name2;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.img_delete_mobile2)
    ImageView img_delete_mobile2;
    @Bind(R.id.idcardnum)
    EditText idcardnum;
    @Bind(R.id.img_delete_idcard2)
    ImageView img_delete_idcard2;
    @Bind(R.id.img_select)
    ImageView img_select;

    @Bind(R.id.line)
    View line;
    @Bind(R.id.line2)
    View line2;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.layout)
    LinearLayout layout;

    /**
     * true means the owner is also the insured. It starts true, so the insured fields stay hidden
     * and the owner's details are copied into the insured slots when sending.
     */
    boolean isSelect = true;

    /**
     * timeSelector drives the jq_date field and syTimeSelector drives the sy_date field. Both are
     * built in initDatePick, which must run before any date row is tapped.
     */
    TimeSelector timeSelector;
    TimeSelector syTimeSelector;
    /**
     * These hold the last picked date after DateUtil formatting. They are written only by the
     * picker result handlers; the request reads the text views instead.
     */
    String startDate = "";
    String syDate = "";

    String logo;
    String backmoney;
    private CompanyDetailAdapter companyDetailAdapter;
    private Boolean show = false;
    // Shows the separate insured-person fields only when the owner is not the insured
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must carry a Boolean. The cast unboxes it, so any other or null payload
            // would throw here. Because the message goes through the main-thread Handler, this
            // runs after onClick has returned.
            boolean isselect = (boolean) msg.obj;
            if (!isselect) {
                line.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);

            }
        }
    };

    /**
     * The fields from carinfo to companyname are filled from Intent extras in getDataFromUpPage.
     * They are null when the caller did not supply the matching extra.
     */
    Carinfo carinfo;
    String responseNo;
    String cityCode;
    String insurerCode;
    ArrayList<Coverage> coverageList;
    String flowid;
    /**
     * This initial empty list is replaced by the showList extra before use.
     */
    ArrayList<Coverage> showList = new ArrayList<>();
    String companymoney;
    String companyname;
    private AppApplication appApplication;

    /**
     * Starts this screen with no extras. Callers that need the form populated must build their own
     * Intent carrying the keys read in getDataFromUpPage.
     */
    public static void actionStart(Context c) {
        Intent i = new Intent(c, PolicyEditActivity.class);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyedit);
        // Binding has to happen before getDataFromUpPage, because that method calls setAdapter on
        // the bound typeListview.
        ButterKnife.bind(this);
        appApplication = new AppApplication();
        getDataFromUpPage();
        initMonitor();
        initDatePick();
        // A logo containing "http" is used as a full URL. Otherwise it is treated as a relative
        // path, so "a.png" becomes the image base URL followed by "a.png".
        if (logo != null) {
            String url = "";
            if (logo.contains("http")) {
                url = logo;
            } else {
                url = AppApplication.getImgBaseURL() + logo;
            }
            // Picasso crops the image to a circle, shows business_no_pic while loading and
            // chexian_nopic if loading fails.
            Picasso.with(mContext).load(url).transform(new CircleTransform()).error(R.mipmap.chexian_nopic).placeholder(R.mipmap.business_no_pic).into(prodimg);

        }
        if (companyname != null) {

            company.setText(companyname);
        }
        if (companymoney != null) {
            // The fee text gets the yuan suffix, so the value later read back from fee includes
            // it. For example, "1200" is shown as "1200元".
            fee.setText(companymoney + "元");

        }
        // Only a stored value of exactly "NO" hides the rebate row. A missing preference returns
        // "" and shows it.
        if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
            backMoneyLayout.setVisibility(View.GONE);
        } else {
            backMoneyLayout.setVisibility(View.VISIBLE);
            fanyongMoney.setText(backmoney + "元");
        }
        // 86,400,000 ms is one day, so both date fields default to tomorrow in yyyy-MM-dd form.
        // With these defaults, the date checks in isNullOrEmpty pass unless a picker is cancelled.
        Date currentdate = new Date(System.currentTimeMillis()+86400000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(currentdate);
        jq_date.setText(date.toString());
        sy_date.setText(date.toString());
        ownername.setFocusable(true);
    }


    /**
     * Reads every extra the previous screen passed. showList is only displayed through the
     * adapter, while coverageList is what requestInterface sends.
     */
    public void getDataFromUpPage() {
        carinfo = (Carinfo) getIntent().getSerializableExtra("carinfo");
        responseNo = getIntent().getStringExtra("responseNo");
        cityCode = getIntent().getStringExtra("cityCode");


        flowid = getIntent().getStringExtra("flowid");
        coverageList = (ArrayList<Coverage>) getIntent().getSerializableExtra("newcoverageList");
        showList = (ArrayList<Coverage>) getIntent().getSerializableExtra("showList");
        insurerCode = getIntent().getStringExtra("insurerCode");
        logo = getIntent().getStringExtra("companylogo");
        companyname = getIntent().getStringExtra("companyname");
        companymoney = getIntent().getStringExtra("companymoney");
        backmoney = getIntent().getStringExtra("backmoney");
        companyDetailAdapter = new CompanyDetailAdapter(showList, this);
        typeListview.setAdapter(companyDetailAdapter);
        // This runs after setAdapter, so the helper can size the list from the adapter's rows.
        ActivityUtils.setListViewHeightBasedOnChildren(typeListview);
    }

    /**
     * Attaches six watchers, each pairing an input with its clear icon: ownername, ownermobile,
     * name, mobile, idcard and idcardnum. Only onTextChanged does anything.
     */
    public void initMonitor() {

        this.ownername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Non-empty text shows the clear icon. Empty text makes it INVISIBLE, which keeps
                // its layout space so the row does not shift.
                if (s.toString().length() > 0) {
                    img_delete_name.setVisibility(View.VISIBLE);
                } else {
                    img_delete_name.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.ownermobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {

                    img_delete_mobile.setVisibility(View.VISIBLE);
                } else {
                    img_delete_mobile.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        this.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    img_delete_name2.setVisibility(View.VISIBLE);
                } else {
                    img_delete_name2.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        this.mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {

                    img_delete_mobile2.setVisibility(View.VISIBLE);
                } else {
                    img_delete_mobile2.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        this.idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {

                    img_delete_idcard.setVisibility(View.VISIBLE);

                } else {
                    img_delete_idcard.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        this.idcardnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    img_delete_idcard2.setVisibility(View.VISIBLE);
                } else {
                    img_delete_idcard2.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    /**
     * Both pickers allow dates from 1949-1-1 to 2100-12-31, show only year, month and day, and use
     * looping wheels. A chosen date turns the text dark gray (51); a cancel clears it and shows
     * the hint in light gray (153).
     */
    public void initDatePick() {
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's raw time string is reformatted by DateUtil before being shown. That
                // shown text is what the request later sends as ciBeginDate.
                startDate = DateUtil.getFormattedTime2(time);
                jq_date.setText(startDate);
                jq_date.setTextColor(Color.rgb(51, 51, 51));
                if (jq_date.getText().toString().contains("请选择")) {
                    jq_date.setText(startDate);
                    jq_date.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    jq_date.setText(startDate);
                    jq_date.setTextColor(Color.rgb(51, 51, 51));
                }
            }
        }, "1949-1-1 00:00", "2100-12-31 23:59", new TimeSelector.CancleHandler() {
            @Override
            public void cancleDate() {
                jq_date.setHint("请选择生效日期");
                // Clearing the text on cancel makes the next-step validation stop with the
                // compulsory-date toast until a new date is picked.
                jq_date.setText("");
                jq_date.setTextColor(Color.rgb(153, 153, 153));
            }
        });
        timeSelector.setDialogTitle("交强险生效日期");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(true);

        syTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The sy selector mirrors the jq one, and its text is later sent as biBeginDate.
                syDate = DateUtil.getFormattedTime2(time);

                sy_date.setText(syDate);
                sy_date.setTextColor(Color.rgb(51, 51, 51));
                if (sy_date.getText().toString().contains("请选择")) {
                    sy_date.setText(syDate);
                    sy_date.setTextColor(Color.rgb(51, 51, 51));
                } else {
                    sy_date.setText(syDate);
                    sy_date.setTextColor(Color.rgb(51, 51, 51));
                }
            }
        }, "1949-1-1 00:00", "2100-12-31 23:59", new TimeSelector.CancleHandler() {
            @Override
            public void cancleDate() {
                // Clearing the text on cancel makes the validation stop with the commercial-date
                // toast.
                sy_date.setText("");
                sy_date.setHint("请选择生效日期");
                sy_date.setTextColor(Color.rgb(153, 153, 153));
            }
        });
        syTimeSelector.setDialogTitle("商业险生效日期");
        syTimeSelector.setMode(TimeSelector.MODE.YMD);
        syTimeSelector.setIsLoop(true);

    }

    @Override
    @OnClick({R.id.back, R.id.img_delete_name, R.id.backHome, R.id.next_step, R.id.img_delete_mobile, R.id.choose_jq_date, R.id.choose_sy_date, R.id.img_delete_idcard, R.id.img_select, R.id.img_delete_name2, R.id.img_delete_mobile2, R.id.img_delete_idcard2, R.id.confirm_detaillayout})
    public void onClick(View view) {
        // All clickable views bound in the view binder arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_delete_name:
                ownername.setText("");
                break;
            case R.id.backHome:
                // HomePageActivity is started on top of this screen, and this activity is not
                // finished.
                Intent intent = new Intent(this, HomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.next_step:
                // next_step only validates. A request is built only when every check in
                // isNullOrEmpty passes.
                isNullOrEmpty();
                break;
            case R.id.img_delete_mobile:
                ownermobile.setText("");
                break;
            case R.id.choose_jq_date:
                timeSelector.show();
                // The wheel is positioned after show(). An empty field starts it at the current
                // moment. Otherwise it uses the field's date joined by a space to split(" ")[1],
                // the part of the formatted string after its single space.
                String date = new SimpleDateFormat("yyyy-MM-dd hh:ss").format(new Date(System.currentTimeMillis()));
                if ("".equals(jq_date.getText().toString())) {
                    timeSelector.setCurrentItem(date);
                } else {
                    timeSelector.setCurrentItem(jq_date.getText().toString() + " " + date.split(" ")[1]);
                }

                break;
            case R.id.choose_sy_date:
                syTimeSelector.show();
                // Same positioning logic as the jq branch, applied to sy_date.
                String date2 = new SimpleDateFormat("yyyy-MM-dd hh:ss").format(new Date(System.currentTimeMillis()));
                if ("".equals(sy_date.getText().toString())) {
                    syTimeSelector.setCurrentItem(date2);
                } else {
                syTimeSelector.setCurrentItem(sy_date.getText().toString() + " " + date2.split(" ")[1]);
                }
                break;
            case R.id.img_delete_idcard:
                idcard.setText("");
                break;
            case R.id.img_delete_idcard2:
                idcardnum.setText("");
                break;
            case R.id.img_select:
                // Flipping isSelect swaps the check icon. A false value means a separate insured
                // person must be entered.
                if (isSelect) {
                    isSelect = false;
                    img_select.setImageResource(R.mipmap.chexian_choose2);
                } else {
                    isSelect = true;
                    img_select.setImageResource(R.mipmap.chexian_choose);
                }
                // Message.obtain takes a message from the shared pool. The new isSelect value is
                // sent so the Handler can show the insured rows when it is false and hide them
                // when it is true.
                Message message = Message.obtain();
                message.obj = isSelect;
                handler.sendMessage(message);

                break;
            case R.id.img_delete_name2:
                name.setText("");
                break;
            case R.id.img_delete_mobile2:
                mobile.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: compulsory date, commercial
     * date, owner name, owner mobile, owner ID. When isSelect is false, the insured name, mobile
     * and ID follow. requestInterface runs only when every applicable check passes.
     */
    public void isNullOrEmpty() {
        if (StringUtils.isNullOrEmpty(jq_date.getText().toString())) {
            Toast.makeText(this, "请选择交强险生效日期", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrEmpty(sy_date.getText().toString())) {
            Toast.makeText(this, "请选择商业险生效日期", Toast.LENGTH_SHORT).show();
        } else {

            if (StringUtils.checkName(ownername.getText().toString())) {
                if (ownermobile.getText().toString().length() >= 0 && StringUtils.validatePhoneNumber(ownermobile.getText().toString())) {
                    if (idcard.getText().toString().length() >= 0 && StringUtils.validateIDcard(idcard.getText().toString())) {
                        // The insured-person checks apply only when the owner is not the insured.
                        // Otherwise the owner's validated fields stand in for the insured.
                        if (!isSelect) {
                            String nameB = name.getText().toString();
                            if (StringUtils.isNullOrEmpty(nameB)) {
                                Toast.makeText(this, "请填写被保人姓名", Toast.LENGTH_SHORT).show();
                            } else if (mobile.getText().toString().length() >= 0 && StringUtils.validatePhoneNumber(mobile.getText().toString())) {
                                if (idcardnum.getText().toString().length() >= 0 && StringUtils.validateIDcard(idcardnum.getText().toString())) {
                                    requestInterface();
                                } else {
                                    Toast.makeText(this, "请填写正确的被保险人身份证", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请填写正确的被保险人手机号", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            requestInterface();
                        }
                    } else {
                        Toast.makeText(this, "请填写正确的车主身份证", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写正确的车主手机号", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Builds the confirmation payload. carObj holds vehicle data from carinfo, personObj holds
     * owner and insured details, and arr holds the coverages. These join city and province values
     * from preferences, the user id, responseNo, insurerCode, flowid and both dates in one object,
     * which PolicyConfirmActivity receives as the "param" string.
     */
    public void requestInterface() {
        JSONObject object = new JSONObject();
        JSONObject carObj = new JSONObject();
        JSONObject personObj = new JSONObject();
        JSONArray arr = new JSONArray();
        try {

            carObj.put("licenseNo", carinfo.getLicenseNo());
            carObj.put("frameNo", carinfo.getFrameNo());
            carObj.put("engineNo", carinfo.getEngineNo());
            carObj.put("firstRegisterDate", carinfo.getFirstRegisterDate());
            carObj.put("brandCode", carinfo.getBrandCode());
            carObj.put("transDate", carinfo.getTransDate());
            carObj.put("isTrans", carinfo.getIsTrans());

            personObj.put("ownerName", ownername.getText().toString());
            personObj.put("ownerID", idcard.getText().toString());
            personObj.put("ownerMobile", ownermobile.getText().toString());

            // When the owner is the insured, the owner's ID, name and mobile are repeated in the
            // insured slots, so the receiver always gets all six person keys.
            if (isSelect) {

                personObj.put("insuredID", idcard.getText().toString());
                personObj.put("insuredName", ownername.getText().toString());
                personObj.put("insuredMobile", ownermobile.getText().toString());
            } else {


                personObj.put("insuredID", idcardnum.getText().toString());
                personObj.put("insuredName", name.getText().toString());
                personObj.put("insuredMobile", mobile.getText().toString());
            }

            // Each Coverage becomes one object in order. org.json drops a key whose value is null,
            // so a null flag is sent as "" to keep the key present.
            if (coverageList != null && coverageList.size() > 0) {
                for (int i = 0; i < coverageList.size(); i++) {
                    Coverage coverage = coverageList.get(i);
                    JSONObject obj = new JSONObject();
                    obj.put("coverageCode", coverage.getCoverageCode());
                    obj.put("coverageName", coverage.getCoverageName());
                    obj.put("insuredAmount", coverage.getInsuredAmount());
                    obj.put("insuredPremium", coverage.getInsuredPremium());
                    obj.put("flag", coverage.getFlag() == null ? "" : coverage.getFlag());
                    arr.put(obj);
                }
            }
            // These puts use org.json's null rule too, so a null cityCode, responseNo, insurerCode
            // or flowid leaves that key out of the payload.
            object.put("cityCode", cityCode);
            object.put("cityName", SharedPreferencesUtils.get("CityName", ""));
            object.put("provinceCode", SharedPreferencesUtils.get("Province", ""));
            object.put("provinceName", SharedPreferencesUtils.get("ProvinceName", ""));
            object.put("userid", SharedPreferencesUtils.getUserId());
            object.put("responseNo", responseNo);
            object.put("insurerCode", insurerCode);
            // biBeginDate comes from the commercial date field and ciBeginDate from the compulsory
            // one. Both are the text exactly as shown in the form.
            object.put("biBeginDate", sy_date.getText().toString());
            object.put("ciBeginDate", jq_date.getText().toString());
            object.put("flowid", flowid);
            object.put("carinfo", carObj);
            object.put("personInfo", personObj);
            object.put("coverageList", arr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setClass(this, PolicyConfirmActivity.class);
        intent.putExtra("param", object.toString());
        // The same person data goes into a CardOwnerInfo extra for display on the next screen. Its
        // key is "carinfo", as on the incoming Intent, but it carries a CardOwnerInfo rather than
        // a Carinfo.
        CardOwnerInfo info = new CardOwnerInfo();
        info.setOwnerName(ownername.getText().toString());
        info.setOwnerMobile(ownermobile.getText().toString());
        info.setOwnerIdCard(idcard.getText().toString());
        if (isSelect) {
            info.setInsuredName(ownername.getText().toString());
            info.setInsuredMobile(ownermobile.getText().toString());
            info.setInsuredIdCard(idcard.getText().toString());
        } else {

            info.setInsuredName(name.getText().toString());
            info.setInsuredMobile(mobile.getText().toString());
            info.setInsuredIdCard(idcardnum.getText().toString());
        }
        // The fee is taken from the label text, so it includes the "元" suffix added in onCreate.
        info.setFee(fee.getText().toString());
        info.setJqDate(jq_date.getText().toString());
        info.setSyDate(sy_date.getText().toString());
        info.setProdPic(logo);
        info.setCompname(companyname);
        intent.putExtra("carinfo", info);
        startActivity(intent);
    }


}
