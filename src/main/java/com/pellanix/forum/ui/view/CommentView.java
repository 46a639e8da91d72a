/*
 * Screen callbacks for a comment thread: showing the comment, replies to it and message info,
 * reporting an action result as a flag plus a message, and ending loading.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface CommentView extends BaseView {

	public void showComment(Comment bean);
	
	public void showActionResult(String fla,String message);
	
	public void showReplyComment(ReplyCommentInfo info);
	
	public void showMessage(String msg);
	
	public void hideLoading();
	
	public void showComplete();
	
	public void showMsgInfo(MsgInfo info);
}
