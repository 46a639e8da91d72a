/*
 * A home-page top bar with a round image, a search field, a download-manager icon and two
 * indicator dots, bound through ButterKnife at construction. Clicking the search field or the
 * download icon logs an analytics event tagged with the install channel, then opens the matching
 * activity. Clicking the container toggles MainActivity's side menu. Callers choose the image from
 * the header_ drawables, toggle the dots and can fetch the background views to change how they
 * look.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.component.activity.search.BmSearchActivity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmHomepageSearchView extends RelativeLayout {

    @BindView(R.id.id_view_search_background)
    View idViewSearchBackground;
    @BindView(R.id.id_iv_search_my)
    CircleImageView idIvSearchMy;
    @BindView(R.id.id_ll_search_search)
    TextView idLlSearchSearch;
    @BindView(R.id.home_search_ll_bg)
    LinearLayout homeSearchLLBG;
    @BindView(R.id.id_iv_no_bindTel)
    ImageView noBindTelRedPoint;

    @BindView(R.id.id_container)RelativeLayout idContainer;
    @BindView(R.id.id_iv_search_download)
    ImageView idIvSearchDownload;
    @BindView(R.id.id_iv_have_download)
    ImageView idIvHaveDownload;

    public BmHomepageSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomepageSearchView(Context context) {
        super(context);
        initView();
    }

    public BmHomepageSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this,
                inflate(getContext(), R.layout.bm_view_homepage_search, this));
        // The search box background starts at 25% opacity; getSearchLLBGView lets callers change
        // it later.
        homeSearchLLBG.setAlpha(0.25f);
    }

    /**
     * Maps a numeric string to header_N for N from 2 to 12. Empty, null or "0" becomes 1, and any
     * other number outside 2..12 also ends at header_1: "7" gives header_7, while "15" gives
     * header_1. Non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public void setMyIcon(String s) {
        int id = R.drawable.header_1;
        int index = !TextUtils.isEmpty(s) && !TextUtils.equals(s, "0") ? Integer.parseInt(s) : 1;
        switch (index) {
            case 12:
                id = R.drawable.header_12;
                break;
            case 11:
                id = R.drawable.header_11;
                break;
            case 10:
                id = R.drawable.header_10;
                break;
            case 9:
                id = R.drawable.header_9;
                break;
            case 8:
                id = R.drawable.header_8;
                break;
            case 7:
                id = R.drawable.header_7;
                break;
            case 6:
                id = R.drawable.header_6;
                break;
            case 5:
                id = R.drawable.header_5;
                break;
            case 4:
                id = R.drawable.header_4;
                break;
            case 3:
                id = R.drawable.header_3;
                break;
            case 2:
                id = R.drawable.header_2;
                break;
        }

        idIvSearchMy.setImageResource(id);
    }

    /**
     * Alpha 0 keeps the view in the layout but invisible, unlike GONE.
     */
    public void hideSearchBackground() {
        idViewSearchBackground.setAlpha(0f);
    }

    public View getSearchLLBGView() {
        return homeSearchLLBG;
    }

    public View getBgView() {
        return idViewSearchBackground;
    }

    public void setHasDownload(boolean hasDownloading) {
        if (hasDownloading) {
            idIvHaveDownload.setVisibility(VISIBLE);
        } else {
            idIvHaveDownload.setVisibility(GONE);
        }
    }

    public void setNoBindTel(boolean isShow) {
        if (isShow) {
            noBindTelRedPoint.setVisibility(VISIBLE);
        } else {
            noBindTelRedPoint.setVisibility(GONE);
        }
    }

    @OnClick({R.id.id_container, R.id.id_iv_search_download, R.id.id_ll_search_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_container:
                // Outside MainActivity this click does nothing.
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).toggleSideMenu();
                }
                break;
            case R.id.id_iv_search_download:
                // The event id is the channel name followed by a fixed label, so each channel is
                // counted as a separate event.
                TCAgent.onEvent(getContext(), ChannelUtil.getChannel(getContext()) + "顶部搜索框旁的下载管理器进入按钮被点击了");
                getContext().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            case R.id.id_ll_search_search:
                TCAgent.onEvent(getContext(), ChannelUtil.getChannel(getContext()) + "顶部搜索框的搜索栏被点击了");
                getContext().startActivity(new Intent(getContext(), BmSearchActivity.class));
                break;
        }
    }

    public RelativeLayout getMyImageView(){
        return idContainer;
    }
}
