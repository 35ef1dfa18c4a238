/*
 * Formats and parses date strings with a new SimpleDateFormat on each call, so the static methods
 * share no formatter state between threads. All of them use the default time zone and locale.
 */
package com.pritaren.qibaidu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 当前月份 yyyy-MM
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * 今天的最后一分钟 "yyyy-MM-dd 23:59",日期选择器以它为截止
     */
    public static String getTodayEnd() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59";
    }

    /**
     * "yyyy-M" 转为 "yyyy-MM"
     */
    public static String getFormattedTime(String time) {
        // A single-digit month is padded, so month 3 becomes 03. A two-digit month also parses
        // under "yyyy-M" and comes back unchanged.
        return reformat(time, "yyyy-M", "yyyy-MM");
    }

    /**
     * "yyyy-MM-dd HH:mm"(或以yyyy-MM-dd开头的日期) 转为 "yyyy-MM-dd"
     */
    public static String getFormattedTime2(String time) {
        // DateFormat.parse stops at the end of the pattern and ignores trailing text, so a value
        // ending in a time such as " 14:30" keeps only its yyyy-MM-dd part.
        return reformat(time, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm",格式不符时返回null
     */
    public static Date getDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * from到to相隔的整天数
     */
    public static int getGapCount(Date from, Date to) {
        // Integer division truncates toward zero: 47 hours gives 1, and a to before from gives a
        // negative count, so -47 hours gives -1.
        return (int) ((to.getTime() - from.getTime()) / DAY);
    }

    private static String reformat(String time, String in, String out) {
        try {
            return new SimpleDateFormat(out).format(new SimpleDateFormat(in).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning the input keeps callers from ever receiving null; they get the unformatted
            // text instead.
            return time;
        }
    }
}
