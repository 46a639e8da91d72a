/*
 * Shows a list of ModelDataInfo items as swipeable full-size images, with one dot per item along
 * the bottom, and can flip pages on a timer. setImages and update both go through replaceImages,
 * which copies the list, rebuilds the pages and dots, and jumps to the first page. The ViewPager's
 * page-change callback feeds updateIndicator, so the highlighted dot follows the current page.
 * Auto play is a single main-thread Runnable that re-posts itself. startAutoPlay, stopAutoPlay and
 * the window attach and detach callbacks add or remove it, and the autoPlay flag records whether
 * it should run.
 */
package com.torvenix.pellanix.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：ViewPager 显示每条数据的图片（getImgUrl），底部居中的圆点指示当前页，
 * 自动播放时每 {@link #DELAY_MILLIS} 毫秒翻到下一页，最后一页之后回到第一页。
 */
public class Banner extends FrameLayout {

    public static final long DELAY_MILLIS = 3000;

    /**
     * Colors for the current page's dot and for every other dot; updateIndicator picks one per
     * dot.
     */
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so playTask runs on the UI thread where the ViewPager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ModelDataInfo> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener onBannerClickListener;
    /**
     * Whether auto play was requested. It survives detach so onAttachedToWindow can resume, and
     * only stopAutoPlay clears it.
     */
    private boolean autoPlay;

    /**
     * Advances one page and re-posts itself, so a single post keeps the cycle going. It wraps with
     * modulo: with 4 images, page 3 goes to (3+1)%4 = 0. With autoPlay off or fewer than two
     * images it returns without re-posting, so resuming needs another startAutoPlay.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (autoPlay && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImageAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Added after the pager, so the dots are drawn over the images, centered 8dp above the
        // bottom edge.
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Converts dp to whole pixels with this view's display density, rounding to nearest; at
     * density 2, 6dp gives 12px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public Banner setImages(List<ModelDataInfo> list) {
        replaceImages(list);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Creates the transformer through its no-argument constructor; if that throws one of the
     * caught exceptions, the transformer is cleared and pages slide with no effect. true reverses
     * the drawing order of pages.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
        return this;
    }

    /**
     * 换成新的图片列表，回到第一页
     */
    public void update(List<ModelDataInfo> list) {
        // Unlike setImages, this restarts the timer when auto play is on, so the new first page
        // stays up for a full delay.
        replaceImages(list);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    private void replaceImages(List<ModelDataInfo> list) {
        // 先复制：调用方可能随后清空或改动它传进来的列表
        List<ModelDataInfo> copy = list == null ? new ArrayList<ModelDataInfo>() : new ArrayList<>(list);
        images.clear();
        images.addAll(copy);
        // The adapter returns POSITION_NONE for every page, so this notify rebuilds each page from
        // the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps to page 0 without a smooth scroll.
        viewPager.setCurrentItem(0, false);
        // Runs after the jump so the new dots are colored for page 0.
        buildIndicator();
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first leaves one pending post at most, so repeated calls do not speed up the
        // cycle.
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, DELAY_MILLIS);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops only the pending post; autoPlay stays set so reattaching resumes.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // Zero or one image gets no dots, matching playTask, which also needs two or more.
        if (images.size() <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side leaves a gap of one dot between neighbours: with 12px
            // dots, 6 + 6 = 12px.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    /**
     * Gives every dot a fresh oval background on each call; a position with no matching dot leaves
     * all dots in the normal color.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged destroy and recreate every page, so a replaced list never
            // shows old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Images load only once a loader has been set; without one the page stays blank.
            if (imageLoader != null) {
                ImageLoader.displayImage(container.getContext(), imageView, images.get(position).getImgUrl(), 0);
            }
            // Reports the index captured at creation, which stays in step with images because
            // pages are recreated on every data change.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
