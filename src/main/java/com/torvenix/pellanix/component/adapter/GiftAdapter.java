/*
 * Lists gift packs with name, introduction and remaining count. Each row shows a receive button, a
 * sold-out icon, or the received code with a copy button. Row taps reach GiftItemClickListener
 * with the position read from the view's tag, and receive taps reach GiftReceiveListener, limited
 * to the first tap in each two-second window. setGifts stores the caller's list by reference and
 * redraws all rows.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<AppGiftContent> gifts;
    /**
     * Public, so it can be set directly as well as through setOnItemClickListener; clicks are
     * ignored while it is null.
     */
    public GiftItemClickListener clickListener;
    private GiftReceiveListener receiveListener;
    /**
     * Fetched from the system service inside the copy handler each time a code is copied.
     */
    private ClipboardManager clipboardManager;

    public GiftAdapter(Context ctx) {
        this.context = ctx;
    }

    public void setGifts(List<AppGiftContent> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
           // Every holder comes from createGiftHolder, so the cast holds.
           bindGift((GiftViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftHolder( parent,viewType);
    }


    public GiftViewHolder createGiftHolder(ViewGroup parent, int viewType) {
        // A null parent drops the root's XML layout params, so the next lines set full width and
        // wrapped height.
        View itemView = View.inflate(context,R.layout.item_app_gift,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        // Set once per created view; the position comes from the tag that bindGift sets on every
        // bind, so the listener sees the row's latest position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v,(Integer) v.getTag());
                }
            }
        });
        AppListUtils.bindTouchRecorder(itemView);
        return new GiftViewHolder(itemView);
    }
    public void bindGift(final GiftViewHolder holder, final int position) {
        AppGiftContent gift = gifts.get(position);
        LogUtil.error("AppGiftContent:"+gift.toString());
        holder.name.setText(gift.getName());
        holder.desc.setText(gift.getIntroduction());
        int count = gift.getRemainAmount();
        // 类型1不限数量
        if(gift.getGiftbagType() == 1){
            // Using Integer.MAX_VALUE keeps the count <= 0 checks below from ever hiding the
            // button for unlimited gifts.
            count = Integer.MAX_VALUE;
            holder.count.setVisibility(View.GONE);

        }else {
            holder.count.setVisibility(View.VISIBLE);
            // Negative amounts show as zero, so -3 displays 剩余数量:0.
            holder.count.setText("剩余数量:" + (count < 0 ? 0 : count));
        }
        // Reset on every bind so a recycled row does not keep a previous gift's code visible; only
        // the received branch shows it again.
        holder.codeLayout.setVisibility(View.GONE);
        boolean isReceived = !TextUtils.isEmpty(gift.getfCdk());
        // A non-empty fCdk means the gift was already received: the button, if shown, is greyed,
        // made unclickable and relabelled, and the code is displayed. With a remaining count of
        // zero or less, the sold-out icon replaces the button even here.
        if (isReceived) {
            if(count <=0){
                holder.receiveButton.setVisibility(View.GONE);
                holder.noMoreIcon.setVisibility(View.VISIBLE);
            }else{
                holder.receiveButton.setVisibility(View.VISIBLE);
                holder.noMoreIcon.setVisibility(View.GONE);
            }
            holder.receiveButton.setBackgroundResource(R.drawable.shape_bg_gift_received);
            holder.receiveButton.setClickable(false);
            holder.receiveButton.setText(context.getString(R.string.received_gift));
            holder.codeLayout.setVisibility(View.VISIBLE);
            holder.codeText.setText(gift.getfCdk());

        } else {
            if(count <=0){
                holder.receiveButton.setVisibility(View.GONE);
                holder.noMoreIcon.setVisibility(View.VISIBLE);
            }else{
                holder.receiveButton.setVisibility(View.VISIBLE);
                holder.noMoreIcon.setVisibility(View.GONE);
                holder.receiveButton.setBackgroundResource(
                        R.drawable.selector_bg_gift_receive);
                holder.receiveButton.setText(context.getString(R.string.receive_gift));
                // 限制2秒内的重复点击
                com.jakewharton.rxbinding2.view.RxView.clicks(holder.receiveButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // The position is the one captured when this row was bound.
                        if (receiveListener != null) {
                            receiveListener.onReceive(position);
                        }
                    }
                });

            }
        }
        // Copies the trimmed code text shown in the row to the clipboard under the label text,
        // then confirms with a toast.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", holder.codeText.getText().toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToastRes(context,R.string.copygiftsuccess);
            }
        });
        // Read back as an Integer by the item click listener set in createGiftHolder.
        holder.itemView.setTag(position);
    }

    public void setOnItemClickListener(GiftItemClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }


    public void setOnGiftReceiveListener(GiftReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }


    /**
     * Looks up all child views once, when the holder is created.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView desc;
        TextView count;
        ImageView noMoreIcon;
        Button receiveButton;
        TextView codeText;
        TextView copyButton;
        LinearLayout codeLayout;

        public GiftViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_gift_name);
            desc = (TextView) itemView.findViewById(R.id.item_gift_desc);
            count = (TextView) itemView.findViewById(R.id.item_gift_count);
            noMoreIcon = (ImageView) itemView.findViewById(R.id.item_iv_gift_nomore);
            receiveButton = (Button) itemView.findViewById(R.id.item_btn_gift_receive);
            codeLayout = (LinearLayout) itemView.findViewById(R.id.item_vs_gift_code);
            codeText = (TextView) itemView.findViewById(R.id.tv_app_gift_code);
            copyButton = (TextView) itemView.findViewById(R.id.tv_app_gift_copy);
        }
    }

    public interface GiftItemClickListener{
        void onItemClick(View view, int position);
    }

    public interface GiftReceiveListener {
        void onReceive(int position);
    }
}
