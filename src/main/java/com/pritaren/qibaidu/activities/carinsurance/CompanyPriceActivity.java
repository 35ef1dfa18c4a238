/*
 * Shows one car's details and the chosen coverages, then asks for a price quote from every insurer
 * in the list. Each insurer row gets its own background thread that sends a "carin-02" request
 * through carin02. Each reply is stored in a per-row map and written back into that row's adapter
 * item. Tapping a priced row opens a bottom dialog with the quote breakdown, and the pay button
 * there hands the quote to the policy screen. When the user changes the car or the coverages, the
 * requestGen counter is bumped so that replies to the old parameters are dropped, and every
 * insurer is quoted again.
 */
package com.pritaren.qibaidu.activities.carinsurance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.CompanyAdapter;
import com.pritaren.qibaidu.adapter.CompanyDetailAdapter;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.callback.IRequestable;
import com.pritaren.qibaidu.entity.carEntity.Carinfo;
import com.pritaren.qibaidu.entity.carEntity.Coverage;
import com.pritaren.qibaidu.entity.carEntity.InsurercompInfo;
import com.pritaren.qibaidu.entity.carEntity.ProbablyOfferInfo;
import com.pritaren.qibaidu.utils.ActivityUtils;
import com.pritaren.qibaidu.utils.L;
import com.pritaren.qibaidu.utils.NetWorkUtils;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.pritaren.qibaidu.utils.XutilsRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPriceActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout back;
	private TextView carNumber;
	private TextView carInformation;
	private TextView insuranceNumber;
	private TextView insuranceType;	
	private ListView companyListView;
	private TextView changeCarType;
	private TextView changeInsuranceType;
	private RelativeLayout contentLayout;
	private ImageView emptyImg;
	private LinearLayout emptyView;
	private TextView emptyTv;
	private TextView retrybtn;
	
	/**
	 * Insurer rows shown in the list; an index into this list is also the adapter item index and
	 * the "which"/"posit" used by the quote requests.
	 */
	private List<InsurercompInfo> insurercompInfoList=new ArrayList<InsurercompInfo>();
	private CompanyAdapter companyAdapter;
	private List<Coverage> coverageList=new ArrayList<Coverage>();
	/**
	 * Holds the most recently parsed quote, and each successful reply overwrites it; per-row
	 * quotes must be read from map instead.
	 */
	private ProbablyOfferInfo probablyOfferInfo;
	/**
	 * Quotes keyed by "position" plus the row index, e.g. row 2 is stored under "position2";
	 * cleared whenever the parameters change.
	 */
	private Map<String, ProbablyOfferInfo> map=new HashMap<String, ProbablyOfferInfo>();
	private String cityCode="";
	Dialog dialog;
	private String responseNo="";
	private String flowid="";
	private String position="";
	private Carinfo carinfo=new Carinfo();
	/**
	 * Generation counter for quote requests; each request captures it at start and its reply is
	 * ignored if it has changed since. It is volatile because it is read from worker threads.
	 */
	private volatile int requestGen=0;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compare_price);
		
		// All quote inputs come from the launching Intent; coverage and insurer lists arrive as
		// Serializable lists and are cast back unchecked.
		position=getIntent().getStringExtra("itemPos");
		carinfo=(Carinfo) getIntent().getSerializableExtra("carinfo");
		coverageList=(List<Coverage>) getIntent().getSerializableExtra("coverage");
		insurercompInfoList=(List<InsurercompInfo>) getIntent().getSerializableExtra("insurercomp");
		responseNo=getIntent().getStringExtra("responseNo");
		flowid=getIntent().getStringExtra("flowid");

		// Read once here and sent with every quote request, then forwarded to the policy screen.
		cityCode=SharedPreferencesUtils.getCityCode(CompanyPriceActivity.this);
		initView();	
	}

	private void initView() {
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		emptyImg = (ImageView) findViewById(R.id.emptyImg);
		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		emptyTv = (TextView) findViewById(R.id.emptyTv);
		retrybtn = (TextView) findViewById(R.id.retrybtn);
		//给TextView添加下划线
		retrybtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		//设置抗锯齿 
		retrybtn.getPaint().setAntiAlias(true);//抗锯齿
	     TextPaint tp = retrybtn.getPaint(); 
	         tp.setFakeBoldText(true); 
		// Retry hides both the empty view and the content, then re-requests every row with the
		// current generation; the first reply that arrives calls showError and makes one of the
		// two views visible again.
		retrybtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				emptyView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);


				// One new thread per insurer row, so quotes are requested concurrently and can
				// complete in any order.
				for (int i = 0; i < insurercompInfoList.size(); i++) {

					MyThread myThread = new MyThread(coverageList,carinfo,i);
					Thread thread = new Thread(myThread);
					thread.start();
				}
			}

		});
		back = (RelativeLayout) findViewById(R.id.back);
		carNumber = (TextView) findViewById(R.id.carNumber);
		changeCarType = (TextView) findViewById(R.id.changeCarType);
		changeInsuranceType = (TextView) findViewById(R.id.changeInsuranceType);
		carInformation = (TextView) findViewById(R.id.carInformation);
		insuranceNumber = (TextView) findViewById(R.id.insuranceNumber);
		insuranceType = (TextView) findViewById(R.id.insuranceType);
		companyListView = (ListView) findViewById(R.id.companyList);
		
		String coverType="";
		// Builds the summary text from coverage codes; unknown codes add nothing, but they still
		// count toward the "共N个" total.
		if (coverageList!=null&&coverageList.size()!=0) {
			for (int i = 0; i < coverageList.size(); i++) {
				if("A".equals(coverageList.get(i).getCoverageCode())){
					coverType+="车损险、";
				}else if("MA".equals(coverageList.get(i).getCoverageCode())){
					coverType+="车损险不计免赔、";
				}else if("B".equals(coverageList.get(i).getCoverageCode())){
					coverType+="三责险、";
				}else if("MB".equals(coverageList.get(i).getCoverageCode())){
					coverType+="三责险不计免赔、";
				}else if("G1".equals(coverageList.get(i).getCoverageCode())){
					coverType+="盗抢险、";
				}else if("MG1".equals(coverageList.get(i).getCoverageCode())){
					coverType+="盗抢险不计免赔、";
				}else if("D3".equals(coverageList.get(i).getCoverageCode())){
					coverType+="司机座位险、";
				}else if("MD3".equals(coverageList.get(i).getCoverageCode())){
					coverType+="司机座位险不计免赔、";
				}else if("D4".equals(coverageList.get(i).getCoverageCode())){
					coverType+="乘客座位险、";
				}else if("MD4".equals(coverageList.get(i).getCoverageCode())){
					coverType+="乘客座位险不计免赔、";
				}else if("Z".equals(coverageList.get(i).getCoverageCode())){
					coverType+="自燃险、";
				}else if("F".equals(coverageList.get(i).getCoverageCode())){
					coverType+="玻璃险、";
				}else if("L".equals(coverageList.get(i).getCoverageCode())){
					coverType+="划痕险、";
				}else if("X1".equals(coverageList.get(i).getCoverageCode())){
					coverType+="涉水险、";
				}else if("FORCEPREMIUM".equals(coverageList.get(i).getCoverageCode())){
					coverType+="交强险+车船使用税、";
				}
			}
			// Drops the trailing separator, e.g. codes A and MA give "车损险、车损险不计免赔、", which becomes
			// "车损险、车损险不计免赔".
			if(coverType.endsWith("、")){
				coverType=coverType.substring(0,coverType.length()-1);
			}
		}
		if (coverageList!=null&&coverageList.size()!=0) {
			insuranceNumber.setText("（共" +coverageList.size() + "个）");
		}
		insuranceType.setText(coverType);
		
		// Joins only the non-empty car fields into one description line; the same assembly is
		// repeated when a new car comes back in onActivityResult.
		if (carinfo!=null) {
			String carNo="";
			if(!StringUtils.isNullOrEmpty(carinfo.getFamilyName())){
				carNo=carinfo.getFamilyName()+" ";
			}
			if(!StringUtils.isNullOrEmpty(carinfo.getParentVehName())){
				carNo=carNo+carinfo.getParentVehName()+" ";
			}
			if(!StringUtils.isNullOrEmpty(carinfo.getEngineDesc())){			
				carNo=carNo+carinfo.getEngineDesc();
			}
			if(!StringUtils.isNullOrEmpty(carinfo.getGearboxType())){
				carNo=carNo+carinfo.getGearboxType()+" ";
			}
			if(!StringUtils.isNullOrEmpty(carinfo.getSeat())){
				carNo=carNo+carinfo.getSeat()+"座 ";
			}
			if(!StringUtils.isNullOrEmpty(carinfo.getPurchasePrice())){		
				carNo=carNo+carinfo.getPurchasePrice()+"元";
			}
			carInformation.setText(carNo);
		}
		// The adapter is only set when there are insurers; swipListView and the reply handlers
		// read items through companyListView.getAdapter(), and with an empty list their loops
		// never reach it.
		if (insurercompInfoList!=null&&insurercompInfoList.size()!=0) {
			companyAdapter = new CompanyAdapter(insurercompInfoList,this);
			companyListView.setAdapter(companyAdapter);

			for (int i = 0; i < insurercompInfoList.size(); i++) {

				MyThread myThread = new MyThread(coverageList,carinfo,i);
				Thread thread = new Thread(myThread);
				thread.start();
			}

		}	
		
		companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only rows whose quote has already arrived successfully open the detail
					// dialog; rows that are still pending or that failed have no map entry, so the
					// tap does nothing.
					if (map!=null) {
						ProbablyOfferInfo probablyOfferInfo = map.get("position"+position);
						if (probablyOfferInfo!=null) {
							DetailDialog(insurercompInfoList.get(position),probablyOfferInfo);
						}
					}
				
			}
		});
		back.setOnClickListener(this);
		changeCarType.setOnClickListener(this);
		changeInsuranceType.setOnClickListener(this);	
	}
	
	/**
	 * Runnable that quotes one insurer row; it keeps the coverage list and car it was given but
	 * looks up the insurer code from the activity's list when it runs.
	 */
	public class MyThread implements Runnable {
		private int posit;
		private  List<Coverage> coverageList;
		private  Carinfo carinfo;

		public MyThread(List<Coverage> coverageList,Carinfo carinfo,int posit) {
			this.posit=posit;
			this.coverageList=coverageList;
			this.carinfo=carinfo;
		}

		@Override
		public void run() {
			// The insurer code is taken from the current insurercompInfoList at run time, indexed
			// by posit.
			carin02(coverageList,insurercompInfoList.get(posit).getInsurerCode(),carinfo,posit);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.changeCarType:
			// Opens the car editor with request code 456; the result is handled in
			// onActivityResult by result code, not by request code.
			Intent intent1=new Intent(CompanyPriceActivity.this,CarAddNewinfoActivity.class);
			intent1.putExtra("from","companyPriceActivity");
			intent1.putExtra("carinfo",carinfo);
			startActivityForResult(intent1,456);
			break;		
		case R.id.changeInsuranceType:

				// Opens the coverage editor with request code 123, passing the current coverage
				// list.
				Intent intent=new Intent(CompanyPriceActivity.this,ChangeInsuranceActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("coverageList", (Serializable)coverageList);
				intent.putExtras(bundle);		
			    startActivityForResult(intent, 123);			
			break;
		default:
			break;
		}		
	}
	/**
	 * Builds and shows the bottom detail dialog for one insurer's quote. Rows come from the
	 * quote's own coverage list, not the one that was sent, and each row's short name is set in
	 * place on those Coverage objects.
	 */
	private void DetailDialog(final InsurercompInfo insurercompInfo,final ProbablyOfferInfo probablyOfferInfo) {
		final List<Coverage> coverageList = probablyOfferInfo.getCoverageList();
		String carshipTax=probablyOfferInfo.getCarshipTax();
		CompanyDetailAdapter companyDetailAdapter=null;
		final List<Coverage> showList=new ArrayList<Coverage>();
		// If the quote has no coverages, companyDetailAdapter stays null and the dialog list is
		// left empty.
		if (coverageList!=null&&coverageList.size()!=0) {
			for (int i = 0; i < coverageList.size(); i++) {
				Coverage coverage = coverageList.get(i);
				if("A".equals(coverage.getCoverageCode())){
					coverage.setShortName("车损险");
					
				}else if("MA".equals(coverage.getCoverageCode())){
					coverage.setShortName("车损险不计免赔");
					
				}else if("B".equals(coverage.getCoverageCode())){
					coverage.setShortName("三责险");
					
				}else if("MB".equals(coverage.getCoverageCode())){
					coverage.setShortName("三责险不计免赔");
					
				}else if("G1".equals(coverage.getCoverageCode())){
					coverage.setShortName("盗抢险");
					
				}else if("MG1".equals(coverage.getCoverageCode())){
					coverage.setShortName("盗抢险不计免赔");
					
				}else if("D3".equals(coverage.getCoverageCode())){
					coverage.setShortName("司机座位险");
					
				}else if("MD3".equals(coverage.getCoverageCode())){
					coverage.setShortName("司机座位险不计免赔");
					
				}else if("D4".equals(coverage.getCoverageCode())){
					coverage.setShortName("乘客座位险");
					
				}else if("MD4".equals(coverage.getCoverageCode())){
					coverage.setShortName("乘客座位险不计免赔");
					
				}else if("Z".equals(coverage.getCoverageCode())){
					coverage.setShortName("自燃险");
					
				}else if("F".equals(coverage.getCoverageCode())){
					coverage.setShortName("玻璃险");
					
				}else if("L".equals(coverage.getCoverageCode())){
					coverage.setShortName("划痕险");
					
				}else if("X1".equals(coverage.getCoverageCode())){
					coverage.setShortName("涉水险");
					
				}else if("FORCEPREMIUM".equals(coverage.getCoverageCode())){
					coverage.setShortName("交强险");

					// The compulsory cover also gets a separate car-and-vessel tax row, added just
					// before it; e.g. codes [A, FORCEPREMIUM] give showList [A, tax row,
					// FORCEPREMIUM].
					Coverage cover=new Coverage();
					cover.setFlag("");
					cover.setShortName("车船使用税");
					cover.setInsuredAmount("Y");
					cover.setInsuredPremium(carshipTax);
					cover.setCoverageCode("");
					cover.setCoverageName("车船使用税");
					showList.add(cover);
				}
				// Every coverage is shown, including codes with no known short name; these keep
				// whatever short name they already had.
				showList.add(coverage);
			}
			companyDetailAdapter=new CompanyDetailAdapter(showList,CompanyPriceActivity.this);
		}

		// A new Dialog is created on each tap and stored in the field, so the cancel and pay
		// handlers close the most recently opened one.
		dialog = new Dialog(this,R.style.time_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(this,R.layout.company_price_layout, null);
		dialog.setContentView(view);
		LinearLayout rakebackLayout = (LinearLayout) view.findViewById(R.id.rakebackLayout);
		TextView companyname = (TextView) view.findViewById(R.id.companyname);
		ImageView cancle = (ImageView) view.findViewById(R.id.cancle);
		ListView listView = (ListView) view.findViewById(R.id.typeListview);
		TextView backmoney = (TextView) view.findViewById(R.id.backmoney);
		TextView insurancemoney = (TextView) view.findViewById(R.id.insurancemoney);
		TextView explan = (TextView) view.findViewById(R.id.explan);
		TextView paybtn = (TextView) view.findViewById(R.id.paybtn);
		
		// Anchors the dialog to the bottom edge at full width, with the decor padding removed, so
		// it spans the whole screen width.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		//去掉Window窗口的背景间距
		window.getDecorView().setPadding(0, 0, 0, 0);
		//设置窗口宽高
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width= WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		
		if(dialog!=null&&this!=null){
			dialog.show();
		}
		companyname.setText(insurercompInfo.getInsurerName());
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dialog!=null&&CompanyPriceActivity.this!=null){
					dialog.cancel();
				}
			}
		});
		listView.setAdapter(companyDetailAdapter);
		ActivityUtils.setListViewHeightBasedOnChildren(listView);
		
		// When the "isShow" preference is "NO", the rebate section is hidden; any other value,
		// including the empty default, shows the integral amount.
		if("NO".equals(SharedPreferencesUtils.get("isShow", ""))){
			rakebackLayout.setVisibility(View.GONE);
		}else{
			rakebackLayout.setVisibility(View.VISIBLE);
			backmoney.setText(probablyOfferInfo.getIntegral()+"元");
		}
		insurancemoney.setText(probablyOfferInfo.getSumFee()+"元");
		
		explan.getText().toString();
		// Replaces the "ABCDE" placeholder in the layout's explanation text with the insurer name.
		explan.setText(explan.getText().toString().replace("ABCDE", insurercompInfo.getInsurerName()));
		paybtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Passes the chosen quote to PolicyEditActivity and then closes the dialog.
				Intent intent = new Intent(CompanyPriceActivity.this,PolicyEditActivity.class);
				intent.putExtra("companylogo",insurercompInfo.getInsurerPic());
				intent.putExtra("companyname",insurercompInfo.getInsurerName());
				intent.putExtra("companymoney",probablyOfferInfo.getSumFee());
				intent.putExtra("backmoney",probablyOfferInfo.getIntegral());
				intent.putExtra("carinfo",carinfo);
				intent.putExtra("cityCode",cityCode);
				intent.putExtra("responseNo",responseNo);
				intent.putExtra("insurerCode",insurercompInfo.getInsurerCode());
				intent.putExtra("flowid",flowid);
				// Both the raw quote coverage list and the display list with the tax row are sent;
				// the two bundles use different keys, so neither overwrites the other.
				Bundle bundle=new Bundle();
				bundle.putSerializable("newcoverageList", (Serializable)coverageList);
				intent.putExtras(bundle);	
				Bundle showBundle=new Bundle();
				showBundle.putSerializable("showList", (Serializable)showList);
				intent.putExtras(showBundle);	
				startActivity(intent);
				if(dialog!=null&&CompanyPriceActivity.this!=null){
					dialog.cancel();
				}
			}
		});
	}

	/**
	 * Sends one quote request for the insurer code "insurer" and routes the reply to row "which".
	 * It runs on the calling MyThread and builds the JSON body from the user id, cityCode,
	 * responseNo, flowid, the car fields and the coverage list.
	 */
	public void carin02(final List<Coverage> coverageList,final String insurer,final Carinfo carinfo,final int which){
		// Captured before the request goes out; comparing it with requestGen in the reply tells
		// whether the parameters changed in between.
		final int gen=requestGen;
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", SharedPreferencesUtils.getUserId());
			// Null session values are sent as empty strings rather than being left out of the
			// JSON.
			obj.put("cityCode",cityCode==null?"":cityCode);
			obj.put("responseNo",responseNo==null?"":responseNo);
			obj.put("insurerCode",insurer==null?"":insurer);
			obj.put("flowid",flowid==null?"":flowid);
			
			JSONObject carobject = new JSONObject();
			carobject.put("licenseNo",carinfo.getLicenseNo());
			carobject.put("frameNo",carinfo.getFrameNo());
			carobject.put("engineNo",carinfo.getEngineNo());
			carobject.put("firstRegisterDate",carinfo.getFirstRegisterDate());
			carobject.put("firstRegisterDate",carinfo.getFirstRegisterDate());
			carobject.put("brandCode",carinfo.getBrandCode());
			carobject.put("isTrans",carinfo.getIsTrans());
			carobject.put("transDate",carinfo.getTransDate());
			obj.put("carinfo",carobject);
			
			JSONArray array = new JSONArray();
			// The coverage list must be non-null here, because size() is called on it directly; a
			// null flag is sent as an empty string.
			for (int i = 0; i < coverageList.size(); i++) {
				JSONObject coverageObject = new JSONObject();
				coverageObject.put("coverageCode",coverageList.get(i).getCoverageCode());//保险代码
				coverageObject.put("coverageName",coverageList.get(i).getCoverageName());//保险名称
				coverageObject.put("insuredAmount",coverageList.get(i).getInsuredAmount());//保险金额
				coverageObject.put("insuredPremium",coverageList.get(i).getInsuredPremium());
				coverageObject.put("flag",coverageList.get(i).getFlag()==null?"":coverageList.get(i).getFlag());
				array.put(coverageObject);
			}
			obj.put("coverageList",array);
			L.e("carin-02参数:"+obj.toString());
			
			XutilsRequest.carRequest("carin-02",this, obj.toString(), new IRequestable() {
				@Override
				public void requestGetData(String json) {
					// A reply from an older generation, e.g. one sent with gen 0 after a coverage
					// change raised requestGen to 1, returns here without touching the UI.
					if(gen!=requestGen){
						return;
					}
					// Any reply that is not stale, even one with a failure status, brings the
					// content back and hides the error view.
					showError(false);
					try {
						if(!StringUtils.isNullOrEmpty(json)){
							L.e("carin-02:"+json);
							JSONObject obj =new JSONObject(json);
							// Status "0" is a priced quote and "1" is a calculation failure. If
							// "status" is missing, the getString in the else branch throws, and
							// the reply is only logged. Any other status leaves the row unchanged.
							if(obj.has("status") && "0".equals(obj.getString("status"))){
								probablyOfferInfo = JSON.parseObject(json, ProbablyOfferInfo.class);
								if (probablyOfferInfo!=null) {
									// Stored per row so that a later tap opens this row's own
									// quote rather than the shared probablyOfferInfo.
									map.put("position"+which, probablyOfferInfo);
									ListAdapter adapter = companyListView.getAdapter();
									InsurercompInfo insurerInfo = (InsurercompInfo) adapter.getItem(which);
									insurerInfo.setMoney(probablyOfferInfo.getSumFee()+"元起");
									// The color flags follow the same "isShow" preference as the
									// dialog; the fee-rate text is only set when promotion fees
									// are shown.
									if("NO".equals(SharedPreferencesUtils.get("isShow", ""))){
										insurerInfo.setRightColor("R");
										insurerInfo.setLeftColor("B");
									}else{
										insurerInfo.setFeerate("最高推广费比例"+probablyOfferInfo.getFeerate());
										insurerInfo.setRightColor("Y");
										insurerInfo.setLeftColor("R");
									}
									
									((BaseAdapter) adapter).notifyDataSetChanged();
								}
								 
							}else if("1".equals(obj.getString("status"))){
								// A failed calculation marks just this row; other rows keep their
								// own state.
								ListAdapter adapter = companyListView.getAdapter();
								InsurercompInfo insurerInfo = (InsurercompInfo) adapter.getItem(which);
								insurerInfo.setMoney("保费计算失败！");
								if("NO".equals(SharedPreferencesUtils.get("isShow", ""))){
									insurerInfo.setRightColor("R");
									insurerInfo.setLeftColor("B");
								}else{
									insurerInfo.setFeerate("最高推广费比例0.00");
									insurerInfo.setRightColor("Y");
									insurerInfo.setLeftColor("R");
								}
								((BaseAdapter) adapter).notifyDataSetChanged();
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void requestFaile(String res) {
					// Transport failure replaces the content with the empty view; the no-network
					// image, text and retry button are set only when the network is down.
					showError(true);
				}
			});
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 111 carries a new coverage list under "newcoverageList". The generation is bumped
		// and the cached quotes are cleared before anything is requested again.
		if(resultCode == 111){
			requestGen++;
			map.clear();
			coverageList=(List<Coverage>) data.getSerializableExtra("newcoverageList");
			if (coverageList!=null&&coverageList.size()!=0) {
				// Rows are reset to "calculating" before the new requests start, so no old price
				// stays visible. An empty or missing new list bumps the generation without
				// requesting anything.
				swipListView();
			String coverType="";
			if (coverageList!=null&&coverageList.size()!=0) {
				// Joins short names with "、" and puts no separator after the last, e.g. three
				// coverages give "x、y、z"; short names come from the returned list, not from the
				// code mapping used in initView.
				for (int i = 0; i < coverageList.size()-1; i++) {
					coverType+=coverageList.get(i).getShortName()+"、";
				}
				coverType+=coverageList.get(coverageList.size()-1).getShortName();
			}

				insuranceNumber.setText("（共" +coverageList.size() + "个）");
				insuranceType.setText(coverType);

				for (int i = 0; i < insurercompInfoList.size(); i++) {

					MyThread myThread = new MyThread(coverageList,carinfo,i);
					Thread thread = new Thread(myThread);
					thread.start();
				}
			}
		}
		else if(resultCode == 200){
			// Result 200 carries a new car with a new responseNo and flowid. Every insurer is then
			// re-quoted with the current coverage list.
			requestGen++;
			map.clear();
			carinfo=(Carinfo) data.getSerializableExtra("carinfo");
			responseNo=data.getStringExtra("responseNo");
			flowid=data.getStringExtra("flowid");
			if (carinfo!=null) {
				String carNo="";
				if(!StringUtils.isNullOrEmpty(carinfo.getFamilyName())){
					carNo=carinfo.getFamilyName()+" ";
				}
				if(!StringUtils.isNullOrEmpty(carinfo.getParentVehName())){
					carNo=carNo+carinfo.getParentVehName()+" ";
				}
				if(!StringUtils.isNullOrEmpty(carinfo.getEngineDesc())){			
					carNo=carNo+carinfo.getEngineDesc();
				}
				if(!StringUtils.isNullOrEmpty(carinfo.getGearboxType())){
					carNo=carNo+carinfo.getGearboxType()+" ";
				}
				if(!StringUtils.isNullOrEmpty(carinfo.getSeat())){
					carNo=carNo+carinfo.getSeat()+"座 ";
				}
				if(!StringUtils.isNullOrEmpty(carinfo.getPurchasePrice())){		
					carNo=carNo+carinfo.getPurchasePrice()+"元";
				}
				carInformation.setText(carNo);
			}
			swipListView();
			for (int i = 0; i < insurercompInfoList.size(); i++) {

				MyThread myThread = new MyThread(coverageList,carinfo,i);
				Thread thread = new Thread(myThread);
				thread.start();
			}
		}

	}
	/**
	 * Toggles between the content and the empty view. The no-network image, text and retry button
	 * are set only for an error while the network is down; other errors show the empty view as it
	 * was last set.
	 */
	private void showError(boolean isError){
		if(isError && !NetWorkUtils.isNetWorkAvailable()){
			emptyImg.setImageResource(R.mipmap.null_06_icon);
			emptyTv.setText(getResources().getString(R.string.nonet));
			retrybtn.setVisibility(View.VISIBLE);
		}
		emptyView.setVisibility(isError ? View.VISIBLE : View.GONE);
		contentLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets every row to the "保费计算中..." placeholder with a zero fee rate and neutral colors, and
	 * notifies the adapter once per row.
	 */
	private void swipListView() {
		for (int i = 0; i < insurercompInfoList.size(); i++) {
			ListAdapter adapter = companyListView.getAdapter();
			InsurercompInfo insurerInfo = (InsurercompInfo) adapter.getItem(i);
			insurerInfo.setMoney("保费计算中...");
			// With "isShow" set to "NO", the right color is cleared and the left stays "B";
			// otherwise the right is "Y" and the left is cleared, matching the layouts used by the
			// reply handlers.
			if("NO".equals(SharedPreferencesUtils.get("isShow", ""))){
				insurerInfo.setRightColor("");
				insurerInfo.setLeftColor("B");
			}else{
				insurerInfo.setFeerate("最高推广费比例0.00");
				insurerInfo.setRightColor("Y");
				insurerInfo.setLeftColor("");
			}
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}
}
