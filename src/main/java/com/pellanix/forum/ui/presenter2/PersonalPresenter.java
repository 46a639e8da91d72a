/*
 * Loads the user's own profile, posts, replies and favorites through ForumRequests and feeds them
 * to a PersonalView. load() from BasePresenter does nothing, so callers use the four named loaders
 * instead. Every loader checks the view field before sending and again inside each callback.
 * detach() nulls that field, so responses after detach are ignored. The three paged loaders share
 * one pattern. Success needs a non-null response with state "1" and non-null data. Otherwise page
 * 0 gets an empty-list text and later pages get a no-more text, each sent to a different view
 * method.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.PersonalView;

public class PersonalPresenter implements BasePresenter {
    private Context context;
    private PersonalView view;

    public PersonalPresenter(Context context, PersonalView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * After this call no loader sends a request, and callbacks still in flight return without
     * touching the view.
     */
    public void detach(){
        view = null;
    }

    @Override
    public void load() {

    }

    /**
     * Fetches the profile; on success only personal.data, not the whole response, reaches the
     * view. hideProgress runs whether or not state was "1", so a response with another state only
     * ends the progress display without updating the view.
     */
    public void loadPersonal() {
        if (view != null) {
            view.showError("");
            ForumRequests.getUserCenter(new ResultCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal personal) {
                    if (view != null) {
                        if (personal != null && personal.state.equals("1")) {
                            view.showPersonalInfo(personal.data);
                        }
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        view.showTip("数据加载失败！！");
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Results go to showMoreTopics, while loadFavorites uses showTopics for the same response
     * type. On success, hideProgress is called only when data was shown; onError always calls it.
     */
    public void loadTopics(final int page, int pageSize) {
        if (view != null) {
            view.showError("");
            ForumRequests.getUserPosts(page, pageSize, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(final TopicListInfo info) {
                    if (view != null) {
                        if (info != null && info.state.equals("1") && info.data != null) {
                            view.showMoreTopics(info);
                            view.hideProgress();
                        } else {
                            if (page == 0) {
                                view.showMessage("帖子数目为空");
                            } else {
                                view.showMessage("没有更多啦");
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        if (page == 0) {
                            view.showMessage("帖子数目为空");
                        } else {
                            view.showMessage("没有更多啦");
                        }
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Empty or failed pages report through showRemoveResult. For example, page 0 with no data
     * shows the no-comments text and page 3 shows the no-more text.
     */
    public void loadMyReplies(final int page, final int pageSize) {
        if (view != null) {
            view.showError("");
            ForumRequests.getUserReplies(page, pageSize, new ResultCallback<MyReply>() {
                @Override
                public void onSuccess(MyReply reply) {
                    if (view != null) {
                        if (reply != null && reply.state.equals("1") && reply.data != null) {
                            view.showMyReply(reply);
                            view.hideProgress();
                        } else {
                            if (page == 0) {
                                view.showRemoveResult("评论数目为空");
                            } else {
                                view.showRemoveResult("没有更多啦");
                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        if (page == 0) {
                            view.showRemoveResult("评论数目为空");
                        } else {
                            view.showRemoveResult("没有更多啦");
                        }
                        view.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Lists collected posts. The empty and end-of-list cases go to showListEnd instead of
     * showMessage.
     */
    public void loadFavorites(final int page, int pageSize) {
        if (view != null) {
            view.showError("");
            ForumRequests.getUserCollectionPosts(page, pageSize, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo info) {
                    if (view != null) {
                        if (info != null && info.state.equals("1") && info.data != null) {
                            view.showTopics(info);
                            view.hideProgress();
                        } else {
                            if (page == 0) {
                                view.showListEnd("收藏数目为空");

                            } else {
                                view.showListEnd("没有更多啦");

                            }
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        if (page == 0) {
                            view.showListEnd("收藏数目为空");
                        } else {
                            view.showListEnd("没有更多啦");
                        }
                        view.hideProgress();
                    }
                }


            });
        }
    }


}
