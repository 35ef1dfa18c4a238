/*
 * Shows the chosen birthday card image and an editable greeting, then hands the greeting and the
 * card's address to the system SMS screen for the given phone number. The "picture" extra must be
 * present, because its picurl is read without a null check.
 */
package com.pritaren.qibaidu.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.PictureInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.squareup.picasso.Picasso;

/**
 * 生日贺卡:显示所选贺卡和它的祝福语,祝福语连同贺卡地址通过短信发给客户
 */
public class SendCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_card);
        initCenterTitle("生日贺卡", true);
        PictureInfo picture = (PictureInfo) getIntent().getSerializableExtra("picture");
        String customerName = getIntent().getStringExtra("customerName");
        final String phone = getIntent().getStringExtra("phone");
        String picurl = picture.getPicurl();
        // A relative path gets the base prefix, and the resolved address is used both to load the
        // image and as the link in the message.
        if (!picurl.contains("http")) {
            picurl = AppApplication.getImgBaseURL() + picurl;
        }
        final String cardUrl = picurl;
        Picasso.with(mContext).load(picurl).into((ImageView) findViewById(R.id.card_img));
        final EditText cardText = (EditText) findViewById(R.id.card_text);
        // The greeting is built from customerName and the picture's name; a missing name shows up
        // as the text "null".
        cardText.setText("亲爱的" + customerName + "，祝您" + picture.getPicname() + "！");
        findViewById(R.id.card_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so any edits are sent, followed by a
                // space and cardUrl.
                new ActivityUtils().callSystemSms(SendCardActivity.this, phone, cardText.getText() + " " + cardUrl);
            }
        });
    }
}
