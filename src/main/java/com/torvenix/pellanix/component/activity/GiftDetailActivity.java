/*
 * Shows one gift package passed in through the intent and lets the user claim its code. initViews
 * styles the action bar, reads the AppGiftContent and calls initGraph, which fills the texts and
 * sets the button state from the remaining count and any code already on the content. A claim
 * either calls commonClient.getGiftCdk, when the game's package is installed, or shows a dialog
 * about the missing game. onEvent takes an AppGiftCdk with status 1, shows its code and posts a
 * sticky ReceiveGiftEvent. onResume and onPause report page start and end to TCAgent.
 */
package com.torvenix.pellanix.component.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.BmCommonDialog;
import com.torvenix.pellanix.data.eventbus.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftContent;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.Subscribe;

public class GiftDetailActivity extends InjectActivity {

    @BindView(R.id.item_gift_icon)
    ImageView ivIcon;
    @BindView(R.id.item_gift_name)
    TextView tvGiftName;
    @BindView(R.id.item_gift_desc)
    TextView tvGiftDesc;
    @BindView(R.id.item_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.item_iv_gift_nomore)
    ImageView ivNoMore;
    @BindView(R.id.item_btn_gift_receive)
    Button btnReceive;
    @BindView(R.id.item_vs_gift_code)
    LinearLayout llBottom;
    @BindView(R.id.tv_app_gift_code)
    TextView tvCode;
    @BindView(R.id.tv_app_gift_copy)
    TextView tvCopy;
    @BindView(R.id.ll_gift_desc_more)
    RelativeLayout llMiddle;
    @BindView(R.id.tv_gift_desc_more)
    TextView tvGiftDescMore;
    @BindView(R.id.tv_gift_validate)
    TextView tvGiftValidate;
    @BindView(R.id.ll_gift_validate)
    RelativeLayout llGiftValidate;

    private AppGiftContent giftContent;
    /**
     * Starts as the content's remain amount. Integer.MAX_VALUE marks an unlimited package, so the
     * later checks never treat it as used up.
     */
    private int remainingCount; //礼包个数
    @BindView(R.id.action_bar)
    public BamenActionBar mActionBar;
    private ClipboardManager clipboardManager;
    private boolean pendingReceive;

    @Override
    public void initViews() {
        mActionBar.setBackBtnResource(R.drawable.back);
        mActionBar.setActionBarBackgroundColor("#00b6ec");
        mActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActionBar.setMiddleTitleColorRes("礼包详情",R.color.white);
        // The extra must hold an AppGiftContent, because the icon load just below and every later
        // method dereference giftContent.
        giftContent= (AppGiftContent) getIntent().getSerializableExtra("APP_GIFT_CONTENT");
        // Forces the icon to 60 dp on each side, converted by SizeUtils.dip2px, by editing the
        // view's current layout params and reapplying them.
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = SizeUtils.dip2px(GiftDetailActivity.this, 60.0F);
        layoutParams.height = SizeUtils.dip2px(GiftDetailActivity.this, 60.0F);
        ivIcon.setLayoutParams(layoutParams);
        ImageLoader.loadGlide(this,ivIcon, giftContent.getIcon(), R.drawable.default_icon);
        initGraph();
    }

    private void initGraph() {
        tvGiftName.setText(giftContent.getName());
        tvGiftDesc.setVisibility(View.GONE);
        remainingCount = giftContent.getRemainAmount();
        // Type 1 is treated as unlimited: the count becomes Integer.MAX_VALUE and the count text
        // is hidden with INVISIBLE, which keeps its space. Other types show the remain amount
        // clamped at zero, so -3 shows as 0.
        if (giftContent.getGiftbagType() == 1) {
            remainingCount = Integer.MAX_VALUE;
            tvGiftCount.setVisibility(View.INVISIBLE);
        } else {
            tvGiftCount.setText("剩余数量:" + (remainingCount < 0 ? 0 : remainingCount));
        }
        llMiddle.setVisibility(View.VISIBLE);
        tvGiftDescMore.setText(giftContent.getIntroduction());
        // An empty or null valid time hides the whole validity row instead of showing a blank
        // value.
        if (TextUtils.isEmpty(giftContent.getValidTime())) {
            llGiftValidate.setVisibility(View.GONE);
        } else {
            tvGiftValidate.setText(giftContent.getValidTime());
        }
        // No stock left: the claim button is removed and the no-more image appears, but a code the
        // user already holds is still shown so it can be copied.
        if (remainingCount <= 0) {
            btnReceive.setVisibility(View.GONE);
            ivNoMore.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(giftContent.getfCdk())) {
                tvCode.setText(giftContent.getfCdk());
                llBottom.setVisibility(View.VISIBLE);
            }
        } else {
            // Stock is left and the content already carries a code: the code is shown and the
            // button becomes a non-clickable received state with no listener, so only the else
            // branch below can start a claim.
            if (!TextUtils.isEmpty(giftContent.getfCdk())) {
                llBottom.setVisibility(View.VISIBLE);
                tvCode.setText(giftContent.getfCdk());
                btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
                btnReceive.setClickable(false);
                btnReceive.setText(getString(R.string.received_gift));
            } else {
                btnReceive.setBackgroundResource(R.drawable.selector_bg_gift_receive);
                btnReceive.setText(getString(R.string.receive_gift));
                btnReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the content's package is not installed, the claim is replaced by a
                        // dialog. Only an installed package leads to the code request.
                        if (!AppInstallChecker.isInstalled(GiftDetailActivity.this, giftContent.getPackageName())) {
                            BmCommonDialog.create(GiftDetailActivity.this).setContentText(GiftDetailActivity.this.getString(R.string.gift_message)).
                                    setLeftText("取消").setRightText("好的").setClickListener(new BmCommonDialog.ButtonClickListener() {
                                @Override
                                public void onLeftClick(BmCommonDialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(BmCommonDialog dialog, View view) {
                                    AppInfo appInfo=DownloadHelper.buildAppInfoNoMd5(giftContent.getDownloadUrl(),
                                            giftContent.getName(),
                                            giftContent.getIcon(),
                                            giftContent.getId(),
                                            giftContent.getPackageName(),
                                            giftContent.getVersionCode());
                                    // If the built AppInfo has state 2, only the download hint is
                                    // shown and the dialog closes. Any other state posts a sticky
                                    // ReceiveGiftEvent with code 0 and installed set to false,
                                    // then finishes this screen.
                                    if(appInfo.getState()==2){
                                        ToastUtil.showToast(GiftDetailActivity.this,getString(R.string.downloadhint));
                                        dialog.dismiss();
                                    }else if(appInfo.getState()!=2){
                                        ReceiveGiftEvent giftEvent = new ReceiveGiftEvent(0);
                                        giftEvent.setInstalled(false);
                                        eventBus.postSticky(giftEvent);
                                        finish();
                                    }
                                }
                            }).show();

                        } else {
                            // Sends the cached user's id, token and auth along with the content's
                            // app id and gift id.
                            SystemUserCache userCache = SystemUserCache.load();
                            commonClient.getGiftCdk(userCache.id, giftContent.getAppId(), giftContent.getId(), userCache.token, userCache.auth);
                        }
                    }
                });
            }
        }

        // Copies the trimmed text of tvCode, whatever it holds when tapped, to the system
        // clipboard as plain text. The listener is set in every branch, including when the code
        // row stays hidden.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", tvCode.getText().toString().trim()));
                ToastUtil.showToast(GiftDetailActivity.this, getString(R.string.copygiftsuccess));
            }
        });
    }

    /**
     * Handles AppGiftCdk events. A null event, or a status other than 1, leaves the screen
     * unchanged.
     */
    @Subscribe
    public void onEvent(AppGiftCdk cdk) {
        if (cdk != null && cdk.getStatus() == 1) {
            tvCode.setText(cdk.getContent());
            llBottom.setVisibility(View.VISIBLE);
            btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
            btnReceive.setText(getString(R.string.received_gift));
            btnReceive.setClickable(false);
            // Counts the claim locally: a remain of 5 then shows 4. The unlimited
            // Integer.MAX_VALUE only drops by one, and its text stays invisible.
            remainingCount--;
            tvGiftCount.setText("剩余数量:" + (remainingCount < 0 ? 0 : remainingCount));
            // The ReceiveGiftEvent with code 1 and received set to true is posted sticky, so a
            // subscriber that registers later still gets the latest claim.
            ReceiveGiftEvent giftEvent = new ReceiveGiftEvent(1);
            giftEvent.setReceived(true);
            eventBus.postSticky(giftEvent);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }
    @Override
    protected void onResume() {
        // Page start here and page end in onPause use the same channel prefix, so each visit is
        // reported as a matched pair.
        super.onResume();
        //统计页面
        TCAgent.onPageStart(this,ChannelUtil.getChannel(this)+"进入礼包页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,ChannelUtil.getChannel(this)+"离开礼包页面");
    }
}
