package com.pellanix.forum.log;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Patterns the forum server writes times in, longest first. */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Turns a server time ("yyyy-MM-dd HH:mm:ss", or epoch seconds/milliseconds as digits) into
     * 刚刚, N分钟前, N小时前 or N天前 for the last week, and the date ("yyyy-MM-dd") before that.
     * Times in the future count as 刚刚. Text that is not a time is returned unchanged, and null
     * gives "".
     */
    public static CharSequence toRelativeTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time.matches("\\d{9,13}")) {
            long value = Long.parseLong(time);
            // Ten digits or fewer are seconds.
            return new Date(time.length() <= 10 ? value * 1000L : value);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            // Trailing text such as the ".0" of a SQL timestamp is ignored.
            Date date = format.parse(time, new ParsePosition(0));
            if (date != null) {
                return date;
            }
        }
        return null;
    }
}
