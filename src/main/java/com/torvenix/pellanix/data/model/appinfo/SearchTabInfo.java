/*
 * Pairs a search tab's label with its modelId; the only modelId value given a meaning here is 5.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 搜索页的一个 tab；modelId 5 为礼包。
 */
public class SearchTabInfo {
    private String name;
    private int modelId;

    public String getName() {
        return name;
    }

    public int getModelId() {
        return modelId;
    }
}
