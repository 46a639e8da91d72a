/*
 * Shows a list of colored text tags either as wrapping rows (collapsed) or as one row cut short by
 * a "more" item and an arrow (expanded). setTags rebuilds the tag children. onMeasure both sizes
 * the group and positions every child, adding the arrow and more views in expanded mode, which is
 * why onLayout is empty. Tag and more-view clicks report an index to one OnTagClickListener.
 */
package com.torvenix.pellanix.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.SizeUtils;

import java.util.List;

public class TagCloudView extends ViewGroup {

  private final static int TAG_BACKGROUND_RES = R.drawable.bm_tag_background;

  private final static int ARROW_RES = R.drawable.bm_arrow_right;

  private final static int TAG_ITEM_LAYOUT = R.layout.bm_item_tag;

  /**
   * Marks a child as a real tag. The arrow and more views carry no tag, so placement and width
   * sums skip them.
   */
  private final static int TAG_SELECTED = 1;

  private final static int NO_COLOR = -1;

  private final static int DEFAULT_TEXT_SIZE = 14;  //默认字体大小

  private final static int DEFAULT_SPACING = 6;  //默认间距

  private final static int DEFAULT_PADDING = 8; //默认内边距

  private final static int DEFAULT_VERTICAL_PADDING = 5; //默认竖直方向间距

  private final static boolean DEFAULT_EXPANDED = false;

  private final static boolean DEFAULT_SHOW_ARROW = true;

  private final static boolean DEFAULT_SHOW_MORE = true;

  private final static String ELLIPSIS_TEXT = " … ";

  private final static boolean DEFAULT_CLICKABLE = true;
    private LayoutInflater inflater;
    private ImageView arrowView = null;
    private TextView moreView = null;
    /**
     * Sizes of the arrow and more views from the last measure pass. moreWidth is reset to 0 when
     * the more view is dropped.
     */
    private int arrowWidth, arrowHeight, moreWidth = 0, moreHeight = 0;
    private OnTagClickListener tagClickListener;
    private boolean expanded;
    private int textColor;
    private boolean showArrow, showMore, clickable;
    private int tagBackground;
    private int arrowRes;
    private int horizontalSpacing;
    private float textSize;
    private int horizontalPadding, verticalPadding;
    private String moreText;
    private int tagLayoutRes;
    private int measuredWidth;
    private int measuredHeight;


    public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyle, defStyle);

        textSize = a.getInteger(3, DEFAULT_TEXT_SIZE);

        textColor = a.getColor(1, NO_COLOR);
        tagBackground = a.getResourceId(0, TAG_BACKGROUND_RES);
        horizontalSpacing = a.getDimensionPixelSize(2, DEFAULT_SPACING);
        horizontalPadding = a.getDimensionPixelSize(6, DEFAULT_PADDING);
        verticalPadding = a.getDimensionPixelSize(5, DEFAULT_VERTICAL_PADDING);

        clickable = a.getBoolean(12, DEFAULT_CLICKABLE);
        arrowRes = a.getResourceId(11, ARROW_RES);

        expanded = a.getBoolean(7, DEFAULT_EXPANDED);
        showArrow = a.getBoolean(9, DEFAULT_SHOW_ARROW);
        showMore = a.getBoolean(8, DEFAULT_SHOW_MORE);
        moreText = a.getString(10);

        tagLayoutRes = a.getResourceId(13, TAG_ITEM_LAYOUT);

        a.recycle();
    }

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When expanded and not clickable, every touch is intercepted, so neither the tags nor the
        // more view receive it.
        return (clickable || !expanded) ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is always the spec size, whatever the mode; only the height is computed from the
        // content.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        addExtraViews(widthMeasureSpec, heightMeasureSpec);

        int currentY = verticalPadding;

        int totalHeight = expanded ? layoutExpanded(0, currentY) : layoutCollapsed(0, currentY);
        // An EXACTLY height is kept as given even if the tags need more room.
        setMeasuredDimension(measuredWidth, heightMode == MeasureSpec.EXACTLY ? measuredHeight : totalHeight);
    }

    private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass builds the extra views again, so the last pass's ones are taken out
        // first.
        removeViewInLayout(arrowView);
        removeViewInLayout(moreView);

        if (expanded) {
            if (showArrow) {
                arrowView = new ImageView(getContext());
                arrowView.setImageResource(arrowRes);
                arrowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                measureChild(arrowView, widthMeasureSpec, heightMeasureSpec);
                arrowWidth = arrowView.getMeasuredWidth();
                arrowHeight = arrowView.getMeasuredHeight();
                addView(arrowView);
            }

            if (showMore) {
                // The layout's root must be a TextView for this cast. The styling below is applied
                // only for the default tag layout.
                moreView = (TextView) inflater.inflate(tagLayoutRes, null);

                if(tagLayoutRes == TAG_ITEM_LAYOUT){
                  moreView.setBackgroundResource(tagBackground);
                  moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                  moreView.setTextColor(textColor);
                }

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                moreView.setLayoutParams(layoutParams);
                moreView.setText((moreText == null || moreText.equals("")) ? ELLIPSIS_TEXT : moreText);

                measureChild(moreView, widthMeasureSpec, heightMeasureSpec);
                moreHeight = moreView.getMeasuredHeight();
                moreWidth = moreView.getMeasuredWidth();
                addView(moreView);
                moreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(tagClickListener != null) {
                            tagClickListener.onTagClick(-1);
                        }
                    }
                });
            }
        }
    }

    private int layoutExpanded(int currentX, int currentY) {
        currentX += horizontalSpacing;

        // If all tags plus padding fit beside the arrow, the more view is removed and its width
        // zeroed, so no room is reserved for it below.
        if(getTextTotalWidth() < measuredWidth - arrowWidth){
            removeViewInLayout(moreView);
            moreView = null;
            moreWidth = 0;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // The first child sets the row's bottom edge to its height plus spacing, and later
            // children advance x by their width plus horizontalPadding. Untagged children advance
            // x too but are never placed here.
            if (i == 0) {
                currentX = currentX + width ;
                currentY = height + horizontalSpacing;
            } else {
                currentX = width + currentX + horizontalPadding;
            }

            // A tag is placed only if room still remains after it for the more view, the arrow and
            // the spacing. The first tag that does not fit is backed out of currentX and ends the
            // loop.
            if(child.getTag() != null && (Integer) child.getTag() == TAG_SELECTED) {
                if (horizontalPadding + currentX + horizontalSpacing + horizontalSpacing + moreWidth + arrowWidth < measuredWidth) {
                    // For example, with spacing 6, verticalPadding 5 and a first tag of 40x20,
                    // currentX is 46 and currentY is 26. The tag then spans x 11 to 51 and y 6 to
                    // 26.
                    child.layout(currentX - width + verticalPadding, currentY - height, currentX + verticalPadding, currentY);
                } else {
                    currentX = currentX - (horizontalSpacing + width);
                    break;
                }
            }
        }
        if(moreView != null) {
            moreView.layout(currentX + verticalPadding + horizontalSpacing, currentY - moreHeight, currentX + verticalPadding + horizontalSpacing + moreWidth, currentY);
        }

        currentY += horizontalSpacing;

        if(arrowView != null) {
            // The arrow sits spacing away from the right edge and is centred between 0 and
            // currentY, which now includes the bottom spacing.
            arrowView.layout(measuredWidth - arrowWidth - horizontalSpacing, (currentY - arrowHeight)/2, measuredWidth - horizontalSpacing, (currentY - arrowHeight)/2 + arrowHeight);
        }

        return currentY;
    }

    private int layoutCollapsed(int currentX, int currentY) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            currentX = currentX + width + horizontalSpacing;

            if (i == 0) {
                currentY = height + horizontalSpacing;
            }

            // For example, take width 100, spacing 6, horizontalPadding 8, verticalPadding 5 and
            // two 40x20 tags. The first ends at x 46; since 46+14 ≤ 100, it is drawn at x 14 to 54
            // and y 6 to 26. The second reaches 92, and since 92+14 > 100, it moves to a new row
            // at x 14 to 54 and y 31 to 51. The method then returns 57.
            if (currentX + horizontalPadding + horizontalSpacing > measuredWidth) {
                // The new row's height is taken from the child that starts it.
                currentY += height + verticalPadding;
                child.layout(horizontalSpacing + horizontalPadding, currentY - height, horizontalSpacing + width + horizontalPadding, currentY);
                currentX = width + horizontalSpacing;
            } else {
                child.layout(currentX - width + horizontalPadding, currentY - height, currentX + horizontalPadding, currentY);
            }
        }
        currentY += horizontalSpacing;

        return currentY;
    }

    /**
     * Counts only tagged children, adding spacing after each plus horizontalPadding on both sides,
     * and returns 0 with no children. For example, tags of 40 and 60 with spacing 6 and padding 8
     * give 16 + 112 = 128.
     */
    private int getTextTotalWidth(){
        int totalWidth = 0;
        if(getChildCount() != 0){
            int width = 0 ;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(child.getTag() != null && (Integer) child.getTag() == TAG_SELECTED) {
                    width += child.getMeasuredWidth() + horizontalSpacing;
                }
            }
            totalWidth = horizontalPadding * 2 + width;
        }

        return totalWidth;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

  /**
   * Set the data to generate tags
   *
   * @param tags List of tags
   * @param colorList text color of each tag
   */
  public void setTags(List<String> tags, final String[] colorList) {
    // Also removes the arrow and more views; addExtraViews adds them back on the next measure when
    // expanded.
    removeAllViews();

    if (tags != null && tags.size() > 0) {

      for (int i = 0; i < tags.size(); i++) {
        TextView textView = new TextView(getContext());

        // Later tags get 5dp of left padding inside their own bounds, which adds to their measured
        // width.
        if(i == 0){
          textView.setPadding(0,0,0,0);
        }else {
          textView.setPadding(SizeUtils.dp2px(getContext(),5),0,0,0);
        }

          if(tagLayoutRes == TAG_ITEM_LAYOUT) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // colorList needs an entry for every tag, each in a form Color.parseColor accepts, or
            // this throws.
            textView.setTextColor(Color.parseColor(colorList[i]));
          }
          textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(tags.get(i));
            textView.setTag(TAG_SELECTED);
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(position);
                    }
                }
            });
            addView(textView);
        }
    }
    postInvalidate();
  }

  public void setExpanded(boolean expanded) {
    // Only stores the flag and requests no re-measure, so the change shows on the next measure
    // pass.
    this.expanded = expanded;
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    this.tagClickListener = listener;
  }

  public interface OnTagClickListener {
    /**
     * position is the index in the list given to setTags, or -1 for the more view.
     */
    void onTagClick(int position);
  }


}
