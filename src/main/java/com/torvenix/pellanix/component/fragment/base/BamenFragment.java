/*
 * Base for the app's fragments: it records the screen size, the host activity and its resources,
 * inflates the layout a subclass names through getLayoutId, binds ButterKnife views to that
 * layout, and owns one reusable loading dialog. onAttach fills activity and resources before
 * onCreate runs. onCreateView sets up the bind that onDestroy releases after dismissing any open
 * dialog. A subclass that returns layout params from getStatusBarLayoutParams gets a colored
 * status-bar view sized by them.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

public abstract class BamenFragment extends Fragment {

    protected View                 rootView;
    protected Activity             activity;
    protected Dialog loadingDialog;
    protected Resources            resources;
    protected LayoutInflater       layoutInflater;
    protected View statusBarView;
    /**
     * 屏幕宽高
     */
    protected int                  screenWidth;
    protected int                  screenHeight;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Display size in pixels is read once, from the host activity's default display, so the
        // values are those at creation time.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void test(AppListInfo info){

    }
    /**
     * Null, the default, leaves the layout untouched; a non-null result makes onCreateView look up
     * status_bar_fix, so the subclass layout must then contain that view.
     */
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before any onCreate runs, so subclass onCreate code and showLoadingDialog can rely
        // on activity being non-null.
        activity = getActivity();
        resources = activity.getResources();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        if (getStatusBarLayoutParams() != null) {
            statusBarView = rootView.findViewById(R.id.status_bar_fix);
            statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_00b6ec));
            statusBarView.setLayoutParams(getStatusBarLayoutParams());
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Fragment的根布局layout
     */
    public abstract int getLayoutId();

    /**
     * 是否允许对Fragment进行懒加载
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Deprecated
    public final View inflateView(int resource) {
        return LayoutInflater.from(getActivity()).inflate(resource, null);
    }


    protected void showLoadingDialog(String dialogMessage) {
        // The dialog is built once and reused, so a later message is ignored until
        // dismissLoadingDialog clears it; e.g. showLoadingDialog("A") then showLoadingDialog("B")
        // still shows A.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(activity, dialogMessage).create();
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
