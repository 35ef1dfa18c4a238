/*
 * Collects order search filters (category, payment status, a date range, a person name and a
 * product name) and starts SearchResultActivity with them as intent extras. Category and payment
 * status are picked from a bottom list dialog built by MyDialog, and dates come from two
 * TimeSelector pickers created in onCreate. The picker handlers reject any start that is not
 * strictly before the end. The label TextViews are the shared state: jumpTo reads their text back,
 * turns display labels into request codes and treats the placeholder "请选择" as an empty value.
 * onCreate must bind the views and create the pickers before any click handler runs, and onDestroy
 * releases both pickers and the last dialog.
 */
package com.pritaren.qibaidu.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.adapter.DialogChoiceAdapter;
import com.pritaren.qibaidu.base.BaseActivity;
import com.pritaren.qibaidu.utils.DateUtil;
import com.pritaren.qibaidu.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/*
 * 精确查找，订单跳转页面
 */

public class OrderSearchActivity extends BaseActivity implements TitleBar.TitleBarListener {
	@Bind(R.id.titleBar_userinfoactivity)
	TitleBar titleBar;
	@Bind(R.id.orderclassify)
	RelativeLayout orderclassify;
	@Bind(R.id.paystatus)
	RelativeLayout paystatus;
	@Bind(R.id.ordersearch_start)
	RelativeLayout ordersearch_start;
	@Bind(R.id.ordersearch_end)
	RelativeLayout ordersearch_end;

	@Bind(R.id.orderclassify_tv)
	TextView orderclassify_tv;
	@Bind(R.id.paystatus_tv)
	TextView paystatus_tv;
	@Bind(R.id.ordersearch_start_tv)
	TextView ordersearch_start_tv;
	@Bind(R.id.ordersearch_end_tv)
	TextView ordersearch_end_tv;

	@Bind(R.id.activity_person_name)
	EditText activity_person_name;
	@Bind(R.id.ordersearch_pnEdt)
	EditText ordersearch_pnEdt;
	@Bind(R.id.search_Btn)
	TextView search;
	/**
	 * Holds only the most recently opened choice dialog; each MyDialog call replaces it, and
	 * onDestroy cancels whichever one is held.
	 */
	Dialog dialog;
	@Bind(R.id.nameimg)
	ImageView nameimg;
	@Bind(R.id.productimg)
	ImageView productimg;

	private TextView textView;
	/**
	 * Parsed picks used only for the start-before-end comparison; each stays null until its picker
	 * first returns a result.
	 */
	private Date start, end;
	/**
	 * Formatted strings shown in the date labels; jumpTo reads the labels, not these fields.
	 */
	private String startDate = "";
	private String endDate = "";
	private TimeSelector startSelector;
	private TimeSelector endSelector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordersearch);
		ButterKnife.bind(this);
		initTitleBar();
		textView = (TextView) View.inflate(this, R.layout.dialog_selector, null).findViewById(R.id.tv_title);

		// The start picker ranges from a fixed earliest value up to DateUtil.getTodayEnd(), shows
		// year, month and day only, and loops its wheels.
		startSelector = new TimeSelector(OrderSearchActivity.this, new TimeSelector.ResultHandler() {
			@Override
			public void handle(String time) {
				// The label and its darker gray are set before the check, so the branches below
				// only need to change them when the pick is rejected.
				startDate = DateUtil.getFormattedTime2(time);
				ordersearch_start_tv.setText(startDate);
				ordersearch_start_tv.setTextColor(Color.rgb(102, 102, 102));

				start = DateUtil.getDate(time);
				// If the end label still shows the placeholder, nothing is compared. Otherwise a
				// start equal to or later than the end is rejected, because the test is >=. The
				// label then returns to the lighter-gray placeholder, so jumpTo sends an empty
				// start.
				if ("请选择".equals(ordersearch_end_tv.getText().toString())) {
					ordersearch_start_tv.setText(startDate);
					ordersearch_start_tv.setTextColor(Color.rgb(102, 102, 102));
				} else if (start.getTime() >= end.getTime()) {
					Toast.makeText(OrderSearchActivity.this, "订单起始日期必须小于截止日期", Toast.LENGTH_SHORT).show();
					ordersearch_start_tv.setText("请选择");
					ordersearch_start_tv.setTextColor(Color.rgb(153, 153, 153));
				} else {
					ordersearch_start_tv.setText(startDate);
					ordersearch_start_tv.setTextColor(Color.rgb(102, 102, 102));
				}
			}
		}, "2014-1-1 00:00", DateUtil.getTodayEnd(), new TimeSelector.CancleHandler() {
			@Override
			public void cancleDate() {
				ordersearch_start_tv.setText("请选择");
				ordersearch_start_tv.setTextColor(Color.rgb(153, 153, 153));
			}
		});
		startSelector.setMode(TimeSelector.MODE.YMD);
		startSelector.setIsLoop(true);

		endSelector = new TimeSelector(OrderSearchActivity.this, new TimeSelector.ResultHandler() {
			public void handle(String time) {
				// Unlike the start handler, this one writes the label only in the accepted
				// branches.
				endDate = DateUtil.getFormattedTime2(time);
				end = DateUtil.getDate(time);
				if ("请选择".equals(ordersearch_start_tv.getText().toString())) {
					ordersearch_end_tv.setText(endDate);
					ordersearch_end_tv.setTextColor(Color.rgb(102, 102, 102));
				} else if (start.getTime() >= end.getTime()) {
					Toast.makeText(OrderSearchActivity.this, "订单起始日期必须小于截止日期", Toast.LENGTH_SHORT).show();
					ordersearch_end_tv.setText("请选择");
					ordersearch_end_tv.setTextColor(Color.rgb(153, 153, 153));
				} else {
					ordersearch_end_tv.setText(endDate);
					ordersearch_end_tv.setTextColor(Color.rgb(102, 102, 102));

				}
			}
		}, "2014-1-1 00:00", DateUtil.getTodayEnd(), new TimeSelector.CancleHandler() {
			@Override
			public void cancleDate() {
				ordersearch_end_tv.setText("请选择");
				ordersearch_end_tv.setTextColor(Color.rgb(153, 153, 153));
			}
		});
		endSelector.setMode(TimeSelector.MODE.YMD);
		endSelector.setIsLoop(true);

		// The clear icon next to the name field is shown only while the field has text. Tapping
		// the icon empties the field, which fires this watcher again and hides the icon.
		activity_person_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0) {
					nameimg.setVisibility(View.GONE);
				} else {
					nameimg.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		nameimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_person_name.setText("");
			}
		});
		// The product name field follows the same rule: its clear icon is shown only while the
		// field is non-empty.
		ordersearch_pnEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0) {
					productimg.setVisibility(View.GONE);
				} else {
					productimg.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		productimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ordersearch_pnEdt.setText("");
			}
		});


	}

	/**
	 * Sets up a back arrow and an orange title. The right text and the first right image are made
	 * visible and then hidden again at the end, so both end up gone.
	 */
	private void initTitleBar() {
		titleBar.setTitleBarListener(this);
		titleBar.setTitleBackgroundResource(0);
		titleBar.setLeft_img_titlebar(R.mipmap.back_android);
		titleBar.setLeft_img_visiable(View.VISIBLE);
		titleBar.setRight_img_two_visiable(View.GONE);
		titleBar.setRight_img_one_visiable(View.VISIBLE);
		titleBar.setTitle("精确查找");
		titleBar.setTitleColot(getResources().getColor(R.color.orange));
		titleBar.setRight_text_visiable(View.VISIBLE);
		titleBar.setRightTExt("搜索");
		titleBar.setRightTextColot(getResources().getColor(R.color.orange));
		titleBar.setRight_text_visiable(View.GONE);
		titleBar.setRight_img_one_visiable(View.GONE);
	}

	/**
	 * The back arrow closes this screen; the other title bar callbacks do nothing here.
	 */
	@Override
	public void left_Img_CallBack(View v) {
		finish();
	}

	@Override
	public void right_Two_Img_CallBack(View v) {

	}

	@Override
	public void right_One_Img_CallBack(View v) {

	}

	@Override
	public void right_textView_CallBack(View v) {

	}

	/**
	 * Each extra comes from the current label text. Category labels map to "", "group", "psn" or
	 * "car", and payment labels map to "" or "0" through "4"; for example, "已承保" becomes paystatus
	 * "2". A label that matches none of the listed values adds no extra for that key. The two
	 * names are passed as typed, possibly empty.
	 */
	private void jumpTo() {
		String orderclassify = orderclassify_tv.getText().toString();
		String paystatus = paystatus_tv.getText().toString();
		String person_name = activity_person_name.getText().toString();
		String productname = ordersearch_pnEdt.getText().toString();
		String ordersearch_star = ordersearch_start_tv.getText().toString();
		String ordersearch_end = ordersearch_end_tv.getText().toString();
		Intent intent = new Intent(this, SearchResultActivity.class);
		if ("全部订单".equals(orderclassify)) {
			intent.putExtra("orderclassify", "");
		} else if ("团险".equals(orderclassify)) {
			intent.putExtra("orderclassify", "group");
		} else if ("个险".equals(orderclassify)) {
			intent.putExtra("orderclassify", "psn");
		} else if ("车险".equals(orderclassify)) {
			intent.putExtra("orderclassify", "car");
		}
		if ("全部".equals(paystatus)) {
			intent.putExtra("paystatus", "");
		} else if ("已承保".equals(paystatus)) {
			intent.putExtra("paystatus", "2");
		} else if ("未支付".equals(paystatus)) {
			intent.putExtra("paystatus", "0");
		} else if ("处理中".equals(paystatus)) {
			intent.putExtra("paystatus", "1");
		} else if ("已拒保".equals(paystatus)) {
			intent.putExtra("paystatus", "3");
		} else if ("已退保".equals(paystatus)) {
			intent.putExtra("paystatus", "4");
		}
		intent.putExtra("person_name", person_name);
		intent.putExtra("productname", productname);
		// A date label still showing the placeholder is sent as an empty string rather than as the
		// placeholder text.
		if ("请选择".equals(ordersearch_star)) {
			intent.putExtra("ordersearch_star", "");
		} else {
			intent.putExtra("ordersearch_star", ordersearch_star);
		}
		if ("请选择".equals(ordersearch_end)) {
			intent.putExtra("ordersearch_end", "");
		} else {
			intent.putExtra("ordersearch_end", ordersearch_end);
		}
		startActivity(intent);
	}

	@Override
	public void image_searchBar_CallBack(View v) {

	}

	@OnClick(R.id.orderclassify)
	public void orderClassify() {
		// The label's current text is passed so the dialog can preselect the matching row.
		MyDialog(orderclassify_tv, R.id.orderclassify, orderclassify_tv.getText().toString());
	}

	@OnClick(R.id.paystatus)
	public void payStatus() {
		MyDialog(paystatus_tv, R.id.paystatus, paystatus_tv.getText().toString());
	}

	@OnClick(R.id.ordersearch_start)
	public void orderStart() {
		startSelector.setDialogTitle("订单起始日期");
		if (OrderSearchActivity.this != null && startSelector != null) {
			startSelector.show();
			// With no start chosen, the picker is positioned at the current time. Otherwise it
			// gets the chosen label text, a space, and the part of the current formatted time
			// after its space, giving the picker a full date-time string to position on.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:ss");
			String formatDate = sdf.format(new Date(System.currentTimeMillis())); // 当期日期
			if ("请选择".equals(ordersearch_start_tv.getText().toString())) {
				startSelector.setCurrentItem(formatDate);
			} else {
				// split(" ")[1] takes the text after the single space that the format pattern puts
				// into formatDate.
				String date = formatDate.split(" ")[1];
				startSelector.setCurrentItem(ordersearch_start_tv.getText().toString() + " " + date);
			}
		}
	}

	@OnClick(R.id.ordersearch_end)
	public void orderEnd() {
		endSelector.setDialogTitle("订单截止日期");
		if (OrderSearchActivity.this != null && endSelector != null) {
			endSelector.show();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:ss");
			String formatDate = sdf.format(new Date(System.currentTimeMillis())); // 当期日期
			// Same positioning rule as orderStart, applied to the end label and picker.
			if ("请选择".equals(ordersearch_end_tv.getText().toString())) {
				endSelector.setCurrentItem(formatDate);
			} else {
				String date = formatDate.split(" ")[1];
				endSelector.setCurrentItem(ordersearch_end_tv.getText().toString() + " " + date);
			}
		}
	}

	@OnClick(R.id.search_Btn)
	public void search() {
		jumpTo();
	}

	/**
	 * Builds a fresh list dialog for category or payment status, chosen by clickid. The same
	 * clickid later decides which list a tapped position is read from and written back into tv.
	 * Both lists are rebuilt on every call, so positions always match the fixed order added here.
	 */
	private void MyDialog(final TextView tv, final int clickid, String currentValue) {
		final List<String> orderList = new ArrayList<>();
		orderList.add("全部订单");
		orderList.add("个险");
		orderList.add("团险");
		orderList.add("车险");
		final List<String> stateList = new ArrayList<>();
		stateList.add("全部");
		stateList.add("已承保");
		stateList.add("未支付");
		stateList.add("处理中");
		stateList.add("已拒保");
		stateList.add("已退保");

		dialog = new Dialog(OrderSearchActivity.this, R.style.time_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(OrderSearchActivity.this, R.layout.item_dialoglayout, null);
		dialog.setContentView(view);

		TextView textView = (TextView) view.findViewById(R.id.item_dialogtitle);
		final ListView listView = (ListView) view.findViewById(R.id.item_dialoglv);
		TextView button = (TextView) view.findViewById(R.id.item_dialogbtn);

		// 窗口底部
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// 设置对话框大小
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		if (OrderSearchActivity.this != null && dialog != null) {
			// The dialog is shown before its title and adapter are set; its list fills in once
			// setAdapter runs below.
			dialog.show();
		}
		DialogChoiceAdapter adapter = null;
		if (clickid == R.id.orderclassify) {
			textView.setText("订单分类");
			adapter = new DialogChoiceAdapter(orderList, OrderSearchActivity.this);
			// Preselects the row whose text equals the current label. If no row matches, none is
			// marked.
			for (int i = 0; i < orderList.size(); i++) {
				if (currentValue.equals(orderList.get(i))) {
					adapter.setChoice(i);
					break;
				}
			}
		} else if (clickid == R.id.paystatus) {
			textView.setText("支付状态");
			adapter = new DialogChoiceAdapter(stateList, OrderSearchActivity.this);
			for (int i = 0; i < stateList.size(); i++) {
				if (currentValue.equals(stateList.get(i))) {
					adapter.setChoice(i);
					break;
				}
			}
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only visible child rows are reset; getChildAt is indexed by visible position, so
				// the tapped row is the view passed in.
				for (int i = 0; i < listView.getChildCount(); i++) {
					View v = listView.getChildAt(i);
					v.findViewById(R.id.item_dialoglv_img).setVisibility(View.INVISIBLE);
					TextView textView = (TextView) v.findViewById(R.id.item_dialoglv_tv);
					textView.setTextColor(Color.rgb(51, 51, 51));
				}
				// The tapped row gets the visible mark and orange text, and the label takes the
				// string at that position. The dialog then closes, so one tap both selects and
				// dismisses.
				view.findViewById(R.id.item_dialoglv_img).setVisibility(View.VISIBLE);
				TextView textView = (TextView) view.findViewById(R.id.item_dialoglv_tv);
				textView.setTextColor(OrderSearchActivity.this.getResources().getColor(R.color.orange));
				if (clickid == R.id.orderclassify) {
					tv.setText(orderList.get(position));
				} else if (clickid == R.id.paystatus) {
					tv.setText(stateList.get(position));
				}

				if (OrderSearchActivity.this != null && OrderSearchActivity.this.dialog != null) {
					dialog.cancel();
				}
			}
		});
		// The dialog's button only dismisses it and leaves the label unchanged.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OrderSearchActivity.this != null && OrderSearchActivity.this.dialog != null) {
					dialog.cancel();
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (OrderSearchActivity.this != null) {
			if (startSelector != null) {
				startSelector.destory();
			}
			if (endSelector != null) {
				endSelector.destory();
			}
			if (dialog != null) {
				dialog.cancel();
			}

		}
	}
}
