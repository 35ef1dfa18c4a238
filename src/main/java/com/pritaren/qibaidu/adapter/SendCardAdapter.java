/*
 * Fills a grid with the pictures of a PictureInfo list, loading each one through Picasso into an
 * inflated item view. addList replaces the held list's contents in place and then tells the grid
 * to redraw. A picture path without "http" is treated as relative and gets the server address from
 * AppApplication as a prefix.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.app.AppApplication;
import com.pritaren.qibaidu.entity.PictureInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of birthday card pictures.
 */
public class SendCardAdapter extends BaseAdapter {
    private List<PictureInfo> list;
    private Context context;

    public SendCardAdapter(List<PictureInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 添加数据，reset列表，代表新加
     */
    public void addList(List<PictureInfo> list) {
        // The same list object is cleared and refilled, not swapped, so the list given to the
        // constructor must allow changes.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_send_card, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.item_send_card_img);
        String pic = list.get(position).getPicurl();
        // For example, "card/1.jpg" becomes the server_url string followed by "card/1.jpg"; a null
        // path is left as null.
        if (pic != null && !pic.contains("http")) {
            pic = AppApplication.getImgBaseURL() + pic;
        }
        // The same picture is shown while loading and when loading fails.
        Picasso.with(context).load(pic).placeholder(R.mipmap.product_pic2).error(R.mipmap.product_pic2).into(img);
        return convertView;
    }
}
