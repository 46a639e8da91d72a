/*
 * Generic holder that pairs a title with either a list of items or a single item of type T,
 * through getters and setters. The list and the single item are set independently, nothing links
 * them, and unset fields read as null.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

public class ForumTempsInfo<T> implements Serializable {

	/**
	 * 描述信息
	 */

	private String modelTitle;

	public String getModelTitle() {
		return modelTitle;
	}

	public void setModelTitle(String modelTitle) {
		this.modelTitle = modelTitle;
	}

	/**
	 * 帖子模型
	 */
	private List<T> modelDatas;

	public List<T> getModelDatas() {
		return modelDatas;
	}

	public void setModelDatas(List<T> modelDatas) {
		this.modelDatas = modelDatas;
	}

	public T getModelData() {
		return modelData;
	}

	public void setModelData(T modelData) {
		this.modelData = modelData;
	}

	/**
	 * 单个模型
	 */
	private T modelData;

}
