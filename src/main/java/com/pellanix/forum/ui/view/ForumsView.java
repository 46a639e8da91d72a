/*
 * Screen callbacks for showing forum sections and a topic list together, plus a plain text
 * message.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ForumsView extends BaseView {

    void showForums(ForumsInfo forums);

    void showTopics(TopicListInfo topics);

    void showMessage(String msg);
}
