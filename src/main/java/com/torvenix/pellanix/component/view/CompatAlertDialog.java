package com.torvenix.pellanix.component.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

/**
 * The constructors are private, so instances come only from create. It picks the Holo Light theme
 * on API 14 and later.
 */
public class CompatAlertDialog extends AlertDialog {
	/**
	 * 4.0之后的版本，使用 {@link #CompatAlertDialog(Context, int)}
	 * 4.0之前的版本，使用 {@link #CompatAlertDialog(Context)}
	 */
	public static AlertDialog create(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new CompatAlertDialog(context,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			// Below API 14 the one-argument constructor is used, which takes the default alert
			// dialog theme.
			return new CompatAlertDialog(context);
		}
	}

	/**
	 * Construct an alert dialog that uses an explicit theme.
	 * 
	 * @param context
	 *            Context used for accessing resources and creating the view
	 * @param theme
	 *            the theme to use for the dialog
	 */
	private CompatAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Construct an alert dialog that uses the default alert dialog theme.
	 * 
	 * @param context
	 *            the context within which the dialog will execute
	 */
	private CompatAlertDialog(Context context) {
		super(context);
	}

	/**
	 * Builder counterpart of the dialog, with the same API 14 split in create.
	 */
	public static class CompatAlertDialogBuilder extends AlertDialog.Builder {
		/**
		 * 4.0之后的版本，使用 {@link #CompatAlertDialogBuilder(Context, int)}
		 * 4.0之前的版本，使用 {@link #CompatAlertDialogBuilder(Context)}
		 */
		public static CompatAlertDialogBuilder create(Context context) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				return new CompatAlertDialogBuilder(context,
						AlertDialog.THEME_HOLO_LIGHT);
			} else {
				return new CompatAlertDialogBuilder(context);
			}
		}

		/**
		 * Constructor using a context for this builder and the
		 * {@link AlertDialog} it creates. The default alert dialog theme will
		 * be used.
		 * 
		 * @param context
		 *            the context for the builder and the {@link AlertDialog} that
		 *            it creates
		 */
		private CompatAlertDialogBuilder(Context context) {
			super(context);
		}
		/**
		 * Constructor using a context and theme for this builder and the
		 * {@link AlertDialog} it creates.
		 * 
		 * @param context
		 *            the context for the builder and the {@link AlertDialog} that
		 *            it creates
		 * @param theme
		 *            the theme for the {@link AlertDialog}
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private CompatAlertDialogBuilder(Context context, int theme) {
			// The themed constructor of AlertDialog.Builder exists only from API 11. The
			// annotation allows the call, and create reaches it only on API 14 or later.
			super(context, theme);
		}
	}
}
