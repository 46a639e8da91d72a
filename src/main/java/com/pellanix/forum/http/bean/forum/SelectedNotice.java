/*
 * One featured notice entry that links a board and a post, with a display name, a state code and
 * an ordering string.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class SelectedNotice implements Serializable {

    public String id;
    public String b_forum_id;
    public String b_post_id;
    public String b_notice_name;
    public String b_notice_state;//<!-- 精选贴状态  0 正常 -1 无效 -->
    public String show_order;



}
