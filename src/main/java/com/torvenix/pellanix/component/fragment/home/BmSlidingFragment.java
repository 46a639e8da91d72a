/*
 * Drives the home screen's side menu. Logged out, it shows a login panel; logged in, it shows the
 * nickname, avatar, bean points, coin balance, voucher count and VIP icon, and it routes taps to
 * the matching screens. onResume and the EventBus handlers redraw from SystemUserCache through
 * refreshUserInfo. Once the sticky LoginComplete event has set loginComplete, onResume also calls
 * getNewBamenPeas and myMine on commonClient. The subscribers setBamenBeans, myMine and channel
 * take incoming BamenPeas, SwitchMineBean and ChannelBean lists to fill counts, toggle the
 * recharge button and decide whether recharge opens. showLoading starts a two-step novice guide
 * whose last tap sets the cached slidingStatus, which the coin, card and recharge taps require.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.ForumMyDetailActivity;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmCollectionActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.appdetail.MyCommentActivity;
import com.torvenix.pellanix.component.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.component.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.component.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.component.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.activity.user.MyBillActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.activity.user.SettingActivity;
import com.torvenix.pellanix.component.activity.user.UserInfoActivity;
import com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.component.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.Selectable;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.noviceGuide.NoviceGuide;
import com.torvenix.pellanix.widget.noviceGuide.NoviceGuideFactory;
import com.torvenix.pellanix.widget.noviceGuide.common.GuideListener;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页页侧边栏
 */
public class BmSlidingFragment extends InjectFragment implements Selectable {


    @BindView(R.id.id_ib_fragment_slidingPage_back)//返回按钮
            ImageButton backIb;
    @BindView(R.id.id_iv_fragment_slidingPage_icon)//头像
            CircleImageView headIcon;
    @BindView(R.id.id_tv_fragment_slidingPage_userName)//用户名
            TextView userNameTv;
    @BindView(R.id.id_tv_fragment_slidingPage_bamenDouRule)//巴门儿豆
            TextView bamenDouRuleTv;
    @BindView(R.id.bm_app_bean)//游戏豆，
            LinearLayout bamenbean;
    @BindView(R.id.bm_app_card)//卡券包
            LinearLayout bamencard;
    @BindView(R.id.bm_app_bmcrad)//游戏币
            LinearLayout bamencurrency;
    @BindView(R.id.bm_app_pay)//充值游戏币
            ImageView bmapppay;
    @BindView(R.id.id_iv_fragment_slidingPage_point)//未绑定手机时显示的提示小点
            ImageView redPoint;
    @BindView(R.id.id_tv_fragment_slidingPage_myAssets)
            TextView myAssetsTv;
    @BindView(R.id.id_tv_fragment_slidingPage_collections)
            TextView collectionsTv;
    @BindView(R.id.id_tv_fragment_slidingPage_setting)
            TextView settingTv;
    @BindView(R.id.id_ll_fragment_slidingPage_unLoginContainer)
            LinearLayout unLoginContainer;
    @BindView(R.id.id_ll_fragment_slidingPage_loginContainer)
            LinearLayout loginContainer;
    @BindView(R.id.id_btn_fragment_slidingPage_login)
            Button loginBtn;
    @BindView(R.id.id_ib_fragment_slidingPage_changeAccount)//切换账号按钮
            ImageButton changeAccountView;
    @BindView(R.id.id_tv_fragment_slidingPage_mygift)//我的礼包
            TextView myGift;
    @BindView(R.id.txt_bmdou)//我的游戏豆
            TextView txt_bmdou;
    @BindView(R.id.txt_cardbage)//卡券数量
            TextView txt_cardbage;
    @BindView(R.id.txt_babean)//游戏币余额
            TextView txt_babean;
    @BindView(R.id.iv_vipgrade)//我的VIP等级
            ImageView iv_vipgrade;
    @BindView(R.id.my_pay_record_view)//我的账单
            View myPayRecord;
    @BindView(R.id.bm_app_home_vip_view)//我的VIP
            View bmAppHomeVip;
    @BindView(R.id.bm_app_pay_show)//充值游戏币
            View bmAppPayShow;
    /*************************数据参数*********************************************/

    private NoviceGuide noviceGuide;//新手引导参数
    private MainActivity mainActivity;
    private String bmbAmount = "";
    /**
     * Sum of the voucher and card counts from the last successful BamenPeas; see setBamenBeans.
     */
    private int voucherCount = 0; // 卡券数量
    private int vipLevel;//vip等级
    /**
     * Passed unchanged to CouponPackageActivity; stays null until a BamenPeas carrying a switch
     * object arrives.
     */
    private String bmbCardStatus;//巴门卡券


    /**
     * Copied from the last SwitchMineBean and forwarded as the rechargeBmb extra to the coin and
     * VIP screens; null before myMine runs.
     */
    private String rechargeBmb;//充值游戏币的开关
    /**
     * Set only by onEvent; until it is true, onResume skips its network calls.
     */
    private boolean loginComplete;//是否已登录完成

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_slidingpage;
    }

    /**
     * 设置巴门豆
     */
    @Subscribe
    public void setBamenBeans(BamenPeas peas) {
        // A failed response changes nothing and keeps the last shown values.
        if (peas.isRequestSuccess()) {
            SystemUserCache.setPoints(peas.getPoints());
            // A null view means the layout is not currently bound; the points still go into the
            // cache first, so they are kept either way.
            if (bamenDouRuleTv != null) {
                bmbAmount = peas.getBmbAmount();
                bamenDouRuleTv.setText(peas.getPoints() + " " + getString(R.string.bamen_bean));

                //游戏币余额
                String amount = peas.getBmbAmountStr();
                // An empty balance string is shown as 0.
                txt_babean.setText(TextUtils.isEmpty(amount) ? "0" : amount);
                //卡券包数量
                if (!TextUtils.isEmpty(peas.getVoucherNum()) && TextUtils.isEmpty(peas.getBmbCardNum())) {
                    // The voucher and card counts are each optional strings. If only one is
                    // present it is used alone, if both are present they are added, e.g. "3" and
                    // "2" give 5, and if neither is present the count is 0. A present value that
                    // is not a decimal integer makes parseInt throw NumberFormatException.
                    voucherCount = Integer.parseInt(peas.getVoucherNum());
                } else if (TextUtils.isEmpty(peas.getVoucherNum()) && !TextUtils.isEmpty(peas.getBmbCardNum())) {
                    voucherCount = Integer.parseInt(peas.getBmbCardNum());
                } else if (!TextUtils.isEmpty(peas.getVoucherNum()) && !TextUtils.isEmpty(peas.getBmbCardNum())) {
                    voucherCount = Integer.parseInt(peas.getVoucherNum()) + Integer.parseInt(peas.getBmbCardNum());
                } else {
                    voucherCount = 0;
                }
                txt_cardbage.setText(String.valueOf(voucherCount));


                //游戏豆数量
                txt_bmdou.setText(TextUtils.isEmpty(String.valueOf(peas.getPoints())) ? "0" : String.valueOf(peas.getPoints()));

                //VIP等级
                vipLevel = peas.getVipLevel();
                // Stores the level and picks the icon; see setVipGrade for the range.
                setVipGrade(peas.getVipLevel());

                // Without a switch object, the previous card status is kept.
                if (peas.getSwitchVo() != null) {
                    bmbCardStatus = peas.getSwitchVo().getBmbCard();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cache first, so a login or logout done on another screen shows as soon
        // as the menu resumes.
        refreshUserInfo();
        // Paired with onPageEnd in onPause, so each visible period opens and closes one analytics
        // page.
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannelName(activity) + "进入了主页旁的侧边栏");

        SystemUserCache userCache = SystemUserCache.load();
        // The network calls wait for loginComplete; before the sticky LoginComplete arrives, only
        // cached data is shown.
        if (loginComplete) {
            commonClient.getNewBamenPeas(userCache.userId, userCache.userName, "1", userCache.token);
            //我的模块接口
            Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(userCache);
            commonClient.myMine(userCache.token, params);
        }
    }

    /**
     * 展示游戏币、卡券包（和充值）的新手引导
     */
    public void showLoading() {
        SystemUserCache userCache = SystemUserCache.load();
        // The guide runs only while the cached slidingStatus is false; after showRecordGuide's
        // final tap sets it true, showLoading does nothing.
        if (!userCache.slidingStatus) {
            // The recharge button's visibility, which myMine sets, picks the variant. If the
            // button is hidden, the guide has two targets, coin balance and card pack; if shown,
            // it adds bmAppPayShow as a third. Calling this before myMine has run uses the
            // visibility the layout started with.
            if (bmapppay.getVisibility() == View.GONE) {
                noviceGuide = NoviceGuideFactory.createAltPairGuide(getActivity(), bamencurrency, bamencard, R.drawable.bamenbi_ye_m,R.drawable.kaquanbao_m, 1, 1);//游戏币余额    卡券包
            } else {
                noviceGuide = NoviceGuideFactory.createLabeledTripleGuide(getActivity(), bamencurrency, bamencard, bmAppPayShow,R.drawable.bamenbi_ye_m, R.drawable.kaquanbao_m, R.drawable.chongzhi_btn_m, 1, 1);//游戏币余额    卡券包   充值游戏币
            }
            // Tapping the first guide dismisses it and chains to the second step; onShow and
            // onDismiss keep guideShown in step.
            noviceGuide.setGuideListener(new GuideListener() {
                @Override
                public void onShow() {
                    setGuideShown(true);
                }

                @Override
                public void onDismiss() {
                    setGuideShown(false);
                }

                @Override
                public void onClick(View view) {
                    noviceGuide.dismiss();
                    showRecordGuide();
                }
            });
            noviceGuide.show();
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Any guide on screen is dismissed whenever this is queried, and the answer is always
        // false.
        if (noviceGuide != null && noviceGuide.isShowing()) {
            noviceGuide.dismiss();
        }
        return false;
    }

    /**
     * 用户信息更新后刷新界面
     */
    @Subscribe
    public void onEventRefresh(SystemUserCache isRefresh) {
        // The event's content is ignored; receiving it only triggers a redraw from the cache.
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(activity, ChannelUtil.getChannelName(activity) + "离开了主页旁的侧边栏");
    }


    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        SystemUserCache userCache = SystemUserCache.load();
        // The cached loggedIn flag chooses one of the two panels and hides the other, so they
        // never show together.
        if (userCache.loggedIn) {
            unLoginContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(userCache.nickname)) {
                userNameTv.setText("您还未设置昵称");
            } else {
                userNameTv.setText(userCache.nickname);
            }
            bamenDouRuleTv.setText(userCache.points);
            // The red dot shows while no phone number is cached.
            if (TextUtils.isEmpty(userCache.tel)) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
            headIcon.setEnabled(true);
            // The avatar is a numeric index string, and an empty value or "0" falls back to index
            // 1; for example "4" selects headerResource(4). A non-numeric value makes parseInt
            // throw.
            int iconIndex = 1;
            if (!TextUtils.isEmpty(userCache.avatar) && !TextUtils.equals(userCache.avatar, "0")) {
                iconIndex = Integer.parseInt(userCache.avatar);
            }
            headIcon.setImageResource(ImageLoader.headerResource(iconIndex));
        } else {
            unLoginContainer.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            headIcon.setImageResource(R.drawable.weidenglu_touxiang);
            // The avatar is disabled while logged out, so tapping it does not reach onClick or
            // open UserInfoActivity.
            headIcon.setEnabled(false);
        }
    }

    /**
     * 是否登录成功
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // Sticky subscription: EventBus delivers the last posted LoginComplete on registration, so
        // a login finished before this fragment registered still sets the flag. An incomplete
        // event leaves the flag as it was.
        if (loginComplete.complete) {
            this.loginComplete = true;
            refreshUserInfo();
        }
    }

    @Subscribe
    public void channel(List<ChannelBean> chan) {
        // Each entry whose code is bmb_recharge acts on its own, so two such entries would act
        // twice; entries with other codes are ignored.
        if (chan != null && chan.size() > 0) {
            for (ChannelBean channelBean : chan) {
                if (TextUtils.equals("bmb_recharge", channelBean.getCode())) {
                    // The flag "1" enables recharge. With a cached phone number,
                    // BmRechargeActivity opens directly; without one, a bind-phone dialog is shown
                    // with setShouldRecharge(1).
                    if (TextUtils.equals("1", channelBean.getSwitchFlag())) {
                        if (!TextUtils.isEmpty(SystemUserCache.load().tel)) {
                            startActivity(new Intent(activity, BmRechargeActivity.class));
                        } else {
                            ShowBindTelTipsDialog showBindTelTipsDialog = new ShowBindTelTipsDialog(getActivity());
                            showBindTelTipsDialog.setShouldRecharge(1);
                            showBindTelTipsDialog.show();
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "抱歉，充值暂未开放");
                    }
                }
            }
        }
    }


    @Subscribe
    public void myMine(SwitchMineBean mineBean) {
        // Only the exact string "1" shows the recharge button; null or any other value hides it.
        // The same raw value is kept for the coin and VIP intents.
        bmapppay.setVisibility(TextUtils.equals("1", mineBean.getRechargeBmb()) ? View.VISIBLE : View.GONE);
        rechargeBmb = mineBean.getRechargeBmb();
    }

    @OnClick({R.id.id_ib_fragment_slidingPage_back, R.id.bm_app_bmcrad, R.id.id_ib_fragment_slidingPage_changeAccount,
            R.id.id_iv_fragment_slidingPage_icon, R.id.slidingpage_bamendou, R.id.id_btn_fragment_slidingPage_login,
            R.id.bm_app_pay, R.id.bm_app_card, R.id.bm_app_bean, R.id.id_tv_fragment_slidingPage_myAssets, R.id.my_pay_record,
            R.id.bm_app_home_vip, R.id.id_tv_fragment_slidingPage_mycomment, R.id.id_tv_fragment_slidingPage_mygift,
            R.id.id_tv_fragment_slidingPage_collections, R.id.id_tv_fragment_forum_detail, R.id.id_tv_fragment_slidingPage_setting
    })
    public void onClick(View v) {
        Intent intent;
        // One handler serves every listener the binder attaches; the view id selects the action,
        // and unknown ids fall to default.
        switch (v.getId()) {
            case R.id.id_ib_fragment_slidingPage_back://返回按钮
                // Only a MainActivity host can close the menu; in any other host the tap does
                // nothing.
                if (activity instanceof MainActivity) {
                    TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏顶部的返回箭头按钮被点击了");
                    ((MainActivity) activity).toggleSideMenu();
                }
                break;
            case R.id.bm_app_bmcrad://游戏币余额
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "游戏币", "游戏币点击");
                SystemUserCache userCache = SystemUserCache.load();
                // The coin, card and recharge taps act only once slidingStatus is true, which
                // showRecordGuide's final tap sets.
                if (userCache.slidingStatus) {
                    startActivity(new Intent(activity, BmAppMybmbActivity.class).putExtra("rechargeBmb", this.rechargeBmb));
                }
                break;
            case R.id.id_ib_fragment_slidingPage_changeAccount://切换账号
                intent = new Intent(activity, LoginActivity.class);
                // Sends loginFlag 2, whereas the plain login button below starts LoginActivity
                // with no extra.
                intent.putExtra("loginFlag", 2);
                startActivity(intent);
                break;
            case R.id.id_iv_fragment_slidingPage_icon://头像
                startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            case R.id.slidingpage_bamendou://游戏豆说明
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.BAMENDOU_API_URL);
                intent.putExtra("title", getString(R.string.bamen_dou_shouming));
                startActivity(intent);
                break;
            case R.id.id_btn_fragment_slidingPage_login:
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "侧边栏登录按钮被点击了");
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.bm_app_pay://充值游戏币
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "充值游戏币点击");
                // Without a network a toast is shown and no call is made; with one, and only if
                // slidingStatus is set, cashFlowClient.channelSwitch is called with a signed map
                // built from the cached user.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToastRes(getActivity(), R.string.network_err);
                } else {
                    SystemUserCache userCache1 = SystemUserCache.load();
                    if (userCache1.slidingStatus) {
                        userCache1 = SystemUserCache.load();
                        Map<String, String> params = RequestSigner.buildSignedParamsNoAuth(userCache1);
                        cashFlowClient.channelSwitch(userCache1.token, params);
                    }
                }
                break;
            case R.id.bm_app_card://卡券包
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "卡券包点击");
                SystemUserCache userCache2 = SystemUserCache.load();
                if (userCache2.slidingStatus) {
                    // bmbCardStatus may still be null if no BamenPeas with a switch object has
                    // arrived.
                    startActivity(new Intent(activity, CouponPackageActivity.class).putExtra("bmcardstatus", bmbCardStatus));
                }
                break;
            case R.id.bm_app_bean://游戏豆点击
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "游戏豆点击");
                startActivity(new Intent(activity, MyAssetsActivity.class));
                break;
            case R.id.id_tv_fragment_slidingPage_myAssets://我的游戏豆
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "我的游戏豆条目被点击了");
                startActivity(new Intent(activity, MyAssetsActivity.class));
                break;
            case R.id.my_pay_record://我的账单点击
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "我的账单点击");
                startActivity(new Intent(activity, MyBillActivity.class));
                break;
            case R.id.bm_app_home_vip://VIP特权
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "VIP特权点击");
                // rechargeBmb may still be null if myMine has not yet run.
                startActivity(new Intent(activity, VipPrivilegeActivity.class).putExtra("rechargeBmb", this.rechargeBmb));
                break;
            case R.id.id_tv_fragment_slidingPage_mycomment://我的评论
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "我的评论被点击了");
                MyCommentActivity.start(getActivity());
                break;

            case R.id.id_tv_fragment_slidingPage_mygift://我的礼包
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "我的礼包被点击了");
                startActivity(new Intent(activity, MyGiftActivity.class));
                break;
            case R.id.id_tv_fragment_slidingPage_collections://我的收藏
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "我的收藏被点击了");
                startActivity(new Intent(activity, BmCollectionActivity.class));
                break;
            case R.id.id_tv_fragment_forum_detail://我的帖子
                FrescoUtils.clearMemoryCaches2();
                startActivity(new Intent(activity, ForumMyDetailActivity.class));
                break;
            case R.id.id_tv_fragment_slidingPage_setting://设置
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "侧边栏里被点击的条目", "设置条目被点击了");
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 根据VIP等级设置等级图标
     */
    public void setVipGrade(int gradeLevel) {
        // Levels 1 to 9 index ids at level minus one; for example level 3 reads ids[2], which is
        // vip3. Zero or a negative level clears the image.
        if (gradeLevel > 0) {
            int[] ids = new int[]{R.drawable.vip1, R.drawable.vip2, R.drawable.vip3,
                    R.drawable.vip4, R.drawable.vip5, R.drawable.vip6, R.drawable.vip7, R.drawable.vip8, R.drawable.vip9};
            iv_vipgrade.setImageDrawable(getResources().getDrawable(ids[gradeLevel-1]));
        } else {
            iv_vipgrade.setImageDrawable(null);
        }

    }




    /**
     * 显示我的账单和VIP的新手引导，完成后记录引导状态
     */
    private void showRecordGuide() {
        // Second guide step, over the bill and VIP views. Its tap dismisses it and stores
        // slidingStatus as true, which stops showLoading from starting the guide again and unlocks
        // the coin, card and recharge taps.
        noviceGuide = NoviceGuideFactory.createPairGuide(getActivity(), myPayRecord, bmAppHomeVip,R.drawable.zhangdan_m,R.drawable.vip_m, 1, 1);
        noviceGuide.setGuideListener(new GuideListener() {
            @Override
            public void onShow() {
                setGuideShown(true);
            }

            @Override
            public void onDismiss() {
                setGuideShown(false);
            }

            @Override
            public void onClick(View v) {
                noviceGuide.dismiss();
                SystemUserCache.setSlidingStatus(true);
            }
        });
        noviceGuide.show();
    }

    /**
     * Mirrors whether a novice guide is on screen; only the guide listeners write it, through
     * setGuideShown.
     */
    private boolean guideShown;

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }
}
