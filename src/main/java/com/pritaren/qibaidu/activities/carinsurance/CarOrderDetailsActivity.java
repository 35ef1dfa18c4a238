/*
 * Shows one car insurance order in full and offers the next step that fits its state. The order
 * comes either as a Serializable extra or, when an upStep extra is present, from a network request
 * keyed by the orderid extra. Both paths end in handleData, which fills the header, one inflated
 * row per coverage, the policy block, the vehicle and the delivery address. The numeric ordertype
 * sets the status image and the text of the action button. The button's click handler later
 * dispatches on that same text, into the renew screen, the underwriting screen or a payment chain:
 * requeatNet_05 gets a pay link, questCarIn_12 confirms it and opens CarPayActivity, and the
 * confirmation also relabels the button for re-payment. The header delete icon asks for
 * confirmation and then sends the stored policy number to a delete request.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.CarOrderLisInfo;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.entity.carEntity.OrderListResult;
import com.pritaren.qibaidu.entity.carEntity.SpAgreementInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;
import com.pritaren.qibaidu.view.SlideView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarOrderDetailsActivity extends BaseActivity {

    @Bind(R.id.detailScroll)
    ScrollView detailScroll;
    @Bind(R.id.car_adr)
    TextView carAdr;
    @Bind(R.id.car_number)
    TextView carNumber;
    @Bind(R.id.car_owner)
    TextView carOwner;
    @Bind(R.id.car_phone)
    TextView carPhone;
    @Bind(R.id.order_bianhao_tv)
    TextView orderBianhaoTv;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.pro_name)
    TextView proName;
    @Bind(R.id.hebao_status_tv)
    TextView hebaoStatusTv;
    @Bind(R.id.hebao_status_img)
    ImageView hebaoStatusImg;
    @Bind(R.id.viewline)
    View viewline;
    @Bind(R.id.count_back)
    TextView count_back;
    @Bind(R.id.count_price)
    TextView countPrice;
    @Bind(R.id.sy_baodan_num)
    TextView syBaodanHao;
    @Bind(R.id.jq_baodan_num)
    TextView jqBaodanHao;
    @Bind(R.id.sy_effective_tme)
    TextView syEffectiveTme;
    @Bind(R.id.jq_effective_tme)
    TextView jqEffectiveTme;
    @Bind(R.id.frameNo)
    TextView frameNo;
    @Bind(R.id.firstRegisterDate)
    TextView firstRegisterDate;
    @Bind(R.id.brandName_tv)
    TextView brandNameTv;
    @Bind(R.id.engineNo)
    TextView engineNo;
    @Bind(R.id.transDate)
    TextView transDate;
    @Bind(R.id.recipients)
    TextView recipients;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.e_mail)
    TextView eMail;
    @Bind(R.id.adress)
    TextView adress;
    @Bind(R.id.adress_detailed)
    TextView adressDetailed;
    @Bind(R.id.bdxx_title)
    TextView bdxxTitle;
    @Bind(R.id.bdxx_layout)
    LinearLayout bdxxLayout;
    @Bind(R.id.layout_item)
    LinearLayout layoutItem;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the activity itself, set in onCreate, and serves as the Context for requests, intents,
     * toasts, dialogs, inflation and image loading.
     */
    Context mContext;
    @Bind(R.id.jq_baodan_layout)
    RelativeLayout jq_baodan_layout;
    @Bind(R.id.sy_baodan_layout)
    RelativeLayout sy_baodan_layout;
    @Bind(R.id.baodanpeisong_tv)
    TextView baodanpeisong_tv;
    @Bind(R.id.baodanpeisong_layout)
    LinearLayout baodanpeisong_layout;
    @Bind(R.id.delete_order)
    TextView delete_order;
    @Bind(R.id.delete_img_layout)
    LinearLayout delete_img_layout;
    @Bind(R.id.transDate_layout)
    RelativeLayout transDate_layout;
    @Bind(R.id.transDate_layout_view)
    View transDate_layout_view;
    /*商业险保单的title
    * 交强险保单
    * */
    @Bind(R.id.baodan_syinfo_tv)
    TextView baodan_syinfo_tv;
    @Bind(R.id.baodan_jqinfo_tv)
    TextView baodan_jqinfo_tv;
    //保费金额
    @Bind(R.id.baofei_count_layout)
    RelativeLayout baofei_count_layout;
    /**
     * Filled only on the network path, from the response's order list; only its first element is
     * shown.
     */
    List<OrderListResult> orderlist = new ArrayList<>();
    /**
     * Read from the intent only on the extra-driven path, so it stays null after a network load
     * and the policy-number block below then remains in its layout state.
     */
    String type;
    /**
     * Set in handleData from the order; drives the status image, the action button and whether the
     * policy block is shown.
     */
    String ordertype;
    CustomDialog dialog;
    /**
     * The order currently on screen, kept from whichever load path ran.
     */
    private OrderListResult orderListResult;
    //删除订单的时候需要orderNO
    String orderNO;

    /**
     * Set to true when a proposal or policy number is missing, and checked in pairs so that the
     * whole policy block hides only when both numbers are absent.
     */
    boolean jqLayoutHide, syLayoutHide;
    /**
     * Its presence alone, and not its value, selects the network load in initData.
     */
    String upStep;
    //滑块
    SlideView slideUnlockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order_list_details);
        mContext = this;
        ButterKnife.bind(this);
        intiView();
        initData();
    }

    /**
     * Puts the swipe layout into its spinning state on open, so a network load shows progress
     * straight away; the extra-driven path turns the spinner off again.
     */
    private void intiView() {
        //初始化刷新组件参数
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setEnabled(true);
        //设置刷新的位置
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        //设置刷新的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
    }

    private void initData() {
        // Picks one of two sources for the order, and both of them finish by calling handleData
        // with the coverage list, agreement list, car info and the order.
        Intent intent = getIntent();
        upStep = intent.getStringExtra("upStep");
        //upStep不为空时从服务端查询订单详情
        if (upStep != null) {
            // The detail content and both delete controls stay hidden while the request is in
            // flight, so no empty fields or actions show before data arrives.
            detailScroll.setVisibility(View.GONE);
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(true);
            final String orderID = intent.getStringExtra("orderid");
            // The request is keyed by the stored user id and the orderid extra, and the third
            // argument is passed as an empty string.
            final String params = NetworkPackageUtils.getOrderParam(SharedPreferencesUtils.getUserId(), orderID, "");
            L.e("carin-07params:" + params);
            XutilsRequest.carRequest(Constants.STYLE_CARIN_07, mContext, params, new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    L.e("carin-07data:" + data);
                    // The spinner is stopped and the swipe gesture is turned off on success and on
                    // failure alike, so the user cannot pull to reload this screen.
                    mSwipeRefreshLayout.setEnabled(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                    CarOrderLisInfo carOrderLisInfo = JSON.parseObject(data, CarOrderLisInfo.class);
                    // Only a status of "0" reveals the content. Any other status shows the
                    // server's msg as a toast and leaves the screen blank.
                    if ("0".equals(carOrderLisInfo.getStatus())) {
                        detailScroll.setVisibility(View.VISIBLE);
                        delete_order.setVisibility(View.VISIBLE);
                        delete_img_layout.setVisibility(View.VISIBLE);
                        orderlist = carOrderLisInfo.getOrderlist();
                        // An empty or missing list still reveals the content area with all fields
                        // in their layout defaults, and handleData is not called.
                        if (orderlist == null || orderlist.size() == 0) {
                        } else {
                            orderListResult = orderlist.get(0);
                            List<SpAgreementInfo> spagreeInfo = orderlist.get(0).getSpagreeInfo();
                            List<Coverage> coverage = orderlist.get(0).getCoverageInfo();
                            Carinfo carInfo = orderlist.get(0).getCarInfo();
                            handleData(coverage, spagreeInfo, carInfo, orderlist.get(0));
                        }
                    } else {
                        Toast.makeText(CarOrderDetailsActivity.this, carOrderLisInfo.getMsg(), Toast
                                .LENGTH_SHORT).show();
                    }

                }

                @Override
                public void requestFaile(String data) {
                    mSwipeRefreshLayout.setEnabled(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Turns the spinner from intiView off again, because nothing is loaded over the
            // network on this path.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(false);
            type = intent.getStringExtra("type");
            // Expects the full order as a Serializable under "results"; type is read from the same
            // intent only on this path.
            OrderListResult result = ((OrderListResult) intent.getSerializableExtra("results"));
            orderListResult = result;
            List<SpAgreementInfo> spagreeInfo = result.getSpagreeInfo();
            List<Coverage> coverage = result.getCoverageInfo();
            Carinfo carInfo = result.getCarInfo();
            handleData(coverage, spagreeInfo, carInfo, result);
        }

    }

    /**
     * Fills every detail section from one order. It runs once per screen, because the coverage
     * rows are appended to layoutItem and a second call would add them a second time. coverageList
     * and agreement come from the order itself, and agreement is not read here.
     */
    private void handleData(List<Coverage> coverageList, List<SpAgreementInfo> agreement, Carinfo carInfo,
                            final OrderListResult order) {
        //保存好订单号码给删除使用
        orderNO = order.getPolicyNo();
        carNumber.setText(carInfo.getLicenseNo());
        carOwner.setText(order.getOwnerName());
        carPhone.setText(order.getOwnerMobile());
        carAdr.setText(order.getCityName());
        orderBianhaoTv.setText(order.getPolicyNo());
        time.setText(order.getCreatedate());
        // The logo URL is the app's image base URL followed by the insurer's picture path. The
        // same fallback image is shown while loading and on error.
        Picasso.with(mContext).load(AppApplication.getImgBaseURL() + order.getInsurerPicurl()).placeholder(R.mipmap.chexian_nopic)
                .error(R.mipmap.chexian_nopic).into(logoImg);
        proName.setText(order.getInsurername());
        countPrice.setText(order.getPayMoney() + "元");
        count_back.setText(order.getIntegral() + "元");
        //添加保险明细
        if (coverageList == null || coverageList.size() == 0) {
        } else {
            // Copies the coverages into a new list after renaming them. setShortName changes the
            // original Coverage objects, so the order's own coverage list carries the new names
            // too.
            List<Coverage> list = new ArrayList<>();
            for (int i = 0; i < coverageList.size(); i++) {
                Coverage coverage = coverageList.get(i);
                //重命名
                if ("A".equals(coverage.getCoverageCode())) {
                    // The code maps to a fixed display name; a code that is not listed keeps
                    // whatever short name it arrived with.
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
                    //车船使用税
                    coverage.setShortName("车船使用税");
                }
                list.add(coverage);
            }
            // One row is inflated per coverage and appended to layoutItem in list order, showing
            // the name with the amount and the premium in yuan.
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_details_item, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name);
                TextView baofeiTv = (TextView) view.findViewById(R.id.baofei);
                //对玻璃险单独处理，国产和进口
                if ("F".equals(list.get(i).getCoverageCode())) {
                    // Glass cover uses its flag instead of an amount: "1" and "2" each append a
                    // fixed suffix. Any other flag leaves the name view at its layout text.
                    if ("1".equals(list.get(i).getFlag())) {
                        nameTv.setText(list.get(i).getShortName() + "-国产");
                    } else if ("2".equals(list.get(i).getFlag())) {
                        nameTv.setText(list.get(i).getShortName() + "-进口");
                    }
                } else {
                    // An amount of "Y" marks cover with no sum, and it gets a fixed suffix.
                    // Otherwise the sum follows, so code B with amount "500000" shows as its short
                    // name, "-500000" and "元".
                    if ("Y".equals(list.get(i).getInsuredAmount())) {
                        nameTv.setText(list.get(i).getShortName() + "-投保");
                    } else {
                        nameTv.setText(list.get(i).getShortName() + "-" + list.get(i).getInsuredAmount() + "元");
                    }
                }
                baofeiTv.setText(list.get(i).getInsuredPremium() + "元");
                layoutItem.addView(view);
            }
        }
        //根据ordertype来处理订单不同状态的UI
        ordertype = order.getOrdertype();
        // Each of the values "1" to "11" sets the status image, and some also set the button text
        // and color. A value outside that range leaves every view in its layout state. Only "1",
        // "5", "9" and "11" show the action button, and they label it for underwriting, paying,
        // renewing and paying again.
        if (ordertype.equals("1")) {
            delete_order.setVisibility(View.VISIBLE);
            delete_order.setText("申请核保");
            delete_order.setBackgroundResource(R.color.color_ff981e);
            baodanpeisong_layout.setVisibility(View.GONE);
            baodanpeisong_tv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bjcg);
            hebaoStatusTv.setVisibility(View.GONE);

        } else if (ordertype.equals("2")) {
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_hbz);
            hebaoStatusTv.setVisibility(View.GONE);
        } else if (ordertype.equals("3")) {
            delete_order.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_hbsb);
            if (!StringUtils.isNullOrEmpty(order.getErrormsg())) {
                hebaoStatusTv.setVisibility(View.VISIBLE);
                hebaoStatusTv.setText("失败原因：" + order.getErrormsg());
            }

        } else if (ordertype.equals("4")) {
            delete_order.setVisibility(View.GONE);
            baodanpeisong_layout.setVisibility(View.GONE);
            baodanpeisong_tv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bjsb);
            if (!StringUtils.isNullOrEmpty(order.getErrormsg())) {
                hebaoStatusTv.setVisibility(View.VISIBLE);
                hebaoStatusTv.setText("失败原因：" + order.getErrormsg());
            }
            //当报价失败时隐藏保费金额
            layoutItem.setVisibility(View.GONE);
            baofei_count_layout.setVisibility(View.GONE);
            viewline.setVisibility(View.GONE);
        } else if (ordertype.equals("5")) {
            delete_order.setVisibility(View.VISIBLE);
            delete_order.setText("马上付款");
            delete_order.setBackgroundResource(R.color.color_ff5f61);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_hbcg);
        } else if (ordertype.equals("6")) {
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_cbsb);
        } else if (ordertype.equals("7")) {
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bdcb);
        } else if (ordertype.equals("8")) {
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bdsx2);
        } else if (ordertype.equals("9")) {
            delete_order.setVisibility(View.VISIBLE);
            delete_order.setText("马上续保");
            delete_order.setBackgroundResource(R.color.color_fe6631);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bdsx);
        } else if (ordertype.equals("10")) {
            delete_order.setVisibility(View.GONE);
            delete_img_layout.setVisibility(View.GONE);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_bdtb);
        } else if (ordertype.equals("11")) {
            delete_order.setVisibility(View.VISIBLE);
            delete_order.setText("重新付款");
            delete_order.setBackgroundResource(R.color.color_ff5f61);
            hebaoStatusTv.setVisibility(View.GONE);
            hebaoStatusImg.setImageResource(R.mipmap.chexian_cbz);
        }
        // The handler reads the button's current text instead of ordertype. This matters because
        // questCarIn_12 relabels the button to the pay-again text, and after that a click opens
        // the pay dialog.
        delete_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = delete_order.getText().toString();
                if ("重新付款".equals(str)) {
                    showPayDialog(order);
                } else if ("马上续保".equals(str)) {
                    Carinfo carinfo = order.getCarInfo();
                    Intent intent = new Intent(mContext, CarAddNewinfoActivity.class);
                    intent.putExtra("carinfo", carinfo);
                    startActivity(intent);
                } else if ("马上付款".equals(str)) {
                    if (!StringUtils.isNullOrEmpty(order.getPayLink())) {
                        // An order that already has a pay link goes straight to confirmation;
                        // otherwise requeatNet_05 first asks for a link.
                        questCarIn_12(order, order.getPayLink());
                    } else {
                        requeatNet_05(order);
                    }
                } else if ("申请核保".equals(str)) {
                    Intent intent = new Intent(mContext, PolicyConfirmActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                }
            }
        });
        /*ordertype为1-4时不显示保单信息*/
        if (ordertype.equals("1") || ordertype.equals("2") || ordertype.equals("3") || ordertype.equals("4")) {
            // Orders of type "1" to "4" never show the policy-number block, whatever type is.
            bdxxTitle.setVisibility(View.GONE);
            bdxxLayout.setVisibility(View.GONE);
        } else {
            //投保单编号
            if (type != null && type.equals("unPay")) {
                // For unpaid orders the block shows proposal numbers. Each number counts as
                // present only when it is non-null, non-empty and not the literal text "null". Its
                // row and the block are shown only when that number is present.
                String biProposalNo = order.getBiProposalNo();
                String ciProposalNo = order.getCiProposalNo();
                if (biProposalNo != null && !"".equals(biProposalNo) && !"null".equals(biProposalNo)) {
                    bdxxTitle.setVisibility(View.VISIBLE);
                    bdxxLayout.setVisibility(View.VISIBLE);
                    sy_baodan_layout.setVisibility(View.VISIBLE);
                    baodan_syinfo_tv.setText("商业险投保单编号");
                    syBaodanHao.setText(biProposalNo);
                } else {
                    sy_baodan_layout.setVisibility(View.GONE);
                    syLayoutHide = true;
                }

                if (ciProposalNo != null && !"".equals(ciProposalNo) && !"null".equals(ciProposalNo)) {
                    bdxxTitle.setVisibility(View.VISIBLE);
                    bdxxLayout.setVisibility(View.VISIBLE);
                    jq_baodan_layout.setVisibility(View.VISIBLE);
                    jqBaodanHao.setText(ciProposalNo);
                    baodan_jqinfo_tv.setText("交强险投保单编号");
                } else {
                    jq_baodan_layout.setVisibility(View.GONE);
                    jqLayoutHide = true;
                }
                // The title and block become visible as soon as either number is present, and are
                // hidden again only if both are missing.
                if (syLayoutHide && jqLayoutHide) {
                    bdxxTitle.setVisibility(View.GONE);
                    bdxxLayout.setVisibility(View.GONE);
                }

            }

            // For finished orders the same show-and-hide rules apply, but to the issued policy
            // numbers and with the matching labels.
            if (type != null && type.equals("finish")) {
                String biPolicyNo = order.getBiPolicyNo();
                String ciPolicyNo = order.getCiPolicyNo();
                if (biPolicyNo != null && !"".equals(biPolicyNo) && !"null".equals(biPolicyNo)) {
                    bdxxTitle.setVisibility(View.VISIBLE);
                    bdxxLayout.setVisibility(View.VISIBLE);
                    sy_baodan_layout.setVisibility(View.VISIBLE);
                    baodan_syinfo_tv.setText("商业险保单编号");
                    syBaodanHao.setText(biPolicyNo);
                } else {
                    sy_baodan_layout.setVisibility(View.GONE);
                    syLayoutHide = true;
                }

                if (ciPolicyNo != null && !"".equals(ciPolicyNo) && !"null".equals(ciPolicyNo)) {
                    bdxxTitle.setVisibility(View.VISIBLE);
                    bdxxLayout.setVisibility(View.VISIBLE);
                    jq_baodan_layout.setVisibility(View.VISIBLE);
                    jqBaodanHao.setText(ciPolicyNo);
                    baodan_jqinfo_tv.setText("交强险保单编号");
                } else {
                    jq_baodan_layout.setVisibility(View.GONE);
                    jqLayoutHide = true;
                }
                if (syLayoutHide && jqLayoutHide) {
                    bdxxTitle.setVisibility(View.GONE);
                    bdxxLayout.setVisibility(View.GONE);
                }

            }
        }

        syEffectiveTme.setText(order.getBiDate());
        jqEffectiveTme.setText(order.getCiDate());
        //车辆型号和品牌
        String parentVehName = carInfo.getParentVehName();
        // The model text is built only from non-empty parts, in a fixed order. Each part ends in a
        // space and the seat count ends in the seat suffix. For example, parent name "X", brand
        // "Y" and seat "5", with no engine or gearbox, give "X Y " plus "5座".
        String brandName = carInfo.getBrandName();
        String engineDesc = carInfo.getEngineDesc();
        String gearboxType = carInfo.getGearboxType();
        String seat = carInfo.getSeat();
        String str = "";
        if (!StringUtils.isNullOrEmpty(parentVehName)) {
            str += parentVehName + " ";
        }
        if (!StringUtils.isNullOrEmpty(brandName)) {
            str += brandName + " ";
        }
        if (!StringUtils.isNullOrEmpty(engineDesc)) {
            str += engineDesc + " ";
        }
        if (!StringUtils.isNullOrEmpty(gearboxType)) {
            str += gearboxType + " ";
        }
        if (!StringUtils.isNullOrEmpty(seat)) {
            str += seat + "座";
        }
        brandNameTv.setText(str);
        // The line count is only known after layout, so it is read in a one-shot global-layout
        // callback that unregisters itself first. One line is right-aligned and two lines are
        // left-aligned, while three or more keep the layout gravity.
        brandNameTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                brandNameTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = brandNameTv.getLineCount();
                if (lineCount == 1) {
                    brandNameTv.setGravity(Gravity.RIGHT | Gravity.CENTER);
                } else if (lineCount == 2) {
                    brandNameTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        });
        frameNo.setText(carInfo.getFrameNo());
        engineNo.setText(carInfo.getEngineNo());
        firstRegisterDate.setText(carInfo.getRegisterDate());
        // The transfer row and its divider are shown only for a non-null, non-empty transfer date.
        if (carInfo.getTransDate() != null && !carInfo.getTransDate().equals("")) {
            transDate_layout.setVisibility(View.VISIBLE);
            transDate_layout_view.setVisibility(View.VISIBLE);
            transDate.setText(carInfo.getTransDate());
        } else {
            transDate_layout.setVisibility(View.GONE);
            transDate_layout_view.setVisibility(View.GONE);
        }

        // The three checks run in order and each one overwrites the last. A city alone shows the
        // city, a province alone shows the province, and both together show "province-city", for
        // example "P-A". When neither is usable, the layout text stays.
        String cityName = order.getAddrCityName();
        String provinceName = order.getAddrProvinceName();
        if (cityName != null && !"".equals(cityName) && !"null".equals(cityName)) {
            adress.setText(cityName);
        }
        if (provinceName != null && !"".equals(provinceName) && !"null".equals(provinceName)) {
            adress.setText(provinceName);
        }
        if (provinceName != null && !"".equals(provinceName) && cityName != null && !"".equals(cityName) && !"null"
                .equals(provinceName) && !"null".equals(cityName)) {
            adress.setText(provinceName + "-" + cityName);
        }

        phone.setText(order.getAddresseeMobile());
        recipients.setText(order.getAddresseeName());
        eMail.setText(order.getPolicyEmail());
        adressDetailed.setText(order.getAddresseeDetails());


    }

    //支付
    private void showPayDialog(final OrderListResult order) {
        // Builds the payment dialog. Its cancel button dismisses it, and completing the slider
        // dismisses it and moves on to payment.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        builder.setContentView(view);
        // The dialog type is passed to the CustomDialog builder as a bare number.
        builder.setType(100);
        TextView cancel = ButterKnife.findById(view, R.id.negativeButton);
        slideUnlockView = ButterKnife.findById(view, R.id.slider);
        dialog = builder.create();
        if (this != null && dialog != null) {
            dialog.show();
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CarOrderDetailsActivity.this != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // A completed slide opens CarPayActivity directly when the order has a pay link; otherwise
        // requeatNet_05 fetches a link first.
        slideUnlockView.setSlideListener(new SlideView.SlideListener() {
            @Override
            public void onDone() {
                if (CarOrderDetailsActivity.this != null && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (order.getPayLink() != null && !order.getPayLink().equals("")) {
                    Intent intent = new Intent(mContext, CarPayActivity.class);
                    intent.putExtra("payurl", order.getPayLink());
                    startActivity(intent);
                } else {
                    requeatNet_05(order);
                }

            }
        });
    }

    //请求carin_12，成功后跳转支付页面并通知刷新订单
    private void questCarIn_12(final OrderListResult order, final String payLink) {
        // The request body holds only the order's policy number. If the put fails, the empty
        // object is sent as it stands.
        JSONObject obj = new JSONObject();
        try {
            obj.put("policyNo", order.getPolicyNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        XutilsRequest.carRequest(Constants.carin_12, mContext, obj.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                L.e("CarIn-12", data);
                try {
                    JSONObject object = new JSONObject(data);
                    // On status "0", the pay page opens only for a non-empty link. The broadcast
                    // is still sent and the status image is still changed, and the button text
                    // becomes the one that routes the next click to showPayDialog.
                    if ("0".equals(object.getString("status"))) {
                        if (!StringUtils.isNullOrEmpty(payLink)) {
                            Intent intent = new Intent(mContext, CarPayActivity.class);
                            intent.putExtra("payurl", payLink);
                            startActivity(intent);
                        }
                        //发送广播改变UI界面
                        Intent intent = new Intent();
                        intent.setAction("com.qibaddu.orderdetail");
                        sendBroadcast(intent);
                        hebaoStatusImg.setImageResource(R.mipmap.chexian_cbz);
                        delete_order.setText("重新付款");
                    } else {
                        // A non-zero status only shows the server's msg; the screen and the button
                        // are left as they were.
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();

            }
        });

    }

    //马上付款
    private void requeatNet_05(final OrderListResult order) {
        // The spinner turns on during this request and off again in both callbacks, so it marks
        // the request as running.
        mSwipeRefreshLayout.setRefreshing(true);
        String userid = SharedPreferencesUtils.getUserId();
        JSONObject object = new JSONObject();
        try {
            // The body carries the user id with the order's bizID and flowid. A failed put leaves
            // those keys out and the request is still sent.
            object.put("userid", userid);
            object.put("bizID", order.getBizID());
            object.put("flowid", order.getFlowid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        XutilsRequest.carRequest(Constants.CARIN_05, mContext, object.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    JSONObject obj = new JSONObject(data);
                    if (obj.getString("status").equals("0")) {
                        //拿到支付链接后调用carin_12
                        String url = obj.getString("payLink");
                        if (!StringUtils.isNullOrEmpty(url)) {
                            questCarIn_12(order, url);
                        }
                    } else {
                        Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both bound ids arrive here through the binder's debounced listeners: back closes the screen,
     * and the delete icon asks for confirmation first.
     */
    @OnClick({R.id.back, R.id.delete_img_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete_img_layout:
                //删除订单
                showRemindDialog();
                break;
        }
    }

    //删除订单
    private void DeleteOrder() {
        // Deletes the order whose policy number handleData stored in orderNO. The body has the
        // form {"userid": id, "policynolist": [{"policyNo": orderNO}]}.
        mSwipeRefreshLayout.setRefreshing(true);

        String userid = SharedPreferencesUtils.getUserId();
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userid);
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("policyNo", orderNO);
            array.put(obj);

            object.put("policynolist", array);

        } catch (Exception e) {
            e.printStackTrace();
        }
        XutilsRequest.carRequest(Constants.CARIN_10, mContext, object.toString(), new IRequestable() {
            @Override
            public void requestGetData(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    JSONObject obj = new JSONObject(data);
                    String status = obj.getString("status");
                    if ("0".equals(status)) {
                        // Result code 200 tells the calling screen that the order was deleted, and
                        // it is set before finish so the caller receives it. Any other status just
                        // stops the spinner and keeps the screen open without a message.
                        setResult(200);
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void requestFaile(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //删除订单提示
    private void showRemindDialog() {
        // A confirmation dialog with a negative button that only closes it and a positive button
        // that starts the delete.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除吗？").setNegativeButton("否", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The delete request is sent before the dialog closes. The dialog does not wait
                // for the network reply, and the spinner shows that progress instead.
                DeleteOrder();
                dialog.cancel();
            }
        });
        CustomDialog alert = builder.create();
        if (this != null && alert != null) {
            alert.show();
        }
    }


}
