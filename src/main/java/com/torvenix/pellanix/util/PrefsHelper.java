/*
 * Wraps SharedPreferences files: a common file, an error file and a raw file, plus files named by
 * the caller. Methods that take no Context use the static context stored by setAppContext, so it
 * must be set first. Without it, most readers return their default, while writers and the float,
 * int and long readers throw NullPointerException. Files open in mode 0, private to the app.
 * Writes use synchronous commit; writers going through commitEditor return its result, with
 * exceptions turned into false.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

/**
 * 保存数据到 sharedpreference 里
 */

public final class PrefsHelper {
    private static String rawPrefsName = "DATA_RAW";
    private static String errorPrefsName = "ERROR";
    private static String commonPrefsName = "BAMENCommon";
    /**
     * Shared by every method that takes no Context; set only through setAppContext.
     */
    private static Context appContext;
    public static final String AD_URL_KEY = "ad_url";

    /**
     * Returns every key and value stored in the error file, as a raw Map.
     */
    public static Map getAllErrorEntries() {
        return getPrefsByName(errorPrefsName).getAll();
    }

    public static boolean getBooleanFromPrefs(Context context, String key, boolean defaultValue) {
        // A null context falls back to the static one; with neither, defaultValue is returned.
        SharedPreferences shared = context != null ? getPrefs(context, commonPrefsName) : getPrefsByName(commonPrefsName);
        return shared != null ? shared.getBoolean(key, defaultValue) : defaultValue;
    }

    public static boolean getCommonBoolean(String key) {
        return getCommonBooleanOrDefault(key, false);
    }

    private static boolean getCommonBooleanOrDefault(String key, boolean defaultValue) {
        SharedPreferences shared = getPrefsByName(commonPrefsName);
        return shared != null ? shared.getBoolean(key, defaultValue) : false;
    }

    public static boolean getBooleanFromNamedPrefs(Context context, String prefsName, String key) {
        // Uses the caller's context, so this works before setAppContext; the named file is created
        // on first write.
        SharedPreferences shared = context.getSharedPreferences(prefsName, 0);
        return shared.getBoolean(key, false);
    }

    public static void putBooleanToNamedPrefs(Context context, String prefsName, String key, boolean value) {
        Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static float getCommonFloat(String key) {
        // -1 marks a missing key, so a stored -1 reads the same as no value.
        return getCommonFloatOrDefault(key, -1.0F);
    }

    private static float getCommonFloatOrDefault(String key, float defaultValue) {
        SharedPreferences shared = getPrefsByName(commonPrefsName);
        return shared.getFloat(key, defaultValue);
    }

    public static int getCommonInt(String key) {
        // -1 marks a missing key, as in getCommonFloat.
        return getCommonIntOrDefault(key, -1);
    }

    private static int getCommonIntOrDefault(String key, int defaultValue) {
        SharedPreferences shared = getPrefsByName(commonPrefsName);
        return shared.getInt(key, defaultValue);
    }

    public static long getCommonLong(String key) {
        // -1L marks a missing key, as in getCommonFloat.
        return getCommonLongOrDefault(key, -1L);
    }

    private static long getCommonLongOrDefault(String key, long defaultValue) {
        SharedPreferences shared = getPrefsByName(commonPrefsName);
        return shared.getLong(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context androidContext, String preferencesName) {
        // Null-safe form of getSharedPreferences: a null context gives null, not an exception.
        return androidContext != null ? androidContext.getSharedPreferences(preferencesName, 0) : null;
    }

    private static SharedPreferences getPrefsByName(String name) {
        return appContext != null ? appContext.getSharedPreferences(name, 0) : null;
    }

    public static String getCommonString(String key) {
        // A missing key or unset context gives null.
        return getCommonStringOrDefault(key, (String) null);
    }

    public static String getCommonStringOrDefault(String key, String defaultValue) {
        SharedPreferences shared = getPrefsByName(commonPrefsName);
        return shared != null ? shared.getString(key, defaultValue) : defaultValue;
    }

    public static boolean putCommonBoolean(String key, boolean value) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.putBoolean(key, value);
        return commitEditor(editor);
    }

    public static boolean putErrorString(String key, String value) {
        Editor editor = getPrefsByName(errorPrefsName).edit();
        editor.putString(key, value);
        return commitEditor(editor);
    }

    public static boolean putCommonFloat(String key, float value) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.putFloat(key, value);
        return commitEditor(editor);
    }

    public static boolean putCommonInt(String key, int value) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.putInt(key, value);
        return commitEditor(editor);
    }

    public static boolean putCommonLong(String key, long value) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.putLong(key, value);
        return commitEditor(editor);
    }

    public static boolean putRawString(String key, String value) {
        // Commits directly, so unlike the other writers an exception from commit reaches the
        // caller.
        Editor editor = appContext.getSharedPreferences(rawPrefsName, 0).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putCommonString(String key, String value) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.putString(key, value);
        return commitEditor(editor);
    }

    /**
     * The commit result is not returned; callers can't tell if the removal was saved.
     */
    public static void removeErrorEntry(String key) {
        Editor editor = getPrefsByName(errorPrefsName).edit();
        editor.remove(key);
        commitEditor(editor);
    }

    public static void removeCommonEntry(String key) {
        Editor editor = getPrefsByName(commonPrefsName).edit();
        editor.remove(key);
        commitEditor(editor);
    }

    private static boolean commitEditor(Editor editor) {
        // commit writes to disk at once and reports success; any exception is swallowed and
        // reported as false.
        boolean ret = false;

        try {
            ret = editor.commit();
        } catch (Exception e) {
            ;
        }

        return ret;
    }

    /**
     * Writes through the caller's context, so it works before setAppContext; the commit result is
     * dropped.
     */
    public static void putStringToNamedPrefs(Context context, String prefsName, String key, String value) {
        Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Until this runs, every method without a Context argument returns its default or throws.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
