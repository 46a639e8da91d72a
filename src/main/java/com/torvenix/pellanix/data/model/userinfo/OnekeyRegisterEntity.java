/*
 * Holds the user name and password of an account made by one-key registration; both are fixed at
 * construction, since there are no setters.
 */
package com.torvenix.pellanix.data.model.userinfo;

/**
 * The account created by one-key registration.
 */
public class OnekeyRegisterEntity {

    private String username;

    private String password;

    public OnekeyRegisterEntity(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
