package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of a post detail: the topics it holds.
 */
public class ModelPageInfo implements Serializable {

    public ArrayList<TopicInfo> model_data_list;

}
