/*
 * Shows a list of bills as read-only rows. Each Bill fills an itme_insurancelayout row with the
 * product name, company logo, fee, number of copies, start date and status. Rows are recycled
 * through a ViewHolder tag, and isEnabled returns false for every position, so rows cannot be
 * clicked or selected. addList and appendList change the list shared with the caller and notify
 * the list view.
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class InsuranceAdapter extends BaseAdapter
{

	private List<Bill> list;
	private Context context;

	/**
	 * Starts as an empty Bill but is overwritten with the current row's entry on every getView.
	 */
	Bill bill = new Bill();

	/**
	 * @param context
	 */
	public InsuranceAdapter(Context context, List<Bill> list)
	{
		this.context = context;
		this.list = list;
	}

	/**
	 * 添加数据，reset列表，代表新加
	 * 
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
	 * 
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

	/**
	 * 视图更新
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Kept apart from convertView: a new row is inflated into it, otherwise the recycled view
		// is reused, and it is what getView returns.
		View holder;
			if (convertView == null)
			{
				holder = View.inflate(context, R.layout.itme_insurancelayout, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) holder.findViewById(R.id.product_name);
				viewHolder.ico = (ImageView) holder.findViewById(R.id.product_logo);
				viewHolder.textview_cost_1 = (TextView) holder.findViewById(R.id.textview_cost_1);
				viewHolder.textview_date_1 = (TextView) holder.findViewById(R.id.textview_date_1);
				viewHolder.textview_applicant_1 = (TextView) holder.findViewById(R.id.textview_applicant_1);
				viewHolder.textview_state_1 = (TextView) holder.findViewById(R.id.textview_state_1);
				holder.setTag(viewHolder);
			}else{
				holder = convertView;
				viewHolder = (ViewHolder) holder.getTag();
			}
			bill = list.get(position);
			if (bill != null) {
			viewHolder.title.setText(bill.getProdname());
			// A logo path containing "http" is loaded as given; otherwise it is relative and gets
			// the app's image base URL in front.
			if (bill.getCompic().contains("http"))
			{
				Picasso.with(context).load(bill.getCompic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(viewHolder.ico);
			}else {
				Picasso.with(context).load(AppApplication.getImgBaseURL()+bill.getCompic()).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(viewHolder.ico);
			}	
			viewHolder.textview_cost_1.setText(bill.getFee());
			// The count is shown with the "份" (copies) suffix, e.g. 2 becomes "2份".
			viewHolder.textview_date_1.setText(bill.getNum()+"份");
			viewHolder.textview_applicant_1.setText(bill.getStartdate());
			viewHolder.textview_state_1.setText(bill.getBillstatus());
			}
		return holder;
	}

	/**
	 * 列表各个控件对象
	 */
	class ViewHolder
	{
		TextView title;
		ImageView ico;
		TextView textview_cost_1;
		TextView textview_date_1;
		TextView textview_applicant_1;
		TextView textview_state_1;
	}

	/**
	 * Returning false for every position disables item clicks, so the list is display-only.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
