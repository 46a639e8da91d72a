/*
 * Wraps the invitation statistics in the common response shape of status code, message and
 * content. The nested InvitationBean holds the number of successful invitations and the reward
 * earned.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 邀请好友统计的响应
 */
public class FriendBean {
    private int status;
    private String msg;
    private InvitationBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public InvitationBean getContent() {
        return content;
    }

    /**
     * Static, so it can be created without an enclosing FriendBean instance.
     */
    public static class InvitationBean {
        /**
         * 成功邀请人数
         */
        private int successCount;
        /**
         * 获得的奖励
         */
        private String amountStr;

        public int getSuccessCount() {
            return successCount;
        }

        public String getAmountStr() {
            return amountStr;
        }
    }
}
