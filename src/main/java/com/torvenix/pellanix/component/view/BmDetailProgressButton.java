/*
 * Download button that places a text label over a progress bar and restyles itself from an
 * AppInfo's install status and download state. The status attribute is read before initView so
 * that the first styling can depend on it. setText(AppInfo) is also reached through setAppInfo
 * from the DownloadView interface. It picks the label, text color, background and progress bar
 * visibility, and updateButton applies the label, color and progress together.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 *
 * 进度按钮
 *
 *
 */
public class BmDetailProgressButton extends FrameLayout implements
        DownloadView {

    private TextView button; // 按钮文字文本view
    private ProgressBar progressBar; // 进度条
    /**
     * Style variant from the BmProgressButton attribute, 0 by default. A value of -1 selects the
     * white transparent background in download states 0 and 8.
     */
    private int status;

    public BmDetailProgressButton(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public BmDetailProgressButton(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * 初始化属性变量
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BmProgressButton);
        // Must run before initView, whose switch reads status.
        status = a.getInteger(0, 0);
        a.recycle();
    }

    /**
     * 初始化按钮进度
     */
    private void initView(Context context) {
        inflate(context, R.layout.bm_view_progress_button, this);
        button = (TextView) findViewById(R.id.id_btn_progressButton_button);

        progressBar = (ProgressBar) findViewById(R.id.id_pb_progressButton_progressBar);
        // Status 2 shows the progress bar and keeps the inflated text color. Statuses -1, 0, 1 and
        // 3 to 6 hide the bar and use white text, and all these cases use the blue background. Any
        // value outside -1 to 6 leaves the inflated look unchanged.
        switch (status) {
            case -1:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 0:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 2:
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 4:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 5:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case 6:
                progressBar.setVisibility(View.GONE);
                setBackgroundResource(R.drawable.bm_selector_button_blue);
                button.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }
    }

    /**
     * Only stores the value, because initView does not run again. It affects later
     * setText(AppInfo) calls in states 0 and 8 but not the current look.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sets the label only. Because setText is overloaded with an AppInfo version, passing a bare
     * null needs a cast to choose one.
     */
    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(AppInfo appInfo) {
        // A null AppInfo changes nothing. appstatus 1 or 2 is checked before the download state.
        // For example, appstatus 1 with state 2 shows the success label on a green background and
        // leaves the progress bar's visibility as it was.
        if (appInfo != null) {
            int progress = appInfo.getProgress();
            int appstatus = appInfo.getAppstatus();
            if (appstatus == 1) {
                updateButton(getResources().getString(R.string.string_download_success), progress,
                        Color.parseColor("#00b88d"));
                setBackgroundResource(R.drawable.bm_selector_button_green_white);
            } else if (appstatus == 2) {
                updateButton("启动", progress, Color.parseColor("#00b88d"));
                setBackgroundResource(R.drawable.bm_selector_button_green_white);
            } else {
                // Each state sets the label, text color and background. States 3 and 6 look the
                // same, and any unlisted state returns without changes.
                switch (appInfo.getState()) {
                    case -1:
                        progressBar.setVisibility(View.GONE);
                        updateButton("下载", progress, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue);
                        break;
                    case 0:
                        progressBar.setVisibility(View.GONE);
                        updateButton("等待", progress, Color.parseColor("#ffffff"));
                        if(status==-1){
                            setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                        }else {
                            setBackgroundResource(R.drawable.bm_selector_button_blue);
                        }
                        break;
                    case 2:
                        progressBar.setVisibility(View.VISIBLE);
                        // Only this state shows the bar, and its label is the progress value with
                        // a percent sign, so 45 becomes 45%.
                        updateButton(appInfo.getProgress() + "%", progress, Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                    case 1:
                        progressBar.setVisibility(View.GONE);
                        updateButton("暂停", progress, Color.parseColor("#00b6ec"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                    case 4:
                        progressBar.setVisibility(View.GONE);
                        updateButton("继续", progress, Color.parseColor("#00b6ec"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                    case 5:
                        progressBar.setVisibility(View.GONE);
                        updateButton("安装", progress, Color.parseColor("#ffa200"));
                        setBackgroundResource(R.drawable.bm_selector_button_yellow_white);
                        break;
                    case 3:
                        progressBar.setVisibility(View.GONE);
                        updateButton("重试", progress, Color.parseColor("#00b6ec"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                    case 6:
                        progressBar.setVisibility(View.GONE);
                        updateButton("重试", progress, Color.parseColor("#00b6ec"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue_white);
                        break;
                    case 7:
                        progressBar.setVisibility(View.GONE);
                        updateButton("更新", progress,
                                Color.parseColor("#ffffff"));
                        setBackgroundResource(R.drawable.bm_selector_button_blue);
                        break;
                    case 8:
                        progressBar.setVisibility(View.GONE);
                        updateButton("下载", progress,
                                Color.parseColor("#ffffff"));
                        if(status==-1){
                            setBackgroundResource(R.drawable.bm_selector_button_white_transparent_h_btn);
                        }else {
                            setBackgroundResource(R.drawable.bm_selector_button_blue);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Progress is set even while the bar is hidden, so the bar already holds the current value
     * when a later state shows it.
     */
    private void updateButton(String text, int progress, int textColor) {
        setTextColor(textColor);
        setText(text);
        setProgress(progress);
    }

    /**
     * Unlike setProgress, this does nothing when progressBar is null.
     */
    @Override
    public void setProgress2(int progress) {
        if(null != progressBar){
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        setText(appInfo);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setOnButtonListener(OnClickListener listener) {
       // A null listener is ignored, so any earlier listener stays in place instead of being
       // cleared.
       if(null != listener){
           button.setOnClickListener(listener);
       }
    }
}
