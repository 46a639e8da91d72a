/*
 * Shows a timed splash advertisement and then opens MainActivity. initViews takes the AdvOpen from
 * the intent and the image left in LoadingActivity's static fields, draws it as a GIF, a bitmap or
 * a Glide download, and starts a countdown whose end opens the next screen. Tapping the image may
 * open the ad's target and set navigated, which makes onResume move on when the user comes back;
 * tapping the countdown text moves on at once. startNextActivity forwards the messageInfo and
 * tabConfigs extras and finishes this activity.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class AdvOpenActivity extends BamenActivity {


    @BindView(R.id.adv_open_iv)
    ImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    AdvOpen advOpen;
    /**
     * Set to true by the skip tap and by taps that open a target; cleared by jump kind 0 or an
     * unknown page type. The timer checks it so it does not navigate a second time, and onResume
     * uses it to move on.
     */
    boolean navigated;//是否跳转过

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv_open;
    }

    @Override
    public void initViews() {
        // The countdown text is drawn at 30% opacity.
        advOpenTimeTv.setAlpha(0.3f);
        advOpen = (AdvOpen) getIntent().getExtras().getSerializable("advOpen");

        if (advOpen != null) {
            // Preloaded bytes take priority; only without them is the image loaded from
            // LoadingActivity.imageUrl.
            if (LoadingActivity.imageData != null) {
                // A non-null result from Movie.decodeByteArray is taken to mean an animated GIF;
                // any other bytes are decoded as a still bitmap.
                if (Movie.decodeByteArray(LoadingActivity.imageData, 0,
                        LoadingActivity.imageData.length) != null) {//如果是gif动态图片
                    GifDrawable gifDrawable = null;
                    try {
                        gifDrawable = new GifDrawable(LoadingActivity.imageData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If GifDrawable threw IOException, nothing is set on the view and the bitmap
                    // path is not tried.
                    if (gifDrawable != null && advOpenIv != null) {
                        advOpenIv.setImageDrawable(gifDrawable);
                    }
                } else {
                    Bitmap bmp = BitmapFactory.decodeByteArray(LoadingActivity.imageData, 0,
                            LoadingActivity.imageData.length);
                    advOpenIv.setImageBitmap(bmp);
                }
            } else {
                // Glide skips the memory cache but keeps the source image in its disk cache.
                Glide.with(this)
                        .load(LoadingActivity.imageUrl).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(advOpenIv);
            }

            // strValue is read as a whole number of seconds, so "5" gives a 5000 ms timer that
            // ticks every 1000 ms. The image and timer are only set up when advOpen is present.
            new CountDownTimer(Integer.parseInt(advOpen.getContent().getStrValue()) * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 4999 ms remaining is shown as "4s" after
                    // the skip label.
                    advOpenTimeTv.setText(getString(R.string.tiaoguo)+" " + millisUntilFinished / 1000 + "s");

                }

                @Override
                public void onFinish() {
                    // Skipped when a tap has already navigated, so startNextActivity is not run
                    // twice.
                    if (!navigated) {
                        startNextActivity();
                    }
                }
            }.start();
        }
    }

    private void startNextActivity() {
        Intent intent;
        intent = new Intent(this, MainActivity.class);
        Log.i("janus_test", "startNext: " + "AdvOpenActivity");
        Bundle bundle = new Bundle();
        // Both extras are copied from this activity's own intent, so they pass through unchanged
        // to MainActivity.
        bundle.putSerializable("messageInfo", getIntent().getExtras().getSerializable("messageInfo"));
        bundle.putSerializable("tabConfigs", getIntent().getExtras().getSerializable("tabConfigs"));
        intent.putExtras(bundle);
        startActivity(intent);
        // finish removes the ad screen, so back from MainActivity does not return to it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a tap opened an ad target, returning to this screen moves straight on to
        // MainActivity.
        if (navigated) {
            startNextActivity();
        }
    }

    @OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_open_iv:
                Intent intent;
                // jumpKind selects the action: 0 does nothing, 1 opens linkUrl in the in-app web
                // view, 2 opens an app screen chosen by jumpTempType, 3 hands linkUrl to the
                // system through ACTION_VIEW.
                switch (advOpen.getContent().getJumpKind()) {
                    case 0://无跳转
                        navigated = false;
                        break;
                    case 1://跳转网页
                        navigated = true;
                        intent = new Intent(this, BmActivityWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", advOpen.getContent().getLinkUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    case 2://跳转页面
                        navigated = true;
                        // String.valueOf turns a null type into "null", which falls to default and
                        // clears navigated like any unknown type. The tab types and "catagory"
                        // open the category list; "details" opens the app detail page with appId
                        // as a string.
                        switch (String.valueOf(advOpen.getContent().getJumpTempType())) {
                            case "tabcategory":
                            case "catagory":
                                openCategoryList(advOpen);
                                break;
                            case "tabgametype":
                                openCategoryList(advOpen);
                                break;
                            case "tabkaifu":
                                openCategoryList(advOpen);
                                break;
                            case "tabsearch":
                                openCategoryList(advOpen);
                                break;
                            case "details":
                                intent = new Intent(this, BmAppDetailActivity.class);
                                bundle = new Bundle();
                                bundle.putString("appId", String.valueOf(advOpen.getContent().getAppId()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                navigated = false;
                                break;
                        }
                        break;
                    case 3://跳转链接
                        navigated = true;
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(advOpen.getContent().getLinkUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    default:
                        break;
                }

                break;
            case R.id.adv_open_time_tv:
                // navigated is set before leaving so a timer finish still pending does not start
                // the next activity again.
                navigated = true;
                startNextActivity();
                break;
        }
    }

    /**
     * Opens the shared app list screen, titled with the ad's category name and given its category
     * id and its target content id under APPLIST_UIID_KEY.
     */
    private void openCategoryList(AdvOpen app) {
        Intent intent = new Intent(this, CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, app.getContent().getCategoryName());
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, app.getContent().getCategoryId());
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, app.getContent().getTargetContentId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
