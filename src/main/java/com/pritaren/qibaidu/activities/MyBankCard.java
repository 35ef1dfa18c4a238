/*
 * Shows and edits the user's bank card details through a two-state flow kept in the string
 * isbindbank. initView reads the state from the launching intent. With "Y" it requests the stored
 * card via PSN04 and, on success, fills and locks all four fields; with anything else it switches
 * to "N", unlocks the form and prefills the account holder name from the profile via PSN02. The
 * main button moves between the states: in "Y" it clears the form locally, in "N" it validates the
 * inputs and submits them through PSN05, which on success broadcasts a change and returns to the
 * home page.
 */
package com.pritaren.qibaidu.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.DialogChoiceAdapter;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.BankCard;
import com.pritaren.qibaidu.entity.PersonInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.FooterMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡界面
 */
public class MyBankCard extends BaseActivity {
    //标题
    @Bind(R.id.title)
    TextView title;
    //第二步提示框
    @Bind(R.id.mybankcard_item_remind)
    RelativeLayout mybankcard_item_remind;
    //提示框删除按钮
    @Bind(R.id.mybankcard_item_remindImg)
    ImageView mybankcard_item_remindImg;
    //转账银行
    @Bind(R.id.mybank_transfer_edt)
    EditText mybank_transfer_edt;
    //开户银行
    @Bind(R.id.mybank_name_edt)
    EditText mybank_name_edt;
    //开户姓名
    @Bind(R.id.mybank_pname_edt)
    EditText mybank_pname_edt;
    //编辑
    @Bind(R.id.mybank_pname_img)
    ImageView mybank_pname_img;
    //银行卡号
    @Bind(R.id.mybank_number_edt)
    EditText mybank_number_edt;
    //绑定
    @Bind(R.id.mybank_btn)
    TextView mybank_btn;
    //刷新
    @Bind(R.id.swipe_bank)
    SwipeRefreshLayout swipe_bank;
    //弹出框
    Dialog dialog, namedialog;
    //弹出框布局控件
    private TextView cancleBtn, retryBtn;
    //获取银行卡信息对象
    private BankCard bankCard;
    //获取个人信息数据
    private PersonInfo personInfo;
    /**
     * Helper whose setEditable calls switch the four form fields between locked and editable as
     * the state changes.
     */
    private ActivityUtils utils = new ActivityUtils();
    //银行卡号
    private String bankNumber;
    //前四位
    private String befor;
    //第十四位起的部分
    private String after;
    //开户姓名
    private String name;
    //判断是否绑定银行卡
    private String isbindbank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // layout just inflated; initView below already relies on these fields.
        ButterKnife.bind(this);
        // An empty BankCard keeps bankCard non-null until PSN04 replaces it, so the reset branch
        // of bindingBtn can read the account name before any response has arrived.
        if (bankCard == null) {
            bankCard = new BankCard();
        }
        initView();

    }


    /**
     * 弹出转账银行选择框
     */
    @OnClick(R.id.mybank_transfer_edt)
    public void transferBank() {
        // The field's current text is passed along so the picker can pre-mark the matching bank
        // entry.
        MyDialog(mybank_transfer_edt, mybank_transfer_edt.getText().toString());
    }

    /**
     * 后退按钮
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * 提示框关闭
     */
    @OnClick(R.id.mybankcard_item_remindImg)
    public void remindDissmis() {
        mybankcard_item_remind.setVisibility(View.GONE);
    }

    //修改开户姓名
    @OnClick(R.id.mybank_pname_img)
    public void editName() {
        // The name field is not unlocked here; only the dialog's confirm button does that.
        showDialog();
    }

    /**
     * Acts on isbindbank. In "Y" no request is sent: the form is cleared except for the holder
     * name, which is restored from bankCard, and the state becomes "N". In "N" the transfer bank
     * must be non-empty, both StringUtils checks must pass and the network must be available; only
     * then is PSN05 called. initView and this method only ever leave "Y" or "N" in isbindbank.
     */
    @OnClick(R.id.mybank_btn)
    public void bindingBtn() {
        if ("Y".equals(isbindbank)) {//如果当前是已绑定的状态,按钮状态
            mybankcard_item_remindImg.setVisibility(View.GONE);
            mybank_transfer_edt.setText("");
            mybank_name_edt.setText("");
            if (bankCard != null) {
                mybank_pname_edt.setText(bankCard.getBankaccount());
            }
            mybank_number_edt.setText("");
            mybank_pname_img.setVisibility(View.VISIBLE);
            mybank_btn.setText("绑定");
            isbindbank = "N";
            // The holder name stays locked after the reset; it becomes editable only through the
            // confirm button of the name dialog.
            utils.setEditable(mybank_pname_edt, false);
            utils.setEditable(mybank_number_edt, true);
            utils.setEditable(mybank_name_edt, true);
            utils.setEditable(mybank_transfer_edt, true);
            // setEnabled(true) is needed as well as the editable flag, because a successful PSN04
            // disabled this field so that it stopped taking the clicks that open the bank picker.
            mybank_transfer_edt.setEnabled(true);
        } else {
            if ("N".equals(isbindbank)) {   // 如果当前是没有绑定的状态
                // An empty transfer bank stops the submit with a toast before any other check
                // runs.
                if ("".equals(mybank_transfer_edt.getText().toString())) {
                    Toast.makeText(AppApplication.getContext(), "请选择转账银行", Toast.LENGTH_SHORT).show();
                } else {
                    // When either check fails, this method shows nothing itself and sends no
                    // request.
                    if (StringUtils.checkBankName(mybank_name_edt.getText().toString()) && StringUtils.checkBankNumber(mybank_number_edt.getText().toString())) {
                        if (NetWorkUtils.isNetWorkAvailable()) {
                            // The spinner is enabled and shown while PSN05 runs; both callbacks
                            // and the JSONException path set it back to not refreshing and
                            // disabled.
                            swipe_bank.setEnabled(true);
                            swipe_bank.setRefreshing(true);
                            PSN05();
                        } else {
                            Toast.makeText(AppApplication.getContext(), "无网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }

    }

    private void initView() {
        title.setText("我的银行卡");
        swipe_bank.setColorSchemeResources(R.color.orange);

        // With scale false, the spinner is drawn moving from offset 0 down to
        // AppApplication.offnormal from the top.
        swipe_bank.setProgressViewOffset(false, 0, AppApplication.offnormal);
        swipe_bank.setVisibility(View.VISIBLE);
        //判断是发送过来的状态还是未绑定状态
        isbindbank = getIntent().getStringExtra("isbindbank");
        //如果是已绑定银行卡就直接请求数据
        if ("Y".equals(isbindbank)) {
            // In the bound state the spinner is shown up front and the PSN04 callbacks stop it;
            // the reminder and the name edit icon are hidden because the stored card is read-only
            // here.
            swipe_bank.setRefreshing(true);
            mybankcard_item_remind.setVisibility(View.GONE);
            mybank_pname_img.setVisibility(View.GONE);
            initData();
        } else {
            // A missing or unexpected extra is treated as unbound, so the rest of the class only
            // sees "Y" or "N".
            isbindbank = "N";
            //未绑定银行卡，显示提示信息
            mybankcard_item_remind.setVisibility(View.VISIBLE);
            mybank_pname_img.setVisibility(View.VISIBLE);
            mybankcard_item_remindImg.setVisibility(View.VISIBLE);
            utils.setEditable(mybank_pname_edt, false);
            utils.setEditable(mybank_number_edt, true);
            utils.setEditable(mybank_name_edt, true);
            utils.setEditable(mybank_transfer_edt, true);
            // Pull-to-refresh stays disabled in this state; swipe_bank is only used as a progress
            // spinner for PSN05.
            swipe_bank.setEnabled(false);
            //判断当前无有网络，有网络就获取个人信息请求数据
            if (NetWorkUtils.isNetWorkAvailable()) {
                // Without a network the name is not prefilled and no message is shown; the holder
                // name field then stays empty and locked until the user confirms the name dialog.
                PSN02();
            }
            mybank_pname_img.setVisibility(View.VISIBLE);
            //按钮文字状态
            mybank_btn.setText("绑定");


        }


    }

    /**
     * Called only from initView for the bound state; it just issues PSN04.
     */
    private void initData() {
        PSN04();

    }

    /**
     * 弹出框
     */
    private void showDialog() {

        // A new Dialog is created on every call and stored in namedialog, so onDestroy can cancel
        // the one most recently shown.
        namedialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_bank, null);
        cancleBtn = (TextView) view.findViewById(R.id.cancleBtn);
        retryBtn = (TextView) view.findViewById(R.id.retryBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (MyBankCard.this != null && namedialog != null) {
                    namedialog.cancel();
                }
            }
        });
        // Confirming unlocks mybank_pname_edt with both setEnabled and setEditable and moves the
        // cursor to the end of any existing name, so the user edits it in place.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (MyBankCard.this != null && namedialog != null) {
                    namedialog.cancel();
                }
                mybank_pname_edt.setEnabled(true);
                utils.setEditable(mybank_pname_edt, true);
                Editable etext = mybank_pname_edt.getText();
                if (etext != null && !StringUtils.isNullOrEmpty(etext.toString())) {
                    Selection.setSelection(etext, etext.length());
                }
            }
        });
        namedialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // requestWindowFeature has to be called before setContentView on the next line, otherwise
        // the dialog throws.
        namedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        namedialog.setContentView(view);
        if (MyBankCard.this != null && namedialog != null) {
            namedialog.show();
        }
    }

    // 从底部上来的dialog框
    private void MyDialog(final TextView textView, final String string) {
        // Eight fixed choices. The position a ListView click reports is the index into this list,
        // so mdata.get(i) is the chosen text.
        final List<String> mdata = new ArrayList<String>();
        mdata.add("中国工商银行");
        mdata.add("中国农业银行");
        mdata.add("中国银行");
        mdata.add("中国建设银行");
        mdata.add("交通银行");
        mdata.add("招商银行");
        mdata.add("民生银行");
        mdata.add("其他");

        dialog = new Dialog(this, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.item_dialoglayout, null);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.item_dialogtitle);
        final ListView lv = (ListView) view.findViewById(R.id.item_dialoglv);
        final TextView tv1 = (TextView) view.findViewById(R.id.item_dialogbtn);
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 以下这两句是为了保证按钮可以水平满屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding plus a MATCH_PARENT width lets the sheet span the full screen width
        // at the bottom, with the height following its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        window.setAttributes(lp);
        if (MyBankCard.this != null && dialog != null) {
            dialog.show();// 显示对话框
        }
        tv.setText("转账银行");
        final DialogChoiceAdapter dialogChoiceAdapter = new DialogChoiceAdapter(mdata, this);
        // Pre-marks the entry whose text equals the field's current text and stops at the first
        // match. With no match, for example an empty field, no entry is marked; if the field holds
        // the sixth entry, setChoice(5) is called.
        for (int j = 0; j < mdata.size(); j++) {
            if (string.equals(mdata.get(j))) {
                dialogChoiceAdapter.setChoice(j);
                break;
            }
        }
        lv.setAdapter(dialogChoiceAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getChildAt indexes only the rows currently on screen, while i is the adapter
                // position, so the clicked row is taken from the view passed in.
                for (int j = 0; j < lv.getChildCount(); j++) {
                    // Every visible row is reset to a hidden check image and the text colour
                    // rgb(51, 51, 51) before the clicked row is marked.
                    View inflate = lv.getChildAt(j);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.item_dialoglv_img);
                    imageView.setVisibility(View.INVISIBLE);
                    TextView tv = (TextView) inflate.findViewById(R.id.item_dialoglv_tv);
                    tv.setTextColor(Color.rgb(51, 51, 51));
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.item_dialoglv_img);
                imageView.setVisibility(View.VISIBLE);
                TextView tv2 = (TextView) view.findViewById(R.id.item_dialoglv_tv);
                tv2.setTextColor(Color.rgb(255, 102, 52));
                // Writes the chosen entry into the TextView passed in, here mybank_transfer_edt,
                // then closes the sheet.
                textView.setText(mdata.get(i));
                if (MyBankCard.this != null && dialog != null) {
                    dialog.cancel();
                }
            }
        });
        // The bottom button only closes the picker and leaves the field unchanged.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyBankCard.this != null && dialog != null) {
                    dialog.cancel();
                }
            }
        });
    }

    /**
     * 返回银行预留信息
     */
    private void PSN04() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            // The response arrives through the IRequestable callbacks: requestGetData handles a
            // delivered body and requestFaile a failed request.
            XutilsRequest.request("PSN-04", MyBankCard.this, obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String result) {
                    // Every delivered response first stops the spinner and disables
                    // pull-to-refresh, whatever its status.
                    swipe_bank.setVisibility(View.VISIBLE);//网络请求成功就显示
                    swipe_bank.setRefreshing(false);
                    swipe_bank.setEnabled(false);
                    try {

                        // An empty body, or a status other than 0 or 1, leaves the form as it was
                        // with the spinner stopped; a parse error is printed and otherwise
                        // ignored.
                        if (!StringUtils.isNullOrEmpty(result)) {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            if ("0".equals(status)) {
                                // On status 0 fastjson maps the whole response body onto BankCard,
                                // so the card fields are read from the top level of the same JSON
                                // that carries status.
                                bankCard = JSON.parseObject(result, BankCard.class);
                                if (bankCard != null) {
                                    mybank_transfer_edt.setText(bankCard.getBankname());
                                    mybank_name_edt.setText(bankCard.getBankaddress());
                                    mybank_pname_edt.setText(bankCard.getBankaccount());

                                    bankNumber = bankCard.getCardnumber();
                                    if (!StringUtils.isNullOrEmpty(bankNumber)) {
                                        // Masks the stored number for display: the first four
                                        // characters and everything from index 13 on are kept,
                                        // with nine asterisks between them. A 19-digit number
                                        // 6222021234567890123 shows as 6222*********890123.
                                        // substring(13) expects at least 13 characters.
                                        befor = bankNumber.substring(0, 4);
                                        after = bankNumber.substring(13);
                                        mybank_number_edt.setText(befor + "*********" + after);
                                    }

                                }
                                // The fields are locked for any status 0 response, even if parsing
                                // yielded null; isbindbank is not changed here and stays "Y" from
                                // the intent.
                                utils.setEditable(mybank_number_edt, false);
                                utils.setEditable(mybank_pname_edt, false);
                                utils.setEditable(mybank_name_edt, false);
                                utils.setEditable(mybank_transfer_edt, false);
                                //设置转账银行字段不可点击
                                mybank_transfer_edt.setEnabled(false);
                                mybank_btn.setText("更换银行卡");

                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void requestFaile(String result) {
                    // On failure the form is hidden and showNetFailView receives a runnable that
                    // simply calls PSN04 again, so each retry repeats the same request.
                    swipe_bank.setVisibility(View.GONE);//网络请求失败就隐藏
                    swipe_bank.setRefreshing(false);
                    swipe_bank.setEnabled(false);
                    showNetFailView(getString(R.string.view_retry_click_reload), new Runnable() {
                        @Override
                        public void run() {
                            PSN04();
                        }
                    });

                }
            });

        } catch (JSONException e) {
            // If building the JSON fails, the request is never sent, so the spinner is stopped
            // here instead of in a callback.
            swipe_bank.setRefreshing(false);
            swipe_bank.setEnabled(false);
            e.printStackTrace();
        }

    }

    /**
     * 发送银行预留信息
     */
    private void PSN05() {
        JSONObject obj = new JSONObject();
        try {
            // Sends the form's texts as they stand; the name is whatever mybank_pname_edt holds,
            // whether prefilled by PSN02 or edited after the name dialog.
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("bankname", mybank_transfer_edt.getText().toString());
            obj.put("bankaddress", mybank_name_edt.getText().toString());
            obj.put("bankaccount", mybank_pname_edt.getText().toString());
            obj.put("cardnumber", mybank_number_edt.getText().toString());
            XutilsRequest.request("PSN-05", MyBankCard.this, obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String result) {
                    swipe_bank.setRefreshing(false);
                    swipe_bank.setEnabled(false);
                    try {
                        if (!StringUtils.isNullOrEmpty(result)) {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            // On status 0 the bank broadcast is sent, the static FooterMenu.menu
                            // is set before HomePageActivity starts, and this activity finishes so
                            // that it is dropped from the back stack.
                            if ("0".equals(status)) {
                                Toast.makeText(getApplicationContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                                Intent intentbank = new Intent();
                                intentbank.setAction("com.pritaren.bank");
                                sendBroadcast(intentbank);

                                FooterMenu.menu = "me_footer_menu";
                                Intent bankcard = new Intent(MyBankCard.this, HomePageActivity.class);
                                startActivity(bankcard);
                                MyBankCard.this.finish();
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getApplicationContext(), "绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void requestFaile(String result) {
                    // A failed request only stops the spinner and shows a toast; the state stays
                    // "N", so pressing the button again resubmits.
                    swipe_bank.setRefreshing(false);
                    swipe_bank.setEnabled(false);
                    Toast.makeText(MyBankCard.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            swipe_bank.setRefreshing(false);
            swipe_bank.setEnabled(false);
            e.printStackTrace();
        }

    }

    /**
     * 发送获取个人信息
     */
    private void PSN02() {

        // Fetches the profile only to prefill the account holder name in the unbound state; no
        // spinner is involved.
        JSONObject obj = new JSONObject();

        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());
            XutilsRequest.request("PSN-02", MyBankCard.this, obj.toString(), new IRequestable() {

                @Override
                public void requestGetData(String result) {
                    try {
                        if (!StringUtils.isNullOrEmpty(result)) {

                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            if ("0".equals(status)) {
                                // The full response body is mapped onto PersonInfo. Only its name
                                // is used: it is stored in name and written into mybank_pname_edt.
                                personInfo = JSON.parseObject(result, PersonInfo.class);
                                if (personInfo != null) {
                                    name = personInfo.getName();
                                    mybank_pname_edt.setText(name);
                                }
                            } else if ("1".equals(status)) {
                                String msg = object.getString("msg");
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void requestFaile(String result) {
                    // On failure the name field stays as it was: empty and locked, unless the user
                    // has unlocked it through the name dialog.
                    Toast.makeText(MyBankCard.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Cancels the most recent name dialog and bank picker, if either was ever created, as the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this != null) {
            if (namedialog != null) {
                namedialog.cancel();
            }
            if (dialog != null) {
                dialog.cancel();
            }

        }
    }
}
