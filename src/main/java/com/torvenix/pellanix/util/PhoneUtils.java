/*
 * Validates mainland mobile numbers, usernames and passwords against fixed regular expressions,
 * and formats phone numbers for display. Every method is static and keeps no state. The validators
 * return false for null, and the display helpers return an empty string for null.
 */
package com.torvenix.pellanix.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、用户名、密码的校验与显示
 */
public class PhoneUtils {

    // 大陆手机号：1 开头的 11 位数字，第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    // 用户名：6-16 位字母、数字或下划线
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]{6,16}$");

    // 密码：6-16 位可见字符（字母、数字、符号），不含空格
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    public static boolean isMobileNumber(CharSequence tel) {
        // Surrounding whitespace is trimmed first, so " 13800138000 " passes, while a dash or a
        // leading +86 fails.
        return tel != null && MOBILE.matcher(tel.toString().trim()).matches();
    }

    public static boolean isValidTel(String tel) {
        return isMobileNumber(tel);
    }

    public static boolean isValidUsername(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    public static boolean isValidPassword(String password) {
        // The range 0x21-0x7E is printable ASCII without the space, so "abc 123" fails, and so
        // does any non-ASCII character.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    /**
     * 11 位手机号按 3-4-4 分段显示，例如 "138 0013 8000"；其他文本原样返回，null 返回空串。
     */
    public static String formatTel(CharSequence tel) {
        if (tel == null) {
            return "";
        }
        String digits = tel.toString().trim();
        // Only a value of exactly 11 digits after trimming is split; "138-0013-8000" comes back
        // trimmed but otherwise unchanged.
        if (digits.length() != 11 || !TextUtils.isDigitsOnly(digits)) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    /**
     * 隐藏手机号中间四位，例如 "138****8000"；不足 11 位的原样返回，null 返回空串。
     */
    public static String maskPhone(String tel) {
        if (tel == null) {
            return "";
        }
        String value = tel.trim();
        if (value.length() < 11) {
            return value;
        }
        // The first three and the last four characters stay around exactly four stars, so a
        // 13-character input also gives 11 characters.
        return value.substring(0, 3) + "****" + value.substring(value.length() - 4);
    }

    /**
     * 只显示手机号的后四位，其余字符都换成 *，例如 "*******8000"。
     */
    public static String getAllStarTel(CharSequence tel) {
        if (TextUtils.isEmpty(tel)) {
            return "";
        }
        String value = tel.toString().trim();
        // keep is capped by the length, so "123" keeps all three characters and gets no stars; a
        // value of only spaces trims to "".
        int keep = Math.min(4, value.length());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length() - keep; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(value.length() - keep)).toString();
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are allowed; "4.2", "" or "3000000000", which is beyond the int
            // range, all give the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
