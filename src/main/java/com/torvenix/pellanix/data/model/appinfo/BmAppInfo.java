package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 首页布局 (api/layout/ui/home)。status 2 由客户端填写，表示请求失败。
 */
public class BmAppInfo {
    private int status;
    private String msg;
    private List<HomeTempsInfo> content;
    private int pageSize;
    private int pages;
    private boolean requestSuccess;

    public BmAppInfo(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeTempsInfo> getContent() {
        return content;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }
}
