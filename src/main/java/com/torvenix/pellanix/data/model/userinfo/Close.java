package com.torvenix.pellanix.data.model.userinfo;

/**
 * Posted (sticky) after a password reset: closes the recovery screens and lets the login screen
 * sign in with the new credentials.
 */
public class Close {

    public boolean close;

    public String username;

    public String password;

    public Close(boolean close, String username, String password) {
        this.close = close;
        this.username = username;
        this.password = password;
    }
}
