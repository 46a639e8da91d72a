/*
 * Shows a list of forum boards, one row per BForumInfo, with the board name and its post count,
 * and opens the board's detail screen on tap. The base adapter inflates dz_item_board for every
 * entry and gets a holder from createHolder, which binds its views. It then calls bindHolder for
 * each entry. The tap handler logs an analytics event keyed by the install channel, clears an
 * image memory cache, and starts BoradDetailActivity with the board's id and name.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

public class BoradAdapter extends BaseRecyclerAdapter<BForumInfo, BaseViewHolder> {
	LayoutInflater inflater;
	private Context context;

	public BoradAdapter(Context context) {
		// Single row layout, so createHolder always receives a dz_item_board view.
		super(R.layout.dz_item_board);
		this.context = context;
	}

	@Override
	protected BaseViewHolder createHolder(View view, int viewType) {

		return new ItemViewHolder(view);
	}

	@Override
	protected void bindHolder(BaseViewHolder holder, final BForumInfo entity, int i, int i1) {

		ItemViewHolder viewHolder = (ItemViewHolder) holder;

		viewHolder.title.setText(entity.forum_name);
		// post_num is appended after a fixed label, e.g. post_num 12 shows "帖子数:12".
		viewHolder.desc.setText("帖子数:" + entity.post_num);

		// A new listener replaces the old one on every bind, so a recycled row opens the board it
		// now shows.
		viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TCAgent.onEvent(context, ChannelUtil.getChannel(context)+"论坛首页论坛板块点击",entity.forum_name);
				FrescoUtils.clearMemoryCaches2();
				Intent intent = new Intent(context, BoradDetailActivity.class);
				Bundle b = new Bundle();
				// Both extras are strings, and the detail screen must read them under these exact
				// keys.
				b.putString("forumId", entity.id);
				b.putString("forumName", entity.forum_name);
				intent.putExtras(b);
				context.startActivity(intent);
			}
		});

	}

	public class ItemViewHolder extends BaseViewHolder {

		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.desc)
		TextView desc;
		@BindView(R.id.item_layout)
		LinearLayout item_layout;

		public ItemViewHolder(View view) {
			super(view);
			// Binding in the constructor gives each holder its views before bindHolder ever sees
			// it.
			ButterKnife.bind(this, view);
		}
	}
}
