package com.pellanix.forum.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;

/**
 * Base of the forum screens: a toolbar (back button and the screen's title) above the layout of
 * getLayoutId(), whose views are bound with ButterKnife and unbound in onDestroy. After binding,
 * initView() and then initData() run.
 * The progress methods show and hide one progress dialog under the names the screens use. The
 * presenters report the start of each request through showError(""), which the screens route to
 * handleError, showErrorState, onLoadError, showLoadFailed, showLoading or showProgressDialog; the
 * end of the request goes to dismissProgress, hideLoading, updateLoadState or
 * dismissProgressDialog.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void showProgressDialog() {
        openProgress();
    }

    public void dismissProgressDialog() {
        closeProgress();
    }

    public void showLoading() {
        openProgress();
    }

    public void hideLoading() {
        closeProgress();
    }

    public void showLoadFailed() {
        openProgress();
    }

    public void handleError() {
        openProgress();
    }

    public void dismissProgress() {
        closeProgress();
    }

    public void showErrorState() {
        openProgress();
    }

    public void onLoadError() {
        openProgress();
    }

    public void updateLoadState() {
        closeProgress();
    }

    private void openProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
