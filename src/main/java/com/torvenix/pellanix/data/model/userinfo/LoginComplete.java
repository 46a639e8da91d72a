package com.torvenix.pellanix.data.model.userinfo;

/**
 * Posted (sticky) when a login has finished and the user cache is saved.
 */
public class LoginComplete {

    public boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }
}
