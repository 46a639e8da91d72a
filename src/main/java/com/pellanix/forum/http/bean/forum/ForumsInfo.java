/*
 * Response envelope for a board page: state and message plus a ForumModel with the board record,
 * its admin users and its top posts.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumsInfo implements Serializable {

	public String state;
	public String msg;
	public ForumModel data;
	
	public static class ForumModel implements Serializable {	
		public int list_forum_admin_size;	
		public ArrayList<ForumUser> list_forum_admin;
		public BForumInfo b_forum;
		public int list_top_post_size;
		public ArrayList<TopicInfo> list_top_post;

	}

}
