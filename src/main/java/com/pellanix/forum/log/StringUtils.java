package com.pellanix.forum.log;

public class StringUtils {

    /**
     * True for null, the empty string and strings of whitespace only.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
