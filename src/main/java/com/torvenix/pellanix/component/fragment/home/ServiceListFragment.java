/*
 * Fragment for the "开服表" screen: a title bar above a tab strip and a ViewPager of list pages, plus
 * "offline" and "load failed" panels. onViewCreated creates a private EventBus and registers on
 * it, builds the empty tabs, then calls loadTabList after 300 ms. loadTabList either shows the
 * offline panel or passes eventBus7 to commonClient.getTabList. CommTabInfo results reach
 * onResponse, which builds one child fragment and one title per tab from the response. The
 * tabTitles list is shared with the title adapter, so the pager pages and the strip titles change
 * together. onDestroyView cancels the pending load and unregisters from eventBus7.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import butterknife.BindView;

import com.apks.btgame.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.base.CommonListFragment;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.data.model.appinfo.CommTabInfo;
import com.torvenix.pellanix.data.model.appinfo.OpeningTableTabInfo;
import com.torvenix.pellanix.data.model.appinfo.RankTabInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;
import com.uc.channelsdk.adhost.b.b_2;

import java.lang.reflect.Type;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceListFragment extends InjectFragment {

    @BindView(R.id.id_vp_fragment_bottom_tab_fragmentContainer)
    ViewPager fragmentContainerVp;
    @BindView(R.id.id_mi_fragment_bottom_tab_magicIndicator)
    MagicIndicator indicatorMagic;
    private CommonNavigator indicatorNavigator;
    private SectionsPagerAdapter pagerAdapter;
    private TabTitleAdapter tabAdapter;
    List<String> tabTitles = new ArrayList<>();
    private List<BamenFragment> fragments;
    /**
     * Sent as the page size in the tab-list request, and also passed to each child list fragment.
     */
    private int pageSize = 5;
    private int pageIndex = 0;

    private EventBus eventBus7;
    private Handler handler;
    private Context context;
    String tempType;
    /**
     * Used three ways: the title bar text, the request parameter in loadTabList and the first
     * argument of every child fragment.
     */
    private String title = "开服表";

    @BindView(R.id.bottom_tab_title)
    BmHomepageDetailTitleView bottomTabTitle;

    @BindView(R.id.bottom_tab_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.bottom_tab_offline)
    LinearLayout offline;


    @Override
    public int getLayoutId() {

        return R.layout.fragment_bottom_tab;
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {

        // Full width, with a height equal to the activity's status bar height.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity comes from the base class. Later steps (SDK callback toast, navigator, colors,
        // analytics) read this field.
        context = activity;
        bottomTabTitle.setMiddleTitle(title, R.color.color_white);

        showLoading();

        // A private bus, not the default one, so only responses posted to eventBus7 reach
        // onResponse.
        eventBus7 = new EventBus();
        eventBus7.register(this);
        handler = new Handler();

        // initTabs must run before the delayed load, because onResponse uses pagerAdapter and
        // tabAdapter, which are created there.
        initTabs();

        // The 300 ms delay lets the first layout finish before loading starts. onDestroyView
        // removes this runnable if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadTabList();
            }
        }, 300);
    }

    /**
     * 注册UC SDK回调
     */
    private void showLoading() {

        // Hands ucDownloadCallback to the SDK object. Nothing else happens in this method.
        b_2.a().a(ucDownloadCallback);
    }

    /**
     * UC SDK回调：提示并打开UC浏览器下载页
     */
    private b_2.a_2 ucDownloadCallback = new b_2.a_2() {
        @Override
        public boolean a(com.uc.channelsdk.adhost.b.a_2 item) {

            ToastUtil.showToastCenter(ServiceListFragment.this.context, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Query parameters are built by plain string concatenation. The page opens through the
            // generic VIEW intent, so whichever app handles the URL is launched.
            Uri uri = Uri.parse("http://down2.uc.cn/ucbrowser/v2/down.php?" + "pub=PUB_ID_PLACEHOLDER&id=145&" + "model=androidv8&"
                    + "brand=android&fr=index");
            intent.setData(uri);
            startActivity(intent);

            // Returns true after the toast and the intent have been issued.
            return true;
        }


    };

    private void initTabs() {

        //------------------------标题栏-------------------------------------------------
        indicatorNavigator = new CommonNavigator(context);
        tabAdapter = new TabTitleAdapter();
        indicatorNavigator.setAdapter(tabAdapter);
        indicatorMagic.setNavigator(indicatorNavigator);

        LinearLayout titleContainer = indicatorNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers only between titles, with 15 dp of padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(context, 15.0));

        //------------------------适配器-------------------------------------------------
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        fragmentContainerVp.setAdapter(pagerAdapter);
        fragmentContainerVp.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on every swipe.
        fragmentContainerVp.setOffscreenPageLimit(3);
        // Links the indicator to the pager, so swipes move the indicator and its selection.
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);


        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (offline != null)
                    offline.setVisibility(View.GONE);

                // The emitter sleeps 200 ms on an io thread. The value is then delivered on the
                // main thread, because loadTabList touches views. The empty string is never used;
                // it only triggers the reload.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {

                        Thread.sleep(200);
                        emitter.onNext("");
                    }
                }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void a_(Object o) {

                                // reload ignores its argument and calls loadTabList.
                                reload((String) o);
                            }

                            public void reload(String o) {

                                loadTabList();
                            }
                        });
            }
        });

        loadlose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadlose != null)
                    loadlose.setVisibility(View.GONE);
                // Same delayed reload as the offline panel, used after a failed load.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {

                        Thread.sleep(200);
                        emitter.onNext("");
                    }
                }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void a_(Object o) {

                                reload((String) o);
                            }

                            public void reload(String o) {

                                loadTabList();
                            }
                        });
            }
        });

        // Runs once, while the tabs are set up, so the title bar's download mark reflects the
        // tasks present at that moment.
        refreshDownloadState();
    }

    /**
     * 加载 标签列表
     */
    private void loadTabList() {

        // With no network, the offline panel replaces the failure panel, so only one of them
        // shows, and no request is made.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (null != offline) {
                offline.setVisibility(View.VISIBLE);
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        } else {
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            // pageIndex stays 0 in this class, so the first page of tabs is always requested.
            commonClient.getTabList(eventBus7, String.valueOf(pageSize), String.valueOf(pageIndex), title);
        }
    }

    /**
     * 获取 标签列表 响应
     *
     * @param data 返回对象
     */
    @Subscribe
    public void onResponse(CommTabInfo data) {

        // On success the failure panel is hidden and the indicator shown. The pager then receives
        // the newly built fragments, and buildTabFragments has already refreshed the titles.
        if (data.isReqResult()) {

            loadlose.setVisibility(View.GONE);
            indicatorMagic.setVisibility(View.VISIBLE);
            pagerAdapter.setFragments(buildTabFragments(data));
        } else {

            loadlose.setVisibility(View.VISIBLE);
            TextView textView = (TextView) loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // The retry listener is set again on every failure. This replaces the previous
            // listener rather than adding another.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadlose.setVisibility(View.GONE);
                    loadTabList();
                }
            });
        }
    }

    /**
     * 构建标签展示页 Fragment集合
     */
    public List<BamenFragment> buildTabFragments(CommTabInfo data) {

        // A new list is built on each response. The old fragments are replaced through
        // pagerAdapter.setFragments, not merged.
        fragments = new ArrayList<>();
        tempType = data.getTempType();
        List modelData = data.getModelData();

        // tabTitles is the same list instance the adapter holds, so it must be cleared before
        // refilling. Otherwise titles from the last response would remain.
        tabTitles.clear();

        // A null tempType throws NullPointerException here. An unknown value yields no fragments
        // and no titles.
        switch (tempType) {
            case "tabkaifu":
                for (Object item : convertList(modelData, new TypeToken<List<OpeningTableTabInfo>>() {}.getType())) {
                    OpeningTableTabInfo openingTableTabInfo = (OpeningTableTabInfo) item;
                    // Kind 1 with arguments [pageSize, dateTime]. For example, three items give
                    // three pages and titles, and three tabs keep adjust mode on.
                    fragments.add(CommonListFragment.newInstance(title, 1, 0, new String[]{String.valueOf(pageSize), String.valueOf(openingTableTabInfo.getDateTime())}));
                    tabTitles.add(openingTableTabInfo.getName());
                }
                break;
            case "tabcategory":
                for (Object item : convertList(modelData, new TypeToken<List<RankTabInfo>>() {}.getType())) {
                    RankTabInfo rankTabInfo = (RankTabInfo) item;
                    // Kind 2 with arguments [pageSize, targetContentId]. The title comes from the
                    // item name.
                    fragments.add(CommonListFragment.newInstance(title, 2, 0, new String[]{String.valueOf(pageSize), String.valueOf(rankTabInfo.getTargetContentId())}));
                    tabTitles.add(rankTabInfo.getName());
                }
                break;
            default:
                break;
        }
        // Runs for every branch, so an empty result also clears the strip.
        tabAdapter.setTitles(tabTitles);
        return fragments;
    }

    /**
     * 通过Gson 类型转换
     */
    public <T> List<T> convertList(List<T> list, Type type) {

        Gson gson = new Gson();
        // Serializes the list to JSON and parses it back as the given Type. Elements therefore
        // come back as the target class whatever form they had, with fields matched by JSON name.
        // A null list gives null back.
        return gson.fromJson(gson.toJson(list), type);
    }

    private class TabTitleAdapter extends CommonNavigatorAdapter {
        List<String> titles;

        public void setTitles(List<String> titles) {

            this.titles = titles;
            // More than four titles turns adjust mode off, so the strip scrolls. Four or fewer
            // turns it on, so the titles share the width. For example, five titles make the strip
            // scroll.
            if (getCount() > 4) {
                indicatorNavigator.setAdjustMode(false);
            } else {
                indicatorNavigator.setAdjustMode(true);
            }
            // Makes the navigator rebuild its title views and indicator from getCount and
            // getTitleView.
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {

            // Reports zero tabs until setTitles has run.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {

            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

            if (titles != null) {
                simplePagerTitleView.setText(titles.get(position));
                // The view fades between gray when not selected and blue when selected.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ServiceListFragment.this.context, R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ServiceListFragment.this.context, R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is captured at creation. A tap jumps the pager to that page and
                        // logs an analytics event with the channel name and the tab title.
                        fragmentContainerVp.setCurrentItem(position);

                        TCAgent.onEvent(ServiceListFragment.this.context,
                                ChannelUtil.getChannelName(ServiceListFragment.this.context) + "榜单页面搜索框下的切换条目被点击了",
                                titles.get(position) + "被点击了");

                    }
                });
            }
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {

            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setRoundRadius(10);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // In exact mode the line is a fixed 40 dp wide, with rounded ends of radius 10,
            // whatever the title width.
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40.0D));
            linePagerIndicator.setColors(ContextCompat.getColor(ServiceListFragment.this.context, R.color.color_00b6ec));
            return linePagerIndicator;
        }
    }

    /**
     * 有未完成的下载任务时显示下载标记
     */
    private void refreshDownloadState() {

        List<AppInfo> appInfoModels = BMDownloadService.getInstance(context.getApplicationContext()).getAppInfoList();
        boolean isHasDownload = false;
        if (appInfoModels != null) {
            for (int i = 0; i < appInfoModels.size(); i++) {
                int state = appInfoModels.get(i).getState();
                // A task with state 0 through 4 counts as unfinished. For example, states {5, 2}
                // set the flag because of the 2. A null list leaves it false.
                if ((state < 5) && (state >= 0)) {
                    isHasDownload = true;
                }
            }
        }
        if (isHasDownload) {
            bottomTabTitle.setHasDownload(true);
        } else {
            bottomTabTitle.setHasDownload(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visit is logged as a start and an end.
        TCAgent.onPageStart(context, ChannelUtil.getChannelName(context) + "进入了开服表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, ChannelUtil.getChannelName(context) + "离开了开服表页面");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != handler) {
            // A null token removes every pending runnable and message, including the delayed first
            // load.
            handler.removeCallbacksAndMessages(null);
        }

        if (null != eventBus7) {
            // Stops onResponse from receiving results after the views are gone.
            eventBus7.unregister(this);
        }
    }
}
