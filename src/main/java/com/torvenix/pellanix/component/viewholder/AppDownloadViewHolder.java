/*
 * Caches the views of a downloadable app row: icon, name, size, download count, a type label and a
 * BmProgressButton. The first five lookups use the same ids as AppItemViewHolder, and this class
 * adds one more for the type.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.BmProgressButton;

public class AppDownloadViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView downloadNum;

    public BmProgressButton downloadButton;

    public TextView type;

    public AppDownloadViewHolder(View view) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.id_iv_item_app_icon);
        name = (TextView) view.findViewById(R.id.id_tv_item_app_name);
        size = (TextView) view.findViewById(R.id.id_tv_item_app_size);
        downloadNum = (TextView) view.findViewById(R.id.id_tv_item_app_download_num);
        downloadButton = (BmProgressButton) view.findViewById(R.id.id_bpb_item_down);

        // Found by its own id; it is null if the layout has no view with that id.
        type = (TextView) view.findViewById(R.id.id_tv_item_app_type);
    }
}
