/*
 * Wraps the passed-in view as it is and looks up nothing, so all of the row's appearance comes
 * from that view.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
