/*
 * Wraps a caller-supplied view in a Dialog styled R.style.Dialog; the nested Builder only collects
 * that view, and create installs it full width.
 */
package com.pritaren.qibaidu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pritaren.qibaidu.R;

/**
 * Full-width dialog that shows only the caller's content view; the content brings its own close
 * control.
 */
public class CustomDialog2 extends Dialog {

    public CustomDialog2(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomDialog2 create() {
            CustomDialog2 dialog = new CustomDialog2(context, R.style.Dialog);
            dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The window itself is also set to MATCH_PARENT width, since the content's layout
            // params alone do not widen the dialog window; the height wraps the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
