/*
 * Binds a list of image paths to grid cells and handles taps on them. It edits the list it was
 * given rather than a copy, so the owner sees removals and replacements. In MODE_PICK one extra
 * trailing cell acts as an add button that checks storage permissions and opens PhotoSelector
 * unless 9 paths are already present; the other cells show the image with a delete button and open
 * PhotoPreview on tap. In MODE_PREVIEW every cell is an image cell. The context is cast to
 * Activity on taps, so it must be one.
 */
package com.torvenix.pellanix.widget.photoSelector.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.apks.btgame.R;
import com.bumptech.glide.Glide;
import com.torvenix.pellanix.component.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.widget.photoSelector.PhotoPreview;
import com.torvenix.pellanix.widget.photoSelector.PhotoSelector;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * RecyclerView适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> photos;
    private int mode;
    /**
     * 8dp converted to pixels once, in the constructor, and used as inner padding for every image
     * cell.
     */
    int padding;

    /**
     * Must be set before the grid lays out: with the default of 0 neither bindItem branch runs and
     * getItemCount returns just the list size.
     */
    public void setMode(int pickMode) {
        this.mode = pickMode;
    }


    /**
     * Every marker view starts hidden; bindItem decides per cell whether the delete button shows.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedMark;
        public View deleteButton;
        public View coverView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedMark = itemView.findViewById(R.id.v_selected);
            selectedMark.setVisibility(View.GONE);
            coverView = itemView.findViewById(R.id.cover);
            coverView.setVisibility(View.GONE);
            deleteButton = itemView.findViewById(R.id.v_delete);
            deleteButton.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener clickListener;

    /**
     * The list is stored as given, not copied, so both owner and adapter change the same data.
     */
    public PhotoAdapter(Context context, ArrayList<String> photos, View.OnClickListener clickListener) {
        this.photos = photos;
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
        // context is assigned before this call because dpToPx reads display metrics from it.
        this.padding = dpToPx(8);
    }

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        this.photos = photos;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.padding = dpToPx(8);
    }

    /**
     * A null or empty argument does nothing and triggers no refresh.
     */
    public void addPhotos(ArrayList<String> newPhotos) {
        if (newPhotos != null && newPhotos.size() > 0) {
            photos.addAll(newPhotos);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing comes first, so a null or empty argument leaves an empty list, and the grid is
     * refreshed in every case.
     */
    public void replacePhotos(ArrayList<String> newPhotos) {
        photos.clear();
        if (newPhotos != null && newPhotos.size() > 0) {
            photos.addAll(newPhotos);
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    /**
     * Scales by screen density and adds 0.5 so the cast rounds to the nearest pixel: 8dp at
     * density 1.33 is 10.64, plus 0.5 gives 11 rather than the truncated 10.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }


    public void bindItem(PhotoViewHolder holder, final int position) {

        if (mode == MultiPickResultView.MODE_PICK) {
            holder.photoView.setPadding(padding, padding, padding, padding);
            // Pick mode counts one cell more than the list, so the last position is the add tile:
            // with 3 paths, positions 0 to 2 are images and position 3 is the tile.
            if (position == getItemCount() - 1) {
                // The add-image drawable is given as both placeholder and error image, so this
                // tile shows that drawable.
                Glide.with(context)
                        .load("")
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(com.apks.btgame.R.drawable.__picker_add_image)
                        .error(com.apks.btgame.R.drawable.__picker_add_image)
                        .into(holder.photoView);
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both storage permissions must be granted before the selector opens.
                        if (EasyPermissions.hasPermissions(context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                            // With 9 paths a message is shown instead of opening the selector;
                            // otherwise the current list is passed so the selector knows what is
                            // already chosen.
                            if (photos != null && photos.size() == 9) {
                                Toast.makeText(context, "已选了9张图片", Toast.LENGTH_SHORT).show();
                            } else {
                                PhotoSelector.start((Activity) context, photos);
                            }
                        }
                        else {
                            // Permissions are only requested, with code 112, when the context is
                            // PostCommentActivity; for any other context the tap does nothing.
                            if (context instanceof PostCommentActivity) {
                                EasyPermissions.requestPermissions((PostCommentActivity) context,
                                        "变态游戏盒子申请存储权限", 112,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }

                    }
                });

                // Holders are recycled, so a holder that last showed an image may still have its
                // delete button visible; it is hidden here.
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                String file = photos.get(position);
                Log.e("file", file);
                Uri uri;
                // On API 24 and above a content URI is built through FileProvider with authority
                // package name plus ".FileProvider"; getUriForFile throws IllegalArgumentException
                // if no such provider covers the path. Older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(file));
                } else {
                    uri = Uri.fromFile(new File(file));
                }
                Glide.with(context)
                        .load(uri)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(com.apks.btgame.R.drawable.__picker_default_weixin)
                        .error(com.apks.btgame.R.drawable.__picker_ic_broken_image_black_48dp)
                        .into(holder.photoView);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The position captured at bind time is removed, then a full refresh rebinds every
                // cell so each listener gets its new position.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photos.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Opens the preview at this cell's index with the whole list and the current mode.
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPreview
                                .builder()
                                .setPhotos(photos)
                                .setMode(mode)
                                .setCurrentItem(position)
                                .start((Activity) context);
                    }
                });
            }

        } else if (mode == MultiPickResultView.MODE_PREVIEW) {
            // Preview mode has no add tile, so every position maps directly to a path and gets the
            // same image, delete and preview handling.
            holder.photoView.setPadding(padding, padding, padding, padding);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(photos.get(position)));
            } else {
                uri = Uri.fromFile(new File(photos.get(position)));
            }
            Log.e("pic", photos.get(position));
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(com.apks.btgame.R.drawable.__picker_default_weixin)
                    .error(com.apks.btgame.R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.photoView);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photos.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPreview
                            .builder()
                            .setPhotos(photos)
                            .setMode(mode)
                            .setCurrentItem(position)
                            .start((Activity) context);
                }
            });
        }


    }


    /**
     * 选择照片
     */
    public void pickPhotos() {
        // Applies the same 9-path cap as the add tile but does no permission check; any exception,
        // such as a ClassCastException when the context is not an Activity, is dropped.
        try {
            if (photos != null && photos.size() == 9) {
                Toast.makeText(context, "已选了9张图片", Toast.LENGTH_SHORT).show();
            } else {
                PhotoSelector.start((Activity) context, photos);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Pick mode adds one for the trailing add tile; any other mode returns the list size.
        return mode == MultiPickResultView.MODE_PICK ? photos.size() + 1 : photos.size();
    }
}
