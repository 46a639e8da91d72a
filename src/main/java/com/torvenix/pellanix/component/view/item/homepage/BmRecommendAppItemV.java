/*
 * Vertical list entry for a game in the recommend channel, showing an icon, a name, a type badge,
 * up to three tags, a download count, a size, an intro, a divider and a download button. Two areas
 * share one slot: showInfo shows the details and showProgress shows a progress bar, and each call
 * hides the other area. setProgress2 and setDownloadedSize fill the progress bar with the percent
 * and the downloaded and total sizes. Download state reaches the item through DownloadView, and
 * setAppInfo lets the button render its text from the AppInfo.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐频道的游戏列表item
 */
public class BmRecommendAppItemV extends LinearLayout implements
        DownloadView {

    // 游戏简介
    private TextView appIntro;
    // 游戏类型
    private TextView gameType;
    // 标签的容器
    private LinearLayout tagContainer;
    // 游戏icon
    private ImageView appIcon;
    // 游戏名字
    private TextView appName;
    // 游戏下载量
    private TextView downCount;
    // 游戏大小
    private TextView appSize;
    // app下载按钮
    private BmProgressButton downButton;
    // 进度条的容器
    private LinearLayout downProgressContainer;
    // 进度条
    private ProgressBar downProgress;
    // 具体进度信息
    private TextView downPercent;
    // 已下载的进度
    private TextView currentSize;

    /**
     * Holds the game details; showInfo and showProgress toggle it against the progress container.
     */
    private LinearLayout appInfoContainer;
    // 分割线
    private View divider;
    /**
     * Only the context-and-EventBus constructor assigns this; the other constructors leave it
     * null.
     */
    private EventBus eventBus;

    public BmRecommendAppItemV(Context context, EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
        init();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
       // With this as the root, inflate returns this item itself, so the tag set at the end points
       // the item at itself.
       View view = inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
        gameType = (TextView) findViewById(R.id.id_tv_item_game_type);
        // The badge background comes from code, so it applies whatever the layout declares.
        gameType.setBackgroundResource(R.drawable.apptypebg);
        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
        downButton = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        tagContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        
        downProgressContainer = (LinearLayout) findViewById(R.id.id_ll_subItem4_downProgress_container);

        currentSize = (TextView) findViewById(R.id.id_tv_subItem4_currentSize);
        downPercent = (TextView) findViewById(R.id.id_tv_subItem4_downPercent);
        downProgress = (ProgressBar) findViewById(R.id.id_pb_subItem4_downProgress);
        appInfoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_appInfoContainer);
        // Code that holds only the View can get the item back from its tag.
        view.setTag(this);
    }

    /**
     * GONE also frees the divider's space, rather than leaving a blank gap.
     */
    public void setDivider(boolean visability) {
        if (visability) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public BmProgressButton getDownBtn() {
        return downButton;
    }

    /**
     * The raw value goes straight to the button's setStatus.
     */
    public void setDownloadProgressStatus(int progress) {
        downButton.setStatus(progress);
    }

    public void setClickedListener(OnClickListener onClickListener) {
        // A null listener is ignored and the previous one stays, whereas setOnButtonListener
        // passes null through.
        if (onClickListener != null) {
            downButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * An empty type hides the badge entirely instead of showing an empty box.
     */
    public void setGameType(String type) {
        if (!TextUtils.isEmpty(type)) {
            gameType.setVisibility(View.VISIBLE);
            gameType.setText(type);
        } else {
            gameType.setVisibility(View.GONE);
        }
    }

    public void setAppIcon(String iconUrl) {
        // A null or empty URL leaves the current icon.
        if (!TextUtils.isEmpty(iconUrl)) {
        	if (!iconUrl.equals(appIcon.getTag())) {
                ImageLoader.displayDefaultIcon(getContext(), appIcon, iconUrl);
                // The URL is stored under the icontag_V key.
                appIcon.setTag(R.id.icontag_V, iconUrl);
        	}
        }
    }

    public ImageView getAppIcon() {
        return appIcon;
    }

    public void setAppName(String appname) {
        // A null or empty name keeps the previous text; the download count and size setters below
        // behave the same way.
        if (!TextUtils.isEmpty(appname)) {
            appName.setText(appname);
        }
    }

    public void setDownCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            downCount.setText(count);
        }
    }

    public void setAppSize(String size) {
        if(!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    public void setAppIntro(String intro) {
        // The intro is shown only for non-empty text, and an empty value never hides it again, so
        // an intro shown earlier stays visible.
        if (!TextUtils.isEmpty(intro)) {
            appIntro.setVisibility(View.VISIBLE);
            appIntro.setText(intro);
        }
    }

    /**
     * Clears and rebuilds the tags on every call; columnCount is passed to AppListUtils when each
     * tag view is created.
     */
    public void setTags(List<AppTag> tagList, int columnCount) {
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.removeAllViews();
        if (tagList != null && tagList.size() > 0) {
           List<AppTag> tagsDisplay = new ArrayList<AppTag>();
            //控制标签数目 不能大于3
            if(tagList.size()>3){
                tagsDisplay.addAll(tagList.subList(0,3));
            }else{
                tagsDisplay.addAll(tagList);
            }
            int tagsSize = tagsDisplay.size();
            
            for (int i = 0; i < tagsSize; i++) {
                AppTag tag = tagsDisplay.get(i);
                TextView textView = AppListUtils.createTagView(getContext(), columnCount, tag);
                // 添加textview
                tagContainer.addView(textView);
            }
        } else {
            // A null or empty list hides the tag container.
            tagContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 设置已下载的进度
     */
    @Override
    public void setProgress2(int progress) {
        // The same number is also written as the percent label, so 42 shows as "42%".
        downProgress.setProgress(progress);
        downPercent.setText(progress + "%");
    }

    /**
     * 显示下载状态
     */
    public void showProgress() {
        downProgressContainer.setVisibility(View.VISIBLE);
        appInfoContainer.setVisibility(View.GONE);
    }

    /**
     * 显示游戏信息
     */
    public void showInfo() {
        downProgressContainer.setVisibility(View.GONE);
        appInfoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置已下载的大小
     * 
     * @param downllSize
     *                已下载
     * @param totalSize
     *                全部
     */
    public void setDownloadedSize(double downllSize, double totalSize) {
        // Builds "downloaded/total", with each part formatted by FileUtil.formatMegabytes.
        String format = String.format("%s/%s", FileUtil.formatMegabytes(downllSize),
                FileUtil.formatMegabytes(totalSize));
        currentSize.setText(format);
    }

    /**
     * 下载按钮文字
     */
    @Override
    public void setAppInfo(AppInfo info) {
        downButton.setText(info);
    }

    /**
     * Visibility requests are accepted to satisfy DownloadView but change nothing; showProgress
     * and showInfo control the progress area.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {
        
    }


	@Override
	public void setOnButtonListener(OnClickListener onClickListener) {
		// Passes the listener through unchanged, even when it is null.
		downButton.setOnClickListener(onClickListener);
	}

}
