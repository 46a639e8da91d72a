/*
 * Holds the title, content, time, action text and red dot views of one notice row, found once by
 * id so an adapter can set them through public fields.
 */
package com.torvenix.pellanix.component.viewholder.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView content;
    public TextView time;
    public TextView clickText;
    public ImageView redPoint;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        // Casting fails if the layout puts another view type at one of these ids; a missing id
        // gives null.
        title = (TextView) itemView.findViewById(R.id.item_notice_title);
        content = (TextView) itemView.findViewById(R.id.item_notice_content);
        time = (TextView) itemView.findViewById(R.id.item_notice_time);
        clickText = (TextView) itemView.findViewById(R.id.item_notice_click);
        redPoint = (ImageView) itemView.findViewById(R.id.item_notice_red_point);
    }
}
