package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 开屏广告 (api/layout/ui/peacock)。整个对象经 Bundle 传给 GuideActivity / AdvOpenActivity。
 */
public class AdvOpen implements Serializable {
    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        /**
         * 1 表示开启开屏广告
         */
        private int sysflag;

        private String imgUrl;

        /**
         * 倒计时秒数（文本）
         */
        private String strValue;

        /**
         * 0 无跳转，1 网页，2 页面，3 外部链接
         */
        private int jumpKind;

        private String jumpTempType;
        private String linkUrl;
        private int appId;
        private int categoryId;
        private String categoryName;
        private int targetContentId;

        public int getSysflag() {
            return sysflag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStrValue() {
            return strValue;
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

        public String getCategoryName() {
            return categoryName;
        }

        public int getTargetContentId() {
            return targetContentId;
        }
    }
}
