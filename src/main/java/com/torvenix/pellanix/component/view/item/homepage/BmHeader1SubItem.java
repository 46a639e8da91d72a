/*
 * One category cell in a homepage header: an icon and a name inside a clickable container. The
 * icon setter remembers the last URL in a view tag, so repeated binds with the same URL skip a
 * reload.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ImageLoader;

public class BmHeader1SubItem extends LinearLayout {

    private ImageView icon;
    private TextView name;
    private LinearLayout classifyContainer;

    public BmHeader1SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_header1_subitem, this);
        icon = (ImageView) findViewById(R.id.id_iv_header_classifyIcon);
        name = (TextView) findViewById(R.id.id_tv_header_classifyName);
        classifyContainer = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);

    }

    //设置分类图标
    public void setClassifyIcon(String url) {
        // The view tag under R.id.icontag holds the last URL loaded. Binding "a" twice triggers
        // one Glide load, and a later "b" loads again. An empty URL leaves the current icon in
        // place.
        if (!TextUtils.isEmpty(url) && !url.equals(icon.getTag(R.id.icontag))) {
            // icon_menu_default is passed to ImageLoader.loadGlide together with the URL.
            ImageLoader.loadGlide(getContext(), icon, url, R.drawable.icon_menu_default);
            icon.setTag(R.id.icontag, url);
        }
    }

    //设置分类名称
    public void setClassifyName(String title) {
        if (!TextUtils.isEmpty(title)) {
            name.setText(title);
        }
    }

    public void setClassifyContainerOnClickLisenter(OnClickListener listener) {
        // The listener goes on the inner container, not on this view, so clicks outside that
        // container do not trigger it.
        classifyContainer.setOnClickListener(listener);
    }
}
