package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 评论附带的图片：缩略图和原图地址。
 */
public class CommentImgs implements Serializable {
    private String thumbUrl;
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }
}
