/*
 * Describes one block of the home page: its template type, title, layout style, title bar and an
 * untyped data list.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 首页的一个模板区块。modelData 的元素类型由 tempType 决定
 * （"adv" 为 ModelDataInfo，其他多为 AppListInfo），由使用方再转换。
 */
public class HomeTempsInfo {
    private String tempType;
    private String title;

    /**
     * 区块样式，即列表的 view type
     */
    private int orderStyle;

    private HomeTitleInfo modelTitle;
    /**
     * Declared as List<Object>, so each element must be converted by the caller according to
     * tempType; a wrong cast fails at run time.
     */
    private List<Object> modelData;

    public String getTempType() {
        return tempType;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public HomeTitleInfo getModelTitle() {
        return modelTitle;
    }

    public List<Object> getModelData() {
        return modelData;
    }
}
