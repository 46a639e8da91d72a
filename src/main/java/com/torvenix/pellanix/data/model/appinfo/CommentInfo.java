/*
 * Holds one reply of the app comment page: a page of comments, a rating summary and a notice
 * board, plus a client-side success flag that the constructor sets and a setter can change later.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 应用评论页 (api/comment/listPage)：评论分页、评分统计和公告。
 */
public class CommentInfo {
    private CommentPage commentPage;
    private CommentScore score;
    private CommentBoard board;
    private boolean reqResult;

    /**
     * Only the success flag is set here, so commentPage, score and board stay null until they are
     * filled from outside this class.
     */
    public CommentInfo(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public CommentPage getCommentPage() {
        return commentPage;
    }

    public CommentScore getScore() {
        return score;
    }

    public CommentBoard getBoard() {
        return board;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
