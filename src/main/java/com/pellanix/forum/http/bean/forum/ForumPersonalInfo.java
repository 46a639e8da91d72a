/*
 * Groups a forum user with that user's post, reply and collection counts as ints.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumPersonalInfo implements Serializable {
	
	public ForumUser b_user;
	public int post_num;
	public int reply_num;
	public int collection_num;

}
