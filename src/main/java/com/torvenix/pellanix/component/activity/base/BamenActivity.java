/*
 * Base activity that fixes the start-up order for its subclasses. onCreate makes the status bar
 * translucent on KitKat and later, sets the layout from getLayoutId, restores the stored context
 * if it is missing, binds views with ButterKnife, caches resources and then calls initViews.
 * onDestroy reverses this by unbinding the views and dismissing a loading dialog that is still
 * showing. It also offers fragment back-stack helpers and one shared loading dialog, which
 * showLoadingDialog creates lazily and dismissLoading discards.
 */
package com.torvenix.pellanix.component.activity.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.DialogUtils;
import com.torvenix.pellanix.util.LogUtil;

/**
 * 所有Activity的基类
 */

public abstract class BamenActivity extends AppCompatActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Set before initViews so subclasses can use it there.
     */
    protected Resources resources;
    /**
     * -----------公用的提示dialog
     */
    protected Dialog loadingDialog;

    /**
     * 资源文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化
     */
    public abstract void initViews();

    /**
     * 获取ActionBar的高度
     */
    protected int getActionBarSize() {
        TypedValue tv = new TypedValue();
        int[] attribute = new int[]{R.attr.actionBarSize};
        TypedArray array = obtainStyledAttributes(tv.data, attribute);
        // Returns -1 when the theme does not resolve actionBarSize to a dimension.
        int actionBarSize = array.getDimensionPixelSize(0, -1);
        array.recycle();
        return actionBarSize;
    }

    protected final <T extends Fragment> T findFragment(Class<? extends Fragment> fragment) {
        // Looks up the fragment whose tag is the class's full name, returning null if none
        // matches; the unchecked cast trusts the caller's T.
        return (T) getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置4.4以上状态栏为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before ButterKnife.bind, which finds the views inside it.
        setContentView(getLayoutId());

        // Restores AccountStore's context from the application when it has been lost.
        if (AccountStore.isContextMissing()) {
            LogUtil.error("BamenApplication", "ApplicationContext is released.");
            AccountStore.setContext(getApplicationContext());
        }
        unbinder = ButterKnife.bind(this);
        resources = getResources();
        // Runs last, so subclasses see bound views and resources.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the listeners set up in onCreate.
        unbinder.unbind();
        // Dismissing a showing dialog before the window goes away avoids Android's leaked-window
        // error.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    protected final void popAllBackStack() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // The count is read once, so popBackStack runs that many times, and each call still checks
        // for a non-empty stack.
        for (int i = backStackCount - 1; i >= 0; i--) {
            popBackStack();
        }
    }

    /**
     * 回收栈顶的Fragment
     */
    protected final void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    protected final void replaceOrAddFragment(int containerId, Fragment newFragment, boolean add) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (add) {
            transaction.add(containerId, newFragment);
        } else {
            transaction.replace(containerId, newFragment);
        }
        // Added to the back stack under the fragment's class name, so Back reverses this add or
        // replace.
        transaction.addToBackStack(newFragment.getClass().getName());
        transaction.commit();
    }

    /**
     * 安全Fragment添加和替换
     */
    protected final void replaceOrAddFragmentSafely(int containerId, Fragment newFragment, boolean add) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (add) {
                transaction.add(containerId, newFragment);
            } else {
                transaction.replace(containerId, newFragment);
            }
            // commitAllowingStateLoss does not throw after the state is saved, and this variant
            // keeps no back-stack entry; any other exception is swallowed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * 移除Fragment
     */
    protected final void removeFragment(Fragment oldFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(oldFragment);
        transaction.commit();
    }


//-----------------公共Dialog---------------------------------

    protected void showLoadingDialog(String content) {
        // An existing dialog is reused, so content only takes effect when a new dialog is built,
        // for example after dismissLoading has cleared the old one.
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogUtils.createProgressDialog(this, content).create();
        }
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.show();
    }

    protected void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }
}
