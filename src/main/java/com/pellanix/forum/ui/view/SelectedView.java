/*
 * Screen callbacks for the featured page: notices and a post list, plus showing and hiding loading
 * and a separate error message method.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.http.bean.forum.SelectedPostList;
import com.pellanix.forum.ui.view.base.BaseView;

public interface SelectedView extends BaseView {

	public void showLoading();

	public void showNotices(SelectedNotices notices);
	
	public void showPostList(SelectedPostList selectedPostList);
	
	public void showError2(String msg);
	
	public void hideLoading();
}
