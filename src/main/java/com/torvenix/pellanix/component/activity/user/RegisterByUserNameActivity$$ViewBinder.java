/*
 * Binds the register-by-username screen's views into RegisterByUserNameActivity and undoes that
 * binding later. bind looks up every view by id in source, casts it and stores it in the matching
 * activity field. For the protocols label, the next-step button and the use-tel label, it also
 * installs a debouncing click listener that forwards to target.onClick. The returned
 * RegisterViewUnbinder remembers those three views so that unbind can detach their listeners
 * before nulling every bound field. unbind works once and throws if it is called again.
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

public class RegisterByUserNameActivity$$ViewBinder<T extends RegisterByUserNameActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so each clickable view can be stored in it as soon as that
		// view is found below.
		RegisterViewUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView fails with the quoted description if the id is absent from the layout,
		// and castView checks the view against the field type, so a layout mismatch shows up here
		// at bind time rather than later.
		target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_registerByUsername_actionBar, "field 'actionBar'"), R.id.id_bab_activity_registerByUsername_actionBar, "field 'actionBar'");
		target.inputUsernameEt = finder.castView((View) finder.findRequiredView(source, R.id.id_et_activity_registerByUsername_inputUsername, "field 'inputUsernameEt'"), R.id.id_et_activity_registerByUsername_inputUsername, "field 'inputUsernameEt'");
		target.inputUsernameContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_til_activity_registerByUsername_inputUsernameContainer, "field 'inputUsernameContainer'"), R.id.id_til_activity_registerByUsername_inputUsernameContainer, "field 'inputUsernameContainer'");
		target.showUsernameErrTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activity_registerByUsername_showUsernameErr, "field 'showUsernameErrTv'"), R.id.id_tv_activity_registerByUsername_showUsernameErr, "field 'showUsernameErrTv'");
		target.inputPasswordEt = finder.castView((View) finder.findRequiredView(source, R.id.id_et_activity_registerByUsername_inputPassword, "field 'inputPasswordEt'"), R.id.id_et_activity_registerByUsername_inputPassword, "field 'inputPasswordEt'");
		target.inputPasswordContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_til_activity_registerByUsername_inputPasswordContainer, "field 'inputPasswordContainer'"), R.id.id_til_activity_registerByUsername_inputPasswordContainer, "field 'inputPasswordContainer'");
		target.showPasswordErrTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activity_registerByUsername_showPasswordErr, "field 'showPasswordErrTv'"), R.id.id_tv_activity_registerByUsername_showPasswordErr, "field 'showPasswordErrTv'");
		View view;
		// The same local is reused for each clickable view: each one is found once, cast into its
		// field, recorded in the unbinder and then given a listener.
		view = (View) finder.findRequiredView(source, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv' and method 'onClick'");
		target.protocolsTv = finder.castView(view, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv'");
		unbinder.protocolsView = view;
		// The debouncing listener ignores a further click that arrives before the previous one has
		// been handled, so a quick double tap reaches target.onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.id_btn_activity_registerByUsername_nextStep, "field 'nextStepBtn' and method 'onClick'");
		target.nextStepBtn = finder.castView(view, R.id.id_btn_activity_registerByUsername_nextStep, "field 'nextStepBtn'");
		unbinder.nextStepView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.id_tv_activity_registerByUsername_useTel, "field 'useTelTv' and method 'onClick'");
		target.useTelTv = finder.castView(view, R.id.id_tv_activity_registerByUsername_useTel, "field 'useTelTv'");
		unbinder.useTelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		return unbinder;
	}

	/**
	 * This is a protected hook: a subclass can return its own unbinder type, and that unbinder
	 * still receives the clickable views in bind.
	 */
	protected RegisterViewUnbinder<T> createUnbinder(T target) {
		return new RegisterViewUnbinder(target);
	}

	protected static class RegisterViewUnbinder<T extends RegisterByUserNameActivity> implements Unbinder {
		private T target;

		View protocolsView;

		View nextStepView;

		View useTelView;

		protected RegisterViewUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks bindings that are already cleared, so a second unbind fails
			// instead of touching the activity's fields again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			this.clearFields(target);
			target = null;
		}

		protected void clearFields(T target) {
			target.actionBar = null;
			target.inputUsernameEt = null;
			target.inputUsernameContainer = null;
			target.showUsernameErrTv = null;
			target.inputPasswordEt = null;
			target.inputPasswordContainer = null;
			target.showPasswordErrTv = null;
			// Listeners are removed through the views kept in the unbinder, because the activity
			// fields that point at the same views are nulled right after.
			protocolsView.setOnClickListener(null);
			target.protocolsTv = null;
			nextStepView.setOnClickListener(null);
			target.nextStepBtn = null;
			useTelView.setOnClickListener(null);
			target.useTelTv = null;
		}
	}
}
