/*
 * Shows the app's protocol text in a WebView under a colored action bar. initViews styles the bar,
 * loads a bundled HTML page and wires the back button to close the screen.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.widget.BamenActionBar;

/**
 * @description 显示八门神器的协议界面
 */
public class ProtocolActivity extends BamenActivity {
    @BindView(R.id.id_bab_activity_protocol_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_wv_activity_protocol_container)
    WebView protocolContainerWv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initViews() {
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.protocols, "#fafafa");
        protocolContainerWv.loadUrl("file:///android_asset/protocol.html");
        // The listener goes on the bar's back button after the bar is styled, and finish() simply
        // closes this screen.
        initBackButton();
    }

    private void initBackButton() {
        actionBar.getBackBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
    }
}
