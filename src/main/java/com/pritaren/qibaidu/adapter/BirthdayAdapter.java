/*
 * Backs a list of birthday entries by binding each BirthdayListResult to a recycled item_birthday
 * row through a ViewHolder stored as the row's tag. The adapter holds the caller's list by
 * reference. addList replaces its contents and appendList extends it, and both call
 * notifyDataSetChanged so the list view asks getCount and getView again. Each row shows a short
 * name badge on a colored circle, the full name, the birthday and a days-until label.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.BirthdayListResult;
import com.pritaren.qibaidu.utils.ShapeUtil;
import com.pritaren.qibaidu.utils.StringUtils;

import java.util.List;

public class BirthdayAdapter extends BaseAdapter
{
	/**
	 * Shared with the caller, so addList and appendList also change the caller's list.
	 */
	List<BirthdayListResult> list;
	private Context ctx;
	/**
	 * Overwritten on every getView call, so it holds only the row currently being bound.
	 */
	private BirthdayListResult birthdayListResult;
	
	public BirthdayAdapter(List<BirthdayListResult> list, Context ctx)
	{
		this.list = list;
		this.ctx = ctx;
	}
	
	/**
	 * 添加数据，reset列表，代表新加
	 * @param list
	 */
	public void addList(List<BirthdayListResult> list)
	{
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据，append列表，保留原有的list值
	 * @param list
	 */
	public void appendList(List<BirthdayListResult> list)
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
		// Ids are just positions, so they shift when the list is reset.
		return position;
	}

	/**
	 * 视图更新
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// The row is inflated only when no recycled view is offered, and its child views are
		// cached in the tag so scrolling does not repeat the findViewById lookups.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_birthday, null);
			viewHolder.nameImg = (TextView) convertView.findViewById(R.id.birthdayImg);
			viewHolder.name = (TextView) convertView.findViewById(R.id.birthdayname);
			viewHolder.date = (TextView) convertView.findViewById(R.id.birthdaydate);
			viewHolder.todate = (TextView) convertView.findViewById(R.id.birthdaytodate);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		birthdayListResult = list.get(position);	
		if (!StringUtils.isNullOrEmpty(birthdayListResult.getCustname())) {
			if (birthdayListResult.getCustname().length()<=2) {//名字不超过2个字时直接显示全名
				viewHolder.nameImg.setText(birthdayListResult.getCustname());
			}else {
				// Longer names keep their last two characters, e.g. "ABCD" (length 4) becomes
				// substring(2) = "CD".
				viewHolder.nameImg.setText(birthdayListResult.getCustname().substring(birthdayListResult.getCustname().length()-2));
			}
			ShapeUtil.setCicleShape(viewHolder.nameImg, birthdayListResult.getColor());//背景形状，背景颜色
			viewHolder.name.setText(birthdayListResult.getCustname());
		}
		viewHolder.date.setText(birthdayListResult.getBirthday());
		// "-1" or an empty count clears the days label, so a recycled row shows no earlier value.
		if (!"-1".equals(birthdayListResult.getBirdaynum())&&!StringUtils.isNullOrEmpty(birthdayListResult.getBirdaynum())) {	
			// "0" means the birthday is today and gets a highlight color; any other count, e.g.
			// "5", shows as "5天" in the normal text color.
			if ("0".equals(birthdayListResult.getBirdaynum())) {
				viewHolder.todate.setText("今天");
				viewHolder.todate.setTextColor(ctx.getResources().getColor(R.color.color_ff4e4e));
			}else {
				viewHolder.todate.setText(birthdayListResult.getBirdaynum()+"天");
				viewHolder.todate.setTextColor(ctx.getResources().getColor(R.color.color_454545));
			}
		}else {
			viewHolder.todate.setText("");
		}		
		
		return convertView;
	}

	/**
	 * 列表各个控件对象
	 */
	private class ViewHolder
	{
		TextView nameImg;
		TextView name;
		TextView date;
		TextView todate;
	}
	
}
