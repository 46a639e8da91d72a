package com.torvenix.downframework.util;

import android.util.Log;

/**
 * 日志打印工具
 */
public class LogUtil {
    /** 用于出现类型不存在的情况 */
    private static final String TAG = "LogUtil";
    /**
     * 是否可以显示日志（测试概念）
     */
    private static boolean enabled = false;

    /**
     * Logging is off until setEnabled(true); every method here does nothing while disabled.
     */
    public static void setEnabled(boolean state) {
        enabled = state;
    }

    /**
     * 使用Log.e打印日志
     * 
     * @param clazz
     *            用于获取log.tag
     * @param tip
     *            日志信息
     */
    public static void logError(Object clazz, String tip) {
        // The tag is the simple name of the argument's runtime class. Example: passing
        // PackageUtil.class gives the tag "Class", and passing any String gives "String", not its
        // text.
        if (enabled) {
            Log.e(clazz.getClass().getSimpleName() + "", tip);
        }
    }

    /**
     * 使用Log.i打印日志
     * @param clazz 用于获取Log.tag
     * @param tip 日志信息
     */
    public static void logInfo(Object clazz, String tip) {
        if (enabled) {
            Log.i(clazz.getClass().getSimpleName() + "", tip);
        }
    }

    /**
     * 使用Log.v打印日志
     * 
     * @param clazz
     *            用于获取log.tag
     * @param tip
     *            日志信息
     */
    public static void logVerbose(Object clazz, String tip) {
        if (enabled) {
            Log.v(clazz.getClass().getSimpleName() + "", tip);
        }
    }

    /**
     * 使用Log.d打印日志
     * 
     * @param clazz
     *            用于获取log.tag
     * @param tip
     *            日志信息
     */
    public static void logDebug(Object clazz, String tip) {
        if (enabled) {
            Log.d(clazz.getClass().getSimpleName() + "", tip);
        }
    }

    /**
     * 使用Log.e打印日志
     * 
     * @param tip
     *            日志信息
     */
    @Deprecated
    public static void logError(String tip) {
        if (enabled) {
            // Uses the fixed tag "LogUtil".
            Log.e(TAG, tip);
        }
    }

    /**
     * 使用Log.i打印日志
     * 
     * @param tip
     *            日志信息
     */
    public static void logInfo(String tip) {
        if (enabled) {
            Log.i(TAG, tip);
        }
    }

    /**
     * 使用Log.v打印日志
     * 
     * @param tip
     *            日志信息
     */
    @Deprecated
    public static void logVerbose(String tip) {
        if (enabled) {
            Log.v(TAG, tip);
        }
    }

    /**
     * 使用Log.d打印日志
     * 
     * @param tip
     *            日志信息
     */
    @Deprecated
    public static void logDebug(String tip) {
        if (enabled) {
            Log.d(TAG, tip);
        }
    }

    /**
     * 使用Log.e打印日志
     * @param tag 日志标识
     * @param tip 日志信息
     */
    public static void logError(String tag, String tip) {
        // Calls with two String arguments resolve to this overload rather than the Object ones, so
        // the first String is used as the tag, even when it looks like a message.
        if (enabled) {
            Log.e(tag, tip);
        }
    }

    /**
     * 使用Log.i打印日志
     * @param tag 日志标识
     * @param tip 日志信息
     */
    public static void logInfo(String tag, String tip) {
        if (enabled) {
            Log.i(tag, tip);
        }
    }

    /**
     * 使用Log.v打印日志
     * 
     * @param tag
     *            日志标识
     * @param tip
     *            日志信息
     */
    public static void logVerbose(String tag, String tip) {
        if (enabled) {
            Log.v(tag, tip);
        }
    }

    /**
     * 使用Log.d打印日志
     * 
     * @param tag
     *            日志标识
     * @param tip
     *            日志信息
     */
    public static void logDebug(String tag, String tip) {
        // As with logError(String, String), logDebug("yyb", text) resolves here and logs under the
        // tag "yyb".
        if (enabled) {
            Log.d(tag, tip);
        }
    }

    /**
     * 使用Log.e打印日志
     * 
     * @param tag
     *            日志标识
     * @param obj
     *            日志信息
     */
    public static void logError(String tag, Object obj) {
        if (enabled) {
            // A null object is logged as an empty string.
            Log.e(tag, obj == null ? "" : obj.toString());
        }
    }

    /**
     * 使用Log.i打印日志
     * 
     * @param tag
     *            日志标识
     * @param obj
     *            日志信息
     */
    public static void logInfo(String tag, Object obj) {
        if (enabled) {
            Log.i(tag, obj == null ? "" : obj.toString());
        }
    }

    /**
     * 使用Log.v打印日志
     * 
     * @param tag
     *            日志标识
     * @param obj
     *            日志信息
     */
    public static void logVerbose(String tag, Object obj) {
        if (enabled) {
            Log.v(tag, obj == null ? "" : obj.toString());
        }
    }

    /**
     * 使用Log.d打印日志
     * 
     * @param tag
     *            日志标识
     * @param obj
     *            日志信息
     */
    public static void logDebug(String tag, Object obj) {
        if (enabled) {
            Log.d(tag, obj == null ? "" : obj.toString());
        }
    }

    /**
     * 针对有格式化打印日志功能的使用
     */
    public static class FormattedLog {

        /***
         * 针对有格式化打印日志功能的Info级别使用
         * @param clazz 获取类类型标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数
         */
        public static void logInfo(Object clazz, String format, Object... args) {
            if (enabled) {
                // String.format runs only when logging is enabled, so a format string that does
                // not match its arguments throws only while logging is on.
                Log.i(clazz.getClass().getSimpleName(), String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Verbose级别使用
         * @param clazz 获取类类型标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数*/
        public static void logVerbose(Object clazz, String format, Object... args) {
            if (enabled) {
                Log.v(clazz.getClass().getSimpleName(), String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Error级别使用
         * @param clazz 获取类类型标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数*/
        public static void logError(Object clazz, String format, Object... args) {
            if (enabled) {
                Log.e(clazz.getClass().getSimpleName(), String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Debug级别使用
         * @param clazz 获取类类型标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数*/
        public static void logDebug(Object clazz, String format, Object... args) {
            if (enabled) {
                Log.d(clazz.getClass().getSimpleName(), String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Error级别使用
         * @param tag 标记标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数*/
        public static void logError(String tag, String format, Object... args) {
            if (enabled) {
                // A String first argument selects this overload and becomes the tag; the Object
                // overloads above are chosen only for non-String first arguments.
                Log.e(tag, String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Debug级别使用
         * @param tag 标记标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数
         */
        public static void logDebug(String tag, String format, Object... args) {
            if (enabled) {
                Log.d(tag, String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Verbose级别使用
         * @param tag 标记标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数
         */
        public static void logVerbose(String tag, String format, Object... args) {
            if (enabled) {
                Log.v(tag, String.format(format, args));
            }
        }

        /***
         * 针对有格式化打印日志功能的Info级别使用
         * @param tag 标记标识
         * @param format 格式化字符串
         * @param args 格式化字符串参数
         */
        public static void logInfo(String tag, String format, Object... args) {
            if (enabled) {
                Log.i(tag, String.format(format, args));
            }
        }
    }
}
