/*
 * Holds one forum board's record as public String fields: name, header image, introduction,
 * counts, display order, delete flag, and admin, top-post and essence-post ids each kept as a
 * single string.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class BForumInfo implements Serializable {
    public String id;
    public String forum_name;
    public String head_img_url;
    public String forum_introduction;
    public String forum_admin_ids;
    public String collection_num;
    public String post_num;
    public String show_order;
    public String delete_flag;
    public String top_post_ids;
    public String essence_post_ids;


}
