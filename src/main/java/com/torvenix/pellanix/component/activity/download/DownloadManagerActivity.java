/*
 * Shows every download task held in the shared app cache as one list split into up to three titled
 * sections, and keeps it current as download events arrive. On each resume, refreshData reads the
 * cache, sorts tasks by state, groups them into in-progress, pending-install and installed
 * sections, and hands the flat list, the section start offsets and the section titles to the
 * adapter. Progress events update single rows, while a task reaching 100 percent triggers a full
 * regroup. Page starts and ends, item taps and exits are reported through the TCAgent analytics
 * agent with the channel number prefixed.
 */
package com.torvenix.pellanix.component.activity.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.component.adapter.DownloadAdapter;
import com.torvenix.pellanix.component.view.item.BmDownloadItem;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerActivity extends BaseObserverFragmentActivity {
    @BindView(R.id.listView)
    ListView listview;
    @BindView(R.id.id_download_top_bar)
    BamenActionBar downLoadTopBar;
    /**
     * Snapshot of the cache sorted by state; rebuilt on each refresh and read in this class only
     * by groupAppInfos.
     */
    List<AppInfo> appList;
    private String[] tabTitles;
   /**
    * Rows flattened in section order; item-click positions index straight into it, so it must be
    * the list last handed to the adapter.
    */
   LinkedList<AppInfo>sortedList;
    /**
     * Start index of each non-empty section within sortedList, with one entry per title in
     * tabTitles.
     */
    private List<Integer> positions;
    private DownloadAdapter adapter;
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        TCAgent.onPageStart(this, ChannelUtil.getChannelNumber(this) + "进入了下载管理器页面");
    }


    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannelNumber(this) + "离开了下载管理器页面");

    }

    /**
     * Does nothing until initViews has created the adapter; after that it reloads, regroups and
     * redraws the whole list each time.
     */
    public void refreshData() {
        if (adapter != null) {
            appList = loadAppInfos();
            groupAppInfos();
            adapter.setData(sortedList,positions,tabTitles);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manager;
    }
    @Override
    public void initViews() {
        initTopBar();
        // The tapped position is used directly as an index into sortedList, and the row view is
        // cast to BmDownloadItem so its toggleOperation can be called.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TCAgent.onEvent(DownloadManagerActivity.this, ChannelUtil.getChannelNumber(DownloadManagerActivity.this)+"下载管理器中被点击的条目", sortedList.get( position).getAppname()+"条目被点击了");
                ((BmDownloadItem) view).toggleOperation();
            }
        });
        adapter = new DownloadAdapter(this);
        listview.setAdapter(adapter);
        // ListView shows this view whenever the adapter reports no rows, for example when the
        // cache holds no tasks.
        View emptyView = findViewById(R.id.id_emptyView);
        listview.setEmptyView(emptyView);
    }



    @OnClick({R.id.id_ib_view_actionBar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_view_actionBar_back:
                TCAgent.onEvent(DownloadManagerActivity.this, ChannelUtil.getChannelNumber(this)+"点击顶部的返回箭头退出了下载管理器");
                finish();
                break;
            default:
                break;
        }
    }
    private void initTopBar() {

        downLoadTopBar.setBackBtnResource(R.drawable.back);
        downLoadTopBar.setMiddleTitleColorRes("下载管理器",R.color.color_white);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK; the toolbar back arrow finishes without setting a result.
        setResult(RESULT_OK);
        TCAgent.onEvent(this,ChannelUtil.getChannelNumber(this)+"通过按手机返回键，退出了下载管理器");
        super.onBackPressed();
    }

    @Override
    public int handleFragmentEvent(Object event) {
        // Only the event's download URL is used, as the key to fetch the cached copy; events whose
        // URL is not cached are ignored.
        AppInfo appInfo= (AppInfo) event;
        if (AppCache.isCached(appInfo.getDownloadUrl())){//首先判断缓存是不是有对应的包
            AppInfo app= AppCache.getAppInfo(appInfo.getDownloadUrl());
            // At 100 percent the whole list is rebuilt through refreshData; below that, only the
            // matching row is updated through the adapter.
            if (app.getProgress()==100){
                refreshData();
            }else {
                adapter.updateItem(app);

            }
        }
        // Always returns 0, whatever happened above.
        return 0;
    }

    @Override
    public void handleDownloadEvent(Object event) {
       AppInfo appInfo= (AppInfo) event;
        if (AppCache.isCached(appInfo.getDownloadUrl())){//首先判断缓存是不是有对应的包
            AppInfo app= AppCache.getAppInfo(appInfo.getDownloadUrl());
            // Unlike handleFragmentEvent, this path only pushes progress to the adapter and never
            // regroups the list.
            adapter.updateProgress(app);
        }
    }

    /**
    * This is the method to load the apps.
    * Sorted by state in ascending order.
    */
    private List<AppInfo> loadAppInfos() {
        // The cache is cast to ConcurrentHashMap, and its values are copied into a new ArrayList,
        // so sorting leaves the cache itself untouched.
        ConcurrentHashMap<String, AppInfo> cache = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
        ArrayList<AppInfo> tasks = new ArrayList<>(cache.values());
        Collections.sort(tasks, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByState((AppInfo) o1, (AppInfo) o2);
            }

            public int compareByState(AppInfo lhs, AppInfo rhs) {
                // Orders by state, ascending: a task with state 1 sorts before one with state 3,
                // because 1 - 3 is negative.
                return (lhs.getState() - rhs.getState());
            }
        });

        return tasks;
    }

    /**
     * This is the method to refresh into three parts.
     */
    private void groupAppInfos() {
        LinkedList<AppInfo> downloaded = null;
        LinkedList<AppInfo> downloading = null;
        LinkedList<AppInfo> waitList = null;
        positions = new ArrayList<Integer>();
        sortedList = new LinkedList<AppInfo>();

        // Each task goes into exactly one bucket: appstatus 2 means installed; otherwise state 5
        // means pending install, and every other state counts as in progress. A bucket stays null
        // until its first task arrives, which lets the checks below tell empty sections apart, and
        // each bucket keeps the state order from loadAppInfos.
        for (int i = 0; i < appList.size(); i++) {
            int appstatus = appList.get(i).getAppstatus();
            int pos = appList.get(i).getState();

            if (appstatus == 2) {//已标记为安装完成
                if (downloaded == null) {
                    downloaded = new LinkedList<AppInfo>();
                }
                downloaded.add(appList.get(i));
            } else {
                if (pos == 5) {
                    if (waitList == null) {
                        waitList = new LinkedList<AppInfo>();
                    }
                    waitList.add(appList.get(i));
                } else {
                    if (downloading == null) {
                        downloading = new LinkedList<AppInfo>();
                    }
                    downloading.add(appList.get(i));
                }
            }
        }

        // 第一步判断那几个是不为空的
        if ((downloading != null) && (waitList !=null) && (downloaded != null)) {
            positions.add(0);
            int p2 = downloading.size();
            int p3 = downloading.size() + waitList.size();
            positions.add(p2);
            positions.add(p3);
            tabTitles = new String[] { "进行中", "待安装", "已安装" };
            sortedList.addAll(downloading);
            sortedList.addAll(waitList);
            sortedList.addAll(downloaded);

        } else if ((downloading != null) && (waitList !=null)) {
            positions.add(0);
            int p1 = downloading.size();
            positions.add(p1);
            tabTitles = new String[] { "进行中", "待安装" };
            sortedList.addAll(downloading);
            sortedList.addAll(waitList);

        } else if ((downloading != null) && (downloaded != null)) {
            positions.add(0);
            int p1 = downloading.size();
            positions.add(p1);
            tabTitles = new String[] { "进行中", "已安装" };
            sortedList.addAll(downloading);
            sortedList.addAll(downloaded);
        } else if ((downloaded != null) && (waitList !=null)) {
            positions.add(0);
            int p2 = waitList.size();
            positions.add(p2);
            tabTitles = new String[] { "待安装", "已安装" };
            sortedList.addAll(waitList);
            sortedList.addAll(downloaded);
        } else if (downloading != null) {
            positions.add(0);
            tabTitles = new String[] {"进行中" };
            sortedList.addAll(downloading);
        } else if (waitList !=null) {
            positions.add(0);
            tabTitles = new String[] {"待安装" };
            sortedList.addAll(waitList);
        } else if (downloaded != null) {
            positions.add(0);
            tabTitles = new String[] {"已安装" };
            sortedList.addAll(downloaded);
        }
    }

}
