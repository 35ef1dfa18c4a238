/*
 * Screen for adjusting which car-insurance coverages are selected and at what amounts, starting
 * from a list passed in and sending an edited list back to the caller. On start, initView binds
 * the rows and initList reads the Coverage list from the launching intent. initList maps each
 * coverage code to a slot in the hasChoice and deductible flag arrays and restyles the matching
 * row. Taps in onClick flip those flags, and the amount rows open a bottom sheet built by MyDialog
 * that writes the chosen option into the row's TextView. The confirm button rebuilds Coverage
 * objects from the flags and amount texts, returns them as "newcoverageList" through setResult,
 * and finishes.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.DialogChoiceAdapter;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：车险投保更改保险调整页面
 */
public class ChangeInsuranceActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Header back button; a tap finishes the screen without setting a result.
	 */
	private RelativeLayout back;

	/**
	 * Tapping a changeLayout row toggles the matching hasChoice slot. Row 14 maps to slot 13, and
	 * rows 1–9 map to slots 0–8 in order.
	 */
	private RelativeLayout changeLayout14;//交强险
	private RelativeLayout changeLayout1;//车损险
	private RelativeLayout changeLayout2;//座位险
	private RelativeLayout changeLayout3;//乘客险
	private RelativeLayout changeLayout4;//玻璃险
	private RelativeLayout changeLayout5;//三责险
	private RelativeLayout changeLayout6;//车身险
	private RelativeLayout changeLayout7;//自燃险
	private RelativeLayout changeLayout8;//发动机险
	private RelativeLayout changeLayout9;//全车盗抢
	
    /**
     * Each RightLayout toggles the deductible flag for its base coverage, and only while that
     * coverage's hasChoice slot is true.
     */
    private LinearLayout RightLayout1;//同时不计免赔（车损险）
	private LinearLayout RightLayout2;//同时不计免赔（座位险）
	private LinearLayout RightLayout3;//同时不计免赔（乘客险）
	private LinearLayout RightLayout5;//同时不计免赔（第三责任险）
	private LinearLayout RightLayout9;//同时不计免赔（全车盗抢）

	/**
	 * Each choice icon shows chexian_choose when its coverage is selected and chexian_choose2 when
	 * it is not.
	 */
	private ImageView choice1; //车损险选择
	private ImageView choice2; //座位险选择
	private ImageView choice3; //乘客险选择
	private ImageView choice4; //玻璃险选择
	private ImageView choice5; //三责险选择
	private ImageView choice6; //车身险选择
	private ImageView choice7; //自燃险选择
	private ImageView choice8; //发动机险选择
	private ImageView choice9; //全车盗抢选择
	private ImageView choice14; //交强险选择
	
	/**
	 * Each rightText turns color_f85b23 when its deductible flag is on and color_dcdcdc when it is
	 * off. rightText6 is only restyled along with the scratch row's base toggle, since no
	 * RightLayout6 is bound.
	 */
	private TextView rightText1;
	private TextView rightText2;
	private TextView rightText3;
	private TextView rightText5;
	private TextView rightText6;
	private TextView rightText9;
	
	/**
	 * Each rightChoice icon shows chexian_yes or chexian_no, following the same deductible flag as
	 * its rightText.
	 */
	private ImageView rightChoice1;
	private ImageView rightChoice2;
	private ImageView rightChoice3;
	private ImageView rightChoice5;
	private ImageView rightChoice6;
	private ImageView rightChoice9;

	/**
	 * The moneyLayout rows open the option dialog. moneyLayout2/3 are for the driver and passenger
	 * seat amounts, 4 for the glass origin, 5 for third-party liability, and 6 for scratch.
	 */
	private RelativeLayout moneyLayout2;
	private RelativeLayout moneyLayout3;
	private RelativeLayout moneyLayout4;
	private RelativeLayout moneyLayout5;
	private RelativeLayout moneyLayout6;
	
	/**
	 * The moneytv texts hold the current option in display form, for example "10万" or "国产". The
	 * confirm handler reads them back to fill insured amounts and flags.
	 */
	private TextView moneytv2;
	private TextView moneytv3;
	private TextView moneytv4;
	private TextView moneytv5;
	private TextView moneytv6;
	
	/**
	 * Each arrow shows chexian_more while its row is selected and chexian_more2 while it is not.
	 */
	private ImageView arrowdown2;
	private ImageView arrowdown3;
	private ImageView arrowdown4;
	private ImageView arrowdown5;
	private ImageView arrowdown6;

	/**
	 * Confirm button; its label shows the running count from setSubBtn or from initList.
	 */
	private TextView insuranceBtn;
	private List<String> moneyList = new ArrayList<String>();
	private List<String> addressList = new ArrayList<String>();
	
	/**
	 * Fourteen selection slots. Slots 0–8 follow the nine on-screen coverages, 9–12 hold Q3, R, Z2
	 * and Z3, which have no row here, and 13 holds FORCEPREMIUM.
	 */
	private boolean[] hasChoice = {
			false,false,false,false,
			false,false,false,false,
			false,false,false,false,
			false,false
			}; //false-未选中 true-选中
	/**
	 * Deductible add-on flags, indexed in parallel with hasChoice slots 0–8. Only slots 0, 1, 2,
	 * 4, 5 and 8 are ever set to true in this class.
	 */
	private boolean[] deductible = {false,false,false,false,
			                        false,false,false,false,false} ;//false不计免赔-基本险选择的对应不计免赔 
	/**
	 * Starts empty and is replaced by the incoming list when one exists. The confirm handler
	 * clears it and refills it from the flags.
	 */
	private List<Coverage> coverageList = new ArrayList<Coverage>();
	
	/**
	 * Recomputed from scratch on every setSubBtn call, so it never carries over a stale total.
	 */
	private int choiceNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_insurance);

		// initView must run before initList, because initList restyles the views it binds.
		initView();
		initList();

	}
	
    /**
     * Fills the flags and row styles from the caller's coverage list, matching each entry by exact
     * code string. Null entries and codes not listed here are skipped and leave no flag set, so
     * they drop out on confirm.
     */
    private void initList(){
    	// Unchecked cast: the extra is assumed to be a List of Coverage. When the extra is
    	// missing, every flag stays false and the button text is left as the layout defines it.
    	List<Coverage> incoming = (List<Coverage>) getIntent().getSerializableExtra("coverageList");
		if (incoming != null) {
			// The incoming list object itself is kept, so the clear() in the confirm handler
			// empties that same list before refilling it.
			coverageList = incoming;
			for (int i = 0; i < coverageList.size(); i++) {
				Coverage coverge = coverageList.get(i);
				if (coverge != null) {
					if ("A".equals(coverge.getCoverageCode())) { // 车损险
						hasChoice[0] = true;
						choice1.setImageResource(R.mipmap.chexian_choose);
					} else if ("MA".equals(coverge.getCoverageCode())) {
						deductible[0] = true;
						rightChoice1.setImageResource(R.mipmap.chexian_yes);
						rightText1.setTextColor(getResources().getColor(R.color.color_f85b23));
					} else if ("D3".equals(coverge.getCoverageCode())) { // 座位险
						hasChoice[1] = true;
						choice2.setImageResource(R.mipmap.chexian_choose);
						moneyLayout2.setBackgroundResource(R.drawable.changeinsurance);
						moneytv2.setTextColor(getResources().getColor(R.color.color_f85b23));
						// Amounts may arrive already formatted or as a plain number. Plain numbers
						// go through integer division, so "200000" becomes "20万" and "15000"
						// becomes "1万".
						if (!StringUtils.isNullOrEmpty(coverge.getInsuredAmount())) {
							if (coverge.getInsuredAmount().contains("万")) {
								moneytv2.setText(coverge.getInsuredAmount());
							} else {
								moneytv2.setText((Integer.parseInt(coverge.getInsuredAmount()) / 10000) + "万");
							}
						}
						arrowdown2.setImageResource(R.mipmap.chexian_more);
					} else if ("MD3".equals(coverge.getCoverageCode())) {
						deductible[1] = true;
						rightChoice2.setImageResource(R.mipmap.chexian_yes);
						rightText2.setTextColor(getResources().getColor(R.color.color_f85b23));
					} else if ("D4".equals(coverge.getCoverageCode())) { // 乘客险
						hasChoice[2] = true;
						choice3.setImageResource(R.mipmap.chexian_choose);
						moneyLayout3.setBackgroundResource(R.drawable.changeinsurance);
						moneytv3.setTextColor(getResources().getColor(R.color.color_f85b23));
						if (!StringUtils.isNullOrEmpty(coverge.getInsuredAmount())) {
							if (coverge.getInsuredAmount().contains("万")) {
								moneytv3.setText(coverge.getInsuredAmount());
							} else {
								moneytv3.setText((Integer.parseInt(coverge.getInsuredAmount()) / 10000) + "万");
							}
						}
						arrowdown3.setImageResource(R.mipmap.chexian_more);
					} else if ("MD4".equals(coverge.getCoverageCode())) {
						deductible[2] = true;
						rightChoice3.setImageResource(R.mipmap.chexian_yes);
						rightText3.setTextColor(getResources().getColor(R.color.color_f85b23));
					} else if ("F".equals(coverge.getCoverageCode())) { // 玻璃险
						hasChoice[3] = true;
						choice4.setImageResource(R.mipmap.chexian_choose);
						moneyLayout4.setBackgroundResource(R.drawable.changeinsurance);
						moneytv4.setTextColor(getResources().getColor(R.color.color_f85b23));
						// Flag "1" displays as 国产 and any other value, including null, displays as
						// 进口. This is the reverse of the mapping used on confirm.
						moneytv4.setText("1".equals(coverge.getFlag()) ? "国产" : "进口");
						arrowdown4.setImageResource(R.mipmap.chexian_more);
					} else if ("B".equals(coverge.getCoverageCode())) { // 三责险
						hasChoice[4] = true;
						choice5.setImageResource(R.mipmap.chexian_choose);
						moneyLayout5.setBackgroundResource(R.drawable.changeinsurance);
						moneytv5.setTextColor(getResources().getColor(R.color.color_f85b23));
						if (!StringUtils.isNullOrEmpty(coverge.getInsuredAmount())) {
							if (coverge.getInsuredAmount().contains("万")) {
								moneytv5.setText(coverge.getInsuredAmount());
							} else {
								moneytv5.setText((Integer.parseInt(coverge.getInsuredAmount()) / 10000) + "万");
							}
						}
						arrowdown5.setImageResource(R.mipmap.chexian_more);
					} else if ("MB".equals(coverge.getCoverageCode())) {
						deductible[4] = true;
						rightChoice5.setImageResource(R.mipmap.chexian_yes);
						rightText5.setTextColor(getResources().getColor(R.color.color_f85b23));
					} else if ("L".equals(coverge.getCoverageCode())) { // 车身划痕险
						hasChoice[5] = true;
						choice6.setImageResource(R.mipmap.chexian_choose);
						moneyLayout6.setBackgroundResource(R.drawable.changeinsurance);
						moneytv6.setTextColor(getResources().getColor(R.color.color_f85b23));
						// Scratch amounts are shown as received, without the 万 conversion, because
						// the scratch options in MyDialog are plain numbers such as "5000".
						moneytv6.setText(coverge.getInsuredAmount());
						arrowdown6.setImageResource(R.mipmap.chexian_more);
					} else if ("ML".equals(coverge.getCoverageCode())) {
						// 划痕险的不计免赔不回显
						deductible[5] = true;
					} else if ("Z".equals(coverge.getCoverageCode())) { // 自燃险
						hasChoice[6] = true;
						choice7.setImageResource(R.mipmap.chexian_choose);
					} else if ("X1".equals(coverge.getCoverageCode())) { // 涉水险
						hasChoice[7] = true;
						choice8.setImageResource(R.mipmap.chexian_choose);
					} else if ("G1".equals(coverge.getCoverageCode())) { // 盗抢险
						hasChoice[8] = true;
						choice9.setImageResource(R.mipmap.chexian_choose);
					} else if ("MG1".equals(coverge.getCoverageCode())) {
						deductible[8] = true;
						rightText9.setTextColor(getResources().getColor(R.color.color_f85b23));
						rightChoice9.setImageResource(R.mipmap.chexian_yes);
					} else if ("Q3".equals(coverge.getCoverageCode())) {
						// Q3, R, Z2 and Z3 only set a flag, with no view to update, so confirm can
						// still include them in the returned list.
						hasChoice[9] = true;
					} else if ("R".equals(coverge.getCoverageCode())) {
						hasChoice[10] = true;
					} else if ("Z2".equals(coverge.getCoverageCode())) {
						hasChoice[11] = true;
					} else if ("Z3".equals(coverge.getCoverageCode())) {
						hasChoice[12] = true;
					} else if ("FORCEPREMIUM".equals(coverge.getCoverageCode())) { // 交强险
						hasChoice[13] = true;
						choice14.setImageResource(R.mipmap.chexian_choose);
					}
				}
			}
			// Counts every incoming entry, including null or unrecognized ones. Once a row is
			// toggled, setSubBtn replaces this with a count of set flags.
			insuranceBtn.setText("确定(已选" + coverageList.size() + "个)");
		}
    }

	/**
	 * Looks up every row and attaches this activity as the click listener. Only views whose ids
	 * appear in onClick's switch react to taps.
	 */
	private void initView() {
		back=(RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		changeLayout1=(RelativeLayout) findViewById(R.id.changeLayout1);
		changeLayout1.setOnClickListener(this);

		changeLayout2=(RelativeLayout) findViewById(R.id.changeLayout2);
		changeLayout2.setOnClickListener(this);

		changeLayout3=(RelativeLayout) findViewById(R.id.changeLayout3);
		changeLayout3.setOnClickListener(this);

		changeLayout4=(RelativeLayout) findViewById(R.id.changeLayout4);
		changeLayout4.setOnClickListener(this);

		changeLayout5=(RelativeLayout) findViewById(R.id.changeLayout5);
		changeLayout5.setOnClickListener(this);

		changeLayout6=(RelativeLayout) findViewById(R.id.changeLayout6);
		changeLayout6.setOnClickListener(this);

		changeLayout7=(RelativeLayout) findViewById(R.id.changeLayout7);
		changeLayout7.setOnClickListener(this);

		changeLayout8=(RelativeLayout) findViewById(R.id.changeLayout8);
		changeLayout8.setOnClickListener(this);

		changeLayout9=(RelativeLayout) findViewById(R.id.changeLayout9);
		changeLayout9.setOnClickListener(this);
		
		changeLayout14=(RelativeLayout) findViewById(R.id.changeLayout14);
		changeLayout14.setOnClickListener(this);

		// The choice, rightText and rightChoice views are only restyled; they get no listeners of
		// their own.
		choice1=(ImageView) findViewById(R.id.choice1);
		choice2=(ImageView) findViewById(R.id.choice2);
		choice3=(ImageView) findViewById(R.id.choice3);
		choice4=(ImageView) findViewById(R.id.choice4);
		choice5=(ImageView) findViewById(R.id.choice5);
		choice6=(ImageView) findViewById(R.id.choice6);
		choice7=(ImageView) findViewById(R.id.choice7);
		choice8=(ImageView) findViewById(R.id.choice8);
		choice9=(ImageView) findViewById(R.id.choice9);
		choice14=(ImageView) findViewById(R.id.choice14);

		rightText1=(TextView) findViewById(R.id.rightText1);
		rightText2=(TextView) findViewById(R.id.rightText2);
		rightText3=(TextView) findViewById(R.id.rightText3);
		rightText5=(TextView) findViewById(R.id.rightText5);
		rightText6=(TextView) findViewById(R.id.rightText6);
		rightText9=(TextView) findViewById(R.id.rightText9);
		
		RightLayout1=(LinearLayout) findViewById(R.id.RightLayout1);
		RightLayout1.setOnClickListener(this);
		
		
		RightLayout2=(LinearLayout) findViewById(R.id.RightLayout2);
		RightLayout2.setOnClickListener(this);
		
		RightLayout3=(LinearLayout) findViewById(R.id.RightLayout3);
		RightLayout3.setOnClickListener(this);
		
		RightLayout5=(LinearLayout) findViewById(R.id.RightLayout5);
		RightLayout5.setOnClickListener(this);
		
		RightLayout9=(LinearLayout) findViewById(R.id.RightLayout9);
		RightLayout9.setOnClickListener(this);

		rightChoice1=(ImageView) findViewById(R.id.rightchoice1);
		rightChoice2=(ImageView) findViewById(R.id.rightchoice2);
		rightChoice3=(ImageView) findViewById(R.id.rightchoice3);
		rightChoice5=(ImageView) findViewById(R.id.rightchoice5);
		rightChoice6=(ImageView) findViewById(R.id.rightchoice6);
		rightChoice9=(ImageView) findViewById(R.id.rightchoice9);
		
		moneyLayout2=(RelativeLayout) findViewById(R.id.moneyLayout2);
		moneyLayout3=(RelativeLayout) findViewById(R.id.moneyLayout3);
		moneyLayout4=(RelativeLayout) findViewById(R.id.moneyLayout4);
		moneyLayout5=(RelativeLayout) findViewById(R.id.moneyLayout5);
		moneyLayout6=(RelativeLayout) findViewById(R.id.moneyLayout6);
		
		moneytv2=(TextView) findViewById(R.id.moneytv2);
		moneytv3=(TextView) findViewById(R.id.moneytv3);
		moneytv4=(TextView) findViewById(R.id.moneytv4);
		moneytv5=(TextView) findViewById(R.id.moneytv5);
		moneytv6=(TextView) findViewById(R.id.moneytv6);
		
		arrowdown2=(ImageView) findViewById(R.id.arrowdown2);
		arrowdown3=(ImageView) findViewById(R.id.arrowdown3);
		arrowdown4=(ImageView) findViewById(R.id.arrowdown4);
		arrowdown5=(ImageView) findViewById(R.id.arrowdown5);
		arrowdown6=(ImageView) findViewById(R.id.arrowdown6);
		
		// Amount rows always receive clicks, but onClick opens the dialog only when the row's
		// coverage is selected.
		moneyLayout2.setOnClickListener(this);
		moneyLayout3.setOnClickListener(this);
		moneyLayout4.setOnClickListener(this);
		moneyLayout5.setOnClickListener(this);
		moneyLayout6.setOnClickListener(this);
		
		insuranceBtn=(TextView) findViewById(R.id.insuranceBtn);
		insuranceBtn.setOnClickListener(this);
	}

	/**
	 * Routes each tap by view id. Base rows flip a hasChoice slot, and the base rows for slots 0,
	 * 1, 2, 4, 5 and 8 also force the matching deductible flag to the same value. RightLayout rows
	 * flip a deductible flag. Money rows open MyDialog, and the confirm button builds the result.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.insuranceBtn://确定
				// The list is rebuilt in the fixed order below. Each deductible entry directly
				// follows its base entry, and a deductible flag is ignored unless its base slot is
				// also selected.
				coverageList.clear();
				if(hasChoice[0]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("机动车损失险");
					ccc.setShortName("车损险");
					ccc.setCoverageCode("A");
					ccc.setInsuredPremium("");
					// "Y" is stored as the insured amount for every coverage that has no
					// selectable amount.
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[0]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险(机动车损失保险)");
						ccc2.setShortName("车损险不计免赔");
						ccc2.setCoverageCode("MA");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				if(hasChoice[1]) {//司机座位险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("车上人员责任保险(驾驶员)");
					ccc.setShortName("司机座位险");
					ccc.setCoverageCode("D3");
					ccc.setInsuredPremium("");
					// The display text is turned back into a plain number, so "10万" becomes
					// "100000" and "1万" becomes "10000".
					ccc.setInsuredAmount(moneytv2.getText().toString().replace("万", "0000"));
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[1]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险(车上人员责任保险(驾驶员)");
						ccc2.setShortName("司机座位险不计免赔");
						ccc2.setCoverageCode("MD3");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				if(hasChoice[2]) {//乘客险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("车上人员责任保险(乘客)");
					ccc.setShortName("乘客座位险");
					ccc.setCoverageCode("D4");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount(moneytv3.getText().toString().replace("万", "0000"));
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[2]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险(车上人员责任保险(乘客)");
						ccc2.setShortName("乘客座位险不计免赔");
						ccc2.setCoverageCode("MD4");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				if(hasChoice[3]) {//玻璃险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("玻璃单独破碎险");
					ccc.setShortName("玻璃险");
					ccc.setCoverageCode("F");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					// Any text other than 国产 is sent as "2", matching the display rule in initList
					// that shows any non-"1" flag as 进口.
					ccc.setFlag("国产".equals(moneytv4.getText().toString()) ? "1" : "2");
					coverageList.add(ccc);
				}
				if(hasChoice[4]) {//三责险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("商业第三者责任险");
					ccc.setShortName("三责险");
					ccc.setCoverageCode("B");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount(moneytv5.getText().toString().replace("万", "0000"));
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[4]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险(商业第三者责任险)");
						ccc2.setShortName("三责险不计免赔");
						ccc2.setCoverageCode("MB");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				if(hasChoice[5]) {//划痕险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("车身划痕损失险");
					ccc.setShortName("划痕险");
					ccc.setCoverageCode("L");
					ccc.setInsuredPremium("");
					// The scratch option is copied unchanged, since its values carry no 万 suffix.
					ccc.setInsuredAmount(moneytv6.getText().toString());
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[5]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险（车身划痕损失险）");
						ccc2.setShortName("划痕险不计免赔");
						ccc2.setCoverageCode("ML");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				if(hasChoice[6]) {//自燃险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("自燃损失险");
					ccc.setShortName("自燃险");
					ccc.setCoverageCode("Z");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[7]) {//涉水险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("发动机涉水损失险");
					ccc.setShortName("涉水险");
					ccc.setCoverageCode("X1");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[8]) {//盗抢险
					Coverage ccc = new Coverage();
					ccc.setCoverageName("全车盗抢险");
					ccc.setShortName("盗抢险");
					ccc.setCoverageCode("G1");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
					if (deductible[8]) {
						Coverage ccc2 = new Coverage();
						ccc2.setCoverageName("不计免赔险（全车盗抢保险）");
						ccc2.setShortName("盗抢险不计免赔");
						ccc2.setCoverageCode("MG1");
						ccc2.setInsuredPremium("");
						ccc2.setInsuredAmount("Y");
						ccc2.setFlag("");
						coverageList.add(ccc2);
					}
				}
				// Slots 9–12 can only be true if the incoming list contained them. They are sent
				// back without a short name.
				if(hasChoice[9]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("指定修理厂险");
					ccc.setCoverageCode("Q3");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[10]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("精神损害抚慰金责任险");
					ccc.setCoverageCode("R");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[11]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("修理期间费用补偿险");
					ccc.setCoverageCode("Z2");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[12]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("机动车损失保险无法找到第三方特约险");
					ccc.setCoverageCode("Z3");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}
				if(hasChoice[13]) {
					Coverage ccc = new Coverage();
					ccc.setCoverageName("交强险");
					ccc.setShortName("交强险+车船使用税");
					ccc.setCoverageCode("FORCEPREMIUM");
					ccc.setInsuredPremium("");
					ccc.setInsuredAmount("Y");
					ccc.setFlag("");
					coverageList.add(ccc);
				}

				// Only the extras bundle matters to the caller receiving the result. The target
				// class is not started, because this intent is passed to setResult rather than
				// startActivity.
				Intent intent = new Intent(this,CompanyPriceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("newcoverageList", (Serializable) coverageList);
				intent.putExtras(bundle);
				// The caller receives "newcoverageList" together with result code 111, and the
				// screen closes right after.
				setResult(111, intent);
				finish();
				break;
			case R.id.changeLayout1://车损险
				// Selecting a base coverage also turns its deductible on, and deselecting it turns
				// the deductible off. This keeps the invariant that deductible[0] is false
				// whenever hasChoice[0] is false.
				hasChoice[0] = !hasChoice[0];
				if(hasChoice[0]){
					//默认选中对应不计免赔
					deductible[0] = true;
					choice1.setImageResource(R.mipmap.chexian_choose);
					rightChoice1.setImageResource(R.mipmap.chexian_yes);
					rightText1.setTextColor(getResources().getColor(R.color.color_f85b23));
				}else{
					//默认不选中对应不计免赔
					deductible[0] = false;
					choice1.setImageResource(R.mipmap.chexian_choose2);
					rightChoice1.setImageResource(R.mipmap.chexian_no);
					rightText1.setTextColor(getResources().getColor(R.color.color_dcdcdc));
				}
				setSubBtn();
				break;
			case R.id.RightLayout1:
				// The deductible can only be flipped while the base is selected. setSubBtn still
				// runs either way, but the count does not change if nothing was flipped.
				if(hasChoice[0]){
					deductible[0] = !deductible[0];
					if(deductible[0]){
						rightChoice1.setImageResource(R.mipmap.chexian_yes);
						rightText1.setTextColor(getResources().getColor(R.color.color_f85b23));
					}else{
						rightChoice1.setImageResource(R.mipmap.chexian_no);
						rightText1.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					}
				}
				setSubBtn();
				break;
			// Same pattern as row 1, plus the amount row is switched between its active and greyed
			// styles. The amount text itself is kept, so reselecting restores the previous amount.
			case R.id.changeLayout5://三责险
				hasChoice[4] = !hasChoice[4];
				if(hasChoice[4]){
					deductible[4] = true;
					choice5.setImageResource(R.mipmap.chexian_choose);
					rightChoice5.setImageResource(R.mipmap.chexian_yes);
					rightText5.setTextColor(getResources().getColor(R.color.color_f85b23));
					moneyLayout5.setBackgroundResource(R.drawable.changeinsurance);
					moneytv5.setTextColor(getResources().getColor(R.color.color_f85b23));
					arrowdown5.setImageResource(R.mipmap.chexian_more);
				}else{
					deductible[4] = false;
					choice5.setImageResource(R.mipmap.chexian_choose2);
					rightChoice5.setImageResource(R.mipmap.chexian_no);
					rightText5.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					moneyLayout5.setBackgroundResource(R.drawable.changeinsuranceunsel);
					moneytv5.setTextColor(getResources().getColor(R.color.white));
					arrowdown5.setImageResource(R.mipmap.chexian_more2);
				}
				setSubBtn();
				break;
			// Passes the current text so the dialog can pre-mark the matching option.
			case R.id.moneyLayout5:
				if(hasChoice[4]){//如果三责险已被选中
					MyDialog(moneytv5,R.id.moneyLayout5, moneytv5.getText().toString());
				}
				break;
			case R.id.RightLayout5://同时不计免赔（第三责任险）
				if(hasChoice[4]){
					deductible[4] = !deductible[4];
					if(deductible[4]){
						rightChoice5.setImageResource(R.mipmap.chexian_yes);
						rightText5.setTextColor(getResources().getColor(R.color.color_f85b23));
					}else{
						rightChoice5.setImageResource(R.mipmap.chexian_no);
						rightText5.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					}
				}
				setSubBtn();
				break;
			// Passenger seat follows the same toggle pattern as third-party liability, using slot
			// 2.
			case R.id.changeLayout3: //乘客险
				hasChoice[2] = !hasChoice[2];
				if(hasChoice[2]){
					deductible[2] = true;
					choice3.setImageResource(R.mipmap.chexian_choose);
					rightChoice3.setImageResource(R.mipmap.chexian_yes);
					rightText3.setTextColor(getResources().getColor(R.color.color_f85b23));
					moneyLayout3.setBackgroundResource(R.drawable.changeinsurance);
					moneytv3.setTextColor(getResources().getColor(R.color.color_f85b23));
					arrowdown3.setImageResource(R.mipmap.chexian_more);
				}else{
					deductible[2] = false;
					choice3.setImageResource(R.mipmap.chexian_choose2);
					rightChoice3.setImageResource(R.mipmap.chexian_no);
					rightText3.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					moneyLayout3.setBackgroundResource(R.drawable.changeinsuranceunsel);
					moneytv3.setTextColor(getResources().getColor(R.color.white));
					arrowdown3.setImageResource(R.mipmap.chexian_more2);
				}
				setSubBtn();
				break;
			case R.id.moneyLayout3:
				if(hasChoice[2]){//如果乘客座位险已被选中
					MyDialog(moneytv3,R.id.moneyLayout3, moneytv3.getText().toString());
				}
				break;
			case R.id.RightLayout3:
				if(hasChoice[2]){
					deductible[2] = !deductible[2];
					if(deductible[2]){
						rightChoice3.setImageResource(R.mipmap.chexian_yes);
						rightText3.setTextColor(getResources().getColor(R.color.color_f85b23));
					}else{
						rightChoice3.setImageResource(R.mipmap.chexian_no);
						rightText3.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					}
				}
				setSubBtn();
				break;
			// Driver seat follows the same toggle pattern, using slot 1. Its dialog shares the
			// same option list as passenger seat.
			case R.id.changeLayout2: //座位险
				hasChoice[1] = !hasChoice[1];
				if(hasChoice[1]){
					deductible[1] = true;
					choice2.setImageResource(R.mipmap.chexian_choose);
					rightChoice2.setImageResource(R.mipmap.chexian_yes);
					rightText2.setTextColor(getResources().getColor(R.color.color_f85b23));
					moneyLayout2.setBackgroundResource(R.drawable.changeinsurance);
					moneytv2.setTextColor(getResources().getColor(R.color.color_f85b23));
					arrowdown2.setImageResource(R.mipmap.chexian_more);
				}else{
					deductible[1] = false;
					choice2.setImageResource(R.mipmap.chexian_choose2);
					rightChoice2.setImageResource(R.mipmap.chexian_no);
					rightText2.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					moneyLayout2.setBackgroundResource(R.drawable.changeinsuranceunsel);
					moneytv2.setTextColor(getResources().getColor(R.color.white));
					arrowdown2.setImageResource(R.mipmap.chexian_more2);
				}
				setSubBtn();
				break;
			case R.id.moneyLayout2:
				if(hasChoice[1]){//如果司机座位险已被选中
					MyDialog(moneytv2,R.id.moneyLayout2, moneytv2.getText().toString());
				}
				break;
			case R.id.RightLayout2:
				if(hasChoice[1]){
					deductible[1] = !deductible[1];
					if(deductible[1]){
						rightChoice2.setImageResource(R.mipmap.chexian_yes);
						rightText2.setTextColor(getResources().getColor(R.color.color_f85b23));
					}else{
						rightChoice2.setImageResource(R.mipmap.chexian_no);
						rightText2.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					}
				}
				setSubBtn();
				break;
			// Theft follows the row-1 pattern, with no amount row, using slot 8.
			case R.id.changeLayout9: //全车盗抢
				hasChoice[8] = !hasChoice[8];
				if(hasChoice[8]){
					//默认选中对应不计免赔
					deductible[8] = true;
					choice9.setImageResource(R.mipmap.chexian_choose);
					rightChoice9.setImageResource(R.mipmap.chexian_yes);
					rightText9.setTextColor(getResources().getColor(R.color.color_f85b23));
				}else{
					//默认不选中对应不计免赔
					deductible[8] = false;
					choice9.setImageResource(R.mipmap.chexian_choose2);
					rightChoice9.setImageResource(R.mipmap.chexian_no);
					rightText9.setTextColor(getResources().getColor(R.color.color_dcdcdc));
				}
				setSubBtn();
				break;
			case R.id.RightLayout9:
				if(hasChoice[8]){
					deductible[8] = !deductible[8];
					if(deductible[8]){
						rightChoice9.setImageResource(R.mipmap.chexian_yes);
						rightText9.setTextColor(getResources().getColor(R.color.color_f85b23));
					}else{
						rightChoice9.setImageResource(R.mipmap.chexian_no);
						rightText9.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					}
				}
				setSubBtn();
				break;
			// Glass has no deductible add-on, so only hasChoice[3] and the origin row's styling
			// change.
			case R.id.changeLayout4: //玻璃险
				hasChoice[3] = !hasChoice[3];
				if(hasChoice[3]){
					choice4.setImageResource(R.mipmap.chexian_choose);
					moneyLayout4.setBackgroundResource(R.drawable.changeinsurance);
					moneytv4.setTextColor(getResources().getColor(R.color.color_f85b23));
					arrowdown4.setImageResource(R.mipmap.chexian_more);
				}else{
					choice4.setImageResource(R.mipmap.chexian_choose2);
					moneyLayout4.setBackgroundResource(R.drawable.changeinsuranceunsel);
					moneytv4.setTextColor(getResources().getColor(R.color.white));
					arrowdown4.setImageResource(R.mipmap.chexian_more2);
				}
				setSubBtn();
				break;
			case R.id.moneyLayout4:
				if(hasChoice[3]){//如果玻璃险已被选中
					MyDialog(moneytv4,R.id.moneyLayout4, moneytv4.getText().toString());
				}
				break;
			// Scratch forces deductible[5] with its base, but no tap target is bound for toggling
			// that deductible on its own.
			case R.id.changeLayout6: //车身划痕险
				hasChoice[5] = !hasChoice[5];
				if(hasChoice[5]){
					deductible[5] = true;
					choice6.setImageResource(R.mipmap.chexian_choose);
					rightChoice6.setImageResource(R.mipmap.chexian_yes);
					rightText6.setTextColor(getResources().getColor(R.color.color_f85b23));
					moneyLayout6.setBackgroundResource(R.drawable.changeinsurance);
					moneytv6.setTextColor(getResources().getColor(R.color.color_f85b23));
					arrowdown6.setImageResource(R.mipmap.chexian_more);
				}else{
					deductible[5] = false;
					choice6.setImageResource(R.mipmap.chexian_choose2);
					rightChoice6.setImageResource(R.mipmap.chexian_no);
					rightText6.setTextColor(getResources().getColor(R.color.color_dcdcdc));
					moneyLayout6.setBackgroundResource(R.drawable.changeinsuranceunsel);
					moneytv6.setTextColor(getResources().getColor(R.color.white));
					arrowdown6.setImageResource(R.mipmap.chexian_more2);
				}
				setSubBtn();
				break;
			case R.id.moneyLayout6:
				if(hasChoice[5]){//如果车身划痕险已被选中
					MyDialog(moneytv6,R.id.moneyLayout6, moneytv6.getText().toString());
				}
				break;
			// Self-ignition, wading and compulsory insurance are plain on/off coverages with no
			// deductible or amount.
			case R.id.changeLayout7: //自燃险
				hasChoice[6] = !hasChoice[6];
				if(hasChoice[6]){
					choice7.setImageResource(R.mipmap.chexian_choose);
				}else{
					choice7.setImageResource(R.mipmap.chexian_choose2);
				}
				setSubBtn();
				break;
			case R.id.changeLayout8: //涉水险
				hasChoice[7] = !hasChoice[7];
				if(hasChoice[7]){
					choice8.setImageResource(R.mipmap.chexian_choose);
				}else{
					choice8.setImageResource(R.mipmap.chexian_choose2);
				}
				setSubBtn();
				break;
			case R.id.changeLayout14: //交强险
				hasChoice[13] = !hasChoice[13];
				if(hasChoice[13]){
					choice14.setImageResource(R.mipmap.chexian_choose);
				}else{
					choice14.setImageResource(R.mipmap.chexian_choose2);
				}
				setSubBtn();
				break;
		}
	}
	
	/**
	 * Shared with the listener closures below so they can cancel the dialog most recently created.
	 * Each MyDialog call replaces it.
	 */
	Dialog dialog;
	/**
	 * Shows a bottom sheet listing the fixed options for the row named by clickid. When an option
	 * is tapped, its text is written into tv and the sheet closes. current is compared by exact
	 * string equality to pre-select an option.
	 */
	private void MyDialog(final TextView tv, final int clickid, String current) {
		// The option lists are rebuilt on every call. They are final so the item listener can
		// index them by position.
		final List<String> threeList = new ArrayList<String>();//第三责任险
		threeList.add("5万");
		threeList.add("10万");
		threeList.add("15万");
		threeList.add("20万");
		threeList.add("30万");
		threeList.add("50万");
		threeList.add("100万");
		threeList.add("200万");

		final List<String> driverList = new ArrayList<String>();//司机座位险、乘客座位险
		driverList.add("1万");
		driverList.add("2万");
		driverList.add("3万");
		driverList.add("4万");
		driverList.add("5万");
		driverList.add("10万");

		final List<String> scratchList = new ArrayList<String>();//车身刮痕险
		// Scratch amounts are plain numbers, which is why neither initList nor confirm converts
		// them.
		scratchList.add("2000");
		scratchList.add("5000");
		scratchList.add("10000");
		scratchList.add("20000");

		final List<String> glassList = new ArrayList<String>();//玻璃险
		glassList.add("国产");
		glassList.add("进口");
		
		dialog = new Dialog(this,R.style.time_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(this, R.layout.item_dialoglayout, null);
		dialog.setContentView(view);
		final TextView textView = (TextView) view.findViewById(R.id.item_dialogtitle);
		final ListView listView = (ListView) view.findViewById(R.id.item_dialoglv);
		TextView button = (TextView) view.findViewById(R.id.item_dialogbtn);
		
		// Docks the dialog at the screen bottom at full width, with zero decor padding, so it
		// spans edge to edge.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		if(this!=null&&dialog!=null){
			dialog.show();
		}
		// Picks the option list from clickid. onClick only calls with the five money-row ids, so
		// one branch always runs. If current matches no option, setChoice is not called and no
		// option is pre-marked.
		DialogChoiceAdapter adapter = null;
		if(clickid==R.id.moneyLayout2){
			textView.setText("司机座位责任险");
			adapter = new DialogChoiceAdapter(driverList,this);
			for(int i=0;i<driverList.size();i++){
			    if(current.equals(driverList.get(i))){
				    adapter.setChoice(i);
				    break;
			    }
		    }
		}else if(clickid==R.id.moneyLayout3){
			textView.setText("乘客座位责任险");
			adapter = new DialogChoiceAdapter(driverList,this);
			for(int i=0;i<driverList.size();i++){
			    if(current.equals(driverList.get(i))){
				    adapter.setChoice(i);
				    break;
			    }
		    }			
		}else if(clickid==R.id.moneyLayout4){
			textView.setText("玻璃破碎险");
			adapter = new DialogChoiceAdapter(glassList,this);
			for(int i=0;i<glassList.size();i++){
			    if(current.equals(glassList.get(i))){
				    adapter.setChoice(i);
				    break;
			    }
		    }			
		}else if(clickid==R.id.moneyLayout5){
			textView.setText("第三者责任险");
			adapter = new DialogChoiceAdapter(threeList,this);
			for(int i=0;i<threeList.size();i++){
			    if(current.equals(threeList.get(i))){
				    adapter.setChoice(i);
				    break;
			    }
		    }
		}else if(clickid==R.id.moneyLayout6){
			textView.setText("车身划痕损失险");
			adapter = new DialogChoiceAdapter(scratchList,this);
			for(int i=0;i<scratchList.size();i++){
			    if(current.equals(scratchList.get(i))){
				    adapter.setChoice(i);
				    break;
			    }
		    }
		}
		listView.setAdapter(adapter);
		// Tapping an option restyles the rows, writes the option into the row's TextView, and
		// closes the dialog. Nothing is returned to the flags; confirm later reads the text.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every visible row is reset to the unselected style before the tapped row is
				// highlighted. getChildAt works on positions among the visible children, so the
				// tapped row is the view passed in.
				for(int i=0;i<listView.getChildCount();i++){
					View view1 = listView.getChildAt(i);
					((ImageView)view1.findViewById(R.id.item_dialoglv_img)).setVisibility(View.INVISIBLE);
					((TextView)(view1.findViewById(R.id.item_dialoglv_tv))).setTextColor(Color.rgb(51, 51, 51));
				}
				((ImageView)view.findViewById(R.id.item_dialoglv_img)).setVisibility(View.VISIBLE);
				((TextView)(view.findViewById(R.id.item_dialoglv_tv))).setTextColor(getResources().getColor(R.color.orange));
				// position indexes the same list that backs the adapter in the branch above, so
				// the text written matches the tapped option.
				if(clickid==R.id.moneyLayout2){
					tv.setText(driverList.get(position));
				}else if(clickid==R.id.moneyLayout3){
					tv.setText(driverList.get(position));
				}else if(clickid==R.id.moneyLayout4){
					tv.setText(glassList.get(position));
				}else if(clickid==R.id.moneyLayout5){
					tv.setText(threeList.get(position));
				}else if(clickid==R.id.moneyLayout6){
					tv.setText(scratchList.get(position));
				}
				if(ChangeInsuranceActivity.this!=null && dialog!= null){
					dialog.cancel();
				}
			}	
		});
		// The dismiss button closes the sheet without changing the row's text.
		button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ChangeInsuranceActivity.this!=null && dialog!= null){
							dialog.cancel();
						}
					}
				});
	}
	
	/**
	 * 设置确定按钮显示
	 */
	private void setSubBtn() {
		// The total counts every true flag in both arrays, so a base coverage with its deductible
		// counts as two. For example, selecting only car damage sets hasChoice[0] and
		// deductible[0], giving "确定(已选2个)".
		choiceNumber = 0;
		for (int i = 0; i < hasChoice.length; i++) {
			if (hasChoice[i]) {
				choiceNumber += 1;
			}
		}
		// Deductible flags are counted regardless of their base slot. Every code path that clears
		// a base flag also clears its deductible flag, except that glass, self-ignition, wading
		// and compulsory insurance have no deductible to clear.
		for (int i = 0; i < deductible.length; i++) {
			if (deductible[i]) {
				choiceNumber += 1;
			}
		}
		insuranceBtn.setText("确定(已选" + choiceNumber + "个)");
	}
}
