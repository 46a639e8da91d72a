package com.torvenix.downframework.util;

/**
 * 判断下载状态
 */
public class DownloadStateChecker {

    /**
     * 是否正在下载，或者是暂停/出错
     *
     * @param state   状态
     * @param subcode 子状态
     */
    public static boolean isInProgress(int state, int subcode) {
        // True for states 1 to 4 with a subcode of 0 or below. Example: (3, 0) is true; (3, 1) and
        // (5, 0) are false.
        if (state < 5 && state >= 1 && subcode <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否下载完成
     *
     * @param state   状态
     * @param subcode 子状态
     */
    public static boolean isFinishedCode0(int state, int subcode) {
        // State 5 means done; subcode 0, 1 or 2 decides which of the three isFinishedCode methods
        // matches.
        if (state == 5 && subcode == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否下载完成
     *
     * @param state   状态
     * @param subcode 子状态
     */
    public static boolean isFinishedCode1(int state, int subcode) {
        if (state == 5 && subcode == 1) {
            return true;
        }
        return false;
    }

    /**
     * 是否下载完成
     *
     * @param state   状态
     * @param subcode 子状态
     */
    public static boolean isFinishedCode2(int state, int subcode) {
        if (state == 5 && subcode == 2) {
            return true;
        }
        return false;
    }

}
