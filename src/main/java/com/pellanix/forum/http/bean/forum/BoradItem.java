package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One board group: its name and the boards it holds.
 */
public class BoradItem implements Serializable {

    public String id;
    public String comm_name;
    public ArrayList<BForumInfo> model_data_list;

}
