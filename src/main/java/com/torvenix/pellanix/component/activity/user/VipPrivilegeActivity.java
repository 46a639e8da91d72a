/*
 * Shows the signed-in user's VIP status: name and avatar, game-coin balance, total recharge, a
 * grid of privileges, and three neighbouring VIP level icons above a progress bar. Each onResume
 * starts two chains. In the first, initGraph requests the privilege list; its @Subscribe handler
 * stores the levels table and then requests the user's level, whose handler draws the icons and
 * the bar. In the second, the coin balance request ends in setBamenBeans. userVipLevel depends on
 * vipLevels, userExtend and paramMap, all set earlier in the first chain. Click handlers open
 * recharge, the coin card, the intro page, or retry after the offline screen.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.VipPrivilegeAdapter;
import com.torvenix.pellanix.component.dialog.ShowBindTelTipsDialog;
import com.torvenix.pellanix.data.cashflow.VipGradeBean;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.NetworkUtils;
import com.torvenix.pellanix.util.RequestSigner;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VipPrivilegeActivity extends InjectActivity {

    @BindView(R.id.userinfos_icon)
    ImageView userinfosIcon;
    @BindView(R.id.txt_privile_name)
    TextView privileName;
    @BindView(R.id.txt_privile_bmbean)
    TextView privileBmbean;
    @BindView(R.id.txt_privile_grade)
    TextView privileGrade;
    @BindView(R.id.txt_privile_money)
    TextView privileMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.vip_seek_bar)
    SeekBar seekBar;
    @BindView(R.id.iv_vipgrade_two)
    ImageView vipGradetwo;
    @BindView(R.id.iv_vipgrade_one)
    ImageView vipGradeone;
    @BindView(R.id.iv_vipgrade_free)
    ImageView vipGradefree;
    @BindView(R.id.txt_vipintegral_one)
    TextView vipIntegralone;
    @BindView(R.id.txt_vipintegral_two)
    TextView vipIntegraltwo;
    @BindView(R.id.txt_vipintegral_free)
    TextView vipIntegralfree;
    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout offlineView;//无网络视图
    @BindView(R.id.id_bab_activity_mybill_emptyView)
    LinearLayout emptyView;//数据为空视图
    @BindView(R.id.relat_view)
    RelativeLayout relat_view;
    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;
    /**
     * Filled by allPrivilege, which also sends the level request. It is therefore set before
     * updateVipLevels reads its total recharge.
     */
    private VipPricilegeBean.UserExtendEntity userExtend;
    /**
     * Starts empty and is replaced by each successful privilege response. initGraph treats a
     * non-empty list as enough to skip the offline screen, and item clicks index into it by
     * adapter position.
     */
    private List<VipPricilegeBean.UserVipPrivilegeVoEntity> privileges = new ArrayList<>();
    private VipPrivilegeAdapter adapter;//权益适配器
    /**
     * Signed parameters built in initGraph; allPrivilege reuses them for the follow-up level
     * request.
     */
    private Map<String, String> paramMap;
    /**
     * The code treats index i as level i + 1 and takes the last entry as the top level.
     */
    public List<VipPricilegeBean.UserVipLevelsEntity> vipLevels;
    /**
     * Empty until a privilege response arrives; myBmcard passes whatever value it holds at click
     * time.
     */
    private String bmbAmount = "";

    @Override
    public void initViews() {
        // The avatar is first drawn from a fixed argument; loadUserInfo at the end then sets it
        // again, either from the cached user or with the logged-out drawable.
        adapter = new VipPrivilegeAdapter(VipPrivilegeActivity.this);
        //加载头像
        ImageLoader.displayHeaderGlide(this, userinfosIcon, "7");
        //加载权益列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three privileges per row.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);

        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new VipPrivilegeAdapter.PrivilegeClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // A privilege acts only when both its function flag and its permission mark equal
                // AppConstants.flagOne. onItemClick indexes the privileges field by adapter
                // position, and both that field and the adapter are filled from
                // getUserVipPrivilegeVo.
                if(privileges.get(position).getFunctionFlag() == AppConstants.flagOne && privileges.get(position).getPermissionMark() == AppConstants.flagOne){
                    handlePrivilegeAction(privileges.get(position).getCode());
                }
            }
        });
        // Returning true consumes every touch, so the user cannot drag the thumb; only
        // setBmbProgress moves it.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v , MotionEvent event) {
                return true;		// seekbar水平滑动 true 消费事件 拦截
            }
        });

        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // loginStatus decides the display. A logged-in user gets the nickname (or userName when
        // the nickname is empty) plus their header image. Otherwise only the avatar changes, and
        // the name view keeps its layout text.
        SystemUserCache u = SystemUserCache.load();
        if(u.loginStatus){
            if(TextUtils.isEmpty(u.nickname)){
                // 未设置昵称，用用户名代替
                privileName.setText(u.userName);
            }else{
                privileName.setText(u.nickname);
            }
            ImageLoader.displayHeaderGlide(this, userinfosIcon, u.headPortrait);
        }else{
            userinfosIcon.setImageResource(R.drawable.weidenglu_touxiang);
        }
    }

    /**
     * 获取所有权益
     */
    public void initGraph(){
        if(progressBar != null){
            progressBar.showProgress();
        }

        // Continues when online, or when an earlier response already filled privileges, so a page
        // that has data is not swapped for the offline screen. Otherwise it shows the offline
        // view, hides the spinner and sends no request.
        if(NetworkUtils.isNetworkAvailable(this) || privileges.size() > 0){//判断网络
            if(offlineView != null){
                offlineView.setVisibility(View.GONE);
                relat_view.setVisibility(View.VISIBLE);
            }
        }else{
            if(offlineView != null){
                offlineView.setVisibility(View.VISIBLE);
                relat_view.setVisibility(View.GONE);
            }
            if(progressBar != null){
                progressBar.hideProgress();
            }
            return;
        }
        // Kept in the field because allPrivilege reuses it for the level request; the auth value
        // is sent as a separate argument.
        paramMap = RequestSigner.buildSignedParamsNoAuth(SystemUserCache.load());
        cashFlowClient.allPrivilege(SystemUserCache.load().auth, paramMap);
    }
    /**
     * 处理权益功能
     */
    private void handlePrivilegeAction(String action) {
        // Only "show" and "bmbCard" act. The other listed codes, and any unknown code, fall
        // through to default and do nothing.
        switch (action) {
            case "show":
                ToastUtil.showToast(this, "您已获取展示特权");
                break;
            case "bmbCard":
                //游戏币商城
                startActivity(new Intent(VipPrivilegeActivity.this, WebViewActivity.class).putExtra("webUrl", AppConstants.H5_BAMEN_DSC_URL).putExtra("title", "游戏币商城"));
                break;
            case "uploadhead":
            case "giftbag":
            case "task":
            case "shopping":
            case "active":
            case "lottery":
            case "repair":
            case "birthday":
            default:
                break;
        }
    }

    /**
     * 获得用户权益列表
     */
    @Subscribe
    public void allPrivilege(VipPricilegeBean vipPricilegeBean){
        // On failure the spinner is hidden and earlier data stays on screen. The level request is
        // not sent, so the icons and the bar are not refreshed.
        if(!vipPricilegeBean.isRequestSuccess()){
            if(progressBar != null){
                progressBar.hideProgress();
            }
            return;
        }

        userExtend = vipPricilegeBean.getUserExtend();
        privileges = vipPricilegeBean.getUserVipPrivilegeVo();
        vipLevels = vipPricilegeBean.getUserVipLevels();
        bmbAmount = vipPricilegeBean.getUserExtend().getBmbAmountStr();
        privileMoney.setText(String.valueOf(vipPricilegeBean.getUserExtend().getTotalRechargeStr()));//累计充值
        adapter.setPrivileges(vipPricilegeBean.getUserVipPrivilegeVo());

        //获取用户等级信息
        cashFlowClient.userVipLevel(SystemUserCache.load().auth, paramMap);
        //判断列表是否为空
        if(privileges.size() <= 0){
            // An empty privilege list shows the empty view; the level request above has already
            // been sent either way.
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取用户vip等级信息
     */
    @Subscribe
    public void userVipLevel(DataObject<VipGradeBean> vipGradeBeanDataObject){
        // Status 1 is treated as success. The label then shows "VIP" plus a positive level, for
        // example VIP3, or "-  -" for level 0 or below.
        if(vipGradeBeanDataObject.getStatus() == 1){
            if(vipGradeBeanDataObject.getContent().getLevel() > 0){
                privileGrade.setText("VIP" + vipGradeBeanDataObject.getContent().getLevel());
            }else{
                privileGrade.setText("-  -");
            }

            // The top level is read from the last entry, so vipLevels must be non-empty here. It
            // was set by the privilege response that triggered this request.
            int vipLevelNum = vipLevels.get(vipLevels.size() - 1).getLevel();//获取最高等级

            updateVipLevels(vipGradeBeanDataObject.getContent().getLevel(), vipLevelNum, vipGradeBeanDataObject.getContent());
        }else{
            // On any other status, the first three levels are shown dark with their required
            // amounts. The bar runs from 0 up to the top level's amount divided by 100. This path
            // needs at least three entries in vipLevels.
            int maxProgress = vipLevels.get(vipLevels.size() - 1).getNeededAmount() / 100;
            setVipIcon(vipGradefree, 3, false);
            setVipIcon(vipGradetwo, 2, false);
            setVipIcon(vipGradeone, 1, false);
            vipIntegralfree.setText(String.valueOf(vipLevels.get(2).getNeededAmountStr()));
            vipIntegraltwo.setText(String.valueOf(vipLevels.get(1).getNeededAmountStr()));
            vipIntegralone.setText(String.valueOf(vipLevels.get(0).getNeededAmountStr()));
            setBmbProgress(maxProgress, 0);
        }
        progressBar.hideProgress();
    }

    /**
     * 更新VIP等级显示
     */
    private void updateVipLevels(int myVipLevelNum, int vipLevelNum, VipGradeBean vipGradeBeans) {
        // The three icons show a window of consecutive levels: vipGradeone is the lowest,
        // vipGradetwo the middle and vipGradefree the highest. This first branch covers level 0 or
        // 1 when there are more than two levels; the window is levels 1 to 3, and only level 1 is
        // lit, and only when the user holds it. The bar's maximum is level 3's amount divided by
        // 100, so 30000 gives 300; progress is the total recharge divided by 100.
        if(myVipLevelNum <= 1 && vipLevelNum > 2){
            vipIntegralfree.setText(String.valueOf(vipLevels.get(2).getNeededAmountStr()));
            setVipIcon(vipGradefree, 3, false);
            vipIntegraltwo.setText(String.valueOf(vipLevels.get(1).getNeededAmountStr()));
            setVipIcon(vipGradetwo, 2, false);
            vipIntegralone.setText(String.valueOf(vipLevels.get(0).getNeededAmountStr()));
            setVipIcon(vipGradeone, 1, myVipLevelNum == 1);
            setBmbProgress(vipLevels.get(2).getNeededAmount() / 100, userExtend.getTotalRecharge() / 100);
        }else if(vipLevelNum - myVipLevelNum >= 2){
            vipIntegralfree.setText(String.valueOf(vipLevels.get(myVipLevelNum + 1).getNeededAmountStr()));
            setVipIcon(vipGradefree, myVipLevelNum + 1 + 1, false);
            vipIntegraltwo.setText(String.valueOf(vipLevels.get((myVipLevelNum + 1) - 1).getNeededAmountStr()));
            setVipIcon(vipGradetwo, (myVipLevelNum + 1) - 1 + 1, false);
            vipIntegralone.setText(String.valueOf(vipLevels.get((myVipLevelNum + 1) - 1 - 1).getNeededAmountStr()));
            setVipIcon(vipGradeone, (myVipLevelNum + 1) - 1 - 1 + 1, true);
            setBmbProgress(vipLevels.get(myVipLevelNum + 1).getNeededAmount() / 100, userExtend.getTotalRecharge() / 100);
        }else if(vipLevelNum - myVipLevelNum == 1){
            vipIntegralfree.setText(String.valueOf(vipLevels.get(vipLevels.size() - 1).getNeededAmountStr()));
            setVipIcon(vipGradefree, vipLevels.size(), false);
            vipIntegraltwo.setText(String.valueOf(vipLevels.get(vipLevels.size() - 2).getNeededAmountStr()));
            setVipIcon(vipGradetwo, vipLevels.size() - 1, true);
            if(vipLevelNum > 2){
                vipIntegralone.setText(String.valueOf(vipLevels.get(vipLevels.size() - 3).getNeededAmountStr()));
                setVipIcon(vipGradeone, vipLevels.size() - 2, true);
            }
            setBmbProgress(vipLevels.get(vipLevels.size() - 1).getNeededAmount() / 100, userExtend.getTotalRecharge() / 100);
        }else if(vipLevelNum - myVipLevelNum == 0){
            vipIntegralfree.setText(String.valueOf(vipLevels.get(vipLevels.size() - 1).getNeededAmountStr()));
            setVipIcon(vipGradefree, vipLevels.size(), true);
            vipIntegraltwo.setText(String.valueOf(vipLevels.get(vipLevels.size() - 2).getNeededAmountStr()));
            setVipIcon(vipGradetwo, vipLevels.size() - 1, true);
            vipIntegralone.setText(String.valueOf(vipLevels.get(vipLevels.size() - 3).getNeededAmountStr()));
            setVipIcon(vipGradeone, vipLevels.size() - 2, true);
            setBmbProgress(vipLevels.get(vipLevels.size() - 1).getNeededAmount() / 100, userExtend.getTotalRecharge() / 100);
        }
    }

    /**
     * 设置VIP等级icon
     */
    private void setVipIcon(ImageView vipIcon, int level, boolean isLight) {
        // Maps levels 1 to 9 to their on or off drawable; any other level leaves the icon
        // unchanged.
        switch (level) {
            case 1:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip1_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip1_off);
                }
                break;
            case 2:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip2_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip2_off);
                }
                break;
            case 3:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip3_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip3_off);
                }
                break;
            case 4:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip4_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip4_off);
                }

                break;
            case 5:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip5_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip5_off);
                }
                break;
            case 6:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip6_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip6_off);
                }
                break;
            case 7:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip7_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip7_off);
                }
                break;
            case 8:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip8_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip8_off);
                }
                break;
            case 9:
                if(isLight){
                    vipIcon.setImageResource(R.drawable.vip9_on);
                }else{
                    vipIcon.setImageResource(R.drawable.vip9_off);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置进度条
     */
    private void setBmbProgress(int maxProgress , int grogress) {
        // The maximum is set first so that the new progress is clamped against the new maximum,
        // not the old one.
        seekBar.setMax(maxProgress);
        seekBar.setProgress(grogress);
    }


    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_vipprivile;
    }

    @OnClick(R.id.id_ib_fragment_slidingPage_back)
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.txt_archarge)//充值升级
    public void bmrearge(View view) {
        TCAgent.onEvent(VipPrivilegeActivity.this, ChannelUtil.getChannelName(this)+"VIP特权", "充值升级点击");
        // A bound phone number, read from the cached user's tel, is required before recharge
        // opens. Without one, the bind-phone dialog opens with setShouldRecharge(1).
        if(!TextUtils.isEmpty(SystemUserCache.load().tel)){//判断是否已绑定手机号
            startActivity(new Intent(VipPrivilegeActivity.this , BmRechargeActivity.class));
        }else{
            ShowBindTelTipsDialog showBindTelTipsDialog = new ShowBindTelTipsDialog(VipPrivilegeActivity.this);
            showBindTelTipsDialog.setShouldRecharge(1);
            showBindTelTipsDialog.show();
        }

    }

    @OnClick(R.id.bm_app_bmcrad)//游戏币卡特权
    public void myBmcard(View view) {
        TCAgent.onEvent(VipPrivilegeActivity.this,ChannelUtil.getChannelName(this)+"VIP特权","游戏币卡特权点击");
        // Forwards the coin amount from the last privilege response and the rechargeBmb extra this
        // activity was started with; getStringExtra gives null if that extra was absent.
        startActivity(new Intent(VipPrivilegeActivity.this , BmAppMybmbActivity.class)
                .putExtra("bmbean",bmbAmount)
                .putExtra("rechargeBmb",getIntent().getStringExtra("rechargeBmb")));
    }

    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onclick(View view) {
        switch (view.getId()){
            //无网络加载
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                // The offline view is hidden first so the spinner appears at once; initGraph shows
                // the offline view again if the device is still offline.
                offlineView.setVisibility(View.GONE);//隐藏offline布局
                progressBar.showProgress();
                // Waits 100 ms on an io thread, then on the main thread re-runs initGraph and
                // requests the coin balance again; the emitted empty string carries no data.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(100);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String s) {
                                initGraph();
                                SystemUserCache u = SystemUserCache.load();
                                commonClient.getBamenPeas(u.id, u.token , u.auth);//获取游戏币信息
                            }
                        });
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.txt_introduce)//VIP介绍
    public void introduce(View view) {
        TCAgent.onEvent(VipPrivilegeActivity.this, ChannelUtil.getChannelName(this)+"VIP特权","VIP介绍点击");
        Intent intent = new Intent(VipPrivilegeActivity.this , WebViewActivity.class);
        intent.putExtra("webUrl",AppConstants.VIP_INTRO_URL);
        intent.putExtra("title","VIP介绍");
        startActivity(intent);
    }

    /**
     * 刷新权益与游戏币信息
     */
    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning from recharge or the coin card page
        // refreshes the privilege list, the levels and the balance.
        super.onResume();
        initGraph();
        SystemUserCache u = SystemUserCache.load();
        commonClient.getBamenPeas(u.id, u.token , u.auth);//获取游戏币信息
    }

    @Subscribe
    public void setBamenBeans(BamenPeas bamenPeas) {
        if(!bamenPeas.isRequestSuccess()){
            return;
        }
        // The points are cached through SystemUserCache.setPoints before the label updates. An
        // empty balance string clears the label.
        SystemUserCache.setPoints(bamenPeas.getPoints());
        if (bamenPeas != null) {
            privileBmbean.setText(TextUtils.isEmpty(bamenPeas.getBmbAmountStr()) ? "" : bamenPeas.getBmbAmountStr());//游戏币数量
        }

    }

}
