/*
 * Response envelope holding a list of ModelPageInfo entries and an int total beside state and
 * message.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelInfo implements Serializable {
	
	public String state;
	public String msg;
	public int total;//分组模型之前模型数量
	public ArrayList<ModelPageInfo> show_modelData_list;

}
