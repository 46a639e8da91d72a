/*
 * Shows a four-page swipeable guide and reveals an enter button on the last page; the button opens
 * BmAllCourseWebActivity and closes this screen. onCreate inflates the layout and fills the pager
 * through initPages. It then binds the CirclePageIndicator and attaches PageChangeListener, which
 * shows or hides the enter button by page position. onResume and onPause send matching TCAgent
 * page-start and page-end events labelled with the channel name. Leaving by the action-bar back
 * button or the system back key sets result -1 first.
 */
package com.torvenix.pellanix.component.activity.motifier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.GeneralPagerAdapter;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.viewpagerindicator.CirclePageIndicator;
import com.tendcloud.tenddata.TCAgent;

public class BmRequiredActivity extends Activity
{

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private GeneralPagerAdapter pagerAdapter;
    private TextView enterTextView;
    private BamenActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_required);
        StatusBarUtil.setColor(BmRequiredActivity.this, getResources().getColor(R.color.main_color), 0);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterTextView = (TextView) findViewById(R.id.tv_enter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // initPages runs before the indicator is bound, so the pager already has its adapter and
        // pages when setViewPager is called.
        initPages();
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeListener());
        actionBar = (BamenActionBar) findViewById(R.id.babv_activityRequired_backView);
        actionBar.setMiddleTitleColorRes("", R.color.white_fafafa);
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(BmRequiredActivity.this, ChannelUtil.getChannelName(BmRequiredActivity.this)+"进入了修改器权限检测新手必读页面");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(BmRequiredActivity.this, ChannelUtil.getChannelName(BmRequiredActivity.this)+"离开了修改器权限检测新手必读页面");
    }

    private void showEnterButton()
    {
        enterTextView.setVisibility(View.VISIBLE);
    }

    private void hideEnterButton()
    {
        enterTextView.setVisibility(View.GONE);
    }

    private void initPages()
    {
        pagerAdapter = new GeneralPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        // Pages are added in order to the adapter already set on the pager, giving positions 0 to
        // 3; onPageSelected relies on position 3 being the last of these four.
        View view1 = View.inflate(this,R.layout.layout_required_0, null);
        pagerAdapter.addPage(view1);

        View view2 = View.inflate(this,R.layout.layout_required_1, null);
        pagerAdapter.addPage(view2);

        View view5 = View.inflate(this, R.layout.layout_required_2, null);
        pagerAdapter.addPage(view5);
        View view6 = View.inflate(this, R.layout.layout_required_3, null);
        pagerAdapter.addPage(view6);

        enterTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                startCourse();
            }
        });
    }

    /**
     * 去课程
     */
    public void startCourse()
    {
        Intent intent = new Intent(BmRequiredActivity.this,BmAllCourseWebActivity.class);
        // The type_name extra is sent as the int 3; how it is used is up to
        // BmAllCourseWebActivity.
        intent.putExtra("type_name", 3);
        startActivity(intent);
        // finish removes this guide from the back stack, so pressing back in the course screen
        // does not return here.
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Position 3 is the fourth and last inflated page: swiping to it shows the enter
            // button, and swiping back to any of positions 0 to 2 hides it again.
            if(position == 3)
            {
                showEnterButton();
            }
            else
            {
                hideEnterButton();
            }
        }
    }

    @Override public void onBackPressed() {
        // -1 is Activity.RESULT_OK, so a caller that started this screen for result sees success
        // even when the user backs out.
        setResult(-1);
        super.onBackPressed();
    }
}
