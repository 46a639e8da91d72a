/*
 * Shows an app's detail header: icon, name, download count, size, score, a row of clickable
 * colored tags and a cloud of colored badges, plus a download button and a download-progress area.
 * initView runs in every constructor, inflates the layout and caches the child views, so the
 * setters rely on it having run. Callers fill the header through the setters. The DownloadView
 * methods drive the button and the progress bar, while showErrorState and showProgressState swap
 * which of two areas is visible.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.AppListByTagActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.data.homepage.BamenDiamond;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.widget.FlowLayout;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class BmHomepageDetailHeaderView extends RelativeLayout implements DownloadView {
    private ImageView appIcon;
    private TextView appName;
    private BmProgressButton downButton;
    private TextView downCount;

    private TextView appSize;
    private TextView score;
    private TagCloudView diamondContainer;
    private FlowLayout tagFlowLayout;

    private LinearLayout itemContainer;
    private LinearLayout downProgressContainer;
    private TextView currentSize;
    private TextView downPercent;
    private TextView exceptionMsg;
    private ProgressBar downProgress;

    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        initView();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as root and looks up each child once, so later setters
     * never search the tree again.
     */
    private void initView() {
        inflate(getContext(), R.layout.bm_view_homepage_detail_head_title, this);
        appIcon = (ImageView) findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appName = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        downButton = (BmProgressButton) findViewById(R.id.id_iv_homepageDetail_headerView_down);
        downCount = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_downCount);

        appSize = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        score = (TextView) findViewById(R.id.id_iv_homepageDetail_headerView_score);
        diamondContainer = (TagCloudView) findViewById(R.id.id_tcv_homepageDetail_headerView_diamondContainer);
        tagFlowLayout = (FlowLayout) findViewById(R.id.tv_appDetail_appflag_rlt);

        itemContainer = (LinearLayout) findViewById(R.id.id_ll_homepageDetail_item_container);
        downProgressContainer = (LinearLayout) findViewById(R.id.id_ll_detail_downProgress_container);
        currentSize = (TextView) findViewById(R.id.id_tv_detail_currentSize);
        downPercent = (TextView) findViewById(R.id.id_tv_detail_downPercent);
        exceptionMsg = (TextView) findViewById(R.id.id_tv_detail_exceptionMsg);
        downProgress = (ProgressBar) findViewById(R.id.id_pb_detail_downProgress);
    }

    /**
     * An empty or null URL leaves the current icon untouched; otherwise ImageLoader loads it,
     * passing default_icon as the fallback resource.
     */
    public void setAppIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadGlide(getContext(), appIcon, iconUrl, R.drawable.default_icon);
        }
    }

    /**
     * This and the text setters below skip empty or null input, so they keep the previous text
     * rather than clearing it.
     */
    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    public void setDownCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            downCount.setText(count);
        }
    }

    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    public void setAppScore(String text) {
        if (!TextUtils.isEmpty(text)) {
            score.setText(text);
        }
    }

    /**
     * Rebuilds the tag row from scratch: old children are removed, then one pill-shaped TextView
     * is added per AppTag in list order. The list must be non-null, and each tag color must be a
     * string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public void setTags(List<AppTag> list) {
        tagFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            TextView textView = new TextView(getContext());

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.bottomMargin = 10;
            params.topMargin = 10;
            params.rightMargin = 10;
            textView.setPadding(10, 5, 10, 5);
            textView.setLayoutParams(params);
            // Long names stay on one line of about 10 ems and are cut with an ellipsis at the end.
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);

            textView.setTextColor(getContext().getResources().getColor(R.color.white_fafafa));
            // Padding comes from dimension resources, so it scales with screen density.
            textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp10),
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.dp10),
                    getResources().getDimensionPixelOffset(R.dimen.dp_1));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            GradientDrawable colorDrawable = new GradientDrawable();
            // A large radius from dp_50 rounds the ends of a single-line label into a pill.
            colorDrawable.setCornerRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_50));//圆角
            colorDrawable.setColor(Color.parseColor(list.get(i).getTagColor()));

            colorDrawable.setStroke(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1),
                    Color.parseColor(list.get(i).getTagColor()));// 描边

            textView.setBackgroundDrawable(colorDrawable);
            textView.setText(list.get(i).getTagName().trim());
            // Ids run from 1 in list order, so the third tag gets id 3.
            textView.setId(i + 1);

            final String tagName = list.get(i).getTagName();
            final long tagId = list.get(i).getId();
            LogUtil.error("gl", "tagId = " + tagId );
            // A tag id of 0 gets no click listener, so that tag is display only. Other tags open
            // AppListByTagActivity with the untrimmed name as "title" and the id as a long "tagId"
            // extra.
            if(tagId != 0){
                // 点击事件
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AppListByTagActivity.class);
                        intent.putExtra("title",tagName);
                        intent.putExtra("tagId",tagId);
                        getContext().startActivity(intent);
                    }
                });
            }
            tagFlowLayout.addView(textView);

        }
    }

    /**
     * Names and colors are kept at matching indexes, so the second diamond's name and color both
     * sit at index 1. A null or empty list only clears the container and leaves its visibility as
     * it was.
     */
    public void setDiamonds(List<BamenDiamond> list) {
        diamondContainer.removeAllViews();

        List<String> tagList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            diamondContainer.setVisibility(VISIBLE);
            String[] colors = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                BamenDiamond bamenDiamond = list.get(i);

                tagList.add(bamenDiamond.getDianame());
                colors[i] = bamenDiamond.getDiacolor();
            }
            diamondContainer.setTags(tagList, colors);
        }
    }

    /**
     * Shows the progress container and the exception message and hides the item container;
     * showProgressState below reverses all three.
     */
    public void showErrorState() {
        downProgressContainer.setVisibility(VISIBLE);
        exceptionMsg.setVisibility(VISIBLE);
        itemContainer.setVisibility(GONE);
    }

    public void showProgressState() {
        downProgressContainer.setVisibility(GONE);
        exceptionMsg.setVisibility(GONE);
        itemContainer.setVisibility(VISIBLE);
    }

    /**
     * Writes both sizes into the currentSize label as one "current/total" string, each part
     * formatted by FileUtil.formatMegabytes. The parameter shadows the field, hence the this
     * prefix.
     */
    public void setSizeProgress(double currentSize, double totalSize) {
        String sizeStr = String.format("%s/%s", FileUtil.formatMegabytes(currentSize), FileUtil.formatMegabytes(totalSize));
        this.currentSize.setText(sizeStr);
    }

    /**
     * Sets the text and hides the item container, but does not make the message or its container
     * visible.
     */
    public void setExceptionMsg(String errorMsg) {
        exceptionMsg.setText(errorMsg);
        itemContainer.setVisibility(GONE);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
    }

    /**
     * The same integer feeds the label and the bar, so 42 shows "42%" and sets the bar to 42.
     */
    @Override
    public void setProgress2(int progress) {
        downPercent.setText(progress + "%");
        downProgress.setProgress(progress);
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        downButton.setText(appInfo);
    }

    /**
     * A null listener is ignored, so any earlier listener stays attached instead of being removed.
     */
    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        if (listener != null) {
            downButton.setOnClickListener(listener);
        }
    }
}
