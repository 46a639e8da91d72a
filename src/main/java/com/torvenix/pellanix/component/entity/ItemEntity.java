/*
 * A generic list entry that pairs a data object and a title with an item type, returned through
 * MultiItemEntity.getItemType so a multi-type adapter can pick a row layout. The type is final and
 * set only in the constructor, while the data and the title can be replaced later.
 */
package com.torvenix.pellanix.component.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * RecyclerView分类的条目
 */
public class ItemEntity<T> implements MultiItemEntity {

    //条目类型
    private final int itemType;
    //条目标题
    private String title;
    //条目数据
    private T data;

    /**
     * 构造分类条目类
     *
     * @param itemType 条目类型
     * @param title    条目标题
     */
    public ItemEntity(T data, int itemType, String title) {
        this.data = data;
        this.itemType = itemType;
        this.title = title;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
