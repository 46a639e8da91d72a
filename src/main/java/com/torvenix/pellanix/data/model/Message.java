package com.torvenix.pellanix.data.model;

/**
 * Base of the platform replies that carry the status code and message at the top level.
 */
public class Message {

    // 状态码，1 为成功
    private int status;

    // 服务器返回的提示信息
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
