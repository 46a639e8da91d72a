/*
 * Builds a red-packet dialog with an open button and a close button. The listeners set on the
 * builder before create decide which buttons appear. Each click reports an event through TCAgent,
 * then calls the listener with the dialog and a button constant. Clicks are rate-limited with
 * RxView throttling, and the dismiss listener passed to create is attached to the dialog.
 */
package com.torvenix.pellanix.component.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.tendcloud.tenddata.TCAgent;
import com.torvenix.pellanix.util.ChannelUtil;

import java.util.concurrent.TimeUnit;

public class RedPacketDialog extends Dialog {
	public RedPacketDialog(Context context) {
		super(context);
	}

	public RedPacketDialog(Context context, int theme) {
		super(context, theme);
	}
	public static class RedPacketDialogBuilder {
		private Context context;
		private DialogInterface.OnClickListener openListener;
		private DialogInterface.OnClickListener closeListener;
		
		public RedPacketDialogBuilder(Context context) {
			this.context = context;
		}

		public RedPacketDialogBuilder setCloseListener(DialogInterface.OnClickListener closeListener) {
			this.closeListener = closeListener;
			return this;
		}
		public RedPacketDialogBuilder setOpenListener(DialogInterface.OnClickListener openListener) {
			this.openListener = openListener;
			return this;
		}
		public RedPacketDialog create(DialogInterface.OnDismissListener dis) {
			// A null context yields null, so callers must check the result before showing it.
			if(context == null) {
				return null;
			}
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RedPacketDialog dialog = new RedPacketDialog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.view_hongbaoview, null);
			dialog.setOnDismissListener(dis);
			if(openListener != null) {
				// 点击防抖：10秒内只响应一次
				RxView.clicks(layout.findViewById(R.id.button)).throttleFirst(10L, TimeUnit.SECONDS)
				.subscribe(new io.reactivex.functions.Consumer<Object>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
						TCAgent.onEvent(context, ChannelUtil.getChannel(context)+"首页-弹出的红包页状态", "弹出红包拆开按钮被点击了");
						// openListener is read from the builder field at click time, so changing
						// it on the builder after create changes what this button calls.
						openListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
				});
			}else {
				layout.findViewById(R.id.button).setVisibility(View.GONE);
			}

			if(closeListener != null) {
				// The close button uses a one-second window instead, with the same rule.
				RxView.clicks(layout.findViewById(R.id.guanbi)).throttleFirst(1L, TimeUnit.SECONDS)
				.subscribe(new io.reactivex.functions.Consumer<Object>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
						TCAgent.onEvent(context, ChannelUtil.getChannel(context)+"首页-弹出的红包页状态", "弹出红包取消按钮被点击了");
						closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}else {
				layout.findViewById(R.id.guanbi).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}

	}


}
