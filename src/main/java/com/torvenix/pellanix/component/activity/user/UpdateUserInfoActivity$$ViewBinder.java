/*
 * Connects UpdateUserInfoActivity's action bar field to its view and clears it on unbind. bind
 * looks up the required view by id, casts it and stores it on the target, throwing if the id is
 * missing. The returned unbinder nulls that field and throws if unbind is called a second time.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UpdateUserInfoUnbinder<T> unbinder = createUnbinder(target);
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'"), R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'");
    return unbinder;
  }

  protected UpdateUserInfoUnbinder<T> createUnbinder(T target) {
    return new UpdateUserInfoUnbinder<T>(target);
  }

  protected static class UpdateUserInfoUnbinder<T extends UpdateUserInfoActivity> implements Unbinder {
    private T target;

    protected UpdateUserInfoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the already-unbound marker.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.actionBar = null;
    }
  }
}
