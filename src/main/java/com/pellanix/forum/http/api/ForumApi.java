package com.pellanix.forum.http.api;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.http.bean.forum.SelectedPostList;
import com.pellanix.forum.http.bean.forum.TopicListInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * forum接口
 */

public interface ForumApi {

    //获取板块列表
    @GET("bbs_two/get_forums.action")
    Call<BoradBean> getForums();

    //获取所有板块列表 choose模块
    @GET("bbs_two/get_forums_all_list.action")
    Call<ChooseBorads> getForumsAllList();

    //板块详情
    @GET("bbs_two/forums_detail.action")
    Call<ForumsInfo> getForumsDetail(@QueryMap Map<String, String> map);

    //帖子列表
    @GET("bbs_two/post_list.action")
    Call<TopicListInfo> getPostList(@QueryMap Map<String, String> map);

    //帖子详情
    @GET("bbs_two/post_detail.action")
    Call<ModelInfo> getPostDetail(@QueryMap Map<String, String> map);

    //回帖列表
    @GET("bbs_two/comment_list.action")
    Call<CommentsInfo> getCommentList(@QueryMap Map<String, String> map);

    //点赞详情
    @GET("bbs_two/upvote_detail.action")
    Call<MsgInfo> getUpvoteDetail(@QueryMap Map<String, String> map);

    //发帖
    @FormUrlEncoded
    @POST("bbs_two/post.action")
    Call<MsgInfo> createPost(@FieldMap Map<String, String> map);

    //回帖
    @FormUrlEncoded
    @POST("bbs_two/comment.action")
    Call<MsgInfo> postComment(@FieldMap Map<String, String> map);

    //楼中楼回复
    @FormUrlEncoded
    @POST("bbs_two/reply_comment.action")
    Call<MsgInfo> replyComment(@FieldMap Map<String, String> map);

    //楼中楼集合
    @GET("bbs_two/reply_comments_list.action")
    Call<ReplyCommentInfo> getReplyCommentsList(@QueryMap Map<String, String> map);

    //对话详情
    @GET("bbs_two/comment_detail.action")
    Call<CommentInfo> getCommentDetail(@QueryMap Map<String, String> map);

    //精华帖详情
    @GET("bbs_two/selected_detail.action")
    Call<SelectedNotices> getSelectedDetail();

    //精华帖列表
    @GET("bbs_two/selected_list.action")
    Call<SelectedPostList> getSelectedList(@QueryMap Map<String, String> map);

    // 获取板块集合
    @GET("bbs_two/get_forums_list.action")
    Call<ForumList> getForumsList(@QueryMap Map<String, String> map);

    //收藏帖子接口
    @GET("bbs_two/collection_detail.action")
    Call<MsgInfo> getCollectionDetail(@QueryMap Map<String, String> map);

    //个人中心
    @GET("bbs_two/user_center.action")
    Call<ForumPersonal> getUserCenter(@QueryMap Map<String, String> map);

    //我的贴子
    @GET("bbs_two/user_center_my_post.action")
    Call<TopicListInfo> getUserPosts(@QueryMap Map<String, String> map);

    //我的回复
    @GET("bbs_two/user_center_my_reply.action")
    Call<MyReply> getUserReplies(@QueryMap Map<String, String> map);

    //我收藏的帖子
    @GET("bbs_two/user_center_my_collection_post.action")
    Call<TopicListInfo> getUserCollectionPosts(@QueryMap Map<String, String> map);

}
