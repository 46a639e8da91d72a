/*
 * Binds the message detail screen's eight views to its activity fields and routes taps on the
 * action button to the activity's onViewClicked. bind fetches each required view by id, casts
 * every one but the divider line to its field type, and keeps the action button's view in the
 * unbinder. unbind nulls every field and removes that click listener, so the view no longer calls
 * back into the activity.
 */
package com.torvenix.pellanix.component.activity.messageCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MsgDetailUnbinder<T> unbinder = createUnbinder(target);
        target.actionBar = (BamenActionBar) finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'"), R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'");
        target.messageRecordName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_recordName, "field 'messageRecordName'"), R.id.message_recordName, "field 'messageRecordName'");
        target.messageReceiveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_receiveTime, "field 'messageReceiveTime'"), R.id.message_receiveTime, "field 'messageReceiveTime'");
        // The divider line is stored as a plain View, so no cast is needed.
        target.msgdetailLine = (View) finder.findRequiredView(source, R.id.msgdetail_line, "field 'msgdetailLine'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.msgdetail_webview, "field 'mWebView'"), R.id.msgdetail_webview, "field 'mWebView'");
        target.commonProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.webView_loading, "field 'commonProgressBar'"), R.id.webView_loading, "field 'commonProgressBar'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.msg_swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.msg_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // The lookup message names both the field and the method, since this one view serves both.
        View view = (View) finder.findRequiredView(source, R.id.action, "field 'mActionButton' and method 'onViewClicked'");
        target.mActionButton = (Button) finder.castView(view, R.id.action, "field 'mActionButton'");
        // Kept in the unbinder so clearBindings can detach the listener from the view itself.
        unbinder.actionButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        return unbinder;
    }

    protected MsgDetailUnbinder<T> createUnbinder(T target) {
        return new MsgDetailUnbinder<>(target);
    }

    /**
     * Holds the target and the action button view until unbind releases them.
     */
    protected static class MsgDetailUnbinder<T extends MsgDetailActivity> implements Unbinder {
        private T target;
        View actionButtonView;

        protected MsgDetailUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, so each unbinder is single use.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearBindings(this.target);
                this.target = null;
            }
        }

        protected void clearBindings(T target) {
            target.actionBar = null;
            target.messageRecordName = null;
            target.messageReceiveTime = null;
            target.msgdetailLine = null;
            target.mWebView = null;
            target.commonProgressBar = null;
            target.mSwipeRefreshLayout = null;
            // Removing the listener before mActionButton is nulled keeps later taps from reaching
            // a released activity.
            this.actionButtonView.setOnClickListener(null);
            target.mActionButton = null;
        }
    }
}
