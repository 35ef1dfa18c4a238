/*
 * Shows the signed-in user's profile, lets the user edit the name, phone, ID card and mail, and
 * sends the edits to the server. onCreate binds the views, and initData locks the four fields and
 * loads the profile with PSN02. PSN02 shows the empty view with a retry button when there is no
 * network or the request fails. The isEdit flag is true while viewing and false while editing. The
 * first edit tap unlocks the fields, and the next tap validates them with isSave and saves them
 * with PSN03. The init* strings keep the loaded values so back() and onKeyDown can detect unsaved
 * changes and offer the save dialog.
 */
package com.pritaren.qibaidu.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import com.pritaren.qibaidu.entity.PersonInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.EmailAutoComplete;

import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.Paint;

public class PersonInformationActivity extends BaseActivity{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.activity_person_edit)
    TextView editTv;
    @Bind(R.id.activity_person_name)
    EditText nameEdt;
    @Bind(R.id.activity_person_phone)
    EditText phoneEdt;
    @Bind(R.id.activity_person_idcard)
    EditText idcardEdt;
    @Bind(R.id.activity_person_mail)
    EmailAutoComplete mailEdt;
    @Bind(R.id.activity_person_username)
    TextView usernameTv;
    @Bind(R.id.activity_person_member)
    TextView memberTv;
    @Bind(R.id.activity_person_date)
    TextView dateTv;
    @Bind(R.id.activity_person_extension)
    TextView extensionTv;
    @Bind(R.id.activity_person_referrer)
    TextView referrerTv;
    @Bind(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @Bind(R.id.scroll)
    ScrollView scroll;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.retrybtn)
    TextView retrybtn;

    /**
     * True while the fields are locked and the label offers editing. False while editing.
     * editChange sets it to false, and it returns to true only when PSN03 gets status "0".
     */
    private boolean isEdit = true;
    private PersonInfo personInfo;//用户信息对象
    private ArrayAdapter<String> adapter;
    /**
     * Suggestion strings from the mail array resource, given to the mail field's autocomplete
     * adapter.
     */
    private String[] mail;

    /**
     * The init* values stay empty until a profile loads. Until then, back() treats any non-empty
     * field as a change.
     */
    private String initName = "";
    private String initPhone = "";
    private String initIDCard = "";
    private String initMail = "";
    private String initAddress = "";

    private ActivityUtils activityUtils = new ActivityUtils();
    private StringUtils stringUtils = new StringUtils();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinformation);
        // Binding must follow setContentView, because the binder looks the views up in the content
        // view just set.
        ButterKnife.bind(this);

        title.setText("个人信息");

        refreshlayout.setColorSchemeResources(R.color.orange);
        refreshlayout.setVisibility(View.VISIBLE);
        // Sets the spinner's resting position to the app-wide offset; isSave later replaces it
        // with a different offset before saving.
        refreshlayout.setProgressViewOffset(false, 0, AppApplication.offnormal);
        retrybtn.getPaint().setFlags (Paint.UNDERLINE_TEXT_FLAG); //下划线
        retrybtn.getPaint().setAntiAlias(true);//抗锯齿
        TextPaint tp1 = retrybtn .getPaint();
        tp1.setFakeBoldText(true);//加粗
        // Retry repeats initData's network check, so it either starts another PSN02 load or leaves
        // the empty view showing.
        retrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetWorkUtils.isNetWorkAvailable()){
                    refreshlayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(true);
                    PSN02();//获取数据加载数据
                }else{
                    refreshlayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        initData();
    }

    private void initData() {
        // The fields are locked before the load starts, so nothing can be typed while the profile
        // is still arriving.
        setUnEditable();//EditText不可点

        //邮箱匹配
        mail = getResources().getStringArray(R.array.mail);
        // Each suggestion row is inflated from item_auto, and its text goes into the view with id
        // tv.
        adapter = new ArrayAdapter<>(this,R.layout.item_auto,R.id.tv,mail);
        mailEdt.setAdapter(adapter);

        //获取用户信息
        if(NetWorkUtils.isNetWorkAvailable()){
            refreshlayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            refreshlayout.setRefreshing(true);
            PSN02();//获取数据加载数据
        }else{
            refreshlayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the loaded profile as the baseline for change detection. If personInfo is null, the
     * previous baseline stays.
     */
    private void getData() {
        if (personInfo != null) {
            initName = personInfo.getName();
            initPhone = personInfo.getMobile();
            initIDCard = personInfo.getIdcardcode();
            initMail = personInfo.getMail();
            initAddress = personInfo.getAddress();
        }
    }

    /**
     * 返回点击事件
     */
    @OnClick(R.id.back)
    public void back(){
        //是否是编辑过信息
        if (!isEdit) {
            // Only these four fields are compared. Any difference, such as a changed phone digit,
            // opens the save dialog instead of closing the screen.
            if (initName.equals(nameEdt.getText().toString())
                    && initPhone.equals(phoneEdt.getText().toString())
                    && initIDCard.equals(idcardEdt.getText().toString())
                    && initMail.equals(mailEdt.getText().toString())){
                finish();
            } else {
                showDialog();
            }
        } else {
            finish();
        }
    }

    /**
     * 编辑点击事件
     */
    @OnClick(R.id.activity_person_edit)
    public void editChange(){
        // The first tap unlocks the four fields and turns off pull-to-refresh. It also puts the
        // cursor after the name, so "Alice" gets the cursor at position 5.
        if (isEdit) {
            isEdit = !isEdit;
            editTv.setText("保存");
            refreshlayout.setEnabled(false);
            activityUtils.setEditable(phoneEdt,true);
            activityUtils.setEditable(idcardEdt,true);
            activityUtils.setEditable(mailEdt,true);
            activityUtils.setEditable(nameEdt,true);
            Editable etext = nameEdt.getText();
            // The cursor is moved only when the name has text.
            if(etext != null && !StringUtils.isNullOrEmpty(etext.toString())){
                Selection.setSelection(etext, etext.length());
            }
        } else {
            // The flag is not flipped here. The screen stays in edit mode until the save succeeds,
            // so a failed check or a failed request leaves the fields editable.
            isSave();
            refreshlayout.setEnabled(false);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // While editing, the back key is consumed by returning true, so the system does not close
        // the activity; the unsaved-changes check then decides instead.
        if(keyCode == KeyEvent.KEYCODE_BACK && !isEdit){
            if(initName.equals(nameEdt.getText().toString())
                    && initPhone.equals(phoneEdt.getText().toString())
                    && initIDCard.equals(idcardEdt.getText().toString())
                    && initMail.equals(mailEdt.getText().toString())){
                finish();
            }else{
                showDialog();
            }
            result = true;
        }else{
            // In the view state, or for other keys, the default handling runs, so back closes the
            // screen normally.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing.
     */
    AlertDialog dialog;
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
        builder.setMessage("个人信息已经修改，是否保存");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (PersonInformationActivity.this != null && dialog != null) {
                    dialog.cancel();
                }
                // The dialog is closed before saving. If validation fails, the user is back on the
                // edit screen with the edits intact.
                isSave();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (PersonInformationActivity.this != null && dialog != null) {
                    dialog.cancel();
                }
                // Cancel closes the screen and discards the edits without sending anything.
                finish();
            }
        });
        dialog = builder.create();
        // A window feature has to be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this != null && dialog != null)
            dialog.show();
    }

    /**
     * 验证输入内容
     */
    private void isSave() {
        // The checks run in order and stop at the first failure. When any check fails, or the
        // network is down, this method sends nothing.
        if(stringUtils.checkName(nameEdt.getText().toString())
                && stringUtils.checkPhone(phoneEdt.getText().toString())
                && stringUtils.checkIdCard(idcardEdt.getText().toString())
                && stringUtils.checkMail(mailEdt.getText().toString())){
            //调保存接口,关闭页面
            if(NetWorkUtils.isNetWorkAvailable()){
                refreshlayout.setProgressViewOffset(false, 0, (int) ActivityUtils.px2dp(50f));
                refreshlayout.setRefreshing(true);
                PSN03();//保存接口
            }

        }
    }

    private void setUnEditable() {
        activityUtils.setEditable(nameEdt, false);
        activityUtils.setEditable(phoneEdt, false);
        activityUtils.setEditable(idcardEdt, false);
        activityUtils.setEditable(mailEdt, false);
    }

    /**
     * 修改信息：PSN-03
     */
    private void PSN03() {
        // Disabling the edit label blocks a second save while this one is in flight. It is enabled
        // again on status "0" or "1", on request failure, or when building the JSON fails.
        setCanClick(false);
        JSONObject obj = new JSONObject();
        try {
            // The user id is read from shared preferences. Province, address, city and sex are
            // always sent as empty strings.
            obj.put("userid", SharedPreferencesUtils.getUserId());
            obj.put("name", nameEdt.getText().toString());
            obj.put("idcardcode", idcardEdt.getText().toString());
            obj.put("mobile", phoneEdt.getText().toString());
            obj.put("email", mailEdt.getText().toString());
            obj.put("province", "");
            obj.put("address", "");
            obj.put("city", "");
            obj.put("sex", "");

            XutilsRequest.request("PSN-03", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    refreshlayout.setRefreshing(false);
                    refreshlayout.setEnabled(false);
                    if (!StringUtils.isNullOrEmpty(s)) {
                        try {
                            //status == 0 为成功
                            JSONObject obj = new JSONObject(s);
                            // A reply without a status key throws here, and the catch below only
                            // prints the stack trace.
                            String status = obj.getString("status");
                            if ("0".equals(status)) {
                                setCanClick(true);
                                Toast.makeText(getApplicationContext(),"保存成功", Toast.LENGTH_SHORT).show();
                                // Switching back to the view state and locking the fields happens
                                // just before finish() closes the screen.
                                isEdit = !isEdit;
                                editTv.setText("编辑");
                                setUnEditable();
                                finish();
                            } else if ("1".equals(status)) {
                                setCanClick(true);
                                String msg = obj.getString("msg");
                                Toast.makeText(getApplicationContext(),"保存失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void requestFaile(String e) {
                    setCanClick(true);
                    refreshlayout.setRefreshing(false);
                    refreshlayout.setEnabled(false);
                    Toast.makeText(PersonInformationActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (JSONException e){
            setCanClick(true);
            refreshlayout.setRefreshing(false);
            refreshlayout.setEnabled(false);
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息：PSN-02
     */
    private void PSN02() {
        // The scroll view stays hidden until a profile parses, so the screen never shows empty or
        // stale fields.
        scroll.setVisibility(View.GONE);
        setCanClick(false);
        JSONObject obj = new JSONObject();
        try {
            obj.put("userid", SharedPreferencesUtils.getUserId());

            XutilsRequest.request("PSN-02", this, obj.toString(), new IRequestable() {
                @Override
                public void requestGetData(String s) {
                    // The edit label is enabled again before parsing, so it can be tapped even
                    // when parsing fails.
                    refreshlayout.setVisibility(View.VISIBLE);
                    refreshlayout.setRefreshing(false);
                    refreshlayout.setEnabled(false);
                    setCanClick(true);
                    try {
                        if (!StringUtils.isNullOrEmpty(s)) {
                            JSONObject obj = new JSONObject(s);
                            String status = obj.getString("status");
                            if ("0".equals(status)) {
                                // The whole response body is parsed into PersonInfo, so the
                                // profile keys sit beside status at the top level.
                                personInfo = JSON.parseObject(s, PersonInfo.class);//开始解析
                                if (personInfo != null) {
                                    scroll.setVisibility(View.VISIBLE);
                                    nameEdt.setText(personInfo.getName());
                                    phoneEdt.setText(personInfo.getMobile());
                                    idcardEdt.setText(personInfo.getIdcardcode());
                                    mailEdt.setText(personInfo.getMail());
                                    usernameTv.setText(personInfo.getUsername());
                                    memberTv.setText(personInfo.getGrade());
                                    dateTv.setText(personInfo.getRegdate());
                                    extensionTv.setText(personInfo.getPersoncode());
                                    referrerTv.setText(personInfo.getInvitername());
                                    refreshlayout.setEnabled(false);
                                    // The baseline is recorded only after the fields are filled,
                                    // so each init* value matches what the user sees.
                                    getData();
                                }
                            } else if ("1".equals(status)) {
                                // On status "1", the server's msg text is shown as is, and the
                                // scroll view stays hidden.
                                String msg = obj.getString("msg");
                                Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFaile(String e) {
                    // A request failure swaps in the empty view so the retry button can restart
                    // the load.
                    setCanClick(true);
                    refreshlayout.setRefreshing(false);
                    refreshlayout.setEnabled(false);
                    refreshlayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
        }catch (JSONException e){
            // If the request JSON cannot be built, the spinner stops, but the scroll view stays
            // hidden and the edit label stays disabled.
            refreshlayout.setRefreshing(false);
            refreshlayout.setEnabled(false);
            e.printStackTrace();
        }
    }

    /**
     * 设置editTv是否可点
     */
    private void setCanClick(boolean isClick){
        // Enables or disables the edit/save label, which is the only entry point to editChange.
        editTv.setEnabled(isClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog when the activity is destroyed, so it does not outlive the window it
        // is attached to.
        if (this != null && dialog != null)
            dialog.cancel();
    }


}
