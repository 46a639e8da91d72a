/*
 * Shows the user's replies as a list of MyReplyItem rows and reports row taps to an optional
 * listener. Each row created in onCreateViewHolder gets one click handler that reads the position
 * stored in the view's tag. onBindViewHolder refreshes that tag on every bind, then fills the
 * avatar, a nickname-plus-suffix label, the relative reply time, the reply text and the post name.
 * Reply content arrives as HTML: it is parsed with Html.fromHtml and passed through stripLinks, so
 * styling survives but links lose their URL spans.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

public class MyDerailOfferAdapter extends BaseRecyclerAdapter<MyReplyItem> {

	private Context context;
	private OfferItemClickListener listener = null;



	public MyDerailOfferAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.dz_item_mydetail_offer, parent, false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, taps are ignored; the cast unboxes the Integer position
				// stored in the tag.
				if (null != listener) {
					//注意这里使用getTag方法获取数据
					listener.onItemClick(v, (int) v.getTag());
				}
			}
		});
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyViewHolder viewHolder = (MyViewHolder) holder;
		// Must be set on every bind, because recycled rows move to new positions and the click
		// handler reads this tag.
		viewHolder.itemView.setTag(position);
		MyReplyItem myReplyItem = getItems().get(position);
		viewHolder.mHvMydetailPost02.setImgurl(myReplyItem.head_url);
		// The Chinese suffix means "replied to the post" and is appended to the replier's
		// nickname.
		viewHolder.mTvMydetailPosttag02.setText(myReplyItem.user_nick+"回复了帖子");
		viewHolder.mTvMydetailPostday02.setText(DateUtils.toRelativeTime(myReplyItem.reply_time));
		// reply_content is parsed as HTML, so its tags become styling spans rather than visible
		// text.
		Spanned htmlTextReplyDetail = Html.fromHtml(myReplyItem.reply_content);
		// The TextView gets the copy with links removed, so link text shows as ordinary text.
		viewHolder.mTv_mydetail_posttitle02.setText(stripLinks(htmlTextReplyDetail));
		viewHolder.mTvMydetailGoodpost02.setText(myReplyItem.post_name);
	}
	/**
	 * Copies the spanned text into a mutable builder and removes each URLSpan from that copy,
	 * keeping the characters and any other spans. The input Spanned is not modified.
	 */
	private SpannableStringBuilder stripLinks(Spanned tagTextReply) {
		SpannableStringBuilder style = new SpannableStringBuilder(tagTextReply);
		// Searches the whole range from 0 to length, so links anywhere in the reply are found; an
		// empty reply yields no spans and comes back unchanged.
		URLSpan[] links = style.getSpans(0, style.length(), URLSpan.class);
		if (links != null && links.length > 0) {
			for (URLSpan span : links) {
				int lStart = style.getSpanStart(span);
				int lEnd = style.getSpanEnd(span);
				int lFlags = style.getSpanFlags(span);
				// Only the span goes away; the link's characters stay in place in the builder.
				style.removeSpan(span);
			}
		}
		return style;
	}

	public class MyViewHolder extends BaseViewHolder {
		@BindView(R.id.hv_mydetail_post02)
		HeadView mHvMydetailPost02;
		@BindView(R.id.tv_mydetail_posttag02)
		TextView mTvMydetailPosttag02;
		@BindView(R.id.tv_mydetail_postday02)
		TextView mTvMydetailPostday02;
		@BindView(R.id.tv_mydetail_goodpost02)
		TextView mTvMydetailGoodpost02;
		@BindView(R.id.tv_mydetail_posttitle02)
		TextView mTv_mydetail_posttitle02;
		public MyViewHolder(View view) {
			super(view);
			// Fills the @BindView fields from the row view; they are null until this call.
			ButterKnife.bind(this, view);
		}
	}

	public interface OfferItemClickListener {
		void onItemClick(View view, int position);
	}
	/**
	 * Also applies to rows already created, since their click handlers read this field at tap
	 * time.
	 */
	public void setListener(OfferItemClickListener listener) {
		this.listener = listener;
	}




}
