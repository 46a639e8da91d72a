/*
 * Creates a loading dialog whose look depends on the platform version. API 9 and above get a
 * ProgressDialog with a custom spinner drawable, themed Holo Light from API 14. Older devices get
 * an alert dialog around an inflated loading layout. The returned dialog is not shown.
 */
package com.torvenix.pellanix.component.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ResourceHelper;

public class LoadingDialog extends ProgressDialog {


	/**
	 * 创建Loading 提示框
	 */
	public static AlertDialog createWithMessageId(Context context, int messageId) {
		// Resolves the string resource and delegates, so both entry points build the same dialog.
		return createWithMessage(context, context.getResources().getString(messageId));
	}
	public static AlertDialog createWithMessage(Context context, CharSequence message) {
		AlertDialog dialog = null;
		// For example, API 10 takes this branch with a plain ProgressDialog, API 14 gets the Holo
		// Light LoadingDialog, and API 8 falls to the layout path below.
		if(Build.VERSION.SDK_INT > 8){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				dialog = new LoadingDialog(context, message);
			} else {
				dialog = new ProgressDialog(context);
			}
			((ProgressDialog) dialog).setMessage(message);
			((ProgressDialog) dialog).setIndeterminate(true);
			((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.bm_spinner));
		}else{
			dialog = CompatAlertDialog.create(context);
			View dialogLayout = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutResId("bm_progress_dialog"), null);
			TextView tv = (TextView)dialogLayout.findViewById(ResourceHelper.getIdResId("tv_loading"));
			tv.setText(message);
			dialog.setView(dialogLayout);
		}
		return dialog;
	}

	private LoadingDialog(Context context, CharSequence message) {
		super(context,  AlertDialog.THEME_HOLO_LIGHT);
	};



}
