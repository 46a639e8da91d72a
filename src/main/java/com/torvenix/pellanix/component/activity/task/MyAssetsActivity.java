/*
 * Shows the user's points balance above a three-tab pager of BamenBeanListFragment lists with a
 * tab indicator. initViews runs after the view fields are bound. It builds one fragment per title,
 * sets up the action bar's back and explanation buttons, attaches the pager adapter, and then
 * initGraph wires the indicator to the same pager. The titles array feeds both fragment creation
 * and the indicator adapter, so its length fixes both the page count and the tab count. onResume
 * refreshes the balance from the cached user and starts analytics page timing, which onPause ends.
 */
package com.torvenix.pellanix.component.activity.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.task.BamenBeanListFragment;
import com.torvenix.pellanix.util.ChannelUtil;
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

/**
 * Description : 我的资产
 */

public class MyAssetsActivity extends InjectActivity{

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.action_bar)
    public BamenActionBar mActionBar;
    @BindView(R.id.id_tv_activity_myAssets_beanNum)
    TextView beanNumTv;
    /**
     * Index i here becomes fragment i in the pager and tab i in the indicator, so reordering
     * titles reorders both together.
     */
    public String[] titles = new String[]{"全部","收入","支出"};
    public List<BamenFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    public void initViews() {
        createFragments();
        mActionBar.setBackBtnResource(R.drawable.back_white);
        mActionBar.setMiddleTitleColorRes(getString(R.string.my_bamen_bean), R.color.white_fafafa);
        mActionBar.setRightTitleRes(R.string.explain,"#fafafa");
        mActionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-hand title opens WebViewActivity on the explanation page, passing the URL and
        // page title as the webUrl and title extras.
        mActionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAssetsActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.BAMENDOU_URL);
                intent.putExtra("title", "游戏豆介绍");
                startActivity(intent);
            }
        });
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 stay
        // within two positions, so swiping does not recreate a list fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        initGraph();

    }
    private void createFragments(){
        fragments = new ArrayList<>();
        for (int i = 0;i<titles.length;i++){
            // Each fragment receives its tab index, 0 through 2 for the three titles.
            BamenBeanListFragment fragment = BamenBeanListFragment.newInstance(i);
            fragments.add(fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded on every resume, so returning from another screen shows the
        // cached user's current points. The number is wrapped in a font tag and rendered through
        // Html.fromHtml so that only the figure is coloured.
        SystemUserCache userCache = SystemUserCache.load();
        String numStr = "我的游戏豆: <font color=#00b6ec>"+userCache.points+"</font>";
        beanNumTv.setText(Html.fromHtml(numStr));
        // The page name is the channel string plus a fixed suffix, and onPause ends the same name
        // so the start and end pair up.
        TCAgent.onPageStart(this, ChannelUtil.getChannel(this)+"我的资产");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(this)+"我的资产");
    }

    public void initGraph() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts tabs from the same titles array the fragments were built from; a null
                // array yields no tabs.
                return MyAssetsActivity.this.titles == null ? 0 : MyAssetsActivity.this.titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView abstractPagerTitleView = new ColorTransitionPagerTitleView(context);
                abstractPagerTitleView.setText(MyAssetsActivity.this.titles[index]);
                abstractPagerTitleView.setNormalColor(ContextCompat.getColor(MyAssetsActivity.this, R.color.gray_808080));
                abstractPagerTitleView.setSelectedColor(ContextCompat.getColor(MyAssetsActivity.this,R.color.color_00b6ec));
                abstractPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index equals the pager position because both come from titles.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return abstractPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10f);
                // MODE_EXACTLY draws the rounded underline at the fixed 40 dp width set next,
                // rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(MyAssetsActivity.this, R.color.color_00b6ec));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Links pager scrolling and page changes to the indicator, so swipes move the underline
        // and the title colours follow the selected page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


}
