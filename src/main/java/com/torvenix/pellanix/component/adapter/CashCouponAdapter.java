/*
 * Shows CashCouponBean entries in a RecyclerView with an icon, a name, a validity string and an
 * expiry string. In mode 0 the list is cut to at most two rows; other modes show every item. The
 * adapter itself is the click listener for every row, and it finds the row position through the
 * item view's tag.
 */
package com.torvenix.pellanix.component.adapter;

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
import com.torvenix.pellanix.component.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.List;

public class CashCouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	
	private Context context;
	/**
	 * 0 limits the list to at most two rows; any other value shows every item.
	 */
	private int mode = 0;
	private boolean enabled = true;
	private List<CashCouponBean> items;
	public static interface OnItemClickListener {
		void onItemClick(View view , int position);
	}
	/**
	 * A single listener for all rows, typed as BmBeanCardAdapter's listener and called with the
	 * row position stored in the tag.
	 */
	private BmBeanCardAdapter.OnItemClickListener itemClickListener = null;

	public CashCouponAdapter(Context context , int mode , boolean enabled){
		this.context = context;
		this.mode = mode;
		this.enabled = enabled;
	}

	/**
	 * Kept by reference, not copied; notifyDataSetChanged rebinds all rows, which refreshes their
	 * position tags.
	 */
	public void setItems(List<CashCouponBean> items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	public CashCouponVH createCashCouponVH (ViewGroup parent , int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.bm_cashcoupon_item, parent, false);

		CashCouponVH vh = new CashCouponVH(itemView);
		// onClick finds the row through the tag set in bindCashCouponVH.
		itemView.setOnClickListener(this);
		AppListUtils.bindTouchRecorder(itemView);
		return vh;
	}
	
	public void bindCashCouponVH (CashCouponVH vh , int position) {
		// Holds the position at bind time, read back by onClick.
		vh.itemView.setTag(position);

		// The same drawable serves as placeholder while loading and as fallback when the icon
		// fails to load.
		com.bumptech.glide.Glide.with(context).load(items.get(position).getIcon()).placeholder(R.drawable.daijin).error(R.drawable.daijin).centerCrop().into(vh.mBmIconType);
		// Null or empty text becomes an empty string, so a recycled row does not keep text from an
		// earlier item.
		vh.mBmCashcouponTitle.setText(TextUtils.isEmpty(items.get(position).getName()) ? "" : items.get(position).getName());
		vh.mBmCashcouponTime.setText(TextUtils.isEmpty(items.get(position).getValidityStr()) ? "" : items.get(position).getValidityStr());
		vh.mBmCashcouponType.setText(TextUtils.isEmpty(items.get(position).getExpireStr()) ? "":items.get(position).getExpireStr());


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {
		return createCashCouponVH(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder , int position) {
        bindCashCouponVH((CashCouponVH)holder, position);
	}

	@Override
	public int getItemCount () {
		int count = 0;
		// Examples: mode 0 with 5 items gives 2, and with 1 item gives 1. Mode 1 with 5 items
		// gives 5. Null items give 0 in any mode.
		if (mode == 0) {
			if(items != null && items.size() >= 2){
				count = 2;
			}else{
				if(items != null){
					count = items.size();
				}
			}
			
		}else{
			if(items != null){
				count = items.size();
			}
		}
		
		return count;
	}

	@Override
	public void onClick (View view) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, (Integer)view.getTag());
		}
	}

	public void setItemClickListener (BmBeanCardAdapter.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}



	static class CashCouponVH extends RecyclerView.ViewHolder{

		@BindView(R.id.bm_icon_type)
		ImageView mBmIconType;
		@BindView(R.id.bm_cashcoupon_title)
		TextView mBmCashcouponTitle;
		@BindView(R.id.bm_cashcoupon_time)
		TextView mBmCashcouponTime;
		@BindView(R.id.bm_cashcoupon_type)
		TextView mBmCashcouponType;
		public CashCouponVH (View view) {
			super(view);
			ButterKnife.bind(this,itemView);
		}

	}
}
