/*
 * Displays the app's version and links to two web pages, and lets the user check for, download and
 * install a newer APK. Tapping the update label first checks connectivity, then asks commonClient
 * for the latest version; the answer arrives as an UpdateVersion at the @Subscribe method
 * versionResult, which shows either an update dialog or a no-update toast. Choosing update
 * downloads the APK into the cache directory, hands it to the system package installer and closes
 * this screen. A failed download offers a retry dialog that restarts the same download.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.WebViewActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.component.interfaces.DebouncedClickListener;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.Subscribe;

public class AboutUsActivity extends InjectActivity {

    @BindView(R.id.id_taskAboutUs_top_bar)
    BamenActionBar actionBar;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_update)
    TextView versionUpdate;

    @BindView(R.id.about_user)
    UserInfoItem aboutUser;
    @BindView(R.id.about_mianze)
    UserInfoItem aboutMianze;

    /**
     * Kept so the dialog's listener and downloadApk can dismiss it; replaced each time an update
     * dialog is shown.
     */
    private UpdateInfoDialogFragment updateDialog;
    @BindView(R.id.id_other_aboutUs_update)
    LinearLayout idOtherAboutUsUpdate;

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannelNumber(this) + "关于我们");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannelNumber(this) + "关于我们");
    }

    @Override
    public void initViews() {
        actionBar.setBackBtnResource(R.drawable.back_white);

        actionBar.setMiddleTitle(getString(R.string.about), "#fafafa");
        actionBar.setBackBtnResource(R.drawable.back);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aboutUser.setItemText(getString(R.string.about_user),"");
        aboutMianze.setItemText(getString(R.string.mianze),"");

        versionName= (TextView) findViewById(R.id.version_name);
        versionUpdate= (TextView) findViewById(R.id.version_update);
        versionUpdate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no network, the version check is skipped and a toast is shown instead.
                if (!NetworkUtil.isNetworkAvailable(AboutUsActivity.this)) {
                    Toast.makeText(AboutUsActivity.this, getString(R.string.network_err), Toast.LENGTH_SHORT).show();
                } else {
                    initGraph();
                }
            }
        });


        PackageInfo packageInfo = AboutUsActivity.getPackageInfo2(AboutUsActivity.this);
        // The label is the version string resource followed by this package's versionName.
        versionName.setText(getString(R.string.version)+packageInfo.versionName);

    }


    private void  initGraph(){
        // The check sends this app's package name as the channel id, along with the check type,
        // version code and channel number from ChannelUtil. commonClient is not declared in this
        // class, and its reply comes back through versionResult rather than as a return value.
        String channelId = getPackageName();
        String checkAppType = ChannelUtil.getCheckAppType(this);
        int versionCode = ChannelUtil.getVersionCode(this);
        String channelNumber = ChannelUtil.getChannelNumber(this);
        commonClient.checkAppVersion(channelId, checkAppType, versionCode, channelNumber);

    }


    @Subscribe
    public void versionResult(UpdateVersion mVersion){
        // An update is offered only when the request succeeded and carried version content; any
        // other reply, including a failed request, shows the no-update toast.
        if (mVersion.isRequestSuccess() && mVersion.getContent() != null){
            UpdateVersion.VersionInfo version = mVersion.getContent();
            showUpdateDialog(this, version);

        }else {
            ToastUtil.showToastRes(this, R.string.no_update);
        }
    }


    private void showUpdateDialog(final Context context, final UpdateVersion.VersionInfo versionInfo){
        updateDialog = UpdateInfoDialogFragment.newInstance(versionInfo);
        updateDialog.setListener(new UpdateInfoDialogFragment.UpdateActionListener() {
            @Override
            public void onUpdateClick(View v) {
                ToastUtil.showToastRes(context, R.string.start_update);
                downloadApk(context, versionInfo.getFileDownloadUrl());
            }

            @Override
            public void onCancelClick(View v) {
                updateDialog.dismiss();
                if (TextUtils.equals("1", versionInfo.getIsForceUpdate())){
                    // Forced updates are not handled here.
                }
            }
        });
        if (!updateDialog.isAdded()){
            updateDialog.show(getSupportFragmentManager(), "update");
        }
    }

    private void downloadApk(final Context context, final String url){
        // The update dialog is dismissed first so it is gone while the download runs; a retry from
        // the failure dialog calls this method again and dismisses it again.
        updateDialog.dismiss();
        // Every download targets the same cache path, temp.apk, so a retry writes to the same file
        // that onSuccess later receives.
        new FinalHttp().download(url, context.getCacheDir().getAbsolutePath() + "/temp.apk", false, new AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, int errNo, String strMsg) {
                super.onFailure(t, errNo, strMsg);
                LogUtil.logError("download", "onFailure " + t + "          strMsg =        " + strMsg + "        errNo =     " + errNo);
                showDownloadFailDialog(context, url);
            }

            @Override
            public void onLoading(long count, long current) {
                //可以计算出下载的进度
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                // chmod 644 makes the file in the private cache directory readable by other
                // processes, which the installer needs when it opens a plain file URI. The process
                // is started but not waited on, and a failure only prints a stack trace.
                String[] cmd = {"chmod", "644", t.getAbsolutePath()};
                ProcessBuilder mProcessBuilder = new ProcessBuilder(cmd);
                try {
                    mProcessBuilder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri fileUri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", t);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(t), "application/vnd.android.package-archive");
                }
                startActivity(intent);
                // The screen closes as soon as the installer activity has been started.
                AboutUsActivity.this.finish();
            }
        });
    }

    private void showDownloadFailDialog(final Context context, final String url){
        // The positive button retries the download from the same URL, and the negative button only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.down_fail_hint));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(context, url);
            }
        });
        builder.setNegativeButton(getString(R.string.collect_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }






    /**
     * Looks up this app's own package, and returns null instead of throwing when the package
     * manager cannot find it.
     */
    public static PackageInfo getPackageInfo2(Context in) {
        String pkgName = in.getPackageName();
        PackageInfo pkg = null;
        try {
            pkg = in.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;
    }

    /**
     * Both rows open WebViewActivity, passing the page URL under the webUrl extra and the row's
     * label under the title extra.
     */
    @OnClick({R.id.about_user, R.id.about_mianze})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_user:
                Intent intent = new Intent(AboutUsActivity.this,WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.PROTOCOL_URL);
                intent.putExtra("title",getString(R.string.about_user));
                startActivity(intent);
                break;
            case R.id.about_mianze:
                Intent intent2 = new Intent(AboutUsActivity.this,WebViewActivity.class);
                intent2.putExtra("title",getString(R.string.mianze));
                intent2.putExtra("webUrl",AppConstants.MIANZE_URL);
                startActivity(intent2);
                break;
        }
    }
}
