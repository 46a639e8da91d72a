/*
 * Shows one comment with its paged replies and lets the user post a reply. The first list item is
 * the comment itself, loaded by ReplyPresenter.loadComments. Replies follow in pages of ten
 * fetched by loadReplies, with PageLoadHelper driving refresh, load-more and the footer states.
 * The shared page field records which page is in flight: 1 means the comment, and 2 and above map
 * to reply offsets. The presenter's callbacks read page to decide how to apply results or
 * failures. A sort change or a finished reply restarts the replies from page 2.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.log.GravityToast;
import com.pellanix.forum.ui.adapter.CommentAdapter;
import com.pellanix.forum.ui.callback.PairCallback;
import com.pellanix.forum.ui.presenter2.ReplyPresenter;
import com.pellanix.forum.ui.view.CommentView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.paging.PageCallback;
import com.pellanix.forum.widget.recyclerview.paging.PageLoadHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentDetailActivity extends BaseAppCompatActivity implements PairCallback, CommentView {
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    PageRecyclerView forum_recycle;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.reply_to_content)
    EditText reply_to_content;
    @BindView(R.id.reply_submit)
    TextView reply_submit;

    private CommentAdapter commentAdapter;
    private ReplyPresenter presenter;
    private Comment comment;
    /**
     * Ties the adapter, status view, refresh layout and footer together and calls back onLoad with
     * the page to fetch.
     */
    private PageLoadHelper<ForumTempsInfo, BaseViewHolder> pageHelper = new PageLoadHelper<>();
    /**
     * Page currently being loaded; it is written before each request so the callbacks that follow
     * know where the result belongs.
     */
    private int page = 1;
    /**
     * Reply sort order passed to loadReplies and replaced by onPairResult.
     */
    private String sortOrder = "asc";
    private String commentId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_comment_detail;
    }

    @Override
    protected void initData() {
        setTitle("");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Only when there are no extras at all does commentId keep its default of "1".
            commentId = bundle.getString("b_comment_id");
        }
        presenter = new ReplyPresenter(commentId, this,this);
        initViews();
    }

    private void initViews() {
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setup(this, commentId, presenter,this);
        forum_recycle.setUp(new LinearLayoutManager(this), true, commentAdapter);

        pageHelper.bind(commentAdapter, csv, swipeRefreshLayout, new FooterStatusView(this), new PageCallback<Integer>() {
            @Override
            public void onLoad(Integer data) {
                // A null page from the helper is treated as a refresh and reloads the comment as
                // page 1.
                if (null == data) {
                    page = 1;
                    presenter.loadComments(commentId);
                } else {
                    page = data;
                    if (page == 1) {
                        presenter.loadComments(commentId);
                    } else {
                        // Page 1 is the comment, so reply pages start at 2: page 2 gives offset 0,
                        // page 3 offset 10 and page 4 offset 20, each fetching 10 replies.
                        int offset = (data - 2) * 10;
                        presenter.loadReplies(commentId, sortOrder, offset, 10);
                    }
                }
            }
        });
        // Loads the comment once at start; the result arrives in showComment, which fills the
        // first list item.
        presenter.loadComments(commentId);

        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // double tap sends only one reply.
        RxView.clicks(reply_submit).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                String content = reply_to_content.getText().toString();
                // Whitespace-only input counts as empty and only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(content.trim())) {
                    GravityToast.showResId(CommentDetailActivity.this, R.string.comment_content_null);
                } else {
                    // The field is cleared and the keyboard hidden before sending; content was
                    // read beforehand, so the send still carries the typed text.
                    reply_to_content.setText("");
                    reply_to_content.setHint(R.string.input_reply_content);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    presenter.sendReply(commentId, content);
                }
            }
        });
    }


    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        // Every retry panel restarts from page 1, reloading the comment before any replies.
        page = 1;
        presenter.loadComments(commentId);
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        page = 1;
        presenter.loadComments(commentId);
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        page = 1;
        presenter.loadComments(commentId);
    }

    @Override
    public void showActionResult(String id, String state) {
        // Only results for this activity's comment are applied, and comment must already have been
        // set by showComment. State "1" adds one upvote and any other state removes one, so 5
        // upvotes becomes 6 or 4.
        if (commentId.equals(id)) {
            //评论赞做完成后
            if (state.equals("1")) {
                comment.upvote_num = comment.upvote_num + 1;
            } else {
                comment.upvote_num = comment.upvote_num - 1;
            }
            comment.upvote_state = state;
            // The header comment sits at position 0, so only that item is redrawn.
            commentAdapter.setHeaderComment(comment);
            commentAdapter.notifyItemChanged(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void showReplyComment(ReplyCommentInfo replies) {
        // Replies are wrapped in a single "listitem" entry, matching the "topinfo" entry that
        // showComment uses for the comment.
        ForumTempsInfo listForumTempsInfo = new ForumTempsInfo<>();
        listForumTempsInfo.setModelTitle("listitem");
        listForumTempsInfo.setModelDatas(replies.data);
        List<ForumTempsInfo> temps = new ArrayList<>();
        temps.add(listForumTempsInfo);
        // Page 2 is the first reply page, so only then is the header's reply total updated; later
        // pages just append.
        if (page == 2) {
            commentAdapter.setReplierCount(replies.total_size);
            commentAdapter.notifyItemChanged(0);
            // 数据更新
            commentAdapter.notifyDataSetChanged();
        }
        pageHelper.onLoadSuccess(page, temps);
    }

    @Override
    public void showComplete() {
        finish();
    }

    @Override
    public void showComment(Comment comment) {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        this.comment = comment;
        setTitle("回复" + comment.floor + "楼");
        List<ForumTempsInfo> data = new ArrayList<>();
        ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
        forumTempsInfo.setModelTitle("topinfo");
        forumTempsInfo.setModelData(comment);
        data.add(forumTempsInfo);
        // Delivered as a refresh at the current page, so the list holds only the comment; replies
        // come from later load-more requests.
        pageHelper.onRefreshSuccess(page, data);
        pageHelper.setFooterTexts(2, "数据加载中...",
                "正在获取下一页数据", "",
                "我也是有底线的");
    }

    @Override
    public void onPairResult(String sort, String replyId) {
        sortOrder = sort;
        page = 2;
        int offset = (page - 2) * 10;
        presenter.loadReplies(commentId, sortOrder, offset, 10);
    }

    @Override
    public void showMsgInfo(MsgInfo info) {
        Toast.makeText(this, info.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Reloads the first reply page with the current sort order, so the reply list restarts
        // from offset 0.
        page = 2;
        int offset = (page - 2) * 10;
        presenter.loadReplies(commentId, sortOrder, offset, 10);
    }

    @Override
    public void showMessage(String msg) {
        // A failure on a reply page marks that page failed and shows msg in the footer; on page 1
        // the empty panel appears instead. Both branches report the load as complete to the
        // helper.
        if (page > 1) {
            pageHelper.onLoadFailed(this.page);
            pageHelper.setErrorMessage(msg);
            pageHelper.onLoadComplete(this.page);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            pageHelper.onLoadComplete(this.page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FrescoUtils.clearMemoryCaches2();
    }

    @Override
    public void showError(String msg) {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showTip(String tip) {
        // Without network the offline panel shows, otherwise the load-failed panel shows; the
        // current page's load is then marked complete.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        pageHelper.onLoadComplete(this.page);
    }
}
