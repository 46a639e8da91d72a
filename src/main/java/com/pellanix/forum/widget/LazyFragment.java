/*
 * A fragment base that calls lazyLoad whenever setUserVisibleHint reports the fragment as visible,
 * keeping userVisible in step with the hint.
 */
package com.pellanix.forum.widget;

import android.support.v4.app.Fragment;

/**
 * 懒加载抽象类
 **/

public abstract class LazyFragment extends Fragment {
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onHidden();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onHidden() {
    }

    /**
     * Runs on every visible hint, not just the first.
     */
    protected abstract void lazyLoad();
}
