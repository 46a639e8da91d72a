/*
 * Shows tab titles above a ViewPager of child pages, both built from a tab description fetched
 * after the view is created. onCreate reads the arguments and chooses search or tab loading by
 * whether a search keyword was given; onViewCreated creates a private EventBus, sets up indicator
 * and pager, and after 300 ms calls showLoading, which shows the offline panel or asks
 * commonClient for tabs with that bus. onResponse turns each successful CommTabInfo into pages and
 * titles via buildFragments, or shows the failure panel with a retry. slide picks the opening
 * search tab once enough statuses are reported.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.apks.btgame.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.component.activity.search.BmSearchActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.search.SearchFragment;
import com.torvenix.pellanix.component.fragment.search.SearchGiftFragment;
import com.torvenix.pellanix.data.model.appinfo.CommTabInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.data.model.appinfo.OpeningTableTabInfo;
import com.torvenix.pellanix.data.model.appinfo.RankTabInfo;
import com.torvenix.pellanix.data.model.appinfo.SearchTabInfo;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;
import com.uc.channelsdk.adhost.b.a_2;
import com.uc.channelsdk.adhost.b.b_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class CommonIndicatorFragment extends InjectFragment {
    @BindView(R.id.id_mi_fragment_commonIndicator_magicIndicator)
    MagicIndicator indicatorMagic;
    @BindView(R.id.id_vp_fragment_commonIndicator_fragmentContainer)
    ViewPager fragmentContainerVp;
    @BindView(R.id.commonindicator_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.commonindicator_offline)
    LinearLayout offline;


    private List<ModelDataInfo> modelDataList;
    private SectionsPagerAdapter pagerAdapter;
    private TabTitleAdapter titleAdapter;
    private CommonNavigator navigator;


    /**
     * Filled from the arguments in onCreate and passed on to the child pages and the commonClient
     * requests, where categoryId and tabModelId travel as strings.
     */
    private int advType;
    private int pageType;
    private int categoryId;
    private String listKey;
    /**
     * The -1 default does not survive onCreate: Bundle.getInt returns 0 for an absent key, so a
     * missing argument leaves 0 here.
     */
    private int tabModelId = -1;
    private String searchKeyword;
    private String searchSource;


    /**
     * Set once in onCreate to loadModeSearch or loadModeTabs; showLoading switches on it and sends
     * no request for any other value.
     */
    private int loadMode;
    private final int loadModeSearch = 1001;
    private final int loadModeTabs = 1002;
    private final int loadModeOther = 1003;

    /**
     * Created in onViewCreated for the delayed first load; onDestroyView drops its pending
     * callbacks.
     */
    private Handler handler;


    /**
     * Pages from the latest buildFragments call; slide compares the number of stored statuses with
     * its size.
     */
    private List<BamenFragment> fragments;
    private EventBus eventBus;

    /**
     * setTitles keeps this same list object, so clearing or filling it here also changes what
     * titleAdapter shows.
     */
    List<String> tabTitles = new ArrayList<>();
    String tempType;
    /**
     * Keyed by each reporting page's eventKey and later read by tab title; a repeated key
     * overwrites its value and does not raise the size.
     */
    private Map<String, String> tabStatusMap = new HashMap<>();

    /**
     * The Bundle must not be null, because onCreate reads every argument through getArguments
     * without a check.
     */
    public static CommonIndicatorFragment newInstance(Bundle args) {
        CommonIndicatorFragment fragment = new CommonIndicatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_indicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advType = getArguments().getInt("advType");
        pageType = getArguments().getInt(AppConstants.IS_EXT_ADV_KEY);
        categoryId = getArguments().getInt(AppConstants.APPLIST_UIID_KEY);
        listKey = getArguments().getString(AppConstants.APPLIST_TITLE_KEY);
        tabModelId = getArguments().getInt(AppConstants.APPLIST_CATEGORY_ID_KEY);
        searchKeyword = getArguments().getString(AppConstants.SEARCH_PARAMS_KEY);
        searchSource = getArguments().getString(AppConstants.SEARCH_VALUE_KEY);
        // Example: a null or empty keyword gives loadModeTabs (1002) and a getTabList request; any
        // non-empty keyword gives loadModeSearch (1001) and getSearchTabList.
        if (TextUtils.isEmpty(searchKeyword)) {
            loadMode = loadModeTabs;
        } else {
            loadMode = loadModeSearch;
        }
        registerUcCallback();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bus is created and registered before the first request, because showLoading hands it
        // to commonClient and onResponse and slide only run while this fragment is registered on
        // it.
        eventBus = new EventBus();
        eventBus.register(this);
        handler = new Handler();
        // Must run before any response arrives: it creates titleAdapter and pagerAdapter, which
        // buildFragments and onResponse use.
        setupIndicator();
        // The first request waits 300 ms on the main thread; onDestroyView removes it if the view
        // goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 300);
    }

    private void showLoading() {
        // Without a network the offline panel replaces the failure panel and no request is sent;
        // the null checks skip views that are not bound.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            if (null != offline) {
                offline.setVisibility(View.VISIBLE);
                if (null != loadlose) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        } else {
            if (null != offline) {
                offline.setVisibility(View.GONE);
            }
            // Only starts the request and returns; nothing here waits for its result.
            switch (loadMode) {
                case loadModeSearch:
                    commonClient.getSearchTabList(eventBus, String.valueOf(categoryId), searchKeyword);
                    break;
                case loadModeTabs:
                    commonClient.getTabList(eventBus, String.valueOf(categoryId), String.valueOf(tabModelId), listKey);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a pending delayed showLoading from running after the view is gone, and unregisters
        // so later events no longer reach onResponse or slide.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (null != eventBus) eventBus.unregister(this);
    }

    public List<BamenFragment> buildFragments(CommTabInfo tabInfo) {
        // Each call starts a fresh page list and clears the shared titles, so an earlier response
        // never mixes with the new one.
        fragments = new ArrayList<>();
        tempType = tabInfo.getTempType();
        List mArrayList = tabInfo.getModelData();
        tabTitles.clear();
        // A null template name makes this String switch throw NullPointerException; menu and any
        // name not listed add no pages and no titles.
        switch (tempType) {
            case "menu": //菜单模板
                break;
            case "catagory": //小分类列表
                // A single untitled list page, so the indicator is hidden again after onResponse
                // made it visible just before this call.
                indicatorMagic.setVisibility(View.GONE);
                fragments.add(CommonListFragment.newInstance(listKey, 3, advType, pageType, searchSource,
                        String.valueOf(categoryId), String.valueOf(tabModelId)));
                break;
            case "tabcategory": //榜单模板
                // This case and the next three add one page and one title per converted item in
                // the same order, so title i belongs to page i.
                List<RankTabInfo> rankTabInfos = convertList(mArrayList, new TypeToken<List<RankTabInfo>>() {
                }.getType());
                for (RankTabInfo item : rankTabInfos
                        ) {
                    fragments.add(CommonListFragment.newInstance(listKey, 2, advType,
                            String.valueOf(categoryId), String.valueOf(item.getTargetContentId())));
                    tabTitles.add(item.getName());
                }
                break;
            case "tabkaifu": //开服表模板
                List<OpeningTableTabInfo> openingTableTabInfos = convertList(mArrayList, new TypeToken<List<OpeningTableTabInfo>>() {
                }.getType());
                for (OpeningTableTabInfo item : openingTableTabInfos
                        ) {
                    fragments.add(CommonListFragment.newInstance(listKey, 1, advType,
                            String.valueOf(categoryId), String.valueOf(item.getDateTime())));
                    tabTitles.add(item.getName());
                }
                break;
            case "tabgametype": //游戏筛选模板
                List<ModelDataInfo> modelDataInfos = convertList(mArrayList, new TypeToken<List<ModelDataInfo>>() {
                }.getType());
                for (ModelDataInfo item : modelDataInfos
                        ) {
                    fragments.add(CommonListFragment.newInstance(listKey, 5, advType,
                            String.valueOf(categoryId), String.valueOf(tabModelId),
                            String.valueOf(item.getTargetContentId())));
                    tabTitles.add(item.getName());
                }
                break;
            case "tabsearch": //搜索框模板
                List<SearchTabInfo> searchTabInfos = convertList(mArrayList, new TypeToken<List<SearchTabInfo>>() {
                }.getType());
                for (SearchTabInfo item : searchTabInfos
                        ) {
                    tabTitles.add(item.getName());
                    // modelId 5 gets a SearchGiftFragment, which is not given searchSource; every
                    // other modelId gets a SearchFragment; both receive the keyword from the
                    // arguments.
                    if (item.getModelId() == 5) {
                        fragments.add(SearchGiftFragment.newInstance(item.getName(), 4,
                                String.valueOf(categoryId),
                                String.valueOf(item.getModelId()),
                                searchKeyword));
                    } else {
                        fragments.add(SearchFragment.newInstance(item.getName(), 4,
                                searchSource,
                                String.valueOf(categoryId),
                                String.valueOf(item.getModelId()),
                                searchKeyword));
                    }

                }

                break;
        }
        // Runs for every template, so the navigator is refreshed even when the title list is
        // empty.
        titleAdapter.setTitles(tabTitles);
        return fragments;
    }

    @Subscribe
    public void onResponse(CommTabInfo tabInfo) {
        // The host's search button is re-enabled on every response, success or failure.
        if (activity instanceof BmSearchActivity) {
            ((BmSearchActivity) activity).getSearchButton().setEnabled(true);
        }
        if (tabInfo.isReqResult()) {
            // On success the failure panel goes away and the new pages go to pagerAdapter; titles
            // already reached the navigator inside buildFragments.
            loadlose.setVisibility(View.GONE);
            indicatorMagic.setVisibility(View.VISIBLE);
            pagerAdapter.setFragments(buildFragments(tabInfo));
        } else {
            // Only the retry text is wired here: it hides the panel and calls showLoading at once,
            // while a tap elsewhere on the panel uses the 200 ms delayed retry from
            // setupIndicator.
            loadlose.setVisibility(View.VISIBLE);
            ((TextView) loadlose.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadlose.setVisibility(View.GONE);
                    showLoading();
                }
            });
        }

    }

    // Round-trips the list through JSON so its elements are parsed as the given type.
    public <T> List<T> convertList(List<T> list, Type type) {
        // A new Gson per call, and the parsed list is returned instead of the argument. The
        // element type comes only from type: new TypeToken<List<RankTabInfo>>(){}.getType() yields
        // RankTabInfo items whatever T the caller names.
        Gson gson = new Gson();
        String json = gson.toJson(list);
        list = gson.fromJson(json, type);
        return list;
    }


    private void setupIndicator() {

        // The adapter starts without titles, so getCount is 0 until buildFragments calls
        // setTitles.
        navigator = new CommonNavigator(activity);

        titleAdapter = new TabTitleAdapter();
        navigator.setAdapter(titleAdapter);
        indicatorMagic.setNavigator(navigator);


        // Titles get dividers between them, with 15 dp padding converted to pixels by
        // UIUtil.dip2px.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));

        // The child fragment manager makes the pages belong to this fragment; up to three pages on
        // each side of the current one stay alive.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        fragmentContainerVp.setAdapter(pagerAdapter);
        fragmentContainerVp.setCurrentItem(0);
        fragmentContainerVp.setOffscreenPageLimit(3);

        // Binding makes the indicator follow pager scrolling and page changes.
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);

        // Hides the panel, waits 200 ms on an io thread, then calls showLoading on the main
        // thread, which shows the offline panel again if the network is still down.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != offline) {
                    offline.setVisibility(View.GONE);
                }
                // Retry after a short delay, back on the main thread
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // Blocks only the io thread; the emitted value is just a signal and
                        // showLoading does not use it.
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {

                            @Override
                            public void onNext(Object o) {
                                onDelayDone((String) o);
                            }

                            public void onDelayDone(String result) {
                                showLoading();
                            }
                        });
            }
        });

        // Same delayed retry as the offline panel.
        loadlose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != loadlose) {
                    loadlose.setVisibility(View.GONE);
                }
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {

                            @Override
                            public void onNext(Object o) {
                                onDelayDone((String) o);
                            }

                            public void onDelayDone(String result) {
                                showLoading();
                            }
                        });
            }
        });
    }

    @Subscribe
    public void slide(CommonListFragment fragment) {
        // Every CommonListFragment event is stored first, even when the template is not tabsearch.
        tabStatusMap.put(fragment.eventKey, fragment.eventValue);
        // Each tab title must be a stored key, since get must not return null. Example: titles [A,
        // B, C] with A=0, B=1, C=1 select page 1, the first with "1"; if none is "1" the current
        // page stays.
        if (tabStatusMap.size() == fragments.size() && tempType.equals("tabsearch")) {
            for (int i = 0; i < tabTitles.size(); i++) {
                if (tabStatusMap.get(tabTitles.get(i)).equals("1")) {
                    fragmentContainerVp.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    private class TabTitleAdapter extends CommonNavigatorAdapter {
        List<String> titles;

        public void setTitles(List<String> strings) {
            this.titles = strings;
            // Example: five titles give getCount 5, above 4, so adjust mode is off; four or fewer
            // turn it on. notifyDataSetChanged then makes the navigator rebuild its title views.
            if (getCount() > 4) {
                navigator.setAdjustMode(false);
            } else {
                navigator.setAdjustMode(true);
            }
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Null titles count as zero, the state before the first setTitles.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each title fades between gray when unselected and the accent color when selected.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            if (titles != null) {
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Moves the pager to this title's index, then records an event through
                        // TCAgent.onEvent naming the channel and the clicked title.
                        fragmentContainerVp.setCurrentItem(index);
                        TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "榜单页面搜索框下的切换条目被点击了", titles.get(index) + "被点击了");
                    }
                });
            }
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 40 dp width set below, with rounded ends of
            // radius 10, in the selected title color.
            linePagerIndicator.setRoundRadius(10f);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
            linePagerIndicator.setColors(ContextCompat.getColor(activity, R.color.color_00b6ec));
            return linePagerIndicator;
        }
    }

    /**
     * When a is called it shows a centered toast, opens a fixed download URL with an ACTION_VIEW
     * intent and returns true.
     */
    private b_2.a_2 ucDownloadCallback = new b_2.a_2() {
        @Override
        public boolean a(a_2 item) {
            ToastUtil.showToastCenter(activity, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://down2.uc.cn/ucbrowser/v2/down.php?pub=PUBLISHER_ID_PLACEHOLDER&id=145&model=androidv8&brand=android&fr=index");
            intent.setData(content_url);
            startActivity(intent);
            return true;
        }
    };

    private void registerUcCallback() {
        // Passes ucDownloadCallback to the object returned by b_2.a(); field initializers run
        // before onCreate, so the callback is already set here.
        b_2.a().a(ucDownloadCallback);
    }
}
