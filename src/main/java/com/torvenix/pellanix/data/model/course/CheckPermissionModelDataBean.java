package com.torvenix.pellanix.data.model.course;

/**
 * One recommended entry of the permission checker page: its icon, title and where a tap leads
 * (jumpKind 1 web page, 2 an in-app template, 3 external browser, 4 activity web page).
 */
public class CheckPermissionModelDataBean {

    private String name;

    // 图标地址
    private String strValue1;

    private int jumpKind;

    private String jumpTempType;

    private String linkUrl;

    private String downloadUrl;

    private int appId;

    private int categoryId;

    private int targetContentId;

    public String getName() {
        return name;
    }

    public String getStrValue1() {
        return strValue1;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getAppId() {
        return appId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTargetContentId() {
        return targetContentId;
    }
}
