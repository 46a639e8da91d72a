/*
 * Adapts a list of TopicInfo posts to RecyclerView rows of the dz_item_mydetail_post layout.
 * onCreateViewHolder inflates a row and attaches one click listener to it. onBindViewHolder fills
 * the row's views from the item at that position and stores the position in the row's tag. A click
 * reads that tag back and passes it to the OnItemClickListener given through setListener, so
 * clicks rely on the row having been bound first.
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

public class MyDerailPostAdapter extends BaseRecyclerAdapter<TopicInfo> {

    /**
     * Used both to inflate rows and to let PatternListView load post images.
     */
    private Context context;

    public MyDerailPostAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_mydetail_post, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that happen before setListener, or after it is set to null, are ignored.
                if (listener != null) {
                    listener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Rows are recycled, so the tag is rewritten on every bind. A reused row that is rebound
        // to item 7 therefore reports 7 when clicked.
        holder.itemView.setTag(i);
        TopicInfo topicInfo = getItems().get(i);
        mHolder.mPlMypostInsertphoto.setImages(context,topicInfo.list_b_img);
        mHolder.mCiMypostPostphoto.setImgurl(topicInfo.head_url);
        mHolder.mTvMypostPostname.setText(topicInfo.user_nick);
        mHolder.mTvMypostPosttitle.setText(topicInfo.post_name);
        mHolder.mTv_mypost_postcontent.setText(topicInfo.post_content_introduction);
        // create_time is shown as a relative time string built by DateUtils.
        mHolder.mTvMypostPosttime.setText(DateUtils.toRelativeTime(topicInfo.create_time));
        mHolder.mTvMypostLooknumb.setText(topicInfo.browse_num);
        mHolder.mTvMypostOffernumb.setText(topicInfo.comment_num);

    }

    /**
     * Holds the row's views, found by id when ButterKnife.bind runs in the constructor.
     */
    public class  MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_mypost_postcontent)
        TextView mTv_mypost_postcontent;
        @BindView(R.id.fl_mypost_more)
        FrameLayout mFlMypostMore;
        @BindView(R.id.ci_mypost_postphoto)
        HeadView mCiMypostPostphoto;
        @BindView(R.id.tv_mypost_postname)
        TextView mTvMypostPostname;
        @BindView(R.id.vf_mypost_verifiedlayout)
        VerifiedLayout mVfMypostVerifiedlayout;
        @BindView(R.id.ll_mypost_head)
        LinearLayout mLlMypostHead;
        @BindView(R.id.tv_mypost_posttitle)
        TextView mTvMypostPosttitle;
        @BindView(R.id.pl_mypost_insertphoto)
        PatternListView mPlMypostInsertphoto;
        @BindView(R.id.tv_mypost_posttime)
        TextView mTvMypostPosttime;
        @BindView(R.id.tv_mypost_posttimemore)
        TextView mTvMypostPosttimemore;
        @BindView(R.id.tv_mypost_looknumb)
        TextView mTvMypostLooknumb;
        @BindView(R.id.tv_mypost_offernumb)
        TextView mTvMypostOffernumb;

        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Null until setListener is called. It is read at click time, so a listener set after rows
     * exist still receives their clicks.
     */
    private OnItemClickListener listener = null;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        /**
         * pos is the adapter position stored in the row's tag at its last bind.
         */
        void onItemClick(View view, int pos);
    }
}
