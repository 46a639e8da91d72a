/*
 * Shows forum boards from BForumInfo items as rows of dz_item_board, each with the board name and
 * its post count. The base adapter gets the layout id in the constructor, and its hooks
 * createHolder and bindHolder are implemented here. Tapping a row records an analytics event,
 * clears Fresco's memory caches and opens BoradDetailActivity with the board's id and name as
 * extras.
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

public class SectionListAdapter extends BaseRecyclerAdapter<BForumInfo,BaseViewHolder> {

    LayoutInflater inflater;
    private Context context;

    public SectionListAdapter(Context context) {
        // One layout serves every row, so createHolder ignores viewType.
        super(R.layout.dz_item_board);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, final BForumInfo item, int position, int viewType) {
        ItemViewHolder holderFinal = (ItemViewHolder) holder;
        holderFinal.title.setText(item.forum_name);
        // post_num is concatenated after a fixed label, so a count of 12 shows as the label
        // followed by 12.
        holderFinal.desc.setText("帖子数:" + item.post_num);

        // A new listener is set on each bind, so a recycled row opens the board it currently
        // shows. item is final so the listener can capture it.
        holderFinal.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the channel string joined with a fixed label, and the board
                // name is passed as the event label.
                TCAgent.onEvent(context,ChannelUtil.getChannel(context) + "论坛更多板块点击",item.forum_name);
                //清理内存缓存
                FrescoUtils.clearMemoryCaches2();
                Intent intent = new Intent(context, BoradDetailActivity.class);
                Bundle bundle = new Bundle();
                // The extras are keyed by literal strings, so whatever reads them must use the
                // same keys.
                bundle.putString("forumId",item.id);
                bundle.putString("forumName",item.forum_name);
                intent.putExtras(bundle);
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
            ButterKnife.bind(this,view);
        }

    }
}
