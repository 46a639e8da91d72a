/*
 * Fills the four view fields of a VipPrivilegeAdapter.VipPrivilegeVH by id from an item view for
 * Butter Knife, and returns an unbinder that nulls the same fields. bind must run before the
 * holder's fields are used, and unbind may run only once.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.apks.btgame.R;

public class VipPrivilegeAdapter$VipPrivilegeVH$$ViewBinder<T extends VipPrivilegeAdapter.VipPrivilegeVH> implements butterknife.internal.ViewBinder<T> {
    /**
     * Protected so a subclass can supply its own unbinder type.
     */
    protected PrivilegeUnbinder<T> createUnbinder(T foundTarget) {
        return new PrivilegeUnbinder<>(foundTarget);
    }

    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        PrivilegeUnbinder<T> unbinder = this.createUnbinder(target);
        // Each view is looked up as required and cast to the field's type; the quoted field name
        // is passed along for error messages.
        target.mPrivilegeIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.privilege_icon, "field 'mPrivilegeIcon'"), R.id.privilege_icon, "field 'mPrivilegeIcon'");
        target.mPrivileTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.privile_title, "field 'mPrivileTitle'"), R.id.privile_title, "field 'mPrivileTitle'");
        target.mPrivileContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.privile_content, "field 'mPrivileContent'"), R.id.privile_content, "field 'mPrivileContent'");
        target.mPrivileStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.privile_status, "field 'mPrivileStatus'"), R.id.privile_status, "field 'mPrivileStatus'");
        return unbinder;
    }

    /**
     * Holds the target until unbind so it can clear that target's fields.
     */
    protected static class PrivilegeUnbinder<T extends VipPrivilegeAdapter.VipPrivilegeVH> implements Unbinder {
        private T target;

        protected PrivilegeUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, since the first call cleared it.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields assigned in bind(). Keep both lists in step when adding a binding.
         */
        protected void clearFields(T target) {
            target.mPrivilegeIcon = null;
            target.mPrivileTitle = null;
            target.mPrivileContent = null;
            target.mPrivileStatus = null;
        }
    }
}
