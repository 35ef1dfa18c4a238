/*
 * Lists customer orders by binding each Bill to an item_customerorder row with the product name,
 * start date, insurer name in a colored frame, total fee, holder and insured person. When an order
 * has more than one insured person, a "more" icon is shown. Tapping it opens a Dialog that lists
 * all the insured names. The dialog is built in MyDialog from the same shared list, so the
 * position captured by the click listener must still point to the order that was bound.
 */
package com.pritaren.qibaidu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.entity.InsuredInfo;
import com.pritaren.qibaidu.utils.ShapeUtil;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.List;

public class ListShowAdapterFragment extends BaseAdapter{
	/**
	 * Held by reference, so addList and appendList change the caller's list before calling
	 * notifyDataSetChanged.
	 */
	private List<Bill> list;
	private Context context;
	/**
	 * Holds only the most recently opened dialog; each tap replaces it with a new one.
	 */
	Dialog dialog;
	
	public ListShowAdapterFragment(List<Bill> list,Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * 添加数据，reset列表，代表新加
	 * @param list
	 */
	public void addList(List<Bill> list)
	{
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据，append列表，保留原有的list值
	 * @param list
	 */
	public void appendList(List<Bill> list)
	{
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_customerorder, null);
			viewHolder.prodname = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.startdate = (TextView) convertView.findViewById(R.id.startdate);
			viewHolder.company = (TextView) convertView.findViewById(R.id.company);
			viewHolder.allfee = (TextView) convertView.findViewById(R.id.allfee);
			viewHolder.holder = (TextView) convertView.findViewById(R.id.holder);
			viewHolder.insurant = (TextView) convertView.findViewById(R.id.insurant);
			viewHolder.moreInsured = (ImageView) convertView.findViewById(R.id.moreInsured);
			convertView.setTag(viewHolder);
			
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.prodname.setText(list.get(position).getProdname());//产品名称
		viewHolder.startdate.setText(list.get(position).getStartdate());//起保日期
		String comname = list.get(position).getCompname();
		// Names longer than four characters break after the fourth, e.g. "ABCDEFG" becomes
		// "ABCD\nEFG".
		if (comname.length()>4) {
			comname=comname.substring(0, 4)+"\n"+comname.substring(4);
		}
		viewHolder.company.setText(comname);
		// An empty color falls back to "#0000ff"; a non-empty one must be a format
		// Color.parseColor accepts, such as "#RRGGBB".
		if (!StringUtils.isNullOrEmpty(list.get(position).getColor())) {
			viewHolder.company.setTextColor(Color.parseColor(list.get(position).getColor()));//产品保险公司的颜色
		}else {
			viewHolder.company.setTextColor(Color.parseColor("#0000ff"));//产品保险公司的颜色
		}	
		// Receives the item's raw color, which may be empty, not the blue fallback used for the
		// text.
		ShapeUtil.setRectangleShape(viewHolder.company, list.get(position).getColor());//设置边框颜色
		String allfee = list.get(position).getFee();
		if (!StringUtils.isNullOrEmpty(allfee)) {
			viewHolder.allfee.setText(allfee);
		}else {
			viewHolder.allfee.setText("0.00");
		}
		viewHolder.holder.setText(list.get(position).getHolder());
		viewHolder.insurant.setText(list.get(position).getInsurant());//被保险人
		// INVISIBLE rather than GONE keeps the icon's space in the layout.
		if (list.get(position).getInsuredlist() != null) {
			if (list.get(position).getInsuredlist().size()>1) {
				viewHolder.moreInsured.setVisibility(View.VISIBLE);
			}else {
				viewHolder.moreInsured.setVisibility(View.INVISIBLE);
			}
		}
		// A new listener is attached on every bind and replaces the one from the row's earlier
		// use, so a tap always refers to the position bound last.
		viewHolder.moreInsured.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list.get(position) != null&&list.get(position).getInsuredlist() != null) {
					// The dialog opens only for two or more insured persons, which matches when
					// the icon is visible.
					if (list.get(position).getInsuredlist().size()>1) {
						MyDialog(position);
					}
				}
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		TextView prodname;
		TextView startdate;
		TextView company;
		TextView allfee;
		TextView holder;
		TextView insurant;
		ImageView moreInsured;
	}
	
	//点击多个被保险人样式dialog
	private void MyDialog(int pos) {
		dialog = new Dialog(context);				
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.item_insurantlayout,null);
		dialog.setContentView(view);
		TextView name = (TextView) view.findViewById(R.id.insurantname);		
		TextView button = (TextView) view.findViewById(R.id.confim);
		String insuranlist = "";
		if (list != null&&list.get(pos) != null&&list.get(pos).getInsuredlist() != null) {
			// Names are joined with "，" and the last one is added without a separator, e.g.
			// insured A, B and C give "A，B，C".
			for (int i = 0; i < list.get(pos).getInsuredlist().size()-1; i++) {
				insuranlist=insuranlist+((InsuredInfo) list.get(pos).getInsuredlist().get(i)).getName()+"，";
			}
			// Appends the last name; the only caller reaches here when the list has more than one
			// entry.
			insuranlist=insuranlist+((InsuredInfo) list.get(pos).getInsuredlist().get(list.get(pos).getInsuredlist().size()-1)).getName();
			
			name.setText(insuranlist);
		}
		if (context != null&&dialog != null) {
			dialog.show();
		}		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context != null&&dialog != null) {
					dialog.cancel();
				}
			}
		});
	}
}
