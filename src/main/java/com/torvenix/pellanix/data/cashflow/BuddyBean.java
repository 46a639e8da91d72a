/*
 * One invited friend: the user name and the time the invitation was bound, both read-only strings.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 已邀请的好友
 */
public class BuddyBean {
    private String userName;
    /**
     * 绑定时间，如 "2018-03-05 14:30:00"
     */
    private String bindingTime;

    public String getUserName() {
        return userName;
    }

    public String getBindingTime() {
        return bindingTime;
    }
}
