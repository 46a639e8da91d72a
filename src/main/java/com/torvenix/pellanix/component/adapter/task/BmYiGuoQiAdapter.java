/*
 * Shows CashCouponBean coupons as rows with an icon loaded by Glide, a name, a validity text and
 * an expiry text. setData swaps in the list and redraws every row. Clicks go through the adapter
 * itself: each row's position is kept in the view's tag at bind time, and onClick passes it with
 * the view to the OnItemClickListener, so the listener can be set or changed at any time.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.bumptech.glide.Glide;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.List;

/**
 * 已过期 adapter
 */

public class BmYiGuoQiAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    
    private List<CashCouponBean> items;
    private Context context;
    private boolean enabled=true;
    private OnItemClickListener listener=null;
    
    
    public BmYiGuoQiAdapter(Context context,boolean enabled){
        this.context=context;
        this.enabled=enabled;
    }
    
    public void setData(List<CashCouponBean> items) {
        this.items = items;
        
        notifyDataSetChanged();
    }
    
    
    public BmYiGuoQiVH inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bm_cashcoupon_item,parent,false);
        BmYiGuoQiVH vh=new BmYiGuoQiVH(view);
        
        
        // One shared handler for all rows, reading the position from the tag rather than capturing
        // it.
        view.setOnClickListener(this);
        AppListUtils.bindTouchRecorder(view);
        return vh;
    }
    
    static class BmYiGuoQiVH extends RecyclerView.ViewHolder{
        @BindView(R.id.bm_icon_type) ImageView mBmIconType;
        @BindView(R.id.bm_cashcoupon_title) TextView mBmCashcouponTitle;
        @BindView(R.id.bm_cashcoupon_time) TextView mBmCashcouponTime;
        @BindView(R.id.bm_cashcoupon_type) TextView mBmCashcouponType;
    
        public BmYiGuoQiVH(View itemView) {
            super(itemView);   ButterKnife.bind(this, itemView);  }}
    
    
    
    public void bindItem(BmYiGuoQiVH holder,  final int position) {
        // Refreshed on each bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        // Loads this row's icon center-cropped into the recycled ImageView; a later load into the
        // same view replaces the earlier request.
        Glide.with(context)
                .load(items.get(position).getIcon())
                .centerCrop()
                .into(holder.mBmIconType);
        // Each text falls back to "" when null or empty, so a recycled row never keeps the last
        // coupon's text.
        holder.mBmCashcouponTitle.setText(TextUtils.isEmpty(items.get(position).getName())?"":items.get(position).getName());
        holder.mBmCashcouponTime.setText(TextUtils.isEmpty(items.get(position).getValidityStr())?"":items.get(position).getValidityStr());
        holder.mBmCashcouponType.setText(TextUtils.isEmpty(items.get(position).getExpireStr())?"":items.get(position).getExpireStr());
    
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BmYiGuoQiVH) holder,position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items==null?0:items.size();
    }
    
    @Override
    public void onClick(View v) {
        
        if(listener!=null){
            
            listener.onItemClick(v,(Integer)v.getTag());
        }
    }
    
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
