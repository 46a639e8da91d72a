/*
 * Builds a black ViewPager with one ImageView per file path from the arguments. Each file is
 * loaded with Glide when its page is created, and the view is removed when the pager drops that
 * page. newInstance is how paths and the starting index are supplied, and onCreateView reads them
 * back from the arguments.
 */
package com.torvenix.pellanix.widget.photoSelector.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos full screen, one per page, starting at the given one.
 */
public class ImagePagerFragment extends Fragment {

    private static final String ARG_PATHS = "PATHS";
    private static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";

    public static ImagePagerFragment newInstance(ArrayList<String> paths, int currentItem) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments come from newInstance; a missing path list gives an empty pager rather than a
        // crash.
        ArrayList<String> paths = getArguments().getStringArrayList(ARG_PATHS);
        final List<String> pagePaths = paths == null ? new ArrayList<String>() : paths;
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page fills the pager, and FIT_CENTER shows the whole image inside it on the
                // black background.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Tied to this fragment, so Glide stops loads with the fragment's lifecycle.
                Glide.with(ImagePagerFragment.this).load(new File(pagePaths.get(position))).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to real pages; ViewPager clamps an
        // out-of-range index, and an absent argument reads as 0.
        viewPager.setCurrentItem(getArguments().getInt(ARG_CURRENT_ITEM));
        return viewPager;
    }

    /**
     * Leaves the pager: the action (for example popping it off the back stack) runs at once.
     */
    public void setBackAction(Runnable backAction) {
        backAction.run();
    }
}
