/*
 * Minimal response with an int state, unlike the string state of the other envelopes.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class MsgInfo implements Serializable {
	
	public int state;
	public String msg;

}
