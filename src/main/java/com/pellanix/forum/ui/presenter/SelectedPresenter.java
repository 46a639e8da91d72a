/*
 * Fetches the selected-section notices and paged post lists through ForumRequests and pushes each
 * result to a SelectedView. Both loaders share the view field. detach() sets it to null, and every
 * callback checks it again before use, so a response that arrives after detach is dropped. A
 * response counts as success only when it is non-null, its state equals "1" and its data is
 * non-null. Otherwise the view gets the fallback calls.
 */
package com.pellanix.forum.ui.presenter;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.http.bean.forum.SelectedPostList;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.view.SelectedView;

public class SelectedPresenter implements BasePresenter {
    private Context context;
    private SelectedView view;

    public SelectedPresenter(Context context, SelectedView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Clears the view so pending callbacks do nothing. After this, load() and loadPosts() start no
     * request, because their first check fails.
     */
    public void detach(){
        view = null;
    }

    @Override
    public void load() {
        if (view != null) {
            view.showError("");
            ForumRequests.getSelectedDetail(new ResultCallback<SelectedNotices>() {
                @Override
                public void onSuccess(SelectedNotices notices) {
                    if (view != null) {
                        // The order of the checks matters: notices is tested for null before its
                        // state and data fields are read.
                        if (notices != null && notices.state.equals("1") && notices.data != null) {
                            view.showNotices(notices);
                            view.hideProgress();
                        } else {
                            view.showLoading();
                            view.hideProgress();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        view.hideLoading();
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * page is final because the anonymous callback reads it. On an empty or failed result it picks
     * the message: page 0 shows the empty-list text, and any other page, e.g. 2, shows the
     * end-of-list text.
     */
    public void loadPosts(final int page, int pageSize) {
        if (view != null) {
            view.showError("");
            ForumRequests.getSelectedList(page, pageSize, new ResultCallback<SelectedPostList>() {
                @Override
                public void onSuccess(SelectedPostList postList) {
                    if (view != null) {
                        if (postList != null && postList.state.equals("1") && postList.data != null) {
                            view.showPostList(postList);
                        } else {
                            if (page == 0) {
                                view.showError2("帖子数目为空");
                            } else {
                                view.showError2("我也是有底线的");
                            }
                        }
                        // hideProgress runs after both branches, whether the list or a message was
                        // shown.
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        if (page == 0) {
                            view.showError2("帖子数目为空");
                        } else {
                            view.showError2("我也是有底线的");
                        }
                        view.hideProgress();
                    }
                }
            });
        }
    }
}
