/*
 * Builds the preview screen in code. launch puts the image list and the tapped image's index into
 * the intent. onCreate reads them back and stacks a ViewPager and a bottom "n/total" indicator on
 * a black frame. The inner adapter makes one zoomable drawee page per image through FrescoUtils.
 * The images field is shared by the adapter and the indicator, so it must be set before the
 * adapter is attached.
 */
package com.pellanix.forum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.widget.photodraweeview.PhotoDraweeView;

import java.util.ArrayList;

/**
 * Full-screen pager over a post's images, opened at the tapped one. A tap on an image closes it.
 */
public class ImagePreViewActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_INDEX = "index";

    private ArrayList<ForumImage> images;
    private TextView indicator;

    /**
     * current must be one of images (compared by identity); otherwise the first image is shown.
     */
    public static void launch(Context context, ArrayList<ForumImage> images, ForumImage current) {
        // Stays 0 when current is null or not in the list. If the list holds the same object
        // twice, the first match wins.
        int index = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) == current) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(context, ImagePreViewActivity.class);
        // The list goes in through the Serializable overload and is read back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_INDEX, index);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ForumImage>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        // A missing extra becomes an empty list, so the pager has no pages and the indicator stays
        // blank instead of failing on null.
        if (images == null) {
            images = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // Safe here only because images is already set; getCount reads it.
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24dp turned into pixels by screen density, for example 72 px at density 3.0.
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps straight to the tapped image without scrolling through the earlier ones.
        pager.setCurrentItem(index, false);
        // The page listener fires only when the page changes, so when index is 0 it never fires;
        // this call fills the indicator for the opening page in every case.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // e.g. "2/5" for the second of five images
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    /**
     * A null or empty original_url falls back to b_img_url.
     */
    private static String urlOf(ForumImage image) {
        return TextUtils.isEmpty(image.original_url) ? image.b_img_url : image.original_url;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made per page and destroyItem removes it, so views are not reused
            // between positions.
            PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
            photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            container.addView(photoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The layout params are MATCH_PARENT, not positive sizes, so FrescoUtils sets no
            // resize options and the image decodes at full size for zooming.
            photoView.setController(FrescoUtils.buildController(urlOf(images.get(position)), photoView));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
