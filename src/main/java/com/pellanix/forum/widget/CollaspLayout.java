/*
 * Frame that can cut its content down to a fixed height and show a "more" button to expand it. The
 * button is the descendant with id R.id.more, found as children are added; the content is the last
 * other child, found on first measure. setCollaps stores the flag and requests layout, and
 * onMeasure applies it by re-measuring the content and showing or hiding the button.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.apks.btgame.R;
import com.pellanix.forum.log.DimenUtils;

/**
 * 帖子详情界面 控制导读的 显示和收缩
 */
public class CollaspLayout extends FrameLayout {
    private View moreButton;
    private View contentView;
    private boolean collapsed = false;
    /**
     * Collapsed content height in pixels, read from the styled attribute with a 50 px fallback.
     */
    private int collapsedHeight = 50;

    public CollaspLayout(final Context context) {
        this(context,null);
    }

    public CollaspLayout(final Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CollaspLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.collaps);
        collapsedHeight = typedArray.getDimensionPixelSize(0, 50);
        typedArray.recycle();
    }

    private void findContentView() {
        if(this.contentView == null) {
            // The loop keeps overwriting, so the last child that is not the button wins; e.g.
            // children [text, image, more] pick image.
            for(int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if(!(v == moreButton)) {
                    contentView = v;
                }
            }
        }
    }

    public boolean getcollasp(){
        return collapsed;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The search repeats after each added child until the button appears; once found it starts
        // hidden and a tap expands the layout.
        if (this.moreButton == null) {
            this.moreButton = findViewById(R.id.more);
            if(this.moreButton != null) {
                this.moreButton.setVisibility(INVISIBLE);
                this.moreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCollaps(false);
                    }
                });
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findContentView();
        if(this.moreButton != null) {
            if(this.collapsed) {
                // Content no taller than the limit is left at full height, though the button still
                // shows. Here contentView must be non-null and its params
                // FrameLayout.LayoutParams, or the call or cast fails.
                if (getMeasuredHeight() > collapsedHeight) {
                    LayoutParams layoutParams = (LayoutParams) this.contentView.getLayoutParams();
                    if (layoutParams.width == LayoutParams.MATCH_PARENT) {
                        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(collapsedHeight, MeasureSpec.EXACTLY);
                        this.contentView.measure(widthSpec, heightSpec);
                        // E.g. collapsedHeight 150 with a natural height of 600 measures the
                        // content at exactly 150 and the frame at 150 plus dp40.
                        setMeasuredDimension(getMeasuredWidth(), collapsedHeight+DimenUtils.getDimenPixelSize(R.dimen.dp40));
                    } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
                        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST);
                    } else {
                        int widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width - layoutParams.leftMargin - layoutParams.rightMargin - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                    }
                }
                this.moreButton.setVisibility(VISIBLE);
            } else {
                this.moreButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void setCollaps(boolean flag) {
        this.collapsed = flag;
        requestLayout();
    }
}
