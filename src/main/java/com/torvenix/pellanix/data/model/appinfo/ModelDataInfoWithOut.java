/*
 * Describes one content module: int settings such as isMore, categoryId, jumpKind, dataSourceId,
 * targetContentId and uiId, plus jumpKindName, title and the AppListInfo entries it carries.
 * Accessors come before some of the fields they use, which Java allows within a class body.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class ModelDataInfoWithOut {

    /**
     * An int, not a boolean. Callers compare it against numeric values.
     */
    private int isMore;

    private int categoryId;

    private int jumpKind;

    private String jumpKindName;

    /**
     * The only field with an explicit default. An instance that never calls setDataSourceId
     * reports 1, while the other ints report 0.
     */
    private int dataSourceId = 1;

    public int getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(int dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(int jumpKind) {
        this.jumpKind = jumpKind;
    }

    public String getJumpKindName() {
        return jumpKindName;
    }

    public void setJumpKindName(String jumpKindName) {
        this.jumpKindName = jumpKindName;
    }

    public int getTargetContentId() {
        return targetContentId;
    }

    public void setTargetContentId(int targetContentId) {
        this.targetContentId = targetContentId;
    }

    public int getUiId() {
        return uiId;
    }

    public void setUiId(int uiId) {
        this.uiId = uiId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<AppListInfo> modelData) {
        this.modelData = modelData;
    }

    /**
     * Declared below their accessors; the order of members does not affect which field each
     * accessor reads or writes.
     */
    private int targetContentId;

    private int uiId;

    private String title;

    /**
     * Null until setModelData. getModelData returns this same list object.
     */
    private List<AppListInfo> modelData;

}
