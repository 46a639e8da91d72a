/*
 * Shared helpers for app-list screens: they build colored tag labels, route the download button of
 * type-1 apps, send download reports, set up nested lists, deep-copy lists through JSON and log
 * item touches to the debug log. DialogUtils.showDownloadConfirmDialog calls findExtAdvType and
 * handleDownloadClick to choose between opening an installed app and starting a download. The only
 * shared state is the two constants, which are set once when the class loads.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.PackageUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表共用的逻辑：标签视图、外部推广应用（类型 1）的下载处理、下载上报等
 */
public class AppListUtils {

    /**
     * Gray fallback used by parseColor whenever a tag's color string is empty or cannot be parsed.
     */
    private static final int DEFAULT_TAG_COLOR = Color.parseColor("#999999");

    /**
     * One Gson instance shared by every deepCopyList call; Gson instances can be used from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * 应用的推广类型，1 表示外部推广应用：已安装时直接打开，不经过下载管理
     */
    public static int findExtAdvType(AppListInfo info) {
        // A null info or a null appType both count as type 0, so callers comparing with 1 never
        // unbox null.
        if (info == null || info.getAppType() == null) {
            return 0;
        }
        return info.getAppType();
    }

    public static int getAdvType(AppListInfo info) {
        return findExtAdvType(info);
    }

    /**
     * 外部推广应用的下载按钮：已安装则打开应用，否则开始下载，进度显示在 downloadView 上
     */
    public static void handleDownloadClick(Context context, AppListInfo info, AppInfo appInfo, DownloadView downloadView) {
        String packageName = info.getPackageName();
        // An empty package name cannot be checked or launched, so it always takes the download
        // branch.
        if (!TextUtils.isEmpty(packageName) && PackageUtil.isPackageInstalled(context, packageName)) {
            PackageUtil.launchApp(context, packageName);
        } else {
            DownloadHelper.startDownloadWithCallback(context, appInfo, downloadView);
        }
    }

    /**
     * 下载统计上报：reportFlag 1 开始下载，2 下载完成待安装，3 已安装
     */
    public static void reportDownload(CommonClient client, int reportFlag, AppInfo appInfo) {
        if (client == null || appInfo == null) {
            return;
        }
        // Silently does nothing when either the client or the app is missing, so callers need not
        // check first.
        client.getDownloadReport(appInfo.getAppid(), reportFlag, SystemUserCache.load().id);
    }

    /**
     * 应用标签：标签名，文字和描边为标签颜色，背景为 backgroundRes（0 时为圆角描边框）
     */
    public static TextView createTagView(Context context, int backgroundRes, AppTag tag) {
        // tag must not be null, since its color and name are read directly; a bad color string
        // such as "FF5722" without '#' falls back to gray.
        int color = parseColor(tag.getTagColor());
        TextView textView = new TextView(context);
        textView.setText(tag.getTagName() == null ? "" : tag.getTagName().trim());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        int horizontal = SizeUtils.dp2px(context, 4);
        int vertical = SizeUtils.dp2px(context, 1);
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        // A zero resource, or a resource that resolves to null, gives a transparent rounded frame
        // built in code.
        Drawable background = backgroundRes != 0 ? ContextCompat.getDrawable(context, backgroundRes) : null;
        if (background == null) {
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(SizeUtils.dp2px(context, 2));
            frame.setColor(Color.TRANSPARENT);
            background = frame;
        } else {
            // mutate gives this view its own drawable state, so the stroke set below does not
            // change other views that load the same resource.
            background = background.mutate();
        }
        // Only GradientDrawable backgrounds get the colored stroke; any other drawable type is
        // shown as it is.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(Math.max(1, SizeUtils.dp2px(context, 0.5f)), color);
        }
        textView.setBackground(background);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin spaces tags that sit side by side; these params are LinearLayout ones,
        // matching a LinearLayout parent.
        params.rightMargin = SizeUtils.dp2px(context, 5);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 嵌在可滚动页面里的列表：交给外层滚动，且不抢焦点（避免外层自动滚到列表处）
     */
    public static void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    /**
     * 深拷贝：把 source 按 JSON 重新解析为 type 描述的列表，source 为 null 时得到空列表
     */
    public static <T> List<T> deepCopyList(Object source, Type type) {
        if (source == null) {
            return new ArrayList<>();
        }
        // Gson may return null, for example when the JSON is "null", so the caller always gets a
        // non-null list; type should describe the list, such as a TypeToken for List of the
        // element class.
        List<T> copy = GSON.fromJson(GSON.toJson(source), type);
        return copy != null ? copy : new ArrayList<T>();
    }

    /**
     * 记录列表条目上的触摸（按下和抬起的位置）到调试日志；不消费事件，点击照常处理
     */
    public static void bindTouchRecorder(View itemView) {
        // Sets the view's single touch listener, replacing any listener set earlier on itemView.
        itemView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Raw screen coordinates are cut to ints; an UP without an earlier DOWN in
                        // this listener logs down(0,0). Output appears only after
                        // LogUtil.setDebugEnabled(true).
                        LogUtil.debug("AppListTouch", v.getClass().getSimpleName() + " down(" + (int) downX + ","
                                + (int) downY + ") up(" + (int) event.getRawX() + "," + (int) event.getRawY() + ")");
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so click and long-click handling
                // still run.
                return false;
            }
        });
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name; any other text throws
     * IllegalArgumentException, which maps to the default gray.
     */
    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return DEFAULT_TAG_COLOR;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return DEFAULT_TAG_COLOR;
        }
    }
}
