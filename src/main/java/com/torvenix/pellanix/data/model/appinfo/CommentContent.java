package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一条应用评论。position 和 where 由客户端填写，记录点赞所在的列表位置。
 */
public class CommentContent implements Serializable {
    private int id;
    private int commentId;
    private int appId;
    private String author;
    private String portrait;
    private String content;
    private String officialReply;
    private float score;
    private String timeString;
    private int praiseNum;
    private int replyNum;

    /**
     * 大于 0 表示当前用户已点赞
     */
    private int isPraise;

    private int tag;
    private List<CommentImgs> fileList;

    /**
     * "我的评论"里评论所属的应用
     */
    private AppListInfo cmsApp;

    private int position;
    private int where;
    private boolean reqResult;

    public CommentContent() {
    }

    public CommentContent(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getAppId() {
        return appId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOfficialReply() {
        return officialReply;
    }

    public void setOfficialReply(String officialReply) {
        this.officialReply = officialReply;
    }

    public float getScore() {
        return score;
    }

    public String getTimeString() {
        return timeString;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<CommentImgs> getFileList() {
        return fileList;
    }

    public void setFileList(List<CommentImgs> fileList) {
        this.fileList = fileList;
    }

    public AppListInfo getCmsApp() {
        return cmsApp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWhere() {
        return where;
    }

    public void setWhere(int where) {
        this.where = where;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
