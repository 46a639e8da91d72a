/*
 * Screen callbacks for a user's personal pages: profile info, messages, replies, topic lists and
 * removal results. MyDetailCollectFrament uses showTopics for each page and showListEnd to stop
 * paging.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface PersonalView extends BaseView {

	public void showPersonalInfo(ForumPersonalInfo personalInfo);
	
	public void showMsgInfo(MsgInfo msgInfo);
	
	public void showMyReply(MyReply myReply);
	
	public void showTopics(TopicListInfo topics);

	public void showMessage(String msg);
	
	public void showMoreTopics(TopicListInfo topics);
	
	public void showRemoveResult(String msg);
	
	/**
	 * MyDetailCollectFrament compares this text with its own empty and no-more strings to pick the
	 * footer state.
	 */
	public void showListEnd(String msg);
	
	public void hideLoading();
}
