/*
 * A row in the server-opening table that shows an app's icon, name, formatted opening time,
 * download count, size and intro, with a download button. Like the collection row, it inflates one
 * layout and caches every child in initViews. While a download runs, it can swap the info block
 * for an inline progress block. Most text setters skip empty input, so earlier values remain. The
 * DownloadView methods let download code update the button label, progress and listener.
 */
package com.torvenix.pellanix.component.view.item;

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
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.TimeUtil;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 开服表子项布局
 */
public class BmOpeningTableItem extends LinearLayout implements DownloadView {

    /**
     * Set only by the Context/EventBus constructor; the XML constructors leave it null.
     */
    private EventBus eventBus;
    //应用icon控件
    private ImageView icon;
    //应用开服时间
    private TextView type;
    //应用名称
    private TextView name;
    //应用下载量
    private TextView downloadNum;
    //应用大小
    private TextView size;
    //应用简介
    private TextView content;
    //应用标签装饰容器
    private LinearLayout flagContainer;

    /**
     * Three fixed tag slots, each filled from its own layout id in initViews.
     */
    private TextView[] flagViews = new TextView[3];
    /**下载按键控件*/
    private BmProgressButton downButton;
    //底部分割线
    private View divider;
    private LinearLayout appInfoContainer;

    //下载进度
    //下载中的文件大小/文件总大小
    private TextView currentSize;
    //下载百分比
    private TextView downPercent;
    //下载进度
    private ProgressBar downProgress;
    //下载过程中的进度容器
    private LinearLayout downProgressContainer;

    /**
     * Used for creation in code; the attribute-based constructors do not set eventBus.
     */
    public BmOpeningTableItem(Context context, EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
        initViews();
    }

    public BmOpeningTableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmOpeningTableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates bm_item_open_table_subitem, which carries the same ids as the collection row plus
     * the opening-time view and three flag slots.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_open_table_subitem, this);
        type = (TextView) findViewById(R.id.id_tv_item_app_type);
        icon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        name = (TextView) findViewById(R.id.id_tv_item_app_name);
        downloadNum = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        size = (TextView) findViewById(R.id.id_tv_item_app_size);
        content = (TextView) findViewById(R.id.id_tv_item_app_content);
        downButton = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        flagContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_flag_container);
        flagViews[0] =  (TextView) findViewById(R.id.id_ll_item_app_flag_container_one);
        flagViews[1] = (TextView) findViewById(R.id.id_ll_item_app_flag_container_two);
        flagViews[2] = (TextView) findViewById(R.id.id_ll_item_app_flag_container_three);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        downProgressContainer = (LinearLayout) findViewById(R.id.id_ll_subItem4_downProgress_container);
        currentSize = (TextView) findViewById(R.id.id_tv_subItem4_currentSize);
        downPercent = (TextView) findViewById(R.id.id_tv_subItem4_downPercent);
        downProgress = (ProgressBar) findViewById(R.id.id_pb_subItem4_downProgress);
        appInfoContainer = (LinearLayout) findViewById(R.id.id_ll_item_app_appInfoContainer);
    }

    /**
     * 设置下划线显示情况
     */
    public void setDivider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * 获取下载控件
     */
    public BmProgressButton getDownBtn() {
        return downButton;
    }

    /**
     * 设置下载状态
     */
    public void setDownloadProgressStatus(int status) {
        downButton.setStatus(status);
    }

    public void setClickedListener(OnClickListener onClickListener) {
        // A null listener is ignored, keeping any listener set before.
        if (onClickListener != null) {
            downButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置应用icon
     */
    public void setAppIcon(String iconUrl) {
        // An empty URL skips loading and leaves the current image in place.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadGlide(getContext(), this.icon, iconUrl, R.drawable.default_icon);
        }
    }

    /**
     * 设置应用名称
     */
    public void setAppName(String appName) {
        name.setText(appName);
    }

    /**
     * 设置应用开服时间
     */
    public void setAppKaifu(String kaifuTime) {
        // The raw time is formatted by TimeUtil.formatKaifuTime and shown in the view held by
        // type; unlike the other setters, empty input is not filtered here.
        String serviceTime = TimeUtil.formatKaifuTime(kaifuTime);
        this.type.setText(serviceTime);
    }

    /**
     * 设置应用下载量
     */
    public void setDownCount(String downCount) {
        // Empty text leaves the previous count shown.
        if (!TextUtils.isEmpty(downCount)) {
            downloadNum.setText(downCount);
        }
    }

    /**
     * 设置应用大小
     */
    public void setAppSize(String appSize) {
        if (!TextUtils.isEmpty(appSize)) {
            size.setText(appSize);
        }
    }

    /**
     * 设置应用简介
     */
    public void setAppIntro(String appIntro) {
        // The intro view is only made visible here; empty input never hides it.
        if (!TextUtils.isEmpty(appIntro)) {
            content.setVisibility(VISIBLE);
            content.setText(appIntro);
        }
    }

    @Override
    public void setProgress2(int progress) {
        // Bar and label share one value, so 80 gives a bar at 80 and the text "80%".
        downProgress.setProgress(progress);
        downPercent.setText(progress + "%");
    }

    /**
     * 显示下载进度
     */
    public void showDownloadProgress() {
        // Hides the info block while progress is shown; hideDownloadProgress reverses both.
        downProgressContainer.setVisibility(VISIBLE);
        appInfoContainer.setVisibility(GONE);
    }

    /**
     * 隐藏下载进度
     */
    public void hideDownloadProgress() {
        downProgressContainer.setVisibility(GONE);
        appInfoContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置下载的文件大小/文件总大小
     */
    public void setDownloadSize(double size, double gameSize) {
        // Joins the formatted downloaded and total sizes with a slash.
        String totalSize = FileUtil.formatMegabytes(size) + "/" + FileUtil.formatMegabytes(gameSize);
        currentSize.setText(totalSize);
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        downButton.setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setOnButtonListener(OnClickListener onClickListener) {
        // Passes null through, which clears the button's listener.
        downButton.setOnClickListener(onClickListener);
    }
}
