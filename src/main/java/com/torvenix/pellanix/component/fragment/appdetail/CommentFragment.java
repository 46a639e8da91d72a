/*
 * Shows an app's comments under a header holding the score summary, per-star bars and board rules.
 * Every request goes through commonClient.getAppComment with the cached user's id, token and auth.
 * Each reply returns as a CommentInfo event handled by onEventAppComment. That handler fills the
 * header, replaces or extends commentList, and tells the adapter what changed. The first page
 * loads lazily once the tab is visible and its views exist. reload and onRefresh restart from page
 * 1, onLoadMore asks for the next page, and other events update one comment's reply and praise
 * counts in place.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.adapter.comment.CommentAdapter;
import com.torvenix.pellanix.component.adapter.comment.CommentAdapter2;
import com.torvenix.pellanix.component.adapter.comment.HeaderFooterUtils;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentBoard;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentPage;
import com.torvenix.pellanix.data.model.appinfo.CommentScore;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommentFragment extends InjectFragment implements RefreshLoadMoreLayout.RefreshListener {

    @BindView(R.id.comment_recycleView)
    RecyclerView commentRecycleView; //评论recycleView控件
    @BindView(R.id.comment_refresh)
    RefreshLoadMoreLayout commentRefresh;
    @BindView(R.id.comment_loadover)
    LinearLayout commentLoadver;//加载完成控件
    TextView allStarText;//总打分
    RatingBar ratingBar; //等级分显示星星
    TextView starCountText;//打分人数
    TextView boardText;//版规标题
    TextView boardContentText;//版规内容
    LinearLayout oneStarLayout;//1星所占比例
    LinearLayout twoStarLayout;//2星所占比例
    LinearLayout threeStarLayout;//3星所占比例
    LinearLayout fourStarLayout;//4星所占比例
    LinearLayout fiveStarLayout;//5星所占比例
    LinearLayout emptyView;//无评论时的视图
    View divider1;//分割线
    View divider2;//分割线
    CommonProgressBar progressBar;

    /**
     * Loaded on first use by whichever request path runs first, then reused for later requests.
     */
    private SystemUserCache requestParams;//登陆后的角色信息
    private CommentAdapter2 commentAdapter;//评论的适配器
    private CommentAdapter adapterParams;
    /**
     * Comments in list order. A comment's adapter position is its index + 1, because the header
     * takes position 0.
     */
    private List<CommentContent> commentList = new ArrayList<>();
    /**
     * Page last requested. onLoadMore raises it before sending, and a failed load-more lowers it
     * again.
     */
    private int pageNum = 1; //评论的页码
    /**
     * Sent as the first argument of every comment request. Nothing in this class changes it.
     */
    private int commentType = 1; //评论类型
    /**
     * Comment count after the last reply that held comments. It tells the adapter where a new
     * page's rows start.
     */
    private int previousSize;
    private int appId;
    /**
     * Set by reload so that its reply redraws the whole list.
     */
    private boolean isRefreshing = false;
    /**
     * True while a load-more request awaits its reply, which blocks a second one.
     */
    private boolean loadingMore;
    /**
     * needLoad stays true until the first request is sent, and viewCreated turns true once the
     * views exist. Both must hold, together with visibility, before setUserVisibleHint loads.
     */
    private boolean needLoad;
    private boolean viewCreated;

    //新增CommentFragment对象
    public static BamenFragment newInstance(AppListInfo appListInfo, int appId) {
        // Puts appId and appListInfo in the arguments. This class reads only appId, in
        // onViewCreated, and the whole bundle is also handed to CommentAdapter.
        BamenFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", appListInfo);
        bundle.putInt("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same lazy-load rule as the gift tab: the first request goes out only when the tab is
        // visible and its views exist; onViewCreated calls this again for a tab already visible.
        if (isVisibleToUser && needLoad && viewCreated) {
            needLoad = false;
            // progressBar lives in the header and is null until initViews has run.
            if (progressBar != null) {
                progressBar.show();
            }
            if (requestParams == null) {
                requestParams = SystemUserCache.load();
            }
            commonClient.getAppComment(commentType, appId, pageNum,
                    requestParams.id, requestParams.token, requestParams.auth);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // getArguments must be set, as newInstance does. appId is read here, before any request
        // can go out.
        appId = getArguments().getInt("appId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //加载评论回复界面的头部视图
        View comment_head = getLayoutInflater(savedInstanceState).inflate(R.layout.commentheaderview, null);
        //初始化头部视图的控件
        initViews(comment_head);
        commentRecycleView.setLayoutManager(linearLayoutManager);
        commentRecycleView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        commentRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 12 items and position 10 last visible, 10 >= 10, 12 > 4 and the
                // footer is hidden. Load-more is then enabled and the next page is requested. Once
                // the load-over footer shows, no more pages are asked for. onLoadMore's own flag
                // drops a second call while one is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 最后一个可见条目的索引
                    int lastVisibleItem = -1;
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }
                    int visibleItemCount = recyclerView.getLayoutManager().getItemCount();

                    // 如果接近列表末尾并且还未加载完毕，就加载更多
                    if (lastVisibleItem >= visibleItemCount - 2 && visibleItemCount > 4 && commentLoadver.getVisibility() != View.VISIBLE) {
                        commentRefresh.setCanLoadMore(true);
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        ((SimpleItemAnimator) commentRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentRefresh.setRefreshBuilder(new RefreshLoadMoreLayout.RefreshBuilder(this));
        // Pull refresh and pull load-more start disabled. The scroll listener turns load-more on
        // just before calling onLoadMore, and each successful reply turns it off again.
        commentRefresh.setCanLoadMore(false);
        commentRefresh.setCanRefresh(false);
        // CommentAdapter receives the fragment arguments and commonClient. It is wrapped by
        // CommentAdapter2, which is the adapter set on the list.
        adapterParams = new CommentAdapter(getContext(), getArguments(), commonClient, 2);
        commentAdapter = new CommentAdapter2(adapterParams);
        commentRecycleView.setAdapter(commentAdapter);
        // 把视图作为头
        HeaderFooterUtils.addHeader(commentRecycleView, comment_head);
        // A tab made visible before its views existed skipped the load there, so it starts here.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Exposes the pull layout to code outside this fragment.
     */
    public RefreshLoadMoreLayout getRefreshLayout() {
        return commentRefresh;
    }

    private void initViews(View comment_head) {
        // These views are found in the inflated header, not in the fragment layout, so the view
        // binder does not set them.
        allStarText = (TextView) comment_head.findViewById(R.id.comment_allstar);
        ratingBar = (RatingBar) comment_head.findViewById(R.id.comment_ratingbar);
        starCountText = (TextView) comment_head.findViewById(R.id.comment_starcount);
        boardText = (TextView) comment_head.findViewById(R.id.comment_board);
        boardContentText = (TextView) comment_head.findViewById(R.id.comment_board_content);
        oneStarLayout = (LinearLayout) comment_head.findViewById(R.id.comment_one);
        twoStarLayout = (LinearLayout) comment_head.findViewById(R.id.comment_two);
        threeStarLayout = (LinearLayout) comment_head.findViewById(R.id.comment_three);
        fourStarLayout = (LinearLayout) comment_head.findViewById(R.id.comment_four);
        fiveStarLayout = (LinearLayout) comment_head.findViewById(R.id.comment_five);
        emptyView = (LinearLayout) comment_head.findViewById(R.id.id_emptyView);
        divider1 = comment_head.findViewById(R.id.divider_1);
        divider2 = comment_head.findViewById(R.id.divider_2);
        progressBar = (CommonProgressBar) comment_head.findViewById(R.id.comment_progressbar);
    }

    public void reload() {
        // Restarts from page 1 and hides the load-over footer so paging can resume. The reply then
        // clears commentList and redraws everything.
        pageNum = 1;
        commentLoadver.setVisibility(View.GONE);
        //加载服务器数据的时候,需要保持登录信息的参数
        if (requestParams == null) {
            requestParams = SystemUserCache.load();
        }
        //请求评论列表
        commonClient.getAppComment(commentType, appId, pageNum,
                requestParams.id, requestParams.token, requestParams.auth);
        isRefreshing = true;
    }

    /**
     * Fills one star row. The ratio string is shown as text and, with its percent sign removed,
     * parsed as the bar's progress. Example: "35%" is shown as "35%" and sets progress to 35.
     * Integer.parseInt throws for a ratio that is not a whole number once the sign is gone.
     */
    private void setScoreBar(LinearLayout scoreLayout, String ratio, String score) {
        ProgressBar progressBar = (ProgressBar) scoreLayout.findViewById(R.id.comment_progress);
        TextView textView1 = (TextView) scoreLayout.findViewById(R.id.comment_score);
        textView1.setText(score);
        int progress = Integer.parseInt(ratio.replace("%", ""));
        progressBar.setProgress(progress);
        TextView textView2 = (TextView) scoreLayout.findViewById(R.id.comment_percent);
        textView2.setText(ratio);
    }

    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent commentEvent) {
        // Sticky events stay stored after delivery, so this one is removed to be applied only
        // once.
        eventBus.removeStickyEvent(commentEvent);
        int position;
        if (commentEvent.refresh) {
            position = commentEvent.position;
            boolean eventStar = commentEvent.isHostStar;
            // A nonzero addCommentSize replaces the reply count rather than adding to it, and zero
            // leaves it unchanged. When isHostStar is true, the praise count grows by one and the
            // row is marked praised; otherwise both stay as they were. The adapter row is position
            // + 1 because of the header.
            if (commentEvent.addCommentSize != 0) {
                commentList.get(position).setReplyNum(commentEvent.addCommentSize);
            }
            commentList.get(position).setPraiseNum(commentList.get(position).getPraiseNum() + (eventStar ? 1 : 0));
            commentList.get(position).setIsPraise(eventStar ? 1 : commentList.get(position).getIsPraise());
            //刷新列表
            commentAdapter.notifyItemChanged(position + 1);
        }
    }
    @Subscribe
    public void onEventStar(CommentContent content){
        // A successful praise marks the row as praised and takes the count from the reply, rather
        // than adding one. content.getPosition() is an index into commentList.
        if (content.isReqResult()){
            commentList.get(content.getPosition()).setIsPraise(1);
            commentList.get(content.getPosition()).setPraiseNum(content.getPraiseNum());
            //刷新列表
            commentAdapter.notifyItemChanged(content.getPosition() + 1);
        }

    }
    @Subscribe
    public void onEventAppComment(CommentInfo data) {
        // Handles every comment reply, whether for the first page or a later one. The spinner and
        // both pull states stop first, whether or not the request succeeded.
        if (progressBar != null) {
            progressBar.hide();
        }
        //停止刷新和加载更多
        commentRefresh.finishRefresh();
        commentRefresh.finishLoadMore();
        // A failed load-more undoes its page step. Example: if onLoadMore raised pageNum from 2 to
        // 3 and the request failed, pageNum goes back to 2, so the next scroll asks for page 3
        // again.
        if (loadingMore && !data.isReqResult()) {
            pageNum = pageNum - 1;
        }
        loadingMore = false;
        if (data.isReqResult()) {
            // Page 1 replaces the list, and later pages append to it.
            if (pageNum == 1) {
                commentList.clear();
            }
            CommentPage commentPage = data.getCommentPage();
            CommentScore score = data.getScore();
            //设置评分
            String allScore = score == null ? "" : String.valueOf(score.getTotalScore());
            allStarText.setText(allScore);
            String scoreStar = score == null ? "5" : score.getTotalScore();
            float star = Float.parseFloat(scoreStar);
            ratingBar.setStar(star);
            if (score != null) {
                String count = "共" + score.getTotal() + "次";
                starCountText.setText(count);
                setScoreBar(oneStarLayout, score.getOneStarRatio(), "一分");
                setScoreBar(twoStarLayout, score.getTwoStarRatio(), "二分");
                setScoreBar(threeStarLayout, score.getThreeStarRatio(), "三分");
                setScoreBar(fourStarLayout, score.getFourStarRatio(), "四分");
                setScoreBar(fiveStarLayout, score.getFiveStarRatio(), "五分");
            }
            //版规的显示
            CommentBoard board = data.getBoard();
            // The board title, its content and the first divider are hidden together when there is
            // no board or its content is empty. Otherwise the content is rendered as HTML.
            if (board == null || TextUtils.isEmpty(board.getContent())) {
                boardText.setVisibility(View.GONE);
                boardContentText.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            } else {
                boardText.setVisibility(View.VISIBLE);
                boardContentText.setVisibility(View.VISIBLE);
                boardContentText.setText(Html.fromHtml(board.getContent()));
                divider1.setVisibility(View.VISIBLE);
            }
            commentList.addAll(data.getCommentPage().getContent());

            // When more pages exist, the footer stays hidden. On the last page, the load-over
            // footer shows only when more than 4 comments are listed, which also stops the scroll
            // listener from asking again. Both branches disable pull load-more.
            if (commentPage.isHasNextPage()) {
                commentLoadver.setVisibility(View.GONE);
                commentRefresh.setCanLoadMore(false);
            } else {
                if (commentList != null && commentList.size() > 4) {
                    //显示加载完毕
                    commentLoadver.setVisibility(View.VISIBLE);
                } else {
                    commentLoadver.setVisibility(View.GONE);
                }
                commentRefresh.setCanLoadMore(false);
            }
            // When no comments are held, the empty view in the header is shown instead.
            if (commentList != null && commentList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                commentAdapter.setComments(commentList);
                // A reload or a page-1 reply redraws the whole list; any other page announces only
                // its new rows.
                if (isRefreshing || pageNum == 1){
                    commentAdapter.notifyDataSetChanged();
                    isRefreshing = false;
                }else {
                    // The second argument is a count. For example, with previousSize 10 and 20
                    // comments, 10 items starting at adapter position 11 (after the header) are inserted.
                    commentAdapter.notifyItemRangeInserted(previousSize + 1, commentList.size() - previousSize);
                }
                // Recorded after each update so the next page's insert starts after these rows.
                previousSize = commentList.size();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 like reload, but leaves isRefreshing alone. pageNum 1 on its own is
        // enough to make the reply redraw the whole list.
        pageNum = 1;
        commentLoadver.setVisibility(View.GONE);
        //加载服务器数据的时候,需要保持登录信息的参数
        if (requestParams == null) {
            requestParams = SystemUserCache.load();
        }
        //请求评论列表
        commonClient.getAppComment(commentType, appId, pageNum,
                requestParams.id, requestParams.token, requestParams.auth);
    }

    @Override
    public void onLoadMore() {
        // Drops the call while a page request is pending. The page number is raised before
        // sending, and onEventAppComment lowers it again if the request fails.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        pageNum = pageNum + 1;
        //加载服务器数据的时候,需要保持登录信息的参数
        if (requestParams == null) {
            requestParams = SystemUserCache.load();
        }
        //请求评论列表
        commonClient.getAppComment(commentType, appId, pageNum,
                requestParams.id, requestParams.token, requestParams.auth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reply that came while paused was dropped with the bus unregistered, so none is awaited
        // any more and load-more works again.
        loadingMore = false;
    }

    /**
     * Pull progress is ignored here. Requests come only from onRefresh and onLoadMore.
     */
    @Override
    public void onPullDown() {

    }

    @Override
    public void onPullUp() {

    }
}
