/*
 * Holds one on-device account as a user name, password and channel, with an empty constructor plus
 * setters so each field can be set on its own.
 */
package com.torvenix.pellanix.data.model.userinfo;

/**
 * The account kept on the device (user name, password and install channel).
 */
public class SimpleUserLocalRecord {

    private String username;

    private String password;

    private String channel;

    public SimpleUserLocalRecord() {
    }

    /**
     * Takes the three Strings in the order username, password, channel, so swapping two of them
     * still compiles.
     */
    public SimpleUserLocalRecord(String username, String password, String channel) {
        this.username = username;
        this.password = password;
        this.channel = channel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
