/*
 * Drives one forum's screen. load() fetches the forum's details and loadTopics() fetches a sorted,
 * paged list of its posts, both keyed by the forumId given to the constructor. Results go to a
 * ForumsView. The view field is used without null checks, so it has to stay valid until the
 * callbacks finish. Failures reach the user as messages rather than exceptions.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.ForumsView;

public class ForumInfoPresenter implements BasePresenter {
    private Context context;
    private ForumsView view;
    /**
     * Fixed at construction and sent with both requests, so one presenter serves a single forum.
     */
    private String forumId;

    public ForumInfoPresenter(String forumId, Context context, ForumsView view) {
        this.forumId = forumId;
        this.context = context;
        this.view = view;
    }


    @Override
    public void load() {
        view.showError("");
        ForumRequests.getForumsDetail(forumId, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo info) {
                if (info != null) {
                    view.showForums(info);
                    view.hideProgress();
                } else {
                    // A null response shows a message, and only the non-null branch calls
                    // hideProgress.
                    view.showMessage("暂无数据信息");
                }
            }

            @Override
            public void onError(String error) {
                view.showTip("数据加载失败！！");
            }
        });
    }

    /**
     * sortType and order are forwarded unchanged to getPostList. page decides the message on an
     * empty or failed result: 0 yields the no-posts text and any other page the end-of-list text,
     * e.g. page 2 returning no data shows the end message.
     */
    public void loadTopics(String sortType,String order,final int page, int pageSize) {
        view.showError("");
        ForumRequests.getPostList(sortType,order,forumId, page, pageSize, new ResultCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo info) {
                if (info != null && info.state.equals("1") && info.data != null) {
                    view.showTopics(info);
                    view.hideProgress();
                } else {
                    if (page == 0) {
                        view.showMessage("帖子数目为空");
                    } else {
                        view.showMessage("我也是有底线的");
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (page == 0) {
                    view.showMessage("帖子数目为空");
                } else {
                    view.showMessage("我也是有底线的");
                }
            }
        });
    }
}
