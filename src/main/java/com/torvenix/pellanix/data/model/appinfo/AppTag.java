package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 应用标签，也用于详情页截图（fileType 区分图片类型）。
 */
public class AppTag implements Serializable {
    private long id;
    private String tagName;
    private String tagColor;
    private String url;
    private int fileType;

    public long getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getUrl() {
        return url;
    }

    public int getFileType() {
        return fileType;
    }
}
