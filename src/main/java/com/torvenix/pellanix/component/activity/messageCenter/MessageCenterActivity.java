/*
 * Shows a two-page message center, replies/likes and notices, in a view pager driven by a tab
 * indicator, with an action-bar button that marks every unread message on the current page as
 * read. onCreate builds the fragments and the tab strip after the base onCreate. The shared titles
 * list feeds both the tabs and the confirm dialog's text. The button picks readType, and for
 * notices the notice ids, from the current pager index, and the dialog's confirm sends the request
 * through commonClient. When a successful mark-read result arrives as an event, the page then
 * shown reloads its data.
 */
package com.torvenix.pellanix.component.activity.messageCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.dialog.BmCommonDialog;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.NoticeFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageCenterActivity extends InjectActivity {

    @BindView(R.id.message_center_actionbar) BamenActionBar mActionbar;
    @BindView(R.id.message_center_magic_indicator) MagicIndicator mIndicator;
    @BindView(R.id.message_center_viewpager) ViewPager mViewpager;

    private ReplyAndLikeFragment replyAndLikeFragment;
    private NoticeFragment noticeFragment;
    private List<BamenFragment> fragments;
    private SectionsPagerAdapter pagerAdapter;
    private List<String> titles;
    /**
     * Read scope sent with mark-all-read: 3 for replies/likes, 1 for notices, 2 for private
     * messages; set to 3 in onCreate and overwritten on each button click.
     */
    private int readType;
    /**
     * Notice ids to mark as read; filled only when the notices page is current, and reset to empty
     * after a request is sent.
     */
    private String readIds = "";
    /**
     * A separate EventBus instance, registered in onCreate and unregistered in onDestroy.
     */
    private EventBus eventBus2;

    @Override
    public void initViews() {
        mActionbar.setBackBtnResource(R.drawable.back);
        mActionbar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageCenterActivity.this.onBackPressed();
            }
        });
        mActionbar.setRightTitle("全部已读",R.color.color_white);
        mActionbar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager index picks the scope: index 0 sends type 3, index 1 copies the notice
                // fragment's current ids and sends type 1.
                switch (mViewpager.getCurrentItem()){
                    case 0:  //回复/赞
                        readType = 3;
                        TCAgent.onEvent(MessageCenterActivity.this,"点击回复/赞状态下的全部已读"); //消息中心回复/赞全部已读被点击
                        break;
                    case 1:  //通知
                        readType = 1;
                        readIds = noticeFragment.noticeIds;
                        TCAgent.onEvent(MessageCenterActivity.this,"点击通知状态下的全部已读"); //消息中心通知全部已读被点击
                        break;
                    case 2:  //私信
                        readType = 2;
                        break;
                }
                // The dialog names the current tab from titles, e.g. on index 1 it quotes the
                // second title.
                BmCommonDialog.create(MessageCenterActivity.this).setTitleText("提示")
                        .setContentText("您确定要将当前页面“" + titles.get(mViewpager.getCurrentItem())  + "”内所有未读消息标为已读？")
                        .setLeftText("取消").setRightText("确定").setClickListener(new BmCommonDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(BmCommonDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(BmCommonDialog dialog, View view) {
                        SystemUserCache systemUserCache = SystemUserCache.load();
                        // On the notices page with no ids there is nothing to mark, so confirm
                        // only closes the dialog and sends no request.
                        if (readType == 1 && TextUtils.isEmpty(readIds)) {
                            dialog.dismiss();
                        }else {
                            commonClient.getUnReadMessageRead(systemUserCache.id,
                                    readType, readIds, systemUserCache.token, systemUserCache.auth);
                            // Resetting readIds means the next request carries no ids unless the
                            // notices page fills them again.
                            readIds = "";
                            dialog.dismiss();
                        }
                    }
                }).show();

            }
        });
        mActionbar.setActionBarBackgroundColor("#00b6ec");
        mActionbar.setMiddleTitleColorRes("消息中心",R.color.color_white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scope defaults to replies/likes before any click.
        readType = 3;
        eventBus2 = new EventBus();
        eventBus2.register(this);
        // initFragments and initGraph use mViewpager and mIndicator, so those views must already
        // be bound when super.onCreate returns.
        initFragments();
        initGraph();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        replyAndLikeFragment = ReplyAndLikeFragment.newInstance();
        noticeFragment = NoticeFragment.newInstance();
        // Fragment order sets pager positions: replies/likes is index 0 and notices is index 1,
        // matching the switch cases above.
        fragments.add(replyAndLikeFragment);
        fragments.add(noticeFragment);
        pagerAdapter.setFragments(fragments);
        // A limit of 2 keeps both pages alive, so noticeFragment.noticeIds and each fragment's
        // requestData stay usable whichever tab is shown.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(pagerAdapter);
    }

    public void initGraph() {
        // Titles are indexed by pager position; the tab count and the dialog's tab name both read
        // this list, so its order must match the fragments list.
        titles = new ArrayList<>();
        titles.add("回复/赞");
        titles.add("通知");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the adapter being asked for a count before titles exists.
                return titles == null ? 0 : titles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MessageCenterActivity.this, R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MessageCenterActivity.this, R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(position); //点击标题切换到对应页面
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10); //设置线头为圆头
                // MODE_EXACTLY draws the underline at the fixed 40dp width set next instead of
                // spanning the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(MessageCenterActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Links indicator and pager so swipes move the underline and tab selection follows the
        // page.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }


    @Subscribe
    public void onResponse(UnReadMessageReadEntity event) {
        // Only a successful result triggers a refresh, and only for the page currently shown.
        if ( event.isRequestSuccess()) {
            switch (mViewpager.getCurrentItem()){
                case 0:  //回复/赞
                    replyAndLikeFragment.requestData();
                    break;
                case 1:  //通知
                    noticeFragment.requestData();
                    break;
                case 2:  //私信
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        eventBus2.unregister(this);
    }

}
