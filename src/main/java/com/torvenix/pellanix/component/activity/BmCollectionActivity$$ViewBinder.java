/*
 * Binds the collection screen's views into BmCollectionActivity on top of whatever the base tab
 * binder binds. It stores the bottom bar and the select-all button in the activity's fields. It
 * attaches debounced click listeners to the select-all, delete and back buttons, and all three
 * forward to the activity's single onClick. The returned holder keeps the three clickable views so
 * that unbinding can null the fields and detach the listeners.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BaseTabActivity$$ViewBinder;

public class BmCollectionActivity$$ViewBinder<T extends BmCollectionActivity> extends BaseTabActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects super.bind to hand back the object built by createUnbinder below, so that
    // override must keep returning a CollectionBinderHolder.
    CollectionBinderHolder<T> holder = (CollectionBinderHolder) super.bind(finder, target, source);

    View view;
    target.bottomView = finder.castView((View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'"), R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    target.btnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
    // The clickable views are kept in the holder so clearFields can detach their listeners after
    // the target's fields are cleared.
    holder.selectAllView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while the previous one is
    // still being handled. This keeps double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The delete button is bound only for its click, so no activity field receives it and it is
    // reached later only through the holder.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    holder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onClick'");
    holder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return holder;
  }

  /**
   * Overridden so the holder carries the extra view references that clearFields needs.
   */
  @Override
  protected CollectionBinderHolder<T> createUnbinder(T target) {
    return new CollectionBinderHolder<>(target);
  }

  protected static class CollectionBinderHolder<T extends BmCollectionActivity> extends ViewBinderUnbinder<T> {
    View selectAllView;

    View deleteView;

    View backView;

    protected CollectionBinderHolder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first. Then the listeners are set to null, because each
     * anonymous listener captures the target and would otherwise keep the activity reachable from
     * its views.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.bottomView = null;

      selectAllView.setOnClickListener(null);
      target.btnSelectAll = null;

      deleteView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
