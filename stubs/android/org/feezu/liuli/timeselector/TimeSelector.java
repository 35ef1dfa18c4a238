// A small replacement for the liuli TimeSelector date picker (org.feezu.liuli.timeselector), written for
// this project from its callers: a bottom dialog built in code with one NumberPicker per shown field,
// kept inside the start..end range, that answers "yyyy-MM-dd HH:mm" on confirm.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public interface CancleHandler {
        void cancleDate();
    }

    public enum MODE {
        YM, YMD
    }

    private static final String PARSE_FORMAT = "yyyy-M-d H:m";
    private static final String RESULT_FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler resultHandler;
    private final CancleHandler cancleHandler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private boolean loop;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate,
                        CancleHandler cancleHandler) {
        this.resultHandler = resultHandler;
        this.cancleHandler = cancleHandler;
        start.setTime(parse(startDate).getTime());
        end.setTime(parse(endDate).getTime());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        yearPicker = picker(context, wheels, Calendar.YEAR);
        monthPicker = picker(context, wheels, Calendar.MONTH);
        dayPicker = picker(context, wheels, Calendar.DAY_OF_MONTH);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector.this.cancleHandler.cancleDate();
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector.this.resultHandler.handle(
                        new SimpleDateFormat(RESULT_FORMAT, Locale.US).format(selected.getTime()));
                dialog.dismiss();
            }
        });
        refresh();
    }

    public void setMode(MODE mode) {
        dayPicker.setVisibility(mode == MODE.YMD ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
        refresh();
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }

    public void setCancle(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        refresh();
        dialog.show();
    }

    /** Preselects a "yyyy-MM-dd HH:mm" time; one outside the range is moved to its nearer end. */
    public void setCurrentItem(String time) {
        selected.setTime(parse(time).getTime());
        refresh();
    }

    public void destory() {
        dialog.dismiss();
    }

    private static Calendar parse(String text) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PARSE_FORMAT, Locale.US).parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
        return c;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker picker(Context context, LinearLayout parent, final int field) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
            }
        });
        parent.addView(picker);
        return picker;
    }

    /** Changes one field, keeping the day inside the new month. */
    private void set(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /** Pulls the selection into the range and limits each wheel to the values that stay inside it. */
    private void refresh() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        limit(yearPicker, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        limit(monthPicker, startYear ? start.get(Calendar.MONTH) + 1 : 1,
                endYear ? end.get(Calendar.MONTH) + 1 : 12, month + 1);
        limit(dayPicker, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
    }

    private void limit(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, picker.getMaxValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
    }
}
