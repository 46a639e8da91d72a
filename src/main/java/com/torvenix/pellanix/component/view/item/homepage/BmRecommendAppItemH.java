/*
 * One horizontal-list app entry in the recommend channel, showing an icon, a name and a download
 * button. Callers fill the text and icon through setters and attach the button listener. Download
 * state arrives through the DownloadView interface: setAppInfo lets the button render its text
 * from the AppInfo. The progress and progress-bar visibility callbacks are accepted but leave the
 * view unchanged.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐频道的app列表item 
 */
public class BmRecommendAppItemH extends LinearLayout implements DownloadView {
	
    private ImageView icon;
    private TextView name;
    private BmProgressButton downloadButton;
    /**
     * Only the two-argument constructor assigns this; the other constructors leave it null.
     */
    private EventBus eventBus;
	
	public BmRecommendAppItemH(Context context, EventBus eventBus) {
		super(context);
        this.eventBus = eventBus;
		init();
	}
	
	public BmRecommendAppItemH(Context context, AttributeSet attrs, EventBus eventBus) {
		super(context, attrs);
		init();
	}
	
	public BmRecommendAppItemH(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

    private void init(){
        // Inflating with this as the root attaches the layout before the three child views are
        // looked up.
        inflate(getContext(), R.layout.bm_item_recommend1_subitem, this);
        icon = (ImageView) findViewById(R.id.id_iv_recommend_icon);
        name = (TextView) findViewById(R.id.id_tv_recommend_name);
        downloadButton = (BmProgressButton) findViewById(R.id.id_btn_recommend_down);
    }
	
    public void setIcon(String iconUrl) {
        // A null or empty URL leaves whatever image is already shown.
        if(!TextUtils.isEmpty(iconUrl)) {
        	if (!iconUrl.equals(icon.getTag())) {
                ImageLoader.displayDefaultIcon(getContext(), icon, iconUrl);
                // The URL is stored under the icontag_H key.
                icon.setTag(R.id.icontag_H, iconUrl);
        	}
        }
	}

    public BmProgressButton getBtn() {
        return downloadButton;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setName(String appname) {
        // A null or empty name keeps the previous text, so a reused view can still show an older
        // name.
        if(!TextUtils.isEmpty(appname)) {
            name.setText(appname);
        }
    }

    public void setTextColor(int color) {
        name.setTextColor(color);
    }

    public void setMaxEms(int maxems) {
        name.setMaxEms(maxems);
    }
    
    /**
     * Progress updates are accepted to satisfy DownloadView but change nothing in this item.
     */
    @Override
    public void setProgress2(int progress) {
        
    }

    /**
     * 下载按钮文字
     */
    @Override
    public void setAppInfo(AppInfo info) {
        // Logs the app status and state before the button builds its label from the same AppInfo.
        LogUtil.info("appstatus: "+info.getAppstatus());
        LogUtil.info("state: "+info.getState());
        downloadButton.setText(info);
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        
    }

    /**
     * 按钮监听
     */
	@Override
	public void setOnButtonListener(OnClickListener onClickListener) {
		// Only the download button gets the listener; the rest of the item is not made clickable
		// here.
		downloadButton.setOnClickListener(onClickListener);
	}
}
