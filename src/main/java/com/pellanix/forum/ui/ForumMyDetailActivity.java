/*
 * Shows a forum user's profile: an avatar header and nickname, a three-tab pager with a
 * MagicIndicator strip, and a swipe-to-refresh. initData asks PersonalPresenter for the profile.
 * The first showPersonalInfo builds tab titles with counts and calls initViews once to create the
 * fragments, the indicator, the pager and the listeners, while later calls only rewrite the
 * titles. loadCount gates showError and showTip, which switch between the progress bar, the retry
 * panel and the content only before the first profile arrives. A pull-to-refresh, allowed at most
 * once per 2050 ms, reloads each tab's first page and the profile.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.pellanix.forum.listener.AppBarOffsetListener;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.base.PersonalFragmentAdapter;
import com.pellanix.forum.ui.fragment.MyDetailCollectFrament;
import com.pellanix.forum.ui.fragment.MyDetailOfferFrament;
import com.pellanix.forum.ui.fragment.MyDetailPostFrament;
import com.pellanix.forum.ui.presenter2.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ForumMyDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, PersonalView {

    @BindView(R.id.vp_mydetail_viewpager) ViewPager mVpMydetailViewpager;
    @BindView(R.id.iv_mydetail_photo) HeadView mIvMydetailPhoto;
    @BindView(R.id.tv_mydetail_myid) TextView mTvMydetailMyid;
    @BindView(R.id.tv_mydetail_mysign) TextView mTvMydetailMysign;
    @BindView(R.id.home_details_magic) MagicIndicator homeDetailsMagic;
    @BindView(R.id.al_mydetail_bar) AppBarLayout mAlMydetailBar;
    @BindView(R.id.sf_mydetail_refresh) VpSwipeRefreshLayout mSfMydetailRefresh;
    @BindView(R.id.ll_mydetail_loadstate) LinearLayout mLlMydetailLoadstate;
    @BindView(R.id.pb_mydetail_progressbar) CommonProgressBar mPbMydetailProgressbar;
    @BindView(R.id.fl_mydetail_content) FrameLayout mFlMydetailContent;

    private PersonalPresenter presenter;
    private MyDetailPostFrament postFragment;
    private MyDetailOfferFrament offerFragment;
    private MyDetailCollectFrament collectFragment;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private CommonNavigatorAdapter magicAdapter;
    private PersonalFragmentAdapter fragmentAdapter;
    private LoadMoreAdapter postTask;
    private LoadMoreAdapter offerTask;
    private LoadMoreAdapter collectTask;
    /**
     * Holds the time of the last refresh gesture, recorded whether or not that gesture was allowed
     * to load. It starts at 0, so the first pull always passes.
     */
    private long lastRefreshTime;
    /**
     * pageIndex and pageSize are not changed anywhere in this class, so every refresh asks for
     * page 0 of size 10.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * The Handler is created during activity construction, so it posts to the main thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Counts the profile results received. Zero means the views are not built yet.
     */
    private int loadCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_mydetail;
    }

    @Override
    protected void initData() {
        presenter = new PersonalPresenter(this, this);
        // Only the profile is requested here. Tabs, pager and listeners are built after the first
        // result, in showPersonalInfo.
        presenter.loadPersonal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached on destroy so later results do not reach this finished
        // activity.
        presenter.detach();
        FrescoUtils.clearMemoryCaches2();
    }

    private void initMagicIndicator(){

        // The adapter reads tabTitles live, so clearing and refilling that same list and then
        // calling notifyDataSetChanged relabels the tabs.
        magicAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reports zero tabs while the titles are unset instead of failing on a null list.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(ContextCompat.getColor(ForumMyDetailActivity.this,R.color.gray_808080));
                titleView.setSelectedColor(ContextCompat.getColor(
                        ForumMyDetailActivity.this, R.color.primary_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The final index captured here makes each title jump to its own page.
                        mVpMydetailViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In exact mode the underline is a fixed 70 dp wide, whatever the width of the
                // title text.
                indicator.setLineWidth(UIUtil.dip2px(context,70));
                indicator.setColors(ContextCompat.getColor(ForumMyDetailActivity.this,R.color.primary_color));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(magicAdapter);
        homeDetailsMagic.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards the pager's scroll and selection events to the indicator, so the strip follows
        // swipes as well as taps.
        ViewPagerHelper.bind(homeDetailsMagic, mVpMydetailViewpager);
    }

    /**
     * Builds the fragments before initMagicIndicator and the pager adapter, which both rely on
     * them. It is called once, from the first showPersonalInfo, after tabTitles is filled.
     */
    public void initViews() {

        //初始化Fragment
        fragments = new ArrayList();
        createFragments();
        fragmentAdapter = new PersonalFragmentAdapter(getSupportFragmentManager());
        //初始化MagicIndicator
        initMagicIndicator();
        //初始化viewpager
        fragmentAdapter.setFragments(fragments);
        // With three pages, a limit of 2 keeps every fragment alive from any page, so a refresh
        // can reach each tab's adapter.
        mVpMydetailViewpager.setOffscreenPageLimit(2);
        mVpMydetailViewpager.setAdapter(fragmentAdapter);

        //初始化SwipeRefresh
        mSfMydetailRefresh.setProgressViewOffset(false, 150, 350);
        mSfMydetailRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSfMydetailRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        //添加监听事件
        initListeners();
    }

    private void initListeners() {
        mSfMydetailRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This throttle works as follows. A pull at t=1000 ms loads, and a pull at t=2500
                // ms gives 1500, which is below 2050, so that pull only stops the spinner. The
                // time is updated either way, so rapid repeated pulls keep being refused.
                if ((System.currentTimeMillis() - lastRefreshTime) >= 2050) {
                    // Adapters are fetched on every refresh. The post and offer tabs give their
                    // wrapper adapters, and the collect tab gives getAdapter.
                    postTask = postFragment.getWrapperAdapter();
                    offerTask = offerFragment.getWrapperAdapter();
                    collectTask = collectFragment.getAdapter();
                    // Posting defers the loads until after onRefresh returns, on the next pass of
                    // the main loop.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            postFragment.isLoaded = true;
                            offerFragment.isLoaded = true;
                            collectFragment.isLoading = true;
                            loadFragmentData(postTask);
                            loadFragmentData(offerTask);
                            loadFragmentData(collectTask);
                            // Because loadCount is above zero by now, this reload only updates the
                            // tab counts.
                            presenter.loadPersonal();
                        }
                    });
                } else {
                    if (mSfMydetailRefresh != null) {
                        mSfMydetailRefresh.setRefreshing(false);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();
            }
        });
        mAlMydetailBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, OffsetState state) {
                if (state == OffsetState.EXPANDED) {
                    toolbar.setNavigationIcon(R.drawable.back_blue);
                } else if (state == OffsetState.COLLAPSED) {
                    toolbar.setNavigationIcon(R.drawable.back_white);
                }
            }
        });
    }

    /**
     * Asks the adapter's load-more listener for page pageIndex of size pageSize and maps the three
     * callback outcomes onto adapter states. Only the ready case refreshes the list.
     */
    private void loadFragmentData(final LoadMoreAdapter adapter) {
        adapter.getLoadMoreListener().onLoadMore(pageIndex,
                pageSize,
                new LoadMoreAdapter.LoadStateCallback() {
                    @Override
                    public void onLoadMoreReady() {
                        adapter.setLoadMoreState();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLoadEnd() {
                        adapter.setLoadEndState();
                    }

                    @Override
                    public void onLoadEmpty() {
                        adapter.setLoadEmptyState();
                    }
                });
        // The spinner is stopped as soon as the request is issued, not when its data returns.
        if (mSfMydetailRefresh != null) {
            mSfMydetailRefresh.setRefreshing(false);
        }
    }

    private void createFragments() {
        postFragment = new MyDetailPostFrament();
        offerFragment = new MyDetailOfferFrament();
        collectFragment = new MyDetailCollectFrament();

        fragments.add(postFragment);
        fragments.add(offerFragment);
        fragments.add(collectFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the load-state panel hides it and retries the profile load.
            case R.id.ll_mydetail_loadstate:
                if (mLlMydetailLoadstate != null) {
                    mLlMydetailLoadstate.setVisibility(View.GONE);
                }
                presenter.loadPersonal();
                break;
        }
    }

    @Override
    public void showTopics(TopicListInfo topicListInfo) {

    }

    @Override
    public void showMoreTopics(TopicListInfo topicListInfo) {

    }

    @Override
    public void showError(String msg) {
        // Before the first profile, an error hides the content and the retry panel and shows the
        // spinning progress bar. After the first profile it does nothing.
        if(loadCount == 0){
            if (mLlMydetailLoadstate != null) {
                mLlMydetailLoadstate.setVisibility(View.GONE);
            }
            if (mFlMydetailContent != null) {
                mFlMydetailContent.setVisibility(View.GONE);
            }
            if (mPbMydetailProgressbar != null) {
                mPbMydetailProgressbar.setVisibility(View.VISIBLE);
                mPbMydetailProgressbar.startLoading();
            }
        }
    }

    @Override
    public void showTip(String msg) {
        // Before the first profile, a tip swaps the progress bar for the retry panel. After that
        // it is ignored, so a failed refresh leaves the content shown.
        if(loadCount == 0){
            if (mPbMydetailProgressbar != null) {
                mPbMydetailProgressbar.stopLoading();
                mPbMydetailProgressbar.setVisibility(View.GONE);
            }
            if (mFlMydetailContent != null) {
                mFlMydetailContent.setVisibility(View.GONE);
            }
            if (mLlMydetailLoadstate != null) {
                mLlMydetailLoadstate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMyReply(MyReply myReply) {

    }

    @Override
    public void showPersonalInfo(ForumPersonalInfo forumPersonalInfo) {
        if(loadCount == 0){
            if (mPbMydetailProgressbar != null) {
                mPbMydetailProgressbar.stopLoading();
                mPbMydetailProgressbar.setVisibility(View.GONE);
            }
            if (mLlMydetailLoadstate != null) {
                mLlMydetailLoadstate.setVisibility(View.GONE);
            }
            if (mFlMydetailContent != null) {
                mFlMydetailContent.setVisibility(View.VISIBLE);
            }
            // b_user must be present, since its avatar URL and nickname are read without a null
            // check.
            String head_url = forumPersonalInfo.b_user.head_url;
            mIvMydetailPhoto.setImgurl(head_url);
            toolbar.setTitle(forumPersonalInfo.b_user.user_nick);
            // Titles are built before initViews because the indicator adapter reads them. For
            // example, post_num 12 makes the first title the label followed by (12).
            tabTitles = new ArrayList();
            tabTitles.add("帖子" + "(" + forumPersonalInfo.post_num + ")");
            tabTitles.add("回复" + "(" + forumPersonalInfo.reply_num + ")");
            tabTitles.add("收藏" + "(" + forumPersonalInfo.collection_num + ")");
            initViews();
        }else {
            // A later refresh reuses the same list object the indicator adapter reads, then
            // notifies both adapters so the tab labels show the new counts.
            tabTitles.clear();
            tabTitles.add("帖子" + "(" + forumPersonalInfo.post_num + ")");
            tabTitles.add("回复" + "(" + forumPersonalInfo.reply_num + ")");
            tabTitles.add("收藏" + "(" + forumPersonalInfo.collection_num + ")");
            magicAdapter.notifyDataSetChanged();
            fragmentAdapter.notifyDataSetChanged();
        }
        // Incrementing after either branch means only the first result builds views, and every
        // later one takes the update branch.
        loadCount++;
    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void showRemoveResult(String result) {

    }

    @Override
    public void showListEnd(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideProgress() {

    }
}
