/*
 * Shows a message with optional positive and negative buttons and a logo, built on BaseDialog. The
 * constructor sets the layout by name, which makes BaseDialog bind the views and clear the
 * message. Callers then set the text and buttons. The dialog can't be cancelled by the back key or
 * an outside touch.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ResourceHelper;

public class SimpleDialog extends BaseDialog {
	private Context context2;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView logoView;

	public SimpleDialog(Context context, SdkEventListener eventListener) {
		super(context, eventListener);
		this.context2 = context;
		// Must stay in the constructor: messageView and the buttons are null until this call has
		// run bindViews, so the setters would throw before it.
		setContentView(ResourceHelper.getLayoutResId("bm_layout_simple_dialog"));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning false skips Dialog's own back-key handling, on top of the non-cancelable
			// setting from BaseDialog.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessageResId(int messageId) {
		messageView.setText(messageId);
	}

	@Override
	protected void resetContent() {
		messageView.setText("");
	}

	@Override
	protected void setupListeners() {
	}

	/**
	 * Each button setter forces the button visible and replaces any earlier listener.
	 */
	public void setPositiveButton(int textId, View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(textId);
		positiveButton.setOnClickListener(listener);
	}

	public void setPositiveButton(String str, View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(str);
		positiveButton.setOnClickListener(listener);
	}

	public void setNegativeButton(int textId, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(textId);
		negativeButton.setOnClickListener(listener);
	}

	public void setNegativeButton(String str, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(str);
		negativeButton.setOnClickListener(listener);
	}

	@Override
	protected void bindViews() {
		// Ids are looked up by name through ResourceHelper, so renaming an id in the layout breaks
		// this lookup.
		messageView = (TextView) findViewById(ResourceHelper.getIdResId("bm_simple_dialog_message_textView"));
		negativeButton = (Button) findViewById(ResourceHelper.getIdResId("bm_simple_dialog_nagtive_button"));
		positiveButton = (Button) findViewById(ResourceHelper.getIdResId("bm_simple_dialog_positive_button"));
		logoView=(ImageView)findViewById(ResourceHelper.getIdResId("bm_image_title_logo"));
		logoView.setImageResource(R.drawable.bm_image_title_logo);
	}
}
