/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short label relative to today, using the default
 * time zone for both parsing and comparison. getCalendar and now both return a new Calendar set to
 * the current moment.
 */
package com.torvenix.pellanix.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    private static final String KAIFU_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * 开服时间 "yyyy-MM-dd HH:mm:ss" 显示为 "今日 10:00"、"明日 10:00"、"昨日 10:00"，其余日期为 "05-20 10:00"。
     * 空值返回空串，无法解析的文本原样返回。
     */
    public static String formatKaifuTime(String kaifuTime) {
        if (TextUtils.isEmpty(kaifuTime)) {
            return "";
        }
        Date date;
        try {
            // A new formatter is built on every call, so no SimpleDateFormat instance is shared;
            // text that cannot be parsed is returned untrimmed.
            date = new SimpleDateFormat(KAIFU_PATTERN, Locale.CHINA).parse(kaifuTime.trim());
        } catch (ParseException e) {
            return kaifuTime;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Only the calendar-day difference matters: with now at 05-20 23:30 and a target of 05-21
        // 00:10 the difference is 1, so the label is "明日 00:10".
        int dayDiff = dayDiff(Calendar.getInstance(), target);
        if (dayDiff == 0) {
            return "今日 " + time;
        } else if (dayDiff == 1) {
            return "明日 " + time;
        } else if (dayDiff == -1) {
            return "昨日 " + time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** target 的日期减去 today 的日期，单位天 */
    private static int dayDiff(Calendar today, Calendar target) {
        Calendar a = (Calendar) today.clone();
        Calendar b = (Calendar) target.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            // Both copies are moved to noon so the difference is whole days. Rounding absorbs the
            // 23- or 25-hour days around daylight-saving changes.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }
}
