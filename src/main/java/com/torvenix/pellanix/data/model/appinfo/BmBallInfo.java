package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 首页悬浮活动球 (api/activity/get)。myStatus 由客户端填写：
 * -1/0/1 为服务端状态，2 网络失败，3 无数据或未知状态。
 */
public class BmBallInfo {
    private int status;
    private String msg;
    private ContentBean content;
    private int myStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public static class ContentBean {
        private ActivityBean activity;
        private ActivityBean.ShareInfoBean shareInfo;

        public ActivityBean getActivity() {
            return activity;
        }

        public ActivityBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public static class ActivityBean {
            private int activityType;
            private int sysflag;
            private String name;
            private String icon;
            private int jumpKind;
            private String jumpTempType;
            private String linkUrl;
            private int appId;
            private int categoryId;
            private String targetContentId;

            public int getActivityType() {
                return activityType;
            }

            public int getSysflag() {
                return sysflag;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJumpKind() {
                return jumpKind;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getAppId() {
                return appId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getTargetContentId() {
                return targetContentId;
            }

            /**
             * 活动网页的分享内容，随 "shareinfo" 传给活动网页。
             */
            public static class ShareInfoBean implements Serializable {
                private String title;
                private String content;
                private String icon;
                private String linkUrl;
            }
        }
    }
}
