package com.torvenix.pellanix.component.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder that looks each child view up once by id and keeps it for later binds.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null when the row layout has no view with this id.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView (or a subclass such as Button).
     */
    public void setText(int viewId, CharSequence text) {
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
    }

    /**
     * false hides the view with GONE, so it takes no room in the row.
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
