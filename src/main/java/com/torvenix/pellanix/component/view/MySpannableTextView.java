/*
 * Turns a long string into collapsible text with a clickable toggle at its end. A layout pass
 * finds where the third line ends, and the text is cut at that point or at a character cap. A
 * "...显示更多" span then switches to the full text, which carries a "收起" span that switches back.
 * Both spannable strings are built once per call and captured by the two click spans, which swap
 * them in and briefly detach the view's own click listener.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.SizeUtils;

public class MySpannableTextView extends AppCompatTextView {
    public MySpannableTextView(Context context) {//动态new控件
        super(context, null);
    }

    public MySpannableTextView(Context context, @Nullable AttributeSet attrs) {//布局文件中使用控件
        super(context, attrs);
    }

    /**
     * 计算折叠时最后一个显示字符的位置，未超过限制行数时返回-1
     *
     * @param tv             : TextView控件
     * @param srcString      : 折叠显示的总文本
     * @param maxLongWidth   : 文本显示宽度
     * @param maxCollapseNum : 折叠时显示的行数
     */
    private int findCollapseIndex(TextView tv, String srcString, int maxLongWidth,
                                  int maxCollapseNum) {
        TextPaint paint = tv.getPaint();// 获取画笔
        // Measures wrapping with the view's paint at the given width, a line spacing multiplier of
        // 1, and no extra spacing or font padding.
        StaticLayout staticLayout = new StaticLayout(srcString, paint, maxLongWidth,
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        final int lineCount = staticLayout.getLineCount();// 行数
        // 折叠状态下，获取是否大于限制行数
        if (lineCount > maxCollapseNum) {
            // 当行数大于指定行数时
            int lineEndIndex = staticLayout.getLineStart(maxCollapseNum);// 取得指定行数时String的位置
            return lineEndIndex - 1;
        }
        return -1;
    }


    /**
     * 设置可折叠的文本
     *
     * @param originalText  需要显示的文本
     * @param maxTextLength 折叠时最多显示的字符数
     * @param textView      显示文本的控件
     * @param listener      控件的点击监听，可为空
     */
    public void setExpandableText(String originalText, int maxTextLength, final MySpannableTextView textView, final View.OnClickListener listener) {
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        final SpannableString expandSpanStr;
        final SpannableString collapseSpannableString;
        long currentTime = System.currentTimeMillis();
        final int maxCollapseLine = 3;//折叠行数时显示多少行
        if (textView != null) {//控件不为空
            int tvWidth = textView.getWidth();//获取控件宽度
            // A width of 0 means the view has not been laid out yet, so wrapping is estimated at
            // 300dp instead.
            if (tvWidth == 0) {
                tvWidth = SizeUtils.dp2px(getContext(), 300);
            }
            int maxLinesIndex = findCollapseIndex(textView, originalText, tvWidth, maxCollapseLine);//折叠行数时最大显示字符长度
            int maxCountLength = maxTextLength;
            // Plain text is shown only when it both fits in three lines and is within the
            // character cap. Exceeding either one collapses it.
            if (maxLinesIndex < 0 && originalText.length() <= maxCountLength) {//当不折叠或显示字数小于规定字数
                textView.setText(originalText);
            } else {
                // LinkMovementMethod is what routes taps on the ClickableSpans below to their
                // onClick.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                String showString = null;
                // The cut point is the end of the third line when that is within the cap,
                // otherwise the cap itself. For example, with a cap of 100, a line end of 89 gives
                // 89, while a line end of 150 or no overflow (-1) gives 100. With a cap that is
                // not negative, the result stays a valid index into the text.
                final int i = maxLinesIndex <= maxCountLength && maxLinesIndex >= 0 ? maxLinesIndex
                        : maxCountLength;//折叠状态下去理论最后一个字的位置,获取显示字符串的实际长度
                if (originalText.charAt(i) == '\n') {//当最后面位置存在换行符时
                    showString = originalText.substring(0, i);//显示字段：折叠时显示位置为i的字段
                } else if (i > 12) {//字符足够显示“显示更多”时
                    showString = originalText.substring(0, i - 12);
                } else {
                    showString = originalText.substring(0, i);
                }
                final int spanStart = showString.length();//起始位置
                showString = showString + "...显示更多";//显示字段：拼接显示更多以便区分
                expandSpanStr = new SpannableString(showString);
                String collapseString = originalText + "  收起";
                collapseSpannableString = new SpannableString(collapseString);
                // This span covers only the two spaces and "收起" after the original text, while the
                // expand span covers exactly the "...显示更多" suffix.
                collapseSpannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textView.getResources()
                                .getColor(R.color.main_color));
                        ds.setAntiAlias(true);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        textView.setText(expandSpanStr);
                        // The view's listener is removed and put back after 20 ms, so the tap that
                        // hit the span does not also fire the view's own click listener. The
                        // expand span below does the same.
                        textView.setOnClickListener(null);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    textView.setOnClickListener(listener);
                                }
                            }
                        }, 20);
                    }
                }, originalText.length(), collapseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                expandSpanStr.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textView.getResources()
                                .getColor(R.color.main_color));
                        ds.setAntiAlias(true);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        textView.setText(collapseSpannableString);
                        textView.setOnClickListener(null);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    textView.setOnClickListener(listener);
                                }
                            }
                        }, 20);
                    }
                }, spanStart, expandSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(expandSpanStr);
                Log.i("info", "字符串处理耗时" + (System.currentTimeMillis() - currentTime) + " ms");
            }
        }
    }
}
