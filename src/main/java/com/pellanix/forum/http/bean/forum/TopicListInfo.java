package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of topics; size counts the topics in data, total_size all topics of the list.
 */
public class TopicListInfo implements Serializable {

    public String state;
    public String total_size;
    public int size;
    public ArrayList<TopicInfo> data;

}
