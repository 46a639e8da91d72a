/*
 * Shows a list of TopicInfo posts, one inflated row per item, and reports row taps to an optional
 * listener. onCreateViewHolder inflates the row and attaches one click handler to each row view.
 * onBindViewHolder then writes the row's current position into the view's tag and copies the
 * item's fields into the holder's views. The click handler reads that tag back, so a tap reports
 * the position last bound to that row. All rows share one listener field, which setListener may
 * set or replace at any time.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.PatternListView;
import com.pellanix.forum.widget.VerifiedLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

public class MyDerailCollectAdapter extends BaseRecyclerAdapter<TopicInfo> {

	private Context context;
	private CollectItemClickListener listener = null;
	public MyDerailCollectAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the view itself; parent is still passed
		// so the row's layout params are resolved against it.
		View view = LayoutInflater.from(context).inflate(R.layout.dz_item_mydetail_collect, parent, false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored. The tag holds the position boxed as an
				// Integer by onBindViewHolder, and the cast unboxes it.
				if (null != listener) {
					//注意这里使用getTag方法获取数据
					listener.onItemClick(v, (int) v.getTag());
				}
			}
		});
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		MyViewHolder viewHolder = (MyViewHolder) holder;
		// Must run on every bind: the row view is reused for other positions, and the click
		// handler relies on this tag being current.
		viewHolder.itemView.setTag(position);
		// position indexes the adapter's item list directly, so it must lie within getItems()
		// bounds.
		TopicInfo topicInfo = getItems().get(position);
		viewHolder.mPlMycollectInsertphoto.setImages(context, topicInfo.list_b_img);
		viewHolder.mCiMycollectPostphoto.setImgurl(topicInfo.head_url);
		viewHolder.mTvMycollectPostname.setText(topicInfo.user_nick);
		viewHolder.mTv_mycollect_posttitle.setText(topicInfo.post_name);
		viewHolder.mTvMycollectPostcontent.setText(topicInfo.post_content_introduction);
		// create_time goes through DateUtils.toRelativeTime, so the row shows it relative to now
		// rather than as a raw value.
		viewHolder.mTvMycollectPosttime.setText(DateUtils.toRelativeTime(topicInfo.create_time));
        viewHolder.mTvMycollectLooknumb.setText(topicInfo.browse_num );
        viewHolder.mTvMycollectOffernumb.setText(topicInfo.comment_num);
	}
	public class MyViewHolder extends BaseViewHolder {
		@BindView(R.id.fl_mycollect_more)
		FrameLayout mFlMycollectMore;
		@BindView(R.id.ci_mycollect_postphoto)
		HeadView mCiMycollectPostphoto;
		@BindView(R.id.tv_mycollect_postname)
		TextView mTvMycollectPostname;
		@BindView(R.id.vf_mycollect_verifiedlayout)
		VerifiedLayout mVfMycollectVerifiedlayout;
		@BindView(R.id.ll_mycollect_head)
		LinearLayout mLlMycollectHead;
		@BindView(R.id.tv_mycollect_postcontent)
		TextView mTvMycollectPostcontent;
		@BindView(R.id.pl_mycollect_insertphoto)
		PatternListView mPlMycollectInsertphoto;
		@BindView(R.id.tv_mycollect_posttime)
		TextView mTvMycollectPosttime;
		@BindView(R.id.tv_mycollect_posttimemore)
		TextView mTvMycollectPosttimemore;
		@BindView(R.id.tv_mycollect_looknumb)
		TextView mTvMycollectLooknumb;
		@BindView(R.id.tv_mycollect_offernumb)
		TextView mTvMycollectOffernumb;
		@BindView(R.id.tv_mycollect_posttitle)
		TextView mTv_mycollect_posttitle;
		public MyViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from the row view; they stay null until this call.
			ButterKnife.bind(this, view);
		}
	}
	public interface CollectItemClickListener {
		void onItemClick(View view, int position);
	}
	/**
	 * Also takes effect for rows already created, since their click handlers read this field at
	 * tap time.
	 */
	public void setListener(CollectItemClickListener listener) {
		this.listener = listener;
	}
}
