/*
 * Shows up to nine post images as a grid of three horizontal rows, each row holding three fixed
 * image cells. The constructors build all rows and cells once through initRows and addImageViews.
 * Later, setImages splits the list across the rows by its size, and bindRow fills or hides each
 * cell through bindImage. The cell click handlers read the context and the image list that
 * setImages stored.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.log.DimenUtils;
import com.pellanix.forum.ui.ImagePreViewActivity;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote 多图布局
 */

public class PatternListView extends LinearLayout {
    /**
     * Set on each setImages call and passed to the preview launch when a cell is clicked.
     */
    private Context context;
    /**
     * The full list given to setImages. The click handler searches it by reference and hands all
     * of it to the preview, including images past the ninth that no cell shows.
     */
    private ArrayList<ForumImage> images;

    public PatternListView(Context context) {
        super(context);
        initRows();
    }

    private LinearLayout firstRow, secondRow, thirdRow;

    public PatternListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRows();
    }

    public PatternListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRows();
    }

    /**
     * Cells share the row width equally through a zero width and a weight of 1. They fill the row
     * height until bindImage replaces it with a fixed height. With hide false the cell gets a dp4
     * left margin; addImageViews always passes false, so every cell has that margin, including the
     * first. Fade is turned off, and images are center-cropped around their middle.
     */
    private DzSimpleDraweeView createImageView(boolean hide) {
        DzSimpleDraweeView imageView = new DzSimpleDraweeView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (!hide) {
            layoutParams.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp4);
        }
        imageView.getHierarchy().setFadeDuration(0);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        imageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.5f));
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Adds the rows in order: first, second, third. The second and third rows share one
     * LayoutParams object whose dp4 top margin spaces them from the row above, while the first row
     * has no top margin.
     */
    private void initRows() {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        firstRow = new LinearLayout(getContext());
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(firstRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addImageViews(firstRow);
        secondRow = new LinearLayout(getContext());
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.topMargin = DimenUtils.getDimenPixelSize(R.dimen.dp4);
        addView(secondRow, layoutParams);
        addImageViews(secondRow);
        thirdRow = new LinearLayout(getContext());
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.topMargin = DimenUtils.getDimenPixelSize(R.dimen.dp4);
        addView(thirdRow, layoutParams);
        addImageViews(thirdRow);
    }

    /**
     * With an image, the cell is made visible and given a color placeholder, a height-resize query
     * on its URL and the fixed height. It is also tagged with the image so the click handler can
     * find it. Without an image, forceShow keeps an invisible cell of the same height that still
     * takes its share of the width. Otherwise the cell is removed from layout, so the remaining
     * cells widen.
     */
    private void bindImage(View view, ForumImage imageWrapper, int dpHeight, boolean forceShow) {
        if (imageWrapper != null) {
            DzSimpleDraweeView simpleDraweeView = (DzSimpleDraweeView) view;
            simpleDraweeView.setVisibility(VISIBLE);
            // 占位图信息
            simpleDraweeView.getHierarchy().setPlaceholderImage(
                    new ColorDrawable(imageWrapper.getColor()));
            // 图片链接
            if (!TextUtils.isEmpty(imageWrapper.b_img_url)
                    && !imageWrapper.b_img_url.contains("?x-oss-process=image/resize,h_")) {
                imageWrapper.b_img_url = imageWrapper.b_img_url + "?x-oss-process=image/resize,h_" + dpHeight;
            }
            simpleDraweeView.setImageWrapper(imageWrapper);
            simpleDraweeView.getHierarchy().setActualImageFocusPoint(new PointF(0.5F, 0.5F));
            // 图片大小
            ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
            layoutParams.height = dpHeight;
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.setTag(imageWrapper);
        } else {
            if (forceShow) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = dpHeight;
                view.setLayoutParams(layoutParams);
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each row gets exactly three cells, which bindRow reads back by child index 0 to 2.
     */
    private void addImageViews(LinearLayout row) {
        if (row != null) {
            int count = 3;
            for (int i = 0; i < count; i++) {
                DzSimpleDraweeView imageView = createImageView(false);
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The tag is the ForumImage set by bindImage. The preview is launched only
                        // when that exact object is found in images.
                        ForumImage imageWrapper = (ForumImage) view.getTag();
                        for (int i = 0; i < images.size(); i++) {
                            if (imageWrapper == images.get(i)) {
                                ImagePreViewActivity.launch(context, images, imageWrapper);
                            }
                        }
                    }
                });
                row.addView(imageView);
            }
        }
    }

    /**
     * Lists of three or more fill all three cells at dp106 height, and any entries past the third
     * get no cell. For one or two entries, withBorder decides the look. With it, empty cells stay
     * invisible at dp106, so the images keep the grid cell size. Without it, empty cells are gone
     * and the images grow to dp328 for one image or dp162 each for two.
     */
    private void bindRow(LinearLayout row, List<ForumImage> list, boolean withBorder) {
        if (row != null) {
            if (list != null && list.size() > 0) {
                row.setVisibility(VISIBLE);
            } else {
                row.setVisibility(GONE);
            }
            View imageView1 = row.getChildAt(0);
            View imageView2 = row.getChildAt(1);
            View imageView3 = row.getChildAt(2);
            if (list.size() <= 2) {
                if (list.size() == 1) {
                    if (withBorder) {
                        bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                        bindImage(imageView2, null, DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                        bindImage(imageView3, null, DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                    } else {
                        bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp328), false);
                        bindImage(imageView2, null, 0, false);
                        bindImage(imageView3, null, 0, false);
                    }
                } else if (list.size() == 2) {
                    if (withBorder) {
                        bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                        bindImage(imageView2, list.get(1), DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                        bindImage(imageView3, null, DimenUtils.getDimenPixelSize(R.dimen.dp106), true);
                    } else {
                        bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp162), false);
                        bindImage(imageView2, list.get(1), DimenUtils.getDimenPixelSize(R.dimen.dp162), false);
                        bindImage(imageView3, null, 0, false);
                    }
                } else {
                    bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
                    bindImage(imageView2, list.get(1), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
                    bindImage(imageView3, list.get(2), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
                }
            } else {
                bindImage(imageView1, list.get(0), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
                bindImage(imageView2, list.get(1), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
                bindImage(imageView3, list.get(2), DimenUtils.getDimenPixelSize(R.dimen.dp106), false);
            }
        }
    }

    /**
     * The rows are split by count: up to 3 images use only the first row, 4 give 2 and 2, 5 give 2
     * and 3, and 6 or more give 3 and 3, with a third row holding the rest. For example, 7 images
     * put the seventh alone in the third row. It is bound with withBorder, so it keeps the grid
     * cell size beside two invisible cells.
     */
    public void setImages(Context context, ArrayList<ForumImage> images) {
        this.context = context;
        if (images != null && images.size() > 0) {
            setVisibility(VISIBLE);
            this.images = images;
            if (images.size() <= 3) {
                bindRow(firstRow, images, false);
                secondRow.setVisibility(GONE);
                thirdRow.setVisibility(GONE);
            } else if (images.size() == 4) {
                bindRow(firstRow, images.subList(0, 2), false);
                bindRow(secondRow, images.subList(2, 4), false);
                thirdRow.setVisibility(GONE);
            } else if (images.size() == 5) {
                bindRow(firstRow, images.subList(0, 2), false);
                bindRow(secondRow, images.subList(2, 5), false);
                thirdRow.setVisibility(GONE);
            } else {
                bindRow(firstRow, images.subList(0, 3), false);
                bindRow(secondRow, images.subList(3, 6), false);
                if (images.size() > 6) {
                    bindRow(thirdRow, images.subList(6, images.size()), true);
                } else {
                    thirdRow.setVisibility(GONE);
                }

            }
        } else {
            // Null or empty input hides the whole view and leaves the rows as they were.
            setVisibility(GONE);
        }
    }
}
