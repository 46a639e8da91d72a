package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's own replies; state "1" means success.
 */
public class MyReply implements Serializable {

    public String state;
    public ArrayList<MyReplyItem> data;

}
