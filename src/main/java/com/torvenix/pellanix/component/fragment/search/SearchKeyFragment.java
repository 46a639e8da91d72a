/*
 * Fragment shown inside BmSearchActivity that lists either the locally saved search history or
 * fuzzy-search suggestions for a keyword, as chosen by the show_type argument set in newInstance.
 * onViewCreated loads the history keys from the SearchEntity DAO and sets up the list with refresh
 * and load-more turned off. It then reads the arguments and calls showLoading, which builds the
 * matching adapter. History keys come straight from the database, while fuzzy results are filled
 * in by the EventBus handler onResponse. Tapping an item in either list posts a ReplaceFragment
 * event carrying the chosen keyword.
 */
package com.torvenix.pellanix.component.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.search.BmSearchActivity;
import com.torvenix.pellanix.component.adapter.search.HotSearchAdapter;
import com.torvenix.pellanix.component.adapter.search.LocalHistoryAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.ItemActionListener;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.data.model.SearchEntity;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.db.SearchEntityDao;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//BmSearchActivity中搜索内容的Fragment（历史记录、模糊搜索）
public class SearchKeyFragment extends InjectFragment implements PullToRefreshListener {
    /**
     * Bundle keys under which newInstance stores the arguments that onViewCreated reads back.
     */
    private static String showTypeKey = "show_type";
    private static String searchKeyArg = "search_key";
    /**
     * Values for showType; any other value makes showLoading set no adapter at all.
     */
    public static int historyType = 0x01;//显示本地历史记录
    public static int fuzzyType = 2;//显示模糊搜索的数据
    @BindView(R.id.id_ptrr_fragment_searchKey_searchKeyContainer) PullToRefreshRecyclerView searchKeyContainer;
    @BindView(R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer) LinearLayout clearLocalHistoryContainer;
    private SearchEntityDao searchEntityDao;
    private int showType;
    private LocalHistoryAdapter historyAdapter;
    private HotSearchAdapter fuzzyAdapter;
    private List<String> historyKeys;//本地历史记录的关键词
    private List<FuzzySearchInfo> fuzzyResults;//模糊搜索结果集合
    private String keyword;//模糊搜索的关键词
    //分页以及应用相关
    private int pageIndex = 1;
    /**
     * Starts true so the first display of the fuzzy list sends a request; it is set false when a
     * suggestion is tapped, so a later showLoading reuses fuzzyResults instead of requesting
     * again.
     */
    private boolean needFuzzyRequest = true;//是否需要重新请求模糊搜索的数据


    /**
     *
     * @param showType （显示历史记录的搜索还是模糊数据的内容？）
     * @param searchKey （有可能是模糊搜索的关键词）
     * */
    public static SearchKeyFragment newInstance(int showType, String searchKey) {
        Bundle args = new Bundle();
        args.putInt(showTypeKey, showType);
        args.putString(searchKeyArg, searchKey);

        SearchKeyFragment fragment = new SearchKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //本地数据相关
        searchEntityDao = DatabaseManager.getInstance().getDaoSession().getSearchEntityDao();
        historyKeys = loadHistoryKeys();
        // Only created when absent, so results held by this instance survive the view being
        // recreated and can be shown again without a request.
        if (fuzzyResults == null){
            fuzzyResults = new ArrayList<>();
        }
        //基础view相关
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        searchKeyContainer.setLayoutManager(layoutManager);
        searchKeyContainer.setPullRefreshEnabled(false);
        searchKeyContainer.setPullToRefreshListener(this);
        searchKeyContainer.setLoadingMoreEnabled(false);
        searchKeyContainer.addItemDecoration(new DividerItemDecoration(activity, 1));//设置分隔线

        // Without arguments showType stays 0, matching neither historyType nor fuzzyType. The
        // keyword is read only for the fuzzy type; for history it stays null.
        if (getArguments() != null){
            showType = getArguments().getInt(showTypeKey);
            if (showType == fuzzyType){
                keyword = getArguments().getString(searchKeyArg);
            }
        }

        // Runs last because it branches on showType and uses keyword and historyKeys set above.
        showLoading();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.id_tv_fragment_searchKey_clearHistory) public void onClick(View v){
        switch (v.getId()){
            case R.id.id_tv_fragment_searchKey_clearHistory:
                // The database rows are removed first, then the shown list is emptied and the
                // clear row hidden, so the screen matches the now-empty table.
                DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().deleteAll();//删除所有历史记录
                historyAdapter.setData((List<String>)null);
                clearLocalHistoryContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void showLoading(){
        if (showType == historyType){//显示本地历史记录
            // The clear-history row is visible only when at least one key exists.
            if (historyKeys == null || historyKeys.size() == 0){
                clearLocalHistoryContainer.setVisibility(View.GONE);
            }else{
                clearLocalHistoryContainer.setVisibility(View.VISIBLE);
            }
            historyAdapter = new LocalHistoryAdapter(activity);
            historyAdapter.setData(historyKeys);
            historyAdapter.setItemClickListener(new ItemActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The key is looked up at click time from historyKeys, and the event is posted
                    // only when the host activity is BmSearchActivity.
                    if (historyKeys != null && historyKeys.get(position) != null){
                        if (activity instanceof BmSearchActivity){
                            EventBus.getDefault().post(new ReplaceFragment(true, historyKeys.get(position)));
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            searchKeyContainer.setAdapter(historyAdapter);//给RV设置适配器
        }else if (showType == fuzzyType){//显示模糊搜索的内容
            clearLocalHistoryContainer.setVisibility(View.GONE);
            // The request is sent before the adapter exists, and its results reach the adapter
            // only via onResponse. When no request is needed, the cached fuzzyResults are shown
            // directly with the keyword.
            if (needFuzzyRequest){
                requestFuzzySearch();
            }
            fuzzyAdapter = new HotSearchAdapter(activity);
            if (!needFuzzyRequest){
                fuzzyAdapter.setData(fuzzyResults, keyword);
            }
            fuzzyAdapter .setItemClickListener(new ItemActionListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (fuzzyResults != null && activity instanceof BmSearchActivity && fuzzyResults.get(position) != null){
                        needFuzzyRequest = false;
                        EventBus.getDefault().post(new ReplaceFragment(true, fuzzyResults.get(position).getName()));
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            searchKeyContainer.setAdapter(fuzzyAdapter);//给RV设置适配器
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_key;
    }


    /**
     *加载历史搜索记录的关键词
     * */
    private List<String> loadHistoryKeys(){
        // Keys are de-duplicated, keeping the first occurrence in the order loadAll returns them,
        // and the list is then reversed. For example, stored keys a, b, a, c give a, b, c and then
        // c, b, a. With no rows the result is an empty list, never null.
        List<SearchEntity> searchEntities = searchEntityDao.loadAll();
        List<String> keys = new ArrayList<>();
        if (searchEntities != null && searchEntities.size() > 0){
            for (SearchEntity entity : searchEntities){
                if (!keys.contains(entity.getKey()))//去除重复的
                    keys.add(entity.getKey());
            }
        }
        Collections.reverse(keys);
        return keys;
    }


    /**
     *去请求关键词的模糊搜索
     * */
    private void requestFuzzySearch(){
        commonClient.getFuzzySearchList(keyword);           //模糊搜索
    }

    @Subscribe
    public void onResponse(List<FuzzySearchInfo> result){
        // pageIndex is never changed in this class, so every response takes the first branch:
        // refreshComplete, then the list is cleared and refilled.
        if (pageIndex == 1){
            searchKeyContainer.refreshComplete();
        }else{
            searchKeyContainer.loadMoreComplete();
        }
        // An empty result leaves the previous suggestions and the adapter untouched. A non-empty
        // one replaces the contents of fuzzyResults in place, so the list the adapter was given
        // stays the same object.
        if (fuzzyResults != null && !result.isEmpty()){
            if (pageIndex == 1){
                fuzzyResults.clear();
            }
            fuzzyResults.addAll(result);
            fuzzyAdapter.setData(fuzzyResults, keyword);
        }
    }

}
