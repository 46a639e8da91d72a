/*
 * Carries one system notice: its id and type, its display texts, its read state and the data that
 * decides where a tap leads (jumpKind, jumpTempType, linkUrl, downloadUrl, appId,
 * targetContentId). Only readed can change after construction, through setReaded; every other
 * field has a getter only. Implementing Serializable lets the whole object be written out with
 * Java serialization, for instance to pass it between components.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

/**
 * A system notice, as listed in the message centre and as delivered by push. A tap leads by
 * jumpKind: 1 web page, 2 an in-app template (jumpTempType), 3 external browser, 4 activity page.
 */
public class NoticeEntity implements Serializable {

    private int id;

    // 消息类型
    private int type;

    private String title;

    private String name;

    private String middleTitle;

    // 简介，用于通知栏
    private String introduction;

    private String createTime;

    private String timeString;

    // "2" 表示已读
    private String readed;

    // 1 时显示详情页的按钮
    private int btnFlag;

    private int jumpKind;

    private String jumpTempType;

    private String linkUrl;

    private String downloadUrl;

    private int appId;

    private int categoryId;

    private String categoryName;

    private int targetContentId;

    private int isExtAdv;

    private int advType;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getReaded() {
        return readed;
    }

    /**
     * The only mutator in the class. readed is text, so a read check is a string comparison
     * against "2", and "2".equals(readed) also copes with null.
     */
    public void setReaded(String readed) {
        this.readed = readed;
    }

    public int getBtnFlag() {
        return btnFlag;
    }

    /**
     * The implicit no-argument constructor leaves jumpKind at 0, which is none of the four kinds
     * listed above.
     */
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

    public String getCategoryName() {
        return categoryName;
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
