/*
 * Connects AddDiscussActivity to its layout. bind looks up three required views in source, casts
 * them and stores them in the activity's fields. It then finds four clickable views and routes
 * each click to one activity method through a debouncing listener. The returned ViewUnbinder keeps
 * those four views so unbind can later null the fields and detach the listeners. bind must run
 * before unbind, and unbind works only once.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class AddDiscussActivity$$ViewBinder<T extends com.pellanix.forum.ui.AddDiscussActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each click view can be stored on it as soon as it is
        // found; unbindViews needs those references to remove the listeners.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error; castView throws if the view is not a RichEditor.
        target.mContentEdit = (com.pellanix.forum.richeditor.RichEditor) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_discuss_content,
                    "field 'mContentEdit'"),
                R.id.add_discuss_content, "field 'mContentEdit'");
        target.add_discuss_title = (android.widget.EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.add_discuss_title,
                    "field 'add_discuss_title'"),
                R.id.add_discuss_title, "field 'add_discuss_title'");
        target.select_borad = (android.widget.TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.select_borad,
                    "field 'select_borad'"),
                R.id.select_borad, "field 'select_borad'");


        // The click views go into the unbinder, not the activity, because the activity has no
        // fields for them but they must still be reachable at unbind time.
        unbinder.boldButton = (View) finder.findRequiredView(source, R.id.add_discuss_bold, "method 'onSetBold'");
        // DebouncingOnClickListener ignores a click that comes before it re-enables itself after a
        // previous click, so a fast double tap runs onSetBold, submit and the other targets once.
        unbinder.boldButton.setOnClickListener(new DebouncingOnClickListener( ) {
            @Override
            public void doClick(View view) {
                target.onSetBold();
            }
        });
        unbinder.submitButton = (View) finder.findRequiredView(source, R.id.add_discuss_submit, "method 'submit'");
        unbinder.submitButton.setOnClickListener(new DebouncingOnClickListener( ) {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });

        unbinder.chooseBoradButton = (View) finder.findRequiredView(source, R.id.choose_borad, "method 'chooseBorad'");
        unbinder.chooseBoradButton.setOnClickListener(new DebouncingOnClickListener( ) {
            @Override
            public void doClick(View view) {
                target.chooseBorad();
            }
        });

        unbinder.addImgButton = (View) finder.findRequiredView(source, R.id.add_discuss_img, "method 'addImg'");
        unbinder.addImgButton.setOnClickListener(new DebouncingOnClickListener( ) {
            @Override
            public void doClick(View view) {
                target.addImg();
            }
        });

        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own ViewUnbinder subclass with extra cleanup.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Static nested class, so it holds the activity only through target, which unbind sets to
     * null.
     */
    protected static class ViewUnbinder<T extends com.pellanix.forum.ui.AddDiscussActivity> implements Unbinder {

        private T target;
        View boldButton;
        View submitButton;
        View chooseBoradButton;
        View addImgButton;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            // Cleared only after unbindViews has run, so unbindViews always receives the live
            // activity.
            this.target = null;
        }

        /**
         * Nulls the three bound fields, so the activity no longer holds its views, and removes all
         * four click listeners, which hold the activity through their target reference.
         */
        protected void unbindViews(T target) {
            target.mContentEdit = null;
            target.add_discuss_title = null;
            target.select_borad = null;


            boldButton.setOnClickListener(null);
            submitButton.setOnClickListener(null);
            chooseBoradButton.setOnClickListener(null);
            addImgButton.setOnClickListener(null);
        }
    }
}
