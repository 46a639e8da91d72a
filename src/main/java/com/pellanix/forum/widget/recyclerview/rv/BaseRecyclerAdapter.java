package com.pellanix.forum.widget.recyclerview.rv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, one row layout per item type. The view type of a row is its
 * layout id: getItemType (or getItemViewType2) returns an index into the layout ids given to the
 * constructor, and createHolder and the bind hooks receive the layout id. An optional footer view
 * follows the last item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final int[] layoutIds;
    private final int[] clickViewIds;
    private final List<T> data = new ArrayList<>();
    private View footerView;
    private Runnable footerBoundAction;

    public BaseRecyclerAdapter(int layoutId) {
        this(new int[]{layoutId}, new int[]{0});
    }

    /**
     * clickViewId is the view of the row that reports onItemClick; 0 or less means the whole row.
     */
    public BaseRecyclerAdapter(int layoutId, int clickViewId) {
        this(new int[]{layoutId}, new int[]{clickViewId});
    }

    /**
     * One layout per item type, in item type order, with the click view id of each (0 or less for
     * the whole row).
     */
    public BaseRecyclerAdapter(int[] layoutIds, int[] clickViewIds) {
        this.layoutIds = layoutIds;
        this.clickViewIds = clickViewIds;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    /**
     * Shows footer after the last item (null removes it); onBound runs each time the footer row is
     * bound, i.e. comes into view.
     */
    public void setFooterView(View footer, Runnable onBound) {
        footerView = footer;
        footerBoundAction = onBound;
        notifyDataSetChanged();
    }

    protected abstract VH createHolder(View itemView, int layoutId);

    /**
     * Bind hooks: all three are called for every row, in this order; override one of them.
     */
    protected void onBindViewHolder(VH holder, T item, int position, int layoutId) {
    }

    protected void bindHolder(VH holder, T item, int position, int layoutId) {
    }

    protected void bindViewHolder(VH holder, T item, int position, int layoutId) {
    }

    protected void onItemClick(View view, T item, int position) {
    }

    /**
     * Index of the item's layout in the constructor's layout ids.
     */
    public int getItemType(T item) {
        return getItemViewType2(item);
    }

    public int getItemViewType2(T item) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        int index = getItemType(data.get(position));
        if (index < 0 || index >= layoutIds.length) {
            index = 0;
        }
        return layoutIds[index];
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new BaseViewHolder(container);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final VH holder = createHolder(view, viewType);
        if (holder.itemView.getLayoutParams() == null) {
            // Rows built in code instead of the inflated view span the list's width.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View clickView = holder.itemView;
        int clickViewId = clickViewIdOf(viewType);
        if (clickViewId > 0 && holder.itemView.findViewById(clickViewId) != null) {
            clickView = holder.itemView.findViewById(clickViewId);
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < data.size()) {
                    onItemClick(v, data.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isFooter(position)) {
            bindFooter((ViewGroup) holder.itemView);
            return;
        }
        T item = data.get(position);
        int layoutId = getItemViewType(position);
        onBindViewHolder(holder, item, position, layoutId);
        bindHolder(holder, item, position, layoutId);
        bindViewHolder(holder, item, position, layoutId);
    }

    private boolean isFooter(int position) {
        return footerView != null && position == data.size();
    }

    private int clickViewIdOf(int layoutId) {
        for (int i = 0; i < layoutIds.length && i < clickViewIds.length; i++) {
            if (layoutIds[i] == layoutId) {
                return clickViewIds[i];
            }
        }
        return 0;
    }

    private void bindFooter(ViewGroup container) {
        // The footer is one view; a new footer holder takes it over from the previous one.
        if (footerView.getParent() != container) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            container.addView(footerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footerBoundAction != null) {
            footerBoundAction.run();
        }
    }
}
