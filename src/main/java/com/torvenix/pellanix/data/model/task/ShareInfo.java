/*
 * Wraps the share task reply in three levels: ShareInfo holds status, msg and requestSuccess,
 * ContentBean holds one ShareInfoBean, and that bean holds the title, text, icon and link to
 * share. Reading the link takes getContent().getShareInfo().getLinkUrl(), and either of the first
 * two steps can return null, because nothing here assigns content or shareInfo.
 */
package com.torvenix.pellanix.data.model.task;

/**
 * Reply of the share task request: what to share (link, title, text and icon).
 */
public class ShareInfo {

    private int status;

    private String msg;

    private ContentBean content;

    private boolean requestSuccess;

    /**
     * Sets only requestSuccess; content is left null.
     */
    public ShareInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public static class ContentBean {

        private ShareInfoBean shareInfo;

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public static class ShareInfoBean {

            private String title;

            private String content;

            private String icon;

            private String linkUrl;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getIcon() {
                return icon;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
