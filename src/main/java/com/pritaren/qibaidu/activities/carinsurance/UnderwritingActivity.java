/*
 * Shows the outcome of a car-insurance underwriting request and lets the user pay, open the order
 * details or go home. onCreate reads the order and contact values from the launching Intent, binds
 * the views, then sends the carin-04 request with the "param" extra. A reply with status "0" is
 * parsed into a Carin04ResultInfo, and initData lays out the screen from its synch flag and result
 * code. The bottom button's label also serves as state: onClick checks it to choose between the
 * pay screen (request code 12) and the order details, and returning from payment switches the page
 * to the accepting state.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.activities.HomePageActivity;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.Carin04ResultInfo;
import com.pritaren.qibaidu.entity.carEntity.OrderListResult;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class UnderwritingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView titleName;
    private LinearLayout remindLayout;
    private TextView hebao;
    private TextView callservice;
    private TextView orderdetail;
    private TextView backhome;
    private ImageView stateImage;
    private ImageView insurancestateImg;
    private RelativeLayout insuranceNumberLayout;
    private LinearLayout emptyView;
    private TextView ordernumber, companyname, failreason, compulsoryinsurance, commercialinsurance, carowner, phonenumber, address, carnumber, compulsoryinsurancestart, commercialinsurancestart, insuring1, insuring2, emptyTv;
    private ImageView emptyImg, companyIco;
    private RelativeLayout contentlayout;
    private SwipeRefreshLayout refreshlayout;
    private TextView retrybtn;
    Animation animation;
    /**
     * Fields from ordernum to orderId come from Intent extras in onCreate, while policynum through
     * result are filled from carin04ResultInfo in initData and stay null until a status-"0" reply
     * arrives.
     */
    private String param, company, logo, policynum, policynum2, getaddress, name, mobile, brandnum, date, date2, payurl, msg, synchFlag, result, ordernum, thpBizID, orderId;
    private OrderListResult orderListResult;
    private Carin04ResultInfo carin04ResultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underwriting);
        orderListResult = new OrderListResult();
        param = getIntent().getStringExtra("param");
        company = getIntent().getStringExtra("company");
        logo = getIntent().getStringExtra("logo");
        name = getIntent().getStringExtra("name");
        getaddress = getIntent().getStringExtra("address");
        mobile = getIntent().getStringExtra("mobile");
        brandnum = getIntent().getStringExtra("brandnum");
        ordernum = getIntent().getStringExtra("policyNo");
        thpBizID = getIntent().getStringExtra("thpBizID");
        orderId = getIntent().getStringExtra("orderId");
        // initView must run before requestInterface, because the request immediately touches
        // refreshlayout and contentlayout.
        initView();
        requestInterface();
    }

    private void initData() {
        // If no parsed reply exists, every reply-derived field stays null, so neither synchFlag
        // branch below matches and only the shared order and contact fields are filled.
        if (carin04ResultInfo != null) {
            policynum = carin04ResultInfo.getBiProposalNo();
            policynum2 = carin04ResultInfo.getCiProposalNo();
            payurl = carin04ResultInfo.getPayLink();
            msg = carin04ResultInfo.getMsg();
            synchFlag = carin04ResultInfo.getSynchFlag();
            result = carin04ResultInfo.getResult();
            date = carin04ResultInfo.getCiBeginDate();
            date2 = carin04ResultInfo.getBiBeginDate();
        }
        // synchFlag "0" carries a final answer (result "0" means passed, "1" means failed), and
        // "1" means still pending. Any other synchFlag or result value leaves the status views as
        // the layout defines them.
        if ("0".equals(synchFlag)) {
            if ("0".equals(result)) {
                titleName.setText("核保成功");
                stateImage.setImageResource(R.mipmap.chexian_success_icon);
                hebao.setVisibility(View.VISIBLE);
                hebao.setText("恭喜你，保单核保成功！");
                remindLayout.setVisibility(View.GONE);
                insuranceNumberLayout.setVisibility(View.VISIBLE);
                insurancestateImg.setImageResource(R.mipmap.chexian_icon_pass03);
                insurancestateImg.startAnimation(animation);
                failreason.setVisibility(View.GONE);
                // This exact label is what onClick compares against to send the user to payment,
                // so the two strings must stay identical.
                orderdetail.setText("立即支付");
                backhome.setVisibility(View.GONE);
                insuring1.setVisibility(View.INVISIBLE);
                insuring2.setVisibility(View.INVISIBLE);
            } else if ("1".equals(result)) {
                titleName.setText("核保失败");
                stateImage.setImageResource(R.mipmap.chexian_fail_icon);
                hebao.setVisibility(View.VISIBLE);
                hebao.setText("很遗憾，保单核保失败！");
                remindLayout.setVisibility(View.GONE);
                insuranceNumberLayout.setVisibility(View.VISIBLE);
                insurancestateImg.setImageResource(R.mipmap.chexian_icon_fail01);
                insurancestateImg.startAnimation(animation);
                // With an empty msg, failreason keeps its layout visibility; only a non-empty
                // reason is shown, prefixed by "失败原因：".
                if (!StringUtils.isNullOrEmpty(msg)) {
                    failreason.setVisibility(View.VISIBLE);
                    failreason.setText("失败原因：" + msg);
                }
                orderdetail.setText("保单详情");
                backhome.setVisibility(View.VISIBLE);
            }
        } else if ("1".equals(synchFlag)) {
            titleName.setText("核保中");
            stateImage.setImageResource(R.mipmap.chexian_wait_icon);
            hebao.setVisibility(View.GONE);
            remindLayout.setVisibility(View.VISIBLE);
            insuring1.setVisibility(View.VISIBLE);
            insuring1.setText(Html.fromHtml("核保中...我们将于<font color=\"#e94518\">24小时内</font>确认核保结果"));
            insuring2.setVisibility(View.VISIBLE);
            insuring2.setText(Html.fromHtml("您可以在“<font color=\"#e94518\">车险订单</font>”中查看订单状态"));
            insuranceNumberLayout.setVisibility(View.GONE);
            insurancestateImg.setImageResource(R.mipmap.chexian_icon_hebao01);
            insurancestateImg.startAnimation(animation);
            failreason.setVisibility(View.GONE);
            orderdetail.setText("保单详情");
            backhome.setVisibility(View.VISIBLE);
        }
        callservice.setText(Html.fromHtml("如有疑问，请联系<font color=\"#e94518\">客服</font>"));
        ordernumber.setText(ordernum);
        companyname.setText(company);
        if (!StringUtils.isNullOrEmpty(logo)) {
            // A relative logo path gets the app's image base URL in front, so "img/x.png" becomes
            // getImgBaseURL() + "img/x.png". The prefixed value is written back into the logo
            // field.
            if (!logo.startsWith("http")) {
                logo = AppApplication.getImgBaseURL() + logo;
            }
            Picasso.with(UnderwritingActivity.this).load(logo).error(R.mipmap.chexian_nopic).placeholder(R.mipmap.business_no_pic).into(companyIco);
        }
        compulsoryinsurance.setText(policynum2);
        commercialinsurance.setText(policynum);
        // Only the text after the first "-" is shown; an address with no "-" is shown whole. A
        // null address extra throws.
        String[] parts = getaddress.split("-");
        address.setText(parts.length > 1 ? parts[1] : getaddress);

        carnumber.setText(brandnum);
        carowner.setText(name);
        phonenumber.setText(mobile);
        compulsoryinsurancestart.setText(date);
        commercialinsurancestart.setText(date2);
    }

    //加载视图
    private void initView() {
        emptyImg = (ImageView) findViewById(R.id.emptyImg);   //无网络操作提示
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        emptyTv = (TextView) findViewById(R.id.emptyTv);
        retrybtn = (TextView) findViewById(R.id.retrybtn);
        // setFlags replaces the whole paint flag set with just the underline flag, so
        // anti-aliasing is switched back on in the next line.
        retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        retrybtn.getPaint().setAntiAlias(true);
        TextPaint tp1 = retrybtn.getPaint();
        tp1.setFakeBoldText(true);
        // Retry hides both the error view and the content, then re-sends the request;
        // requestInterface shows the spinner while it waits.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                contentlayout.setVisibility(View.GONE);
                requestInterface();
            }
        });
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        refreshlayout.setColorSchemeResources(R.color.orange);
        refreshlayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        contentlayout = (RelativeLayout) findViewById(R.id.contentlayout);
        back = (RelativeLayout) findViewById(R.id.back);
        titleName = (TextView) findViewById(R.id.titleName);
        remindLayout = (LinearLayout) findViewById(R.id.remindLayout);
        insuring1 = (TextView) findViewById(R.id.insuring1);
        insuring2 = (TextView) findViewById(R.id.insuring2);
        // These listeners all route to this activity's onClick, which dispatches on the view id.
        insuring2.setOnClickListener(this);
        hebao = (TextView) findViewById(R.id.hebao);
        stateImage = (ImageView) findViewById(R.id.stateImage);
        callservice = (TextView) findViewById(R.id.callservice);
        callservice.setOnClickListener(this);
        ordernumber = (TextView) findViewById(R.id.ordernumber);
        companyIco = (ImageView) findViewById(R.id.companyIco);
        companyname = (TextView) findViewById(R.id.companyname);
        failreason = (TextView) findViewById(R.id.failreason);
        insuranceNumberLayout = (RelativeLayout) findViewById(R.id.insuranceNumberLayout);
        compulsoryinsurance = (TextView) findViewById(R.id.compulsoryinsurance);
        commercialinsurance = (TextView) findViewById(R.id.commercialinsurance);
        address = (TextView) findViewById(R.id.address);
        carnumber = (TextView) findViewById(R.id.carnumber);
        carowner = (TextView) findViewById(R.id.carowner);
        phonenumber = (TextView) findViewById(R.id.phonenumber);
        compulsoryinsurancestart = (TextView) findViewById(R.id.compulsoryinsurancestart);
        commercialinsurancestart = (TextView) findViewById(R.id.commercialinsurancestart);
        backhome = (TextView) findViewById(R.id.backhome);
        orderdetail = (TextView) findViewById(R.id.orderdetail);
        insurancestateImg = (ImageView) findViewById(R.id.insurancestateImg);
        back.setOnClickListener(this);
        backhome.setOnClickListener(this);
        orderdetail.setOnClickListener(this);
        // One animation instance is shared by every status-icon update in initData and
        // onActivityResult, so it must be loaded before either of them runs.
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);    //加载动画实例
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; then the view id selects the action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.backhome:
                Intent inten = new Intent(mContext, HomePageActivity.class);
                startActivity(inten);
                break;
            case R.id.orderdetail:
                // The route depends on the button's current text. Only the underwriting-success
                // branch sets "立即支付". When the pay link is empty the tap does nothing, and any
                // other label opens the order details.
                if ("立即支付".equals(orderdetail.getText().toString())) {
                    if (!StringUtils.isNullOrEmpty(payurl)) {
                        Intent intent = new Intent(this, CarPayActivity.class);
                        intent.putExtra("payurl", payurl);
                        // Request code 12 is the value onActivityResult checks to switch the page
                        // to the accepting state.
                        startActivityForResult(intent, 12);
                    }
                } else {
                    // The details screen receives the orderId extra from this activity's launcher
                    // together with the step marker "HB".
                    Intent intent = new Intent(this, CarOrderDetailsActivity.class);
                    intent.putExtra("orderid", orderId);
                    intent.putExtra("upStep", "HB");
                    startActivity(intent);
                }
                break;
            case R.id.insuring2:
                Intent intentd = new Intent(mContext, CarInsuranceOrderActivity.class);
                startActivity(intentd);
                break;
            case R.id.callservice:
                new ActivityUtils().callSystemPhone("400-000-0000", this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is the value of RESULT_CANCELED, so a plain back-out from the pay screen
        // is handled the same as code 123. The title, the status views and the button are changed,
        // but titleName's icon stateImage and insuranceNumberLayout are left as they were.
        if (requestCode == 12 && (resultCode == 0 || resultCode == 123)) {
            result = "2";
            titleName.setText("承保中");
            remindLayout.setVisibility(View.VISIBLE);
            insuring1.setVisibility(View.VISIBLE);
            insuring1.setText(Html.fromHtml("承保中...我们将于<font color=\"#e94518\">24小时内</font>确认核保结果"));
            insuring2.setVisibility(View.VISIBLE);
            insuring2.setText(Html.fromHtml("您可以在“<font color=\"#e94518\">车险订单</font>”中查看订单状态"));
            hebao.setVisibility(View.GONE);
            insurancestateImg.setImageResource(R.mipmap.chexian_icon_chengbao01);
            insurancestateImg.startAnimation(animation);
            failreason.setVisibility(View.GONE);
            // Resetting the label means the next tap opens the order details instead of starting
            // payment again.
            orderdetail.setText("保单详情");
            backhome.setVisibility(View.VISIBLE);
        }
    }

    //请求网络数据
    public void requestInterface() {
        // The content stays hidden while the spinner runs, until either callback decides what to
        // show.
        refreshlayout.setRefreshing(true);
        contentlayout.setVisibility(View.GONE);
        L.e("carin-04:参数：" + param);
        XutilsRequest.carRequest(Constants.CARIN_04, this, param, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                refreshlayout.setRefreshing(false);
                // Pull-to-refresh is disabled after the first answer, so from then on only the
                // retry button can reload.
                refreshlayout.setEnabled(false);
                try {
                    // An empty reply stops the spinner but shows neither the content nor the error
                    // view, so the page stays blank.
                    if (!StringUtils.isNullOrEmpty(data)) {
                        L.e("carin-04:data：" + data);
                        JSONObject obj = new JSONObject(data);
                        // The reply is read twice: org.json reads only the status, and fastjson
                        // maps the full body. A missing "status" or "msg" key throws
                        // JSONException, which is only printed, leaving the page blank.
                        if ("0".equals(obj.getString("status"))) {
                            carin04ResultInfo = JSON.parseObject(data, Carin04ResultInfo.class);
                            // Content is made visible before initData fills it, so the views are
                            // populated in place.
                            showError(false);
                            initData();
                        } else {
                            // A non-"0" status only shows the server's msg as a toast; the content
                            // stays hidden and no retry is offered.
                            Toast.makeText(mContext, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFaile(String data) {
                refreshlayout.setRefreshing(false);
                refreshlayout.setEnabled(false);
                // A failed request always shows the error view, whether or not the device has a
                // network connection.
                showError(true);
            }
        });
    }

    private void showError(boolean show) {
        if (show) {
            // The no-network image, text and retry button are applied only when the network is
            // unavailable. Otherwise the error view keeps whatever its layout or an earlier call
            // set.
            if (!NetWorkUtils.isNetWorkAvailable()) {
                emptyImg.setImageResource(R.mipmap.null_06_icon);
                emptyTv.setText(getResources().getString(R.string.nonet));
                retrybtn.setVisibility(View.VISIBLE);
            }
        }
        // Exactly one of the error view and the content is visible after this call: show=true
        // gives error visible and content gone, and false gives the reverse.
        emptyView.setVisibility(show == false ? View.GONE : View.VISIBLE);
        contentlayout.setVisibility(show == false ? View.VISIBLE : View.GONE);
    }
}
