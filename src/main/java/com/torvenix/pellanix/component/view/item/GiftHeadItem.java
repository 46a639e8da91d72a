/*
 * Header view for a gift list. It inflates view_pined_header and returns its image, title,
 * download button and expand checkbox through getters, so the caller binds them directly. It
 * implements DownloadView, but all four of those callbacks do nothing. Progress sent through that
 * interface leaves this view unchanged, and the caller must update getDownload() itself.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;

public class GiftHeadItem extends LinearLayout implements DownloadView {

    private ImageView headerImage;
    private TextView title;
    private BmProgressButton download;
    private CheckBox more;
    private Context context;

    public GiftHeadItem(Context context) {
        // The shorter constructors chain down to the three-argument one with null attrs and style
        // 0, so context is stored and initViews runs exactly once.
        this(context, null);
    }

    public GiftHeadItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftHeadItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // inflate attaches the layout to this view and returns this view, so each
        // view.findViewById call searches this header's own tree.
        View view = inflate(context, R.layout.view_pined_header, this);
        headerImage = (ImageView) view.findViewById(R.id.view_pined_header_image);
        title = (TextView) view.findViewById(R.id.view_pined_header_title);
        download = (BmProgressButton) view.findViewById(R.id.view_pined_header_download);
        more = (CheckBox) view.findViewById(R.id.view_pined_headler_more);
    }


    public ImageView getHeaderImage() {
        return headerImage;
    }

    public TextView getTitle() {
        return title;
    }

    public CheckBox getMore() {
        return more;
    }

    public BmProgressButton getDownload() {
        return download;
    }

    /**
     * No-op: setting app info through DownloadView does not touch the download button here.
     */
    @Override
    public void setAppInfo(AppInfo appInfo) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    /**
     * No-op: progress values sent to this header are discarded.
     */
    @Override
    public void setProgress2(int progress2) {

    }

    @Override
    public void setOnButtonListener(View.OnClickListener buttonListener) {

    }
}
