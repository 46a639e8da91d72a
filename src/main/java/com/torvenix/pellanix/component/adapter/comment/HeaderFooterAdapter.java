package com.torvenix.pellanix.component.adapter.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter and shows header views before its rows and footer views after them. Item
 * i of the wrapped adapter sits at position i + getHeaderCount(); changes the wrapped adapter
 * reports are passed on with that offset.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {

    // Each added header gets its own view type counting down from TYPE_HEADER, footer i uses
    // TYPE_FOOTER - i. The wrapped
    // adapter's own types must stay above TYPE_HEADER.
    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER;
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only single moves can be passed on; larger ones rebind everything.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void addHeader(View header) {
        headers.add(header);
        headerTypes.add(nextHeaderType--);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * The first header, or null when there is none.
     */
    public View getHeader() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    /**
     * The first footer, or null when there is none.
     */
    public View getFooter() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * Removes the view from the headers or the footers. A view that is neither, or null, is
     * ignored.
     */
    public void removeView(View view) {
        int headerIndex = headers.indexOf(view);
        if (headerIndex >= 0) {
            headers.remove(headerIndex);
            headerTypes.remove(headerIndex);
            notifyItemRemoved(headerIndex);
            return;
        }
        int footerIndex = footers.indexOf(view);
        if (footerIndex >= 0) {
            footers.remove(footerIndex);
            notifyItemRemoved(getHeaderCount() + innerAdapter.getItemCount() + footerIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return headerTypes.get(position);
        }
        int innerCount = innerAdapter.getItemCount();
        if (position < headerCount + innerCount) {
            return innerAdapter.getItemViewType(position - headerCount);
        }
        return TYPE_FOOTER - (position - headerCount - innerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new FixedViewHolder(footers.get(TYPE_FOOTER - viewType));
        }
        if (viewType <= TYPE_HEADER) {
            return new FixedViewHolder(headers.get(headerTypes.indexOf(viewType)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount() + getFooterCount();
    }

    /**
     * Holds a header or footer view; it has nothing to bind.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
