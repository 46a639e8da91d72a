package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 活动列表 (api/activity/listPage)。myStatus 由客户端填写：-1/0/1 为服务端状态，2 为网络失败。
 */
public class ActivityInfo {
    private int status;
    private String msg;
    private List<ContentBean> content;
    private int myStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public static class ContentBean {
        private String title;
        private String icon;
        private String introduction;
        private String startDate;
        private String endDate;

        /**
         * 1 进行中，2 已结束
         */
        private int sysflag;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getSysflag() {
            return sysflag;
        }
    }
}
