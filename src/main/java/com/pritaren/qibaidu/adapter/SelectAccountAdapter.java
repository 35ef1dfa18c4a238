/*
 * Supplies the rows of an account chooser: each row shows one account's username from the given
 * list next to a chosen or unchosen mark. Rows are reused through a holder kept as the view's tag,
 * so the view lookups run only when a row is first inflated. The mark depends solely on the row's
 * position.
 */
package com.pritaren.qibaidu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.entity.UserInfo;

import java.util.List;

/**
 * Accounts to choose from. Row 0 is drawn as chosen, matching the activity's initial choice;
 * later choices are drawn by the activity itself.
 */
public class SelectAccountAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfo> list;

    public SelectAccountAdapter(Context context, List<UserInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of failing here.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag; only a fresh row is inflated and
        // looked up.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_select_account, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.item_select_name);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.item_select_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).getUsername());
        // Position 0 gets set_yes_android and every other row gets set_no_android; with three
        // accounts, only the first row shows the yes picture.
        viewHolder.img.setImageResource(position == 0 ? R.mipmap.set_yes_android : R.mipmap.set_no_android);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView img;
    }
}
