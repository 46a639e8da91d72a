/*
 * Holds one message about the user's comment: the message and comment ids, the comment's author,
 * text and avatar, its like count and state, an official reply, images, a tag and the app the
 * comment belongs to. Only readed has a setter, so the client can mark the message read locally
 * without touching anything else.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;

import java.util.List;

/**
 * A reply-or-like message about one of the user's comments, with the comment it refers to and
 * the app that comment belongs to.
 */
public class MessageEntity {

    // 消息id
    private int id;

    // 被回复/点赞的评论
    private int commentId;

    private String commentAuthor;

    private String commentContent;

    private String portrait;

    private int praiseNum;

    /**
     * isPraise is an int flag whose values are not defined in this class.
     */
    private int isPraise;

    private String officialReply;

    private List<CommentImgs> fileList;

    /**
     * tag is an int code whose values are not defined in this class.
     */
    private int tag;

    private AppListInfo cmsApp;

    // "2" 表示已读
    private String readed;

    public int getId() {
        return id;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentAuthor() {
        return commentAuthor;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getOfficialReply() {
        return officialReply;
    }

    public List<CommentImgs> getFileList() {
        return fileList;
    }

    public int getTag() {
        return tag;
    }

    public AppListInfo getCmsApp() {
        return cmsApp;
    }

    public String getReaded() {
        return readed;
    }

    /**
     * Stored as a String, unlike the int flag in MessageInfo, so checking for "2" must use equals.
     */
    public void setReaded(String readed) {
        this.readed = readed;
    }
}
