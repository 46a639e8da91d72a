/*
 * Screen callbacks for a topic page: its content and comments, text messages, action and failure
 * results each paired with a flag string, delete results, and completion.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ModelView extends BaseView {

	public void showModel(ModelInfo model);

	public void showComments(CommentsInfo comments);

	public void showMessage(String msg);

	public void showActionResult(String flag, String msg);

	public void showFailure(String falg, String msg);

	public void showDeleteResult(String msg);

	public void showComplete();
}
