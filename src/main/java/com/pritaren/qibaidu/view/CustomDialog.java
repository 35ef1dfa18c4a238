/*
 * Builds a dialog with the app's Dialog theme from values collected in the nested Builder. create
 * either uses the caller's view as the whole dialog, or inflates dialog_custom and fills in its
 * title, its message or an embedded content view, and two buttons. Any text left null hides the
 * matching view. A button tap goes to its listener together with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE; when no listener was given, the tap just dismisses the dialog.
 */
package com.pritaren.qibaidu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritaren.qibaidu.R;

/**
 * App-styled alert. The Builder fills title, message (or a content view) and up to two buttons;
 * type 100 shows the content view alone, with no title or buttons.
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource; the Builder always passes R.style.Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Only 100 has a meaning in create; any other value, including the default 0, selects the
         * full inflated layout.
         */
        private int type;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // In this branch any title, message and buttons set on the Builder are ignored, so the
            // content view has to carry its own controls.
            if (type == 100) {
                dialog.setContentView(contentView);
                return dialog;
            }
            // The layout is inflated with a null parent, so layout attributes on the root of
            // dialog_custom are not applied here; setContentView attaches it later.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            TextView titleView = (TextView) layout.findViewById(R.id.dialog_custom_title);
            TextView messageView = (TextView) layout.findViewById(R.id.dialog_custom_message);
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // A content view takes precedence over the message: when both are set, the message
            // text is never shown.
            if (contentView != null) {
                messageView.setVisibility(View.GONE);
                ((LinearLayout) layout.findViewById(R.id.dialog_custom_content)).addView(contentView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // With neither set, the message view stays visible and shows an empty text.
                messageView.setText(message);
            }
            setButton(dialog, (TextView) layout.findViewById(R.id.dialog_custom_positive),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.dialog_custom_negative),
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Hides the button when its text is null. Otherwise it sets a click that forwards to the
         * listener with which, so one listener can tell the two buttons apart. A listener must
         * dismiss the dialog itself; only the no-listener case dismisses automatically.
         */
        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
