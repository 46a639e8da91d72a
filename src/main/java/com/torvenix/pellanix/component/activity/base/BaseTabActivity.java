/*
 * Base for screens made of swipeable tabs. initViews asks the subclass for its data, title list
 * and fragment list, and puts the fragments into a SectionsPagerAdapter on the view pager. It then
 * builds a MagicIndicator strip whose tab count and labels come from titles. Tapping a title
 * selects the page with the same index, and ViewPagerHelper moves the indicator as the pager
 * scrolls, so titles and fragments are expected to line up index by index.
 */
package com.torvenix.pellanix.component.activity.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.widget.BamenActionBar;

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

public abstract class BaseTabActivity extends BamenActivity {
    @BindView(com.apks.btgame.R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(com.apks.btgame.R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.action_bar)
    public BamenActionBar mActionBar;
    //Tab标题
    public List<String> titles;
    //fragments集合
    public List<BamenFragment> fragments;

    @Override
    public void initViews() {

        // Runs first so that any state it prepares is ready when createTitles and createFragments
        // are called.
        initData();

        //Tab标题
        titles = createTitles();

        //fragments集合
        fragments = createFragments();

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // Keeps up to four pages on each side of the current one alive. With five tabs and tab 0
        // shown, pages 1 to 4 all stay created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        setupIndicator();
    }

    public void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null titles give an empty strip rather than an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(BaseTabActivity.this, com.apks.btgame.R.color.gray_808080));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(BaseTabActivity.this, com.apks.btgame.R.color.color_00b6ec));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is final, so this listener keeps the index of its own title.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY with a 40dp width draws a line of the same length under every tab,
                // whatever the title length.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setColors(ContextCompat.getColor(BaseTabActivity.this, com.apks.btgame.R.color.color_00b6ec));
                return linePagerIndicator;
            }
        });

        // The navigator builds its title container when it is attached here. The divider setup
        // below must therefore come after this call.
        mMagicIndicator.setNavigator(commonNavigator);

        //自定义分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        //指示器和tab联动
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
    public abstract void initData();
    public abstract List<String> createTitles();
    public abstract List<BamenFragment> createFragments();
}
