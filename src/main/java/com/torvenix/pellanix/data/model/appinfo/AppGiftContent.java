package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 一个礼包。fCdk 非空表示当前用户已领取，内容就是兑换码。
 */
public class AppGiftContent implements Serializable {
    private int id;
    private int appId;
    private String name;
    private String introduction;
    private int giftbagType;
    private int remainAmount;
    private String validTime;
    private String fCdk;
    private String icon;
    private String downloadUrl;
    private String packageName;
    private String versionCode;

    public int getId() {
        return id;
    }

    public int getAppId() {
        return appId;
    }

    public String getName() {
        return name;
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

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getfCdk() {
        return fCdk;
    }

    public void setfCdk(String fCdk) {
        this.fCdk = fCdk;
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
}
