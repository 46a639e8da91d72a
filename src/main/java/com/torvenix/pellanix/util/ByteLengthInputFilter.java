/*
 * Limits an Android text field by width, where each char below 128 counts 1 and every other char
 * counts 2. It first measures the existing text without the span being replaced, then lets in only
 * as much of the new text as still fits.
 */
package com.torvenix.pellanix.util;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthInputFilter implements InputFilter {

    private int maxWidth;

    public ByteLengthInputFilter(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destWidth = 0;
        int sourceWidth = 0;
        int i = 0;
        /**
         * 计算旧字符的长度
         */
        while (destWidth <= maxWidth && i < dest.length()) {
            char charAt = dest.charAt(i++);
            // i was already advanced, so this skips dest index i-1 when it lies in [dstart, dend),
            // the span that this edit replaces.
            if (i > dstart && i <= dend) {
                continue;
            }
            if (charAt < 128) {
                destWidth++;
            } else {
                destWidth += 2;
            }
        }

        /**
         * 后面输入的汉字导致超出最大值，删除后面输入的汉字
         */
        if (destWidth > maxWidth) {
            // Returning "" rejects the whole insertion when the kept old text alone is already
            // over the limit.
            return "";
        }

        i = 0;
        while (destWidth + sourceWidth <= maxWidth && i < source.length()) {

            char charAt = source.charAt(i++);
            if (charAt < 128) {
                sourceWidth++;
            } else {
                sourceWidth += 2;
            }
        }

        // The loop stops only after adding the char that crossed the limit, so i-1 drops that
        // char. Example: maxWidth 4 and dest "ab" (width 2), typing "中文": after 中 the total is 4,
        // after 文 it is 6, so i is 2 and "中" is kept.
        if (destWidth + sourceWidth > maxWidth) {
            return source.subSequence(0, i - 1);
        } else {
            return source.subSequence(0, i);
        }
    }
}
