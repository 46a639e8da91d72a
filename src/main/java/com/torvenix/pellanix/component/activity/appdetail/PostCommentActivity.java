/*
 * Screen where the user rates an app and writes a comment, optionally attaching photos from
 * photoPickerView. A throttled click on the commit button either starts uploading the selected
 * photos or, when there are none, validates and sends the comment at once. Uploads run one at a
 * time: each FileUpload event adds its URL to uploadedUrls and triggers the next photo from
 * photoPaths, and the last one sends the comment with all the URLs. The send result arrives as a
 * DataObject event; on success it is posted sticky and the screen closes with result code 3003.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.util.ByteLengthInputFilter;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.RatingBar;
import com.torvenix.pellanix.widget.photoSelector.widget.MultiPickResultView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发表评论
 */

public class PostCommentActivity extends InjectActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * 图片选择
     */
    @BindView(R.id.id_mprv_activity_postComment_photoPicker)
    MultiPickResultView photoPickerView;
    @BindView(R.id.id_ib_view_actionBar_back)
    ImageButton idIbViewActionBarBack;


    @BindView(R.id.app_icon)
    ImageView appIcon;                              // App图标
    @BindView(R.id.app_comment_hit)
    TextView appCommentHit;                         // App评论提示
    @BindView(R.id.post_comment_rating)
    RatingBar postCommentRating;                    // 评分选择
    @BindView(R.id.post_comment_content)
    EditText postCommentContent;                    // 评论内容
    @BindView(R.id.post_comment_commit)
    Button postCommentCommit;                       // 提交按钮
    @BindView(R.id.app_name)
    TextView appName;                               // 应用名称

    /**
     * Read from the "appId" extra; stays 0 when there are no extras.
     */
    private int appId;                              // 应用ID
    private AppListInfo appInfo;                    // 应用信息
    /**
     * Shared between the click handler and onEventUpload, and filled in upload order.
     */
    private List<String> uploadedUrls = new ArrayList<>();      // 上传的图片地址
    /**
     * Snapshot of the picked photos taken at click time; onEventUpload indexes into it to pick the
     * next file.
     */
    private List<String> photoPaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the base onCreate sets the layout, binds the views and runs initViews,
        // so postCommentContent is only non-null after it.
        super.onCreate(savedInstanceState);
        // 评论内容输入限制
        postCommentContent.setFilters(new InputFilter[]{new ByteLengthInputFilter(600)});
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.main_color), 0);
        // 获取跳转需要的参数
        Bundle extras = this.getIntent().getExtras();
        // Without extras, appId stays 0 and the icon and name stay empty.
        if (extras != null) {
            appId = extras.getInt("appId");
            appInfo = (AppListInfo) extras.getSerializable("appListInfo");
            if (appInfo != null) {
                ImageLoader.displayDefaultIcon(this, appIcon, appInfo.getIcon());
                appName.setText(appInfo.getName());
            }
        }
        initGraph();

        // throttleFirst lets the first click through and drops the rest for 2 seconds, so a double
        // tap cannot start two uploads or two sends.
        RxView.clicks(findViewById(R.id.post_comment_commit)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object click) throws Exception {
                        // Cleared on each click so a retry after a failed send never carries URLs
                        // from an earlier attempt.
                        uploadedUrls.clear(); // 清空之前上传图片的URL

                        photoPaths = getSelectedPhotos();
                        // Only the emoji check runs before uploading; the text is read again and
                        // sent once the last upload reports back.
                        if (photoPaths != null && photoPaths.size() > 0){
                            String content = postCommentContent.getText().toString();
                            // 屏蔽emoji表情
                            if (emojiPattern.matcher(content).find()) {
                                ToastUtil.showToastRes(PostCommentActivity.this, R.string.emoji_is_unsupport);
                            } else {
                                SystemUserCache userCache = SystemUserCache.load();
                                // Starts the chain with index 0; the result comes back as a
                                // FileUpload event handled by onEventUpload.
                                commonClient.uploadImg(PostCommentActivity.this, photoPaths.get(0), 0, userCache.token, userCache.auth);
                                showLoadingDialog(getString(R.string.bm_detail_comment_uploadImge));
                            }
                        }else {
                            // 评论提交
                            SystemUserCache userCache = SystemUserCache.load();
                            String content = postCommentContent.getText().toString();
                            // 对提交内容做一些限制
                            if (TextUtils.isEmpty(content.trim())) {
                                ToastUtil.showToastRes(PostCommentActivity.this, R.string.comment_content_null);
                            } else if (emojiPattern.matcher(content).find()) {
                                ToastUtil.showToastRes(PostCommentActivity.this, R.string.emoji_is_unsupport);
                            } else {
                                showLoadingDialog(getString(R.string.sending));
                                // The cast truncates, so a star step of 3.5 is sent as 3.
                                float starStep = postCommentRating.getStarStep();
                                String[] urls = new String[uploadedUrls.size()];
                                commonClient.sendComment(appId, content, (int) starStep, userCache.id, userCache.token, userCache.auth, urls);
                            }
                        }
                    }
                });
    }

    /**
     * 初始化图片选择器
     */
    private void initGraph() {
        photoPickerView.setup(this, 1, null);
    }

    /**
     * 获取选择图片
     */
    private List<String> getSelectedPhotos() {
        return photoPickerView.getPhotos();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.id_ib_view_actionBar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_view_actionBar_back:
                finish();
                break;
            default:
                break;
        }
    }



    // 屏蔽emoji表情
    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);                             // 屏蔽emoji表情

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker results on so photoPickerView can add the chosen photos.
        photoPickerView.handleResult(requestCode, resultCode, data);
    }

    /**
     * 接受图片上传结果，逐张上传，全部完成后提交评论
     */
    @Subscribe
    public void onEventUpload(FileUpload upLoad) {
        // The event's index is the photo just uploaded; after the pre-increment it points at the
        // next one. With two photos, index 0 becomes 1 and 2 > 1 uploads the second; index 1
        // becomes 2 and 2 > 2 fails, so the comment is sent with both URLs.
        int index = upLoad.getIndex();
        if (photoPaths.size() > ++index) {
            uploadedUrls.add(upLoad.getFileUrl());
            SystemUserCache userCache = SystemUserCache.load();
            commonClient.uploadImg(this, photoPaths.get(index), index, userCache.token, userCache.auth);
        } else {
            // The upload dialog closes here, and the send itself runs without one.
            dismissLoading();
            uploadedUrls.add(upLoad.getFileUrl());
            // 评论提交
            SystemUserCache userCache = SystemUserCache.load();
            String content = postCommentContent.getText().toString().trim();
            float starStep = postCommentRating.getStarStep();
            String[] urls = new String[uploadedUrls.size()];
            uploadedUrls.toArray(urls);
            commonClient.sendComment(appId, content, (int) starStep, userCache.id, userCache.token, userCache.auth, urls);
        }
    }

    /**
     * 接受评论结果
     */
    @Subscribe
    public void onEventCommentCommit(DataObject<CommitCommentResult> dataObject) {
        // Closes whichever loading dialog is showing, on success or failure.
        dismissLoading();
        // 评论成功跳转到App 详情显示评论结果
        if (dataObject.isReqResult() && dataObject.getStatus() == 1) {

            // Posted sticky so a subscriber that registers later still receives the new comment.
            if (dataObject.getContent() != null) {
                eventBus.postSticky(dataObject.getContent());
            }
            // The launching screen receives 3003 in its onActivityResult.
            setResult(3003);
            finish();
        } else {
            // A failure without a message closes the dialog and shows nothing.
            if (!TextUtils.isEmpty(dataObject.getMsg())) {
                ToastUtil.showToast(this, dataObject.getMsg());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions call onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the photo picker once the permission request succeeds.
        photoPickerView.getPhotoAdapter().pickPhotos();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page view opened in onResume, under the same channel-prefixed name.
        TCAgent.onPageEnd(this,ChannelUtil.getChannel(this)+"发表评论");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is ChannelUtil's channel plus a fixed label, matching the one used in
        // onPause.
        TCAgent.onPageStart(this,ChannelUtil.getChannel(this)+"发表评论");
    }
}
