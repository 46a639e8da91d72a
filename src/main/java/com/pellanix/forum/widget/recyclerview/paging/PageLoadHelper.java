package com.pellanix.forum.widget.recyclerview.paging;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.refresh.RefreshListener;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pages a BaseRecyclerAdapter. The list shows the pages handed in, in page order (numbered from
 * 1). When the footer after the last row comes into view the next page is asked for through the
 * PageCallback; a pull on the refresh layout asks with null. The screen answers with the page's
 * rows (setData and its other names), with a failure (onLoadFailed ...) or just with the end of
 * the load (finishLoading ...).
 * Pages from the footer page on (see setFooterTexts) are list pages: an empty one ends the list.
 */
public class PageLoadHelper<T, VH extends BaseViewHolder> {

    private static final int FOOTER_IDLE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_ERROR = 2;
    private static final int FOOTER_END = 3;

    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";

    private BaseRecyclerAdapter<T, VH> adapter;
    private ContentStatusView contentStatusView;
    private PageSwipeRefreshLayout refreshLayout;
    private FooterStatusView footerView;
    private PageCallback<Integer> callback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TreeMap<Integer, List<T>> pages = new TreeMap<>();
    private boolean loading;
    private int footerState = FOOTER_IDLE;
    private String footerError;
    private boolean footerShown;

    private int footerPage = 1;
    private String contentLoadingText = "";
    private String footerLoadingText = "";
    private String errorText = "";
    private String endText = "";

    /**
     * Attaches the helper; the caller starts the first load itself.
     */
    public void init(BaseRecyclerAdapter<T, VH> adapter, ContentStatusView contentStatusView,
                     PageSwipeRefreshLayout refreshLayout, FooterStatusView footerView,
                     PageCallback<Integer> callback) {
        this.adapter = adapter;
        this.contentStatusView = contentStatusView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
        this.callback = callback;
        if (refreshLayout != null) {
            refreshLayout.setListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    if (loading) {
                        refreshLayout.setRefreshState(false);
                        return;
                    }
                    request(null);
                }
            });
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerState == FOOTER_ERROR && !loading) {
                    loadNextPage();
                }
            }
        });
        // Until the first page arrives the content status shows.
        if (contentStatusView != null && adapter.getData().isEmpty()) {
            contentStatusView.showLoading(contentLoadingText);
        }
    }

    /**
     * Like init, and then asks for page 1, once the caller's setup has finished.
     */
    public void bind(BaseRecyclerAdapter<T, VH> adapter, ContentStatusView contentStatusView,
                     PageSwipeRefreshLayout refreshLayout, FooterStatusView footerView,
                     PageCallback<Integer> callback) {
        init(adapter, contentStatusView, refreshLayout, footerView, callback);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pages.isEmpty() && !loading) {
                    request(1);
                }
            }
        });
    }

    /**
     * footerPage: first list page, the one the footer loads first. The texts: content loading,
     * footer loading, load error (empty for a default) and end of list.
     */
    public void setFooterTexts(int footerPage, String contentLoadingText, String footerLoadingText,
                               String errorText, String endText) {
        this.footerPage = footerPage;
        this.contentLoadingText = contentLoadingText;
        this.footerLoadingText = footerLoadingText;
        this.errorText = errorText;
        this.endText = endText;
        if (contentStatusView != null && contentStatusView.getVisibility() == View.VISIBLE) {
            contentStatusView.showLoading(contentLoadingText);
        }
        updateFooter();
    }

    public void setTips(int footerPage, String contentLoadingText, String footerLoadingText,
                        String errorText, String endText) {
        setFooterTexts(footerPage, contentLoadingText, footerLoadingText, errorText, endText);
    }

    /**
     * Shows rows as the given page. The pages after it are dropped, since they were loaded after an
     * older version of it.
     */
    public void setData(int page, List<T> rows) {
        pages.put(page, new ArrayList<>(rows));
        pages.tailMap(page, false).clear();
        if (rows.isEmpty() && page >= footerPage) {
            footerState = FOOTER_END;
        } else {
            footerState = FOOTER_IDLE;
        }
        stopLoading();
        showRows();
    }

    public void setPageData(int page, List<T> rows) {
        setData(page, rows);
    }

    public void addPageData(int page, List<T> rows) {
        setData(page, rows);
    }

    public void onLoadSuccess(int page, List<T> rows) {
        setData(page, rows);
    }

    public void onRefreshSuccess(int page, List<T> rows) {
        setData(page, rows);
    }

    public void removePage(int page) {
        if (pages.remove(page) != null) {
            showRows();
        }
    }

    /**
     * The page could not be loaded: the footer offers a retry.
     */
    public void onPageLoadFailed(int page) {
        footerState = FOOTER_ERROR;
        footerError = null;
        stopLoading();
        showRows();
    }

    public void onLoadFailed(int page) {
        onPageLoadFailed(page);
    }

    /**
     * Shows message in the footer as the error of the last load.
     */
    public void setFooterError(String message) {
        footerState = FOOTER_ERROR;
        footerError = message;
        updateFooter();
    }

    public void showFooterMessage(String message) {
        setFooterError(message);
    }

    public void setErrorMessage(String message) {
        setFooterError(message);
    }

    /**
     * The load of page has ended. If the footer's page brought no rows it offers a retry.
     */
    public void finishLoading(int page) {
        if (footerState == FOOTER_LOADING && !pages.containsKey(page)) {
            footerState = FOOTER_ERROR;
            footerError = null;
            updateFooter();
        }
        stopLoading();
    }

    public void onLoadFinished(int page) {
        finishLoading(page);
    }

    public void onLoadComplete(int page) {
        finishLoading(page);
    }

    public void showPage(int page) {
        finishLoading(page);
    }

    private void request(Integer page) {
        loading = true;
        if (contentStatusView != null && adapter.getData().isEmpty()) {
            contentStatusView.showLoading(contentLoadingText);
        }
        callback.onLoad(page);
        callback.onPageLoad(page);
        callback.onLoadPage(page);
    }

    private void loadNextPage() {
        int next = pages.isEmpty() ? 1 : pages.lastKey() + 1;
        footerState = FOOTER_LOADING;
        updateFooter();
        request(next);
    }

    /**
     * The footer row came into view: the next page is asked for, after the list's layout pass.
     */
    private void onFooterBound() {
        if (footerState == FOOTER_IDLE && !loading) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (footerState == FOOTER_IDLE && !loading && !pages.isEmpty()) {
                        loadNextPage();
                    }
                }
            });
        }
    }

    private void stopLoading() {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshState(false);
        }
        if (contentStatusView != null) {
            contentStatusView.hide();
        }
    }

    private void showRows() {
        List<T> data = adapter.getData();
        data.clear();
        for (Map.Entry<Integer, List<T>> entry : pages.entrySet()) {
            data.addAll(entry.getValue());
        }
        updateFooter();
        if (!footerShown && (!pages.isEmpty() || footerState == FOOTER_ERROR)) {
            footerShown = true;
            adapter.setFooterView(footerView, new Runnable() {
                @Override
                public void run() {
                    onFooterBound();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        switch (footerState) {
            case FOOTER_LOADING:
                footerView.showLoading(footerLoadingText);
                break;
            case FOOTER_ERROR:
                footerView.showText(errorOf());
                break;
            case FOOTER_END:
                footerView.showText(endText);
                break;
            default:
                footerView.showLoading(footerLoadingText);
                break;
        }
    }

    private String errorOf() {
        if (footerError != null && !footerError.isEmpty()) {
            return footerError;
        }
        return errorText == null || errorText.isEmpty() ? DEFAULT_ERROR_TEXT : errorText;
    }
}
