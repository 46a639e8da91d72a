/*
 * Defers building a fragment's real content until it first becomes visible to the user, driven by
 * the visibility hint that view pagers set. If the hint is false when the view is created, an
 * empty full-size FrameLayout is installed as the content view. A later setUserVisibleHint(true)
 * then calls onLazyLoad, whose setContentView calls place the real layout inside that placeholder.
 * The initialized flag allows onLazyLoad once per view lifetime, and shown records whether onShow
 * or onHide was last reported. Lazy loading is on unless the arguments hold false under
 * LAZY_LOAD_KEY.
 */
package com.pellanix.forum.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class BaseLazyFragment extends BaseFragment {

    public static final String LAZY_LOAD_KEY = "intent_boolean_lazyLoad";

    /**
     * 是否已加载过内容
     */
    private boolean initialized = false;

    /**
     * 是否使用懒加载，Fragment显示时才会去加载内容
     */
    private boolean lazyLoad = true;

    /**
     * Fragment是否可见
     */
    private boolean shown = false;

    private Bundle savedState;
    private FrameLayout lazyContainer;

    @Override
    @Deprecated
    protected final void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // 从arguments取出设置
        Bundle bundle = getArguments();
        if (bundle != null) {
            lazyLoad = bundle.getBoolean(LAZY_LOAD_KEY, lazyLoad);
        }
        if (lazyLoad) {
            // Already visible on first creation, so content loads at once with no placeholder. The
            // content view is still null here, so setContentView inside onLazyLoad goes straight
            // to the base class.
            if (getUserVisibleHint() && !initialized) {
                initialized = true;
                // 已经可见且是第一次调用，直接加载内容
                this.savedState = savedInstanceState;
                onLazyLoad(savedInstanceState);
            } else {
                this.savedState = savedInstanceState;
                // Placeholder that onLazyLoad fills later; it becomes the view onCreateView
                // returns.
                lazyContainer = new FrameLayout(getAppContext());
                lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                BaseLazyFragment.super.setContentView(lazyContainer);
            }
        } else {
            initialized = true;
            onLazyLoad(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The non-null content view check stops a hint that arrives before onCreateView from
        // loading; onInitView handles that case instead.
        if (isVisibleToUser && !initialized && getContentView() != null) {
            initialized = true;
            onLazyLoad(savedState);
            onResumeLazy();
        }
        // Visibility is reported only after content has loaded. On the first load this runs right
        // after onResumeLazy, so onShow follows onLazyLoad.
        if (initialized && getContentView() != null) {
            if (isVisibleToUser) {
                shown = true;
                onShow();
            } else {
                shown = false;
                onHide();
            }
        }
    }

    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        // Covers the host starting again with this page already current, where no hint change
        // occurs.
        if (initialized && !shown) {
            if (getUserVisibleHint()) {
                shown = true;
                onShow();
            }
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        if (initialized && shown) {
            if (getUserVisibleHint()) {
                shown = false;
                onHide();
            }
        }
    }

    /**
     * 该Fragment对用户可见时调用
     * */
    protected void onShow() {
    }

    /**
     * 该Fragment对用户不可见时调用
     * */
    protected void onHide() {
    }

    /**
     * 首次可见（或未启用懒加载）时加载内容
     * */
    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {

    }

    protected void onPauseLazy() {
    }

    protected void onDestroyLazy() {
    }

    @Override
    public void setContentView(int viewId) {
        // When the placeholder is in place and attached to a parent, the layout is inflated into
        // it instead of replacing the content view. The view returned from onCreateView cannot
        // change afterwards.
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            View contentView = inflater.inflate(viewId, lazyContainer, false);
            lazyContainer.addView(contentView);
        } else {
            super.setContentView(viewId);
        }
        // In the placeholder case the bound view is the FrameLayout that holds the inflated
        // layout.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void setContentView(View view) {
        if (lazyLoad && getContentView() != null && getContentView().getParent() != null) {
            lazyContainer.removeAllViews();
            lazyContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    @Deprecated
    public final void onResume() {
        super.onResume();
        // onResumeLazy and onPauseLazy fire only once content has loaded; before that, the first
        // load in setUserVisibleHint calls onResumeLazy itself.
        if (initialized) {
            onResumeLazy();
        }
    }

    @Override
    @Deprecated
    public final void onPause() {
        super.onPause();
        if (initialized) {
            onPauseLazy();
        }
    }

    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        if (initialized) {
            onDestroyLazy();
        }
        // Reset so a recreated view loads again through onLazyLoad.
        initialized = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onRefresh(){

    }

    public void onReload(){

    }
}
