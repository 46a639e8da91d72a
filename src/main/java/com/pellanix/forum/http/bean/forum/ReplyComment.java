/*
 * Holds one reply under a comment, linked by b_comment_id, with its author, text, images, and
 * string-coded audit and vote state.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ReplyComment implements Serializable {

    public  String  id ;
    public  String  user_nick ;
    public  String  head_url ;
    public  String  b_user_id ;
    public  String  b_comment_id ;
    public  String  reply_comments_content ;
    public  String  audit_state ;//审核状态  2 待审核 1 通过 -1 不通过
    public  String  audit_state_value ;//审核状态配置  2 待审核 1 通过 -1 不通过
    public  String  create_time;
    /**
     * Kept as a string here while Comment holds upvote_num as an int, so code handling both must
     * convert.
     */
    public  String  upvote_num;//点赞数量
    public  String  upvote_state;//点赞状态  0 未点赞 1 点赞
    public ArrayList<ForumImage> list_b_img;
    public int list_b_img_size;
}
