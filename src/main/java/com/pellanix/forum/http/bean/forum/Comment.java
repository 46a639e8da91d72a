/*
 * Carries one comment on a post: its author, text, attached images and nested replies, plus vote
 * and audit state stored as code strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    public String id;
    public String user_nick;
    public String head_url;
    public String b_post_id;
    public String b_post_name;
    public String b_user_id;
    public String comment_user_content;
    public int comment_num;
    public ArrayList<ReplyComment> list_b_reply_comments;
    /**
     * The list and its size are separate fields, and nothing here keeps this count equal to the
     * list's length; the same holds for list_b_img_size below.
     */
    public int list_b_reply_comments_size;
    public String create_time;
    public int upvote_num;
    public String upvote_state;//0 未点赞 1点赞
    public String audit_state;//2 待审核 1 通过 -1 不通过
    public String audit_state_value;//<!-- 审核状态  2 待审核 1 通过 -1 不通过 -->
    public String floor;//楼层数
    public ArrayList<ForumImage> list_b_img;
    public int list_b_img_size;
}
