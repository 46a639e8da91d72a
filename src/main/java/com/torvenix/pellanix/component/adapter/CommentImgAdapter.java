/*
 * Displays a comment's attached images as thumbnails and opens a BigImageDialog when one is
 * tapped. setImgList keeps the image models and rebuilds a parallel list of full-size URLs; cells
 * load each model's thumbnail URL, and a tap hands the dialog the tapped index with the whole URL
 * list, so cell i and dialog index i refer to the same image.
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

public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.ImgViewHolder> {

    /**
     * Full-size URLs in the same order as imgList, rebuilt on each setImgList call.
     */
    ArrayList<String> urls;

    Context context;
    List<CommentImgs> imgList;

    public CommentImgAdapter(Context context) {
        this.context = context;
        urls = new ArrayList<>();
    }

    public void setImgList(List<CommentImgs> imgList) {

        this.imgList = imgList;
        // Cleared before refilling so a second call does not append to old URLs; a null or empty
        // list leaves it empty and getItemCount returns 0.
        urls.clear();

        if (imgList != null && imgList.size() > 0) {
            for (CommentImgs commentImg : imgList) {
                urls.add(commentImg.getUrl());
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the item view gets no layout params from the grid at
        // inflation time.
        View itemView = View.inflate(context, R.layout.item_comment_img, null);
        return new ImgViewHolder(itemView);
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {


        ImageView imageView;

        public ImgViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.id_comment_img);

        }
    }

    @Override
    public void onBindViewHolder(ImgViewHolder viewHolder, final int position) {

        ImageLoader.displayImage(context, viewHolder.imageView, imgList.get(position).getThumbUrl(), R.drawable.bm_default_icon);

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The dialog receives this adapter's own urls list object together with the tapped
                // position.
                bundle.putStringArrayList("urls", urls);

                BigImageDialog bigImageDialog = new BigImageDialog(context, bundle);
                bigImageDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (imgList == null)
            return 0;
        return imgList.size();
    }
}
