/*
 * Holds one game in the user's gift list: its id, name, icon, download URL, package name, version
 * code and claimed gift bags. The class and its nested bag class implement Serializable so the
 * object graph can be written out. A non-serializable field added to either class would make
 * serialization fail.
 */
package com.torvenix.pellanix.data.model.gift;

import java.io.Serializable;
import java.util.List;

/**
 * A game in the user's gift list, with the gift bags the user holds for it.
 */
public class GiftInfo implements Serializable {

    private long id;

    private String name;

    private String icon;

    private String downloadUrl;

    private String packageName;

    /**
     * versionCode is kept as a String, so comparing versions needs parsing first.
     */
    private String versionCode;

    /**
     * Nothing in this class initialises the list, so callers must allow for it being null.
     */
    private List<CmsGiftBagsBean> cmsGiftBags;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public List<CmsGiftBagsBean> getCmsGiftBags() {
        return cmsGiftBags;
    }

    /**
     * One claimed gift bag and its code.
     */
    public static class CmsGiftBagsBean implements Serializable {

        // 领取记录id
        private int recordId;

        private String name;

        // 礼包码
        private String fCdk;

        /**
         * introduction and validTime are free text, and no format is checked here.
         */
        private String introduction;

        // 礼包类型，1 为不限量
        private int giftbagType;

        private int remainAmount;

        // 有效期
        private String validTime;

        public int getRecordId() {
            return recordId;
        }

        public String getName() {
            return name;
        }

        public String getFCdk() {
            return fCdk;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getGiftbagType() {
            return giftbagType;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public String getValidTime() {
            return validTime;
        }
    }
}
