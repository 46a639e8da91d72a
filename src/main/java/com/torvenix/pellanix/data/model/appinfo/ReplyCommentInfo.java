/*
 * Holds one reply under a comment: the author, an optional replied-to author, an avatar, a floor
 * number, the time text, the body, attached images and the like state. Setters let the client
 * update praiseNum, isPraise, the avatar and the row position in place without reloading the
 * reply. The constructor only records whether the request succeeded.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 评论下的一条回复。position 由客户端填写，记录点赞所在的列表位置。
 */
public class ReplyCommentInfo {
    private int id;
    private String author;

    /**
     * 被回复人；为空表示直接回复评论
     */
    private String byReplyAuthor;

    private String portrait;

    /**
     * 楼层
     */
    private int level;

    private String timeString;
    private String replyConetent;
    private List<CommentImgs> fileList;
    /**
     * Has a setter, so the like count can be changed locally after the user likes a reply.
     */
    private int praiseNum;

    /**
     * 大于 0 表示当前用户已点赞
     */
    private int isPraise;

    private int position;
    private boolean reqResult;

    /**
     * Only reqResult is set here; every other field keeps its default of 0, null or false until it
     * is filled.
     */
    public ReplyCommentInfo(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getByReplyAuthor() {
        return byReplyAuthor;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getLevel() {
        return level;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getReplyConetent() {
        return replyConetent;
    }

    public List<CommentImgs> getFileList() {
        return fileList;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
