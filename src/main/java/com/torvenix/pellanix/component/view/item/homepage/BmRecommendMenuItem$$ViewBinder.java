/*
 * Binds the four menu views, menu_1 to menu_4, of a BmRecommendMenuItem to its jumpFragment method
 * through debounced click listeners. It returns a holder that can later detach those listeners.
 * bind looks up each view, stores it in the holder and registers a listener on it. unbind clears
 * all four listeners and then refuses to run a second time.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmRecommendMenuItem$$ViewBinder<T extends BmRecommendMenuItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The holder is created first so that each looked-up view can be stored in it; unbind needs
    // those stored views later. createHolder is protected, so a subclass may return its own
    // MenuBindings.
    MenuBindings<T> holder = createHolder(target);
    // findRequiredView throws if menu_1 is absent from source, and the string names the binding in
    // that error. DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // jumpFragment.
    holder.gameView = (android.view.View) finder.findRequiredView(source, R.id.menu_1, "method 'jumpFragment'");
    holder.gameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpFragment(view);
      }
    });
    holder.variantView = (android.view.View) finder.findRequiredView(source, R.id.menu_2, "method 'jumpFragment'");
    holder.variantView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpFragment(view);
      }
    });
    holder.modView = (android.view.View) finder.findRequiredView(source, R.id.menu_3, "method 'jumpFragment'");
    holder.modView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpFragment(view);
      }
    });
    holder.onlineView = (android.view.View) finder.findRequiredView(source, R.id.menu_4, "method 'jumpFragment'");
    holder.onlineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpFragment(view);
      }
    });
    return holder;
  }

  protected MenuBindings<T> createHolder(T target) {
    return new MenuBindings<T>(target);
  }

  protected static class MenuBindings<T extends BmRecommendMenuItem> implements Unbinder {
    private T target;

    View gameView;

    View variantView;

    View modView;

    View onlineView;

    protected MenuBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled on the first call, so a second unbind fails here instead of clearing the
      // listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearListeners(target);
      target = null;
    }

    /**
     * All four views must have been set by bind, because each is dereferenced without a null
     * check.
     */
    protected void clearListeners(T target) {
      gameView.setOnClickListener(null);
      variantView.setOnClickListener(null);
      modView.setOnClickListener(null);
      onlineView.setOnClickListener(null);
    }
  }
}
