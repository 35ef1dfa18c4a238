package com.pritaren.qibaidu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Mail input that, once an '@' is typed, suggests the adapter's domains ("qq.com") starting with
 * what follows the '@', and completes the address with the chosen domain.
 */
public class EmailAutoComplete extends AutoCompleteTextView {

    public EmailAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filtering may start after one character, but performFiltering waits for an '@' before
        // showing anything.
        setThreshold(1);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String input = text.toString();
        int at = input.indexOf('@');
        if (at < 0) {
            dismissDropDown();
            return;
        }
        // Only the part after the first '@' is matched, e.g. "tom@q" filters with "q".
        super.performFiltering(input.substring(at + 1), keyCode);
    }

    @Override
    protected void replaceText(CharSequence text) {
        String input = getText().toString();
        super.replaceText(input.substring(0, input.indexOf('@') + 1) + text);
    }
}
