/*
 * Response holding a status code, a message and the share content for an invitation link. The
 * nested ContentEntity carries the share's title, introduction, icon and link address. All of
 * these are strings with getters only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 邀请链接的响应，content 为分享内容
 */
public class InvitingBean {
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

    public static class ContentEntity {
        private String title;
        private String introduction;
        private String icon;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIcon() {
            return icon;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
