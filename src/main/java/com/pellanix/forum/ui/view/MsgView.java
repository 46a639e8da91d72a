/*
 * Screen callbacks for showing message info and signalling that loading is done.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface MsgView extends BaseView {

	public void showMsgInfo(MsgInfo msgInfo);
	
	public void showComplete();
}
