package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every board a post can be published to; state "1" means success.
 */
public class ChooseBorads implements Serializable {

    public String state;
    public ArrayList<BForumInfo> data;

}
