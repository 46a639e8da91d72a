package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Board list response: one entry per board group, each with its boards.
 */
public class BoradBean implements Serializable {

    public ArrayList<BoradItem> show_modelData_list;

}
