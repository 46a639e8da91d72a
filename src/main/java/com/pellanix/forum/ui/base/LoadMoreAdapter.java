/*
 * Wraps another adapter and appends one footer row whose layout shows a load state: more to load,
 * loading finished, or no data. Row types are layout resource ids, so onCreateViewHolder inflates
 * the footer layouts directly and passes every other type to the wrapped adapter, as binding does.
 * Binding the more-to-load footer asks the listener for the next page. The listener reports back
 * through a LoadStateCallback that updates loadState, and the state setters let callers change it
 * directly.
 */
package com.pellanix.forum.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;

public class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T> {

    private static final int PAGE_SIZE = 10;
    // 1：加载更多，2：加载完毕，3：无数据
    private int loadState = 1;

    /**
     * Supplies the real rows; its count plus one is this adapter's count.
     */
    private BaseRecyclerAdapter<T> innerAdapter;
    private LoadMoreListener loadMoreListener;

    public LoadMoreAdapter(BaseRecyclerAdapter adapter) {
        this.innerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == R.layout.dz_item_mydetail_loadend) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            holder = new EndViewHolder(view);
        } else if (viewType == R.layout.dz_item_mydetail_loadmore) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else if (viewType == R.layout.dz_item_mydetail_loadempty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The request is sent each time the more-to-load footer is bound, for instance when it
        // scrolls back into view. The footer's position is passed as the page index, so with 10
        // inner items the footer at position 10 requests index 10.
        if (holder instanceof LoadMoreViewHolder) {
            // 显示加载更多时请求下一页
            requestLoadMore(position, PAGE_SIZE);
        } else if (holder instanceof EndViewHolder) {
        } else if (holder instanceof EmptyViewHolder) {
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * Does nothing when no listener is set. onLoadMoreReady refreshes every row and returns to
     * state 1, while onLoadEnd and onLoadEmpty only change the state, so the footer changes on its
     * next rebind.
     */
    private void requestLoadMore(final int position, int pageSize) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(position, pageSize, new LoadStateCallback() {
                @Override
                public void onLoadMoreReady() {
                    notifyDataSetChanged();
                    loadState = 1;
                }

                @Override
                public void onLoadEnd() {
                    loadState = 2;
                }

                @Override
                public void onLoadEmpty() {
                    loadState = 3;
                }
            });
        }
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreState() {
        loadState = 1;
    }

    public void setLoadEndState() {
        loadState = 2;
    }

    public void setLoadEmptyState() {
        loadState = 3;
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, the footer, maps to a state layout. Example: with 3 inner items
        // the count is 4, so position 3 is the footer and positions 0 to 2 use the wrapped
        // adapter's types.
        if (position == getItemCount() - 1) {
            if (loadState == 1) {
                return R.layout.dz_item_mydetail_loadmore;
            } else if (loadState == 2) {
                return R.layout.dz_item_mydetail_loadend;
            } else if (loadState == 3) {
                return R.layout.dz_item_mydetail_loadempty;
            }
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 1;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        /**
         * pageIndex receives the footer's adapter position, which equals the number of inner
         * items.
         */
        void onLoadMore(int pageIndex, int pageSize, LoadStateCallback loadStateCallback);
    }

    public interface LoadStateCallback {
        void onLoadMoreReady();

        void onLoadEnd();

        void onLoadEmpty();
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class EndViewHolder extends RecyclerView.ViewHolder {
        public EndViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
