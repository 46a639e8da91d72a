/*
 * Shows a carousel of recommended entries and opens a destination when one is tapped.
 * setConvenientBanner loads entries into the banner, and startAutoPlay and stopAutoPlay control
 * its scrolling. A local copy of the entries lets onBannerClick map a tapped position back to its
 * entry. The click path checks the network and logs an analytics event. It then picks the
 * destination from the entry's jump kind: a web page, an app detail page, a category list, an
 * external VIEW intent, or a web page that carries the cached user's id and name.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.pellanix.widget.banner.OnBannerClickListener;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BmRecommendViewPagerItem extends LinearLayout implements OnBannerClickListener {

    private static final String TAG  = "BmRecommendViewPagerItem";
    private              Banner banner;
    /**
     * This single list object is handed to the banner in initBanner and later refilled in place;
     * the field is never reassigned, so it is never null.
     */
    private              List<ModelDataInfo> recommendList = new ArrayList<>();

    public BmRecommendViewPagerItem(Context context) {
        super(context);
        initBanner();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    private void initBanner() {
        inflate(getContext(), R.layout.bm_item_recommend_viewpager, this);
        banner = (Banner) findViewById(R.id.banner);
        // recommendList is still empty here, so the banner starts with no images until
        // setConvenientBanner is called.
        banner.setImages(recommendList)
                .setImageLoader(new ImageLoader())
                .setBannerAnimation(DefaultTransformer.class)
                .setOnBannerClickListener(this);
    }

    public void startAutoPlay() {
        banner.startAutoPlay();
    }

    public void stopAutoPlay() {
        banner.stopAutoPlay();
    }

    /**
     * The list is cleared and refilled before the banner updates, so click positions match the
     * displayed entries. A null argument makes addAll throw.
     */
    public void setConvenientBanner(List<ModelDataInfo> dataInfos) {
        recommendList.clear();
        recommendList.addAll(dataInfos);
        banner.update(dataInfos);
    }

    @Override
    public void onBannerClick(int position) {
        // Offline taps return here, before the analytics event, so they are not logged.
        if (!NetworkUtil.isNetworkConnected(getContext()))
        {
            ToastUtil.showToast(getContext(),getContext().getString(R.string.network_err));
            return;
        }
        // position must be below the list size, or get throws.
        if (recommendList == null || recommendList.size() == 0)return;
        ModelDataInfo info = recommendList.get(position);
        TCAgent.onEvent(getContext(), ChannelUtil.getChannelName(getContext()) + "首页-轮播图中被点击的应用", info.getName());
        // Jump kinds 1 and 4 open the web view, 2 goes to a template screen, and 3 hands the URL
        // to any app that can view it. Any other value only logs the event.
        switch (info.getJumpKind()) {
            case 1:
                Intent intent = new Intent(getContext(), BmActivityWebviewActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("url", info.getLinkUrl());
                intent.putExtras(mBundle);
                getContext().startActivity(intent);
                break;
            case 2:
                // A null or unknown template type does nothing.
                switch (String.valueOf(info.getJumpTempType())) {
                    case "details":
                        // intent and mBundle were declared in case 1 but share the switch block's
                        // scope, so this case assigns them afresh.
                        intent = new Intent(getContext(), BmAppDetailActivity.class);
                        mBundle = new Bundle();
                        mBundle.putString("appId", String.valueOf(info.getAppId()));
                        intent.putExtras(mBundle);
                        getContext().startActivity(intent);
                        break;
                    // This and the four template types below all open the same list screen, built
                    // from the entry's own fields by openCategory.
                    case "tabkaifu":
                        openCategory(info);
                        break;
                    case "catagory":
                        openCategory(info);
                        break;
                    case "tabgametype":
                        // 游戏分类
                        openCategory(info);
                        break;
                    case "tabcategory":
                        openCategory(info);
                        break;
                    case "tabsearch":
                        openCategory(info);
                        break;
                }
                break;
            case 3:
                // startActivity throws ActivityNotFoundException if no installed app handles this
                // URI.
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri ppUri = Uri.parse(info.getLinkUrl());
                intent1.setData(ppUri);
                getContext().startActivity(intent1);
                break;
            case 4:
                // Unlike case 1, the URL is passed as userId_url together with the cached user's
                // id and name.
                SystemUserCache userCache = SystemUserCache.load();
                intent = new Intent(getContext(), BmActivityWebviewActivity.class);
                intent.putExtra("userId_url", info.getLinkUrl());
                intent.putExtra("out_id", userCache.id);
                intent.putExtra("username", userCache.userName);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Every list parameter comes from the entry, whereas BmRecommendMenuItem uses fixed values for
     * some of these same keys.
     */
    private void openCategory(ModelDataInfo info) {
        Intent intent = new Intent(getContext(), CommonAppListContainerActivity.class);
        Bundle args = new Bundle();
        args.putString(AppConstants.APPLIST_TITLE_KEY, info.getName());
        args.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, info.getCategoryId());
        args.putInt(AppConstants.APPLIST_UIID_KEY, info.getTargetContentId());
        args.putInt(AppConstants.IS_EXT_ADV_KEY, info.getIsExtAdv());
        args.putInt("advType", info.getAdvType());
        intent.putExtras(args);
        getContext().startActivity(intent);
    }
}
