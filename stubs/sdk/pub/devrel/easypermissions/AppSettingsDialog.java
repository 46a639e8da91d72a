// Stand-in for EasyPermissions' AppSettingsDialog (runtime permission helper, served only in an AndroidX build): a dialog that sends the user to the app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mRationale;
    private final String mTitle;
    private final String mPositiveButton;
    private final String mNegativeButton;
    private final DialogInterface.OnClickListener mNegativeListener;
    private final int mRequestCode;

    AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mRationale = builder.mRationale;
        mTitle = builder.mTitle;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
        mNegativeListener = builder.mNegativeListener;
        mRequestCode = builder.mRequestCode;
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(mPositiveButton != null ? mPositiveButton : mActivity.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", mActivity.getPackageName(), null));
                                // A negative request code starts the settings page without waiting for a result.
                                mActivity.startActivityForResult(intent, mRequestCode);
                            }
                        })
                .setNegativeButton(mNegativeButton != null ? mNegativeButton : mActivity.getString(android.R.string.cancel),
                        mNegativeListener);
        if (mTitle != null) {
            dialog.setTitle(mTitle);
        }
        dialog.show();
    }

    public static class Builder {

        final Activity mActivity;
        final String mRationale;
        String mTitle;
        String mPositiveButton;
        String mNegativeButton;
        DialogInterface.OnClickListener mNegativeListener;
        int mRequestCode = -1;

        public Builder(Activity activity, String rationale) {
            mActivity = activity;
            mRationale = rationale;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeButton = text;
            mNegativeListener = listener;
            return this;
        }

        /** The request code the settings page is started with. */
        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
