package com.torvenix.pellanix.data.model;

/**
 * Posted (sticky) after a successful registration, so the login screen fills in and submits the
 * new account.
 */
public class RegisterEvent {

    public String account;

    public String password;

    public RegisterEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
