/*
 * Binds BmSearchActivity's views by id and routes clicks on the clear, search and back views to
 * its onClick. bind looks up each view with the finder and stores the clear and search views in
 * the target's fields. It keeps all three views in a Bindings object. unbind then detaches the
 * click listeners and nulls the fields, and may run only once.
 */
package com.torvenix.pellanix.component.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmSearchActivity$$ViewBinder<T extends BmSearchActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        Bindings<T> unbinder = createBinding(target);
        View view;
        // findRequiredView fails when the id is missing from source, and castView checks the
        // declared type; the description strings name the field or method in that failure message.
        target.inputKeyEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_ib_include_viewSearch_inputKey,
                "field 'inputKeyEt'"), R.id.id_ib_include_viewSearch_inputKey, "field 'inputKeyEt'");
        view = (View) finder.findRequiredView(source, R.id.id_ib_include_viewSearch_clear, "field 'clear' and method 'onClick'");
        target.clear = (FrameLayout) finder.castView(view, R.id.id_ib_include_viewSearch_clear, "field 'clear'");
        unbinder.clearButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_ib_include_viewSearch_search, "field 'search' and method 'onClick'");
        target.search = (ImageButton) finder.castView(view, R.id.id_ib_include_viewSearch_search, "field 'search'");
        unbinder.searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }

        });
        // The back view has no field on the activity; only its listener is bound, and
        // backButtonView keeps the view so unbindViews can clear that listener.
        unbinder.backButtonView = (View) finder.findRequiredView(source, R.id.id_ib_include_viewSearch_back, "method 'onClick'");
        unbinder.backButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }

        });
        return unbinder;
    }

    protected Bindings<T> createBinding(T target)
    {
        return new Bindings<>(target);
    }

    /**
     * Bindings keeps the target and every view that got a listener, because unbinding needs those
     * views even after the target's fields are nulled.
     */
    protected static class Bindings<T extends BmSearchActivity>
            implements Unbinder
    {
        private T target;
        View clearButtonView;
        View searchButtonView;
        View backButtonView;

        protected Bindings(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // target is set to null after the first unbind, so a second call throws instead of
            // touching the views again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target)
        {
            target.inputKeyEt = null;
            clearButtonView.setOnClickListener(null);
            target.clear = null;
            searchButtonView.setOnClickListener(null);
            target.search = null;
            backButtonView.setOnClickListener(null);
        }

    }
}
