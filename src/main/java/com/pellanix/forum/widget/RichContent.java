/*
 * Lays out a post body that mixes HTML text with numbered image markers such as <!--IMG0-->,
 * stacking text views and image views vertically. setContent stores the image list and the preview
 * context, then parseContent cuts the string into ordered text and image items by marker position.
 * renderItems then turns each item into a child view. A marker's number is an index into the image
 * list, so the list must be stored before parsing, which setContent does.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.ui.ImagePreViewActivity;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本组件，支持文本、图片混排
 */
public class RichContent extends LinearLayout {
    /*文本字体*/
    private float textSize = 48.0f;
    /*行间距*/
    private float lineSpacing = 24.0f;
    /**
     * Overwritten in the constructor from the rich styleable, with this same color as the default.
     */
    private int textColor = getResources().getColor(R.color.primary_color);
    private ArrayList<ForumImage> images = new ArrayList<>();
    /**
     * Rebuilt by each parseContent call, in the order the items appear in the source string.
     */
    private ArrayList<ContentItem> contentItems = new ArrayList<>();
    private Context previewContext;

    /**
     * Start and length locate the item's span in the parsed string. parseContent uses the end of
     * the last item to know where the next text span begins.
     */
    public abstract class ContentItem<T> {
        protected int start = 0;
        protected int length = 0;
        protected T value;

        public ContentItem(int start, int length, T value) {
            this.start = start;
            this.length = length;
            this.value = value;
        }
    }

    public class ImageItem extends ContentItem<ForumImage> {
        public ImageItem(int start, int length, ForumImage value) {
            super(start, length, value);
        }
    }

    public class TextItem extends ContentItem<String> {
        public TextItem(int start, int length, String value) {
            super(start, length, value);
        }
    }

    public RichContent(Context context) {
        this(context, null);
    }

    public RichContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // Attribute indexes 0, 1 and 2 are read as text size, text color and line spacing. The two
        // sizes fall back to 48 px and 24 px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.rich);
        textColor = ta.getColor(1,
                getResources().getColor(R.color.primary_color));
        lineSpacing = ta.getDimensionPixelSize(2, 24);
        textSize = ta.getDimensionPixelSize(0, 48);
        ta.recycle();
    }

    /**
     * 文本和图片混排
     */
    public void setContent(Context context, String content, ArrayList<ForumImage> images) {
        // Old children are removed first, so repeated calls replace the content instead of adding
        // to it.
        removeAllViews();
        this.images = images;
        previewContext = context;
        parseContent(content);
        renderItems();
    }

    /**
     * 去掉 span 中的链接
     */
    private SpannableStringBuilder stripLinks(Spanned html) {
        // Copying into a builder keeps the HTML styling but lets the URL spans be removed, so
        // links show as plain text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(html);
        URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                ssb.removeSpan(spans[i]);
            }
        }
        return ssb;
    }

    private void renderItems() {
        if (contentItems != null && contentItems.size() > 0) {
            // One LayoutParams object serves every child, giving each a bottom margin equal to the
            // line spacing.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = (int) lineSpacing;
            for (int i = 0; i < contentItems.size(); i++) {
                ContentItem item = contentItems.get(i);
                if (item instanceof ImageItem) {
                    final ForumImage image = (ForumImage) item.value;
                    // Images without a URL are skipped and add no view.
                    if (!TextUtils.isEmpty(image.b_img_url)) {
                        DzSimpleDraweeView imageView = new DzSimpleDraweeView(getContext()) {
                            @Override
                            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                                ForumImage image = (ForumImage) getTag();
                                if (image.getAppWidth() != 0
                                        && image.getAppWidth() < getMeasuredWidth() / 2) {
                                    setMeasuredDimension(image.getAppWidth(),
                                            (int) ((float) image.getAppWidth() / getAspectRatio()));
                                }
                            }
                        };
                        imageView.setTag(image);
                        addView(imageView, layoutParams);
                        bindImage(imageView, image);
                        imageView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                ImagePreViewActivity.launch(previewContext, images, image);
                            }
                        });
                    }
                } else if (item instanceof TextItem) {
                    String textItem = (String) item.value;
                    TextView textView = new TextView(getContext());
                    textView.setTextIsSelectable(true);
                    textView.setIncludeFontPadding(false);
                    textView.setTextColor(textColor);
                    textView.setLineSpacing(lineSpacing, 1.0f);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setLinksClickable(true);
                    // Html.fromHtml parses the text span before the links are stripped. The text
                    // size is given in pixels.
                    textView.setText(stripLinks(Html.fromHtml(textItem)));
                    addView(textView, layoutParams);
                }
            }
        }
    }

    private void bindImage(DzSimpleDraweeView imageView, ForumImage image) {
        // 填充模式
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // 占位图信息
        imageView.getHierarchy().setPlaceholderImage(
                new ColorDrawable(image.getColor()));
        // Images wider than the screen get a width-resize query for the screen width, added only
        // once because of the contains check. The aspect ratio comes from the image's width and
        // height, so the view keeps the image's shape.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (image.getWidth() > screenWidth && !image.b_img_url.contains("?x-oss-process=image/resize,w_")) {
            image.b_img_url = image.b_img_url + "?x-oss-process=image/resize,w_" + screenWidth;
        }
        imageView.setImageWrapper(image);
        imageView.setAspectRatio((float) image.getWidth() / image.getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(null);
    }

    /**
     * 解析正文部分, 结构形式如下
     * <!--IMG0--><!--IMG5-->
     */
    public void parseContent(String content) {
        // Markers are found left to right. Text between the end of the last item and a marker
        // becomes a TextItem, then the marker itself becomes an ImageItem. For example,
        // "ab<!--IMG0-->cd" with one image gives the text "ab" at 0, the image at 2 with length
        // 11, and, after the loop, the tail "cd" from 13.
        contentItems = new ArrayList<>();
        Pattern pattern = Pattern.compile("<!--(IMG|APP|VIDEO)[0-9]+-->");
        Matcher matcher = pattern.matcher(content);
        String type = null;
        ContentItem last = null;
        while (matcher.find()) {
            String matchStr = matcher.group();
            // A VIDEO marker matches the pattern but takes neither branch, so it adds no item and
            // its characters fall inside the next text span. The same happens to markers skipped
            // below for an out-of-range index.
            if (matchStr.toLowerCase().contains("app")) {
                // The matcher's position is used, so a repeated marker resolves to its own
                // position.
                int index = matcher.start();
                int length = matchStr.length();
                // The marker's digits are the image index. The outer pattern guarantees at least
                // one digit, so type is always set, but a number beyond int range makes parseInt
                // throw NumberFormatException.
                Pattern p = Pattern.compile("[0-9]+");
                Matcher m = p.matcher(matchStr);
                type = null;
                if (m.find()) {
                    type = m.group();
                }
                // A marker at index 0 has no leading text. After an earlier item, a text span is
                // added only when there is a gap between that item's end and this marker.
                if (index > 0) {
                    if (contentItems.size() > 0) {
                        ContentItem lastItem = contentItems.get(contentItems.size() - 1);
                        if (index > lastItem.start + lastItem.length) {
                            last = new TextItem(lastItem.start + lastItem.length,
                                    index - (lastItem.start + lastItem.length),
                                    content.substring(lastItem.start + lastItem.length, index));
                            contentItems.add(last);
                        }
                    } else {
                        last = new TextItem(0, index,
                                content.substring(0, index));
                        contentItems.add(last);
                    }
                }
                // An out-of-range marker is skipped, as in the IMG branch.
                int i = Integer.parseInt(type);
                if (images == null || images.size() <= i) {
                    continue;
                }
                last = new ImageItem(index, length, images.get(i));
                contentItems.add(last);
            } else if (matchStr.toLowerCase().contains("img")) {
                // Same steps as the APP branch: the text before the marker, then the image at the
                // marker's index in images.
                int index = matcher.start();
                int length = matchStr.length();
                Pattern p = Pattern.compile("[0-9]+");
                Matcher m = p.matcher(matchStr);
                type = null;
                if (m.find()) {
                    type = m.group();
                }
                if (index > 0) {
                    if (contentItems.size() > 0) {
                        ContentItem lastItem = contentItems.get(contentItems.size() - 1);
                        if (index > lastItem.start + lastItem.length) {
                            last = new TextItem(lastItem.start + lastItem.length,
                                    index - (lastItem.start + lastItem.length),
                                    content.substring(lastItem.start + lastItem.length, index));
                            contentItems.add(last);
                        }
                    } else {
                        last = new TextItem(0, index,
                                content.substring(0, index));
                        contentItems.add(last);
                    }
                }
                int i = Integer.parseInt(type);
                if (images == null || images.size() <= i) {
                    continue;
                }
                last = new ImageItem(index, length, images.get(i));
                contentItems.add(last);
            }

        }

        // last stays null when no item was created, so the whole content becomes one text item.
        // Otherwise, any text after the final item is appended as a text item.
        if (last == null) {
            contentItems.add(new TextItem(0, content.length(), content));
        } else {
            if (contentItems.size() > 0) {
                ContentItem lastItem = contentItems.get(contentItems.size() - 1);
                if (lastItem.start + lastItem.length != content.length()) {
                    contentItems.add(new TextItem(lastItem.start + lastItem.length, content.length(),
                            content.substring(lastItem.start + lastItem.length, content.length())));
                }
            }
        }
    }

}
