/*
 * Plain base holder for a success flag and an int source type, both read and written freely
 * through getters and setters; nothing here checks the type value.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 接口内容的基类：reqResult 表示请求是否成功，type 标明结果的来源。
 */
public class ContentInfo {
    private boolean reqResult;
    private int type;

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
