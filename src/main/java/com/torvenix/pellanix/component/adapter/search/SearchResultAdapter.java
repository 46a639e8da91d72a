/*
 * Shows search results as sections, one BmHomePageItem row per ModelDataInfoWithOut, each row
 * rendering a section title and that section's own list of apps. While binding, it records in
 * groupAdapters which row view currently shows which section list. onDownloadStarted and
 * onDownloadUpdated walk that map to find the rows whose apps carry a given download URL and
 * notify only those rows. setData resets both the sections and the map, so after a reset, download
 * events reach only rows bound since then.
 */
package com.torvenix.pellanix.component.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torvenix.pellanix.component.view.item.homepage.BmHomePageItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfoWithOut;
import com.torvenix.pellanix.util.LogUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 搜索结果显示
 */

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Never replaced, only cleared and refilled by setData, so getItems hands out this same live
     * list.
     */
    private List<ModelDataInfoWithOut> items = new ArrayList<>();
    private Context context;
    private String pageSource;
    private String keyword;
    /**
     * Keys are compared by reference, not equals, so two sections with equal content are still
     * separate entries. setData clears all entries.
     */
    private IdentityHashMap<List<AppListInfo>, ItemState> groupAdapters = new IdentityHashMap<>();
    private EventBus eventBus;
    private CommonClient client;


    public SearchResultAdapter(Context context, String pageSource, String keyword, EventBus eventBus, CommonClient client) {
        this.context = context;
        this.pageSource = pageSource;
        this.keyword = keyword;
        this.eventBus = eventBus;
        this.client = client;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a new BmHomePageItem tagged with the "search" source and the page source;
        // EmptyViewHolder only wraps it.
        BmHomePageItem itemView = new BmHomePageItem(context, "search", pageSource, eventBus, client);
        return new EmptyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ModelDataInfoWithOut item = getItem(position);
        LogUtil.error("search", "isMore = " + item.getIsMore());

        int isMore = item.getIsMore();
        int sectionId = item.getCategoryId();
        int contentId = item.getTargetContentId();
        int DataSourceId = item.getDataSourceId();
        String sectionTitle = item.getTitle();

        BmHomePageItem itemView = (BmHomePageItem) holder.itemView;
        // Prepares the row's inner list for this section's data source before any data is handed
        // to it.
        itemView.setupRecyclerView(item.getDataSourceId());
        List<AppListInfo> adapterData = item.getModelData();

        // A view shows one list at a time, so any entry still pointing at this view is dropped and
        // the list it now shows is recorded against it.
        Iterator<ItemState> stateIterator = groupAdapters.values().iterator();
        while (stateIterator.hasNext()) {
            if (stateIterator.next().getItemView() == itemView) {
                stateIterator.remove();
            }
        }
        ItemState state = new ItemState();
        state.setItemView(itemView);
        state.setPosition(position);
        groupAdapters.put(adapterData, state);

        // A section with a title gets a header carrying the more flag, category, target content,
        // keyword and data source; a null or empty title resets the header through
        // initTitleLayout.
        if (!TextUtils.isEmpty(sectionTitle)) {
            itemView.setSectionTitle(sectionTitle, isMore, sectionId, contentId,
                    keyword, DataSourceId);
        } else {  //不显示标题
            itemView.initTitleLayout();
        }
        // The list handed over is the same object used as the map key, so the download lookups
        // search exactly what the row shows.
        itemView.setAdapterData(adapterData);
    }


    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    public ModelDataInfoWithOut getItem(int position) {
        if (items != null && items.size() > 0) {
            // position must be in range; null comes back only when there are no sections.
            return items.get(position);
        }
        return null;
    }

    public List<ModelDataInfoWithOut> getItems() {
        return items;
    }

    public void setData(List<ModelDataInfoWithOut> list) {
        // The map is cleared with the sections so no view stays linked to a section that is gone;
        // list must not be null, because addAll is given it directly.
        items.clear();
        groupAdapters.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void onDownloadStarted(String downloadUrl) {
        // A row is notified once per matching app, so a URL listed twice in one section gives two
        // notifyAppChanged calls, and a URL in two sections notifies both rows.
        for (Map.Entry<List<AppListInfo>, ItemState> entry : groupAdapters.entrySet()) {
            List<AppListInfo> key = entry.getKey();
            ItemState value = entry.getValue();
            for (AppListInfo appListInfo : key) {
                if (appListInfo.getDownloadUrl() != null && appListInfo.getDownloadUrl().equals(downloadUrl)) {
                    BmHomePageItem itemView = value.getItemView();
                    itemView.notifyAppChanged(downloadUrl);
                }
            }
        }
    }

    /**
     * Same lookup as onDownloadStarted, but each matching row removes the app with that URL
     * through removeAppByUrl instead of refreshing it.
     */
    public void onDownloadUpdated(String downloadUrl) {

        for (Map.Entry<List<AppListInfo>, ItemState> entry : groupAdapters.entrySet()) {
            List<AppListInfo> key = entry.getKey();
            ItemState value = entry.getValue();
            for (AppListInfo appListInfo : key) {
                if (appListInfo.getDownloadUrl() != null && appListInfo.getDownloadUrl().equals(downloadUrl)) {
                    BmHomePageItem itemView = value.getItemView();
                    itemView.removeAppByUrl(downloadUrl);
                }
            }
        }
    }

    /**
     * Pairs a section's data list with the row view that currently displays it.
     */
    private static class ItemState {
        private int position;
        private BmHomePageItem itemView;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public BmHomePageItem getItemView() {
            return itemView;
        }

        public void setItemView(BmHomePageItem itemView) {
            this.itemView = itemView;
        }
    }

}
