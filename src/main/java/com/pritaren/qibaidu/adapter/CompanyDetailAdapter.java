/*
 * Lists the coverages of a quote by binding each Coverage to an item_company_detail_layout row
 * with its short name, a limit column and the premium. For coverage code "F", the limit column
 * shows the origin from the flag: "1" is domestic and "2" is imported. For any other code, an
 * insured amount of "Y" means the coverage is taken without a sum and shows "投保". Any other value
 * gets a "元" suffix, e.g. "5000" becomes "5000元".
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.carEntity.Coverage;

import java.util.List;

public class CompanyDetailAdapter extends BaseAdapter
{

	/**
	 * Held by reference, so addList clears and refills the caller's list.
	 */
	List<Coverage> list;
	private Context ctx;
	/**
	 * Reassigned on each getView and holds only the row being bound.
	 */
	private Coverage coverage;

	public CompanyDetailAdapter(List<Coverage> list, Context ctx)
	{
		this.list = list;
		this.ctx = ctx;
	}

	/**
	 * 添加数据，reset列表，代表新加
	 * @param list
	 */
	public void addList(List<Coverage> list)
	{
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据，append列表，保留原有的list值
	 * @param list
	 */
	public void appendList(List<Coverage> list)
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{	
		ViewHolder viewHolder;
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = View.inflate(ctx, R.layout.item_company_detail_layout, null);
				viewHolder.insurancetype = (TextView) convertView.findViewById(R.id.insurancetype);
				viewHolder.insurancelimit = (TextView) convertView.findViewById(R.id.insurancelimit);
				viewHolder.insurancemoney = (TextView) convertView.findViewById(R.id.insurancemoney);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			coverage = list.get(position);	
			// A null entry skips all binding for this row.
			if (coverage != null) {
				viewHolder.insurancetype.setText(coverage.getShortName());
				if ("F".equals(coverage.getCoverageCode())) {//F险种按国产/进口显示
					if ("1".equals(coverage.getFlag())) {//国产
						viewHolder.insurancelimit.setText("国产");
					}else if("2".equals(coverage.getFlag())) {//进口
						viewHolder.insurancelimit.setText("进口");
					}
				}else {
					if ("Y".equals(coverage.getInsuredAmount())) {//Y值表示投保
						viewHolder.insurancelimit.setText("投保");
					}else {
						viewHolder.insurancelimit.setText(coverage.getInsuredAmount()+"元");
					}
				}
				// The premium always gets the "元" suffix, e.g. "1200" shows as "1200元".
				viewHolder.insurancemoney.setText(coverage.getInsuredPremium()+"元");
			}
		return convertView;
	}

	/**
	 * 列表各个控件对象
	 */
	private class ViewHolder
	{
		TextView insurancetype;
		TextView insurancelimit;//保额
		TextView insurancemoney;//金额
	}

}
