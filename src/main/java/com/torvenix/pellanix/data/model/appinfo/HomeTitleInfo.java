/*
 * Wraps the title bar entries; callers that read the first item must check that the list is
 * non-null and non-empty.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 首页区块的标题栏；modelData 第一项是标题及其跳转。
 */
public class HomeTitleInfo {
    private List<ModelDataInfo> modelData;

    public List<ModelDataInfo> getModelData() {
        return modelData;
    }
}
