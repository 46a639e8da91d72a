/*
 * Shows a list of image file paths in a RecyclerView grid, backed by PhotoAdapter, inside a
 * FrameLayout. One of the two setup methods must run before setPhotos, handleResult or the getters
 * are useful, because they create the list and the adapter. The view and its adapter hold the same
 * list object, so a removal or replacement made through either is seen by both. handleResult
 * passes activity results to PhotoSelector and puts the returned paths into the grid, or clears it
 * on error.
 */
package com.torvenix.pellanix.widget.photoSelector.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torvenix.pellanix.widget.photoSelector.PhotoSelector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示一系列的选中/拍摄的图片并支持删除图片
 */
public class MultiPickResultView extends FrameLayout {

    RecyclerView recyclerView;
    PhotoAdapter photoAdapter;
    /**
     * Null until a setup method runs; afterwards it is the exact list the adapter reads and edits.
     */
    ArrayList<String> photos;
    /**
     * Either MODE_PICK or MODE_PREVIEW as passed to setup; it is also handed to the adapter and
     * decides whether an extra add tile is shown.
     */
    private int mode;//选择图片/查看图片

    public MultiPickResultView(Context context) {
        this(context, null);
    }


    public MultiPickResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiPickResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    public MultiPickResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The RecyclerView is created and added as the only child before anything else.
        setupRecyclerView(context, attrs);
        setupDefaults(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

    }

    private void setupDefaults(Context context, AttributeSet attrs) {

    }

    private void setupRecyclerView(Context context, AttributeSet attrs) {
        // The RecyclerView is built with this view's AttributeSet, so attributes written on this
        // element in XML reach it as well.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        addView(recyclerView);
    }

    /**
     * 核心功能配置
     */
    public void setup(Activity activity, int mode, ArrayList<String> list) {
        this.mode = mode;
        // Preview mode swaps in a new 4-column grid; pick mode keeps the one made in
        // setupRecyclerView, which also has 4 columns.
        if (mode == MODE_PREVIEW) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        }
        // A fresh list is filled from the caller's list instead of keeping it, so later deletions
        // in the grid do not change the caller's list.
        this.photos = new ArrayList<>();
        this.mode = mode;
        if (list != null && list.size() > 0) {
            photos.addAll(list);
        }
        // The adapter gets this same list object, and its mode is set before it is attached so the
        // first item count already includes or excludes the add tile.
        photoAdapter = new PhotoAdapter(activity, photos);
        photoAdapter.setMode(mode);
        recyclerView.setAdapter(photoAdapter);
    }

    public void setupWithListener(Activity activity, int mode, ArrayList<String> list, OnClickListener listener) {
        this.mode = mode;
        if (mode == MODE_PREVIEW) {
            // Unlike setup, preview mode here uses 3 columns.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }
        this.photos = new ArrayList<>();
        this.mode = mode;
        if (list != null && list.size() > 0) {
            photos.addAll(list);
        }
        photoAdapter = new PhotoAdapter(activity, photos, listener);
        photoAdapter.setMode(mode);
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * A null argument leaves the grid unchanged; otherwise the contents are replaced in place,
     * keeping the list shared with the adapter. Needs a prior setup call, since photos and
     * photoAdapter are null before it.
     */
    public void setPhotos(List<String> paths) {
        if (paths != null) {
            photos.clear();
            photos.addAll(paths);
            System.out.println("路径:" + paths);
            photoAdapter.notifyDataSetChanged();
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Selected and previewed results both replace the whole list with the returned paths; a
        // cancel leaves it as it is.
        PhotoSelector.onActivityResult(requestCode, resultCode, data, new PhotoSelector.PhotoSelectorCallback() {
            @Override
            public void onSelected(ArrayList<String> sPhotos) {
                photoAdapter.replacePhotos(sPhotos);
            }

            @Override
            public void onPreviewed(ArrayList<String> sPhotos) {
                photoAdapter.replacePhotos(sPhotos);
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onError(String error) {
                // On error the message is shown and the grid is emptied.
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                photos.clear();
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Returns the live list, so edits made by the adapter show up in it.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception ignored) {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PickMode {
    }

    /**
     * Values accepted as the mode argument of setup and setupWithListener and compared against in
     * PhotoAdapter.
     */
    public static final int MODE_PICK = 1;
    public static final int MODE_PREVIEW = 2;
}
