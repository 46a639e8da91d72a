/*
 * Turns SDK broadcasts into callbacks. The context constructor registers a receiver through
 * BroadcastHelper for the logout, pay-error and pay-success actions. The receiver reads each
 * intent's extras and calls the matching method, which subclasses override because the defaults do
 * nothing.
 */
package com.torvenix.pellanix.component.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public abstract class SdkEventListener {

	public static final String ACTION_PAY_ERROR = "com.torvenix.sdk.ACTION_PAY_ERROR";
	public static final String ACTION_PAY_SUCCESS = "com.torvenix.sdk.ACTION_PAY_SUCCESS";
	public static final String ACTION_LOGOUT = "com.torvenix.sdk.ACTION_LOGOUT";

	public SdkEventListener(Context context) {
		BroadcastHelper bh = BroadcastHelper.getInstance(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGOUT);
		filter.addAction(ACTION_PAY_ERROR);
		filter.addAction(ACTION_PAY_SUCCESS);
		bh.register(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.e("qx", "onReceive..........");
				String action = intent.getAction();
				// An intent without an action is ignored rather than compared.
				if(action == null) {
					return ;
				}
				if(action.equals(ACTION_LOGOUT)) {
					String uid = intent.getStringExtra("uid");
					String username = intent.getStringExtra("username");
					onLogout(uid, username);
				}
				else if(action.equals(ACTION_PAY_ERROR)) {
					// A missing code extra becomes 0, and missing string extras arrive as null.
					int code = intent.getIntExtra("code", 0);
					String msg = intent.getStringExtra("message");
					String orderNo = intent.getStringExtra("orderNo");
					onPayError(code, msg, orderNo);
				}
				else if(action.equals(ACTION_PAY_SUCCESS)) {
					int code = intent.getIntExtra("code", 0);
					String msg = intent.getStringExtra("message");
					String orderNo = intent.getStringExtra("orderNo");
					onPaySuccess(code, msg, orderNo);
				}
			}
		}, filter);
	}
	/**
	 * Registers nothing, so the callbacks run only when called directly.
	 */
	public SdkEventListener() {
	}

	/**
	 * Empty default; override only the events that are needed.
	 */
	public void onPaySuccess(int code, String message, String orderNo) {

	}
	public void onPayError(int code, String message, String orderNo) {

	}
	public void onLogout(String uid, String username) {

	}

}
