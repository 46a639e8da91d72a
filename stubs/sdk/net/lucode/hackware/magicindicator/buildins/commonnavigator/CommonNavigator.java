// Stand-in for MagicIndicator (tab indicator library, not served): lays the adapter's titles out in a row and moves the indicator with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private FrameLayout mContent;
    private LinearLayout mTitleContainer;
    private View mIndicatorView;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<IPagerTitleView>();

    private CommonNavigatorAdapter mAdapter;
    // Adjust mode shares the width evenly among the titles; otherwise they keep their own width and scroll.
    private boolean mAdjustMode;
    private boolean mAttached;

    private int mSelected;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private int mPosition;
    private float mOffset;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    /** The row holding the title views; exists once the navigator is attached to its MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Applies at once to titles already shown, unlike the library, where the mode takes effect
     * only when the navigator is next built.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mTitleContainer != null) {
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                mTitleContainer.getChildAt(i).setLayoutParams(titleParams());
            }
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        if (mScrollView == null) {
            Context context = getContext();
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setFillViewport(true);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mContent = new FrameLayout(context);
            mTitleContainer = new LinearLayout(context);
            mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
            mContent.addView(mTitleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mAttached = true;
        rebuild();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the pager settles, the selected page is already shown (see onPageSelected); following
        // the scroll there would move titles and indicator back toward the old page for a moment.
        if (mScrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }
        mPosition = position;
        mOffset = positionOffset;
        refresh();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        showSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            showSelected();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Title bounds are known only now.
        refresh();
    }

    private LinearLayout.LayoutParams titleParams() {
        if (mAdjustMode) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void rebuild() {
        if (!mAttached) {
            return;
        }
        mTitleContainer.removeAllViews();
        mTitleViews.clear();
        if (mIndicatorView != null) {
            mContent.removeView(mIndicatorView);
        }
        mIndicatorView = null;
        mIndicator = null;

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView, titleParams());
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                mIndicatorView = (View) mIndicator;
                // Added after the titles, so the indicator is drawn over them, unlike the library,
                // which draws it beneath the titles unless set to be on top.
                mContent.addView(mIndicatorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (mSelected >= count) {
            mSelected = Math.max(0, count - 1);
        }
        showSelected();
    }

    private void showSelected() {
        mPosition = mSelected;
        mOffset = 0f;
        refresh();
    }

    private void refresh() {
        if (!mAttached) {
            return;
        }
        int count = mTitleViews.size();
        if (mPosition < 0 || mPosition >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mTitleViews.get(i);
            if (titleView == null) {
                continue;
            }
            float fraction = 0f;
            if (i == mPosition) {
                fraction = 1f - mOffset;
            } else if (i == mPosition + 1) {
                fraction = mOffset;
            }
            titleView.setSelectionFraction(fraction);
        }

        View from = titleAt(mPosition);
        View to = titleAt(Math.min(mPosition + 1, count - 1));
        if (from == null || to == null) {
            return;
        }
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * mOffset;
        float right = from.getRight() + (to.getRight() - from.getRight()) * mOffset;
        if (mIndicator != null) {
            mIndicator.onTargetChanged(left, right);
        }
        if (!mAdjustMode && mScrollView.getWidth() > 0) {
            // Keeps the current title in the middle of the visible part of the row.
            mScrollView.scrollTo((int) ((left + right) / 2f - mScrollView.getWidth() / 2f), 0);
        }
    }

    private View titleAt(int index) {
        Object titleView = mTitleViews.get(index);
        return titleView instanceof View ? (View) titleView : null;
    }
}
