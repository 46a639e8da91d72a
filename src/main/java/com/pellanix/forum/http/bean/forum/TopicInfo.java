package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum post. Flag fields are strings holding 0 or 1, and audit states are 2, 1 or -1, so
 * compare them as text.
 */
public class TopicInfo implements Serializable {

    public String id;
    public String user_nick;
    public String create_time;
    public String reply_time;
    public String b_forum_id;
    public String b_forum_name;
    public String b_forum_head_img_url;//<!--版块头像 -->
    public String b_user_id;
    public String post_name;
    public String head_url;
    public String comment_num;
    /**
     * upvote_num is an int while comment_num and browse_num are strings, so parse those before
     * doing arithmetic.
     */
    public int upvote_num;
    public String collection;//<!-- 收藏  0 未收藏 1 收藏 -->
    public String upvote_state;//<!-- 点赞状态  0 未点赞 1 点赞 -->
    public String b_game_id;
    public String post_content_introduction;
    public String post_content;
    public String browse_num;
    public String create_or_reply_state;//<!-- 发帖或跟贴状态  1 发帖 2 跟贴 <- 暂无需求>
    public String selected_state;//<!-- 是否精选贴  0 否 1 是 -->
    public String top_state;//<!-- 是否置顶贴  0 否 1 是 -->
    public String essence_state;//<!-- 是否精华帖  0 否 1 是 -->
    public String audit_state;//<!-- 审核状态  2 待审核 1 通过 -1 不通过 -->
    public String audit_state_value;//<!-- 审核状态配置  2 待审核 1 通过 -1 不通过 -->
    public int list_b_img_size;
    public ArrayList<ForumImage> list_b_img;
}
