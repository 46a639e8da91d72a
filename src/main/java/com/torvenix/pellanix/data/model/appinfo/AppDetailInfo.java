/*
 * Extends ContentInfo with a list of AppListInfo entries and appends that list to the inherited
 * toString text.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class AppDetailInfo extends ContentInfo {

    private List<AppListInfo> modelData;




    /**
     * The only constructor, so every instance records its request outcome through the inherited
     * setReqResult. The list stays null until setModelData.
     */
    public AppDetailInfo(boolean requestResult) {
        setReqResult(requestResult);
    }

    public List<AppListInfo> getModelData() {
        return modelData;
    }

    public void setModelData(List<AppListInfo> modelData) {
        this.modelData = modelData;
    }

    @Override
    public String toString() {
        // A null modelData prints as "null" rather than failing.
        return super.toString() + "          AppDetailInfo{" +
                "modelData=" + modelData +
                '}';
    }
}
