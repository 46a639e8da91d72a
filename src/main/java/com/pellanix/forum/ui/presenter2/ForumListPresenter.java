/*
 * Fetches the list of entries under the forumId passed to the constructor and gives it to a
 * ForumListView. A null or empty data list triggers showComplete, and a failed request sends the
 * callback's text to showTip.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.ForumListView;

public class ForumListPresenter implements BasePresenter {
    private Context context;
    private ForumListView view;
    private String forumId;

    public ForumListPresenter(Context context, ForumListView view,String forumId) {
        this.context = context;
        this.view = view;
        this.forumId = forumId;
    }


    @Override
    public void load() {
        view.showError("");
        ForumRequests.getForumsList(forumId,new ResultCallback<ForumList>() {
            @Override
            public void onSuccess(ForumList list) {
                // Empty and null data both end in showComplete, so showForumList is never called
                // with zero items.
                if (list.data != null && !list.data.isEmpty()) {
                    view.showForumList(list);
                } else {
                    view.showComplete();
                }
            }

            @Override
            public void onError(String error) {
                view.showTip(error);
            }
        });
    }
}
