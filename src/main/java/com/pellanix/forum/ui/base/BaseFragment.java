/*
 * Gives fragments a base that lets subclasses supply their view from onInitView instead of
 * returning it from onCreateView. onCreateView stores the inflater and container, calls
 * onInitView, and returns whatever view setContentView recorded, falling back to the superclass
 * result when none was set. onDestroyView clears the inflater, container and content view, so
 * setContentView(int) and findView only work between those two callbacks.
 */
package com.pellanix.forum.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    private View contentView;
    private Context appContext;
    protected LayoutInflater inflater;
    private ViewGroup container;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so getAppContext returns null before this runs.
        appContext = getActivity().getApplicationContext();
        activity=getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onInitView(savedInstanceState);
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    /**
     * 在onCreateView()中调用，用于设置内容视图
     * */
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setContentView(int viewId) {
        // Inflates against the stored container without attaching to it. The layout's root must be
        // a ViewGroup for the cast, and the inflater is only set from onCreateView onward.
        setContentView((ViewGroup) inflater.inflate(viewId, container, false));
    }

    public void setContentView(final View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findView(int id) {
        // Returns null rather than throwing when no content view has been set or after
        // onDestroyView.
        return contentView != null ? contentView.findViewById(id) : null;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to null the support Fragment's private child fragment manager field
            // after detaching. A missing or inaccessible field is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
