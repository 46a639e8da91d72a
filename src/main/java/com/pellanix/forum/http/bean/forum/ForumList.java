package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Boards of one board collection, shown in a grid of column columns.
 */
public class ForumList implements Serializable {

    public int column;
    public ArrayList<BForumInfo> data;

}
