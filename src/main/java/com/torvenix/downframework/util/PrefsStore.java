/*
 * Reads and writes SharedPreferences in three private files: a common file for plain values,
 * "ERROR" for error strings and "DATA_RAW" for large raw strings, all reached through a static app
 * Context. setAppContext must be called first, because getPrefs returns null without it. The put,
 * remove, float, int and long methods, and getErrorMap, then throw a NullPointerException, while
 * getBoolean, getCommonBoolean and getString fall back to a default. Methods that take a Context
 * and a preference name don't use the stored context at all.
 */
package com.torvenix.downframework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

/**
 * 偏好存储工具类
 */
public final class PrefsStore {

	/** 广告接口 */
	public static final String adUrlKey = "ad_url";

	/** 上下文 */
	private static Context appContext;
	/**
	 * 存储动态集合的接口，需要时尽量清理数据（DATA_RAW）
	 */
	private static String rawDataPrefsName = "DATA_RAW";
	/**
	 * 存储错误信息的接口（ERROR）
	 */
	private static String errorPrefsName = "ERROR";
	/**
	 * 用于存储一般变量的接口，如一些基本的类型变量
	 */
	private static String commonPrefsName = "BAMENCommon";

	public static Map getErrorMap () {
		return getPrefs(errorPrefsName).getAll();
	}

	public static boolean getCommonBoolean(Context context, String key,
										   boolean defaultValue) {
		// The context argument is ignored. With no app context the result is false even when
		// defaultValue is true; getBooleanWithDefault follows the same rule.
		boolean result = false;
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		if (commonPrefs != null) {
			result = commonPrefs.getBoolean(key, defaultValue);
		}
		return result;

	}

	public static boolean getBoolean (String key) {
		return getBooleanWithDefault(key, false);
	}

	private static boolean getBooleanWithDefault(String key, boolean defaultValue) {
		boolean result = false;
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		if (commonPrefs != null) {
			result = commonPrefs.getBoolean(key, defaultValue);
		}
		return result;
	}

	/**
	 * 通过偏好对象获取boolean
	 * 
	 * @param prefName
	 *            偏好名
	 * @param defaultKey
	 *            键
	 */
	public static boolean getBooleanFromPrefs(Context context, String prefName,
			String defaultKey) {
		// Uses the given context and file name directly, so it works before setAppContext is
		// called; a missing key reads as false.
		SharedPreferences settings = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		boolean value = settings.getBoolean(defaultKey, false);
		return value;
	}

	/**
	 * 通过偏好对象存储boolean
	 * 
	 * @param prefName
	 *            偏好名
	 * @param defaultKey
	 *            键
	 * @param value
	 *            存储的值
	 */
	public static void putBooleanToPrefs(Context context, String prefName,
			String defaultKey, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(defaultKey, value);
		// commit writes to disk synchronously, and its result is dropped here.
		editor.commit();
	}

	public static float getFloat (String key) {
		// A missing key reads as -1, the same value as a stored -1; getInt and getLong follow the
		// same rule.
		return getFloatWithDefault(key, -1);
	}

	private static float getFloatWithDefault(String key, float defaultValue) {
		float result = -1;
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		result = commonPrefs.getFloat(key, defaultValue);
		return result;
	}

	public static int getInt (String key) {
		return getIntWithDefault(key, -1);
	}

	private static int getIntWithDefault (String key, int defaultValue) {
		// 如果是-1 标识轉換失敗
		int result = -1;
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		result = commonPrefs.getInt(key, defaultValue);
		return result;
	}

	public static long getLong (String key) {
		return getLongWithDefault(key, -1);
	}

	private static long getLongWithDefault (String key, long defaultValue) {
		long result = -1;
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		result = commonPrefs.getLong(key, defaultValue);
		return result;
	}

	private static SharedPreferences openPrefs(Context context, String name) {
		SharedPreferences result = null;
		if (context != null) {
			result = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		}
		return result;
	}

	private static SharedPreferences getPrefs(String name) {
		// Opens the named file on each call, and returns null until setAppContext has supplied a
		// context.
		return appContext != null ? appContext.getSharedPreferences(name,
				Context.MODE_PRIVATE) : null;
	}

	public static String getString (String key) {
		return getStringWithDefault(key, null);
	}

	public static String getStringWithDefault (String key, String defaultValue) {
		// 获取偏好设置对象
		String result = defaultValue;
		// With no app context, the caller's defaultValue is returned unchanged; getString passes
		// null as that default.
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		if (commonPrefs != null) {
			result = commonPrefs.getString(key, defaultValue);
		}
		return result;
	}

	public static boolean putBoolean(String key, boolean value) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.putBoolean(key, value);
		// Returns the result of commit, which is true only when the value reached disk.
		return commitEditor(editor);
	}

	public static boolean putErrorString (String key, String value) {
		SharedPreferences error = getPrefs(errorPrefsName);
		// Writes go to the separate ERROR file, which getErrorMap reads as a whole and removeError
		// clears one key at a time.
		Editor editor = error.edit();
		editor.putString(key, value);
		return commitEditor(editor);
	}

	public static boolean putFloat(String key, float value) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.putFloat(key, value);
		return commitEditor(editor);
	}

	public static boolean putInt(String key, int value) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.putInt(key, value);
		return commitEditor(editor);
	}

	public static boolean putLong(String key, long value) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.putLong(key, value);
		return commitEditor(editor);
	}

	/**
	 * 存储原始数据的方法(List等等，避免使用偏好时出现大类型）
	 */
	public static boolean putRawString(String key, String value) {
		// 获取偏好设置对象
		SharedPreferences rawData = appContext.getSharedPreferences(
				rawDataPrefsName, Context.MODE_PRIVATE);
		// 获取编辑对象
		Editor editor = rawData.edit();
		// Stored in DATA_RAW, apart from the common file, and reached through appContext directly
		// rather than through getPrefs.
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean putString(String key, String value) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.putString(key, value);
		return commitEditor(editor);
	}

	public static void removeError(String key) {
		// 获取偏好设置对象
		SharedPreferences error = getPrefs(errorPrefsName);
		// 获取编辑对象
		Editor editor = error.edit();
		editor.remove(key);
		commitEditor(editor);
	}

	public static void removeCommon (String key) {
		// 获取偏好设置对象
		SharedPreferences commonPrefs = getPrefs(commonPrefsName);
		// 获取编辑对象
		Editor editor = commonPrefs.edit();
		editor.remove(key);
		commitEditor(editor);
	}

	/**
	 * 提交执行
	 */
	private static boolean commitEditor(Editor editor) {
		try {
			// commit is synchronous, and any exception thrown while writing is turned into false,
			// so callers get a single failure signal.
			return editor.commit();
		} catch (Exception e) {
			return false;
		}
	}

	public static void putStringToPrefs(Context context, String prefName,
			String defaultKey, String value) {
		// Like putBooleanToPrefs, this doesn't depend on the stored context, and the result of
		// commit is not returned.
		SharedPreferences settings = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(defaultKey, value);
		editor.commit();
	}

	public static void setAppContext(Context appContext) {
		// Stored statically for every method that has no Context parameter; passing null makes
		// getPrefs return null again.
		PrefsStore.appContext = appContext;
	}

	/**
	 * 清理，需要该名字的实现,该方法不做实现
	 */
	@Deprecated
	public static void clearCommon() {
		getPrefs(commonPrefsName).edit ().clear();
	}

}
