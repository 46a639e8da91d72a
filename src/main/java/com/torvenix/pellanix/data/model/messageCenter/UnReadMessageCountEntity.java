/*
 * Wraps the unread-count reply, with status and msg at the top and the counts in a nested
 * ContentEntity. ContentEntity carries its own requestSuccess flag, so the content alone can
 * report whether the request worked.
 */
package com.torvenix.pellanix.data.model.messageCenter;

/**
 * Reply of the unread-message count request; the client posts only its content.
 */
public class UnReadMessageCountEntity {

    private int status;

    private String msg;

    private ContentEntity content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Static nested, so it can be created and held without an outer UnReadMessageCountEntity. Its
     * constructor sets only requestSuccess, leaving message at 0 and bmbCard null.
     */
    public static class ContentEntity {

        // 未读回复/点赞消息数
        private int message;

        // "1" 时显示管理页的卡券商城入口
        private String bmbCard;

        private boolean requestSuccess;

        public ContentEntity(boolean requestSuccess) {
            this.requestSuccess = requestSuccess;
        }

        public int getMessage() {
            return message;
        }

        public String getBmbCard() {
            return bmbCard;
        }

        public boolean isRequestSuccess() {
            return requestSuccess;
        }

        public void setRequestSuccess(boolean requestSuccess) {
            this.requestSuccess = requestSuccess;
        }
    }
}
