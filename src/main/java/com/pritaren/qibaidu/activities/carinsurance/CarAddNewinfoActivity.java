/*
 * Collects a vehicle's frame number, engine number, brand/model, registration date and an optional
 * transfer date, then submits them as an insurance info check. onCreate binds the views, and
 * initView fills the form from a "carinfo" intent extra. Each click goes through OnClick, which
 * opens a date picker, the model-search dialog or a guide image, or validates the form and calls
 * RequestNextData. The model dialog searches through getCarTypeDate into CarTypeListAdapter, and
 * confirming copies the chosen row into the activity's string fields and into carinfoCount.
 * RequestNextData sends those fields and then either returns the reply to the calling screen with
 * result code 200 or starts CompanyPriceActivity.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.CatypeInfo;
import com.pritaren.qibaidu.entity.carEntity.CompanyPriceInfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.entity.carEntity.InsurercompInfo;
import com.pritaren.qibaidu.utils.Constants;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.utils.DensityUtils;
import com.pritaren.qibaidu.utils.FullyLinearLayoutManager;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetworkPackageUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;
import com.pritaren.qibaidu.view.CustomDialog;
import com.pritaren.qibaidu.view.CustomDialog2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CarAddNewinfoActivity extends BaseActivity {
    /**
     * Set to this in onCreate. It serves as the context for toasts, inflaters and network
     * requests.
     */
    Context mContext;

    @Bind(R.id.chejia_number)
    EditText chejiaNumber;
    /**
     * Watches chejiaNumber so the delete icon shows only while the field holds non-space text.
     */
    EditChangedListener mEditChangListener;
    @Bind(R.id.engine_number)
    EditText engineNumber;
    @Bind(R.id.pinpai_number)
    TextView pinpaiNumber;
    @Bind(R.id.register_time)
    TextView registerTime;
    @Bind(R.id.transfer_iv)
    ImageView transferIv;
    @Bind(R.id.transfer_time)
    TextView transferTime;
    @Bind(R.id.transfer_layout)
    RelativeLayout mTransferLayout;
    /**
     * Tells which field the date picker fills: true means the registration date, false means the
     * transfer date. OnClick sets it, then passes it on to selectDataDialog.
     */
    boolean onclickLayout = false;

    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.swipelayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Paging for the model search. Nothing in this class changes these values, so every search
     * asks for page 1 with 10 rows.
     */
    int page = 1;
    int row = 10;
    /**
     * "1" means the transfer-date row is shown and required, and "0" means it is hidden. The
     * carinfo extra may also supply "", which the fill methods treat like "0".
     */
    String isTrans = "0";
    /**
     * Form and vehicle values sent with the info check. They start as empty strings, and the
     * carinfo extra or the model dialog may overwrite them.
     */
    String frameNo = "";
    String engineNo = "";
    String firstRegisterDate = "";
    String licenseNo = "";
    String cityCode = "";
    String provinceCode = "";
    String transDate = "";
    String responseNo = "";
    String modelCode = "";

    /**
     * Model details of the chosen vehicle. They come either from the carinfo extra or from the row
     * confirmed in the model dialog.
     */
    String familyName = "";
    String standardName = "";
    String brandName = "";
    String parentVehName = "";
    String gearboxType = "";
    String engineDesc = "";
    String seat = "";
    String newCarPrice = "";
    String purchasePriceTax = "";
    String price = "";
    /**
     * One-line model summary shown in pinpaiNumber. It stays null until a carinfo extra or a
     * dialog confirmation builds it.
     */
    String allType;
    String from;//跳回公司页面
    String fromOrderList;//从订单列表页跳进来

    /**
     * Becomes true once a model is confirmed in the dialog. After that, onResume starts copying
     * form state into carinfoCount.
     */
    boolean isSecondTime = false;
    /**
     * The single Carinfo instance sent onward as the "carinfo" extra. It is reused across
     * submissions, so values from earlier requests remain until they are overwritten.
     */
    Carinfo carinfoCount = new Carinfo();
    @Override
    protected void onResume() {
        super.onResume();
        // Only the form-state fields are copied here. The model fields were already written into
        // carinfoCount when the dialog was confirmed.
        if (isSecondTime){
            carinfoCount.setIsTrans(isTrans);
            carinfoCount.setFrameNo(frameNo);
            carinfoCount.setEngineNo(engineNo);
            carinfoCount.setFirstRegisterDate(firstRegisterDate);
            carinfoCount.setLicenseNo(licenseNo);
            carinfoCount.setTransDate(transDate);
            carinfoCount.setResponseNo(responseNo);
            carinfoCount.setModelCode(modelCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add_info);
        mContext = this;
        // These two extras decide, inside initView, which fill method reads the carinfo extra.
        from = getIntent().getStringExtra("from");
        fromOrderList = getIntent().getStringExtra("OrderList");
        // Binding has to happen before initView, because initView touches the bound views.
        ButterKnife.bind(this);
        initView();
        // initView has already read the carinfo extra at this point. The plate extra only fills
        // licenseNo when that extra left it empty, so the plate from carinfo takes precedence.
        String plate = getIntent().getStringExtra("licenseNo");
        if (StringUtils.isNullOrEmpty(licenseNo) && plate != null) {
            licenseNo = plate;
        }
    }

    private void initView() {

        // The refresh layout serves only as a request spinner. Its pull gesture is off, and
        // RequestNextData toggles the refreshing state.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange);
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, AppApplication.offhight);

        // The transfer row starts collapsed. A fill method reopens it only when carinfo says "1".
        mTransferLayout.setVisibility(View.GONE);
        transferIv.setImageResource(R.mipmap.chexian_close);
        view_line.setVisibility(View.GONE);
        // An OrderList extra equal to "OrderList", or a from extra equal to
        // "companyPriceActivity", selects transferParams; anything else selects initData. Both
        // methods read the same carinfo extra.
        if (!StringUtils.isNullOrEmpty(fromOrderList)&&fromOrderList.equals("OrderList")){
            transferParams();
        }else {
            if (!StringUtils.isNullOrEmpty(from)&&from.equals("companyPriceActivity")){
                transferParams();
            }else {
                initData();
            }

        }
        // The watcher is attached after the fill, so the prefilled frame number does not fire it.
        // The delete icon keeps its layout visibility until the user edits the field.
        mEditChangListener = new EditChangedListener();
        chejiaNumber.addTextChangedListener(mEditChangListener);
    }

    /**
     * Copies every value from the carinfo extra into the fields, sets the transfer row from
     * isTrans, and fills the text views. When the extra is absent it does nothing, and the fields
     * stay empty. Example: seat "5" and price "100000" make the summary end with "5座
     * 商品指导价:100000", with every part joined by single spaces.
     */
    private void transferParams() {
        Carinfo carinfo = (Carinfo) getIntent().getSerializableExtra("carinfo");
        if (carinfo != null) {
            licenseNo = carinfo.getLicenseNo();
            frameNo = carinfo.getFrameNo();
            engineNo = carinfo.getEngineNo();
            firstRegisterDate = carinfo.getFirstRegisterDate();
            isTrans = carinfo.getIsTrans();
            familyName = carinfo.getFamilyName();
            standardName = carinfo.getStandardName();
            brandName = carinfo.getBrandName();
            parentVehName = carinfo.getParentVehName();
            gearboxType = carinfo.getGearboxType();
            engineDesc = carinfo.getEngineDesc();
            seat = carinfo.getSeat();
            newCarPrice = carinfo.getNnewCarPrice();
            purchasePriceTax = carinfo.getPurchasePriceTax();
            price = carinfo.getPrice();
            // The model code sent in requests is taken from the brand code carried by carinfo.
            modelCode = carinfo.getBrandCode();
            transDate = carinfo.getTransDate();
            responseNo = carinfo.getResponseNo();

            // Values other than "1", "0" or "" match neither branch, so the collapsed default from
            // initView stays in place.
            if (isTrans.equals("1")) {
                mTransferLayout.setVisibility(View.VISIBLE);
                transferIv.setImageResource(R.mipmap.chexian_open);
                view_line.setVisibility(View.VISIBLE);
                transferTime.setText(transDate);
            } else if (isTrans.equals("0") || isTrans.equals("")) {
                mTransferLayout.setVisibility(View.GONE);
                transferIv.setImageResource(R.mipmap.chexian_close);
                view_line.setVisibility(View.GONE);
                transferTime.setText("");
            }
            chejiaNumber.setText(frameNo);
            engineNumber.setText(engineNo);
            registerTime.setText(firstRegisterDate);
            // These locals shadow the fields of the same names. They only build the displayed
            // summary.
            String parentVehName = carinfo.getParentVehName();
            String brandName = carinfo.getBrandName();
            String engineDesc = carinfo.getEngineDesc();
            String gearboxType = carinfo.getGearboxType();
            String seat = carinfo.getSeat() + "座";
            String price = "商品指导价:" + carinfo.getPrice();
            allType = parentVehName + " " + brandName + " " + engineDesc + " " + gearboxType + " " + seat + " " + price;
            pinpaiNumber.setText(allType);
        }
    }

    /**
     * Follows the same steps as transferParams. The only difference is that the transfer text is
     * read straight from carinfo rather than from the transDate field.
     */
    private void initData() {
        Carinfo carinfo = (Carinfo) getIntent().getSerializableExtra("carinfo");
        if (carinfo != null) {
            licenseNo = carinfo.getLicenseNo();
            frameNo = carinfo.getFrameNo();
            engineNo = carinfo.getEngineNo();
            firstRegisterDate = carinfo.getFirstRegisterDate();
            isTrans = carinfo.getIsTrans();
            familyName = carinfo.getFamilyName();
            standardName = carinfo.getStandardName();
            brandName = carinfo.getBrandName();
            parentVehName = carinfo.getParentVehName();
            gearboxType = carinfo.getGearboxType();
            engineDesc = carinfo.getEngineDesc();
            seat = carinfo.getSeat();
            newCarPrice = carinfo.getNnewCarPrice();
            purchasePriceTax = carinfo.getPurchasePriceTax();
            price = carinfo.getPrice();
            modelCode = carinfo.getBrandCode();
            transDate = carinfo.getTransDate();
            responseNo = carinfo.getResponseNo();

            if (isTrans.equals("1")) {
                mTransferLayout.setVisibility(View.VISIBLE);
                transferIv.setImageResource(R.mipmap.chexian_open);
                view_line.setVisibility(View.VISIBLE);
                transferTime.setText(carinfo.getTransDate());
            } else if (isTrans.equals("0") || isTrans.equals("")) {
                mTransferLayout.setVisibility(View.GONE);
                transferIv.setImageResource(R.mipmap.chexian_close);
                view_line.setVisibility(View.GONE);
                transferTime.setText("");
            }
            chejiaNumber.setText(frameNo);
            engineNumber.setText(engineNo);
            registerTime.setText(firstRegisterDate);
            String parentVehName = carinfo.getParentVehName();
            String brandName = carinfo.getBrandName();
            String engineDesc = carinfo.getEngineDesc();
            String gearboxType = carinfo.getGearboxType();
            String seat = carinfo.getSeat() + "座";
            String price = "商品指导价:" + carinfo.getPrice();
            allType = parentVehName + " " + brandName + " " + engineDesc + " " + gearboxType + " " + seat + " " + price;
            pinpaiNumber.setText(allType);
        }
    }

    @OnClick({R.id.back, R.id.tv_complete_guide, R.id.img_delete, R.id.register_layout, R.id.pinpai_layout, R.id.transfer_layout, R.id.transfer_iv, R.id.next_tv, R.id.chejia_layout, R.id.engine_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_complete_guide:
                ShowGuideDialog();
                break;
            case R.id.img_delete:
                // Clearing the text also fires the watcher, which hides the icon as well. The
                // explicit call keeps the icon hidden regardless.
                chejiaNumber.setText("");
                imgDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.pinpai_layout:
                showRemindDialog();
                break;
            case R.id.register_layout:
                onclickLayout = true;
                // The picker opens preselected on the registration date currently shown.
                selectDataDialog(onclickLayout, registerTime.getText().toString());
                break;
            case R.id.transfer_iv:
                // Only "0" opens the row; any other value, including "" from carinfo, closes it
                // and sets "0". So with "" the first tap keeps the row closed, and the second tap
                // opens it. Opening writes the transDate field into the text, and that field is
                // not updated by picks made in the date picker.
                if (isTrans.equals("0")) {
                    isTrans = "1";
                    mTransferLayout.setVisibility(View.VISIBLE);
                    transferIv.setImageResource(R.mipmap.chexian_open);
                    view_line.setVisibility(View.VISIBLE);
                    transferTime.setText(transDate);
                } else {
                    // Closing leaves the transfer text in place. Submission ignores it unless
                    // isTrans is "1".
                    isTrans = "0";
                    mTransferLayout.setVisibility(View.GONE);
                    transferIv.setImageResource(R.mipmap.chexian_close);
                    view_line.setVisibility(View.GONE);
                }
                break;
            case R.id.transfer_layout:
                onclickLayout = false;
                selectDataDialog(onclickLayout, transferTime.getText().toString());
                break;
            case R.id.next_tv:
                // Fields are checked in order: frame number, engine number, model summary,
                // registration date. The first empty one shows a toast and stops the submission.
                String chejianum = chejiaNumber.getText().toString();
                String enginenum = engineNumber.getText().toString();
                String pinpainum = pinpaiNumber.getText().toString();
                String registertime = registerTime.getText().toString();
                String transferTimetv = "";
                if (TextUtil.isEmpty(chejianum)) {
                    Toast.makeText(mContext, "请输入车辆识别代号", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(enginenum)) {
                    Toast.makeText(mContext, "请输入发动机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(pinpainum)) {
                    Toast.makeText(mContext, "请选择品牌型号", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isEmpty(registertime)) {
                    Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    // The transfer date is required only while isTrans is "1". Otherwise
                    // transferTimetv stays "".
                    if(isTrans.equals("1")){
                        transferTimetv = transferTime.getText().toString();
                        if(TextUtil.isEmpty(transferTimetv)) {
                            Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The city and province codes are read into fields here because
                    // RequestNextData uses the fields, not parameters.
                    cityCode = SharedPreferencesUtils.getCityCode(mContext);
                    provinceCode = (String) SharedPreferencesUtils.get("Province", "");
                    RequestNextData(chejianum, enginenum,modelCode,registertime,transferTimetv);
                }
                break;
        }
    }

    /**
     * Shows the spinner, packs the parameters together with the activity's fields, and sends the
     * info check. The callback decides whether to return a result or open the price screen.
     */
    private void RequestNextData(final String chejianum, final String enginenum, final String modelCode, final String registertime, final String transferTimetv) {
        // Every callback path turns the spinner off again.
        mSwipeRefreshLayout.setRefreshing(true);
        String userid = SharedPreferencesUtils.getUserId();
        // licenseNo, isTrans, responseNo and the model details come from fields. The other values
        // come from this method's parameters.
        String params = NetworkPackageUtils.generCarInfoCheck2(userid,cityCode,provinceCode,licenseNo, chejianum, enginenum,modelCode,
                registertime,isTrans,transferTimetv,responseNo,standardName,familyName,brandName,parentVehName,gearboxType,seat,
                engineDesc,newCarPrice,purchasePriceTax,price);

        L.e("carin-01参数："+params);
        XutilsRequest.carRequest(Constants.STYLE_CAR_INFO_CHECK_01, mContext, params, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                // An empty reply only stops the spinner. No message is shown.
                if (!TextUtil.isEmpty(data)) {
                    CompanyPriceInfo info = JSON.parseObject(data, CompanyPriceInfo.class);
                    L.e("carin-01data："+data);
                    // Status "0" means success. Any other status shows the server's message.
                    if (info.getStatus().equals("0")) {
                        List<Coverage> coverageList = info.getCoverageList();
                        List<InsurercompInfo> insurercompList = info.getInsurercompList();
                        // This local shadows the responseNo field. The new value goes into
                        // carinfoCount and the extras, while the field keeps its old value.
                        String responseNo = info.getResponseNo();
                        String flowid = info.getFlowid();

                        // Uses the first vehicle in the reply, or null when the list is missing or
                        // empty.
                        Carinfo cinfo = (info.getCarinfoList() != null && info.getCarinfoList().size() != 0) ? info.getCarinfoList().get(0) : null;
                        Intent intent = new Intent(mContext, CompanyPriceActivity.class);
                        // When the activity was opened from the price screen, the reply is
                        // returned with result code 200 and the activity closes. If cinfo is null,
                        // the result intent carries no extras.
                        if ("companyPriceActivity".equals(from)){
                            if (cinfo != null) {
                                carinfoCount.setIsTrans(isTrans);
                                carinfoCount.setFrameNo(chejianum);
                                carinfoCount.setEngineNo(enginenum);
                                carinfoCount.setFirstRegisterDate(registertime);
                                // The license number is taken from the server reply, not from the
                                // form.
                                carinfoCount.setLicenseNo(cinfo.getLicenseNo());
                                carinfoCount.setTransDate(transferTimetv);
                                carinfoCount.setResponseNo(responseNo);
                                carinfoCount.setModelCode(modelCode);
                                carinfoCount.setBrandCode(cinfo.getBrandCode());
                                carinfoCount.setStandardName(cinfo.getStandardName());
                                carinfoCount.setFamilyName(cinfo.getFamilyName());
                                carinfoCount.setBrandName(cinfo.getBrandName());
                                carinfoCount.setParentVehName(cinfo.getParentVehName());
                                carinfoCount.setGearboxType(cinfo.getGearboxType());
                                carinfoCount.setSeat(cinfo.getSeat());
                                carinfoCount.setEngineDesc(cinfo.getEngineDesc());
                                carinfoCount.setNnewCarPrice(cinfo.getNnewCarPrice());
                                carinfoCount.setPurchasePriceTax(cinfo.getPurchasePriceTax());
                                carinfoCount.setPurchasePrice(cinfo.getPurchasePrice());
                                carinfoCount.setPrice(cinfo.getPrice());
                                intent.putExtra("coverage",(Serializable) coverageList);
                                intent.putExtra("insurercomp", (Serializable) insurercompList);
                                intent.putExtra("responseNo", responseNo);
                                intent.putExtra("flowid", flowid);
                                intent.putExtra("carinfo", carinfoCount);
                            }
                            setResult(200,intent);
                            finish();
                        }else {
                            // The normal forward path starts CompanyPriceActivity with itemPos "0"
                            // and the same data extras.
                            carinfoCount.setIsTrans(isTrans);
                            carinfoCount.setFrameNo(chejianum);
                            carinfoCount.setEngineNo(enginenum);
                            carinfoCount.setFirstRegisterDate(registertime);
                            carinfoCount.setLicenseNo(cinfo.getLicenseNo());
                            carinfoCount.setTransDate(transferTimetv);
                            carinfoCount.setResponseNo(responseNo);
                            carinfoCount.setModelCode(modelCode);
                            carinfoCount.setBrandCode(cinfo.getBrandCode());
                            carinfoCount.setStandardName(cinfo.getStandardName());
                            carinfoCount.setFamilyName(cinfo.getFamilyName());
                            carinfoCount.setBrandName(cinfo.getBrandName());
                            carinfoCount.setParentVehName(cinfo.getParentVehName());
                            carinfoCount.setGearboxType(cinfo.getGearboxType());
                            carinfoCount.setSeat(cinfo.getSeat());
                            carinfoCount.setEngineDesc(cinfo.getEngineDesc());
                            carinfoCount.setNnewCarPrice(cinfo.getNnewCarPrice());
                            carinfoCount.setPurchasePriceTax(cinfo.getPurchasePriceTax());
                            carinfoCount.setPurchasePrice(cinfo.getPurchasePrice());
                            carinfoCount.setPrice(cinfo.getPrice());
                            intent.putExtra("itemPos", "0");
                            intent.putExtra("carinfo", carinfoCount);
                            intent.putExtra("coverage",(Serializable) coverageList);
                            intent.putExtra("insurercomp", (Serializable) insurercompList);
                            intent.putExtra("responseNo", responseNo);
                            intent.putExtra("flowid", flowid);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(mContext, info.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestFaile(String data) {
                // A failed request stops the spinner and asks the user to check the network.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                L.e("data", data);
            }
        });
    }

    /**
     * These dialog views are kept as fields because the search listener, getCarTypeDate and
     * mustHideSoft reach them after showRemindDialog returns. Each new dialog replaces them.
     */
    View view;
    EditText search_et_input;
    SwipeRefreshLayout swipelayout;
    TextView empty;
    /**
     * Opens the model-search dialog. Searching fills the list, tapping a row selects it, and
     * confirming copies the selected row into the fields and closes the dialog.
     */
    private void showRemindDialog() {
        CustomDialog2.Builder builder = new CustomDialog2.Builder(this);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_type, null);
        builder.setContentView(view);
        // The dialog's refresh layout, like the activity's, serves only as a spinner while a
        // search runs.
        swipelayout = ButterKnife.findById(view, R.id.swipelayout);
        swipelayout.setRefreshing(false);
        swipelayout.setEnabled(false);
        swipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipelayout.setColorSchemeResources(R.color.orange);
        TextView message = ButterKnife.findById(view, R.id.message);
        TextView determine = ButterKnife.findById(view, R.id.quite);
        search_et_input = ButterKnife.findById(view, R.id.search_et_input);
        empty = ButterKnife.findById(view, R.id.empty_text);
        ImageView cancel = ButterKnife.findById(view, R.id.cancel_img);
        LinearLayout search_layout = ButterKnife.findById(view, R.id.search_layout);
        RecyclerView recycleView = ButterKnife.findById(view, R.id.recycleView);
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        // A new adapter is created each time the dialog opens, so earlier results and any earlier
        // selection are dropped.
        mAdapter = new CarTypeListAdapter(mContext);
        recycleView.setAdapter(mAdapter);
        message.setText("品牌型号/车型");

        final CustomDialog2 dialog = builder.create();
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before searching so the results are not covered.
                mustHideSoft();
                String inputTv = search_et_input.getText().toString();
                // Only exactly empty input is rejected. Input made only of spaces is still
                // searched.
                if(!inputTv.equals("")){
                    empty.setVisibility(View.GONE);
                    getCarTypeDate(inputTv);
                }else {
                    Toast.makeText(mContext,"请输入行驶证上的品牌型号",Toast.LENGTH_SHORT).show();
                }
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If several rows were flagged as selected, the last one in the list wins. Adapter
                // clicks keep at most one flagged.
                List<Carinfo> list = mAdapter.getList();
                if(list.size() != 0){
                    for(int i=0; i<list.size(); i++){
                        if(list.get(i).getItemSelect() == 1){
                            Carinfo carinfo = list.get(i);
                            familyName = carinfo.getFamilyName();
                            standardName = carinfo.getStandardName();
                            brandName = carinfo.getBrandName();
                            parentVehName = carinfo.getParentVehName();
                            gearboxType = carinfo.getGearboxType();
                            engineDesc = carinfo.getEngineDesc();
                            seat = carinfo.getSeat();
                            newCarPrice = carinfo.getNnewCarPrice();
                            purchasePriceTax = carinfo.getPurchasePriceTax();
                            price = carinfo.getPrice();
                            modelCode = carinfo.getBrandCode();

                            carinfoCount.setStandardName(carinfo.getStandardName());
                            carinfoCount.setFamilyName(carinfo.getFamilyName());
                            carinfoCount.setBrandName(carinfo.getBrandName());
                            carinfoCount.setParentVehName(carinfo.getParentVehName());
                            carinfoCount.setGearboxType(carinfo.getGearboxType());
                            carinfoCount.setSeat(carinfo.getSeat());
                            carinfoCount.setEngineDesc(carinfo.getEngineDesc());
                            carinfoCount.setNnewCarPrice(carinfo.getNnewCarPrice());
                            carinfoCount.setPurchasePriceTax(carinfo.getPurchasePriceTax());
                            carinfoCount.setPrice(carinfo.getPrice());

                            modelCode = carinfo.getBrandCode();
                            // Once a model has been confirmed, onResume starts syncing form state
                            // into carinfoCount.
                            isSecondTime = true;
                            String parentVehName = carinfo.getParentVehName();
                            String brandName = carinfo.getBrandName();
                            String engineDesc = carinfo.getEngineDesc();
                            String gearboxType = carinfo.getGearboxType();
                            String seat = carinfo.getSeat() + "座";
                            String price = "厂商指导价:" + carinfo.getPrice();
                            allType = parentVehName + " " + brandName + " " + engineDesc + " " + gearboxType + " " + seat + " " + price;
                        }
                    }
                }
                // modelCode may already hold a value from the carinfo extra. In that case confirm
                // closes the dialog even with no row picked, showing whatever allType currently
                // holds.
                if(modelCode != null && !modelCode.equals("")){
                    dialog.dismiss();
                    pinpaiNumber.setText(allType);
                }else {
                    Toast.makeText(mContext,"请选择车型",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Searches for models matching the typed text and replaces the adapter's list with the
     * results. An empty result, or a failed status, shows the not-found text.
     */
    private void getCarTypeDate(String brandName) {
        swipelayout.setRefreshing(true);
        String userid = SharedPreferencesUtils.getUserId();
        String params = NetworkPackageUtils.getCarTypeDate(userid,brandName,page,row);
        XutilsRequest.request(Constants.STYLE_CARIN_06, mContext, params, new IRequestable() {
            @Override
            public void requestGetData(String data) {
                swipelayout.setRefreshing(false);
                L.e("carin-06data："+data);
                // A null parse result is treated the same as a non-"0" status.
                CatypeInfo info= JSON.parseObject(data,CatypeInfo.class);
                if(info != null && info.getStatus().equals("0")){
                    List<Carinfo> listInfos= info.getCartypelist();
                    // A null list leaves the previous results and the empty-text state unchanged.
                    if(listInfos != null){
                        if(listInfos.size() == 0){
                            empty.setVisibility(View.VISIBLE);
                            empty.setText("未查到你输入的品牌型号/车型");
                        }else {
                            empty.setVisibility(View.GONE);
                        }
                        mAdapter.setList(listInfos);
                    }
                }else {
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("未查到你输入的品牌型号/车型");
                }
            }

            @Override
            public void requestFaile(String data) {
                swipelayout.setRefreshing(false);
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the guide image in a dialog, sized to the screen width with a fixed height ratio.
     * Example: width 1080 gives 1080 × 0.6521 = 704.27, which the cast truncates to 704. Touching
     * outside does not close the dialog; tapping the image does.
     */
    private void ShowGuideDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guide, null);
        builder.setContentView(view);
        builder.setType(100);
        int screenWidth = DensityUtils.getDisplayWidth(mContext);
        double factor = 0.6521;
        int Height = (int) (screenWidth * factor);
        RelativeLayout layout = ButterKnife.findById(view, R.id.layout_img);
        final ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, Height));
        imageView.setImageResource(R.mipmap.write_guide);
        layout.addView(imageView);
        final CustomDialog customDialog = builder.create();
        customDialog.show();
        customDialog.setCanceledOnTouchOutside(false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Opens a year-month-day picker ranging from the fixed lower bound to the end of today. A pick
     * writes the formatted date into the target field in darker grey. Cancelling clears that
     * field, restores its hint and switches to a lighter grey.
     */
    private void selectDataDialog(final boolean onclickLayout, String registrationTime) {
        TimeSelector startSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                String startDate = DateUtil.getFormattedTime2(time);
                if (onclickLayout) {
                    registerTime.setText(startDate);
                    registerTime.setTextColor(Color.rgb(102, 102, 102));
                } else {
                    transferTime.setText(startDate);
                    transferTime.setTextColor(Color.rgb(102, 102, 102));
                }
            }
        }, "1949-1-1 00:00", DateUtil.getTodayEnd(), new TimeSelector.CancleHandler() {
            @Override
            public void cancleDate() {
                if (onclickLayout) {
                    registerTime.setHint("请选择日期");
                    registerTime.setText("");
                    registerTime.setTextColor(Color.rgb(153, 153, 153));
                } else {
                    transferTime.setHint("请选择日期");
                    transferTime.setText("");
                    transferTime.setTextColor(Color.rgb(153, 153, 153));
                }
            }
        });
        // The formatted current time is used only to supply a time part for preselecting the
        // picker.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:ss");
        String date = formatter.format(new Date(System.currentTimeMillis()));
        startSelector.setMode(TimeSelector.MODE.YMD);
        startSelector.setIsLoop(true);
        startSelector.setDialogTitle("选择日期");
        startSelector.show();
        // An empty field preselects now. Otherwise the picker starts at the field's date plus a
        // space and the text after the space in the current timestamp, because setCurrentItem
        // takes a date followed by a time.
        if ("".equalsIgnoreCase(registrationTime)) {
            startSelector.setCurrentItem(date);
        } else {
            startSelector.setCurrentItem(registrationTime + " " + date.split(" ")[1]);
        }
    }

    //强制隐藏输入法键盘
    protected void mustHideSoft() {
        // Requires showRemindDialog to have run first, since search_et_input is set there.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_et_input.getWindowToken(), 0);
    }

    //强制显示输入法键盘
    protected void mustShowSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also depends on search_et_input having been set by showRemindDialog.
        imm.showSoftInput(search_et_input, InputMethodManager.SHOW_FORCED);
    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Spaces are removed before the check. Example: "  " becomes "" and hides the icon,
            // while "A B" shows it.
            if (!charSequence.toString().trim().replaceAll(" ", "").equals("")) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    }

    /**
     * 用于展示车型list中的每一项Item.
     */
    public class CarTypeListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.radioButton)
        RadioButton radioButton;
        @Bind(R.id.item_tv_name)
        TextView item_tv_name;
        @Bind(R.id.item_color)
        TextView item_color;

        public CarTypeListHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 车型adapter
     */
    public class CarTypeListAdapter extends RecyclerView.Adapter<CarTypeListHolder> {

        /**
         * setList replaces this list wholesale. getList returns the same object, so the confirm
         * handler sees the selection flags that row clicks set.
         */
        List<Carinfo> carinfoList = new ArrayList<>();
        //布局装载实例
        LayoutInflater mInflater;

        public CarTypeListAdapter(Context mContext) {
            // One inflater is obtained at construction and reused for every row.
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public CarTypeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the row root's layout_* attributes are not applied when it is
            // inflated.
            View view = mInflater.inflate(
                    R.layout.layout_car_type_list, null);
            CarTypeListHolder holder = new CarTypeListHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(CarTypeListHolder holder, final int position) {

            // The row text joins the model parts with double spaces, and the price has a label
            // prefix.
            Carinfo listInfo = carinfoList.get(position);
            String parentVehName = listInfo.getParentVehName();
            String brandName = listInfo.getBrandName();
            String engineDesc = listInfo.getEngineDesc();
            String gearboxType = listInfo.getGearboxType();
            String seat = listInfo.getSeat() + "座";
            String price = "商品指导价:" + listInfo.getPrice();
            holder.item_tv_name.setText(parentVehName + "  " + brandName + "  " + engineDesc + "  " + gearboxType + "  " + seat + "   " + price);

            // itemSelect 1 shows the chosen icon and the color marker. Any other value shows the
            // unchosen icon and hides the marker.
            if(listInfo.getItemSelect() == 1){
                holder.radioButton.setBackgroundResource(R.mipmap.chexian_choose);
                holder.item_color.setVisibility(View.VISIBLE);
            }else {
                holder.item_color.setVisibility(View.GONE);
                holder.radioButton.setBackgroundResource(R.mipmap.chexian_choose2);
            }

            // The position is captured when the row is bound and is refreshed on every rebind. A
            // click clears every flag, then flags this row, so at most one row is selected.
            // notifyDataSetChanged then redraws all rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Carinfo carinfo = carinfoList.get(position);
                    for (int i = 0; i < carinfoList.size(); i++) {
                        if (carinfoList.get(i).getItemSelect() == 1) {
                            carinfoList.get(i).setItemSelect(0);
                        }
                    }
                    carinfo.setItemSelect(1);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return carinfoList.size();
        }

        public void setList(List<Carinfo> carinfoList) {
            // The caller's list object becomes the adapter's own list, so selection flags are
            // written into that same list.
            this.carinfoList = carinfoList;
            notifyDataSetChanged();
        }

        public List<Carinfo> getList() {
            return carinfoList;
        }
    }
    /**
     * Assigned in showRemindDialog and null until the dialog is first opened.
     */
    CarTypeListAdapter mAdapter;
}
