/*
 * Shows one forum topic and its replies in a paged list, and handles collecting, replying and
 * load-error states. initData reads the topic id from the intent extras and builds a PostPresenter
 * with this activity as its view and callback. initList then wires TopicAdapter and PageLoadHelper
 * and starts the first load. Page 1 is the topic itself, loaded through loadModel and delivered to
 * showModel. Pages from 2 on are batches of ten replies fetched with loadComments and delivered to
 * showComments, and the shared pageIndex tells these callbacks which page arrived.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.callback.TripleCallback;
import com.pellanix.forum.ui.presenter2.PostPresenter;
import com.pellanix.forum.ui.view.ModelView;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.paging.PageLoadHelper;
import com.pellanix.forum.widget.recyclerview.paging.PageCallback;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TopicActivity.java
 * 帖子详情页
 */
public class TopicActivity extends BaseAppCompatActivity implements TripleCallback,ModelView{

    private PostPresenter presenter;

    private TopicAdapter adapter;


    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    PageRecyclerView forum_recycle;
    /**
     * Drives the list's refresh, its load-more footer and the content status view. Its onLoadPage
     * callback decides which presenter request to send.
     */
    private PageLoadHelper<ForumTempsInfo, BaseViewHolder> pageHelper = new PageLoadHelper<>();
    /**
     * This is the page the pending request is for: 1 is the topic page, and 2 and up are reply
     * pages. It is set before each request and read when results arrive.
     */
    private int pageIndex = 1;
    private String topicId;
    private TopicInfo topicInfo;
    /**
     * The sort settings here and on the next line are sent with every reply request;
     * onTripleResult replaces them.
     */
    private String sortField = "0";
    private String sortOrder = "asc";
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.louzhu_avatar)
    HeadView louzhu_avatar;
    @BindView(R.id.louzhu_name)
    TextView louzhu_name;
    @BindView(R.id.landlord_mark)
    TextView landlord_mark;
    @BindView(R.id.topic_collect)
    BmImageView topic_collect;
    /**
     * "1" selects the collect icon and any other value deselects it. The state is null until
     * showModel runs, and onCollect does nothing while it is null.
     */
    private String collectState;
    @BindView(R.id.topic_create_time)
    TextView topic_create_time;
    @BindView(R.id.topic_bottom_repl_hint)
    TextView topic_bottom_repl_hint;
    @BindView(R.id.topic_appbar)
    AppBarLayout topic_appbar;
    @BindView(R.id.topic_bottom_bar)
    LinearLayout topic_bottom_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_topic;
    }

    @Override
    protected void initData() {

        Bundle data = getIntent().getExtras();
        if (data != null) {
            topicId = data.getString("topicId");
        }
        // The presenter must exist before initList, because both the adapter setup and the paging
        // callback use it.
        presenter = new PostPresenter(topicId, this, this);
        initList();


    }

    private void initList() {
        adapter = new TopicAdapter(this);
        adapter.setup(this, presenter, this);
        forum_recycle.setUp(new LinearLayoutManager(this), true, adapter);
        pageHelper.init(adapter, csv, swipeRefreshLayout, new FooterStatusView(this), new PageCallback<Integer>() {
            @Override
            public void onLoadPage(Integer page) {
                // A null page is handled as a full refresh, the same as page 1.
                if (page == null) {
                    pageIndex = 1;
                    presenter.loadModel();
                } else {
                    pageIndex = page;
                    if (pageIndex == 1){//刷新列表
                        presenter.loadModel();
                    }else {//上拉加载
                        // Page 2 gives offset 0. For page 3 the offset is (3 - 2) * 10 = 10, so
                        // the request skips the first ten replies and asks for the next ten.
                        int offset = (page - 2) * 10;
                        presenter.loadComments( sortField,  sortOrder,  offset,  10);
                    }

                }
            }
        });
        // The first load is started here directly rather than through the helper, with pageIndex
        // still at its initial 1.
        presenter.loadModel();
        BmScrollingBehavior.compactRecyclerView(forum_recycle,topic_appbar,topic_bottom_bar);
    }

    /**
     * All three retry handlers restart from the topic page, whichever state view was tapped.
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
            pageIndex = 1;
            presenter.loadModel();
    }
    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
            pageIndex = 1;
            presenter.loadModel();
    }
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
            pageIndex = 1;
            presenter.loadModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FrescoUtils.clearMemoryCaches2();
    }

    @OnClick(R.id.topic_bottom_reply)
    public void topicReply() {
        Intent intent = new Intent(TopicActivity.this, AddPostActivity.class);
        intent.putExtra("fid", topicId);
        // Request code 1 is matched in onActivityResult, which reloads the replies when the reply
        // screen returns result 1001.
        startActivityForResult(intent, 1);

    }

    @OnClick(R.id.topic_collect)
    public void onCollect() {
        // The bound views are null once bindings are cleared, and the topic is null before it
        // loads, so nothing is toggled then.
        if (topic_collect != null && topicInfo != null && collectState != null) {
            // The icon, the cached topic and the adapter are flipped before the request is sent.
            // showFailure later overwrites them with the state it receives.
            String state;
            if (collectState.equals("1")) {
                state = "0";
                topic_collect.setSelect(false);
            } else {
                state = "1";
                topic_collect.setSelect(true);
            }
            topicInfo.collection = state;
            adapter.setCollection(state);
            // Row 0 is the topic item, so only that row is redrawn.
            adapter.notifyItemChanged(0);
            presenter.favoritePost(topicInfo.id, state);
        }
    }

    @Override
    public void showActionResult(String topicId, String state) {
        // Results for another topic id are ignored. State "1" raises the cached count by one and
        // any other state lowers it. The new count is then pushed to the adapter and row 0 is
        // redrawn.
        if (this.topicId.equals(topicId)){
            if(state.equals("1")){
                upvoteCount++;
            }else{
                upvoteCount--;
            }
            adapter.getDataPosition(upvoteCount);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showFailure(String topicId, String state) {
        // Overwrites the local state, the icon while it is still bound, and the adapter with the
        // state passed in.
        if (this.topicId.equals(topicId)){
            collectState = state;
            if (topic_collect != null) {
                if (state.equals("1")) {
                    topic_collect.setSelect(true);
                } else {
                    topic_collect.setSelect(false);
                }
            }
            adapter.setCollection(collectState);
        }
    }


    @Override
    public void showComplete() {
        // Opens the same reply screen as topicReply, with the same request code.
        Intent intent = new Intent(TopicActivity.this, AddPostActivity.class);
        intent.putExtra("fid", topicId);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloading as page 2 with offset 0 fetches the first ten replies again. Because pageIndex
        // is 2, showComments also refreshes the reply total in the header.
        if (requestCode == 1 && resultCode == 1001) {
            pageIndex = 2;
            int offset = (pageIndex - 2) * 10;
            presenter.loadComments(sortField, sortOrder, offset, 10);
        }
    }

    @Override
    public void showModel(ModelInfo info) {
        // The topic is the first entry of the first model-data list, so both lists must be
        // non-empty.
        topicInfo = info.show_modelData_list.get(0).model_data_list.get(0);
        collectState = topicInfo.collection;
        // Each bound view is null-checked because unbinding sets these fields to null.
        if (topic_collect != null) {
            if (collectState.equals("1")) {
                topic_collect.setSelect(true);
            } else {
                topic_collect.setSelect(false);
            }
        }
        adapter.setCollection(collectState);
        upvoteCount = topicInfo.upvote_num;
        adapter.getDataPosition(upvoteCount);
        if (topic_bottom_repl_hint != null) {
            topic_bottom_repl_hint.setText("回帖(已有" + topicInfo.comment_num + "个回帖)");
        }
        if (louzhu_name != null) {
            louzhu_name.setText(topicInfo.user_nick);
        }
        if (topic_create_time != null) {
            topic_create_time.setText(DateUtils.toRelativeTime(topicInfo.create_time));
        }
        if (louzhu_avatar != null) {
            louzhu_avatar.setImgurl(topicInfo.head_url);
        }
        // The whole model list goes into one "topinfo" item, so this page holds a single row.
        List<ForumTempsInfo> list = new ArrayList<>();
        ForumTempsInfo tempsInfo = new ForumTempsInfo<>();
        tempsInfo.setModelTitle("topinfo");
        tempsInfo.setModelDatas(info.show_modelData_list);
        list.add(tempsInfo);
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }

        // pageIndex is 1 here on every path that calls loadModel: the initial load, the paging
        // refresh and the three retry handlers.
        pageHelper.onRefreshSuccess(pageIndex, list);
        pageHelper.setFooterTexts(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }


    private int upvoteCount = 0;

    @Override
    public void showComments(CommentsInfo commentsInfo) {

        List<ForumTempsInfo> data = new ArrayList<>();
        // The loop takes entries by index up to commentsInfo.size, adding one "listitem" row per
        // reply.
        for (int i = 0; i < commentsInfo.size; i++) {
            ForumTempsInfo tempsInfo = new ForumTempsInfo<>();
            tempsInfo.setModelTitle("listitem");
            tempsInfo.setModelData(commentsInfo.data.get(i));
            data.add(tempsInfo);
        }
        if (pageIndex == 2) {//回复的页码从2开始，第一页是帖子本身的详情
            // Later reply pages leave the total and the header row unchanged.
            adapter.setTotalSize(commentsInfo.total_size);
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText("回帖(已有" + commentsInfo.total_size + "个回帖)");
            }
            adapter.notifyItemChanged(0);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        pageHelper.onLoadSuccess(pageIndex, data);
    }

    /**
     * @param sortField 排序字段
     * @param order     排序
     */
    @Override
    public void onTripleResult(String sortField, String order, String fid) {
        this.sortField = sortField;
        sortOrder = order;
        pageIndex = 2;
        int offset = (pageIndex - 2) * 10;
        presenter.loadComments(this.sortField, sortOrder, offset, 10);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this,message ,Toast.LENGTH_SHORT).show();
    }

    /**
     * 如果请求错误
     */
    @Override
    public void showError(String error) {
        showErrorState();
    }

    @Override
    public void showDeleteResult(String message) {
        // On a reply page the failure and its message go to the helper's footer; on the topic page
        // the empty view is shown instead. Both paths end the helper's loading state for the
        // current page.
        if (pageIndex > 1) {
            pageHelper.onLoadFailed(pageIndex);
            pageHelper.setErrorMessage(message);
            pageHelper.onLoadFinished(pageIndex);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            pageHelper.onLoadFinished(pageIndex);
        }
    }


    @Override
    public void hideProgress() {
        hideLoading();
    }


    @Override
    public void showTip(String msg) {
        // With no connection the offline view is shown, otherwise the load-failed view is shown.
        // The empty view is hidden either way, and afterwards the helper is told the current page
        // has finished.
        if (!NetworkUtil.isConnected(this)) {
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
        pageHelper.onLoadFinished(pageIndex);

    }
}
