/*
 * Shows one app comment in detail with its thread of replies. The user can praise the comment or a
 * reply, answer the comment or a reply with text and images, and download the related app.
 * initViews reads the comment and app from the launching Intent, binds them, requests the first
 * page of replies through commonClient and builds the reply adapter. Results come back as EventBus
 * events, and the @Subscribe handlers update the views and the shared replyComments list. Sending
 * with images runs as a chain: uploadImg starts the first path, then onEventUpload uploads each
 * next path and finally sends the reply with the collected URLs. A successful praise or reply sets
 * needsStickyRefresh, and onDestroy then posts a sticky RefreshCommentEvent carrying the list
 * position.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.CommentImgAdapter;
import com.torvenix.pellanix.component.adapter.base.BaseRecyclerAdapter;
import com.torvenix.pellanix.component.adapter.base.BaseViewHolder;
import com.torvenix.pellanix.component.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.component.interfaces.DebouncedClickListener;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.component.view.decoration.GridSpacingDecoration;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.util.ByteLengthInputFilter;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.photoSelector.PhotoSelector;
import com.torvenix.pellanix.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The class implements RefreshListener so the refresh layout's load-more gesture reaches
 * onLoadMore, which is the only one of those callbacks with a body.
 */
public class CommentDetailActivity extends InjectActivity implements RefreshLoadMoreLayout.RefreshListener {

    @BindView(R.id.comment_detail_actionBar)
    BamenActionBar commentDetailActionBar;
    @BindView(R.id.comment_detail_appIcon)
    ImageView commentDetailAppIcon;
    @BindView(R.id.comment_detail_appName)
    TextView commentDetailAppName;
    @BindView(R.id.comment_detail_appPepole)
    TextView commentDetailAppPepole;
    @BindView(R.id.comment_detail_appSize)
    TextView commentDetailAppSize;
    @BindView(R.id.comment_detail_appDown)
    BmProgressButton commentDetailAppDown;
    @BindView(R.id.comment_detail_recycleView)
    RecyclerView commentDetailRecycleView;
    @BindView(R.id.comment_detail_refresh)
    RefreshLoadMoreLayout commentDetailRefresh;
    @BindView(R.id.comment_detail_userImg)
    ImageView commentDetailUserImg;
    @BindView(R.id.comment_detail_userName)
    TextView commentDetailUserName;
    @BindView(R.id.comment_detail_shen)
    ImageView commentDetailShen;
    @BindView(R.id.comment_detail_time)
    TextView commentDetailTime;
    @BindView(R.id.comment_detail_star_img_iv)
    ImageView commentDetailStarImg_iv;
    @BindView(R.id.comment_detail_star_img)
    ShineButton commentDetailStarImg;
    @BindView(R.id.comment_detail_star)
    TextView commentDetailStar;
    @BindView(R.id.comment_detail_content_show)
    TextView commentDetailContentShow;
    @BindView(R.id.commemt_detail_imgs)
    RecyclerView commemtDetailImgs;
    @BindView(R.id.comment_detail_officialreply)
    TextView commentDetailOfficialreply;
    @BindView(R.id.comment_detail_officialreply_llt)
    LinearLayout commentDetailOfficialreplyLlt;
    @BindView(R.id.comment_detail_officialreply_logo)
    ImageView commentDetailOfficialreplyLogo;
    @BindView(R.id.comment_detail_divider)
    View commentDetailDivider;
    @BindView(R.id.comment_detail_officialreply_content)
    TextView commentDetailOfficialreplyContent;
    @BindView(R.id.comment_loadover)
    LinearLayout commentLoadver;
    @BindView(R.id.comment_detail_addImg)
    ImageView commentDetailAddImg;
    @BindView(R.id.comment_detail_commit)
    Button commentDetailCommit;
    @BindView(R.id.comment_detail_content)
    EditText commentDetailContent;
    @BindView(R.id.comment_detail_photoPicker)
    MultiPickResultView commentDetailPhotoPicker;
    @BindView(R.id.comment_detail_app_item)
    RelativeLayout commentDetailApp;


    /**
     * The adapter wraps replyComments and is assigned in initViews. The event handlers notify it
     * whenever that list changes.
     */
    private BaseRecyclerAdapter commentAdapter;
    /**
     * Holds the picker's paths as captured when Send is pressed. onEventUpload indexes into this
     * list, so it must stay unchanged while an upload chain runs.
     */
    private List<String> selectedImagePaths;
    private AppListInfo appListInfo;
    private CommentContent commentContent;
    /**
     * The reply being answered, or null when the new reply goes to the comment itself. Tapping a
     * reply row or a row's reply icon sets it. A successful send, or a tap on the header's comment
     * text or reply icon, clears it.
     */
    private ReplyCommentInfo replyTarget;
    private GridSpacingDecoration gridDecoration;
    private static final int spanCount = 2;
    /**
     * Comes from the "select" extra. When true, the input box takes focus as the screen opens.
     */
    private boolean focusOnOpen;
    /**
     * The comment's position in the caller's list, read from the "position" extra (-1 when
     * absent). It is sent with praise requests and copied into the sticky refresh event.
     */
    private int position;
    private int appId;
    /**
     * Collects what the caller needs to refresh: the total reply count, whether the comment was
     * praised, and the position. It is posted only from onDestroy.
     */
    private RefreshCommentEvent refreshEvent;
    /**
     * URLs returned by finished uploads, in upload order. Send clears it each time so a new chain
     * starts empty.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    private List<ReplyCommentInfo> replyComments = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * The 1-based page of replies requested next. onLoadMore increments it, and a response for
     * page 1 replaces the list instead of appending to it.
     */
    private int page = 1;
    /**
     * A match anywhere in the typed text blocks sending with a toast, on both the image path and
     * the text-only path.
     */
    Pattern emojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Set after this user's reply succeeds and cleared once the reload that follows is merged.
     * While set, pages after the first are merged differently in onEventCommentDetail.
     */
    private boolean replySent = false;
    private List<String> getSelectedPhotos() {
        return commentDetailPhotoPicker.getPhotos();
    }

    /**
     * Read from the Intent. When true and a comment is present, initViews schedules a
     * reply-message status update through commonClient.
     */
    private boolean fromMessageCenter = false;
    /**
     * Becomes true once a praise of the main comment succeeds, and is copied into
     * refreshEvent.isHostStar.
     */
    private boolean hostStarred = false;
    /**
     * When true at onDestroy, refreshEvent is posted as a sticky event, so a subscriber that
     * registers afterwards still receives it.
     */
    private boolean needsStickyRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every edit to the reply box passes through ByteLengthInputFilter with a limit of 200.
        commentDetailContent.setFilters(new InputFilter[]{new ByteLengthInputFilter(200)});
        // Created once per screen. The praise and reply handlers only set fields on it, and
        // onDestroy posts it.
        refreshEvent = new RefreshCommentEvent(true);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the activity finishes, so it is not left showing over the
        // screen underneath.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (m.isActive()) {
            m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void initViews() {
        commentDetailPhotoPicker.setup(this, 2, null);
        commentDetailActionBar.setBackBtnResource(R.drawable.back_white);
        commentDetailActionBar.setActionBarBackgroundColor("#00b6ec");
        commentDetailActionBar.setMiddleTitleRes(R.string.comment_detail, "#fafafa");
        commentDetailActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LinearLayoutManager detailManager = new LinearLayoutManager(this);
        detailManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentDetailRecycleView.setLayoutManager(detailManager);
        commentDetailRecycleView.setHasFixedSize(false);
        commentDetailRecycleView.setNestedScrollingEnabled(false);
        commentDetailRecycleView.addItemDecoration(new DividerItemDecoration(this, 1));

        ((SimpleItemAnimator)commentDetailRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        commentDetailRefresh.init(new RefreshLoadMoreLayout.RefreshBuilder(this).build());
        // Both gestures start disabled. onEventCommentDetail enables load-more only when the
        // server reports another page.
        commentDetailRefresh.setCanLoadMore(false);
        commentDetailRefresh.setCanRefresh(false);

        Bundle extras = getIntent().getExtras();
        // commentContent must be present: loadReplies, bindCommentContent and both send paths read
        // its id or fields.
        commentContent = (CommentContent) extras.getSerializable("commentContent");
        // appListInfo must be present as well, since bindAppInfo, the app-detail link and the
        // download handlers read it.
        appListInfo = (AppListInfo) extras.getSerializable("appListInfo");
        position = extras.getInt("position", -1);
        fromMessageCenter = extras.getBoolean("fromMessageCenter", false);
        focusOnOpen = extras.getBoolean("select", false);
        appId = extras.getInt("appId", -1);
        if (commentContent != null && fromMessageCenter) {
            // The update is delayed by 500 ms on handler. onDestroy removes pending callbacks, so
            // closing the screen within that time skips the update.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    SystemUserCache userCache = SystemUserCache.load();
                    commonClient.updateReplyMessageStatus(commentContent.getCommentId(), userCache.id, 2, userCache.token, userCache.auth);
                }
            }, 500);
        }
        if (focusOnOpen) {
            commentDetailContent.setFocusable(true);
            commentDetailContent.setFocusableInTouchMode(true);
            commentDetailContent.requestFocus();
            commentDetailContent.requestFocusFromTouch();
        }
        // A single decoration instance is shared by every image grid. showCommentImages removes it
        // before adding it, so a grid never holds it twice.
        gridDecoration = new GridSpacingDecoration(this, 2, 0xfffafafa);

        // The header views are bound and the first page of replies is requested before
        // commentAdapter is created below.
        bindAppInfo(appListInfo);

        bindCommentContent();

        loadReplies();

        //回复评论列表适配器
        commentAdapter = new BaseRecyclerAdapter<ReplyCommentInfo>(this, R.layout.comment_detail_item, replyComments) {
            @Override
            protected void convert(BaseViewHolder holder, final ReplyCommentInfo replyInfo, final int position) {

                // An empty portrait is overwritten with "0" in the model itself before it is
                // passed to the image loader.
                if (TextUtils.isEmpty(replyInfo.getPortrait())) {
                    replyInfo.setPortrait("0");
                }
                ImageLoader.displayHeaderGlide(CommentDetailActivity.this, (ImageView) holder.getView(R.id.comment_detail_item_userImg), String.valueOf(replyInfo.getPortrait()));//用户头像
                // When the reply answers another reply, both names are shown in blue through HTML
                // font tags. Otherwise only the author is shown, colored with setTextColor.
                if (!TextUtils.isEmpty(replyInfo.getByReplyAuthor())) {
                    ((TextView)holder.getView(R.id.comment_detail_item_userName)).setText(Html.fromHtml("<font color=\"#00b6ec\">" + replyInfo.getAuthor() + "</font>" + " 回复 " + "<font  color=\"#00b6ec\">" + replyInfo.getByReplyAuthor() + "</font>"));//回复时用户名
                } else {
                    ((TextView) holder.getView(R.id.comment_detail_item_userName)).setTextColor(getResources().getColor(R.color.bm_color_blue_00B6EC));
                    holder.setText(R.id.comment_detail_item_userName, replyInfo.getAuthor());
                }
                holder.setText(R.id.comment_detail_item_level, replyInfo.getLevel() + getString(R.string.floor));//楼层数
                holder.setText(R.id.comment_detail_item_time, replyInfo.getTimeString());  //时间
                holder.setText(R.id.comment_detail_item_star, String.valueOf(replyInfo.getPraiseNum()));//点赞数量
                holder.setText(R.id.comment_detail_item_content, replyInfo.getReplyConetent());// 评论内容

                final ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.comment_detail_item_star_img_iv);
                final ShineButton shineButton = (ShineButton) holder.itemView.findViewById(R.id.comment_detail_item_star_img);

                // Rows with no files hide the image grid. Rows with files fill it through
                // showCommentImages.
                if (replyInfo.getFileList() == null || replyInfo.getFileList().size() == 0) {
                    holder.setVisible(R.id.commemt_detail_item_imgs, false);
                } else {
                    showCommentImages(replyInfo.getFileList(), (RecyclerView) holder.getView(R.id.commemt_detail_item_imgs));
                }
                shineButton.init(CommentDetailActivity.this);
                //用户点赞
                imageView.setClickable(false);
                shineButton.setClickable(false);

                /**
                 * 点赞处理
                 */
                RxView.clicks(holder.getView(R.id.comment_detail_item_star_img_iv)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) throws Exception {
                        shineButton.playAnim();
                        SystemUserCache userCache = SystemUserCache.load();
                        commonClient.goReplyCommentStar(CommentDetailActivity.this, replyInfo.getId(),userCache.id,userCache.token,userCache.auth,position);
                    }
                });

                // For a reply that is already praised, the filled icon is set 200 ms later through
                // the button's own message queue, and the star's click listener is removed.
                if (replyInfo.getIsPraise() > 0) {
                    shineButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shineButton.setOnClickListener(null);
                            shineButton.setImageResource(R.drawable.dianzan_on);
                        }
                    }, 200);
                    imageView.setClickable(false);
                    imageView.setOnClickListener(null);
                } else {
                    shineButton.setImageResource(R.drawable.dianzan_off);
                    imageView.setClickable(true);
                }
                // Tapping a row's reply icon focuses the input box, opens the keyboard and picks
                // this row as the reply target, throttled like the star.
                RxView.clicks(holder.getView(R.id.comment_detail_item_reply_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object object) throws Exception {
                        commentDetailContent.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The flag value 2 is InputMethodManager.SHOW_FORCED.
                        inputMethodManager.showSoftInput(commentDetailContent, 2);
                        // Uses the position captured when this row was bound to pick the target
                        // out of replyComments.
                        replyTarget = replyComments.get(position);
                        commentDetailContent.setHint("对 " + replyInfo.getAuthor() + " 回复：");
                    }
                });
            }
        };
        //发送评论内容
        commentDetailCommit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                selectedImagePaths = getSelectedPhotos();
                // Sending is rejected here only when the text is empty and no photo is picked.
                // Whitespace-only text with no photos is caught by the trim check further down.
                if (TextUtils.isEmpty(commentDetailContent.getText().toString()) && (selectedImagePaths == null || selectedImagePaths.size() == 0)) {
                    ToastUtil.showToast(CommentDetailActivity.this, getString(R.string.comment_content_null));
                    return;
                }
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                uploadedImageUrls.clear();
                // With photos, only the first path is uploaded here, with index 0, and
                // onEventUpload continues the chain. For example, with three paths, the events for
                // indexes 0 and 1 start uploads 1 and 2, and the event for index 2 sends the reply
                // with three URLs.
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    if (emojiPattern.matcher(commentDetailContent.getText().toString()).find()){
                        ToastUtil.showToastRes(CommentDetailActivity.this,R.string.emoji_is_unsupport);
                    }else {
                        showLoadingDialog(getString(R.string.bm_detail_comment_uploadImge));
                        SystemUserCache userCache = SystemUserCache.load();
                        commonClient.uploadImg(CommentDetailActivity.this, selectedImagePaths.get(0), 0,userCache.token, userCache.auth);
                    }

                } else {
                    String conetent = commentDetailContent.getText().toString();
                    if (TextUtils.isEmpty(conetent.trim())) {
                        ToastUtil.showToastRes(CommentDetailActivity.this, R.string.comment_content_null);
                        return;
                    }else if (emojiPattern.matcher(conetent).find()) {
                        ToastUtil.showToastRes(CommentDetailActivity.this, R.string.emoji_is_unsupport);
                    } else {
                        showLoadingDialog(getString(R.string.sending));
                        SystemUserCache userCache = SystemUserCache.load();
                        // On this text-only path uploadedImageUrls was just cleared, so an empty
                        // array is sent.
                        String[] arrayStr = new String[uploadedImageUrls.size()];
                        // A null replyTarget answers the comment. Otherwise the target's author
                        // and id are sent as well.
                        if (replyTarget == null) {
                            commonClient.sendReplyComment(appId, commentContent.getId(), 1, conetent, userCache.id, userCache.token, userCache.auth, uploadedImageUrls.toArray(arrayStr));
                        } else {

                            commonClient.sendReplyToReply(appId, commentContent.getId(), 2, conetent, userCache.id, replyTarget.getAuthor(), replyTarget.getId(), userCache.token, userCache.auth, uploadedImageUrls.toArray(arrayStr));
                        }
                    }
                }
            }
        });
        //点击进入用户回复
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                replyTarget = replyComments.get(position);
                commentDetailContent.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(commentDetailContent, 2);
                commentDetailContent.setHint("对 " + replyTarget.getAuthor() + " 回复：");
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        commentDetailRecycleView.setAdapter(commentAdapter);

        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);
    }

    /**
     * Requests the current page of replies with the cached user id, token and auth, reloaded on
     * every call. The result arrives as a ReplyComments event for onEventCommentDetail.
     */
    private void loadReplies() {
        SystemUserCache userCache = SystemUserCache.load();
        commonClient.getReplysById(commentContent.getId(), page, userCache.id, userCache.token, userCache.auth);
    }

    @Subscribe
    public void onResponse(UpdateEntity t) {
        // The values -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so the caller learns
        // whether the status update succeeded.
        if (t.isReqResult()) {
            LogUtil.info("message read ok");
            setResult(-1);
        } else {
            LogUtil.info("message read fail");
            setResult(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed status update if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (needsStickyRefresh) {
            // The position is copied just before posting so the event carries it to the caller's
            // list.
            refreshEvent.position = position;
            eventBus.postSticky(refreshEvent);
        }
    }


    private void bindCommentContent() {
        ImageLoader.displayHeaderGlide(this, commentDetailUserImg,commentContent.getPortrait());
        ImageLoader.displayHeaderOrDefault(this, commentDetailOfficialreplyLogo, "", R.drawable.logo_test);
        commentDetailUserName.setText(commentContent.getAuthor());
        commentDetailTime.setText(commentContent.getTimeString());
        commentDetailStar.setText(String.valueOf(commentContent.getPraiseNum()));
        commentDetailContentShow.setText(commentContent.getContent());
        // The official-reply text, its divider and its logo are shown or hidden together,
        // depending only on whether the reply text is empty. The text is rendered as HTML.
        if (!TextUtils.isEmpty(commentContent.getOfficialReply())) {
            commentDetailOfficialreplyContent.setText(Html.fromHtml(commentContent.getOfficialReply()));
            commentDetailOfficialreplyLlt.setVisibility(View.VISIBLE);
            commentDetailDivider.setVisibility(View.VISIBLE);
            commentDetailOfficialreplyLogo.setVisibility(View.VISIBLE);
        } else {
            commentDetailOfficialreplyLlt.setVisibility(View.GONE);
            commentDetailDivider.setVisibility(View.GONE);
            commentDetailOfficialreplyLogo.setVisibility(View.GONE);
        }
        showCommentImages(commentContent.getFileList(), commemtDetailImgs);
        // The commentDetailShen view is visible only when getTag() returns 1.
        if (commentContent.getTag() == 1) {
            commentDetailShen.setVisibility(View.VISIBLE);
        } else {
            commentDetailShen.setVisibility(View.GONE);
        }

        // Taps on the comment's star are throttled to one per two seconds. The result comes back
        // in onEventStar(CommentContent).
        RxView.clicks(commentDetailStarImg_iv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                commentDetailStarImg.playAnim();
                SystemUserCache user = SystemUserCache.load();
                commonClient.goCommentStar(commentContent.getId(), user.id, user.token, user.auth,position);
            }
        });
        commentDetailStarImg.setClickable(false);
        // An already-praised comment shows the filled icon and has its tap area disabled.
        if (commentContent.getIsPraise() > 0) {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
            commentDetailStarImg_iv.setClickable(false);
            commentDetailStarImg_iv.setOnClickListener(null);
        } else {
            commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
            commentDetailStarImg_iv.setClickable(true);
        }
    }

    /**
     * A null list returns at once. An empty list is dropped by the filter, so the target view is
     * left as it was. Because Flowable.just has no scheduler here, the consumer runs synchronously
     * on the calling thread and sets up a 3-column grid.
     */
    private void showCommentImages(List<CommentImgs> imgList, final RecyclerView imgView) {
        if (imgList == null) {
            return;
        }
        Flowable.just(imgList)
                .filter(new Predicate<List<CommentImgs>>() {
                    private boolean hasImages(@NonNull List<CommentImgs> commentImgsList) throws Exception {
                        return commentImgsList != null && commentImgsList.size() > 0;
                    }
                    @Override
                    public boolean test(@NonNull List<CommentImgs> commentImgsList) throws Exception {
                        return hasImages(commentImgsList);
                    }
                })
                .subscribe(new Consumer<List<CommentImgs>>() {
                    @Override
                    public void accept(@NonNull List<CommentImgs> imgList) throws Exception {
                        imgView.setLayoutManager(new GridLayoutManager(CommentDetailActivity.this, 3));
                        CommentImgAdapter adapter = new CommentImgAdapter(CommentDetailActivity.this);
                        adapter.setImgList(imgList);
                        imgView.setAdapter(adapter);
                        imgView.setHasFixedSize(false);
                        imgView.setNestedScrollingEnabled(false);
                        imgView.removeItemDecoration(gridDecoration);
                        imgView.addItemDecoration(gridDecoration);
                    }
                });
    }


    private void bindAppInfo(final AppListInfo detail) {
        ImageLoader.displayDefaultIcon(this, commentDetailAppIcon, detail.getIcon());
        commentDetailAppName.setText(detail.getName());
        commentDetailAppSize.setText(String.valueOf(detail.getSizeName()));

        RxView.clicks(commentDetailAppDown).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object obj) throws Exception {
                AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(detail.getDownloadUrl(),detail.getName(),detail.getIcon(),detail.getId(),detail.getPackageName(),detail.getVersionCode());
                DownloadHelper.startDownloadWithButton(CommentDetailActivity.this, appInfo, commentDetailAppDown);
            }
        });
        // If the download framework already holds this URL, the button starts from the cached
        // download state.
        if (AppCache.isCached(detail.getDownloadUrl())){
            AppInfo appInfo = AppCache.getAppInfo(detail.getDownloadUrl());
            commentDetailAppDown.setText(appInfo);
        }
        // Counts of 10000 or more use integer division by ten thousand with a unit suffix. For
        // example, 25300 shows as 2, while 9999 is shown in full.
        int peoples = detail.getDownloadCount();
        if (peoples >= 10000) {
            commentDetailAppPepole.setText(peoples / 10000 + "万人在玩");
        } else {
            commentDetailAppPepole.setText(peoples + "人在玩");
        }

    }

    @Subscribe
    public void onEventStar(CommentContent commentContent1) {
        // The praise flag is always copied from the response. The count and the filled icon change
        // only when the returned count is higher than the local one; otherwise the empty icon
        // returns and the star is enabled again. Any successful response marks the host as starred
        // and arms the sticky refresh.
        if (commentContent1.isReqResult()) {
            commentContent.setIsPraise(commentContent1.getIsPraise());
            if (commentContent1.getPraiseNum() > commentContent.getPraiseNum()) {
                commentDetailStar.setText(String.valueOf(commentContent1.getPraiseNum()));
                commentDetailStarImg.markChecked();
                commentDetailStarImg.setImageResource(R.drawable.dianzan_on);
                commentDetailStarImg_iv.setClickable(false);
            } else {
                commentDetailStarImg.setImageResource(R.drawable.dianzan_off);
                commentDetailStarImg_iv.setClickable(true);
            }
            hostStarred = true;
            refreshEvent.isHostStar = hostStarred;
            needsStickyRefresh = true;
        }
    }

    @Subscribe
    public void onEventStar(ReplyCommentInfo replyCommentInfo) {
        // The position returned with the response indexes replyComments. That row is marked
        // praised, given the server's count, and redrawn alone.
        if (replyCommentInfo.isReqResult()) {
            replyComments.get(replyCommentInfo.getPosition()).setIsPraise(1);
            replyComments.get(replyCommentInfo.getPosition()).setPraiseNum(replyCommentInfo.getPraiseNum());
            commentAdapter.notifyItemChanged(replyCommentInfo.getPosition());
        }
    }

    @Subscribe
    public void onEventUpload(FileUpload fileUpload) {

        // getIndex is the index of the upload that just finished. Until the last path, each URL is
        // stored and the next path uploaded. After the last, the dialog switches to the sending
        // message and the reply goes out with every collected URL and the trimmed text.
        int index = fileUpload.getIndex() + 1;
        if (selectedImagePaths.size() > index) {
            uploadedImageUrls.add(fileUpload.getFileUrl());
            SystemUserCache userCache = SystemUserCache.load();
            commonClient.uploadImg(this, selectedImagePaths.get(index), index,userCache.token, userCache.auth);
        } else {
            dismissLoading();
            showLoadingDialog(getString(R.string.sending));
            uploadedImageUrls.add(fileUpload.getFileUrl());
            SystemUserCache userCache = SystemUserCache.load();
            String conetent = commentDetailContent.getText().toString().trim();
            String[] arrayStr = new String[uploadedImageUrls.size()];
            uploadedImageUrls.toArray(arrayStr);
            if (replyTarget == null) {
                commonClient.sendReplyComment(appId, commentContent.getId(), 1, conetent, userCache.id, userCache.token, userCache.auth, arrayStr);
            } else {
                commonClient.sendReplyToReply(appId, commentContent.getId(), 2, conetent, userCache.id, replyTarget.getAuthor(), replyTarget.getId(), userCache.token, userCache.auth, arrayStr);
            }
        }
    }


    //用户回复提交完成
    @Subscribe
    public void onEventCommentCommit(DataObject<ReplyCommentInfo> replyCommentInfoDataObject) {
        // The loading dialog is dismissed for every response, but the form is reset only when the
        // request succeeded and the status is 1.
        dismissLoading();
        if (replyCommentInfoDataObject.isReqResult()) {
            if (replyCommentInfoDataObject.getStatus() == 1) {
                ReplyCommentInfo replyCommentInfo = replyCommentInfoDataObject.getContent();
                RefreshCommentEvent orginalEvent = new RefreshCommentEvent(true);
                commentDetailContent.setText("");
                commentDetailContent.setHint(getString(R.string.saywhatwithme));

                replyTarget = null;
                commentDetailPhotoPicker.setPhotos(new ArrayList<String>());
                // Tells onEventCommentDetail that the reload requested next follows this user's
                // reply. loadReplies reuses the current page, so after load-more the reload asks
                // for a later page.
                replySent = true;

                loadReplies();
                needsStickyRefresh = true;
            }
        }
    }
    //用户评论列表完成
    @Subscribe
    public void onEventCommentDetail(ReplyComments replyComments) {
        commentDetailRefresh.stopRefresh();
        commentDetailRefresh.stopLoadMore();
        // The total is copied on every response, including ones without content or with a failed
        // result.
        refreshEvent.addCommentSize = replyComments.getTotal();
        if (replyComments.getContent() != null) {
            if (replyComments.isReqResult()) {
                if (page == 1) {
                    this.replyComments.clear();
                }
                // For the reload after a reply, a page after the first appends only its last
                // element. If that throws, for example on an empty page, the whole page is
                // appended.
                if (replySent) {
                    if (page == 1) {
                        this.replyComments.addAll(replyComments.getContent());
                    } else {
                        try {
                            this.replyComments.add(replyComments.getContent().get(replyComments.getContent().size() - 1));
                        } catch (Exception e) {
                            this.replyComments.addAll(replyComments.getContent());
                        }
                    }
                    replySent = false;
                } else {
                    this.replyComments.addAll(replyComments.getContent());
                }
                // The end footer appears only when there is no next page and more than four
                // replies are loaded. For example, three replies on a single page leave it
                // unchanged.
                if (replyComments.isHasNextPage()) {
                    commentDetailRefresh.setCanLoadMore(true);
                    commentLoadver.setVisibility(View.GONE);
                } else {
                    if (this.replyComments.size() > 4) {
                        commentLoadver.setVisibility(View.VISIBLE);
                    }
                    commentDetailRefresh.setCanLoadMore(false);
                }
                commentAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Pull-to-refresh callbacks do nothing, since refresh is disabled in initViews.
     */
    @Override
    public void onPreRefresh() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPreLoadMore() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the response is appended to the list instead
        // of replacing it.
        page++;
        loadReplies();
    }

    @OnClick({R.id.comment_detail_addImg, R.id.comment_detail_content_show, R.id.comment_detail_reply_img,R.id.comment_detail_app_item})
    public void onViewClicked(View view) {
        // Handles the four views whose listeners the ViewBinder attached, choosing the action by
        // view id.
        switch (view.getId()) {
            case R.id.comment_detail_addImg:
                // The picker opens only with both storage permissions. A full selection of 9
                // photos shows a toast instead, and a missing permission triggers a request with
                // code 112.
                if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
                    List<String> photos = getSelectedPhotos();
                    if (photos != null && photos.size() == 9) {
                        ToastUtil.showToast(this, "已选了9张图片");
                        return;
                    } else {
                        // The cast requires the picker's list to be an ArrayList.
                        PhotoSelector.start(this, (ArrayList<String>) photos);
                    }
                } else {
                    EasyPermissions.requestPermissions(this, "变态游戏盒子申请存储权限", 112, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                }
                break;
            // Tapping the comment text or the header's reply icon makes the comment itself the
            // reply target again.
            case R.id.comment_detail_content_show:
                replyTarget = null;
                commentDetailContent.setHint(getString(R.string.saywhatwithme));
                break;
            case R.id.comment_detail_reply_img:
                replyTarget = null;
                commentDetailContent.setHint(getString(R.string.saywhatwithme));
                break;
            case R.id.comment_detail_app_item:
                // Opens the app's detail screen with the same appListInfo that this screen
                // received.
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appListInfo",appListInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the picker so that photos chosen in PhotoSelector appear in
        // it.
        commentDetailPhotoPicker.handleResult(requestCode, resultCode, data);
    }
    /**
     * 进度以及状态处理
     */
    @Override
    public int handleFragmentEvent(Object o) {
        AppInfo appInfo = (AppInfo) o;
        // The button is updated only when the framework holds this URL and it matches this
        // screen's app. The method returns 0 in every case.
        if (AppCache.isCached(appInfo.getDownloadUrl())){
            if (appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())){
                Logger2.debug("tg",appInfo.getProgress() + "_"+appInfo.getDownloadUrl());
                commentDetailAppDown.setText(appInfo);
            }
        }
        return 0;
    }
    @Subscribe
    public void onEvent(AppInfoEvent appInfoEvent) {
        AppInfo appInfo = (AppInfo) appInfoEvent.appInfo;
        // Unlike the other handlers, this one skips the cache check and updates on any matching
        // download URL.
        if (appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())) {
            commentDetailAppDown.setText(appInfo);
        }
    }
    /**
     * 进度以及状态处理
     */
    @Override
    public void handleDownloadEvent(Object o) {
        AppInfo appInfo = (AppInfo) o;
        if (AppCache.isCached(appInfo.getDownloadUrl()) && appListInfo.getDownloadUrl().equals(appInfo.getDownloadUrl())){
            commentDetailAppDown.setText(appInfo);
        }
    }

    @Override
    public void handleOtherEvent(Object o) {
        AppInfo appInfo = (AppInfo) o;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page record named with the channel prefix, paired with the start call
        // in onResume.
        TCAgent.onPageEnd(this,ChannelUtil.getChannel(this)+"评论详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,ChannelUtil.getChannel(this)+"评论详情");
    }
}
