/*
 * Builds the header of a topic page and keeps its interactive state. setAdapterData fills the
 * title, forum name, browse and reply counts, rich body, forum icon and upvote state from two
 * pages of TopicInfo, once per instance. Click handlers set up in setListeners toggle the sort
 * order and the original-poster filter and report both together through the TripleCallback, while
 * collect and upvote clicks flip local state and forward it to the PostPresenter. Those handlers
 * read fields that later calls fill in, so setOnSortModeListener, setCollection and setAdapterData
 * must run before the matching views are tapped.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.callback.TripleCallback;
import com.pellanix.forum.ui.presenter2.PostPresenter;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.CollaspLayout;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.RichContent;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopicPagerLayout extends LinearLayout {
    /**
     * Only one of these three views or postNameView is visible at a time; setAdapterData chooses
     * which.
     */
    private MixtureTextView doubleStateView;  // 同时显示置顶和加精
    private MixtureTextView topStateView;   // 只显示置顶状态
    private MixtureTextView essenceStateView;   // 只显示加精状态
    private TextView postNameView;

    private TextView forumNameView; // 版块名称
    private TextView browseNumView; // 浏览数多少
    private TextView positiveOrderView; // 正序按钮
    private TextView reverseOrderView;  // 倒序按钮

    private TextView landloadTextView;  // 查看楼主
    private LinearLayout landloadLayout;    // 查看楼主Layout
    private ImageView landloadIcon; // 查看楼主icon 全部和只看楼主切换

    private LinearLayout forumContainer;
    private RichContent contentView;
    private SimpleDraweeView forumHeadIcon; // 版块头像
    private BmImageView collectView;    // 收藏
    private BmImageView upvoteView;     // 点赞
    private BmImageView replyView;      // 回复数

    private Context context;
    private CollaspLayout collapsLayout;
    /**
     * Set only by the (Context, PostPresenter) constructor; the AttributeSet constructors leave it
     * null, so collect, upvote and reply clicks need the first one.
     */
    private PostPresenter actionListener;

    /**
     * Null until setCollection runs; the collect handler compares it with "1", so setCollection
     * must come before the first collect tap.
     */
    private String collectState;
    /**
     * Both values are sent together on every sort or filter click; their defaults match the
     * selections made at the top of setListeners.
     */
    private String sortOrder = "asc";   // 排序方式
    private String floorMode = "0";    // 查看楼主 默认为0 全部
    /**
     * One-shot guard: after the first setAdapterData call, even one with a null list, later calls
     * return without touching the views.
     */
    private boolean dataLoaded = false;

    private TripleCallback sortModeListener;

    /**
     * First item of page index 1, used only for its post_content; every other header field comes
     * from topic, the first item of page index 0.
     */
    private TopicInfo contentTopic;
    private TopicInfo topic;


    public TopicPagerLayout(Context context, PostPresenter actionListener) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        initViews();
    }


    public void setAdapterData(List<ModelPageInfo> modelPageInfoList) {
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        if (modelPageInfoList == null) {
            return;
        }
        // Assumes at least two pages, each with at least one item; a shorter list throws before
        // any view is filled.
        topic = modelPageInfoList.get(0).model_data_list.get(0);
        contentTopic = modelPageInfoList.get(1).model_data_list.get(0);

        // 标题
        postNameView.setText(topic.post_name);
        forumNameView.setText(topic.b_forum_name);
        browseNumView.setText(topic.browse_num);
        replyView.setText(topic.comment_num);

        // Picks exactly one of four title views: top_state and essence_state both "1" use the
        // double view, a single "1" uses the matching single view, and any other pair, e.g.
        // "0"/"0" or an unexpected "2", falls to the plain postNameView. Both strings must be
        // non-null.
        if (topic.top_state.equals("1") && topic.essence_state.equals("1")) {
            //同时显示置顶和加精
            postNameView.setVisibility(GONE);
            topStateView.setVisibility(GONE);
            essenceStateView.setVisibility(GONE);
            doubleStateView.setVisibility(VISIBLE);

            doubleStateView.setText(topic.post_name);
        } else if (topic.top_state.equals("0") && topic.essence_state.equals("1")) {
            //只显示加精
            postNameView.setVisibility(GONE);
            topStateView.setVisibility(GONE);
            doubleStateView.setVisibility(GONE);
            essenceStateView.setVisibility(VISIBLE);

            essenceStateView.setText(topic.post_name);
        } else if (topic.top_state.equals("1") && topic.essence_state.equals("0")) {
            //只显示置顶
            postNameView.setVisibility(GONE);
            doubleStateView.setVisibility(GONE);
            essenceStateView.setVisibility(GONE);
            topStateView.setVisibility(VISIBLE);

            topStateView.setText(topic.post_name);
        } else {
            topStateView.setVisibility(GONE);
            essenceStateView.setVisibility(GONE);
            doubleStateView.setVisibility(GONE);
            postNameView.setVisibility(VISIBLE);

            postNameView.setText(topic.post_name);
        }

        // Body text comes from contentTopic while the image list comes from topic.
        contentView.setContent(context, contentTopic.post_content, topic.list_b_img);
        // 版块图标
        forumHeadIcon.setController(FrescoUtils.buildController(topic.b_forum_head_img_url, forumHeadIcon));


        // Only "1" marks the post as liked; any other value shows it unselected.
        if (topic.upvote_state.equals("1")) {
            upvoteView.setSelect(true);
        } else {
            upvoteView.setSelect(false);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_topic_head, this);
        doubleStateView = findViewById(R.id.tv_postname_double);
        topStateView = findViewById(R.id.tv_postname_topstate);
        essenceStateView = findViewById(R.id.tv_postname_essencestate);
        postNameView = findViewById(R.id.tv_post_name);

        forumNameView = findViewById(R.id.tv_forum_name);
        browseNumView = findViewById(R.id.tv_browse_num);
        positiveOrderView = findViewById(R.id.positive_order);
        reverseOrderView = findViewById(R.id.reverse_order);

        landloadTextView = findViewById(R.id.show_landload_tv);
        landloadLayout = findViewById(R.id.show_landload);
        landloadIcon = findViewById(R.id.show_landload_iv);

        forumContainer = findViewById(R.id.tv_forum_container);
        contentView = findViewById(R.id.tv_post_content);
        forumHeadIcon = findViewById(R.id.tv_forum_head_icon);

        collectView = findViewById(R.id.tv_collect);
        upvoteView = findViewById(R.id.tv_vote_up);
        replyView = findViewById(R.id.tv_reply);
        collapsLayout = findViewById(R.id.collapsLayout);

        setListeners();
    }

    private void setListeners() {
        // Initial selection mirrors the field defaults: ascending order and all floors with icon
        // level 0; if those defaults change, these lines must change with them.
        positiveOrderView.setSelected(true);
        reverseOrderView.setSelected(false);
        landloadTextView.setSelected(false);    // 默认显示全部
        landloadIcon.setImageLevel(0);  // 显示全部图标

        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // double tap opens one screen. The handler reads topic, so setAdapterData must have run.
        RxView.clicks(forumContainer)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        FrescoUtils.clearMemoryCaches2();
                        Intent intent = new Intent(context, BoradDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("forumId", topic.b_forum_id);
                        bundle.putString("forumName", topic.b_forum_name);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

        // 正向排序
        RxView.clicks(positiveOrderView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Acts only when ascending is not already selected, so tapping the active
                        // button sends no callback. Switching to ascending expands the
                        // CollaspLayout; switching to descending collapses it.
                        if (!positiveOrderView.isSelected()) {
                            positiveOrderView.setSelected(true);
                            reverseOrderView.setSelected(false);

                            sortOrder = "asc";
                            if (collapsLayout.getcollasp()) {
                                collapsLayout.setCollaps(false);
                            }
                            // The callback always receives the current floor mode, the new sort
                            // order and a display label; sortModeListener must be set first or
                            // this throws.
                            sortModeListener.onTripleResult(floorMode, sortOrder, "正序");
                        }
                    }
                });
        // 反向排序
        RxView.clicks(reverseOrderView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (!reverseOrderView.isSelected()) {
                            positiveOrderView.setSelected(false);
                            reverseOrderView.setSelected(true);

                            sortOrder = "desc";
                            if (!collapsLayout.getcollasp()) {
                                collapsLayout.setCollaps(true);
                            }
                            sortModeListener.onTripleResult(floorMode, sortOrder, "倒序");
                        }
                    }
                });
        // 查看楼主按钮切换
        RxView.clicks(landloadLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Toggles between "1" (original poster only, icon level 1) and "0" (all
                        // floors, level 0) and reports the pair with the unchanged sort order;
                        // e.g. with descending active, turning the filter on sends ("1", "desc",
                        // label).
                        if (!landloadTextView.isSelected()) {
                            landloadTextView.setSelected(true);
                            landloadIcon.setImageLevel(1);
                            floorMode = "1";
                            sortModeListener.onTripleResult(floorMode, sortOrder, "只看楼主");

                        } else {
                            landloadTextView.setSelected(false);
                            landloadIcon.setImageLevel(0);
                            floorMode = "0";
                            sortModeListener.onTripleResult(floorMode, sortOrder, "全部");

                        }
                    }
                });
        // 收藏
        RxView.clicks(collectView)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String state;
                        // Any value other than "1" counts as not collected and becomes "1". The
                        // view and collectState change before favoritePost is called, so the UI
                        // shows the new state without waiting for the presenter.
                        if (collectState.equals("1")) {
                            state = "0";
                            collectView.setSelect(false);
                        } else {
                            state = "1";
                            collectView.setSelect(true);
                        }
                        collectState = state;
                        actionListener.favoritePost(topic.id, state);
                    }
                });

        // 点赞
        RxView.clicks(upvoteView)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String state;
                        // Writes the new state back into topic.upvote_state, so the next tap
                        // reverses it and it stays consistent with what setAdapterData displayed.
                        if (topic.upvote_state.equals("1")) {
                            state = "0";
                            upvoteView.setSelect(false);
                        } else {
                            state = "1";
                            upvoteView.setSelect(true);
                        }
                        topic.upvote_state = state;
                        actionListener.likePostChecked(topic.id, state);
                    }
                });

        // 回复按钮
        RxView.clicks(replyView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        actionListener.reset();
                    }
                });
    }

    public TopicPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TopicPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setOnSortModeListener(TripleCallback listener) {
        this.sortModeListener = listener;
    }

    /**
     * Stores the state the collect handler toggles from; only "1" shows the view selected.
     */
    public void setCollection(String isCollect) {
        collectState = isCollect;
        if (collectState.equals("1")) {
            collectView.setSelect(true);
        } else {
            collectView.setSelect(false);
        }
    }

    /**
     * Overwrites the reply count that setAdapterData took from comment_num.
     */
    public void setTotalsize(String size) {
        replyView.setText(size);
    }

    /**
     * Replaces only the upvote label text; the selected state is left to setAdapterData and the
     * click handler.
     */
    public void setUpvoteNum(int upvoteNum) {
        upvoteView.setText(upvoteNum + "");
    }
}
