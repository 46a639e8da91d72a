/*
 * Holds the views of one activity-center row, each looked up once by id when the holder is built.
 * Binding code then reaches them through getters instead of searching the view tree on every bind.
 * Each lookup returns null if the inflated layout has no view with that id.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;

public class ActivityCenterViewHolder extends RecyclerView.ViewHolder {

    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final TextView time;
    private final TextView status;

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getStatus() {
        return status;
    }

    /**
     * Returns the same view that super stored as itemView.
     */
    public View getRootView() {
        return rootView;
    }

    private final View rootView;


    public ActivityCenterViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // Each cast assumes the widget type the layout uses for that id; a mismatch throws
        // ClassCastException when the holder is built.
        this.icon = (ImageView) rootView.findViewById(R.id.activity_center_icon);
        this.title = (TextView) rootView.findViewById(R.id.activity_center_title);
        this.content = (TextView) rootView.findViewById(R.id.activity_center_content);
        this.time = (TextView) rootView.findViewById(R.id.activity_center_time);
        this.status = (TextView) rootView.findViewById(R.id.activity_center_status);
    }
}
