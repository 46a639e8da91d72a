/*
 * Binds BmMoreActivity's title view to its downloadBac field and returns a holder that clears that
 * field once. A second unbind throws because the holder nulls its target after the first.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmMoreActivity$$ViewBinder<T extends BmMoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    MoreBinderHolder<T> holder = createHolder(target);

    target.downloadBac = finder.castView((View) finder.findRequiredView(source, R.id.home_detail_title, "field 'downloadBac'"), R.id.home_detail_title, "field 'downloadBac'");

    return holder;
  }

  protected MoreBinderHolder<T> createHolder(T target) {
    return new MoreBinderHolder<>(target);
  }

  protected static class MoreBinderHolder<T extends BmMoreActivity> implements Unbinder {
    private T target;

    protected MoreBinderHolder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses change only what is released, not the guard that makes unbind
     * single-use.
     */
    @Override public final void unbind() {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(this.target);
      this.target = null;
    }

    /**
     * Subclasses override this to null more fields and should call super so downloadBac is still
     * cleared.
     */
    protected void releaseTarget(T target) {
      target.downloadBac = null;
    }
  }
}
