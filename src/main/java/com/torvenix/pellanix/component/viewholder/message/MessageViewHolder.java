/*
 * Holds the views of one message list row, looked up once when the holder is created so an adapter
 * can fill them directly through the public fields.
 */
package com.torvenix.pellanix.component.viewholder.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.MySpannableTextView;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView who;
    public MySpannableTextView content;
    public TextView time;
    public ImageView redPoint;
    public TextView showAll;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // A view of another type at any of these ids throws ClassCastException here; an absent id
        // leaves its field null.
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        who = (TextView) itemView.findViewById(R.id.item_who);
        content = (MySpannableTextView) itemView.findViewById(R.id.item_content);
        time = (TextView) itemView.findViewById(R.id.item_time);
        redPoint = (ImageView) itemView.findViewById(R.id.red_point);
        showAll = (TextView) itemView.findViewById(R.id.item_showAll);
    }
}
