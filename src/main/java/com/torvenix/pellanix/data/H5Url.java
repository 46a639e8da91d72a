/*
 * Pairs the requested address with a success flag; the constructor sets only the flag and leaves
 * url null.
 */
package com.torvenix.pellanix.data;

/**
 * 第三方H5游戏的地址
 */
public class H5Url {
    private boolean requestSuccess;
    private String url;

    public H5Url(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
