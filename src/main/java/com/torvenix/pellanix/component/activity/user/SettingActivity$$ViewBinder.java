/*
 * Binds SettingActivity's views with Butter Knife. bind finds and casts each view and stores it in
 * the activity's fields. Six clickable views (account and safety, wifi switch, feedback, share,
 * about, logout) also get a debouncing listener that calls the activity's onClick. Those six are
 * copied into Unbinder2, so its unbind can remove their listeners after the activity's fields are
 * nulled. unbind is valid once per bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound.
    Unbinder2<T> unbinder = createBinding(target);
    View view;
    // Each findRequiredView throws with the quoted description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_iv_view_userInfo_icon, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.id_iv_view_userInfo_icon, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.id_tv_view_userInfo_nickName, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.id_tv_view_userInfo_nickName, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.id_tv_view_userInfo_username, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.id_tv_view_userInfo_username, "field 'usernameTv'");
    // The description lists both the field and the method, because this id feeds both a field and
    // onClick.
    view = finder.findRequiredView(source, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv' and method 'onClick'");
    target.accountAndSafeTv = finder.castView(view, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv'");
    // The unbinder keeps its own reference because releaseViews nulls the activity's field.
    unbinder.accountAndSafeView = view;
    // Debouncing drops clicks that arrive in quick succession, so the activity is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The wifi switch gets a click listener like the text rows; onClick decides what a click on it
    // does.
    view = finder.findRequiredView(source, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn' and method 'onClick'");
    target.wifiSwitchTgbtn = finder.castView(view, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn'");
    unbinder.wifiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_setting_feedback, "field 'feedbackTv' and method 'onClick'");
    target.feedbackTv = finder.castView(view, R.id.id_tv_activity_setting_feedback, "field 'feedbackTv'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_setting_share, "field 'shareTv' and method 'onClick'");
    target.shareTv = finder.castView(view, R.id.id_tv_activity_setting_share, "field 'shareTv'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_setting_about, "field 'aboutTv' and method 'onClick'");
    target.aboutTv = finder.castView(view, R.id.id_tv_activity_setting_about, "field 'aboutTv'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_setting_logout, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = finder.castView(view, R.id.id_tv_activity_setting_logout, "field 'logoutBtn'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // divider is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.id_v_activity_setting_divider, "field 'divider'");
    target.divider = view;
    // settingPoint is bound without a click handler; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.setting_point, "field 'settingPoint'");
    target.settingPoint = finder.castView(view, R.id.setting_point, "field 'settingPoint'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own Unbinder2 subtype.
   */
  protected Unbinder2<T> createBinding(T target) {
    return new Unbinder2<>(target);
  }

  /**
   * Holds the bound activity plus the six views whose click listeners must be removed on unbind.
   */
  protected static class Unbinder2<T extends SettingActivity> implements Unbinder {
    private T target;

    View accountAndSafeView;

    View wifiSwitchView;

    View feedbackView;

    View shareView;

    View aboutView;

    View logoutView;

    protected Unbinder2(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // releaseViews runs while target is still set, since it writes to the target's fields.
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.actionBar = null;
      target.iconIv = null;
      target.nickNameTv = null;
      target.usernameTv = null;
      // The listener is removed through the unbinder's copy, so it does not depend on the
      // activity's field still being set.
      accountAndSafeView.setOnClickListener(null);
      target.accountAndSafeTv = null;
      wifiSwitchView.setOnClickListener(null);
      target.wifiSwitchTgbtn = null;
      feedbackView.setOnClickListener(null);
      target.feedbackTv = null;
      shareView.setOnClickListener(null);
      target.shareTv = null;
      aboutView.setOnClickListener(null);
      target.aboutTv = null;
      logoutView.setOnClickListener(null);
      target.logoutBtn = null;
      // divider and settingPoint had no listeners, so they only need their fields nulled.
      target.divider = null;
      target.settingPoint = null;
    }
  }
}
