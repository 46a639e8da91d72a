package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.LoginResultEntity;

/**
 * The outcome of a login: status 1 success (result set), 0 refused by the server (msg set),
 * -1 no reply body, 2 network failure.
 */
public class LoginResultEvent {

    public int status;

    public LoginResultEntity result;

    public String msg;

    public LoginResultEvent(int status, LoginResultEntity result, String msg) {
        this.status = status;
        this.result = result;
        this.msg = msg;
    }
}
