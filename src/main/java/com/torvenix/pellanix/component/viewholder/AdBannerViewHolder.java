/*
 * Holds the single image view of an ad banner row, found once by id so binding can set its image
 * directly through the public field.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.apks.btgame.R;

public class AdBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView banner;

    public AdBannerViewHolder(View view) {
        super(view);
        banner = (ImageView) view.findViewById(R.id.iv_item_ad_banner);
    }
}
