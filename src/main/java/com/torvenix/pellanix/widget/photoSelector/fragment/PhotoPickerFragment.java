/*
 * Lists device images in a grid and tracks which ones are checked. onCreate reads the arguments,
 * seeds the selection with the original paths, and starts a background media-store query. The
 * query result is posted back to the adapter on the main thread, where setPhotos swaps each seeded
 * entry for the matching listed Photo. Every check change goes through toggle, which first asks
 * the optional OnPhotoCheckListener. When the launching intent carries a current item, the first
 * view created opens ImagePagerFragment on the original photos at that index through
 * PhotoPickerActivity.showImagePager.
 */
package com.torvenix.pellanix.widget.photoSelector.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvenix.pellanix.widget.photoSelector.PhotoPickerActivity;
import com.torvenix.pellanix.widget.photoSelector.listener.OnPhotoCheckListener;
import com.torvenix.pellanix.widget.photoSelector.model.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images in the device's media store, newest first, each with a check box. Tapping an
 * image opens it in the pager when preview is enabled and toggles its check otherwise. The grid
 * offers stored images only; showCamera adds no camera tile here.
 */
public class PhotoPickerFragment extends Fragment {

    private static final String ARG_SHOW_CAMERA = "SHOW_CAMERA";
    private static final String ARG_SHOW_GIF = "SHOW_GIF";
    private static final String ARG_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    private static final String ARG_COLUMN = "column";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    /**
     * Intent extra of PhotoPreview: open the pager on the original photos at this index first.
     */
    private static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    private boolean showGif;
    private boolean previewEnable;
    private int column;
    private ArrayList<String> originalPhotos;
    /**
     * Index read from EXTRA_CURRENT_ITEM, where -1 means none; onViewCreated uses it once.
     */
    private int previewItemOnStart = -1;
    private PhotoGridAdapter adapter;

    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SHOW_GIF, showGif);
        args.putBoolean(ARG_PREVIEW_ENABLED, previewEnable);
        args.putInt(ARG_COLUMN, column);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putStringArrayList(ARG_ORIGINAL_PHOTOS, originalPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        showGif = args.getBoolean(ARG_SHOW_GIF);
        // Preview defaults to on when the argument is missing, while gif defaults to off.
        previewEnable = args.getBoolean(ARG_PREVIEW_ENABLED, true);
        // At least one column, because the cell size divides the screen width by this value.
        column = Math.max(1, args.getInt(ARG_COLUMN, 3));
        originalPhotos = args.getStringArrayList(ARG_ORIGINAL_PHOTOS);
        if (originalPhotos == null) {
            originalPhotos = new ArrayList<>();
        }
        // Read only on first creation, so a restored fragment does not reopen the pager.
        if (savedInstanceState == null && getActivity() != null) {
            previewItemOnStart = getActivity().getIntent().getIntExtra(EXTRA_CURRENT_ITEM, -1);
        }

        // Created here, not with the view, because the activity uses it as soon as the fragment
        // is added.
        adapter = new PhotoGridAdapter();
        for (String path : originalPhotos) {
            // Placeholders built from the paths count as checked before the query finishes;
            // setPhotos later replaces them.
            adapter.selectedPhotos.add(new Photo(path));
        }
        // The application context keeps the query thread from holding the activity.
        loadPhotos(getContext().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (previewItemOnStart >= 0 && previewItemOnStart < originalPhotos.size()
                && getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) getActivity()).showImagePager(
                    ImagePagerFragment.newInstance(originalPhotos, previewItemOnStart));
        }
        // Cleared whether or not the pager opened, so a recreated view does not open it again.
        previewItemOnStart = -1;
    }

    public PhotoGridAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reads the media store off the main thread and hands the list to the adapter on it.
     */
    private void loadPhotos(final Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only the finished list is handed to the main thread,
                // where the adapter is changed.
                final List<Photo> photos = queryPhotos(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setPhotos(photos);
                    }
                });
            }
        }, "photo-picker-query").start();
    }

    private List<Photo> queryPhotos(Context context) {
        List<Photo> photos = new ArrayList<>();
        // Without gif, rows whose MIME type is image/gif are excluded; with gif, no filter is
        // applied.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    // Rows with no path, or whose file no longer exists, are dropped, so each
                    // listed Photo pointed to an existing file at query time.
                    if (path != null && new File(path).exists()) {
                        photos.add(new Photo(path));
                    }
                }
            }
        } catch (RuntimeException e) {
            // Without storage permission (or a media store) the grid stays empty.
            e.printStackTrace();
        } finally {
            // Closed in finally, so a failure mid-read still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    /**
     * The grid's adapter. getSelectedPhotos is the live selection: a change to it shows after the
     * next notify.
     */
    public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

        /**
         * Grid contents in query order; these indexes are the positions used by toggle and the
         * pager.
         */
        private final List<Photo> photos = new ArrayList<>();
        /**
         * Checked photos in the order they were checked, seeded from the original paths.
         */
        private final List<Photo> selectedPhotos = new ArrayList<>();
        private OnPhotoCheckListener onCheckListener;

        /**
         * A listed photo whose path was checked beforehand takes that check over.
         */
        void setPhotos(List<Photo> newPhotos) {
            photos.clear();
            photos.addAll(newPhotos);
            // Each seeded entry is replaced by the first listed Photo with the same path, so
            // contains() in bind and toggle finds that listed object. Entries with no match stay
            // as they are and still appear in getSelectedPaths.
            for (int i = 0; i < selectedPhotos.size(); i++) {
                String path = selectedPhotos.get(i).getPath();
                for (Photo photo : photos) {
                    if (photo.getPath().equals(path)) {
                        selectedPhotos.set(i, photo);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Builds a new list on each call, in selection order.
         */
        public ArrayList<String> getSelectedPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : selectedPhotos) {
                paths.add(photo.getPath());
            }
            return paths;
        }

        public List<Photo> getSelectedPhotos() {
            return selectedPhotos;
        }

        public void setOnCheckListener(OnPhotoCheckListener onCheckListener) {
            this.onCheckListener = onCheckListener;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Square cells: row height is the screen width divided by column, e.g. 1080px / 3 =
            // 360px.
            int size = context.getResources().getDisplayMetrics().widthPixels / column;
            FrameLayout itemView = new FrameLayout(context);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // One dp truncated to whole pixels (2px at density 2.75), used as padding on every
            // side to leave a thin gap between cells.
            int gap = (int) context.getResources().getDisplayMetrics().density;
            imageView.setPadding(gap, gap, gap, gap);
            itemView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox checkBox = new CheckBox(context);
            itemView.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final PhotoHolder holder = new PhotoHolder(itemView, imageView, checkBox);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder may have been rebound
                    // since it was created.
                    toggle(holder.getAdapterPosition());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (previewEnable && getActivity() instanceof PhotoPickerActivity) {
                        // The pager receives every listed path, so the tapped index shows the same
                        // image.
                        ArrayList<String> paths = new ArrayList<>();
                        for (Photo photo : photos) {
                            paths.add(photo.getPath());
                        }
                        ((PhotoPickerActivity) getActivity()).showImagePager(ImagePagerFragment.newInstance(paths, position));
                    } else {
                        toggle(position);
                    }
                }
            });
            return holder;
        }

        /**
         * The listener may refuse the toggle; the row is redrawn either way so its box shows the
         * real state.
         */
        private void toggle(int position) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Photo photo = photos.get(position);
            // The listener gets the state before the change plus the current count, e.g. isCheck
            // false and 3 when a fourth photo is being added.
            boolean isCheck = selectedPhotos.contains(photo);
            boolean allowed = onCheckListener == null
                    || onCheckListener.onCheck(position, photo, isCheck, selectedPhotos.size());
            if (allowed) {
                if (isCheck) {
                    selectedPhotos.remove(photo);
                } else {
                    selectedPhotos.add(photo);
                }
            }
            notifyItemChanged(position);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            Photo photo = photos.get(position);
            // Each bind restarts the load into the recycled view and sets the box from
            // selectedPhotos.
            Glide.with(PhotoPickerFragment.this).load(new File(photo.getPath())).centerCrop().into(holder.imageView);
            holder.checkBox.setChecked(selectedPhotos.contains(photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;
            final CheckBox checkBox;

            PhotoHolder(View itemView, ImageView imageView, CheckBox checkBox) {
                super(itemView);
                this.imageView = imageView;
                this.checkBox = checkBox;
            }
        }
    }
}
