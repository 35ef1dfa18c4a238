/*
 * Binds hot product entries to recommend card rows: the name with optional hot and new icons, the
 * description, the price, the sales count and a picture loaded by Picasso. addList replaces every
 * row, getView reuses row views through ViewHolder tags, and appendIcon places each icon inside
 * the title as an image span.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.HotProdListInfo;
import com.pritaren.qibaidu.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Hot-product cards of the home tab, one per row, drawn with the recommend card layout.
 */
public class RecommendAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor keeps the given list object itself, so addList changes the same list the
     * caller passed in.
     */
    private List<HotProdListInfo> list;

    public RecommendAdapter(Context context, List<HotProdListInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 添加数据，reset列表，代表新加
     */
    public void addList(List<HotProdListInfo> list) {
        // Clearing before adding makes this a full replacement, not an append.
        this.list.clear();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.viewpager_item_recommend, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title_recommend);
            viewHolder.titleSub = (TextView) convertView.findViewById(R.id.title_sub);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.logo_recommend);
            viewHolder.detail = (TextView) convertView.findViewById(R.id.detail_recommend);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price_recommend);
            viewHolder.sales = (TextView) convertView.findViewById(R.id.xiaoliang_recommend);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotProdListInfo info = list.get(position);
        SpannableStringBuilder title = new SpannableStringBuilder(info.getProdname());
        // The flags must be exactly "1"; when both are set, the hot icon comes before the new
        // icon.
        if ("1".equals(info.getIshot())) appendIcon(title, R.mipmap.p_hot, viewHolder.title);
        if ("1".equals(info.getIsnew())) appendIcon(title, R.mipmap.p_new, viewHolder.title);
        viewHolder.title.setText(title);
        // The subtitle is hidden on every row, including rows reused from elsewhere.
        viewHolder.titleSub.setVisibility(View.GONE);
        viewHolder.detail.setText(info.getProddesc());
        viewHolder.price.setText("￥" + info.getFee());
        // A null or empty sales number shows as "0".
        viewHolder.sales.setText(StringUtils.isNullOrEmpty(info.getSalesnum()) ? "0" : info.getSalesnum());
        String pic = info.getProdpic();
        // A relative picture path gets the base prefix; the placeholder image shows while loading
        // and on an error.
        if (pic != null && !pic.contains("http")) {
            pic = AppApplication.getImgBaseURL() + pic;
        }
        Picasso.with(context).load(pic).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(viewHolder.logo);
        return convertView;
    }

    /**
     * Icons are drawn at the title's text height.
     */
    private void appendIcon(SpannableStringBuilder title, int res, TextView tv) {
        Drawable d = context.getResources().getDrawable(res);
        // The width is the icon's own width and the height is the text size in pixels, so 48px
        // text with a 40 by 40 icon gives bounds 40 wide and 48 tall.
        d.setBounds(0, 0, d.getIntrinsicWidth(), (int) tv.getTextSize());
        title.append(" ");
        int start = title.length();
        // The space separates the icon from the name, and the "*" is the single character the
        // ImageSpan covers, from start to start plus 1.
        title.append("*");
        title.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    class ViewHolder {
        TextView title, titleSub, detail, price, sales;
        ImageView logo;
    }
}
