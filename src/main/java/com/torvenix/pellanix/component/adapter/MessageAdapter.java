/*
 * Lists message-center notices with read or unread styling and an optional multi-select mode.
 * Tapping a row opens MsgDetailActivity with the notice as a serializable extra; in selection
 * mode, check boxes toggle notices in the selected list, which selectAll, clearSelection,
 * getSelected and deleteSelected then act on. Each change to the mode or the selection rebinds all
 * rows so the check boxes match selected.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NoticeEntity> notices;
    private boolean selectionMode;
    /**
     * Holds NoticeEntity objects, not positions; contains and remove rely on the entity's equals.
     */
    private List<NoticeEntity> selected = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setNotices(List< NoticeEntity> data) {
        this.notices = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so the instanceof check below passes for
        // holders made here.
        return new EmptyViewHolder(View.inflate(context, R.layout.message_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if( holder instanceof  EmptyViewHolder){
            final NoticeEntity notice = notices.get(position);
            ((EmptyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MsgDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("messageInfo", notice);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            TextView tvName = (TextView) ((EmptyViewHolder) holder).itemView.findViewById(R.id.message_recordName);
            View messageStatus = ((EmptyViewHolder) holder).itemView.findViewById(R.id.message_status);
            // A readed value of "2" marks the notice as read: the status marker is hidden while
            // keeping its space, and the title is greyed; any other value, null included, shows
            // the marker and a dark title.
            if ("2".equals( notice.getReaded())) {
                messageStatus.setVisibility(View.INVISIBLE);
                tvName.setTextColor( context.getResources().getColor( R.color.empty_text_color ) );
            }else{
                messageStatus.setVisibility(View.VISIBLE);
                tvName.setTextColor( context.getResources().getColor( R.color.black_4d4d4d ) );
            }
            tvName.setText(notice.getTitle());
            TextView tvTime = (TextView) ((EmptyViewHolder) holder).itemView.findViewById(R.id.message_receiveTime);
            tvTime.setText(notice.getCreateTime());
            CheckBox checkBox = (CheckBox) ((EmptyViewHolder) holder).itemView.findViewById(R.id.message_checkBox);
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Set from selected before the listener is attached, so a recycled check box shows
            // this notice's state rather than the previous row's.
            checkBox.setChecked(selected.contains(notices.get(position)));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles membership of the notice at this bound position; the box has already
                    // flipped its own checked state by the time this runs.
                    if (selected.contains(notices.get(position))) {
                        selected.remove(notices.get(position));
                    } else {
                        selected.add(notices.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    private NoticeEntity getNotice(int position) {
        return notices == null ? null : notices.get(position);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        // Selection becomes every current notice.
        selected.addAll(notices);
        notifyDataSetChanged();
    }

    public List< NoticeEntity> getSelected() {
        // Returns the live list, so changes made by the caller change the adapter's selection.
        return selected;
    }

    public int getNoticeCount() {
        return notices == null ? 0 : notices.size();
    }

    public void deleteSelected() {
        // Removes the selected notices from the list passed to setNotices, so the caller's list
        // shrinks too; selected itself is not cleared.
        notices.removeAll(selected);
        notifyDataSetChanged();
    }

    public void onTextChanged(String s) {
    }
}
