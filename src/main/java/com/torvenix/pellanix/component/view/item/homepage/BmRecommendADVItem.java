/*
 * Shows one recommended advertising banner on the homepage and routes taps on it. setImgUrl loads
 * the picture with a placeholder drawable and stores the URL on the image under a keyed tag.
 * setiImgClick attaches a listener that acts on the record's jump kind: it opens a web page, an
 * app detail page, an app list, or an external view intent. Every kind except 3 logs an analytics
 * event carrying the image URL before starting the activity.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

/**
 * 首页的推荐频道item
 */
public class BmRecommendADVItem extends RelativeLayout {
    /**
     * Banner image view; getADVimg also gives callers access to it.
     */
    ImageView advImage;

    public BmRecommendADVItem(Context context) {
        super(context);
        init();
    }

    public BmRecommendADVItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmRecommendADVItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Inflating with this as the root attaches the layout to this item before the image is
        // looked up.
        inflate(getContext(), R.layout.bm_item_recommend_adv, this);
        advImage = (ImageView) findViewById(R.id.adv_recommend_img);
    }

    /**
     * 加载图片
     * @param ImgUrl
     */
    public void setImgUrl(String ImgUrl) {
        // ImgUrl must not be null, because equals is called on it directly.
        if (!ImgUrl.equals(advImage.getTag())) {
        	ImageLoader.displayImage(getContext(), advImage, ImgUrl, R.drawable.guanggao_zhanwei);
        	// The URL is stored under the icontag_H key, apart from the view's plain tag.
        	advImage.setTag(R.id.icontag_H, ImgUrl);
        }
    }

    public ImageView getADVimg() {
        return advImage;
    }



    /**
     * 点击进入分类
     * 
     * @param info
     */
    private void openAppList(ModelDataInfo info) {
        // Opens the shared list screen with only the title, category id and target content id,
        // with no ad flags or template type.
        Intent intent = new Intent(getContext(), CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, info.getName());
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, info.getCategoryId());
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, info.getTargetContentId());
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * 图片的点击事件
     * @param info 对应数据
     */
    public void setiImgClick(final ModelDataInfo info) {
        // Replaces any earlier listener; the final info parameter is captured, so later taps
        // always use the record passed here.
        advImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Jump kinds outside 1 to 4 do nothing when tapped.
            	switch (info.getJumpKind()){
            		case 1:
                        TCAgent.onEvent(getContext(),
                                ChannelUtil.getChannelName(getContext()) + "首页-被点击的广告栏", info.getImgUrl());
                        // Kind 1 passes the link under the "url" key with no user data, unlike
                        // kind 4.
                        Intent mIntent = new Intent(getContext(), BmActivityWebviewActivity.class);
                        mIntent.putExtra("url", info.getLinkUrl());
                        getContext().startActivity(mIntent);
            			break;
            		case 2:
                        TCAgent.onEvent(getContext(),
                                ChannelUtil.getChannelName(getContext()) + "首页-被点击的广告栏", info.getImgUrl());
                        // String.valueOf turns a null template type into the text "null", so the
                        // switch does not throw, and that text matches no case.
                        switch (String.valueOf(info.getJumpTempType())) {
                            // The "catagory" type and all four tab types open the same list
                            // screen; only "details" goes to a different screen.
                            case "catagory":
                                openAppList(info);
                                break;
                            case "details":
                                Intent intent1 = new Intent(getContext(), BmAppDetailActivity.class);
                                Bundle bundle1 = new Bundle();
								// The numeric app id is sent as a string under "appId".
								bundle1.putString("appId",String.valueOf(info.getAppId()));
                                intent1.putExtras(bundle1);
                                getContext().startActivity(intent1);
                                break;
                            case "tabcategory":
                                openAppList(info);
                                break;
                            case "tabsearch":
                                openAppList(info);
                                break;
                            case "tabgametype":
                                openAppList(info);
                                break;
                            case "tabkaifu":
                                openAppList(info);
                                break;
                        }
            			break;
            		case 3:
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(info.getLinkUrl());
                        intent.setData(content_url);
                        getContext().startActivity(intent);
            			break;
            		case 4:
                        // Kind 4 loads the cached user and opens the web page without checking
                        // connectivity first.
                        SystemUserCache systemUserCache = SystemUserCache.load();
                        Intent intentBm = new Intent(getContext(), BmActivityWebviewActivity.class);
                        intentBm.putExtra("userId_url", info.getLinkUrl());
                        intentBm.putExtra("out_id", systemUserCache.id);
                        intentBm.putExtra("username", systemUserCache.userName);
                        TCAgent.onEvent(getContext(),ChannelUtil.getChannelName(getContext())+"首页-被点击的广告栏", info.getImgUrl());
                        getContext().startActivity(intentBm);
            			break;
            	}
            	
			}
        });
    }


}
