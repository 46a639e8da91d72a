/*
 * Describes where a navigation should lead through four strings (jump template type, kind name,
 * link URL, middle title) and four ints (app, jump kind, target content and group ids). It is a
 * Serializable bean with one getter and setter pair per field and no logic between them.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

public class JumpEntity implements Serializable {
    private String jumpTempType;
    private String jumpKindName;
    private String linkUrl;
    private String middleTitle;
    /**
     * The int fields start at 0 and are never checked, so an id or kind of 0 looks the same as one
     * never set.
     */
    private int appId;
    private int jumpKind;
    private int targetContentId;
    private int groupId;

    public String getJumpTempType() {
        return jumpTempType;
    }

    public void setJumpTempType(String jumpTempType) {
        this.jumpTempType = jumpTempType;
    }

    public String getJumpKindName() {
        return jumpKindName;
    }

    public void setJumpKindName(String jumpKindName) {
        this.jumpKindName = jumpKindName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(String middleTitle) {
        this.middleTitle = middleTitle;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(int jumpKind) {
        this.jumpKind = jumpKind;
    }

    public int getTargetContentId() {
        return targetContentId;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
