/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a label relative to now, or back into a date once
 * the timestamp is a day or more old.
 */
package com.torvenix.downframework.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {

    public static String formatTimeAgo(String str) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // A string that doesn't match the pattern parses to null, and the getTime call below then
        // throws.
        Date strtodate = sdr.parse(str, pos);
        Date now = new Date();
        // 当前系统时间
        long time = now.getTime() - strtodate.getTime();
        LogUtil.logError("gl", "time = " + time);
        // Examples: a time in the future or under 10 s ago gives "刚刚"; 30,000 ms gives "30秒前";
        // 90,000 ms gives 90,000 / 60,000 = 1, so "1分钟前"; 3 h gives "3小时前"; 25 h falls through to
        // "yyyy-MM-dd HH:mm".
        if (time < 0) {
            return "刚刚";
        } else if (time / 1000 < 10 && time / 1000 >= 0) {
            return "刚刚";
        } else if (time / 1000 < 60 && time / 1000 > 0) {
            return (int) ((time % 60000) / 1000) + "秒前";
        } else if (time / 60000 < 60 && time / 60000 > 0) {
            return (int) ((time % 3600000) / 60000) + "分钟前";
        } else if (time / 3600000 < 24 && time / 3600000 >= 0) {
            return (int) ((time / 3600000)) + "小时前";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos1 = new ParsePosition(0);
            Date strtodate1 = format.parse(str, pos1);
            return format.format(strtodate1);
        }
    }
}
