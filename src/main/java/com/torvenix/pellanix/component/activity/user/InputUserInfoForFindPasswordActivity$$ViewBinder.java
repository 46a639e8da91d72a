/*
 * Binds InputUserInfoForFindPasswordActivity's views to its fields by resource id. It also routes
 * clicks on the confirm button and on the mQQ1 and mQQ2 views to the activity's onClick. bind
 * looks up each required view and casts it into the target field, and it keeps the three clickable
 * views in a BindingHolder so their listeners can be removed later. The returned holder is the
 * Unbinder: calling unbind once nulls every bound field and detaches the listeners, and a second
 * call throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class InputUserInfoForFindPasswordActivity$$ViewBinder<T extends InputUserInfoForFindPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be recorded on it as soon as it
    // is found.
    BindingHolder<T> holder = createHolder(target);
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.id_bab_activity_inputUserInfo_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_inputUserInfo_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_et_activity_inputUserInfo_inputUsernameOrTel, "field 'inputUsernameOrTelEt'");
    target.inputUsernameOrTelEt = finder.castView(view, R.id.id_et_activity_inputUserInfo_inputUsernameOrTel, "field 'inputUsernameOrTelEt'");
    view = finder.findRequiredView(source, R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer, "field 'inputUsernameOrTelContainer'");
    target.inputUsernameOrTelContainer = finder.castView(view, R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer, "field 'inputUsernameOrTelContainer'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr, "field 'showUsernameOrTelErrTv'");
    target.showUsernameOrTelErrTv = finder.castView(view, R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr, "field 'showUsernameOrTelErrTv'");
    // This one view backs both a field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.id_btn_activity_inputUserInfo_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.id_btn_activity_inputUserInfo_confirm, "field 'confirmBtn'");
    holder.confirmView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, so a quick
    // double tap cannot send the lookup request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_1, "field 'mQQ1' and method 'onClick'");
    target.mQQ1 = finder.castView(view, R.id.qq_1, "field 'mQQ1'");
    holder.qq1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_2, "field 'mQQ2' and method 'onClick'");
    target.mQQ2 = finder.castView(view, R.id.qq_2, "field 'mQQ2'");
    holder.qq2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return holder;
  }

  /**
   * This is an overridable hook: a subclass binder can return its own holder type.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends InputUserInfoForFindPasswordActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so its click listener can be cleared on unbind. The target's own field is nulled
     * separately.
     */
    View confirmView;

    View qq1View;

    View qq2View;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice. The target reference is nulled below, so a second call
      // lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.actionBar = null;
      target.inputUsernameOrTelEt = null;
      target.inputUsernameOrTelContainer = null;
      target.showUsernameOrTelErrTv = null;
      // Clearing the listener stops the view from calling back into the released activity. The
      // view is reached through the holder because the target's field is nulled on the next line.
      confirmView.setOnClickListener(null);
      target.confirmBtn = null;
      qq1View.setOnClickListener(null);
      target.mQQ1 = null;
      qq2View.setOnClickListener(null);
      target.mQQ2 = null;
    }
  }
}
