/*
 * Binds the four views of one message row into a MsgViewHolder and nulls them on unbind. The
 * binder has no parent, so only these four fields are touched. The two divider fields are declared
 * as plain View, so they are assigned directly without a cast.
 */
package com.pritaren.qibaidu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class MessageFragment$MsgViewHolder$$ViewBinder<T extends MessageFragment.MsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_message_btn, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_message_btn, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_message_top, "field 'topTextView'");
    target.topTextView = finder.castView(view, R.id.item_message_top, "field 'topTextView'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // No castView call is needed because the target field is already of type View.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.view_line_visible, "field 'view_line_visible'");
    target.view_line_visible = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.topTextView = null;
    target.view_line = null;
    target.view_line_visible = null;
  }
}
