package com.torvenix.pellanix.data.model;

/**
 * The platform's common reply: status code, message and one content object. The client marks a
 * received reply with reqResult; failures are built locally with (false) or with a status code.
 */
public class DataObject<T> {

    // 状态码，1 为成功
    private int status;

    private String msg;

    private T content;

    // 请求是否成功返回
    private boolean reqResult;

    // 本地附加：发起请求时的操作类型
    private int flag;

    // 本地附加：被操作的消息id
    private String msgId;

    public DataObject(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public DataObject(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
