package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;

/**
 * The outcome of a one-key registration: status 1 success (onekeyRegisterEntity set), 0 refused
 * by the server (msg set), -1 no reply body, 2 network failure.
 */
public class OnekeyRegisterEvent {

    public int status;

    public OnekeyRegisterEntity onekeyRegisterEntity;

    public String msg;

    public OnekeyRegisterEvent(int status, OnekeyRegisterEntity onekeyRegisterEntity, String msg) {
        this.status = status;
        this.onekeyRegisterEntity = onekeyRegisterEntity;
        this.msg = msg;
    }
}
