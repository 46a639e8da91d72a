/*
 * Loads avatars and other images into ImageViews. An avatar string is either a built-in avatar
 * number or an image address, and every network load goes through load(), which checks for an
 * empty URL or an unusable context and falls back to a placeholder. The public display methods
 * differ only in the placeholder they pass and whether the fade-in animation is kept.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.apks.btgame.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）。头像可以是内置头像的序号（"1"-"12"）或图片地址。
 * 实例用作首页轮播图的图片加载器。
 */
public class ImageLoader {

    /**
     * Order matters: avatar number n maps to entry n - 1.
     */
    private static final int[] HEADERS = {
            R.drawable.header_1, R.drawable.header_2, R.drawable.header_3, R.drawable.header_4,
            R.drawable.header_5, R.drawable.header_6, R.drawable.header_7, R.drawable.header_8,
            R.drawable.header_9, R.drawable.header_10, R.drawable.header_11, R.drawable.header_12};

    /**
     * 内置头像序号 1-12 对应的图片，其他序号用 1 号头像
     */
    public static int headerResource(int index) {
        // For example, 0 or 13 gives header_1, while 5 gives header_5.
        if (index < 1 || index > HEADERS.length) {
            return HEADERS[0];
        }
        return HEADERS[index - 1];
    }

    public static void displayHeader(Context context, ImageView imageView, String headPortrait) {
        showHeader(context, imageView, headPortrait);
    }

    public static void displayHeaderGlide(Context context, ImageView imageView, CharSequence headPortrait) {
        showHeader(context, imageView, headPortrait == null ? null : headPortrait.toString());
    }

    /**
     * url 为空时显示 defaultRes，否则加载 url（加载中和失败时显示 defaultRes）
     */
    public static void displayHeaderOrDefault(Context context, ImageView imageView, String url, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        load(context, imageView, url, defaultRes, true);
    }

    /**
     * 应用图标，占位图为默认图标
     */
    public static void displayDefaultIcon(Context context, ImageView imageView, Object url) {
        load(context, imageView, url, R.drawable.default_icon, true);
    }

    public static void displayImage(Context context, ImageView imageView, Object url, int placeholderRes) {
        load(context, imageView, url, placeholderRes, true);
    }

    /**
     * placeholderRes 为 0 时不设占位图
     */
    public static void loadGlide(Context context, ImageView imageView, Object url, int placeholderRes) {
        load(context, imageView, url, placeholderRes, true);
    }

    /**
     * 不做淡入动画，用于大图浏览
     */
    public static void loadGlideSimple(Context context, ImageView imageView, String url, int placeholderRes) {
        load(context, imageView, url, placeholderRes, false);
    }

    private static void showHeader(Context context, ImageView imageView, String headPortrait) {
        if (TextUtils.isEmpty(headPortrait)) {
            imageView.setImageResource(headerResource(1));
        } else if (TextUtils.isDigitsOnly(headPortrait) && headPortrait.length() <= 2) {
            imageView.setImageResource(headerResource(Integer.parseInt(headPortrait)));
        } else {
            // Loads the address with header_1 as both placeholder and error image.
            load(context, imageView, headPortrait, headerResource(1), true);
        }
    }

    private static void load(Context context, ImageView imageView, Object url, int placeholderRes, boolean animate) {
        if (imageView == null) {
            return;
        }
        // Only CharSequence models can be empty; other models, such as a Uri or a File, count as
        // non-empty once they are non-null.
        boolean emptyUrl = url == null || (url instanceof CharSequence && TextUtils.isEmpty((CharSequence) url));
        if (emptyUrl || !canLoad(context)) {
            // A placeholder of 0 means no image is set, so the view keeps whatever it showed
            // before.
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            }
            return;
        }
        // Strings are trimmed so that stray whitespace from server data does not break the URL.
        Object model = url instanceof CharSequence ? url.toString().trim() : url;
        DrawableRequestBuilder<Object> request = Glide.with(context).load(model);
        if (placeholderRes != 0) {
            // The same resource serves as the placeholder while loading and as the image on
            // failure.
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        if (!animate) {
            // dontAnimate turns off Glide's default fade-in.
            request = request.dontAnimate();
        }
        request.into(imageView);
    }

    /** Glide 不能为已销毁的界面加载图片 */
    private static boolean canLoad(Context context) {
        // A null context cannot be passed to Glide.with, so it is treated as not loadable.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // Activity.isDestroyed exists only from API 17, so older systems check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
