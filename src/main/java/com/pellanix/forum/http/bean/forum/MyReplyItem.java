/*
 * Flat row for one reply a user made: the post it belongs to, time, content and author display
 * fields.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class MyReplyItem implements Serializable {
	
	public String post_id;
	public String post_name;
	public String reply_time;
	public String reply_content;
	public String head_url;
	public String user_nick;

}
