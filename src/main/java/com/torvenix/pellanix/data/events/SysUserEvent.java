package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.SysUser;

/**
 * The outcome of a user-info request: status 1 success (user set), 0 refused by the server (msg
 * set), -1 no reply body, 2 network failure.
 */
public class SysUserEvent {

    public int status;

    public SysUser user;

    public String msg;

    public SysUserEvent(int status, SysUser user, String msg) {
        this.status = status;
        this.user = user;
        this.msg = msg;
    }
}
