/*
 * Lists insurer quotes by binding each InsurercompInfo to an item_carinsurance_company row cached
 * through a ViewHolder tag. The logo is loaded through Picasso and cropped to a circle. The text
 * shown depends on the stored "isShow" preference: with "NO" only the amount appears, in
 * returnMoney, and the price view is hidden; otherwise the fee rate goes to returnMoney and the
 * amount to price. Each label's state comes from a color code on the item, and an empty code shows
 * a placeholder message. The last row uses a different bottom divider from the others.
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
import com.pritaren.qibaidu.entity.carEntity.InsurercompInfo;
import com.pritaren.qibaidu.utils.CircleTransform;
import com.pritaren.qibaidu.utils.SharedPreferencesUtils;
import com.pritaren.qibaidu.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CompanyAdapter extends BaseAdapter {

	/**
	 * Held by reference, so addList and appendList also change the caller's list.
	 */
	List<InsurercompInfo> list;
	private Context ctx;
	/**
	 * Reassigned on each getView and valid only for the row being bound.
	 */
	private InsurercompInfo insurercompInfo;

	public CompanyAdapter(List<InsurercompInfo> list, Context ctx) {
		this.list = list;
		this.ctx = ctx;
	}

	/**
	 * 添加数据，reset列表，代表新加
	 * 
	 * @param list
	 */
	public void addList(List<InsurercompInfo> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据，append列表，保留原有的list值
	 * 
	 * @param list
	 */
	public void appendList(List<InsurercompInfo> list) {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(ctx, R.layout.item_carinsurance_company,null);
			viewHolder.companyIco = (ImageView) convertView.findViewById(R.id.companyIco);
			viewHolder.companyName = (TextView) convertView.findViewById(R.id.companyName);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.returnMoney = (TextView) convertView.findViewById(R.id.returnMoney);
			viewHolder.linebottom1 = (View) convertView.findViewById(R.id.linebottom1);
			viewHolder.linebottom2 = (View) convertView.findViewById(R.id.linebottom2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		insurercompInfo = list.get(position);
		String url = insurercompInfo.getInsurerPic();
		if (!StringUtils.isNullOrEmpty(url)) {
			// A value without "http" is treated as a relative path and gets the app's image base
			// URL in front, e.g. "logo.png" becomes base URL + "logo.png".
			if(!url.contains("http")){
				url= AppApplication.getImgBaseURL()+insurercompInfo.getInsurerPic();
			}
			// The same mipmap is the placeholder while loading and the fallback on a load error.
			Picasso.with(ctx).load(url).transform(new CircleTransform()).error(R.mipmap.chexian_nopic).placeholder(R.mipmap.chexian_nopic)
					.into(viewHolder.companyIco);
		}

		viewHolder.companyName.setText(insurercompInfo.getInsurerName());
		// The default "" means a missing preference takes the else branch, which shows both the
		// amount and the fee rate.
		if ("NO".equals(SharedPreferencesUtils.get("isShow", ""))) {//隐藏金额字样
			// An empty right color means the quote is not ready yet, so a grey "calculating"
			// message is shown; "R" shows the amount in red.
			if (StringUtils.isNullOrEmpty(insurercompInfo.getRightColor())) {
				viewHolder.returnMoney.setText("正在计算保费...");
				viewHolder.returnMoney.setTextColor(ctx.getResources().getColor(R.color.font_lightgray));
			}else if("R".equals(insurercompInfo.getRightColor())) {
				viewHolder.returnMoney.setText(insurercompInfo.getMoney());
				viewHolder.returnMoney.setTextColor(ctx.getResources().getColor(R.color.color_ea2323));
			}
			// GONE rather than INVISIBLE, so the view takes no space while amounts are suppressed.
			viewHolder.price.setVisibility(View.GONE);
			
		}else {
			
			// Here the right label carries the fee rate: empty shows a zero-rate placeholder, and
			// "Y" shows the item's fee rate.
			if (StringUtils.isNullOrEmpty(insurercompInfo.getRightColor())) {
				viewHolder.returnMoney.setText("最高推广费比例0.00");
				viewHolder.returnMoney.setTextColor(ctx.getResources().getColor(R.color.color_fdb66f));
			}else if("Y".equals(insurercompInfo.getRightColor())) {
				viewHolder.returnMoney.setText(insurercompInfo.getFeerate());
				viewHolder.returnMoney.setTextColor(ctx.getResources().getColor(R.color.color_fdb66f));
			}
			
			// The left color drives the price label the same way: empty means still calculating,
			// and "R" shows the amount in red.
			if (StringUtils.isNullOrEmpty(insurercompInfo.getLeftColor())) {
				viewHolder.price.setText("正在计算保费...");
				viewHolder.price.setTextColor(ctx.getResources().getColor(R.color.font_lightgray));
			}else if("R".equals(insurercompInfo.getLeftColor())) {
				viewHolder.price.setText(insurercompInfo.getMoney());
				viewHolder.price.setTextColor(ctx.getResources().getColor(R.color.color_ea2323));
			}
		}
		
		// Both dividers are set on every bind because a recycled row may have been the last row
		// before.
		if (position == list.size() - 1) {
			viewHolder.linebottom2.setVisibility(View.VISIBLE);
			viewHolder.linebottom1.setVisibility(View.GONE);
		}else {
			viewHolder.linebottom2.setVisibility(View.GONE);
			viewHolder.linebottom1.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * 列表各个控件对象
	 */
	private class ViewHolder {
		ImageView companyIco;
		TextView companyName;
		TextView price;
		TextView returnMoney;
		View linebottom1;
		View linebottom2;
	}

}
