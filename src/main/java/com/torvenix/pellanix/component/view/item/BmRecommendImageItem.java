/*
 * Shows a large recommendation image with an optional title strip. setImage loads a URL into the
 * image view through ImageLoader. setTitle shows the title container only when there is text.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ImageLoader;

/**
 * 推荐大图条目
 */
public class BmRecommendImageItem extends RelativeLayout {

    private ImageView image;
    private TextView title;
    private LinearLayout titleContainer;

    /**
     * Kept from initViews so that setImage can pass it to ImageLoader.
     */
    private Context context;

    public BmRecommendImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmRecommendImageItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.item_recommend_image, this);
        image = (ImageView) findViewById(R.id.id_iv_recommend_image_image);
        title = (TextView) findViewById(R.id.id_tv_item_recommend_image_title);
        titleContainer = (LinearLayout) findViewById(R.id.id_iv_recommend_image_title_container);
    }

    public void setImage(String url) {
        // Finds the view again if the cached field is null.
        if (image == null) {
            image = (ImageView) findViewById(R.id.id_iv_recommend_image_image);
        }
        // The URL is passed on without an emptiness check, unlike the icon setters in the other
        // rows.
        ImageLoader.displayDefaultIcon(context, image, url);
    }

    public void setTitle(String text) {
        if (title == null) {
            title = (TextView) findViewById(R.id.id_tv_item_recommend_image_title);
        }
        if (titleContainer == null) {
            titleContainer = (LinearLayout) findViewById(R.id.id_iv_recommend_image_title_container);
        }

        // Null or empty text hides the whole title container rather than showing an empty band.
        // The TextView keeps its previous text while hidden.
        if (TextUtils.isEmpty(text)) {
            titleContainer.setVisibility(GONE);
        } else {
            titleContainer.setVisibility(VISIBLE);
            title.setText(text);
        }
    }
}
