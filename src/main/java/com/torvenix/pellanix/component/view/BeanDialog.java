/*
 * Builds a dialog from a fixed layout whose text view shows an optional message. The builder
 * collects the context and message, and create inflates the layout, applies the dialog style and
 * returns the dialog without showing it.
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

public class BeanDialog extends Dialog {
	public BeanDialog(Context context) {
		super(context);
	}

	public BeanDialog(Context context, int theme) {
		super(context, theme);
	}
	public static class BeanDialogBuilder {
		private Context context;
		private String message;
		private DialogInterface.OnClickListener clickListener;

		public BeanDialogBuilder(Context context) {
			this.context = context;
		}
		/**
		 * Returns the builder so setters can be chained before create.
		 */
		public BeanDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}
		public BeanDialogBuilder setClickListener(
				DialogInterface.OnClickListener clickListener) {
			this.clickListener = clickListener;
			return this;
		}
		public BeanDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			BeanDialog dialog = new BeanDialog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.view_bamenbeanget, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// With no message set, the layout's own text is left in place.
			if (message != null) {
				((TextView)layout.findViewById(R.id.douzi)).setText(message);
			}
			dialog.setContentView(layout);
			return dialog;
		}

	}


}
