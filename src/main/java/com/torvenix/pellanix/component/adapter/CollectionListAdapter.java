package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.item.BmCollectionSubItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.db.CollectedEntityDao;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.PackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的收藏列表. In edit mode every row shows a check box; deleteChecked removes the checked games
 * from the collection table and from the list. Outside edit mode a row opens the game's detail page
 * for a result, so the host can reload when the game was un-collected there.
 */
public class CollectionListAdapter extends RecyclerView.Adapter {

    private static final int DETAIL_REQUEST_CODE = 1;

    private Activity activity;
    private CommonClient commonClient;
    private List<AppListInfo> dataList = new ArrayList<>();
    /**
     * Checked rows by identity, so they stay checked when rows move after a delete.
     */
    private Set<AppListInfo> checkedApps = Collections.newSetFromMap(new IdentityHashMap<AppListInfo, Boolean>());
    private boolean editMode;
    /**
     * Maps a download URL to the row view showing it, so download callbacks update that row
     * directly.
     */
    private ConcurrentHashMap<String, DownloadView> progressViews = new ConcurrentHashMap<>();

    public CollectionListAdapter(Activity activity, CommonClient commonClient) {
        this.activity = activity;
        this.commonClient = commonClient;
    }

    /**
     * Keeps the list by reference. Checks on games that are no longer listed are dropped.
     */
    public void setDataList(List<AppListInfo> dataList) {
        this.dataList = dataList;
        Set<AppListInfo> listed = Collections.newSetFromMap(new IdentityHashMap<AppListInfo, Boolean>());
        listed.addAll(dataList);
        checkedApps.retainAll(listed);
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode clears all checks.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            checkedApps.clear();
        }
        notifyDataSetChanged();
    }

    public void checkAll() {
        checkedApps.addAll(dataList);
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        checkedApps.clear();
        notifyDataSetChanged();
    }

    /**
     * False for an empty list.
     */
    public boolean isAllChecked() {
        return !dataList.isEmpty() && checkedApps.size() == dataList.size();
    }

    /**
     * Deletes the checked games from the collection table (keyed by app id) and from the list.
     */
    public void deleteChecked() {
        if (checkedApps.isEmpty()) {
            return;
        }
        CollectedEntityDao dao = DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao();
        Iterator<AppListInfo> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            AppListInfo app = iterator.next();
            if (checkedApps.contains(app)) {
                dao.deleteByKey((long) app.getId());
                iterator.remove();
            }
        }
        checkedApps.clear();
        notifyDataSetChanged();
    }

    /**
     * A download's state or progress changed: rebinds its rows and updates its progress view.
     */
    public void refreshItem(String downloadUrl) {
        notifyItemByUrl(downloadUrl);
        updateProgress(downloadUrl);
    }

    /**
     * Updates only the progress shown by the row view of this download, without a rebind.
     */
    public void updateProgress(String downloadUrl) {
        if (downloadUrl == null) {
            return;
        }
        DownloadView view = progressViews.get(downloadUrl);
        AppInfo cachedInfo = AppCache.getAppInfo(downloadUrl);
        if (view != null && cachedInfo != null) {
            view.setProgress2(cachedInfo.getProgress());
            view.setAppInfo(cachedInfo);
        }
    }

    /**
     * Rebinds every row whose game has this download URL.
     */
    public void notifyItemByUrl(String downloadUrl) {
        if (downloadUrl == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (downloadUrl.equals(dataList.get(i).getDownloadUrl())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BmCollectionSubItem item = new BmCollectionSubItem(activity);
        AppListUtils.bindTouchRecorder(item);
        return new EmptyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppListInfo app = dataList.get(position);
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(app.getDownloadUrl(), app.getName(),
                app.getIcon(), app.getId(), app.getPackageName(), app.getVersionCode());
        final BmCollectionSubItem item = (BmCollectionSubItem) holder.itemView;
        item.setAppIcon(app.getIcon());
        item.setAppName(app.getName());
        item.setAppSize(app.getSizeName());
        item.setAppIntro(app.getSummary());
        item.setTags(app.getTagList(), R.drawable.tags_drawable_default);
        // 10000 or more is shown in 万 with integer division: 25300 gives "2万下载".
        if (app.getDownloadCount() >= 10000) {
            item.setDownCount(app.getDownloadCount() / 10000 + "万下载");
        } else {
            item.setDownCount(app.getDownloadCount() + "次下载");
        }
        item.setDivider(position < getItemCount() - 1);

        final CheckBox checkBox = item.getCheckBox();
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedApps.contains(app));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(app, checkBox.isChecked());
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    boolean checked = !checkedApps.contains(app);
                    checkBox.setChecked(checked);
                    setChecked(app, checked);
                } else {
                    Intent intent = new Intent(activity, BmAppDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appListInfo", app);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, DETAIL_REQUEST_CODE);
                }
            }
        });

        item.setDownloadSize(appInfo.getFakeDownload(), appInfo.getGameSize());
        if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
            item.showDownloadProgress();
        } else {
            item.hideDownloadProgress();
        }

        // A recycled row view stops standing for the game it showed before.
        progressViews.values().remove(item);
        if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            return;
        }
        progressViews.put(appInfo.getDownloadUrl(), item);
        item.setProgress2(appInfo.getProgress());
        item.setAppInfo(appInfo);
        item.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 with the package gone means the game was uninstalled: the status is
                // reset and a sticky event tells the other lists.
                if (appInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(activity, appInfo.getApppackagename())) {
                    ToastUtil.showToast(activity, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                } else if (EasyPermissions.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    DownloadHelper.startDownloadWithCallback(activity, appInfo, item);
                } else {
                    new pub.devrel.easypermissions.AppSettingsDialog.Builder(activity, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                            .setTitle("权限要求")
                            .setPositiveButton(activity.getString(R.string.setting))
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private void setChecked(AppListInfo app, boolean checked) {
        if (checked) {
            checkedApps.add(app);
        } else {
            checkedApps.remove(app);
        }
    }
}
