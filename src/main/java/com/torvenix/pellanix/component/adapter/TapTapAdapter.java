/*
 * Feeds a RecyclerView of recommendation cards. Each entry is either an app card or an ad banner,
 * chosen by its isAdv value. App cards show an icon, name, banner, score, comment count and
 * optional HTML editor text, plus a not-interested button. That button opens a small popup, and
 * confirming in the popup reports the position, app id and recommend flag to the registered
 * UnlikeListener. Both card kinds share setItemClick, which routes a banner tap by the entry's
 * jump kind to an in-app web view, an app list or detail screen, the external browser, or a web
 * activity that carries the user. The list comes from setApps and is read by position on every
 * bind.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.viewholder.AdBannerViewHolder;
import com.torvenix.pellanix.component.viewholder.AppCardViewHolder;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.android.activity.BmWebviewActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TapTapAdapter extends RecyclerView.Adapter {

    /**
     * These constants match the isAdv values returned by getItemViewType: 1 selects the ad banner
     * layout and 0 selects the app card.
     */
    private static final int TYPE_AD = 1;
    private static final int TYPE_APP = 0;
    private static final String TAG = "TabTabAdapter";
    private static final int TYPE_EXTRA_ONE = 1;
    private static final int TYPE_EXTRA_ZERO = 0;
    private Context context;
    /**
     * Used to derive the app card's banner height. When it is 0, the layout's own height is kept.
     */
    private final int width;
    private List<TapTapEntity.ContentBean.TapTapApp> apps;
    /**
     * Set through setUnlikeListener. While it is null, the popup's button neither reports anything
     * nor dismisses the popup.
     */
    UnlikeListener unlikeListener;

    public TapTapAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * a refresh afterwards.
     */
    public void setApps(List<TapTapEntity.ContentBean.TapTapApp> newApps) {
        apps = newApps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_APP:
                // Both layouts are inflated with a null parent.
                holder = new AppCardViewHolder(View.inflate(context, R.layout.item_tab_tab_app, null));
                break;
            case TYPE_AD:
                holder = new AdBannerViewHolder(View.inflate(context, R.layout.item_tab_tab_ad, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppCardViewHolder) {
            final AppCardViewHolder cardHolder = (AppCardViewHolder) holder;
            if (width != 0) {
                ViewGroup.LayoutParams layoutParams = cardHolder.banner.getLayoutParams();
                // The banner height follows the given width. For example, a width of 1080 gives
                // 1080 / 2.2153846 ≈ 487.5, which is truncated to 487.
                layoutParams.height = (int) (width / 2.2153846);
                cardHolder.banner.setLayoutParams(layoutParams);
            }
            //绑定ICON
            ImageLoader.loadGlide(context, cardHolder.icon, getApp(position).getIcon(), R.drawable.default_icon);

            //app名称
            cardHolder.appName.setText(getApp(position).getAppName());
            //绑定点击事件
            setItemClick(cardHolder.banner, getApp(position));
            //点击不喜欢按钮
            RxView.clicks(cardHolder.unlikeButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object object) throws Exception {
                    // throttleFirst lets only the first tap in any 3-second window open the popup.
                    // The position passed is the one captured at this bind.
                    showUnlikePopup(cardHolder.unlikeButton, position);
                }
            });
            //设置banner
            ImageLoader.loadGlide(context, cardHolder.banner, getApp(position).getImgUrl(), R.drawable.default_show);
            //设置评分
            cardHolder.score.setText(String.valueOf(getApp(position).getTotalScore()));
            //设置评论
            cardHolder.comment.setText(String.valueOf(getApp(position).getCommenTotal()));

            // An empty editor recommendation hides the description. Otherwise the text is rendered
            // as HTML.
            if (TextUtils.isEmpty(getApp(position).getEditRecommend())) {
                cardHolder.desc.setVisibility(View.GONE);
            } else {
                cardHolder.desc.setVisibility(View.VISIBLE);
                cardHolder.desc.setText(Html.fromHtml(getApp(position).getEditRecommend()));
            }
        } else if (holder instanceof AdBannerViewHolder) {
            // Ad banners show only the image and share the same click routing as app cards.
            AdBannerViewHolder bannerHolder = (AdBannerViewHolder) holder;
            //设置banner
            ImageLoader.loadGlide(context, bannerHolder.banner, getApp(position).getImgUrl(), R.drawable.default_show);
            //绑定点击事件
            setItemClick(bannerHolder.banner, getApp(position));
        }
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the entry's isAdv value directly as the view type.
        return getApp(position).getIsAdv();
    }

    public TapTapEntity.ContentBean.TapTapApp getApp(int position) {
        return apps == null ? null : apps.get(position);
    }

    /**
     * 弹出不喜欢popup
     */
    private PopupWindow showUnlikePopup(View anchorView, final int position) {
        // 加载popupWindow的布局文件
        final View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popwindow_unlike, null);
        // Two zero specs are read by MeasureSpec as UNSPECIFIED, so the content reports its
        // natural size, and the popup takes that size.
        contentView.measure(0, 0);
        // 宽度设置为内容的宽度 高度为内容的高度
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // Shifts the popup left so its right edge sits 80 px to the right of the anchor's left
        // edge. For example, a 200 px wide content gives xOff = -120.
        int xOff = 80 - contentView.getMeasuredWidth();
        // A back key press while the popup is showing dismisses it and consumes the event. Any
        // other key is passed on.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        //不喜欢按钮
        RxView.clicks((TextView) contentView.findViewById(R.id.unLike)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object object) throws Exception {
                // When no listener is set, the popup stays open. Otherwise it is dismissed first,
                // then the listener gets the position, the app id and true only when
                // getRecommend() equals 1.
                if (unlikeListener != null) {
                    popupWindow.dismiss();
                    unlikeListener.onUnlike(position, getApp(position).getAppId(), getApp(position).getRecommend() == 1);
                }
            }
        });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The background drawable together with outside touchability lets a touch outside the
        // popup dismiss it. Focusability lets the popup receive key events such as back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;

            }
        });
        // Drops the popup below the not-interested button, moved horizontally by xOff, with no
        // vertical offset.
        popupWindow.showAsDropDown(anchorView, xOff, 0);
        return popupWindow;
    }

    /**
     * banner 点击事件
     */
    private void setItemClick(View view, final TapTapEntity.ContentBean.TapTapApp app) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kind 1 opens the in-app web view with the link and name. Kind 2 routes inside
                // the app by jumpTempType. Kind 3 opens the link externally. Kind 4 opens the web
                // activity with the current user's id and name. Any other kind does nothing.
                switch (app.getJumpKind()) {

                    case 1:
                        //跳转到BmWebviewActivity
                        Intent intent = new Intent(context, BmWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", app.getLinkUrl());
                        bundle.putString("name", app.getName());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                    case 2://内部跳转
                        // Returns early on a null or empty type, because a switch on a null String
                        // throws NullPointerException.
                        if (TextUtils.isEmpty(app.getJumpTempType())) {
                            return;
                        }

                        switch (app.getJumpTempType()) {
                            // All five list-style types share jumpToAppList, which passes the
                            // entry's category and target ids. Types that match no case do
                            // nothing.
                            case "catagory": // 分类
                            case "tabcategory":
                            case "tabkaifu": // 开服
                            case "tabgametype":
                            case "tabsearch": // 搜索
                                jumpToAppList(app);
                                break;
                            case "details": // app 详情
                                //跳转到BmAppDetailActivity
                                Intent intent1 = new Intent(context, BmAppDetailActivity.class);
                                Bundle bundle1 = new Bundle();
                                // The detail screen gets an AppListInfo whose only set field is
                                // the download URL, plus the app id converted to a String.
                                AppListInfo appListInfo = new AppListInfo();
                                appListInfo.setDownloadUrl(app.getDownloadUrl());
                                bundle1.putSerializable("appListInfo", appListInfo);
                                bundle1.putString("appId", String.valueOf(app.getAppId()));
                                intent1.putExtras(bundle1);
                                context.startActivity(intent1);
                                break;
                        }
                        break;
                    case 3://外部跳转
                        // 用户点击后弹出浏览器
                        Uri uri = Uri.parse(app.getLinkUrl());
                        // Hands the link to whatever app handles ACTION_VIEW for that URI.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent2);
                        break;
                    case 4://webview跳转
                        // The user id and name come from SystemUserCache.load() at the moment of
                        // the click, so they reflect the current login state.
                        SystemUserCache systemUserCache = SystemUserCache.load();
                        Intent intent3 = new Intent(context, BmActivityWebviewActivity.class);
                        intent3.putExtra("userId_url", app.getLinkUrl());
                        intent3.putExtra("out_id", systemUserCache.id);
                        intent3.putExtra("username", systemUserCache.userName);
                        context.startActivity(intent3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 跳转到分类列表
     */
    private void jumpToAppList(TapTapEntity.ContentBean.TapTapApp app) {
        // Opens the app list screen with the entry's name as the title, plus its category id,
        // target content id, external-ad flag and ad type.
        Intent intent = new Intent(context, CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, app.getName());
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, app.getCategoryId());
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, app.getTargetContentId());
        bundle.putInt(AppConstants.IS_EXT_ADV_KEY, app.getIsExtAdv());
        bundle.putInt("advType", app.getAdvType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setUnlikeListener(UnlikeListener unlikeListener) {
        this.unlikeListener = unlikeListener;
    }


    public interface UnlikeListener{
        /**
         * position is the adapter position captured when the card was bound. isRecommend is true
         * when the entry's recommend value is 1.
         */
        void onUnlike(int position,int appId,boolean isRecommend);
    }
}
