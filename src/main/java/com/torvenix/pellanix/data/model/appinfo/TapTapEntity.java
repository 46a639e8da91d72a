/*
 * Holds the discovery card list reply: the server status and message, a content block whose
 * modelData list holds the cards, and a client-side success flag that the constructor sets. Each
 * card mixes app fields (name, icon, score, comment count, download URL) with ad fields and jump
 * fields. updateAll overwrites one card in place with another card's values, so the list keeps the
 * same object at the same position.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 发现页卡片列表 (api/layout/ui/taptap)。
 */
public class TapTapEntity {
    private int status;
    private String msg;
    private ContentBean content;
    private boolean requestSuccess;

    public TapTapEntity(boolean requestSuccess) {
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

    /**
     * TapTapUnLikeEntity also uses this class as its content type, so a change here affects both
     * replies.
     */
    public static class ContentBean {
        private List<TapTapApp> modelData;

        public List<TapTapApp> getModelData() {
            return modelData;
        }

        /**
         * 一张卡片：应用卡片或广告（isAdv）。
         */
        public static class TapTapApp {
            private int appId;
            private String appName;
            private String name;
            private String icon;
            private String imgUrl;

            /**
             * 编辑推荐语（HTML）
             */
            private String editRecommend;

            /**
             * totalScore is text while commenTotal is an int, so the score needs parsing before
             * any arithmetic.
             */
            private String totalScore;
            private int commenTotal;
            private String downloadUrl;

            /**
             * 1 表示推荐位
             */
            private int recommend;

            /**
             * isAdv separates ad cards from app cards; isExtAdv and advType are further int codes
             * whose values are not defined in this class.
             */
            private int isAdv;
            private int isExtAdv;
            private int advType;
            /**
             * jumpKind, jumpTempType, linkUrl, categoryId and targetContentId hold where a tap on
             * the card leads, in the same way as ModelDataInfo.
             */
            private int jumpKind;
            private String jumpTempType;
            private String linkUrl;
            private int categoryId;
            private int targetContentId;

            public int getAppId() {
                return appId;
            }

            public String getAppName() {
                return appName;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getEditRecommend() {
                return editRecommend;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public int getCommenTotal() {
                return commenTotal;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getRecommend() {
                return recommend;
            }

            public int getIsAdv() {
                return isAdv;
            }

            public int getIsExtAdv() {
                return isExtAdv;
            }

            public int getAdvType() {
                return advType;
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

            public int getCategoryId() {
                return categoryId;
            }

            public int getTargetContentId() {
                return targetContentId;
            }

            /**
             * 用另一条数据整体替换本条的内容（"不感兴趣"后服务端给出的替补）。
             */
            public void updateAll(TapTapApp other) {
                // Copies every field one by one, so other must not be null or this line throws a
                // NullPointerException. Any field added to TapTapApp must also be copied here, or
                // a replaced card keeps its old value for that field.
                this.appId = other.appId;
                this.appName = other.appName;
                this.name = other.name;
                this.icon = other.icon;
                this.imgUrl = other.imgUrl;
                this.editRecommend = other.editRecommend;
                this.totalScore = other.totalScore;
                this.commenTotal = other.commenTotal;
                this.downloadUrl = other.downloadUrl;
                this.recommend = other.recommend;
                this.isAdv = other.isAdv;
                this.isExtAdv = other.isExtAdv;
                this.advType = other.advType;
                this.jumpKind = other.jumpKind;
                this.jumpTempType = other.jumpTempType;
                this.linkUrl = other.linkUrl;
                this.categoryId = other.categoryId;
                // After the call the card reports the other card's identity, for example appId 12
                // becoming the other card's appId 34. Every existing reference to this object,
                // such as the one the list holds, still points to it.
                this.targetContentId = other.targetContentId;
            }
        }
    }
}
