/*
 * Screen callbacks for showing the boards to choose from and the end of loading.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ChooseBoradsView extends BaseView {

	public void showBorads(ChooseBorads bean);

	public void showComplete();
}
