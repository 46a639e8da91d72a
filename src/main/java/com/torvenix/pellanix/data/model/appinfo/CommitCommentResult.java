/*
 * Carries a single count that is read back after a comment is submitted.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 提交评论的结果：total 是提交后的评论总数。
 */
public class CommitCommentResult {
    private int total;

    public int getTotal() {
        return total;
    }
}
