/*
 * Screen callbacks for showing one board's data and signalling that loading is done.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.view.base.BaseView;

public interface BoradView extends BaseView {

	public void showBorad(BoradBean bean);
	public void showComplete();
}
