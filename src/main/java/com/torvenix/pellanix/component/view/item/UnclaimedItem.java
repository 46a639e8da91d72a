/*
 * Shows one unclaimed reward entry as an icon, HTML-formatted text and a receive button. initViews
 * inflates the layout and caches those views. bind then fills the icon and text from an
 * UnclaimedPeasInfo and wires the button to report back through a ProgressCallback.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.interfaces.ProgressCallback;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.util.ImageLoader;

public class UnclaimedItem extends LinearLayout{
	private TextView content;
	private ImageView icon,redPoint;
	private Context context;
	private Button receiveButton;
	private WelFareCenterActivity welfareCenterActivity;

	public UnclaimedItem(Context context) {
		super(context);
		initViews(context);
	}

	public UnclaimedItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public UnclaimedItem(Context context, AttributeSet attrs,
						 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}
	private void initViews(Context context) {
		this.context = context;
		View view = inflate(getContext(), R.layout.unclaimeditem, this);
		this.content = (TextView) view.findViewById(R.id.unclaimeditem_content);
		this.icon = (ImageView) view.findViewById(R.id.unclaimeditem_icon);
		this.redPoint = (ImageView) view.findViewById(R.id.unclaimeditem_red_point);
		this.receiveButton = (Button) view.findViewById(R.id.unclaimeditem_receive);
	}
	/**
	 * Each call installs a new click listener, so a recycled row reports the info and position
	 * from its latest bind. info and callback must be non-null.
	 */
	public void bind(final UnclaimedPeasInfo info,
					 final ProgressCallback callback, final int position) {
		ImageLoader.displayDefaultIcon(getContext(),icon,info.getAppIcon());
		// Html.fromHtml turns markup in the content string into styled text before it is
		// displayed.
		content.setText(Html.fromHtml(info.getContent()));
		receiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the entry id, the user id, the fixed action string "download" and the
				// position captured at bind time. The position can be out of date if the list
				// shifts without the row being bound again.
				callback.onProgress(info.getId(),info.getUserId(),"download",position);
			}
		});
	}
}
