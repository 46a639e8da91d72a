/*
 * Screen callbacks for showing a forum list and signalling that loading is done.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ForumListView extends BaseView {

	public void showForumList(ForumList forumList);
	
	public void showComplete();
}
