/*
 * Drives a post detail screen: it requests the post, its comment pages, and like and favorite
 * actions through ForumRequests, and reports each outcome to the ModelView. Each method that sends
 * a request first calls showError with an empty string, and every callback calls hideProgress.
 * Only comment loading is guarded by the loading flag, which stays set until that request's
 * success or error callback runs. The topic id given at construction is used for the post and
 * comment requests.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.ModelView;

public class PostPresenter implements BasePresenter {
    private ModelView view;
    private String topicId;
    private Context context;
    /**
     * True while a comment request is in flight.
     */
    private boolean loading=false;

    public PostPresenter(String topicId, Context context, ModelView view){
        this.topicId=topicId;
        this.context=context;
        this.view=view;
        this.loading=false;
    }

    @Override
    public void load() {
    }
    public void loadModel(){

        view.showError("");
        ForumRequests.getPostDetail(topicId, new ResultCallback<ModelInfo>() {
            @Override
            public void onSuccess(ModelInfo modelInfo) {
                view.hideProgress();
                // A response without show_modelData_list counts as no data and shows the empty
                // message instead of the model.
                if (modelInfo!=null&&modelInfo.show_modelData_list!=null){
                    view.showModel(modelInfo);
                }else {
                    view.showDeleteResult("暂无数据信息");
                }
            }

            @Override
            public void onError(String msg) {
                view.showTip("数据加载失败！！");
                view.hideProgress();
            }
        });
    }

    // 正在加载时忽略重复请求
    public void loadComments(String postId,final String userId,final int offset, int limit) {
        // A call made while a page is loading is dropped, not queued, so the caller must call
        // again after the callback.
        if(!loading){
            loading=true;
            view.showError("");
            ForumRequests.getCommentList(topicId,postId,userId,offset, limit, new ResultCallback<CommentsInfo>() {
                @Override
                public void onSuccess(CommentsInfo response) {
                    // An empty page gets a message chosen by offset: offset 0 means the post has
                    // no replies, and any later offset means the end of the list was reached.
                    // Example: offset 20 with size 0 shows the end-of-list text.
                    if(response!=null&&response.data!=null&&response.size!=0){
                        view.showComments(response);
                    }else if(offset==0){
                        view.showDeleteResult("暂无回帖");
                    }else {
                        view.showDeleteResult("我也是有底线的");
                    }
                    loading=false;
                    view.hideProgress();
                }

                @Override
                public void onError(String msg) {
                    // Errors show the same offset-based message as an empty page, not a failure
                    // notice.
                    loading=false;
                    if(offset==0){
                        view.showDeleteResult("暂无回帖");
                    }else {
                        view.showDeleteResult("我也是有底线的");
                    }
                    view.hideProgress();
                }
            });
        }

    }
    /**
     * Sends the comment upvote request and shows the server message for any non-null response,
     * whatever its state.
     */
    public void likePost(String postId, final String userId){
        view.showError("");
        ForumRequests.getCommentUpvoteDetail(postId,userId,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if(response!=null){
                    view.showMessage(response.msg);
                }
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                view.showMessage("点赞失败");
                view.hideProgress();
            }
        });
    }
    /**
     * Only forwards to showComplete; the loading flag is left unchanged.
     */
    public void reset(){
        view.showComplete();
    }
    public void likePostChecked(String postId, final String userId){
        // The view is notified before the request is sent, whatever its outcome; the reply's
        // message is shown only when state is 1.
        view.showActionResult(postId,userId);
        view.showError("");
        ForumRequests.getPostUpvoteDetail(postId,userId,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if(response!=null&&response.state==1){
                    view.showMessage(response.msg);
                }
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                view.showMessage("点赞失败");
                view.hideProgress();
            }
        });
    }
    public void favoritePost(String postId, final String userId){
        // As in likePostChecked, the view is called before the request. Here both branches below
        // show the message, so any non-null response is displayed.
        view.showFailure(postId,userId);
        view.showError("");
        ForumRequests.getCollectionDetail(postId,userId,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if(response!=null&&response.state==1){
                    view.showMessage(response.msg);
                }else if(response!=null){
                    view.showMessage(response.msg);
                }
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                view.showMessage("收藏失败");
                view.hideProgress();
            }
        });
    }
}
