/*
 * A title bar with a back button, a centered title and a download-manager icon with an indicator
 * dot. ButterKnife fills the fields when the layout is inflated. Callers set the back icon, the
 * title text and color, and the indicator. Tapping the download icon opens
 * DownloadManagerActivity.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;

public class BmHomepageDetailTitleView extends RelativeLayout {

    @BindView(R.id.id_ib_view_actionBar_back)
    ImageButton backBtn;
    @BindView(R.id.id_tv_view_actionBar_middleTitle)
    TextView middleTitle;
    @BindView(R.id.id_iv_search_download)
    ImageView idIvSearchDownload;
    @BindView(R.id.id_iv_have_download)
    ImageView idIvHaveDownload;

    public BmHomepageDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomepageDetailTitleView(Context context) {
        super(context);
        initView();
    }

    public BmHomepageDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate with this as root returns this, so binding searches the whole view tree that was
        // just built.
        ButterKnife.bind(this,
                inflate(getContext(), R.layout.bm_view_appdetail_title, this));
    }

    /**
     * Resource 0 hides the button with INVISIBLE, so it still takes up layout space.
     */
    public void setBackBtnResource(@DrawableRes int backResource) {
        if (backResource != 0) {
            backBtn.setVisibility(VISIBLE);
            backBtn.setImageResource(backResource);
        } else {
            backBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * colorId must be a color resource id, because ContextCompat.getColor resolves it. An empty
     * title makes the label INVISIBLE and ignores the color.
     */
    public void setMiddleTitle(String title, int colorId) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setText(title);
            middleTitle.setTextColor(
                    ContextCompat.getColor(getContext(), colorId));
            middleTitle.setVisibility(VISIBLE);
        } else {
            middleTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Unlike the back button, the indicator uses GONE and gives up its space when hidden.
     */
    public void setHasDownload(boolean hasDownloading) {
        if (hasDownloading) {
            idIvHaveDownload.setVisibility(VISIBLE);
        } else {
            idIvHaveDownload.setVisibility(GONE);
        }
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    /**
     * Only the search-download id is bound here, so the switch has a single case.
     */
    @OnClick({ R.id.id_iv_search_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_search_download:
                getContext().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
        }
    }
}
