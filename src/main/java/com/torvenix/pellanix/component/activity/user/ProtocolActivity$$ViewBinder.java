/*
 * ButterKnife binder for ProtocolActivity. bind() finds the action bar and the WebView by id in
 * source, casts them and assigns them to the activity, then returns an unbinder holding that
 * activity. unbind() nulls both fields and forgets the activity, and calling it a second time
 * throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ProtocolActivity$$ViewBinder.ProtocolUnbinder<T> unbinder = this.createUnbinder(target);
        // A missing id or a view of the wrong class makes the finder throw, naming the field in
        // its message.
        target.actionBar = (BamenActionBar)finder.castView((View)finder.findRequiredView(source, R.id.id_bab_activity_protocol_actionBar, "field 'actionBar'"), R.id.id_bab_activity_protocol_actionBar, "field 'actionBar'");
        target.protocolContainerWv = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.id_wv_activity_protocol_container, "field 'protocolContainerWv'"), R.id.id_wv_activity_protocol_container, "field 'protocolContainerWv'");
        return unbinder;
    }

    protected ProtocolActivity$$ViewBinder.ProtocolUnbinder<T> createUnbinder(T target) {
        return new ProtocolActivity$$ViewBinder.ProtocolUnbinder<>(target);
    }

    protected static class ProtocolUnbinder<T extends ProtocolActivity> implements Unbinder {
        /**
         * Null once unbind() has run, which is how a repeated call is detected.
         */
        private T target;

        protected ProtocolUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Clearing runs before target is dropped because clearFields needs the reference.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Must null every field set in bind(), the WebView included, so the activity holds no views
         * after unbinding.
         */
        protected void clearFields(T target) {
            target.actionBar = null;
            target.protocolContainerWv = null;
        }
    }
}
