/*
 * Connects each view field and click handler of a MessageActivity to the views found under the
 * given source, then returns an object that undoes that binding. Bind looks up each required id,
 * casts it and stores it on the target. The select-all and delete buttons get debounced listeners
 * that both call the target's single onClick, which tells them apart by view id. The returned
 * unbinder keeps the two clickable views so that unbind can detach their listeners later.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first so that the clickable views can be recorded on it as they
		// are bound.
		BindingUnbinder<T> viewBinding = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.message_actionBar, "field 'actionBar'");
		target.actionBar = finder.castView(view, R.id.message_actionBar, "field 'actionBar'");
		view = finder.findRequiredView(source, R.id.message_recycle, "field 'messageRecycle'");
		target.messageRecycle = finder.castView(view, R.id.message_recycle, "field 'messageRecycle'");
		view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
		target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
		// This view is both stored as a field and given a click listener, so it is also kept on
		// the unbinder for clearing its listener.
		view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
		target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
		viewBinding.selectAllView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.id_cpb_activity_receiveRecord_progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.id_cpb_activity_receiveRecord_progressBar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_emptyView, "field 'emptyView'");
		target.emptyView = finder.castView(view, R.id.id_bab_activity_receiveRecord_emptyView, "field 'emptyView'");
		// The delete button only gets a click listener and has no field on the activity, so the
		// unbinder's reference is the only place it is kept.
		view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
		viewBinding.deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Each findRequiredView call above fails for an id that is absent, so reaching this point
		// means every view was found.
		return viewBinding;
	}

	protected BindingUnbinder<T> createUnbinder(T target) {
		return new BindingUnbinder<T>(target);
	}

	/**
	 * Holds the target and the clickable views between bind and unbind.
	 */
	protected static class BindingUnbinder<T extends MessageActivity> implements Unbinder {
		private T target;

		View selectAllView;
		View deleteView;

		protected BindingUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind call is rejected because target is set to null after the first one.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		protected void releaseViews(T target) {
			target.actionBar = null;
			target.messageRecycle = null;
			target.bottomView = null;
			// Relies on bind having set selectAllView and deleteView, so unbind must only follow a
			// completed bind.
			selectAllView.setOnClickListener(null);
			target.btnSelectAll = null;
			target.progressBar = null;
			target.emptyView = null;
			deleteView.setOnClickListener(null);
		}
	}
}
