/*
 * A homepage section made of a title bar above a RecyclerView of apps. The usual entry is the
 * five-argument constructor, which inflates the views and then stores the layout type, source
 * name, event bus and client. setupRecyclerView must run next: it picks the orientation from the
 * layout type and creates the adapter, and until then setAdapterData and the notify methods do
 * nothing. The title bar's "more" links start BmMoreActivity with extras taken from either
 * explicit arguments or a HomeTitleInfo.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.adapter.AppRecyclerAdapter;
import com.torvenix.pellanix.component.view.BmHomepageTitleView;
import com.torvenix.pellanix.component.view.FullyLinearLayoutManager;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTitleInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmHomePageItem<T> extends LinearLayout {

    private AppRecyclerAdapter adapter;
    private FullyLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private BmHomepageTitleView titleView;
    private LinearLayout homePageContainer;
    private String layoutType;
    private String sourceName;
    private EventBus eventBus;
    private CommonClient client;

    /**
     * Private. It is reached only through this(context) in the five-argument constructor.
     */
    private BmHomePageItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomePageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomePageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BmHomePageItem(Context context, String layoutType, String sourceName, EventBus eventBus, CommonClient client) {
        // Runs initViews before the fields below are assigned, so initViews cannot use them.
        this(context);
        this.layoutType = layoutType;
        this.sourceName = sourceName;
        this.eventBus = eventBus;
        this.client = client;

    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage, this);
        titleView = (BmHomepageTitleView) findViewById(R.id.id_iv_homepageVertical_titleview);
        recyclerView = (RecyclerView) findViewById(R.id.id_rv_homepageVertical_recyclerView);
        homePageContainer = (LinearLayout) findViewById(R.id.bm_item_homepage);
        // The manager is created once, and each setupRecyclerView call changes this same instance.
        // No shown path switches fixed layout back off after case "3" or "search" turns it on.
        layoutManager = new FullyLinearLayoutManager(getContext());
    }

    /**
     * 按布局类型配置RecyclerView并创建适配器
     */
    public void setupRecyclerView(int outsideFlag) {
        // layoutType must be non-null here, which only the five-argument constructor guarantees.
        // "1", "2", "3", "specials" and "search" scroll horizontally, while "4" and any other
        // value scroll vertically. Only "specials" gets the colorful background. "3" and "search"
        // also enable fixed layout, so "search" gives horizontal, plain and fixed.
        switch (layoutType) {
            case "1":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "2":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "3":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setFixedLayout(true);
                break;
            case "4":
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "specials":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(R.drawable.bg_colorful_item);
                break;
            case "search":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setFixedLayout(true);
                break;
            default:
                recyclerView.setBackgroundResource(0);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every call, which drops any items set earlier. outsideFlag is
        // given to the adapter before it is attached.
        adapter = new AppRecyclerAdapter(getContext(), layoutType, sourceName, eventBus, client);
        adapter.setOutsideFlag(outsideFlag);
        AppListUtils.configureRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // Turning off change animations lets rows refreshed through notifyItemChanged, such as
        // during download updates, redraw in place without a cross-fade.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 设置标题栏，isDisplayTitle为1时显示“更多”并绑定点击事件
     */
    public void setSectionTitle(String title, int isDisplayTitle, int categoryId, int uiId, String searchValue, int outsideFlag) {
        // Any exception is swallowed, so a failure leaves the title bar in whatever partial state
        // it reached.
        try {
            //设置标题内容
            titleView.setTitles(title, "", "");
            // Only the value 1 adds the "更多>>" right title and its click handler. Any other value
            // leaves the right title blank.
            if (isDisplayTitle == 1) {
                titleView.setTitles(title, "", "更多>>");
                //更多监听事件
                titleView.setRightTitleClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The channel name is folded into the event id, and the section title goes
                        // into the event label.
                        TCAgent.onEvent(getContext(), ChannelUtil.getChannel(getContext())+"主页上的更多按钮被点击了", title+"的更多被点击了");
                        Intent intent = new Intent(getContext(), BmMoreActivity.class);
                        intent.putExtra(AppConstants.APPLIST_TITLE_KEY, title);
                        intent.putExtra(AppConstants.APPLIST_UIID_KEY, uiId);
                        intent.putExtra(AppConstants.APPLIST_CATEGORY_ID_KEY, categoryId);
                        intent.putExtra(AppConstants.SEARCH_VALUE_KEY, searchValue);
                        // outsideFlag is sent under the data-source key, so the more page can tell
                        // where the list came from.
                        intent.putExtra(AppConstants.SEARCH_DATA_SOURCE_ID_KEY, outsideFlag);
                        getContext().startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
        }
    }

    /**
     * 设置标题栏
     */
    public void setHomePageTitle(HomeTitleInfo title) {
        try {
            // Uses only the first element of modelData and casts it to ModelDataInfo. An empty
            // list or a different element type throws, and the catch below leaves the title
            // unchanged.
            final ModelDataInfo info = (ModelDataInfo) title.getModelData().get(0);
            String left = info.getLeftTitle();
            String middle = info.getMiddleTitle();
            titleView.setTitles(left, middle, info.getRightTitle());
            titleView.setRightTitleClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(), ChannelUtil.getChannel(getContext())+"主页上的更多按钮被点击了", sourceName+"的更多被点击了");
                    Intent intent = new Intent(getContext(), BmMoreActivity.class);
                    // Unlike setSectionTitle, no search value or data-source id is sent.
                    intent.putExtra(AppConstants.APPLIST_TITLE_KEY, info.getLeftTitle());
                    intent.putExtra(AppConstants.APPLIST_UIID_KEY, info.getTargetContentId());
                    intent.putExtra(AppConstants.APPLIST_CATEGORY_ID_KEY, info.getCategoryId());
                    getContext().startActivity(intent);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 标题栏宽度占满父布局
     */
    public void initTitleLayout() {
        // Replaces the title view's layout params with full width and wrap-content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(params);
    }

    /**
     * 设置适配器数据
     */
    public void setAdapterData(List<T> items) {
        // Before setupRecyclerView the adapter is null, and the items are silently dropped.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新某一个游戏的状态
     *
     * @param url 下载地址
     */
    public void notifyAppChanged(String url) {
        if (adapter != null) {
            // The code treats every adapter item as an AppListInfo in order to read its download
            // URL.
            List<AppListInfo> list = adapter.getItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // url must be non-null. Every matching index is refreshed, so for items [a, b,
                    // a] and url a, positions 0 and 2 are notified.
                    if (url.equals(list.get(i).getDownloadUrl())) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }


    /**
     * 下载地址匹配时通知适配器
     *
     * @param pkg 下载地址
     */
    public void removeAppByUrl(String pkg) {
        if (adapter != null) {
            List<AppListInfo> list = adapter.getItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Nothing is removed from the list here. Each matching entry calls
                    // onDownloadChanged with the same URL, so duplicate entries trigger it more
                    // than once.
                    if (pkg.equals(list.get(i).getDownloadUrl())) {
                        adapter.onDownloadChanged(pkg);
                    }
                }
            }
        }
    }

}
