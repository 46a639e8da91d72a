package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 栏目 tab 配置 (api/layout/ui/get)。modelData 的元素类型由 tempType 决定，
 * 由使用方按模板再转换。
 */
public class CommTabInfo {
    private String tempType;
    private List<Object> modelData;
    private boolean reqResult;

    public String getTempType() {
        return tempType;
    }

    public List<Object> getModelData() {
        return modelData;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
