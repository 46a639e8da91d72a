/*
 * Holds the server status and message of a gift bag deletion, alongside a separate status code
 * that the client fills in.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 批量删除礼包的结果。myResponseStatus 由客户端填写：
 * -1/0/1 为服务端状态，2 网络失败，3 无数据或未知状态。
 */
public class DeleteGiftBagsInfo {
    private int status;
    private String msg;
    /**
     * Kept apart from status, so that client-side outcomes such as a network failure do not
     * overwrite the value the server sent.
     */
    private int myResponseStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getMyResponseStatus() {
        return myResponseStatus;
    }

    public void setMyResponseStatus(int myResponseStatus) {
        this.myResponseStatus = myResponseStatus;
    }
}
