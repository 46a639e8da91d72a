/*
 * Shows a full-screen, swipeable viewer for a list of image urls passed in a Bundle, opening at a
 * chosen index. The constructor reads the Bundle and sizes the window. initViews then builds one
 * ImageView per url, hands that list to ImagePagerAdapter, adds a matching row of dots and
 * attaches a page listener that moves the lit dot and reports each scroll to TCAgent. The adapter
 * and the dot logic share the same ImageView list, so its size sets both the page count and the
 * dot count. Tapping any image closes the dialog.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.InterceptingViewPager;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击评论图片出现的大图展示，可左右滑动浏览多张
 */
public class BigImageDialog extends Dialog {

    private Context context;

    private List<ImageView> imageViews;

    private LinearLayout pointsContainer;

    /**
     * Index of the dot that is currently enabled. It starts at 0, so the first dot is lit before
     * any page callback arrives.
     */
    private int currentPosition;

    /**
     * Page to open on, read from the Bundle key "position" and passed to setCurrentItem after the
     * adapter is attached.
     */
    private int initialPosition;

    private List<String> urls;

    private ImagePagerAdapter adapter;

    /**
     * data must not be null. It should hold "position" (getInt gives 0 when the key is absent) and
     * "urls" (a string list that may be null).
     */
    public BigImageDialog(@NonNull Context context, Bundle data) {
        super(context);
        this.context = context;
        initialPosition = data.getInt("position");
        urls = data.getStringArrayList("urls");
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bm_activity_homepage_detail_bigicon);
        // A transparent background plus a MATCH_PARENT window layout makes the dialog fill the
        // screen without the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        imageViews = new ArrayList<>();
        pointsContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_bigImg_point);
        InterceptingViewPager interceptingViewPager = (InterceptingViewPager) findViewById(R.id.id_viewpager_homepageDetail_bigImg_container);
        // The adapter must exist before addImages runs, because addImages hands it the image list.
        adapter = new ImagePagerAdapter();

        addImages(urls);
        // Dots are added after the images because one dot is created per ImageView.
        addPoints();

        interceptingViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //取消当前点位的选中
                pointsContainer.getChildAt(currentPosition).setEnabled(false);
                //选中新的点位
                pointsContainer.getChildAt(position % imageViews.size()).setEnabled(true);
                // Remembers the lit dot so the next callback can turn it off. With 4 images,
                // position 1 lights dot 1 and stores 1.
                currentPosition = position % imageViews.size();
                // This runs on every scroll callback, so a single swipe sends several events, each
                // naming the url at position.
                TCAgent.onEvent(context, ChannelUtil.getChannel(context)+ "评论里面的大图被滑动浏览了", urls.get(position) + "图被浏览了");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        interceptingViewPager.setAdapter(adapter);
        interceptingViewPager.setCurrentItem(initialPosition);
    }

    private void addImages(List<String> urls) {
        // A null list leaves the adapter without images, so getCount reports 0 pages.
        if (urls == null) return;
        ImageView img;
        for (String string : urls) {
            img = new ImageView(context);
            // 默认图片
            img.setImageResource(R.drawable.bm_default_icon);
            img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadGlideSimple(context, img, string, R.drawable.xiangqing_zhanwei);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping any image closes the whole viewer.
                    dismiss();
                }
            });
            imageViews.add(img);
        }
        // The adapter keeps this same list object, so both sides see any later change to
        // imageViews.
        adapter.setImages(imageViews);
        adapter.notifyDataSetChanged();
    }

    private void addPoints() {
        if (imageViews == null) return;
        View point;
        for (int i = 0; i < imageViews.size(); i++) {
            point = new View(context);
            point.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bm_bg_point));
            // Size and margins are in raw pixels: each dot is 20x20 px with 10 px gaps, so 5
            // images take 5 × 30 = 150 px of width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            params.bottomMargin = 10;
            point.setLayoutParams(params);
            point.setEnabled(false);
            pointsContainer.addView(point);
        }
        // If the list is empty, no dots exist and none is enabled. Otherwise dot 0 lights, since
        // currentPosition is still 0.
        if (pointsContainer.getChildCount() > 0) pointsContainer.getChildAt(currentPosition).setEnabled(true);
    }

    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageView> images;

        public void setImages(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity match works because instantiateItem returns the same ImageView it adds
            // to the container.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (images != null) {
                // The same ImageView objects are reused, so each one must be removed before it can
                // be added again, since a view has only one parent.
                container.removeView(images.get(position % images.size()));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (images != null) {
                container.addView(images.get(position % images.size()));
                return images.get(position % images.size());
            }
            return null;
        }
    }
}
