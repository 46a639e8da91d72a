/*
 * Response envelope whose data nests a list of featured TopicInfo posts beside a separately stored
 * int size of that list.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedPostList implements Serializable {
    public String state;
    public String msg;
    public SelectedPostListInfo data;

    public static class SelectedPostListInfo implements Serializable{

        public int selected_post_list_size;
        public ArrayList<TopicInfo> selected_post_list;


}


}
