package com.torvenix.pellanix.data.model.userinfo;

/**
 * Posted when the server reports an expired token; msg is the server's message.
 */
public class LoginInfo {

    public String msg;
}
