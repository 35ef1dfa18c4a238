/*
 * Fills the policy detail screen from a serialized Bill passed in the "bill" extra, writing one
 * labelled TextView per field through show. When the bill has a list of insured persons, their
 * names replace the plain insurant text. The pay button opens OrderPayHandleActivity with the
 * bill's take URL, and it appears only when the bill allows payment.
 */
package com.pritaren.qibaidu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.InsuredInfo;

/**
 * 保单详情,extra "bill"(SearchResultActivity可能不传)
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initCenterTitle("保单详情", true);
        final Bill bill = (Bill) getIntent().getSerializableExtra("bill");
        // Without a bill the layout keeps its default texts and no pay button is wired up.
        if (bill == null) {
            return;
        }
        String insurant = bill.getInsurant();
        // Names are joined with a full-width comma, so two people A and B give "A，B"; a null or
        // empty list keeps getInsurant().
        if (bill.getInsuredlist() != null && !bill.getInsuredlist().isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (InsuredInfo info : bill.getInsuredlist()) {
                if (names.length() > 0) {
                    names.append("，");
                }
                names.append(info.getName());
            }
            insurant = names.toString();
        }
        show(R.id.order_prodname, "", bill.getProdname());
        show(R.id.order_compname, "保险公司：", bill.getCompname());
        show(R.id.order_policyid, "保单号：", bill.getPolicyid());
        show(R.id.order_status, "保单状态：", bill.getBillstatus());
        show(R.id.order_billdate, "变更时间：", bill.getBilldate());
        show(R.id.order_holder, "投保人：", bill.getHolder());
        show(R.id.order_insurant, "被保人：", insurant);
        show(R.id.order_fee, "保费：", bill.getFee());
        show(R.id.order_num, "保额：", bill.getNum());
        // The dates are joined before show's null check runs, so a missing start or end date shows
        // up as the text "null".
        show(R.id.order_date, "保险期间：", bill.getStartdate() + " 至 " + bill.getEnddate());
        // Only the exact string "1" reveals the button; any other value leaves it as the layout
        // sets it.
        if ("1".equals(bill.getIsshowpay())) {
            View pay = findViewById(R.id.order_pay);
            pay.setVisibility(View.VISIBLE);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderPayHandleActivity.class);
                    // The extra key here is "takeUrl" with a capital U, which
                    // OrderPayHandleActivity has to read.
                    intent.putExtra("takeUrl", bill.getTakeurl());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * A null value prints just the label, so a missing policy number shows only its label text.
     */
    private void show(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + (value == null ? "" : value));
    }
}
