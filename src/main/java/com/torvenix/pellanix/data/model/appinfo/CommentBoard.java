package com.torvenix.pellanix.data.model.appinfo;

/**
 * 评论区公告（HTML 文本）。
 */
public class CommentBoard {
    private String content;

    public String getContent() {
        return content;
    }
}
