/*
 * Binds the reset-password screen's views into ResetPasswordActivity. bind finds each view by id
 * and casts it into the matching field, then gives the confirm button a debouncing listener that
 * calls target.onClick. The returned ResetPasswordViewUnbinder keeps the confirm view so unbind
 * can remove its listener before nulling all bound fields. A second unbind throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// Created before binding so the confirm view can be stored in it once that view is found.
		ResetPasswordViewUnbinder<T> unbinder = createUnbinder(target);
		// A missing id or a view of the wrong type fails here, with the quoted field name in the
		// message.
		target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_resetPassword_actionBar, "field 'actionBar'"), R.id.id_bab_activity_resetPassword_actionBar, "field 'actionBar'");
		target.inputPasswordEt = finder.castView((View) finder.findRequiredView(source, R.id.id_et_activity_resetPassword_inputPassword, "field 'inputPasswordEt'"), R.id.id_et_activity_resetPassword_inputPassword, "field 'inputPasswordEt'");
		target.inputPasswordContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_til_activity_resetPassword_inputPasswordContainer, "field 'inputPasswordContainer'"), R.id.id_til_activity_resetPassword_inputPasswordContainer, "field 'inputPasswordContainer'");
		target.showPasswordErrTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activity_resetPassword_showPasswordErr, "field 'showPasswordErrTv'"), R.id.id_tv_activity_resetPassword_showPasswordErr, "field 'showPasswordErrTv'");
		View view;
		view = (View) finder.findRequiredView(source, R.id.id_btn_activity_resetPassword_confirm, "field 'confirmBtn' and method 'onClick'");
		target.confirmBtn = finder.castView(view, R.id.id_btn_activity_resetPassword_confirm, "field 'confirmBtn'");
		unbinder.confirmView = view;
		// Debouncing keeps a fast double tap on confirm from calling onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		return unbinder;
	}

	protected ResetPasswordViewUnbinder<T> createUnbinder(T target) {
		return new ResetPasswordViewUnbinder(target);
	}

	protected static class ResetPasswordViewUnbinder<T extends ResetPasswordActivity> implements Unbinder {
		private T target;

		View confirmView;

		protected ResetPasswordViewUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Target is null only after a completed unbind, so this guard makes unbind one-shot.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			this.clearFields(target);
			target = null;
		}

		protected void clearFields(T target) {
			target.actionBar = null;
			target.inputPasswordEt = null;
			target.inputPasswordContainer = null;
			target.showPasswordErrTv = null;
			// The listener is cleared through the stored view because confirmBtn is nulled on the
			// next line.
			confirmView.setOnClickListener(null);
			target.confirmBtn = null;
		}
	}
}
