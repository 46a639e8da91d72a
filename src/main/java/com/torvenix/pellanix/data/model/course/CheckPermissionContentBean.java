package com.torvenix.pellanix.data.model.course;

import java.util.List;

/**
 * One template block of the permission checker page and its entries.
 */
public class CheckPermissionContentBean {

    private List<CheckPermissionModelDataBean> modelData;

    public List<CheckPermissionModelDataBean> getModelData() {
        return modelData;
    }
}
