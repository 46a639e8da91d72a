/*
 * Describes one column entry: an image, a name, three caption strings and the fields that decide
 * where a tap leads. Every field is private and has only a getter, so instances are filled from
 * outside this class and callers can only read them.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 栏目里的一项（轮播图、广告、菜单、标题）及其跳转方式。
 */
public class ModelDataInfo {
    private String name;
    private String imgUrl;
    /**
     * leftTitle, middleTitle and rightTitle are independent captions, and any of them may be null.
     */
    private String leftTitle;
    private String middleTitle;
    private String rightTitle;
    /**
     * jumpKind selects the jump mode, while jumpTempType, linkUrl, appId, categoryId and
     * targetContentId hold its target.
     */
    private int jumpKind;
    private String jumpTempType;
    private String linkUrl;
    private int appId;
    private int categoryId;
    private int targetContentId;
    /**
     * isExtAdv and advType are int codes whose values are not defined in this class.
     */
    private int isExtAdv;
    private int advType;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public String getRightTitle() {
        return rightTitle;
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

    public int getTargetContentId() {
        return targetContentId;
    }

    public int getIsExtAdv() {
        return isExtAdv;
    }

    public int getAdvType() {
        return advType;
    }
}
