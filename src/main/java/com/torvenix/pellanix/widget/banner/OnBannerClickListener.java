/*
 * Callback for a tap on a Banner page, given that page's index.
 */
package com.torvenix.pellanix.widget.banner;

/**
 * 轮播图点击，position 为图片在列表中的下标
 */
public interface OnBannerClickListener {
    void onBannerClick(int position);
}
