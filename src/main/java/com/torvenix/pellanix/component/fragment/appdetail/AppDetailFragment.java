/*
 * Shows the detail page of one app: screenshots, server-opening entries, game type, QQ contacts,
 * HTML intro, content and VIP text, followed by its comment list. newInstance puts the AppListInfo
 * into the arguments. onViewCreated inflates a separate header layout, finds its views and wires
 * the toggle clicks, then fills tags, server entries and details. Last, it attaches the comment
 * adapter to the RecyclerView, with that header as its first row. The intro and VIP texts are
 * collapsed once layout has measured them and expand on throttled clicks, with their state in
 * static fields. EventBus subscribers update a comment's praise and reply counts and redraw its
 * row, shifted by one for the header.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailBigImageActivity;
import com.torvenix.pellanix.component.adapter.comment.CommentAdapter;
import com.torvenix.pellanix.component.adapter.comment.CommentAdapter2;
import com.torvenix.pellanix.component.adapter.comment.HeaderFooterUtils;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.Placeholder;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.KaiFuMsg;
import com.torvenix.pellanix.util.ClipboardUtil;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 应用详情页面
 */

public class AppDetailFragment extends InjectFragment {
    //开福信息布局
    RelativeLayout kaiFuMsgLayout;
    //开福信息滚动插件
    HorizontalScrollView kaiFuMsgScrollView;
    //开福信息view
    LinearLayout kaiFuMsgContainer;
    @BindView(R.id.app_detail_fragment)
    FrameLayout appDetailFragment;
    @BindView(R.id.rv_appDetail_comments)
    RecyclerView commentsRv;
    TextView qqText;
    TextView qqGroupText;
    TextView introText;
    TextView introToggleText;
    //游戏类型
    LinearLayout gameStyleContainer;
    private static final int COLLAPSED_STATE = 1;
    private static final int EXPANDED_STATE = 2;
    /**
     * Static, so one expand state is shared by every instance of this fragment and outlives a
     * single page.
     */
    private static int introExpandState = COLLAPSED_STATE;
    private static int vipExpandState = COLLAPSED_STATE;
    HorizontalScrollView imageScrollView;
    LinearLayout imageContainer;
    RelativeLayout showMoreLayout;
    RelativeLayout commentLayout, vipShowMoreLayout;
    TextView gameTypeText;
    TextView contentText;
    /**
     * Line limit of the collapsed intro; the VIP text collapses to one line more, 3.
     */
    private static final int MAX_EXPANDED_LINES = 2;
    RelativeLayout vipContainer;
    View line2;
    View line1;
    View kaiFuMsgLine;
    ImageView introShrinkUpIcon;
    ImageView introSpreadIcon;
    ImageView vipSpreadIcon;
    ImageView vipShrinkUpIcon;
    TextView qqNameText;
    TextView qqGroupNameText;
    TextView appDetailText;
    TextView vipContentText;
    TextView vipToggleText;
    LinearLayout addQqView;
    LinearLayout joinQqGroupView;
    LinearLayout appInfoContainer;
    TextView commentMoreText;
    /**
     * Read from the arguments in onViewCreated; both event handlers index its comment list
     * directly.
     */
    private AppListInfo appListInfo;
    /**
     * Wraps a CommentAdapter; because the header takes row 0, comment i sits at adapter position i
     * + 1.
     */
    private CommentAdapter2 commentAdapter;

    public static AppDetailFragment newInstance(AppListInfo appInfo) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        // The key must match the one onViewCreated reads back; arguments are restored with the
        // fragment when it is recreated.
        args.putSerializable("appListInfo", appInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_detail_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated with no parent and joins the hierarchy only when populateDetails
        // adds it to the RecyclerView, so every view bindViews finds lives in it.
        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.appheaderview, null);
        // Runs before the try block, so the click handlers are wired even when filling in the data
        // fails.
        bindViews(v);
        // Any exception here, such as missing arguments, is only logged and skips the remaining
        // steps. populateDetails runs last, so a failure in tags or server info also
        // leaves the comment list without adapter and header.
        try {
            appListInfo = (AppListInfo) getArguments().getSerializable("appListInfo");
            populateTags(appListInfo.getFileList());
            populateKaiFuMsgs(appListInfo.getCmsKaifus());
            populateDetails(v);
        } catch (Exception e) {
            LogUtil.error("AppDetailFragment error");
        }


    }

    /**
     * findviewbyid
     */
    private void bindViews(View v) {
        // Every lookup here is made on the header view v, not on the fragment's root view.
        introToggleText = (TextView) v.findViewById(R.id.iv_appDetail_text);
        introShrinkUpIcon = (ImageView) v.findViewById(R.id.iv_appDetail_shrinkUp);
        introSpreadIcon = (ImageView) v.findViewById(R.id.iv_appDetail_spread);
        imageContainer = (LinearLayout) v.findViewById(R.id.ll_appDetail_imgContainer);
        imageScrollView = (HorizontalScrollView) v.findViewById(R.id.hsv_appDetail_imgContainer);
        kaiFuMsgContainer = (LinearLayout) v.findViewById(R.id.ll_appDetail_kaifuMsg);
        kaiFuMsgScrollView = (HorizontalScrollView) v.findViewById(R.id.hsv_appDetail_kaifuMsg);
        kaiFuMsgLayout = (RelativeLayout) v.findViewById(R.id.rl_appDetail_kaifumsg);
        kaiFuMsgLine = v.findViewById(R.id.line_appDetail_kaifumsg);
        qqText = (TextView) v.findViewById(R.id.app_detail_qq);
        qqGroupText = (TextView) v.findViewById(R.id.app_detail_palyerqq);
        qqGroupText = (TextView) v.findViewById(R.id.app_detail_palyerqq);
        introText = (TextView) v.findViewById(R.id.app_detail_showText);

        contentText = (TextView) v.findViewById(R.id.app_detail_content);
        gameStyleContainer = (LinearLayout) v.findViewById(R.id.tv_appDetail_gameStyle_llt);
        line2 = v.findViewById(R.id.id_tv_homepageDetail_line2);
        gameTypeText = (TextView) v.findViewById(R.id.app_type);
        qqNameText = (TextView) v.findViewById(R.id.tv_app_detail_qqName);
        qqGroupNameText = (TextView) v.findViewById(R.id.tv_app_detail_qqGroupName);
        appDetailText = (TextView) v.findViewById(R.id.tv_appDetail_appdetail);

        showMoreLayout = (RelativeLayout) v.findViewById(R.id.rl_appDetail_showMore);

        vipContentText = (TextView) v.findViewById(R.id.tv_appDetail_vipContent);
        vipSpreadIcon = (ImageView) v.findViewById(R.id.iv_appDetail_vipSpread);
        vipShrinkUpIcon = (ImageView) v.findViewById(R.id.iv_appDetail_vipShrinkUp);
        vipContainer = (RelativeLayout) v.findViewById(R.id.tv_appDetail_vipContainer);
        vipShowMoreLayout = (RelativeLayout) v.findViewById(R.id.rl_appDetail_vipShowMore);

        line1 = v.findViewById(R.id.id_tv_homepageDetail_line);

        vipToggleText = (TextView) v.findViewById(R.id.iv_appDetail_vipOpen);

        commentMoreText = (TextView) v.findViewById(R.id.tv_appDetail_comment_more);
        commentLayout = (RelativeLayout) v.findViewById(R.id.rv_appDetail_comment);

        addQqView = (LinearLayout) v.findViewById(R.id.add_qq_view);

        joinQqGroupView = (LinearLayout) v.findViewById(R.id.join_qqGroup_view);
        appInfoContainer = (LinearLayout) v.findViewById(R.id.app_info_container);

        // throttleFirst lets the first click through and drops any others within the next second;
        // the click only posts a Placeholder event on the default EventBus.
        RxView.clicks(commentMoreText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                EventBus.getDefault().post(new Placeholder());
            }
        });

        //展示更多
        RxView.clicks(showMoreLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Flips between 2 lines with the spread icon and "open" label, and unlimited lines
                // with the shrink icon and "pack up" label; requestLayout makes the new line limit
                // take effect.
                if (introExpandState == EXPANDED_STATE) {
                    introText.setMaxLines(MAX_EXPANDED_LINES);
                    introText.requestLayout();
                    introShrinkUpIcon.setVisibility(View.GONE);
                    introSpreadIcon.setVisibility(View.VISIBLE);
                    introExpandState = COLLAPSED_STATE;
                    introToggleText.setText(activity.getString(R.string.open));
                } else if (introExpandState == COLLAPSED_STATE) {
                    introText.setMaxLines(Integer.MAX_VALUE);
                    introText.requestLayout();
                    introShrinkUpIcon.setVisibility(View.VISIBLE);
                    introSpreadIcon.setVisibility(View.GONE);
                    introToggleText.setText(activity.getString(R.string.packup));
                    introExpandState = EXPANDED_STATE;
                }
            }
        });
        // Same toggle for the VIP text, with a two-second throttle and a collapsed limit of 3
        // lines to match the check in populateDetails.
        RxView.clicks(vipShowMoreLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (vipExpandState == EXPANDED_STATE) {
                    vipContentText.setMaxLines(MAX_EXPANDED_LINES + 1);
                    vipContentText.requestLayout();
                    vipShrinkUpIcon.setVisibility(View.GONE);
                    vipSpreadIcon.setVisibility(View.VISIBLE);
                    vipExpandState = COLLAPSED_STATE;
                    vipToggleText.setText(activity.getString(R.string.open));
                } else if (vipExpandState == COLLAPSED_STATE) {
                    vipContentText.setMaxLines(Integer.MAX_VALUE);
                    vipContentText.requestLayout();
                    vipShrinkUpIcon.setVisibility(View.VISIBLE);
                    vipSpreadIcon.setVisibility(View.GONE);
                    vipToggleText.setText(activity.getString(R.string.packup));
                    vipExpandState = EXPANDED_STATE;
                }
            }
        });

    }

    /**
     * 游戏详情填充数据
     *
     * @param v
     */
    private void populateDetails(View v) {
        // Without data, the info rows are hidden and the container emptied, and no adapter or
        // header is attached.
        if (appListInfo == null) {
            gameStyleContainer.setVisibility(View.GONE);
            addQqView.setVisibility(View.GONE);
            joinQqGroupView.setVisibility(View.GONE);
            appInfoContainer.removeAllViews();
            return;
        }
        if (appListInfo.getComments() == null || appListInfo.getComments().size() <= 0) {
            commentLayout.setVisibility(View.GONE);
        }

        // The adapter and header are attached even for an empty or missing list (shown as empty),
        // since the header view holds the whole detail page; only the comment section is hidden
        // above.
        if (appListInfo.getCommenTotal() > 0) {
            // The total goes into the string's format argument as text, for example "25"; when the
            // total is zero the label keeps its layout visibility.
            commentMoreText.setVisibility(View.VISIBLE);
            commentMoreText.setText(String.format(getString(R.string.appdetail_commentsmore), String.valueOf(appListInfo.getCommenTotal())));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRv.setLayoutManager(linearLayoutManager);
        //给RecycleView添加分隔线
        commentsRv.addItemDecoration(new com.torvenix.pellanix.component.view.decoration.DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        ((SimpleItemAnimator) commentsRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter receives this fragment's arguments, the commonClient and the value 1, and
        // CommentAdapter2 wraps it.
        CommentAdapter commentAdapter = new CommentAdapter(getContext(), getArguments(), commonClient, 1);
        this.commentAdapter = new CommentAdapter2(commentAdapter);
        this.commentAdapter.setData(appListInfo.getComments() != null ? appListInfo.getComments() : new ArrayList<CommentContent>());
        commentsRv.setAdapter(this.commentAdapter);
        // Attaching the header after the adapter makes it row 0; that is the source of the + 1
        // offset in onEventStar and refresh.
        HeaderFooterUtils.addHeader(commentsRv, v);


        // TextUtils.isEmpty treats null and "" alike. An empty value hides the row and removes it
        // from the container, so it takes no space.
        if (TextUtils.isEmpty(appListInfo.getGameType())) {
            gameStyleContainer.setVisibility(View.GONE);
            appInfoContainer.removeView(gameStyleContainer);
        }
        if (TextUtils.isEmpty(appListInfo.getQq())) {
            addQqView.setVisibility(View.GONE);
            appInfoContainer.removeView(addQqView);
        }
        if (TextUtils.isEmpty(appListInfo.getQqGroup())) {
            joinQqGroupView.setVisibility(View.GONE);
            appInfoContainer.removeView(joinQqGroupView);
        }
        // Text is set even on rows removed above, where it stays unseen.
        gameTypeText.setText(appListInfo.getGameType());
        qqText.setText(appListInfo.getQq());
        qqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ number is read again at click time and copied to the clipboard.
                ClipboardUtil.copyQq(activity, appListInfo.getQq());
            }
        });
        qqGroupText.setText(appListInfo.getQqGroup());
        // Tapping the group copies its key only when a key exists; otherwise the compound
        // drawables are cleared and no listener is set.
        if (!TextUtils.isEmpty(appListInfo.getQqGroupKey())) {
            qqGroupText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtil.copyQqGroupKey(activity, appListInfo.getQqGroupKey());
                }
            });
        } else {
            qqGroupText.setCompoundDrawables(null, null, null, null);
        }
        //设置html网页效果
        introText.setText(Html.fromHtml(appListInfo.getIntroduction()));
        // Empty content hides both the "app detail" heading and the body text.
        if (TextUtils.isEmpty(appListInfo.getContent())) {
            appDetailText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(Html.fromHtml(appListInfo.getContent()));
        }


        // Empty VIP text hides the container and its divider; the empty text then measures at most
        // 3 lines, so the runnable below hides its show-more row.
        if (TextUtils.isEmpty(appListInfo.getExclusive())) {
            line1.setVisibility(View.GONE);
            vipContainer.setVisibility(View.GONE);
        } else {
            vipContentText.setText(Html.fromHtml(appListInfo.getExclusive()));
        }
        // post defers the check until after layout, when getLineCount reflects the measured text.
        // With 5 lines the text gets an ellipsis, a 3-line limit and a visible toggle; with 3 or
        // fewer lines the toggle row is hidden.
        vipContentText.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.error("TAG", "line count = " + vipContentText.getLineCount());
                if (vipContentText.getLineCount() <= (MAX_EXPANDED_LINES + 1)) {
                    vipShowMoreLayout.setVisibility(View.GONE);
                } else {
                    vipContentText.setEllipsize(TextUtils.TruncateAt.END);
                    vipContentText.setMaxLines(MAX_EXPANDED_LINES + 1);
                    vipShowMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same check for the intro with a 2-line limit: 4 lines are cut to 2 with an ellipsis and
        // show the spread icon and label; 2 or fewer lines hide the label and both icons.
        introText.post(new Runnable() {
            @Override
            public void run() {
                if (introText.getLineCount() <= MAX_EXPANDED_LINES) {
                    introToggleText.setVisibility(View.GONE);
                    introSpreadIcon.setVisibility(View.GONE);
                    introShrinkUpIcon.setVisibility(View.GONE);
                } else {
                    introText.setEllipsize(TextUtils.TruncateAt.END);
                    introText.setMaxLines(MAX_EXPANDED_LINES);
                    introSpreadIcon.setVisibility(View.VISIBLE);
                    introToggleText.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 开福信息
     *
     * @param kaiFuMsg
     */
    private void populateKaiFuMsgs(List<KaiFuMsg> kaiFuMsg) {
        // A null list is taken as empty, so the details below are still filled in.
        if (kaiFuMsg == null) {
            kaiFuMsg = new ArrayList<KaiFuMsg>();
        }
        // Each entry gets its own inflated view showing "[name]area" and a shortened time, in list
        // order.
        for (int i = 0; i < kaiFuMsg.size(); i++) {
            final KaiFuMsg msg = kaiFuMsg.get(i);
            LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();
            View mView = mLayoutInflater.inflate(R.layout.kaifumsg, null);
            //子推荐服务器名称
            TextView kaiFuServerName = (TextView) mView.findViewById(R.id.kaifumsg_gameName);
            kaiFuServerName.setText("[" + msg.getKaifuName() + "]" + msg.getKaifuArea());
            TextView kaiFuTimeView = (TextView) mView.findViewById(R.id.kaifumsg_gameTime);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置首尾间隔
            if (0 == i) {
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            } else {
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            }
            // Outer entries get 30dp on their outer side and 15dp elsewhere. With 3 entries, left
            // margins are 30/15/15 and right margins 15/15/30; a single entry is both first and
            // last and gets 30dp on both sides.
            if (i == kaiFuMsg.size() - 1) {
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_30);
            } else {
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            }

            mView.setLayoutParams(layoutParams);
            // Drops the first 5 and the last 3 characters; a 19-character value keeps characters 5
            // to 15. A value of 8 characters or fewer is shown as it is.
            String kaiFuTime = msg.getKaifuTime().length() > 8
                    ? msg.getKaifuTime().substring(5, msg.getKaifuTime().length() - 3) : msg.getKaifuTime();
            kaiFuTimeView.setText(kaiFuTime);
            kaiFuMsgContainer.addView(mView);
        }
        // After layout, the width becomes the larger of the container's width and the screen
        // width. With a 1080 px screen, a 1500 px row gives 1500, and a 600 px row gives 1080. The
        // divider line and the outer layout are set to that width, so the line spans every entry
        // even when they overflow the screen.
        kaiFuMsgContainer.post(new Runnable() {
            @Override
            public void run() {

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                System.out.println("width-display :" + dm.widthPixels);
                System.out.println("heigth-display :" + dm.heightPixels);
                //需要重新设置kaiFuMsgLine.setLayoutParams长度
                int displayWidth = kaiFuMsgContainer.getWidth() < dm.widthPixels ? dm.widthPixels : kaiFuMsgContainer.getWidth();
                RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(displayWidth,
                        getResources().getDimensionPixelOffset(R.dimen.dp_1));
                // The divider is centred vertically in its RelativeLayout, behind the entries.
                lineLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                kaiFuMsgLine.setLayoutParams(lineLayoutParams);
                FrameLayout.LayoutParams kaifuLayoutParams = new FrameLayout.LayoutParams(displayWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                kaiFuMsgLayout.setLayoutParams(kaifuLayoutParams);


            }
        });
        // With no entries the scroll view is hidden, though the sizing runnable above is still
        // posted.
        if (kaiFuMsg.size() <= 0) {
            kaiFuMsgScrollView.setVisibility(View.GONE);
        }

    }

    /**
     * 应用标签填充
     *
     * @param imgList
     */
    public void populateTags(List<AppTag> imgList) {
        // Collects the URLs of the image tags only; each image's view tag is its index in this
        // list, and every click listener shares the list.
        final ArrayList<String> urls = new ArrayList<String>();

        // An empty list is padded in place with four blank tags, so the caller's list is changed;
        // after this the size check below always passes. A null list is taken as empty.
        if (imgList == null) {
            imgList = new ArrayList<AppTag>();
        }
        if (imgList.size() == 0) {
            //配置默认的图标
            for (int i = 0; i < 4; i++) {
                imgList.add(new AppTag());
            }
        }
        // Full width, with 15dp above and 10dp below the screenshot strip.
        if (imgList.size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            imageScrollView.setLayoutParams(layoutParams);
        }
        for (int i = 0; i < imgList.size(); i++) {
            // Only tags of file type 1 become images; others are skipped. For types [1, 2, 1]
            // there are two images with view tags 0 and 1, and urls holds 2 entries.
            if (imgList.get(i).getFileType() == 1) {
                urls.add(imgList.get(i).getUrl());//收集大图
                ImageView singleImageView = new ImageView(getContext());
                singleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The placeholder stays when the URL is null and until the trimmed URL has loaded.
                singleImageView.setImageResource(R.drawable.default_show_v);
                if (imgList.get(i).getUrl() != null) {
                    ImageLoader.displayImage(activity, singleImageView, imgList.get(i).getUrl().trim(), R.drawable.default_show_v);
                }
                //设置大小
                singleImageView.setLayoutParams(new LinearLayout.LayoutParams
                        (SizeUtils.dp2px(getContext(), 100.0F), SizeUtils.dp2px(getContext(), 160.0F)));
                // Each screenshot is fixed at 100 × 160 dp, converted to pixels for the current
                // screen.
                imageContainer.addView(singleImageView);
                //设置显示将标签
                singleImageView.setTag(urls.size() - 1);
                // 点击事件代替OnItemClickListener
                singleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag gives the start position, and the whole URL list goes to the
                        // big-image activity so it can page through the others.
                        int position = (int) v.getTag();
                        Intent intent = new Intent(getContext(), BmAppDetailBigImageActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("urls", urls);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 评论点赞数量
     *
     * @param commentContent
     */
    @Subscribe
    public void onEventStar(CommentContent commentContent) {
        // Only when isReqResult is true: the event's position indexes the comment list. That
        // comment is marked praised and takes the event's praise count, and its row is redrawn at
        // position + 1.
        if (commentContent.isReqResult()) {
            appListInfo.getComments().get(commentContent.getPosition()).setIsPraise(1);
            appListInfo.getComments().get(commentContent.getPosition()).setPraiseNum(commentContent.getPraiseNum());
            commentAdapter.notifyItemChanged(commentContent.getPosition() + 1);
        }

    }

    /**
     * 评论刷新回调
     *
     * @param refreshCommentEvent
     */
    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent refreshCommentEvent) {
        // The sticky event is removed first, so it is handled once and not delivered again when a
        // subscriber registers later.
        eventBus.removeStickyEvent(refreshCommentEvent);
        if (refreshCommentEvent.refresh) {
            // A non-zero addCommentSize replaces the reply count rather than adding to it: 3 sets
            // replyNum to 3.
            if (refreshCommentEvent.addCommentSize != 0) {
                appListInfo.getComments().get(refreshCommentEvent.position).setReplyNum(refreshCommentEvent.addCommentSize);
            }

            // isHostStar adds one to the praise count (7 becomes 8) and sets the praised flag to
            // 1; otherwise the count and flag stay as they were.
            appListInfo.getComments().get(refreshCommentEvent.position).setPraiseNum(appListInfo.getComments().get(refreshCommentEvent.position).getPraiseNum()+(refreshCommentEvent.isHostStar?1:0));
            appListInfo.getComments().get(refreshCommentEvent.position).setIsPraise(refreshCommentEvent.isHostStar ? 1 : appListInfo.getComments().get(refreshCommentEvent.position).getIsPraise());
            // The row is redrawn at position + 1, because the header holds row 0.
            commentAdapter.notifyItemChanged(refreshCommentEvent.position + 1);
        }


    }

}
