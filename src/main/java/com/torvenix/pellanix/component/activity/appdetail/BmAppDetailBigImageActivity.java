/*
 * Full-screen image viewer that reads a start page and a list of image URLs from the launching
 * Intent, builds one ImageView per URL and hands them to a pager adapter, then adds one dot per
 * image to a row below the pager. loadImages must run before addPointIndicators, because the dots
 * are counted from imageViews, and the adapter is attached to the pager only after both have run.
 * Scrolling moves the enabled dot to the current page and reports a browse event through TCAgent.
 * Tapping an image reports a click event and closes the activity.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.InterceptingViewPager;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BmAppDetailBigImageActivity extends Activity {

    private LinearLayout pointLayout;

    /**
     * addPointIndicators enables the dot at this index, which is still 0 at that point.
     * onPageScrolled then moves it to the current page.
     */
    private int currentPoint; //当前高亮的点

    private List<ImageView> imageViews; // 滑动的图片集合

    private List<String> imageUrls;

    private ImagePagerAdapter adapter;
    /**
     * Page to show first, from the "position" extra. It is 0 when the extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        position = getIntent().getIntExtra("position", 0);
        // Null when the "urls" extra is missing. loadImages then builds nothing, and no dots are
        // added.
        imageUrls = getIntent().getStringArrayListExtra("urls");
        // The layout must be set before initViews, because initViews looks up the pager and the
        // dot row by id.
        setContentView(R.layout.bm_activity_homepage_detail_bigicon);
        initViews();
    }

    private void initViews() {
        imageViews = new ArrayList<ImageView>();
        pointLayout = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_bigImg_point);
        InterceptingViewPager pager = (InterceptingViewPager) findViewById(R.id.id_viewpager_homepageDetail_bigImg_container);
        adapter = new ImagePagerAdapter();

        //增加滑动的点
        loadImages(imageUrls);
        addPointIndicators();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // ViewPager calls this repeatedly while a page moves, so the dot switch and the
                // TCAgent event run on every call. The old dot is disabled before the new one is
                // enabled, so when both indices match the dot ends up enabled.
                pointLayout.getChildAt(currentPoint).setEnabled(false);
                // The modulo keeps the index inside the dot count. For example, with 3 images and
                // i = 2 the dot at index 2 is enabled.
                pointLayout.getChildAt(i % imageViews.size()).setEnabled(true);
                currentPoint = i % imageViews.size();
                TCAgent.onEvent(BmAppDetailBigImageActivity.this,ChannelUtil.getChannel(BmAppDetailBigImageActivity.this)+"应用详情页面的展示图片被滑动浏览了" ,imageUrls.get(i)+"图被浏览了");
            }
            @Override
            public void onPageSelected(int i) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pager.setAdapter(adapter);
        // This must come after setAdapter, because the pager has no pages to select before that.
        pager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,ChannelUtil.getChannel(this)+"进入了app大图详情页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,ChannelUtil.getChannel(this)+"离开了app大图详情页");
    }

    private void loadImages(final List<String> urls) {
        if (urls != null) {

            for (final String url : urls) {
                ImageView iv = new ImageView(this);

                // The default icon shows until the loader replaces it. The loader is given a
                // different drawable as its own placeholder.
                iv.setImageResource(R.drawable.bm_default_icon);
                iv.setLayoutParams
                        (new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageLoader.loadGlideSimple(this, iv, url,R.drawable.xiangqing_zhanwei);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // url belongs to this image, so each tap reports the image that was tapped.
                        TCAgent.onEvent(BmAppDetailBigImageActivity.this,ChannelUtil.getChannel(BmAppDetailBigImageActivity.this)+"应用详情页面的展示图片被点击了" ,url+"被点击了");
                        finish();
                    }
                });
                imageViews.add(iv);
            }

            // The adapter keeps the same list instance as imageViews, so the pages and the dots
            // are built from one list.
            adapter.setViews(imageViews);
            adapter.notifyDataSetChanged();
        }

    }

    private void addPointIndicators() {
        // With no images, no dots are added and getChildAt(currentPoint) is never reached. That
        // call would return null on an empty row.
        if (imageViews != null && !imageViews.isEmpty()) {

            for (int i = 0; i < imageViews.size(); i++) {
                View pointV = new View(this);
                pointV.setBackgroundDrawable(getResources().getDrawable(R.drawable.bm_bg_point));
                // LinearLayout.LayoutParams sizes and margins are raw pixels, so the dots are
                // 20×20 px on every screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.leftMargin = 10;
                params.bottomMargin = 10;
                pointV.setLayoutParams(params);
                // Every dot starts disabled. The enabled state marks the current page.
                pointV.setEnabled(false);
                pointLayout.addView(pointV);
            }
            pointLayout.getChildAt(currentPoint).setEnabled(true);
        }

    }

    /**
     * Serves the prebuilt ImageViews as pages instead of inflating a layout per position.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageView> views;

        public void setViews(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object returned by instantiateItem is the ImageView itself, so an identity
            // check is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A view can have only one parent, so it must be removed here before instantiateItem
            // can add it again when the page returns.
            if (views != null)
                container.removeView(views.get(position % views.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views != null) {
                // position % size maps a pager position to a view index. For example, with 3
                // views, position 2 maps to view 2.
                container.addView(views.get(position % views.size()));
                return views.get(position % views.size());
            }
            return null;
        }

    }

}
