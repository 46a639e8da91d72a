/*
 * Shows a row of comment thumbnails and opens a full-size viewer on tap. setComments stores the
 * list and rebuilds urls from it, the bind step loads each row's thumbnail, and the click handler
 * gives BigImageDialog the whole full-size URL list plus the tapped index, so the viewer can page
 * through every image of the comment.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.dialog.BigImageDialog;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentImageAdapter extends RecyclerView.Adapter {
    Context context;
    List<CommentImgs> comments;
    /**
     * Full-size URLs, parallel to comments index for index; the whole list goes to the dialog on
     * each tap.
     */
    ArrayList< String> urls;

    public CommentImageAdapter(Context context) {
        this.context = context;
        urls = new ArrayList<>();
    }

    /**
     * Refills urls with each comment's full-size URL in list order. The dialog opens urls at the
     * tapped row's position, so the two lists must line up.
     */
    public void setComments(List< CommentImgs> comments) {
        this.comments = comments;
        urls.clear();
        // A null or empty list leaves urls empty and getItemCount returns 0, so no row is bound.
        if (comments != null && comments.size() > 0) {
            for (CommentImgs comment : comments) {
                urls.add(comment.getUrl());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createImageHolder.
        bindImageHolder((ImageViewHolder) holder, position);
    }

    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(View.inflate(context, R.layout.item_mycomment_img, null));
    }

    public void bindImageHolder(ImageViewHolder holder, final int position) {
        // Rows show the thumbnail URL while the dialog gets the full-size URL, with
        // bm_default_icon as the placeholder.
        ImageLoader.displayImage(context, holder.image, comments.get(position).getThumbUrl(), R.drawable.bm_default_icon );
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // position is the value captured when the row was bound; with three images,
                // tapping the second opens the dialog at index 1 of urls.
                bundle.putInt("position", position);
                bundle.putStringArrayList("urls",urls);
                BigImageDialog bigImageDialog = new BigImageDialog(context, bundle);
                bigImageDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.id_comment_img);
        }
    }
}
