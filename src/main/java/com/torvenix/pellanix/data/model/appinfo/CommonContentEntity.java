/*
 * Wraps a paged app list and the grouped off-site search results, together with a client-side
 * success flag. The paged list has only a getter, while the off-site groups and the flag can also
 * be replaced through setters.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 栏目列表数据 (api/layout/ui/dataList 等)。
 */
public class CommonContentEntity {
    private ModelPageEntity modelPage;

    /**
     * 站外搜索结果分组
     */
    private List<ModelDataInfoWithOut> modelDataOut;

    private boolean requestSuccess;

    /**
     * Only the flag is set here, so modelPage and modelDataOut stay null until they are filled
     * from outside.
     */
    public CommonContentEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public ModelPageEntity getModelPage() {
        return modelPage;
    }

    public List<ModelDataInfoWithOut> getModelDataOut() {
        return modelDataOut;
    }

    public void setModelDataOut(List<ModelDataInfoWithOut> modelDataOut) {
        this.modelDataOut = modelDataOut;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
