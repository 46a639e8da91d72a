/*
 * Response envelope for a page of replies, with counts as a string and an int plus the list.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ReplyCommentInfo implements Serializable {
	
	public String state;
	public String total_size;
	public String msg;
	public int size;
	public ArrayList<ReplyComment> data;

}
