/*
 * Wraps each forum endpoint of ForumApi in a static method that hands its result to a
 * ResultCallback instead of returning a Retrofit Call. One Retrofit instance, built when the class
 * loads, produces the shared api proxy that every method below goes through. Most methods start
 * from CommonParams.getCommonParams(), add their own keys and enqueue the request asynchronously,
 * so each method returns before its callback runs. A response that arrives is passed as its
 * deserialized body to onSuccess, and a transport or conversion failure is passed as its message
 * to onError.
 */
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
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.http.client.HttpClientHelper;
import com.pellanix.forum.http.params.CommonParams;
import com.torvenix.pellanix.api.AppConstants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForumRequests {

    /**
     * Built once at class load, so the base URL, Gson body conversion and the client from
     * HttpClientHelper apply to every request in this class; changing any of them here changes all
     * endpoints at once.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(AppConstants.BBS_API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(HttpClientHelper.getClient())
            .build();
    /**
     * Proxy generated from the annotations on ForumApi and shared by every method; it is public
     * and non-final, so other code can call endpoints on it directly or reassign it for the whole
     * class.
     */
    public static ForumApi api = retrofit.create(ForumApi.class);

    //获取板块列表
    public static void getForums(final ResultCallback<BoradBean> callback){
        // No map is passed, so not even the common parameters go out with this request.
        api.getForums().enqueue(new Callback<BoradBean>() {
            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                // Retrofit gives a null body for a non-2xx status, so an HTTP error still arrives
                // in onSuccess, as null; callers have to check the result before using it, and the
                // same holds for every method below.
                BoradBean result = response.body();
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                // Only the message text is forwarded, and Throwable.getMessage can return null, so
                // onError may receive null; the exception itself is dropped here and in every
                // other method.
                callback.onError(t.getMessage());
            }
        });
    }

    //获取所有板块列表 choose模块
    public static void getForumsAllList(final ResultCallback<ChooseBorads> callback){
        // Same shape as getForums: no parameters at all, and the body goes to onSuccess unchanged.
        api.getForumsAllList().enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                ChooseBorads resultAllList = response.body();
                callback.onSuccess(resultAllList);
            }

            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //板块详情
    public static void getForumsDetail(String b_forum_id, final ResultCallback<ForumsInfo> callback){
        // Starts from the common parameters; Map.put replaces any common entry of the same name,
        // so the b_forum_id added here wins over one already in the map.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_forum_id", b_forum_id);
        api.getForumsDetail(map).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo forumsDetail = response.body();
                callback.onSuccess(forumsDetail);
            }

            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //帖子列表
    public static void getPostList(String time_state, String essence_state, String b_forum_id, int page_start, int page_max, final ResultCallback<TopicListInfo> callback){
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_forum_id", b_forum_id);
        map.put("time_state", time_state);
        map.put("essence_state", essence_state);
        // Integers go out as their decimal text, since the map holds only strings: page_start 2
        // and page_max 20 become "2" and "20".
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        // Five keys are added on top of the common ones; time_state, essence_state and b_forum_id
        // are forwarded exactly as the caller gave them.
        api.getPostList(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo postList = response.body();
                callback.onSuccess(postList);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //帖子详情
    public static void getPostDetail(String b_post_id, final ResultCallback<ModelInfo> callback){
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_post_id", b_post_id);
        api.getPostDetail(map).enqueue(new Callback<ModelInfo>() {
            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                ModelInfo postDetail = response.body();
                callback.onSuccess(postDetail);
            }

            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //回帖列表
    public static void getCommentList(String b_post_id, String only_author, String asc_desc, int page_start, int page_max, final ResultCallback<CommentsInfo> callback){
        int asc_desc_2 = 0;

        // Turns the caller's sort word into the numeric flag the endpoint receives: exactly "asc"
        // gives 1, and anything else, including "ASC" or "desc", gives 0. A null asc_desc throws
        // NullPointerException here, before any map is built or request sent.
        if(asc_desc.equals("asc")){
            asc_desc_2 = 1;
        }else{
            asc_desc_2 = 0;
        }
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_post_id", b_post_id);
        map.put("only_author", only_author);
        // Sends the converted flag, not the caller's word: asc_desc "asc" goes out as "1", and
        // "desc" goes out as "0".
        map.put("asc_desc", String.valueOf(asc_desc_2));
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        api.getCommentList(map).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo commentList = response.body();
                callback.onSuccess(commentList);
            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //对回帖点赞
    public static void getCommentUpvoteDetail(String b_comment_id, String num, final ResultCallback<MsgInfo> callback){
        // Shares the upvote_detail endpoint with getPostUpvoteDetail; the only difference between
        // the two is that this one sends b_comment_id where the other sends b_post_id.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_comment_id", b_comment_id);
        // num is forwarded as given, with no check or conversion.
        map.put("num", num);
        api.getUpvoteDetail(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo commentUpvoteDetail = response.body();
                callback.onSuccess(commentUpvoteDetail);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //对帖子点赞
    public static void getPostUpvoteDetail(String b_post_id, String num, final ResultCallback<MsgInfo> callback){
        // Same endpoint as getCommentUpvoteDetail, told apart by sending b_post_id instead of
        // b_comment_id; num is passed through unchanged.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_post_id", b_post_id);
        map.put("num", num);
        api.getUpvoteDetail(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo postUpvoteDetail = response.body();
                callback.onSuccess(postUpvoteDetail);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //发帖
    public static void createPost(String b_forum_id, String post_name, String post_content, String imgString, final ResultCallback<MsgInfo> callback){
        // These values travel as form fields in a POST body rather than as query parameters,
        // because ForumApi marks createPost as form-url-encoded.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_forum_id", b_forum_id);
        map.put("post_name", post_name);
        map.put("post_content", post_content);
        // imgString is forwarded untouched; this method does no encoding, splitting or checking of
        // it.
        map.put("imgString", imgString);
        api.createPost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
    //回帖
    public static void postComment(String b_post_id, String comment_user_content, String imgString, final ResultCallback<MsgInfo> callback) {
        // Also a form-encoded POST, carrying the post id, the reply text and imgString on top of
        // the common parameters.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_post_id", b_post_id);
        map.put("comment_user_content", comment_user_content);
        map.put("imgString", imgString);
        api.postComment(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //楼中楼回复
    public static void replyComment(String b_comment_id, String reply_comments_content, final ResultCallback<MsgInfo> callback) {
        // Form-encoded POST that targets a comment through b_comment_id rather than a post.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_comment_id", b_comment_id);
        map.put("reply_comments_content", reply_comments_content);
        api.replyComment(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo msgInfo = response.body();
                callback.onSuccess(msgInfo);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //楼中楼列表
    public static void getReplyCommentsList(String b_comment_id, String asc_desc, int page_start, int page_max, final ResultCallback<ReplyCommentInfo> callback) {
        int asc_desc_2 = 0;

        // Same conversion as getCommentList: "asc" becomes 1, any other non-null value becomes 0,
        // and null throws before the request is made.
        if(asc_desc.equals("asc")){
            asc_desc_2 = 1;
        }else{
            asc_desc_2 = 0;
        }
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_comment_id", b_comment_id);
        map.put("asc_desc", String.valueOf(asc_desc_2));
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        // The flag and both paging values are sent as strings, e.g. page_start 0 as "0".
        api.getReplyCommentsList(map).enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo replyCommentsList = response.body();
                callback.onSuccess(replyCommentsList);
            }

            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //对话详情
    public static void getCommentDetail(String b_comment_id, final ResultCallback<CommentInfo> callback) {
        // Only the comment id is added to the common parameters.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_comment_id", b_comment_id);
        api.getCommentDetail(map).enqueue(new Callback<CommentInfo>() {
            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {
                CommentInfo commentDetail = response.body();
                callback.onSuccess(commentDetail);
            }

            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //精华帖详情
    public static void getSelectedDetail(final ResultCallback<SelectedNotices> callback){
        // Sends no parameters at all, like getForums.
        api.getSelectedDetail().enqueue(new Callback<SelectedNotices>() {
            @Override
            public void onResponse(Call<SelectedNotices> call, Response<SelectedNotices> response) {
                SelectedNotices selectedNotices = response.body();
                callback.onSuccess(selectedNotices);
            }

            @Override
            public void onFailure(Call<SelectedNotices> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //精华帖列表
    public static void getSelectedList(int page_start, int page_max, final ResultCallback<SelectedPostList> callback) {
        // Unlike the other methods that take parameters, this builds a fresh HashMap instead of
        // calling CommonParams, so only page_start and page_max are sent.
        Map<String,String> map = new HashMap<>();
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        api.getSelectedList(map).enqueue(new Callback<SelectedPostList>() {
            @Override
            public void onResponse(Call<SelectedPostList> call, Response<SelectedPostList> response) {
                SelectedPostList selectedList = response.body();
                callback.onSuccess(selectedList);
            }

            @Override
            public void onFailure(Call<SelectedPostList> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //获取板块集合模块
    public static void getForumsList(String b_forum_aggregate_id, final ResultCallback<ForumList> callback){
        // Adds one key, b_forum_aggregate_id, to the common parameters.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_forum_aggregate_id", b_forum_aggregate_id);
        api.getForumsList(map).enqueue(new Callback<ForumList>() {
            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList forumList = response.body();
                callback.onSuccess(forumList);
            }

            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //收藏帖子接口
    public static void getCollectionDetail(String b_post_id, String num, final ResultCallback<MsgInfo> callback) {
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("b_post_id", b_post_id);
        // num is passed through unchanged to the collection endpoint together with the post id.
        map.put("num", num);
        api.getCollectionDetail(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo collectionDetail = response.body();
                callback.onSuccess(collectionDetail);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //个人中心
    public static void getUserCenter(final ResultCallback<ForumPersonal> callback){
        // Sends the common parameters with nothing added.
        Map<String,String> map = CommonParams.getCommonParams();
        api.getUserCenter(map).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal personal = response.body();
                callback.onSuccess(personal);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
    //我的贴子
    public static void getUserPosts(int page_start, int page_max, final ResultCallback<TopicListInfo> callback) {
        // Sends the same paging keys as getPostList but no forum or filter keys, and shares its
        // TopicListInfo response type with getPostList and getUserCollectionPosts.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        api.getUserPosts(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo myPosts = response.body();
                callback.onSuccess(myPosts);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //我的回复
    public static void getUserReplies(int page_start, int page_max, final ResultCallback<MyReply> callback) {
        // Paging only, on top of the common parameters; the result type MyReply is used by no
        // other method here.
        Map<String, String> map = CommonParams.getCommonParams();
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        api.getUserReplies(map).enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply myReply = response.body();
                callback.onSuccess(myReply);
            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    //我收藏的帖子
    public static void getUserCollectionPosts(int page_start, int page_max, final ResultCallback<TopicListInfo> callback) {
        // Same parameters as getUserPosts, sent to the collection-posts endpoint instead.
        Map<String,String> map = CommonParams.getCommonParams();
        map.put("page_start", String.valueOf(page_start));
        map.put("page_max", String.valueOf(page_max));
        api.getUserCollectionPosts(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo myCollectionPosts = response.body();
                callback.onSuccess(myCollectionPosts);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }
}
