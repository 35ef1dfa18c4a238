/*
 * Shows a car-insurance quote for confirmation, collects a delivery address and hands the gathered
 * data to UnderwritingActivity. The screen is filled in one of two ways. With a "carinfo" extra,
 * it sends the "param" extra to the quote endpoint and parses a CarQuote. With an "order" extra,
 * it reads an existing OrderListResult. Both paths store the same quote identifiers in fields and
 * feed coverages through forListView. The address comes from the quote, the order or
 * PolicyAddressActivity's result; requestInterface then reads those fields and the visible
 * TextViews to build the JSON it passes on. refresh, scrollview and emptyView are toggled to show
 * loading, content or a retry state.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.adapter.CompanyDetailAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.CarQuote;
import com.pritaren.qibaidu.entity.carEntity.CardOwnerInfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.entity.carEntity.OrderListResult;
import com.pritaren.qibaidu.entity.carEntity.PolicyAddressInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.CircleTransform;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyConfirmActivity extends BaseActivity {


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
    TextView backMoney;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.prodimg)
    ImageView prodimg;
    @Bind(R.id.company)
    TextView company;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.caraddress)
    TextView caraddress;
    @Bind(R.id.carbrandnum)
    TextView carbrandnum;
    @Bind(R.id.jq_date)
    TextView jq_date;
    @Bind(R.id.sy_date)
    TextView sy_date;
    @Bind(R.id.ownername)
    TextView ownername;
    @Bind(R.id.ownermobile)
    TextView ownermobile;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.addNewAddress)
    LinearLayout addNewAddress;
    @Bind(R.id.addressLayout)
    LinearLayout addressLayout;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.mail)
    TextView mail;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;
    AppApplication appApplication;
    /**
     * Created in onCreate over the initially empty coverageList; later coverage lists reach it
     * through addList in forListView, not by building a new adapter.
     */
    private CompanyDetailAdapter companyDetailAdapter;

    /**
     * With no extras, onCreate finds neither "carinfo" nor "order", so it sends no request and
     * leaves the content hidden behind the spinner.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, PolicyConfirmActivity.class);
        context.startActivity(i);
    }

    /**
     * Region names and codes for the delivery address. They are written by the order branch of
     * onCreate, by a quote's address or by PolicyAddressActivity's result, and requestInterface
     * sends them as they stand.
     */
    String cityName;
    String cityCode;
    String proName;
    String provinceCode;
    /**
     * logo is the raw picture path from CardOwnerInfo; url is the resolved image address and is
     * later passed on as the "logo" extra.
     */
    String logo;
    String url;
    CarQuote quote;
    String carAddress = "";
    String carBrandName = "";
    List<PolicyAddressInfo> list;
    /**
     * Quote identifiers copied from either the quote response or the order; requestInterface sends
     * them unchanged, so they stay null until one of those paths runs.
     */
    private String flowid;
    private String insurerCode;
    private String bizID;
    private String policyNo;
    private String thpBizID;
    private String biBeginDate;
    private String ciBeginDate;
    private String channelCode;
    /**
     * Integral value from the quote, shown in backMoney unless the isShow preference equals "NO".
     */
    private String fanyong;
    /**
     * Both paths that set orderId take it from getPolicyNo, so it matches policyNo.
     */
    private String orderId;
    //保单下标签显示false隐藏,true显示
    private Boolean show = true;
    /**
     * Starts empty so the adapter has a list. It is reassigned from the order or the quote and may
     * become null if they return null, which forListView checks before use.
     */
    private List<Coverage> coverageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyconfirm);
        // Must precede every view access below; the adapter is attached to typeListview
        // immediately after.
        ButterKnife.bind(this);
        companyDetailAdapter = new CompanyDetailAdapter(coverageList, this);
        typeListview.setAdapter(companyDetailAdapter);
        appApplication = AppApplication.getApp();

        // Present when the screen is opened from an existing order; used further down to fill the
        // screen without a request.
        OrderListResult order = (OrderListResult) getIntent().getSerializableExtra("order");
        // Underlines, antialiases and fake-bolds the retry text through its paint.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        // A retry first shows the spinner. It resends the quote request only when the network is
        // available; otherwise it brings the empty view back.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网络检测
                emptyView.setVisibility(View.GONE);

                // refresh may have been disabled by an earlier response, so it is re-enabled
                // before the spinner is started.
                if (refresh!=null) {
                    refresh.setEnabled(true);
                    refresh.setRefreshing(true);
                }



                if (NetWorkUtils.isNetWorkAvailable()) {

                    // Content stays hidden until the response callback shows it.
                    scrollview.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);

                    emptyView.setVisibility(View.GONE);
                    jbjrequestInterface();
                } else {

                    // With no network the spinner view is hidden and the empty view with the retry
                    // link is shown again.
                    refresh.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
        // AppApplication.offhight sets where the spinner is drawn when it appears.
        refresh.setColorSchemeResources(R.color.orange);
        refresh.setProgressViewOffset(false, 0, AppApplication.offhight);
        // The spinner starts running and the content starts hidden until one of the paths below
        // fills the screen.
        refresh.setRefreshing(true);
        scrollview.setVisibility(View.GONE);
        CardOwnerInfo info = (CardOwnerInfo) getIntent().getSerializableExtra("carinfo");
        carBrandName = getIntent().getStringExtra("carbrandname");
        if (info != null) {
            // Only the carinfo path requests a quote. The callback later fills fee, back money,
            // coverages and the address, while the lines below fill the car and owner views from
            // the intent.
            jbjrequestInterface();

            logo = info.getProdPic();

            // A logo containing "http" is used as is; otherwise it is appended to the image base
            // URL, so "img/x.png" becomes the base URL followed by "img/x.png".
            if (logo != null) {
                url = "";
                if (logo.contains("http")) {
                    url = logo;
                } else {
                    url = AppApplication.getImgBaseURL() + logo;
                }
                // Loads the image through CircleTransform, showing the placeholder while loading
                // and the fallback image on error.
                Picasso.with(mContext).load(url).transform(new CircleTransform()).error(R.mipmap.chexian_nopic).placeholder(R.mipmap.business_no_pic).into(prodimg);
            }
            company.setText(info.getCompname());
            jq_date.setText(info.getJqDate());
            sy_date.setText(info.getSyDate());
            ownername.setText(info.getOwnerName());
            ownermobile.setText(info.getOwnerMobile());
            idcard.setText(info.getOwnerIdCard());
            // Shown as province and city from saved preferences joined by "-", for example
            // "Guangdong-Shenzhen".
            caraddress.setText(SharedPreferencesUtils.get("ProvinceName", "") + "-" + SharedPreferencesUtils.get("CityName", ""));
            // The licence number is read from preferences twice: once for the null check and once
            // to set it.
            if (SharedPreferencesUtils.getLicenseNoData(mContext) != null) {
                carbrandnum.setText(SharedPreferencesUtils.getLicenseNoData(mContext));
            }


        }
        // Order path: data comes from the order itself. If both extras were present, the quote
        // request from the carinfo branch is still in flight and its callback can overwrite these
        // values.
        if (order != null) {
            // forListView skips a null or empty coverage list, leaving the adapter as it was.
            coverageList = order.getCoverageInfo();
            forListView();

            flowid = order.getFlowid();
            insurerCode = order.getInsurerCode();
            bizID = order.getBizID();
            policyNo = order.getPolicyNo();
            thpBizID = order.getThpBizID();
            biBeginDate = order.getBiBeginDate();
            ciBeginDate = order.getCiBeginDate();
            channelCode = order.getChannelCode();
            cityName = order.getAddrCityName();
            cityCode = order.getAddresseeCity();
            proName = order.getAddrProvinceName();
            provinceCode = order.getAddresseeProvince();
            orderId = order.getPolicyNo();

            // The spinner is stopped and the pull gesture disabled, since this path already has
            // its data.
            refresh.setRefreshing(false);
            refresh.setEnabled(false);

            String pic = order.getInsurerPicurl();
            if (!StringUtils.isNullOrEmpty(pic)) {
                if (pic.contains("http")) {
                    url = pic;
                } else {
                    url = AppApplication.getImgBaseURL() + pic;
                }
                Picasso.with(mContext).load(url).transform(new CircleTransform()).error(R.mipmap.chexian_nopic).placeholder(R.mipmap.chexian_nopic).into(prodimg);
            }

            // getCarInfo() is dereferenced directly, so the order must carry car info.
            carbrandnum.setText(order.getCarInfo().getLicenseNo());
            caraddress.setText(order.getCityName());
            company.setText(order.getInsurername());
            jq_date.setText(order.getCiBeginDate());
            sy_date.setText(order.getBiBeginDate());
            ownername.setText(order.getOwnerName());
            ownermobile.setText(order.getOwnerMobile());
            idcard.setText(order.getOwnerID());
            fee.setText(order.getPayMoney() + "元");
            // The back-money row is hidden only when the isShow preference equals "NO"; any other
            // value, or no value, shows it.
            if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                backMoneyLayout.setVisibility(View.GONE);
            } else {
                backMoneyLayout.setVisibility(View.VISIBLE);
                backMoney.setText(order.getIntegral() + "元");

            }


            // Starts by showing the saved address; the check below may switch back to the
            // add-address prompt.
            addNewAddress.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // adr is used only to test that some region text exists for the saved address.
            String adr = "";
            if (!StringUtils.isNullOrEmpty(order.getAddrCityName()))
                adr = order.getAddrCityName();
            if (!StringUtils.isNullOrEmpty(order.getAddrProvinceName()))
                adr = order.getAddrCityName();
            if (!StringUtils.isNullOrEmpty(order.getAddrCityName()) && !StringUtils.isNullOrEmpty(order.getAddrProvinceName()))
                adr = order.getAddrCityName() + " " + order.getAddrCityName();


            // The saved address is shown only if the mobile, name, region text and policy email
            // are all non-empty. Otherwise the add-address prompt is shown, and next_step then
            // refuses to continue.
            if (!StringUtils.isNullOrEmpty(order.getAddresseeMobile()) && !StringUtils.isNullOrEmpty(order.getAddresseeName()) && !StringUtils.isNullOrEmpty(adr) && !StringUtils.isNullOrEmpty(adr + order.getAddresseeDetails()) && !StringUtils.isNullOrEmpty(order.getPolicyEmail())) {
                addNewAddress.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                mobile.setText(order.getAddresseeMobile());
                name.setText(order.getAddresseeName());
                mail.setText(order.getPolicyEmail());
                address.setText(order.getAddresseeDetails());
            } else {
                addNewAddress.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            }


            // Reached only on the order path, so the content becomes visible without waiting for a
            // response.
            scrollview.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        }
    }

    @Override
    @OnClick({R.id.back, R.id.addNewAddress, R.id.next_step, R.id.backHome, R.id.confirm_detaillayout, R.id.addressLayout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addNewAddress:
                intent.setClass(PolicyConfirmActivity.this, PolicyAddressActivity.class);
                intent.putExtra("upStep", "policy");
                // Requests 101 and 102 both go to PolicyAddressActivity, and onActivityResult
                // treats their results the same way; only this one passes upStep="policy".
                startActivityForResult(intent, 101);
                break;
            case R.id.backHome:
                intent.setClass(PolicyConfirmActivity.this, HomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.confirm_detaillayout:
                // Each tap flips show and sets the coverage section and arrow icon to match.
                show = !show;
                if (show) {
                    insuranceLayout.setVisibility(View.VISIBLE);
                    confirmArrow.setImageResource(R.mipmap.open_open_android);
                } else {
                    insuranceLayout.setVisibility(View.GONE);
                    confirmArrow.setImageResource(R.mipmap.open_close);
                }

                break;
            case R.id.addressLayout:
                intent.setClass(PolicyConfirmActivity.this, PolicyAddressActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.next_step:
                // A visible add-address prompt means no delivery address has been chosen, so a
                // toast is shown instead of moving on.
                if (addNewAddress.getVisibility() == View.VISIBLE) {
                    Toast.makeText(PolicyConfirmActivity.this, "请添加配送地址", Toast.LENGTH_SHORT).show();
                } else
                    requestInterface();

                break;

        }
    }

    /**
     * Builds the underwriting request from the stored quote identifiers and the text now shown in
     * the owner and address views. It then opens UnderwritingActivity with that JSON as the
     * "param" string plus display extras. Android's JSONObject.put removes a key when its value is
     * null, so if flowid was never set, no flowid key is sent at all.
     */
    public void requestInterface() {
        JSONObject object = new JSONObject();
        try {
            object.put("flowid", flowid);
            object.put("userid", SharedPreferencesUtils.getUserId());
            object.put("insurerCode", insurerCode);
            object.put("bizID", bizID);
            object.put("policyNo", policyNo);
            object.put("thpBizID", thpBizID);
            object.put("biBeginDate", biBeginDate);
            object.put("ciBeginDate", ciBeginDate);
            object.put("channelCode", channelCode);
            object.put("applicantName", ownername.getText().toString());
            object.put("applicantIdNo", idcard.getText().toString());
            object.put("applicantMobile", ownermobile.getText().toString());
            object.put("addresseeName", name.getText().toString());
            object.put("addresseeMobile", mobile.getText().toString());
            object.put("addresseeDetails", address.getText().toString());
            // County and applicant URL are always sent as empty strings.
            object.put("addresseeCounty", "");
            object.put("addresseeCity", cityCode);
            object.put("addrCityName", cityName);
            object.put("addrProvinceName", proName);
            object.put("addresseeProvince", provinceCode);
            object.put("policyEmail", mail.getText().toString());
            object.put("applicantUrl", "");
        } catch (JSONException e) {
            // The exception is only printed; the intent below is still started with whatever keys
            // were already added.
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(PolicyConfirmActivity.this, UnderwritingActivity.class);
        intent.putExtra("param", object.toString());
        intent.putExtra("company", company.getText().toString());
        intent.putExtra("policyNo", policyNo);
        intent.putExtra("thpBizID", thpBizID);
        intent.putExtra("logo", url);
        intent.putExtra("orderId", orderId);
        intent.putExtra("name", ownername.getText().toString());
        // The "address" extra carries the car's region text, not the delivery address.
        intent.putExtra("address", caraddress.getText().toString());
        intent.putExtra("mobile", ownermobile.getText().toString());
        intent.putExtra("brandnum", carbrandnum.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            if (requestCode == 101 || requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    addNewAddress.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    name.setText(data.getStringExtra("name"));
                    mobile.setText(data.getStringExtra("mobile"));
                    address.setText(data.getStringExtra("address"));
                    mail.setText(data.getStringExtra("mail"));

                    // These region names and codes replace whatever the quote or order set, and
                    // they are what requestInterface will send.
                    cityName = data.getStringExtra("cityName");
                    cityCode = data.getStringExtra("cityCode");
                    proName = data.getStringExtra("proName");
                    provinceCode = data.getStringExtra("province");
                }
            }

        }
    }

    /**
     * Sends the "param" extra to the CARIN_03 endpoint and branches on the response status. Status
     * "0" fills the screen from a CarQuote, "3" shows a dialog that closes the screen, and any
     * other status shows msg and the retry view. A transport failure also shows the retry view.
     */
    public void jbjrequestInterface() {

        String str = getIntent().getStringExtra("param");
        // The request body is logged in full before sending.
        L.e("carin-03参数:" + str);
        XutilsRequest.carRequest(Constants.CARIN_03, this, str, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                // Every response stops the spinner and disables the pull gesture; only the retry
                // link re-enables it.
                refresh.setRefreshing(false);
                refresh.setEnabled(false);
                try {
                    L.e("carin-03data:" + data);
                    // The response is parsed twice: with org.json for status and msg, and again
                    // with fastjson into CarQuote on success.
                    JSONObject obj = new JSONObject(data);
                    // status is read with getString, so a response without it throws
                    // JSONException, which is only printed; the spinner has already stopped and
                    // the content stays hidden.
                    if ("0".equals(obj.getString("status"))) {
                        quote = JSON.parseObject(data, CarQuote.class);
                        coverageList = quote.getCoverageList();

                        forListView();

                        flowid = quote.getFlowid();
                        insurerCode = quote.getInsurerCode();
                        bizID = quote.getBizID();
                        policyNo = quote.getPolicyNo();
                        thpBizID = quote.getThpBizID();
                        biBeginDate = quote.getBiBeginDate();
                        ciBeginDate = quote.getCiBeginDate();
                        channelCode = quote.getChannelCode();
                        orderId = quote.getPolicyNo();
                        fanyong = quote.getIntegral();
                        if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {
                            backMoneyLayout.setVisibility(View.GONE);
                        } else {
                            backMoneyLayout.setVisibility(View.VISIBLE);
                            backMoney.setText(fanyong + "元");

                        }
                        fee.setText(quote.getSumFee() + "元");
                        scrollview.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        // A quote address fills both the region fields sent later and the visible
                        // address views. Without one, the add-address prompt is shown and
                        // next_step stays blocked until the user picks an address.
                        PolicyAddressInfo info = quote.getAddress();
                        if (info != null) {
                            proName = quote.getAddress().getProvinceName();
                            provinceCode = quote.getAddress().getAddresseeProvince();
                            cityName = quote.getAddress().getCityName();
                            cityCode = quote.getAddress().getAddresseeCity();

                        }
                        if (info != null) {
                            addNewAddress.setVisibility(View.GONE);
                            addressLayout.setVisibility(View.VISIBLE);
                            name.setText(info.getAddresseeName());
                            mobile.setText(info.getAddresseeMobile());
                            address.setText(info.getAddresseeDetails());
                            mail.setText(info.getPolicyEmail());
                        } else {
                            addNewAddress.setVisibility(View.VISIBLE);
                            addressLayout.setVisibility(View.GONE);
                        }

                    } else if ("3".equals(obj.getString("status"))) {
                        String msg = "";
                        // msg is optional for status "3"; the dialog is shown even when it is
                        // empty.
                        if (obj.has("msg")) {
                            msg = obj.getString("msg");
                        }
                        showDialog(msg);

                    } else {
                        // Any other status shows the server's msg and swaps the content for the
                        // retry view.
                        Toast.makeText(PolicyConfirmActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        scrollview.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                // On failure the response text is ignored; the spinner stops and the retry view
                // replaces the content.
                refresh.setRefreshing(false);
                refresh.setEnabled(false);
                scrollview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The single button cancels the dialog and finishes the activity, and touches outside the
     * dialog do not dismiss it.
     */
    public void showDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("报价失败");
        builder.setMessage(msg)
                .setNegativeButton(
                        "确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
        CustomDialog customDialog = builder.create();
        customDialog.setCanceledOnTouchOutside(false);
        if (PolicyConfirmActivity.this != null && customDialog != null)
            customDialog.show();
    }

    /**
     * Sets a display short name on each coverage according to its exact, case-sensitive code.
     * Codes outside the chain keep whatever short name they already had. The Coverage objects
     * themselves are changed, so coverageList sees the new names too. The whole list then goes to
     * the adapter and typeListview's height is recomputed.
     */
    private void forListView() {
        if (coverageList == null || coverageList.size() == 0) {
            return;
        }
        List<Coverage> list = new ArrayList<>();
        for (int i = 0; i < coverageList.size(); i++) {
            Coverage coverage = coverageList.get(i);
            // Each "M" code pairs with its base code: "MA" gets the "A" name followed by 不计免赔, and
            // likewise for MB, MG1, MD3 and MD4.
            if ("A".equals(coverage.getCoverageCode())) {
                coverage.setShortName("车损险");
            } else if ("MA".equals(coverage.getCoverageCode())) {
                coverage.setShortName("车损险不计免赔");
            } else if ("B".equals(coverage.getCoverageCode())) {
                coverage.setShortName("三责险");
            } else if ("MB".equals(coverage.getCoverageCode())) {
                coverage.setShortName("三责险不计免赔");
            } else if ("G1".equals(coverage.getCoverageCode())) {
                coverage.setShortName("盗抢险");
            } else if ("MG1".equals(coverage.getCoverageCode())) {
                coverage.setShortName("盗抢险不计免赔");
            } else if ("D3".equals(coverage.getCoverageCode())) {
                coverage.setShortName("司机座位险");
            } else if ("MD3".equals(coverage.getCoverageCode())) {
                coverage.setShortName("司机座位险不计免赔");
            } else if ("D4".equals(coverage.getCoverageCode())) {
                coverage.setShortName("乘客座位险");
            } else if ("MD4".equals(coverage.getCoverageCode())) {
                coverage.setShortName("乘客座位险不计免赔");
            } else if ("Z".equals(coverage.getCoverageCode())) {
                coverage.setShortName("自燃险");
            } else if ("F".equals(coverage.getCoverageCode())) {
                coverage.setShortName("玻璃险");
            } else if ("L".equals(coverage.getCoverageCode())) {
                coverage.setShortName("划痕险");
            } else if ("X1".equals(coverage.getCoverageCode())) {
                coverage.setShortName("涉水险");
            } else if ("FORCEPREMIUM".equals(coverage.getCoverageCode())) {
                coverage.setShortName("交强险");
            } else if ("ISSHOW".equals(coverage.getCoverageCode())) {
                coverage.setShortName("车船使用税");
            }
            // Every coverage is added, whether or not its code matched.
            list.add(coverage);
        }
        // The height update follows addList so it counts the rows just added.
        companyDetailAdapter.addList(list);
        ActivityUtils.setListViewHeightBasedOnChildren(typeListview);
    }


}
