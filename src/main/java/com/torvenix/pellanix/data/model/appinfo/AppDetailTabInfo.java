package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 游戏详情页的分组 tab；modelId 5 为礼包。
 */
public class AppDetailTabInfo implements Serializable {
    private int modelId;
    private String modelName;

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }
}
