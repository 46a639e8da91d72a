/*
 * Shows system notices as rows inflated from item_notice and filled into a NoticeViewHolder.
 * setData swaps in the list and redraws; each bind fills title, introduction, time and the unread
 * point from one NoticeEntity, and clicks are reported to the listener as the row's current
 * adapter position.
 */
package com.torvenix.pellanix.component.adapter.messageCenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.viewholder.message.NoticeViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;

import java.util.List;

/**
 * 系统通知列表。A notice whose readed flag is not "2" shows the red point.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Activity activity;
    private List<NoticeEntity> notices;
    private OnItemClickListener onItemClickListener;

    public NoticeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the list by reference and redraws all rows.
     */
    public void setData(List<NoticeEntity> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_notice, parent, false);
        final NoticeViewHolder holder = new NoticeViewHolder(itemView);
        // One listener serves both the row and its clickText, so either one reports the same
        // position.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, since the
                // holder is reused for other rows; NO_POSITION, as while the row is being removed,
                // is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
        itemView.setOnClickListener(clickListener);
        holder.clickText.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // Binds run only for positions below getItemCount, which is zero until setData, so notices
        // is set here.
        NoticeEntity notice = notices.get(position);
        holder.title.setText(notice.getTitle());
        holder.content.setText(notice.getIntroduction());
        // The formatted time is preferred; the raw creation time is the fallback.
        holder.time.setText(TextUtils.isEmpty(notice.getTimeString()) ? notice.getCreateTime() : notice.getTimeString());
        // The literal is compared first, so a null readed flag counts as unread and shows the
        // point.
        holder.redPoint.setVisibility("2".equals(notice.getReaded()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }
}
