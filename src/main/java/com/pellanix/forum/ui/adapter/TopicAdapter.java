/*
 * Drives a topic detail list built from ForumTempsInfo rows. The row titled "topinfo" becomes a
 * TopicPagerLayout header fed page data, the collection value, the total size and the upvote
 * count. Every other row becomes a ReplierLayout for one Comment. getItemViewType2 chooses the
 * type, createHolder builds the view in code, and onBindViewHolder fills it.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.log.JsonUtils;
import com.pellanix.forum.ui.callback.TripleCallback;
import com.pellanix.forum.ui.presenter2.PostPresenter;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.pellanix.forum.ui.section.TopicPagerLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * <pre>
 *     desc   : 帖子详情页使用的适配器 主要看一下如何区分两种布局 用的是多布局的方式
 */


public class TopicAdapter extends
        BaseRecyclerAdapter<ForumTempsInfo, BaseViewHolder> {

    LayoutInflater inflater;

    private Context context;

    private TripleCallback sortModeListener;

    private PostPresenter layoutListener;

    private String collection;
    private String totalSize;
    private int upvoteNum;

    public TopicAdapter(Context context) {
        // Index 0 of the layout array is the header and index 1 the reply row, in line with the
        // types 0 and 1 from getItemViewType2.
        super(
                new int[]{R.layout.dz_layout_topic_head, R.layout.dz_item_topic_replier},
                new int[]{0, 0});
    }

    /**
     * Call this before the list creates holders. createHolder passes the stored context and
     * presenter into every new view, and the inflater is derived from that same context here.
     */
    public void setup(Context context, PostPresenter layoutListener,
                      TripleCallback sortModeListener) {
        this.context = context;
        this.layoutListener = layoutListener;
        this.sortModeListener = sortModeListener;
        inflater = LayoutInflater.from(this.context);
    }


    public void setCollection(String collection){
        this.collection = collection;
    }



    public void setTotalSize(String total){
        this.totalSize =total;
    }
    /**
     * Stores the upvote count that the header receives on its next bind.
     */
    public void getDataPosition(int upvoteNum){
        this.upvoteNum =upvoteNum;
    }
    @Override
    protected BaseViewHolder createHolder(View v, int layoutId) {
        BaseViewHolder baseViewHolder ;
        if (layoutId == R.layout.dz_layout_topic_head) {
            TopicPagerLayout view = new TopicPagerLayout(context, layoutListener);
            baseViewHolder= new BaseViewHolder(view);
        } else {
            //回复
            ReplierLayout view = new ReplierLayout(context, layoutListener);
            // Views built in code carry no layout params, so reply rows are given full width and
            // content height here. The header view is created without them.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
            baseViewHolder= new BaseViewHolder(view);
        }
        return  baseViewHolder;
    }
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, ForumTempsInfo info, int position, int layoutId) {
        if(info.getModelTitle().equals("topinfo"))
        {
            TopicPagerLayout view = (TopicPagerLayout) holder.itemView;
            // The header takes the whole model data list as List<ModelPageInfo>, and the TypeToken
            // keeps the element type through JsonUtils.copyList.
            List<ModelPageInfo> modelPageInfos=JsonUtils.copyList(info.getModelDatas(), new TypeToken<List<ModelPageInfo>>() {}.getType());
            // The sort listener and the three stored values are reapplied on every bind. Values
            // set on the adapter after creation therefore reach the header the next time it is
            // bound.
            view.setOnSortModeListener(sortModeListener);
            view.setCollection(collection);
            view.setTotalsize(totalSize);
            view.setUpvoteNum(upvoteNum);
            view.setAdapterData(modelPageInfos);
        }else{
            ReplierLayout view = (ReplierLayout) holder.itemView;
            // Each reply row carries one Comment in getModelData, typed through the TypeToken for
            // JsonUtils.copy.
            Comment c= JsonUtils.copy((Comment) info.getModelData(), new TypeToken<Comment>() {}.getType());
            view.setAdapterData(c);
        }
    }

    @Override
    public int getItemViewType2(ForumTempsInfo info) {
        int type;
         // A null model title throws here, and any title other than "topinfo" is treated as a
         // reply row.
         if(info.getModelTitle().equals("topinfo")){
            type=0;
        }else{
          type=1;
        }
        return type;
    }
}
