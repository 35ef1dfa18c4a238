/*
 * Shows the user's orders. Each Bill fills an order_list_itme_layout row with the product name,
 * company logo, fee, bill date, holder and status. Rows are recycled through a ViewHolder kept as
 * the view's tag. addList replaces the bill list and appendList extends it, then each calls
 * notifyDataSetChanged so the list view redraws.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.Bill;
import com.pritaren.qibaidu.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
	/**
	 * The empty ArrayList is replaced in the constructor by the caller's list, which addList and
	 * appendList then change in place.
	 */
	private List<Bill> list = new ArrayList<>();
	private Context context;
	
	/**
	 * Overwritten with the current row's bill on each getView.
	 */
	Bill bill=new Bill();
	
	/**
	 * 
	 * @param context
	 */
	public MyOrderListAdapter(Context context, List<Bill> list) {
		this.context = context;
		this.list = list;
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
	
	/**
	 * 数量
	 */
	@Override
	public int getCount()
	{
		return list.size();
	}

	/**
	 * 内容
	 */
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	/**
	 * 位置
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflated only when no view is offered for reuse; the child views are looked up once and
		// cached in the tag.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.order_list_itme_layout, null);
			
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.ico = (ImageView) convertView.findViewById(R.id.product_logo);
			viewHolder.textview_cost_1 = (TextView) convertView.findViewById(R.id.textview_cost_1);
			viewHolder.textview_date_1 = (TextView) convertView.findViewById(R.id.textview_date_1);
			viewHolder.textview_applicant_1 = (TextView) convertView.findViewById(R.id.textview_applicant_1);
			viewHolder.textview_state_1 = (TextView) convertView.findViewById(R.id.textview_state_1);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		bill = list.get(position);
		if (bill != null) {
			viewHolder.title.setText(bill.getProdname());
			// URLs containing "http" load as given, and relative paths get the app's image base
			// URL in front; a failed load shows the same default image as the placeholder.
			if (bill.getCompic().contains("http")) {
				Picasso.with(context).load(bill.getCompic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(viewHolder.ico);
			}else {
				Picasso.with(context).load(AppApplication.getImgBaseURL()+bill.getCompic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(viewHolder.ico);
			}		
			// An empty fee shows "0.00" instead of a blank label, so both null and "" give "0.00".
			if (!StringUtils.isNullOrEmpty(bill.getFee())) {
				viewHolder.textview_cost_1.setText(bill.getFee());			
			}else {
				viewHolder.textview_cost_1.setText("0.00");
			}
			viewHolder.textview_date_1.setText(bill.getBilldate());
			viewHolder.textview_applicant_1.setText(bill.getHolder());
			viewHolder.textview_state_1.setText(bill.getBillstatus());
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView title;
		ImageView ico;
		TextView textview_cost_1;
		TextView textview_date_1;
		TextView textview_applicant_1;
		TextView textview_state_1;
	}

}
