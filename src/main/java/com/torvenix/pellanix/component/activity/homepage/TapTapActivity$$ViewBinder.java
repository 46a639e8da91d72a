/*
 * Sets the TapTapActivity title view field from the given source and returns an unbinder that
 * clears it again. No click handlers are bound here.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class TapTapActivity$$ViewBinder<T extends TapTapActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder holds the target until unbind is called.
		BindingUnbinder<T> viewBinding = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.tap_tap_title, "field 'downloadBac'");
		target.downloadBac = finder.castView(view, R.id.tap_tap_title, "field 'downloadBac'");
		return viewBinding;
	}

	protected BindingUnbinder<T> createUnbinder(T target) {
		return new BindingUnbinder<T>(target);
	}

	protected static class BindingUnbinder<T extends TapTapActivity> implements Unbinder {
		private T target;

		protected BindingUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind call throws because target was already set to null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		protected void releaseViews(T target) {
			// Only the title view field was bound, so it is the only field to clear.
			target.downloadBac = null;
		}
	}
}
