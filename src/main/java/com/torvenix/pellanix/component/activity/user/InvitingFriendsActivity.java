/*
 * Shows how many friends the user has invited and the reward amount, lists those friends, and
 * starts a share of an invite link. initViews sets up the list and fires the count and list
 * requests, whose replies come back on the event bus to friendsList and friendsCount. Tapping
 * invite checks the network and requests the share content, which arrives in getUrl. Depending on
 * the status and on whether the cached user has a phone number, getUrl opens the share panel,
 * shows a dialog, or reports that the event is closed. The activity is its own share callback and
 * forwards onActivityResult to the share SDK.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.InvitingFriendsAdapter;
import com.torvenix.pellanix.component.dialog.InvitingFriendsDialog;
import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.util.ShareHelper;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InvitingFriendsActivity extends InjectActivity implements UMShareListener {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.btn_inviting)
    Button mBtnInviting;
    @BindView(R.id.txt_inviting_count)
    TextView mTxtInvitingCount;
    @BindView(R.id.txt_inviting_money)
    TextView mTxtInvitingMoney;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private InvitingFriendsAdapter adapter;
    /**
     * Holds the last content received in getUrl; doShare passes it to share.
     */
    public InvitingBean.ContentEntity shareContent;

    @Override
    public void initViews() {
        initActionBar();

        adapter = new InvitingFriendsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(false);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent. setHasFixedSize(false) lets it resize when the adapter contents change.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        initGraph();

    }

    /**
     * 请求邀请人数和好友列表数据
     */
    public void initGraph() {
        // One signed parameter map, built without auth, is shared by both requests, and the auth
        // token is passed separately.
        Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load());

        userRequestManager.friendsCount(SystemUserCache.load().auth, params);
        userRequestManager.friendsList(SystemUserCache.load().auth, params);

    }

    /**
     * EventBus picks handlers by the posted object's class. Because the generic type is erased,
     * any List posted on the bus reaches this method.
     */
    @Subscribe
    public void friendsList(List<BuddyBean> mBuddyBeen) {
        //获取好友列表
        adapter.setBuddies(mBuddyBeen);
    }

    @Subscribe
    public void friendsCount(FriendBean.InvitationBean invitationBean) {
        //获取  邀请人数和邀请奖励
        mTxtInvitingCount.setText(String.valueOf(invitationBean.getSuccessCount()));
        // A null or empty amount shows "0"; for example, "" becomes "0" and "12.5" is shown as is.
        mTxtInvitingMoney.setText(TextUtils.isEmpty(invitationBean.getAmountStr()) ? "0" : invitationBean.getAmountStr());

    }

    @Subscribe
    public void getUrl(InvitingBean invitingBean) {
        shareContent = invitingBean.getContent();
        // Any nonzero status counts as open. Status 0 only shows the not-yet-open toast.
        if (invitingBean.getStatus() != 0) {
            // 手机号码为空时不能进行分享
            if (!TextUtils.isEmpty(SystemUserCache.load().tel)) {
                doShare();// 分享
            } else {
                InvitingFriendsDialog dialog = new InvitingFriendsDialog(this);
                dialog.show();
            }
        } else {
            ToastUtil.showToast(this, "抱歉，该活动暂未开放，敬请期待!");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitingfriends;
    }

    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.invitation, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 立即邀请
     * @param view
     */
    @OnClick(R.id.btn_inviting)
    public void onClick(View view) {

        //邀请好友按钮点击事件
        TCAgent.onEvent(this, ChannelUtil.getChannelName(this) + "邀请好友", "立即邀请按钮点击");
        // With no network, the request is skipped and only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(InvitingFriendsActivity.this, R.string.network_err);
        } else {
            Map<String, String>  params = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load());

            userRequestManager.getUrl(SystemUserCache.load().auth, params);
        }


    }

    /**
     * 进行分享
     */
    private void doShare() {
        // share dismisses this loading dialog as its first step.
        showLoadingDialog(resources.getString(R.string.loading));

        share(shareContent);
    }

    /**
     * @param shareContent 开始 友盟分享
     */
    public void share(InvitingBean.ContentEntity shareContent) {
        dismissLoading();
        // Any exception while building the share, such as shareContent being null, ends in the
        // failure toast instead of propagating.
        try {
            UMWeb umweb = new UMWeb(shareContent.getLinkUrl());
            // An empty title or description becomes a single space, so the share always carries
            // non-empty text.
            String title = TextUtils.isEmpty(shareContent.getTitle()) ? " " : shareContent.getTitle();
            umweb.setTitle(title);
            // Without an icon URL, the app's logo drawable is used as the thumbnail.
            if (TextUtils.isEmpty(shareContent.getIcon())) {
                umweb.setThumb(new UMImage(this, R.drawable.logo));
            } else {
                umweb.setThumb(new UMImage(this, shareContent.getIcon()));
            }
            String description = TextUtils.isEmpty(shareContent.getIntroduction()) ? " " : shareContent.getIntroduction();
            umweb.setDescription(description);

            // The panel offers five targets and reports back through this activity's
            // UMShareListener methods.
            new ShareAction(this).withMedia(umweb).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA).setCallback(this).open();

        } catch (Exception e) {
            ToastUtil.showToast(this, "分享失败，请稍后重试");
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A successful share also triggers the statiStics request.
        ShareHelper.showShareSuccess(this);
        userRequestManager.statiStics();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // On failure, ShareHelper checks whether the chosen target is installed.
        ShareHelper.checkShareInstalled(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareHelper.showShareCancelled(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the share SDK read the result that the target app returns when control
        // comes back here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 详细规则
     * @param view
     */
    @OnClick(R.id.txt_detailed_rules)
    public void detailRules(View view) {
        TCAgent.onEvent(this, ChannelUtil.getChannelName(this) + "邀请好友", "详细规则点击");
        //邀请好友活动规则
        Intent intent = new Intent(InvitingFriendsActivity.this, WebViewActivity.class);
        // Opens the rules page in WebViewActivity, with the URL under "webUrl" and the page title
        // under "title".
        intent.putExtra("webUrl", AppConstants.INVITE_RULE_URL);
        intent.putExtra("title", "邀请好友活动规则");
        startActivity(intent);
    }
}
