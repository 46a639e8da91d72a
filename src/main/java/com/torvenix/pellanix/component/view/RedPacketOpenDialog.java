/*
 * Builds the dialog shown after a red packet is opened. The builder's message and confirm listener
 * fill a fixed layout and wire its confirm button, and create returns the dialog without showing
 * it.
 */
package com.torvenix.pellanix.component.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apks.btgame.R;

public class RedPacketOpenDialog extends Dialog {
	public RedPacketOpenDialog(Context context) {
		super(context);
	}

	public RedPacketOpenDialog(Context context, int theme) {
		super(context, theme);
	}
	public static class RedPacketOpenDialogBuilder {
		private Context context;
		private String message;
		private DialogInterface.OnClickListener confirmListener;

		public RedPacketOpenDialogBuilder(Context context) {
			this.context = context;
		}
		public RedPacketOpenDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}
		public RedPacketOpenDialogBuilder setConfirmListener(
				DialogInterface.OnClickListener confirmListener) {
			this.confirmListener = confirmListener;
			return this;
		}
		public RedPacketOpenDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RedPacketOpenDialog dialog = new RedPacketOpenDialog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.view_hongbaikaiqi, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The message decides the layout. With a message, its text is set and the confirm
			// button is wired if a listener exists. Without one, the close view is hidden and the
			// confirm button gets no handler.
			if (message != null) {
				((TextView)layout.findViewById(R.id.douzi)).setText(message);
				if (confirmListener != null) {
					layout.findViewById(R.id.queren)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The listener receives BUTTON_NEGATIVE, and confirmListener
									// is read from the builder field at click time.
									confirmListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.guanbi).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}

	}


}
