/*
 * Shows the user's gift packs on two swipeable tabs, one not-expired and one expired, each backed
 * by a fragment, with a title strip above the pager. initViews builds the action bar, the strip
 * through TitleAdapter, and the pager adapter, then links strip and pager. Page changes record
 * currentPosition, post an UpdateCheckBoxStatus event, and show or hide the download button. On
 * the first tab, updateDownloadState sets the action bar's has-download flag from
 * BMDownloadService's app list. initGraph exposes the selected tab index.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.component.adapter.MyGiftViewPagerAdapter;
import com.torvenix.pellanix.component.fragment.task.NoOutDataFragment;
import com.torvenix.pellanix.component.fragment.task.OutOfDataFragment;
import com.torvenix.pellanix.data.events.UpdateCheckBoxStatus;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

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

public class MyGiftActivity extends InjectActivity {

    /**
     * Selected tab, 0 or 1. It stays 0 until the user changes page, because the pager starts at
     * item 0 before the listener is added.
     */
    private int currentPosition;

    @BindView(R.id.bm_slidingpage_mygift_magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.bm_slidingpage_mygift_viewpager)
    ViewPager viewpager;

    /**
     * Not bound by id like the fields above; it is only set once initViews runs, so
     * updateDownloadState must not be called earlier.
     */
    public BamenActionBar actionBar;

    /**
     * Sets the flag when any entry's state lies from 0 to 4. For example, states 7 and 2 give
     * true, while 5 and -1 give false; a null list counts as no download.
     */
    private void updateDownloadState() {
        BMDownloadService service = BMDownloadService.getInstance(getApplicationContext());
        List<AppInfo> list = service.getAppInfoList();
        boolean hasDownload = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AppInfo data = list.get(i);
                int state = data.getState();
                if (state < 5 && state >= 0) {
                    hasDownload = true;
                }
            }
        }

        if (hasDownload) {
            actionBar.setHasDownload(true);
        } else {
            actionBar.setHasDownload(false);
        }

    }

    @Override
    public void initViews() {

        actionBar = (BamenActionBar) findViewById(R.id.bm_slidingpage_mygift_actionbar);
        actionBar.setMiddleTitleColorRes("我的礼包", R.color.white_fafafa);
        actionBar.setBackBtnResource(R.drawable.back);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setRightBtnResource(R.drawable.xiazai);
        actionBar.getRightBtn().setVisibility(View.VISIBLE);
        actionBar.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyGiftActivity.this,DownloadManagerActivity.class));
            }
        });
        actionBar.getCheckBox().setText(resources.getString(R.string.editor));
        // The checkbox gets its text but stays hidden on this screen.
        actionBar.getCheckBox().setVisibility(View.GONE);

        List<String> titles = new ArrayList<>();
        titles.add("未过期");
        titles.add("已过期");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NoOutDataFragment());
        fragments.add(new OutOfDataFragment());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TitleAdapter(titles));
        magicindicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        MyGiftViewPagerAdapter adapter = new MyGiftViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // A limit of 3 is more than the two pages, so both fragments stay alive when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(3);
        // Links scrolling and selection between the strip and the pager, so either one moves the
        // other.
        ViewPagerHelper.bind(magicindicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                // Tab 0 shows the download button and recomputes its flag; tab 1 hides it and
                // clears the flag. The checkbox event carries false for tab 0 and true for tab 1.
                if (i == 0) {
                    actionBar.getRightBtn().setVisibility(View.VISIBLE);
                    eventBus.post(new UpdateCheckBoxStatus(false));
                    updateDownloadState();
                } else if (i == 1) {
                    actionBar.setHasDownload(false);
                    eventBus.post(new UpdateCheckBoxStatus(true));
                    actionBar.getRightBtn().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mygift;
    }

    /**
     * 标题指示器适配器
     */
    private class TitleAdapter extends CommonNavigatorAdapter {
        /**
         * Tab labels in page order; index i labels fragment i.
         */
        private List<String> titles;

        public TitleAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list yields no tabs instead of throwing.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleNavigatorView = new ColorTransitionPagerTitleView(context);
            titleNavigatorView.setText(titles.get(index));
            titleNavigatorView.setNormalColor(ContextCompat.getColor(MyGiftActivity.this, R.color.gray_808080));
            titleNavigatorView.setSelectedColor(ContextCompat.getColor(MyGiftActivity.this, R.color.color_00b6ec));
            titleNavigatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a title switches the pager, and the bound strip then follows the
                    // selection.
                    viewpager.setCurrentItem(index);
                }
            });
            return titleNavigatorView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10f);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // MODE_EXACTLY draws the underline at this fixed 40 dp width, whatever the title's
            // width.
            indicator.setLineWidth(UIUtil.dip2px(context, 40.0d));
            indicator.setColors(ContextCompat.getColor(MyGiftActivity.this, R.color.color_00b6ec));
            return indicator;
        }
    }

    /**
     * Returns the tab index recorded by the page listener, 0 until the user changes page.
     */
    public int initGraph() {
        return currentPosition;
    }

}
