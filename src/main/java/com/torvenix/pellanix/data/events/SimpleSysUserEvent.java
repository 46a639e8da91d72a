package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;

/**
 * The outcome of a profile update: status 1 success (user set), 0 refused by the server (msg
 * set), -1 no reply body, 2 network failure.
 */
public class SimpleSysUserEvent {

    public int status;

    public SimpleSysUser user;

    public String msg;

    public SimpleSysUserEvent(int status, SimpleSysUser user, String msg) {
        this.status = status;
        this.user = user;
        this.msg = msg;
    }
}
