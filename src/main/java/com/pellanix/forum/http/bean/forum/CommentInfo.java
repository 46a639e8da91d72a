/*
 * Wraps a single Comment in a response envelope with state and message strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class CommentInfo implements Serializable {
	
	public String state;
	public String msg;
	public Comment data;

}
