/*
 * Describes one image attached to forum content and turns its string size and color fields into
 * ints for layout. Empty fields fall back to fixed defaults, while non-numeric size text makes
 * Integer.valueOf throw NumberFormatException.
 */
package com.pellanix.forum.http.bean.forum;

import android.text.TextUtils;

import com.pellanix.forum.log.DimenUtils;
import com.torvenix.pellanix.BamenApplication;

import java.io.Serializable;

public class ForumImage  implements Serializable {
    public String id;
    public String b_img_url;
    public String b_foreign_id;
    public String height;
    public String width;
    public String color;
    public String original_url;
    public String medium_url;
    public String original_format;
    public String b_type;
    public int show_order;

    /**
     * A null or empty height gives 718; otherwise the string is parsed, so text such as "abc"
     * throws.
     */
    public int getHeight(){
        return TextUtils.isEmpty(height) ? 718 : Integer.valueOf(height);
    }

    public int getWidth(){
        return TextUtils.isEmpty(width) ? 1280 : Integer.valueOf(width);
    }


    /**
     * Unlike getWidth, this converts the width from dp to pixels through the application instance,
     * using 1280 dp when width is empty.
     */
    public int getAppWidth(){
        return TextUtils.isEmpty(width) ? DimenUtils.contextDpToPx(BamenApplication.getInstance(), 1280.0F) :
                DimenUtils.contextDpToPx(BamenApplication.getInstance(), Integer.valueOf(width));
    }


    public int getColor() {
        // Stays -1 for a null, empty or unparsable color; as an int this has the same bits as
        // 0xffffffff.
        int result = -1;
        // A "0x" or "0X" prefix selects hex, so "0x336699" becomes 0xff336699. An eight-digit
        // value above 7fffffff overflows parseInt and returns -1 through the catch.
        if (color != null && color.toLowerCase().startsWith("0x")){
            try {
                // hex value, forced opaque
                result = Integer.parseInt(color.substring(2), 16) | 0xff000000;
            } catch (NumberFormatException e) {
                e.printStackTrace();

            }
        } else {
            try {
                if (!TextUtils.isEmpty(color)){
                    // Unprefixed text is read as decimal, so "255" becomes 0xff0000ff once the
                    // alpha bits are set.
                    result = Integer.parseInt(color) | 0xff000000;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
