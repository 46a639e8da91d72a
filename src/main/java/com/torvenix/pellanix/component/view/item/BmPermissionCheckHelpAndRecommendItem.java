/*
 * A help-and-recommend tile on the permission check page with a flag label, a badge icon, an image
 * and a title, all inflated from one layout. Each setter checks its view for null first, so it
 * does nothing if the layout lacks that view.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;

/**
 * 权限检查页面的帮助与推荐子项布局
 */
public class BmPermissionCheckHelpAndRecommendItem extends RelativeLayout {

    /**
     * The flag label; setFlag changes its background, text and visibility together.
     */
    private TextView flagText;
    private ImageView badgeIcon;
    private ImageView img;
    private TextView titleText;

    public BmPermissionCheckHelpAndRecommendItem(Context context) {
        super(context);
        initViews(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // All four views are looked up right after inflation; later calls only touch these fields.
        inflate(context, R.layout.item_permission_check_help_and_recommend, this);

        flagText = (TextView) findViewById(R.id.tv_itemHelpAndRecommend_flag);
        badgeIcon = (ImageView) findViewById(R.id.iv_itemHelpAndRecommend_mianXiuGai);
        img = (ImageView) findViewById(R.id.iv_itemHelpAndRecommend_img);
        titleText = (TextView) findViewById(R.id.tv_itemHelpAndRecommend_txt);
    }

    /**
     * 设置标签的背景和文本，isShow 为 false 时隐藏标签
     */
    public void setFlag(@DrawableRes int background, String text, boolean isShow) {
        // When isShow is false, background and text stay as before and only visibility changes, so
        // showing the flag later must pass both again.
        if (flagText != null) {
            if (isShow) {
                flagText.setVisibility(VISIBLE);
                flagText.setBackgroundResource(background);
                flagText.setText(text);
            } else {
                flagText.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置item图标
     */
    public void setImg(@DrawableRes int img) {
        if (this.img != null) {
            // Applies the drawable as the view's background, not as its image source.
            this.img.setBackgroundResource(img);
        }
    }

    /**
     * Lets callers change the image view beyond what setImg does.
     */
    public ImageView getImg() {
        return img;
    }

    /**
     * 设置item描述内容
     */
    public void setTitle(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * 设置角标显示情况
     */
    public void setBadgeVisible(boolean isShow) {
        // Only toggles visibility; the badge drawable itself comes from the layout.
        if (badgeIcon != null) {
            if (isShow) {
                badgeIcon.setVisibility(VISIBLE);
            } else {
                badgeIcon.setVisibility(GONE);
            }
        }
    }

}
