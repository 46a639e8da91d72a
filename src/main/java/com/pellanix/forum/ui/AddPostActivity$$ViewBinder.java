/*
 * Binds AddPostActivity's views for the ButterKnife runtime. bind looks up the editor and three
 * buttons in the source and stores the editor in the activity's field. It gives each button a
 * debounced listener that calls one activity method. The returned holder keeps the button views so
 * that unbind can later detach their listeners and clear the editor field; a holder can be unbound
 * only once.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.richeditor.RichEditor;

public class AddPostActivity$$ViewBinder<T extends AddPostActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        AddPostActivity$$ViewBinder.BindingHolder<T> holder = createHolder(target);

        View view;
        // findRequiredView fails when the layout has no view with this id, and castView then
        // checks the view's type; the description string names the field in either failure
        // message.
        view = finder.castView((View) finder.findRequiredView(source, R.id.add_post_content, "field 'mContentEdit'"), R.id.add_post_content, "field 'mContentEdit'");
        target.mContentEdit = (RichEditor) view;
        view = finder.findRequiredView(source, R.id.add_post_bold, "method 'onSetBold'");
        // The activity has no field for this button, so the holder's reference is the only way
        // releaseViews can reach it to remove the listener.
        holder.boldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onSetBold();
            }
        });
        view = finder.findRequiredView(source, R.id.add_post_submit, "method 'submit'");
        holder.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.add_post_img, "method 'postImg'");
        holder.imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.postImg();
            }
        });
        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder<T>(target);
    }

    protected static class BindingHolder<T extends AddPostActivity> implements Unbinder {
        private T target;

        View boldView;
        View submitView;
        View imgView;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each binding is released
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Once the editor field is null and every listener is removed, the views can no longer
         * call back into the activity.
         */
        protected void releaseViews(T target) {
            target.mContentEdit = null;

            boldView.setOnClickListener(null);
            submitView.setOnClickListener(null);
            imgView.setOnClickListener(null);
        }
    }
}
