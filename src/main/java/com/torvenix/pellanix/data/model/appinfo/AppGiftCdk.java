package com.torvenix.pellanix.data.model.appinfo;

/**
 * 礼包领取结果：content 是领到的兑换码。
 */
public class AppGiftCdk {
    private int status;
    private String msg;
    private String content;
    private boolean requestSuccess;

    public AppGiftCdk(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getContent() {
        return content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
