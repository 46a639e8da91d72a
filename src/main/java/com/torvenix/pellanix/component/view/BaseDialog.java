/*
 * Base for dialogs that can't be dismissed by the back key or a touch outside, which every
 * constructor sets. Setting the content view runs the subclass hooks bindViews, setupListeners and
 * resetContent in that order, so views are looked up before they are used. It also offers two
 * helpers that open a QQ chat or a QQ contact page for a number, showing a short toast when that
 * can't be done.
 */
package com.torvenix.pellanix.component.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torvenix.pellanix.util.ResourceHelper;

import java.util.List;

public abstract class BaseDialog extends Dialog {
	protected Context context;
	protected SdkEventListener eventListener;
	/**
	 * Resolved once by name when the class loads, and shared by the two constructors that take no
	 * theme.
	 */
	private static int styleId = ResourceHelper.getStyleResId("BMDialog");

	protected BaseDialog(Context context, SdkEventListener eventListener) {
		super(context, styleId);
		this.context = context;
		this.eventListener = eventListener;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	/**
	 * Unlike the listener constructor, this one leaves eventListener null.
	 */
	protected BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	protected BaseDialog(Context context) {
		super(context, styleId);
		this.context = context;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The super call must come first so the views that bindViews looks up are already in the
		// dialog.
		super.setContentView(layoutResID);
		init();
		bindViews();
		setupListeners();
		resetContent();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		init();
		bindViews();
		setupListeners();
		resetContent();
	}

	/**
	 * 加载View之后调用的初始化钩子，目前为空
	 */
	private void init() {

	}

	abstract protected void resetContent();

	abstract protected void setupListeners();

	abstract protected void bindViews();

	protected void contactQq(String QQ) {
		if (isQqInstalled(this.context)) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction("android.intent.action.VIEW");
			this.context.startActivity(intent);
		} else {
			Toast.makeText(this.context, "您的手机暂未安装QQ客户端", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private static boolean isQqInstalled(Context context) {
		boolean result = false;
		PackageManager pManager = context.getPackageManager();
		// Scans every installed package for the client's package name; a null list counts as not
		// installed.
		List<PackageInfo> pInfo = pManager.getInstalledPackages(0);
		if (pInfo != null) {
			for (int i = 0; i < pInfo.size(); i++) {
				if ("com.tencent.mobileqq".equals(pInfo.get(i).packageName)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	protected void openQqAgent(String QQ) {
		String qrcodeStr = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+ QQ;
		Intent intent = new Intent();
		intent.setData(Uri.parse(qrcodeStr));
		try {
			// startActivity throws when no app handles the URI, and the catch turns that into a
			// toast.
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
		}
	}

}
