/*
 * Response envelope carrying a list of SelectedNotice entries with a separate int size.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedNotices implements Serializable {
    public String state;
    public String msg;
    public int size;
    public ArrayList<SelectedNotice> data;
}
