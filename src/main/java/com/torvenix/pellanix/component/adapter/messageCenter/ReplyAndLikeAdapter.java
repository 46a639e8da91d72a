package com.torvenix.pellanix.component.adapter.messageCenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.viewholder.message.MessageViewHolder;
import com.torvenix.pellanix.data.model.messageCenter.MessageEntity;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.List;

/**
 * 回复/点赞消息列表: the author's portrait and name and the comment text. A message whose readed
 * flag is not "2" shows the red point.
 */
public class ReplyAndLikeAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Comments of this many lines or more get the "show all" link.
     */
    private static final int SHOW_ALL_LINES = 3;

    private Activity activity;
    private List<MessageEntity> messages;
    private OnItemClickListener onItemClickListener;

    public ReplyAndLikeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the list by reference and redraws all rows.
     */
    public void setData(List<MessageEntity> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_reply_and_like, parent, false);
        final MessageViewHolder holder = new MessageViewHolder(itemView);
        // The row and its "show all" link both open the message.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        };
        itemView.setOnClickListener(clickListener);
        holder.showAll.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        MessageEntity message = messages.get(position);
        ImageLoader.displayHeaderGlide(activity, holder.icon, message.getPortrait());
        holder.who.setText(message.getCommentAuthor());
        holder.content.setText(message.getCommentContent());
        holder.redPoint.setVisibility("2".equals(message.getReaded()) ? View.GONE : View.VISIBLE);
        // The line count is known only after layout, so the check is posted.
        holder.showAll.setVisibility(View.GONE);
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                holder.showAll.setVisibility(holder.content.getLineCount() >= SHOW_ALL_LINES ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}
