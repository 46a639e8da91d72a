/*
 * Handles a comment thread: loading one comment's details, paging its replies, liking a comment or
 * reply, and sending a reply. Each action goes through ForumRequests and passes its result to a
 * CommentView. The view is used without null checks, so it must stay valid until callbacks run.
 * load() does nothing; each action takes the ids it needs as parameters.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.log.ToastHelper;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.CommentView;

public class ReplyPresenter implements BasePresenter {
    private Context context;
    private CommentView view;
    private String topicId;

    public ReplyPresenter(String topicId, Context context, CommentView view) {
        this.topicId = topicId;
        this.context = context;
        this.view = view;
    }


    @Override
    public void load() {
    }

    /**
     * Pages the replies under commentId, sorted by sortType. Success needs only non-null info and
     * data, with no state check. A missing result picks its text by page: 0 gives the empty text
     * and any other page the end-of-list text. A failed request shows a retry text for any page.
     * hideProgress runs in every case.
     */
    public void loadReplies(String commentId, String sortType, final int page, int pageSize) {
        view.showError("");
        ForumRequests.getReplyCommentsList(commentId, sortType, page, pageSize, new ResultCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo info) {
                if (info != null && info.data != null) {
                    view.showReplyComment(info);

                } else {
                    if (page == 0) {
                        view.showMessage("回复评论数目为空");
                    } else {
                        view.showMessage("我也是有底线的");
                    }

                }
                view.hideProgress();
            }

            @Override
            public void onError(String error) {
                view.showMessage("加载失败，点击重试");
                view.hideProgress();
            }
        });

    }

    /**
     * Loads a single comment and passes info.data, not the whole response, to showComment.
     */
    public void loadComments(String postId) {
        view.showError("");
        ForumRequests.getCommentDetail(postId, new ResultCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo info) {
                if (info != null && info.data != null) {
                    view.showComment(info.data);
                } else {
                    view.showMessage("暂无数据信息");
                }

                view.hideProgress();

            }

            @Override
            public void onError(String error) {
                view.showTip("数据加载失败");
                view.hideProgress();
            }
        });
    }


    /**
     * Both ids are final so the callback can pass them back to showActionResult. A null response
     * skips both view calls but still hides progress.
     */
    public void likeComment(final String commentId, final String replyId) {
        view.showError("");

        ForumRequests.getCommentUpvoteDetail(commentId, replyId, new ResultCallback<MsgInfo>() {
                    @Override
                    public void onSuccess(MsgInfo info) {
                        if (info != null) {
                            view.showMsgInfo(info);
                            view.showActionResult(commentId, replyId);
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showShort("评论点赞失败~");
                        view.hideProgress();
                    }
                });


    }

    /**
     * Only calls showComplete on the view. The view field stays set, so later callbacks still
     * reach it.
     */
    public void detach() {
        view.showComplete();

    }

    /**
     * Sends body as a reply under the given topicId parameter. Only an empty body is rejected,
     * with no HTML cleanup or length limit. hideLoading runs only when state is 1.
     */
    public void sendReply(String topicId, String body) {
        if (TextUtils.isEmpty(body)) {
            ToastHelper.showShort("写点内容再发送吧~");
            return;
        }

        ForumRequests.replyComment(topicId, body, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if (info != null) {
                    if (info.state == 1) {
                        ToastHelper.showShort(info.msg);
                        view.hideLoading();
                    } else {
                        ToastHelper.showShort(info.msg);
                    }
                } else {
                    ToastHelper.showShort("发送失败,请检查网络");
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showShort("发送失败,请检查网络");
            }
        });
    }
}
