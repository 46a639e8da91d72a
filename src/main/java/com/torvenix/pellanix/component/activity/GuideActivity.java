/*
 * Shows a four-page introduction and then opens the next screen. onCreate inflates the layout,
 * fills the pager through initPages and ties the circle indicator to it. PageChangeListener swaps
 * the indicator for the enter button on the last page and swaps them back on any other page. The
 * enter button calls startNextActivity, which forwards the incoming extras to either
 * AdvOpenActivity or MainActivity and finishes this activity. The back key is swallowed, so back
 * never closes this screen.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.GeneralPagerAdapter;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.pellanix.widget.viewpagerindicator.CirclePageIndicator;
import com.tendcloud.tenddata.TCAgent;

/**
 * Function:新手引导页面
 */
@SuppressWarnings("unused")
public class GuideActivity extends Activity {
    @SuppressWarnings("FieldCanBeLocal")
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private TextView enterButton;
    @SuppressWarnings("FieldCanBeLocal")
    private GeneralPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ScreenUtil.applyScreenSetting(this);
        
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        enterButton = (TextView) findViewById(R.id.tv_enter);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        
        initPages();
        // setViewPager comes after initPages, so the pager already has its adapter and four pages.
        // The page listener is registered on the indicator rather than on the pager.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new PageChangeListener());
    }
    
    private void showEnterButton() {
        enterButton.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.GONE);
    }
    
    private void showIndicator() {
        enterButton.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.VISIBLE);
    }
    
    /**
     * Pages are added in layout order 0 to 3, so the positions seen in onPageSelected match the
     * guide layout numbers.
     */
    private void initPages() {
        pagerAdapter = new GeneralPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.layout_guide_0, null);
        pagerAdapter.addPage(view);
        View view1 = View.inflate(this, R.layout.layout_guide_1, null);
        pagerAdapter.addPage(view1);
        View view2 = View.inflate(this, R.layout.layout_guide_2, null);
        pagerAdapter.addPage(view2);
        View view3 = View.inflate(this, R.layout.layout_guide_3, null);
        pagerAdapter.addPage(view3);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity();
            }
        });
    }
    
    public void startNextActivity() {
        // The starting intent must carry extras. advOpen may be absent, and then the main screen
        // opens.
        AdvOpen advOpen = (AdvOpen) getIntent().getExtras().getSerializable("advOpen");
        // The ad screen is chosen only when advOpen exists and its content's sysflag is 1. It
        // receives tabConfigs, the ad and its bitmap unchanged, plus a null messageInfo.
        if (advOpen != null && advOpen.getContent().getSysflag() == 1) {
            Intent intent = new Intent(this, AdvOpenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", null);
            bundle.putSerializable("tabConfigs", getIntent().getExtras().getSerializable("tabConfigs"));
            bundle.putSerializable("advOpen", advOpen);
            bundle.putParcelable("advBitmap", getIntent().getExtras().getParcelable("advBitmap"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Without an ad, only tabConfigs is passed on to the main screen.
            Intent intent = new Intent(this, MainActivity.class);
            Log.i("janus_test", "startNext: GuideActivity");
            Bundle bundle = new Bundle();
            bundle.putSerializable("tabConfigs", getIntent().getExtras().getSerializable("tabConfigs"));
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Finishing after either start removes the guide from the back stack.
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches the default handling that
        // would close the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 页面切换
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        
        @Override
        public void onPageScrollStateChanged(int state) {
            
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }
        
        @Override
        public void onPageSelected(int position) {
            // Position 3 is the fourth and last page: reaching it shows the enter button, and
            // moving back to 0, 1 or 2 restores the indicator.
            if (position == 3) {
                showEnterButton();
            } else {
                showIndicator();
            }
        }
    }


    @Override
    protected void onResume() {
        // Reports page start here and page end in onPause, with the channel prefixed to the page
        // name.
        super.onResume();
        //统计页面
        TCAgent.onPageStart(this,ChannelUtil.getChannel(this)+"进入新手引导页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,ChannelUtil.getChannel(this)+"离开了新手引导页面");
    }
}
