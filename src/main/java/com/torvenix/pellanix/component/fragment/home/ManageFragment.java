package com.torvenix.pellanix.component.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.component.activity.task.ActivityCenter;
import com.torvenix.pellanix.component.activity.task.BamenMallActivity;
import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.DebouncedClickListener;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.RefreshManageRedDot;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.pellanix.util.ShareHelper;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.noviceGuide.NoviceGuide;
import com.torvenix.pellanix.widget.noviceGuide.NoviceGuideFactory;
import com.torvenix.pellanix.widget.noviceGuide.common.GuideListener;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 管理
 */
public class ManageFragment extends InjectFragment implements UMShareListener {

    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    @BindView(R.id.id_tv_fragment_manager_share)
    TextView shareItem;//分享八门给好友
    @BindView(R.id.id_tv_fragment_manager_feedback)
    TextView feedBackItem;//意见反馈
    @BindView(R.id.welfareCenter_redpoint)
    ImageView welfareRedPoint;
    @BindView(R.id.id_iv_message_center_unReadCount)
    TextView unReadCount;
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.frame_gobmbstore)
    RelativeLayout frame_gobmbstore;//游戏币商城
    @BindView(R.id.frame_invitation)
    RelativeLayout frame_invitation;//邀请好友
    @BindView(R.id.new_function_mall)
    ImageView new_function_mall;//游戏豆商城
    @BindView(R.id.new_function_gobmbstore)
    ImageView new_function_gobmbstore;//游戏币商城
    @BindView(R.id.new_function_invitation)
    ImageView new_function_invitation;//邀请好友
    @BindView(R.id.manage_bamen_mall)
    TextView manageBamenMall;
    @BindView(R.id.manage_gobmbstore)
    TextView manageGobmbstore;
    @BindView(R.id.manage_invitation)
    TextView manageInvitation;
    @BindView(R.id.frame_bamen_mall)
    RelativeLayout frameBamenMall;
    private boolean loggedIn;
    private NoviceGuide noviceGuide;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @OnClick({R.id.id_ll_fragment_manager_welfareCenter, R.id.id_iv_fragment_manager_userCenter,
            R.id.id_tv_fragment_manager_activity, R.id.frame_bamen_mall,
            R.id.frame_gobmbstore, R.id.frame_invitation, R.id.id_tv_fragment_manager_contactUs,
            R.id.id_tv_fragment_manager_share, R.id.id_tv_fragment_manager_feedback})
    public void onItemClick(View view) {
        switch (view.getId()) {

            case R.id.id_ll_fragment_manager_welfareCenter://福利中心
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "福利中心");
                Intent welfareCenter = new Intent(getActivity(), WelFareCenterActivity.class);

                startActivityForResult(welfareCenter, 3001);

                break;

            case R.id.id_iv_fragment_manager_userCenter://打开侧边栏
                if (activity instanceof MainActivity) {
                    TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面顶部的侧边栏按钮被点击了");
                    ((MainActivity) activity).toggleSideMenu();
                }
                break;

            case R.id.id_tv_fragment_manager_activity://活动中心
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "活动中心");
                startActivity(new Intent(activity, ActivityCenter.class));
                break;

            case R.id.frame_bamen_mall://游戏豆商城
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, resources.getString(R.string.network_err));
                } else {
                    AppConstants.sBamenMallOpened = true;
                    TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "游戏豆商城");
                    Intent bamenMall = new Intent(activity, BamenMallActivity.class);
                    bamenMall.putExtra("title", resources.getString(R.string.bamen_mall));
                    bamenMall.putExtra("webUrl", AppConstants.DOU_PAGE_URL);
                    startActivityForResult(bamenMall, 0);
                }

                break;

            case R.id.frame_gobmbstore://游戏币商城
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "游戏币商城");
                AppConstants.sCoinMallOpened = true;
                Intent bamenDscb = new Intent(activity, WebViewActivity.class);
                bamenDscb.putExtra("webUrl", AppConstants.H5_BAMEN_DSC_URL);
                bamenDscb.putExtra("title", "游戏币商城");
                startActivity(bamenDscb);
                break;


            case R.id.frame_invitation://邀请好友
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "邀请好友");
                AppConstants.sInvitationOpened = true;
                Intent invatingFriendsIntent = new Intent(getActivity(), InvitingFriendsActivity.class);
                startActivity(invatingFriendsIntent);
                break;

            case R.id.id_tv_fragment_manager_contactUs://联系我们
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(activity, resources.getString(R.string.network_err));
                } else {
                    TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "联系我们");
                    Intent contactUs = new Intent(activity, WebViewActivity.class);
                    contactUs.putExtra("webUrl", AppConstants.LIANXI_URL);
                    contactUs.putExtra("title", "联系我们");
                    startActivity(contactUs);
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            loggedIn = true;
            final SystemUserCache userCache = SystemUserCache.load();
            setAvatar(userCache.headPortrait);
            commonClient.getUnReadMessageCount(userCache.id, userCache.token, userCache.auth);
        }
    }

    @Subscribe
    public void onEventRefreshManageRedDot(RefreshManageRedDot event) {
        if (event.isReddot) {
            updateRedDots();
        }

    }

    private void updateRedDots() {
        if (SystemUserCache.load().sign && SystemUserCache.load().notReceivedRecordNum <= 0) {
            welfareRedPoint.setVisibility(View.GONE);
        } else {
            welfareRedPoint.setVisibility(View.VISIBLE);
        }

        if (SystemUserCache.load().loginStatus && TextUtils.isEmpty(SystemUserCache.load().tel)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }


    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusBarHeight(getActivity()));
    }

    public void setAvatar(String avatar) {
        int header = !TextUtils.isEmpty(avatar) && !TextUtils.equals(avatar, "0") ? Integer.parseInt(avatar) : 1;
        headImgView.setImageResource(ImageLoader.headerResource(header));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannelName(activity) + "进入了管理页面");
        final SystemUserCache userCache = SystemUserCache.load();
        setAvatar(userCache.headPortrait);
        if (userCache.id != -1 && loggedIn) {
            commonClient.getUnReadMessageCount(userCache.id, userCache.token, userCache.auth);
        }
        updateRedDots();
        refreshNewFunctionBadges();
    }

    @Override
    public void onPause() {
        super.onPause();

        TCAgent.onPageEnd(getActivity(), ChannelUtil.getChannelName(activity) + "离开了管理页面");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (SystemUserCache.load().sign) {
            welfareRedPoint.setVisibility(View.GONE);
        } else {
            welfareRedPoint.setVisibility(View.VISIBLE);

        }

        shareItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "分享八门点击");
                shareToFriends();
            }
        });

        feedBackItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "意见反馈");
                FeedbackAPI.openFeedbackActivity();
            }
        });
    }

    @Subscribe
    public void onResponse(UnReadMessageCountEntity.ContentEntity unReadCountEntity) {
        if (unReadCountEntity.isRequestSuccess()) {
            int message = unReadCountEntity.getMessage();
            LogUtil.debug("message count: " + message);
            if (message >= 1 && message <= 99) {
                unReadCount.setVisibility(View.VISIBLE);
                unReadCount.setText(message + "");
                SystemUserCache.setUnReadReplyStatus(true);
            } else if (message < 1) {
                unReadCount.setVisibility(View.INVISIBLE);
                SystemUserCache.setUnReadReplyStatus(false);
            } else {
                unReadCount.setVisibility(View.VISIBLE);
                unReadCount.setText("99+");
                SystemUserCache.setUnReadReplyStatus(true);
            }


            frame_gobmbstore.setVisibility(TextUtils.equals("1", unReadCountEntity.getBmbCard()) ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new RedPointEvent(true));
        } else {
            unReadCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 分享给好友数据请求
     */
    private void shareToFriends() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, resources.getString(R.string.network_err));
        } else {
            showLoadingDialog(resources.getString(R.string.loading));
            final SystemUserCache user = SystemUserCache.load();
            commonClient.getShareContent("bamenShare", user.token, user.auth, 1);
            TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面被点击的条目", "分享给好友");
        }
    }

    /**
     * 请求分享配置信息返回
     */
    @Subscribe
    public void getShareContentResult(ShareInfo resultInfo) {
        dismissLoadingDialog();
        if (resultInfo.isRequestSuccess()) {
            try {
                ShareInfo.ContentBean.ShareInfoBean shareInfoBean = resultInfo.getContent().getShareInfo();
                UMWeb shareMedia = new UMWeb(shareInfoBean.getLinkUrl());
                shareMedia.setTitle(shareInfoBean.getTitle());
                com.umeng.socialize.media.UMImage thumb = new com.umeng.socialize.media.UMImage(activity, shareInfoBean.getIcon());
                shareMedia.setThumb(thumb);
                shareMedia.setDescription(shareInfoBean.getContent());
                new ShareAction(activity).withMedia(shareMedia)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException nullPointerException) {
                LogUtil.error("MessageFragment: " + nullPointerException.getMessage());
            }
        }
    }


    /**
     * 结果码为 3002 时重新获取博豆
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 3002) {
            SystemUserCache systemUser = SystemUserCache.load();
            commonClient.getBamenPeas(systemUser.id, systemUser.token, systemUser.auth);
        }

    }


    /**
     * 获取博豆返回，更新用户缓存中的博豆并通知刷新
     */
    @Subscribe
    public void setBamenPeas(BamenPeas bamenPeas) {
        LogUtil.debug("MessageFragment points： " + bamenPeas.getPoints());
        SystemUserCache.setPoints(bamenPeas.getPoints());
        EventBus.getDefault().post(SystemUserCache.load());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面分享拉起的应用", share_media.name() + "被点击了");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ShareHelper.showShareSuccess(activity);
        TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面分享拉起的应用", share_media.name() + "分享成功了");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面分享拉起的应用", share_media.name() + "分享失败了");
        ShareHelper.checkShareInstalled(activity, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareHelper.showShareCancelled(activity);
        TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "管理页面分享拉起的应用", share_media.name() + "取消分享了");
    }

    @OnClick(R.id.manage_msg)
    public void onViewClicked() {
        activity.startActivity(new Intent(activity, MessageCenterActivity.class));
    }

    public void refreshNewFunctionBadges() {
        if (AppConstants.sInvitationOpened) {
            new_function_invitation.setVisibility(View.GONE);
        }
        if (AppConstants.sCoinMallOpened) {
            new_function_gobmbstore.setVisibility(View.GONE);
        }
        if (AppConstants.sBamenMallOpened) {
            new_function_mall.setVisibility(View.GONE);
        }

    }

    public void showNoviceGuide() {
        if (!SystemUserCache.load().manageStatus) {
            final SystemUserCache userCache = SystemUserCache.load();
            commonClient.getUnReadMessageCount(userCache.id, userCache.token, userCache.auth);
            if ((frame_gobmbstore.getVisibility() == View.GONE) && frame_invitation.getVisibility() == View.VISIBLE) {
                noviceGuide = NoviceGuideFactory.createLabeledPairGuide(
                        getActivity(),
                        manageBamenMall,
                        manageInvitation,

                        R.drawable.bamendou_m,
                        R.drawable.yaoqing_m,
                        1,
                        1
                );

            } else if ((frame_invitation.getVisibility() == View.GONE) && frame_gobmbstore.getVisibility() == View.VISIBLE) {
                noviceGuide = NoviceGuideFactory.createLabeledPairGuide(
                        getActivity(),
                        manageBamenMall,
                        manageGobmbstore,
                        R.drawable.bamendou_m,
                        R.drawable.bamenbi_m,
                        1,
                        1
                );
            } else if ((frame_gobmbstore.getVisibility() == View.GONE) && frame_invitation.getVisibility() == View.GONE) {
                noviceGuide = NoviceGuideFactory.createSimpleGuide(
                        getActivity(),
                        manageBamenMall,
                        R.drawable.bamendou_m,
                        1,
                        1
                );
            } else {
                noviceGuide = NoviceGuideFactory.createTripleGuide(
                        getActivity(),
                        manageBamenMall,
                        manageGobmbstore,
                        manageInvitation,
                        R.drawable.bamendou_m,
                        R.drawable.bamenbi_m,
                        R.drawable.yaoqing_m,
                        1,
                        1
                );
            }


            noviceGuide.setGuideListener(new GuideListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onClick(View v) {
                    noviceGuide.dismiss();
                    frame_gobmbstore.setClickable(true);
                    frameBamenMall.setClickable(true);
                    frame_invitation.setClickable(true);
                }
            });

            noviceGuide.show();
            SystemUserCache.setManageStatus(true);
            frame_gobmbstore.setClickable(false);
            frameBamenMall.setClickable(false);
            frame_invitation.setClickable(false);
        }
    }
}
