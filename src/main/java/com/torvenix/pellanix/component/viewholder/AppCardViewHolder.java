/*
 * Caches the views of an app card row: icon, name, banner, score, comment and description texts,
 * plus an unlike text and an image button with its own id. The fields are public and non-final, so
 * binding code reads them directly and could also reassign them.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;

public class AppCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView appName;
    public TextView unlike;
    public ImageButton unlikeButton;
    public ImageView banner;
    public TextView score;
    public TextView comment;
    public TextView desc;

    public AppCardViewHolder(View view) {
        super(view);
        // Each cast assumes that id's widget type; a mismatch throws ClassCastException at
        // construction.
        icon = (ImageView) view.findViewById(R.id.iv_item_card_icon);
        appName = (TextView) view.findViewById(R.id.tv_item_card_appName);
        unlike = (TextView) view.findViewById(R.id.tv_item_card_unLike);
        unlikeButton = (ImageButton) view.findViewById(R.id.iv_item_card_showUnLike);
        banner = (ImageView) view.findViewById(R.id.iv_item_card_banner);
        score = (TextView) view.findViewById(R.id.tv_item_card_score);
        comment = (TextView) view.findViewById(R.id.tv_item_card_comment);
        desc = (TextView) view.findViewById(R.id.tv_item_card_desc);
    }
}
