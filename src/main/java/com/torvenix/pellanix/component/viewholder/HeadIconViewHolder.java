/*
 * Holds one head-icon image view, found by id once so binding can set the image through the public
 * field without another lookup.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.apks.btgame.R;

public class HeadIconViewHolder extends RecyclerView.ViewHolder {

    public ImageView headIcon;

    public HeadIconViewHolder(View view) {
        super(view);
        headIcon = (ImageView) view.findViewById(R.id.id_iv_item_headIcon_headIcon);
    }
}
