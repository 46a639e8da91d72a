/*
 * Lists BuddyBean entries in a RecyclerView, one row per buddy, showing the user name and the
 * first part of the binding time. setBuddies replaces the list without copying it and rebinds
 * every row. With no list set, the count is 0.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.cashflow.BuddyBean;

import java.util.List;

public class InvitingFriendsAdapter extends RecyclerView.Adapter {

	private Context context;

	private List<BuddyBean> buddies;

	public InvitingFriendsAdapter(Context context){
		this.context = context;
	}

	public void setBuddies(List<BuddyBean> buddies){
		this.buddies = buddies;
		this.notifyDataSetChanged();
	}

	public InvitingFriendsVH createInvitingFriendsVH (ViewGroup parent , int viewType) {
		return new InvitingFriendsVH(LayoutInflater.from(context).inflate(R.layout.activity_invitingfriends_item, parent, false));
	}
	
	public void bindInvitingFriendsVH (InvitingFriendsVH vh , int position) {
		vh.mTxtFriendName.setText(TextUtils.isEmpty(buddies.get(position).getUserName()) ? "" : buddies.get(position).getUserName());
		// The binding time is cut at the first space and 绑定 is appended, so a value D T shows as
		// D绑定. A value with no space is shown whole, and a null or empty value shows nothing.
		vh.mTxtFriendTime.setText(TextUtils.isEmpty(buddies.get(position).getBindingTime()) ? "" : buddies.get(position).getBindingTime().split(" ")[0]+"绑定");

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {
		return createInvitingFriendsVH(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder , int position) {
        bindInvitingFriendsVH((InvitingFriendsVH)holder, position);
	}

	@Override
	public int getItemCount () {
		return buddies == null ? 0:buddies.size();
	}


	static class InvitingFriendsVH extends RecyclerView.ViewHolder{

		@BindView(R.id.txt_friend_name)
		TextView mTxtFriendName;
		@BindView(R.id.txt_friend_time)
		TextView mTxtFriendTime;

		public InvitingFriendsVH (View view) {
			super(view);
			ButterKnife.bind(this,itemView);
		}

	}
}
