/*
 * Shows one policy's renewal reminder and lets the user phone the contact or text them a prepared
 * message. The policy id, name, phone and remind day come from the launching intent. The text in
 * sendContent is filled in three steps: onCreate loads the template, initView puts in the name and
 * remind date, and a successful BILL-03 reply puts in the product name before the text goes into
 * the edit box. The swipe layout serves only as a loading spinner, and failLayout offers a retry
 * that runs the same request again.
 */
package com.pritaren.qibaidu.activities;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.Bill03Info;
import com.pritaren.qibaidu.entity.InsuredInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView productname,allfee,holder,insurant,fail,failTv,startdata;
    private View dottedline;
    private EditText sendedt;
    private RelativeLayout back;
    private LinearLayout failLayout;
    private ImageView phonecall,moreInsured;
    private TextView sendbtn;
    Dialog dialog;
    private SwipeRefreshLayout remindLayout;
    private List<Bill> list=new ArrayList<>();
    private Bill bill=new Bill();
    /**
     * sendContent holds the reminder text and is changed step by step by replacing placeholders;
     * year, month and day are cut from the formatted remind day.
     */
    private String sendContent,policyid,phone,name,reminddayStr,year,month,day,remindday;
    ActivityUtils util=new ActivityUtils();
    private List<InsuredInfo> insuredInfolist = new ArrayList<>();
    /**
     * Holds the last successful BILL-03 reply; insuredInfolist is taken from it, and the dialog
     * reads that list.
     */
    private Bill03Info orderBaseInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminddetail);
        ButterKnife.bind(this);
        // The template must be loaded before initView, because initView replaces the NAME and date
        // placeholders in it.
        sendContent = getResources().getString(R.string.renewal_remind);
        initView();
        // initData needs policyid, which initView reads from the intent, so the two calls must
        // stay in this order.
        initData();

    }

    private void initData() {
        // The content stays hidden until a reply with status "0" makes it visible.
        remindLayout.setVisibility(View.GONE);
        if (NetWorkUtils.isNetWorkAvailable()) {
            remindLayout.setRefreshing(true);
            BILL03(policyid);
        } else {
            // With no network no request is sent, and the retry panel shows the no-network message
            // instead.
            fail.setText(getResources().getString(R.string.nonet));
            remindLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        failLayout = (LinearLayout) findViewById(R.id.failLayout);
        failTv = (TextView) findViewById(R.id.failTv);
        // Underlines the retry text; the next lines also smooth and embolden it through the same
        // TextPaint.
        failTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        failTv.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp = failTv.getPaint();
        tp.setFakeBoldText(true);
        fail = (TextView) findViewById(R.id.fail);
        remindLayout = (SwipeRefreshLayout) findViewById(R.id.remindLayout);
        remindLayout.setColorSchemeResources(R.color.orange);
        // Moves the refresh spinner down by the offset stored in AppApplication.
        remindLayout.setProgressViewOffset(false, 0, AppApplication.offhight);
        back = (RelativeLayout) findViewById(R.id.back);
        productname = (TextView) findViewById(R.id.productname);
        dottedline = findViewById(R.id.dottedline);
        dottedline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        startdata = (TextView) findViewById(R.id.data);
        phonecall = (ImageView) findViewById(R.id.phonecall);
        allfee = (TextView) findViewById(R.id.allfee);
        holder = (TextView) findViewById(R.id.holder);
        insurant = (TextView) findViewById(R.id.insurant);
        moreInsured = (ImageView) findViewById(R.id.moreInsured);
        sendedt = (EditText) findViewById(R.id.sendedt);
        sendbtn = (TextView) findViewById(R.id.sendbtn);
        policyid = getIntent().getStringExtra("policyid");
        name= getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        remindday=getIntent().getStringExtra("remindday");
        sendContent=sendContent.replace("NAME",name);
        if (!StringUtils.isNullOrEmpty(remindday)){
            reminddayStr= DateUtil.getFormattedTime2(remindday);
            // The substrings expect separators at indexes 4 and 7, so characters 0–3 are the year,
            // 5–6 the month and 8 onward the day.
            year=reminddayStr.substring(0,4);
            month=reminddayStr.substring(5,7);
            day=reminddayStr.substring(8);
            // Each placeholder is replaced wherever it appears in the text, not just at its first
            // match.
            sendContent=sendContent.replace("Y",year);
            sendContent=sendContent.replace("M",month);
            sendContent=sendContent.replace("D",day);
        }

        phonecall.setOnClickListener(this);
        moreInsured.setOnClickListener(this);
        sendbtn.setOnClickListener(this);
        back.setOnClickListener(this);
        failTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the layout so the spinner can show, since a finished request disables
                // it.
                if (remindLayout != null) {
                    remindLayout.setEnabled(true);
                    remindLayout.setRefreshing(true);
                }
                // The content is shown again at once, and the offline branch below hides it again
                // if there is still no network.
                remindLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                if (NetWorkUtils.isNetWorkAvailable()) {
                    remindLayout.setRefreshing(true);
                    BILL03(policyid);
                } else {
                    fail.setText(getResources().getString(R.string.nonet));
                    remindLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.phonecall:
                // Only dials when the intent gave a non-empty phone number; otherwise it shows a
                // toast.
                if (!StringUtils.isNullOrEmpty(phone)) {
                    util.callSystemPhone(phone, RemindDetailActivity.this);
                } else {
                    Toast.makeText(RemindDetailActivity.this, "电话号码为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.moreInsured:
                // Passes whatever list the last successful reply set, which starts out empty
                // before any reply.
                MyDialog(insuredInfolist);
                break;
            case R.id.sendbtn:
                // Sends only when there is a phone number and the trimmed message is non-empty;
                // the trimmed text is what gets sent.
                if (!StringUtils.isNullOrEmpty(phone)&&!StringUtils.isNullOrEmpty(sendedt.getText().toString().trim())) {
                    util.callSystemSms(RemindDetailActivity.this, phone,sendedt.getText().toString().trim());
                } else {
                    Toast.makeText(RemindDetailActivity.this, "电话号码为空", Toast.LENGTH_SHORT).show();
                }
        }
    }
    private void BILL03(String policyid) {
        // The request body carries the stored user id and this policy's id, sent as the "BILL-03"
        // request.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("policyid", policyid);
            XutilsRequest.request("BILL-03", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String data) {
                    // Stops the spinner and disables the swipe layout, so pulling down cannot
                    // start a new refresh; only the retry link reloads.
                    remindLayout.setRefreshing(false);
                    remindLayout.setEnabled(false);
                    try {
                        if (!StringUtils.isNullOrEmpty(data)) {
                            JSONObject object = new JSONObject(data);
                            String status = object.getString("status");
                            // A status of "0" fills the views, "1" shows the server's msg as a
                            // toast, and any other status leaves the content hidden with no
                            // message.
                            if ("0".equals(status)) {
                                remindLayout.setVisibility(View.VISIBLE);
                                orderBaseInfo = JSON.parseObject(data, Bill03Info.class);
                                productname.setText(orderBaseInfo.getProdname());
                                startdata.setText(orderBaseInfo.getStartdate());
                                allfee.setText(orderBaseInfo.getFee());
                                holder.setText(orderBaseInfo.getHolder());
                                insuredInfolist = orderBaseInfo.getInsuredlist();
                                // With more than one insured, only the first name is shown and the
                                // moreInsured icon opens the full list; with none, the insurant
                                // text is left unset.
                                if (insuredInfolist.size() > 1) {
                                    moreInsured.setVisibility(View.VISIBLE);
                                    insurant.setText(insuredInfolist.get(0).getName());
                                } else if (insuredInfolist.size() == 1) {
                                    moreInsured.setVisibility(View.INVISIBLE);
                                    insurant.setText(insuredInfolist.get(0).getName());
                                } else {
                                    moreInsured.setVisibility(View.INVISIBLE);
                                }
                                orderBaseInfo.getEnddate();
                                // The product name is known only now, so the PRO placeholder is
                                // filled last and the finished text is placed in the edit box.
                                sendContent=sendContent.replace("PRO",orderBaseInfo.getProdname());
                                sendedt.setText(sendContent);
                                
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(RemindDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void requestFaile(String data) {
                    // On a failed request the content is hidden and the retry panel is shown, with
                    // whatever message it last had.
                    Toast.makeText(RemindDetailActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                    remindLayout.setRefreshing(false);
                    remindLayout.setEnabled(false);
                    remindLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (JSONException e) {
            // Only building the request body can throw here; the request is then never sent and
            // the spinner is stopped.
            e.printStackTrace();
            Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
            remindLayout.setRefreshing(false);
            remindLayout.setEnabled(false);
        }
    }
    /**
     * Shows every insured person's name in a dialog, joined with a full-width comma, with none
     * after the last.
     */
    private void MyDialog(List<InsuredInfo> insuredInfolist) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View
                .inflate(this, R.layout.item_insurantlayout, null);
        dialog.setContentView(view);
        TextView insurantname = (TextView) view.findViewById(R.id.insurantname);
        TextView confim = (TextView) view.findViewById(R.id.confim);
        String insurantnames="";
        // Uses a null-or-empty guard because the list can be null if a reply had no insured list.
        if (insuredInfolist!=null&&insuredInfolist.size()!=0){
            // The loop stops one short of the end so the separator only goes between names; for
            // names A, B, C it builds "A，B，C".
            for (int i=0;i<insuredInfolist.size()-1;i++){
                insurantnames=insurantnames+insuredInfolist.get(i).getName()+"，";
            }
            // The last name is added without a separator.
            insurantnames=insurantnames+insuredInfolist.get(insuredInfolist.size()-1).getName();
        }
        // When there are no names, the dialog keeps the text from its layout.
        if (!StringUtils.isNullOrEmpty(insurantnames)){
            insurantname.setText(insurantnames);
        }
        if (this != null && null != dialog) {
            dialog.show();
        }
        // The confirm button only closes the dialog; a new dialog is built on every tap of
        // moreInsured.
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RemindDetailActivity.this != null && null != dialog) {
                    dialog.cancel();
                }
            }
        });
    }
}
