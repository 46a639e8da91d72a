/*
 * Builds the home page from a list of HomeTempsInfo templates, choosing a banner, notice ticker,
 * menu or nested app-list view from each template's tempType. getItemViewType stores the position
 * it was asked about in lastPosition, and onCreateViewHolder builds from that template, so the two
 * calls must come in that order for the same position. onBindViewHolder hands each view a copy of
 * the template's model data. Copied app lists are registered in listHolders together with the item
 * showing them, which is how updateProgress and refreshAppStatus find the rows affected by a
 * download URL.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.component.view.item.homepage.BmHomePageItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAutoTextItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendMenuItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendViewPagerItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTempsInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTitleInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.util.AppListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for the home page. Each entry in temps becomes one row: its tempType chooses the view
 * and each distinct pair of tempType and order style gets its own view type.
 */
public class HomeTempAdapter extends RecyclerView.Adapter {

    private List<HomeTempsInfo> temps = new ArrayList<>();
    /**
     * Maps each app list handed to a BmHomePageItem to that item and its position. Keys are
     * compared by reference, so two lists with equal contents stay separate entries.
     */
    private IdentityHashMap<List<AppListInfo>, HomeItemRef> listHolders = new IdentityHashMap<>();

    /**
     * Each view type is an index into this list of "tempType:orderStyle" keys.
     */
    private List<String> viewTypeKeys = new ArrayList<>();

    private int lastPosition;
    private Context context;

    private EventBus eventBus;
    private CommonClient client;
    /**
     * Only the most recently bound banner is kept; startBanner and stopBanner act on it alone.
     */
    private BmRecommendViewPagerItem viewPagerItem;

    /**
     * Handler of the most recently bound notice ticker, returned by getHandler.
     */
    private Handler handler;

    public HomeTempAdapter(Context context, EventBus eventBus, CommonClient client) {
        this.context = context;
        this.eventBus = eventBus;
        this.client = client;
    }

    public List<HomeTempsInfo> getTemps() {
        return temps;
    }

    /**
     * Copies the templates into the owned list and refreshes every row. viewTypeKeys is kept, so
     * keys seen before keep their indexes.
     */
    public void setTemps(List<HomeTempsInfo> templateList) {
        this.temps.clear();
        this.temps.addAll(templateList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // the position is remembered in getItemViewType, as viewType only carries a key index
        String tempType = getTemp(lastPosition).getTempType();
        int orderStyle = getTemp(lastPosition).getOrderStyle();
        String title = getTemp(lastPosition).getTitle();

        switch (tempType) {
            case "adv":
            case "specials":
            case "recommend": {
                BmHomePageItem item = null;
                if ("specials".equals(tempType)) {
                    item = new BmHomePageItem(context, tempType, title, eventBus, client);
                } else if ("adv".equals(tempType)) {
                    item = new BmHomePageItem(context, tempType, title, eventBus, client);
                } else if ("recommend".equals(tempType)) {
                    // For "recommend" rows the order style is passed as the item type
                    // instead of the tempType string.
                    item = new BmHomePageItem(context, orderStyle + "", title, eventBus, client);
                }
                item.setupRecyclerView(0);
                view = item;
            }
            break;
            case "headlines": {
                view = new BmRecommendAutoTextItem(context);
            }
            break;
            case "menu": {
                view = new BmRecommendMenuItem(context, orderStyle);
            }
            break;
            case "banner": {
                view = new BmRecommendViewPagerItem(context);
            }
            break;
            default: {
                // Unknown template types get a bare View, which onBindViewHolder then hides with
                // GONE.
                view = new View(context);
            }
            break;
        }

        EmptyViewHolder holder = new EmptyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTempsInfo temp = getTemp(position);
        if (holder.itemView instanceof BmRecommendViewPagerItem) {
            // On every bind the banner gets a fresh copy of its data and autoplay is restarted;
            // the view is remembered for startBanner and stopBanner.
            viewPagerItem = (BmRecommendViewPagerItem) holder.itemView;
            Type type = new TypeToken<List<ModelDataInfo>>() {
            }.getType();
            List<ModelDataInfo> appListInfoCopy = AppListUtils.deepCopyList(temp.getModelData(), type);
            viewPagerItem.setConvenientBanner(appListInfoCopy);
            viewPagerItem.startAutoPlay();
        } else if (holder.itemView instanceof BmRecommendAutoTextItem) {
            BmRecommendAutoTextItem recommendAutoTextItem = (BmRecommendAutoTextItem) holder.itemView;
            Type type = new TypeToken<List<NoticeEntity>>() {
            }.getType();
            List<NoticeEntity> tempCopy = AppListUtils.deepCopyList(getTemp(position).getModelData(), type);
            recommendAutoTextItem.setAutoTextData(tempCopy);
            handler = recommendAutoTextItem.getHandler();
        } else if (holder.itemView instanceof BmRecommendMenuItem) {
            // Menu rows get no data here; their order style was given when the view was created.
            BmRecommendMenuItem menuItem = (BmRecommendMenuItem) holder.itemView;
        } else if (holder.itemView instanceof BmHomePageItem && holder instanceof EmptyViewHolder) {
            HomeTempsInfo tempsInfo = getTemp(position);
            BmHomePageItem item = (BmHomePageItem) holder.itemView;
            HomeTitleInfo modelTitle = temp.getModelTitle();
            // A recycled item may still be registered for the list it showed before. Those entries
            // are removed through the iterator, which allows removal during the loop, so download
            // updates for old apps stop reaching this item.
            Iterator<HomeItemRef> refs = listHolders.values().iterator();
            while (refs.hasNext()) {
                if (refs.next().getItem() == item) {
                    refs.remove();
                }
            }
            List list;
            // "adv" rows get ModelDataInfo lists and are not registered, so updateProgress and
            // refreshAppStatus never reach them.
            if ("adv".equals(temp.getTempType())) {
                Type type = new TypeToken<List<ModelDataInfo>>() {
                }.getType();
                list = AppListUtils.deepCopyList(getTemp(position).getModelData(), type);
            } else {
                Type type = new TypeToken<List<AppListInfo>>() {
                }.getType();
                list = AppListUtils.deepCopyList(tempsInfo.getModelData(), type);
                if (!listHolders.containsKey(list)) {
                    // The list object registered here is the same one passed to setAdapterData
                    // below, so updateProgress scans exactly the list this item was given.
                    HomeItemRef ref = new HomeItemRef();
                    ref.setItem(item);
                    ref.setPosition(position);
                    listHolders.put(list, ref);
                }
            }
            if (modelTitle != null) {
                item.setHomePageTitle(modelTitle);
            } else {
                // Without a model title, the item falls back to its own default title layout.
                item.initTitleLayout();
            }
            item.setAdapterData(list);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (null != temps && temps.size() > 0) {
            return temps.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        lastPosition = position;
        HomeTempsInfo temp = getTemp(position);
        // Example: templates banner/0, recommend/2, banner/0 give keys "banner:0", "recommend:2",
        // "banner:0" and view types 0, 1, 0. Keys are never removed, so a key keeps its index for
        // the adapter's lifetime.
        String key = temp.getTempType() + ":" + temp.getOrderStyle();
        int index = viewTypeKeys.indexOf(key);
        if (index < 0) {
            viewTypeKeys.add(key);
            index = viewTypeKeys.size() - 1;
        }
        return index;
    }

    /**
     * Returns null only when the list is empty; any other out-of-range position throws from
     * List.get.
     */
    private HomeTempsInfo getTemp(int position) {
        if (null != temps && temps.size() > 0) {
            return temps.get(position);
        } else {
            return null;
        }
    }

    /**
     * Pairs the item showing a registered list with the adapter position it was bound at.
     */
    private static class HomeItemRef {
        private int position;
        private BmHomePageItem item;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public BmHomePageItem getItem() {
            return item;
        }

        public void setItem(BmHomePageItem item) {
            this.item = item;
        }
    }


    /**
     * Walks every registered list and notifies the owning item for each app whose URL matches.
     * TextUtils.equals treats two nulls as equal, and a null compared with a non-null as
     * different. An item is notified once per matching app, so a list holding the URL twice
     * notifies twice.
     */
    public void updateProgress(String downloadUrl) {
        for (Map.Entry<List<AppListInfo>, HomeItemRef> entry : listHolders.entrySet()) {
            List<AppListInfo> key = entry.getKey();
            HomeItemRef value = entry.getValue();
            for (AppListInfo appListInfo : key) {
                if (TextUtils.equals(appListInfo.getDownloadUrl(), downloadUrl)) {
                    value.getItem().notifyAppChanged(downloadUrl);
                }
            }
        }
    }

    /**
     * Same walk as updateProgress, but asks the owning item to remove the app with that URL; apps
     * with a null URL are skipped by the explicit check.
     */
    public void refreshAppStatus(String downloadUrl) {
        for (Map.Entry<List<AppListInfo>, HomeItemRef> entry : listHolders.entrySet()) {
            List<AppListInfo> key = entry.getKey();
            HomeItemRef value = entry.getValue();
            for (AppListInfo appListInfo : key) {
                if (appListInfo.getDownloadUrl() != null && appListInfo.getDownloadUrl().equals(downloadUrl)) {
                    value.getItem().removeAppByUrl(downloadUrl);
                }
            }
        }
    }

    /**
     * Does nothing until a banner has been bound.
     */
    public void startBanner() {
        if (viewPagerItem != null) {
            viewPagerItem.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (viewPagerItem != null) {
            viewPagerItem.stopAutoPlay();
        }
    }

    /**
     * Returns null until a notice ticker has been bound.
     */
    public Handler getHandler() {
        return handler;
    }
}
