/*
 * Splits a reply page's ForumTempsInfo rows into two kinds. The row titled "topinfo" becomes a
 * CommentPagerLayout header showing the main comment and the reply count, and every other row
 * becomes a CommentReplierLayout listing its replies. getItemViewType2 picks the kind,
 * createHolder builds the matching view in code, and onBindViewHolder fills it.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.log.JsonUtils;
import com.pellanix.forum.ui.callback.PairCallback;
import com.pellanix.forum.ui.presenter2.ReplyPresenter;
import com.pellanix.forum.ui.section.CommentPagerLayout;
import com.pellanix.forum.ui.section.CommentReplierLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 *     desc   : 回复帖子使用的适配器 分页和回复都显示在这里 用多布局的方式做
 */

public class CommentAdapter extends BaseRecyclerAdapter<ForumTempsInfo, BaseViewHolder> {
    public CommentAdapter(Context context) {
        // Index 0 of the layout array is the header layout and index 1 the reply layout, in line
        // with the types 0 and 1 that getItemViewType2 returns.
        super(
                new int[]{R.layout.dz_layout_comment_head, R.layout.dz_layout_replier_comments},
                new int[]{0, 0});
    }

    private Context context;

    private String topicId;
    private String replierCount;
    private Comment headerComment;
    private PairCallback sortModeListener;

    private ReplyPresenter pageListener;


    /**
     * Must run before the first holder is made, because createHolder builds views from the
     * context, topic id and presenter stored here. The constructor does not keep its context.
     */
    public void setup(Context context,String topicId,ReplyPresenter pageListener,PairCallback sortModeListener){
        this.context=context;
        this.topicId=topicId;
        this.pageListener=pageListener;
        this.sortModeListener=sortModeListener;
    }

    public void setReplierCount(String replierCount){
        this.replierCount=replierCount;
    }


    public void setHeaderComment(Comment headerComment) {
        this.headerComment = headerComment;
    }
    @Override
    protected BaseViewHolder createHolder(View v, int layoutId) {
        BaseViewHolder baseViewHolder;
        if (layoutId == R.layout.dz_layout_comment_head) {
            CommentPagerLayout headerLayout=new CommentPagerLayout(context,topicId,pageListener);
            baseViewHolder=new BaseViewHolder(headerLayout);
        }else{
            CommentReplierLayout replierLayout=new CommentReplierLayout(context);
            baseViewHolder=new BaseViewHolder(replierLayout);
        }
        return baseViewHolder;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, ForumTempsInfo info, int position, int layoutId) {
      if(info.getModelTitle().equals("topinfo"))
      {
          CommentPagerLayout view = (CommentPagerLayout) holder.itemView;
          // The header row's single model object is cast to Comment and passed through
          // JsonUtils.copy with a TypeToken that carries the Comment type. t is needed even when
          // headerComment is set, because its comment_num is the fallback count.
          Comment t=JsonUtils.copy((Comment)info.getModelData(),new TypeToken<Comment>(){}.getType());
          view.setOnSortModeListener(sortModeListener);
          // A count from setReplierCount wins over the data. After setReplierCount("12") the
          // header shows 12 whatever t.comment_num is, and with nothing set a comment_num of 5
          // shows as "5".
          if(replierCount!=null){
              view.setReplierCount(replierCount);
          }else{
              view.setReplierCount(t.comment_num+"");
          }

          if(headerComment!=null){
              view.setAdapterData(headerComment);
          }else{
              view.setAdapterData(t);
          }

      }else{
          CommentReplierLayout view = (CommentReplierLayout) holder.itemView;
          // Reply rows take the whole model data list, typed as List<ReplyComment> through the
          // TypeToken.
          List<ReplyComment> t_l=JsonUtils.copyList(info.getModelDatas(),new TypeToken<List<ReplyComment>>(){}.getType());
          view.setAdapterData(t_l);
      }
    }

    @Override
    public int getItemViewType2(ForumTempsInfo info) {
        int type;
        // A null model title throws here, and the match against "topinfo" is case-sensitive.
        if(info.getModelTitle().equals("topinfo")){
            type=0;
        }else{
            type=1;
        }
        return type;
    }
}
