/*
 * Builds an app list row in code, with no layout file: the icon on the left, a weighted info
 * column in the middle and a fixed-size download button on the right. The info column stacks the
 * name, a count and size line, a tag row, a hidden progress row and the intro.
 * showDownloadProgress and hideDownloadProgress switch between the tag row and the progress row,
 * so only one of them is visible at a time. setTagList refills the tags without revealing them
 * while progress is showing. Download callers reach the row through the DownloadView methods,
 * which forward to the button, the progress bar and those two toggles.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;

import java.util.List;

/**
 * 应用列表条目：图标、名称、下载次数和大小、简介、标签行和下载按钮。
 * 下载中时标签行换成下载进度行（已下载/总大小、百分比、进度条）。
 */
public class BmAppDetailTagItem extends LinearLayout implements DownloadView {

    private ImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private TextView appIntro;
    private LinearLayout tagContainer;
    /**
     * Stays GONE until a download starts; while it is VISIBLE the tag row is kept GONE.
     */
    private LinearLayout progressContainer;
    private TextView currentSize;
    private TextView downPercent;
    private ProgressBar downProgress;
    private BmProgressButton downButton;

    public BmAppDetailTagItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Converts dp to whole pixels for this display, rounding to the nearest; for example, 12dp at
     * density 2.0 gives 24px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Every text in the row is single-line and cut with a trailing ellipsis, so long names or
     * intros never grow the row's height. The color string goes through Color.parseColor, which
     * throws on a malformed value.
     */
    private TextView createText(Context context, float sizeSp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(12), dp(10), dp(12), dp(10));
        // These params apply when the row is added to a parent without explicit params, so it
        // fills the parent's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        appIcon = new ImageView(context);
        appIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(appIcon, new LayoutParams(dp(60), dp(60)));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the info column whatever the 60dp icon and 60dp button
        // leave, so the text is ellipsized instead of pushing the button off screen.
        LayoutParams infoParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        infoParams.leftMargin = dp(10);
        infoParams.rightMargin = dp(10);
        addView(info, infoParams);

        appName = createText(context, 15, "#333333");
        info.addView(appName);

        LinearLayout countRow = new LinearLayout(context);
        countRow.setOrientation(HORIZONTAL);
        downCount = createText(context, 11, "#999999");
        appSize = createText(context, 11, "#999999");
        // Only the size gets a left margin, which leaves an 8dp gap after the download count.
        LayoutParams sizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sizeParams.leftMargin = dp(8);
        countRow.addView(downCount);
        countRow.addView(appSize, sizeParams);
        info.addView(countRow);

        tagContainer = new LinearLayout(context);
        tagContainer.setOrientation(HORIZONTAL);
        LayoutParams tagParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tagParams.topMargin = dp(3);
        info.addView(tagContainer, tagParams);

        progressContainer = new LinearLayout(context);
        progressContainer.setOrientation(VERTICAL);
        // Starts hidden, so a fresh row shows its tags, not progress.
        progressContainer.setVisibility(GONE);
        LinearLayout progressText = new LinearLayout(context);
        progressText.setOrientation(HORIZONTAL);
        currentSize = createText(context, 11, "#999999");
        downPercent = createText(context, 11, "#00b6ec");
        downPercent.setGravity(Gravity.END);
        // currentSize takes the spare width and downPercent is right-aligned, so the percentage
        // sits at the right end of the line.
        progressText.addView(currentSize, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressText.addView(downPercent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressContainer.addView(progressText);
        // The horizontal style makes this a determinate bar; its max of 100 matches the percentage
        // passed to setProgress2.
        downProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        downProgress.setMax(100);
        progressContainer.addView(downProgress, new LayoutParams(LayoutParams.MATCH_PARENT, dp(3)));
        info.addView(progressContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        appIntro = createText(context, 12, "#666666");
        LayoutParams introParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        introParams.topMargin = dp(3);
        info.addView(appIntro, introParams);

        downButton = new BmProgressButton(context);
        addView(downButton, new LayoutParams(dp(60), dp(28)));
    }

    public void setAppIcon(String url) {
        ImageLoader.displayDefaultIcon(getContext(), appIcon, url);
    }

    public void setAppName(String name) {
        appName.setText(name);
    }

    public void setAppIntro(String intro) {
        appIntro.setText(intro);
    }

    public void setAppSize(String size) {
        appSize.setText(size);
    }

    public void setDownCount(String count) {
        downCount.setText(count);
    }

    /**
     * 标签行；tags 为空时隐藏。tagBackground 为标签背景图（0 为描边框）
     */
    public void setTagList(List<AppTag> tags, int tagBackground) {
        // Old tag views are removed first so a reused row never shows the previous app's tags; on
        // null or empty input the row is hidden and left empty.
        tagContainer.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            tagContainer.setVisibility(GONE);
            return;
        }
        // If progress is showing, the new tags are added but kept hidden; hideDownloadProgress
        // reveals them later because it checks the child count.
        if (progressContainer.getVisibility() != VISIBLE) {
            tagContainer.setVisibility(VISIBLE);
        }
        for (AppTag tag : tags) {
            // Each tag becomes its own view from AppListUtils, laid out left to right in list
            // order.
            tagContainer.addView(AppListUtils.createTagView(getContext(), tagBackground, tag));
        }
    }

    /**
     * 已下载/总大小，单位 M，如 "1.5M/20M"
     */
    public void setDownloadSize(long downloaded, long total) {
        currentSize.setText(FileUtil.formatMegabytes(downloaded) + "/" + FileUtil.formatMegabytes(total));
    }

    public void showDownloadProgress() {
        progressContainer.setVisibility(VISIBLE);
        tagContainer.setVisibility(GONE);
    }

    public void hideDownloadProgress() {
        progressContainer.setVisibility(GONE);
        // Tags come back only if setTagList left some views; a tag row that is empty or was never
        // filled stays GONE.
        tagContainer.setVisibility(tagContainer.getChildCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        downButton.setOnClickListener(listener);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, takes the hide path, so the progress
        // row ends up GONE rather than invisible but still taking space.
        if (visibility == VISIBLE) {
            showDownloadProgress();
        } else {
            hideDownloadProgress();
        }
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        // The whole AppInfo is handed to the button's setText overload; this row keeps no
        // reference to it.
        downButton.setText(appInfo);
    }

    @Override
    public void setProgress2(int progress) {
        // One value drives both the bar and the label; for example, 42 sets the bar to 42 of 100
        // and shows "42%". The label prints the raw number while the bar is bounded by its max, so
        // callers pass 0 to 100.
        downProgress.setProgress(progress);
        downPercent.setText(progress + "%");
    }
}
