/*
 * Shows the user's cards and vouchers in three swipeable tabs, with links to an explanation page,
 * a card shop and a voucher mall. initViews builds the three fragments in tab order and then calls
 * initActionBar. initActionBar also sets up the pager and calls initGraph to attach the tab strip.
 * The fragments must exist before that call, because the pager adapter takes the list. Points
 * events received by setBamenPeas update the cached user and post it again on the event bus.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.task.BamenMallActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.component.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.component.fragment.user.BmHaveExhaustedFragment;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.util.NetworkUtil;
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

/**
 * 卡券包页面
 */
public class CouponPackageActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.bm_app_card_viewpager)
    ViewPager viewPager;

    @BindView(R.id.txt_buy_card)
    TextView txt_buy_card;

    @BindView(R.id.view_card)
    View view_card;

    /**
     * One fragment per tab. Their positions in fragments must match tabTitles, since the pager and
     * the tab strip are paired by index.
     */
    private BmCanUsedFragment canUsedFragment;
    private BmHaveExhaustedFragment haveExhaustedFragment;
    private BmExpiredFragment expiredFragment;
    private List<BamenFragment> fragments;
    /**
     * Public and mutable. getCount and getTitleView read it on each call, so its length sets the
     * number of tabs.
     */
    public String[] tabTitles = new String[]{"可使用", "已使用", "已过期"};

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        canUsedFragment = new BmCanUsedFragment();
        haveExhaustedFragment = new BmHaveExhaustedFragment();
        expiredFragment = new BmExpiredFragment();

        // The order here decides page order: index 0 gets the first title, 1 the second and 2 the
        // third.
        fragments.add(canUsedFragment);
        fragments.add(haveExhaustedFragment);
        fragments.add(expiredFragment);
        // Called last because it hands fragments to the pager adapter.
        initActionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_couponpackage;
    }



    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.card_wrap_title, "#fafafa");
        actionBar.setRightTitleRes(R.string.explain, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);


        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponPackageActivity.this.finish();
            }
        });

        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an event through TCAgent, labelled with the channel name plus a fixed
                // suffix, before opening the explanation page.
                TCAgent.onEvent(CouponPackageActivity.this, ChannelUtil.getChannelName(CouponPackageActivity.this) + "卡券包", "卡券说明点击");
                Intent myIt = new Intent(CouponPackageActivity.this, WebViewActivity.class);
                myIt.putExtra("webUrl", AppConstants.CARD_INTRO_URL);
                myIt.putExtra("title", "卡券说明");
                startActivity(myIt);
            }
        });

        //获取跳转到该卡券包判断传过来是否为需要显示的购卡按钮.  1是显示,否则不显示
        if ("1".equals(getIntent().getStringExtra("bmcardstatus"))) {
            txt_buy_card.setVisibility(View.VISIBLE);
            view_card.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including an absent extra, hides the button and view_card together.
            txt_buy_card.setVisibility(View.GONE);
            view_card.setVisibility(View.GONE);
        }


        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // With three pages, a limit of 2 keeps every page loaded whichever tab is showing, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        initGraph();
    }


    public void initGraph() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array gives zero tabs.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the page scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);

                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CouponPackageActivity.this,R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CouponPackageActivity.this,R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // index is captured as final, so each title switches to its own page.
                            viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10.0f);
                // MODE_EXACTLY draws the line at the fixed width set next, 40 dp converted to
                // pixels, rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(CouponPackageActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are shown only between titles, padded 15 dp at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links the pager to the tab strip so the indicator follows swipes and page changes.
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @OnClick({R.id.txt_voucher, R.id.txt_buy_card})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txt_buy_card:
                // Both branches log an event before navigating.
                TCAgent.onEvent(CouponPackageActivity.this, ChannelUtil.getChannelName(CouponPackageActivity.this) + "卡券包", "去买卡点击");
                //游戏币商城
                Intent intent = new Intent(CouponPackageActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.H5_BAMEN_DSC_URL);
                intent.putExtra("title", "游戏币商城");
                startActivity(intent);
                break;
            case R.id.txt_voucher:
                TCAgent.onEvent(CouponPackageActivity.this, ChannelUtil.getChannelName(CouponPackageActivity.this) + "卡券包", "去兑券点击");
                // The voucher mall opens only with a network connection. Without one, a toast
                // shows and nothing starts.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, resources.getString(R.string.network_err));
                    return;
                }
                Intent helpIntent = new Intent(this, BamenMallActivity.class);
                helpIntent.putExtra("title", resources.getString(R.string.bamen_mall));
                helpIntent.putExtra("webUrl", AppConstants.DOU_PAGE_URL);
                startActivityForResult(helpIntent,0);
                break;

        }

    }

    @Subscribe
    public void setBamenPeas(BamenPeas peasMessage) {
        LogUtil.info("MessageFragment points： " + peasMessage.getPoints());
        SystemUserCache.setPoints(peasMessage.getPoints());
        EventBus.getDefault().post(SystemUserCache.load());
    }


}
