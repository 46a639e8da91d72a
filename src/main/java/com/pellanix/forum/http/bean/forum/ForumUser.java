/*
 * Holds a forum user's id, nickname, avatar URL, token and ba_men_id as strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumUser implements Serializable {
	
	public String id;
	public String user_nick;
	public String head_url;
	public String token;
	public String ba_men_id;

}
