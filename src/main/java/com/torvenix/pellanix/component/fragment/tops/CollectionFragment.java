/*
 * Lists the user's saved games of one kind, read from the local collection table, and lets a
 * parent screen drive edit mode, select all, deselect all and deletion. onViewCreated reads the
 * type argument, sets up the list with an empty view and loads the rows once. When nothing is
 * saved, it posts CollectionEditHideEvent for that type. Download callbacks from the base fragment
 * refresh the matching adapter rows by download URL.
 */
package com.torvenix.pellanix.component.fragment.tops;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.component.adapter.CollectionListAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.events.CollectionEditHideEvent;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.torvenix.pellanix.data.model.CollectedEntity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description :我的收藏
 */

public class CollectionFragment extends InjectFragment {

    //游戏
    @BindView(R.id.collection_list_recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.collection_list_progressbar)
    CommonProgressBar mProgressBar;

    private List<AppListInfo> collectionList = new ArrayList<>();
    private CollectionListAdapter adapter;
    private LinearLayoutManager layoutManager;

    private CollectedEntityDao entityDao;
    /**
     * modelId value used to filter the collected entries. It comes from the "type" argument, and a
     * missing key gives 0.
     */
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_collection_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO and type must be set before showLoading runs, because its query uses both.
        entityDao = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        type = getArguments().getInt("type");
        View emptyView = View.inflate(activity, R.layout.bm_empty_collection_view, null);
        // -1 is MATCH_PARENT for both width and height, so the empty view fills the list area.
        emptyView.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -1));
        mRecyclerView.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mProgressBar.show();
        adapter = new CollectionListAdapter(activity, commonClient);
        mRecyclerView.setAdapter(adapter);
        // Load-more, pull-to-refresh and refreshing are all off, because the whole list comes from
        // one local query.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshing(false);
        showLoading();
    }

    //加载数据
    public void showLoading() {
        // Rebuilds collectionList in place from every entity whose modelId equals type. The
        // adapter receives the same list object each time.
        List<CollectedEntity> findList = entityDao.queryBuilder().where(CollectedEntityDao.Properties.modelId.eq(type)).list();
        collectionList.clear();

        for (CollectedEntity en : findList) {
            AppListInfo val = toAppListInfo(en);
            collectionList.add(val);
        }
        adapter.setDataList(collectionList);
        mProgressBar.hide();
        // An empty result posts CollectionEditHideEvent with this type, so listeners learn that
        // this type has nothing to edit.
        if (collectionList != null && collectionList.size() == 0) {
            EventBus.getDefault().post(new CollectionEditHideEvent(true, type));
        }
    }

    public AppListInfo toAppListInfo(CollectedEntity en) {
        AppListInfo listInfo = new AppListInfo();
        // The app id is converted to int through its string form, so a value outside int range
        // throws NumberFormatException.
        listInfo.setId(Integer.parseInt(String.valueOf(en.getAppid())));
        listInfo.setName(en.getAppname());
        listInfo.setIcon(en.getIcon());
        listInfo.setDownloadUrl(en.getDownadress());
        listInfo.setSizeName(en.getContentlength());
        listInfo.setAppType(en.getApptype());
        listInfo.setPackageName(en.getApppackagename());
        listInfo.setSummary(en.getBreif());
        listInfo.setDownloadCount(en.getDownloadCount());

        return listInfo;
    }

    @Subscribe
    public void onEditStateChecked(CollectionEditStateEvent event) {
        if (event != null) {
            adapter.setEditMode(event.isEdit());
        }
    }

    //下载进度回调
    @Override
    public int handleEvent(Object event) {
        // The cast is unchecked, so only AppInfo events may arrive here. A row is refreshed only
        // when AppCache reports its URL as cached, and the method always returns 0.
        AppInfo appInfo = (AppInfo) event;
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            Logger2.debug("tg", appInfo.getProgress() + "_" + appInfo.getDownloadUrl());
            adapter.refreshItem(appInfo.getDownloadUrl());
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleProgressMessage(Object appInfo) {
        AppInfo info = (AppInfo) appInfo;
        if (AppCache.isCached(info.getDownloadUrl())) {
            adapter.updateProgress(info.getDownloadUrl());
        }

    }

    @Override
    public void handleStateMessage(Object appInfo) {
        AppInfo info = (AppInfo) appInfo;
        // State changes refresh the row by URL without the cache check that progress updates use.
        adapter.notifyItemByUrl(info.getDownloadUrl());
    }

    //全选
    public void selectAll() {
        TCAgent.onEvent(getActivity(), ChannelUtil.getChannel(activity) + "我的收藏全选按钮被点击", "进行了全选");
        adapter.checkAll();
    }

    //取消全选
    public void deselectAll() {
        TCAgent.onEvent(getActivity(),  ChannelUtil.getChannel(activity) + "我的收藏全选按钮被点击", "取消了全选");
        adapter.uncheckAll();
    }


    //删除选中的收藏
    public void clearSelection() {
        // The adapter does the deletion itself; this fragment does not reload collectionList
        // afterward.
        adapter.deleteChecked();
    }

    public boolean isEmpty() {
        // Takes the count from the RecyclerView's current adapter. Returns false when the view is
        // not bound.
        return mRecyclerView != null && mRecyclerView.getAdapter().getItemCount() == 0 ;
    }

    public boolean isAllSelected() {
        // Returns false before binding or after the fields are cleared; otherwise the adapter's
        // own check decides.
        if (mRecyclerView == null) {
            return false;
        }
        CollectionListAdapter adapter = (CollectionListAdapter) mRecyclerView.getAdapter();
        return adapter.isAllChecked();
    }

}
