/*
 * Wires TopicActivity's views and click handlers to its layout and later undoes that wiring. bind
 * looks up each required id in the source and casts it into the matching field of the target. For
 * clickable views it also keeps the raw view in a BindingHolder and attaches a listener that calls
 * the activity's handler. The holder returned by bind is the Unbinder; its unbind clears the
 * target's fields and detaches the listeners, and it may run only once per bind.
 */
package com.pellanix.forum.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ViewBinder<T> {
  /**
   * ButterKnife's Finder throws when a required id is absent from source, and castView throws when
   * the found view does not match the field type, so every id here must exist in the layout with
   * that class. Lookups run in source order, so a failure part way through leaves the fields bound
   * before it set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Going through the protected createHolder lets a subclass of this binder return a
    // BindingHolder subclass. The holder exists before any lookup, so clickable views can be
    // recorded on it as they are bound.
    BindingHolder<T> holder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (PageSwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'forum_recycle'");
    target.forum_recycle = (PageRecyclerView) finder.castView(view, R.id.recyclerView, "field 'forum_recycle'");
    view = finder.findRequiredView(source, R.id.csv, "field 'csv'");
    target.csv = (ContentStatusView) finder.castView(view, R.id.csv, "field 'csv'");
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = (LinearLayout) finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    // The raw view is kept on the holder so that unbindViews can detach its listener without going
    // through the target's field.
    holder.offlineRetryView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View doClick) {
        target.onRetryforOnffile();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = (LinearLayout) finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
    holder.loadloseRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View doClick) {
        target.onRetryforLoadLose();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
    holder.emptyRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View doClick) {
        target.onRetryforEmpty();
      }
    });
    view = finder.findRequiredView(source, R.id.louzhu_avatar, "field 'louzhu_avatar'");
    target.louzhu_avatar = (HeadView) finder.castView(view, R.id.louzhu_avatar, "field 'louzhu_avatar'");
    view = finder.findRequiredView(source, R.id.louzhu_name, "field 'louzhu_name'");
    target.louzhu_name = (TextView) finder.castView(view, R.id.louzhu_name, "field 'louzhu_name'");
    view = finder.findRequiredView(source, R.id.landlord_mark, "field 'landlord_mark'");
    target.landlord_mark = (TextView) finder.castView(view, R.id.landlord_mark, "field 'landlord_mark'");
    view = finder.findRequiredView(source, R.id.topic_create_time, "field 'topic_create_time'");
    target.topic_create_time = (TextView) finder.castView(view, R.id.topic_create_time, "field 'topic_create_time'");
    view = finder.findRequiredView(source, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'");
    target.topic_bottom_repl_hint = (TextView) finder.castView(view, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'");
    view = finder.findRequiredView(source, R.id.topic_collect, "field 'topic_collect' and method 'onCollect'");
    target.topic_collect = (BmImageView) finder.castView(view, R.id.topic_collect, "field 'topic_collect'");
    holder.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View doClick) {
        target.onCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.topic_appbar, "field 'topic_appbar'");
    target.topic_appbar = (AppBarLayout) finder.castView(view, R.id.topic_appbar, "field 'topic_appbar'");
    view = finder.findRequiredView(source, R.id.topic_bottom_bar, "field 'topic_bottom_bar'");
    target.topic_bottom_bar = (LinearLayout) finder.castView(view, R.id.topic_bottom_bar, "field 'topic_bottom_bar'");
    // topic_bottom_reply has no field on the activity; only its click handler is bound, so the
    // holder's replyView is the one reference kept to it.
    view = finder.findRequiredView(source, R.id.topic_bottom_reply, "method 'topicReply'");
    holder.replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View doClick) {
        target.topicReply();
      }
    });
    return holder;
  }

  /**
   * Each bind call gets a fresh holder tied to its own target.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }

  /** A {@link Unbinder} of {@link TopicActivity}'s fields. */
  protected static class BindingHolder<T extends TopicActivity> implements Unbinder {
    /**
     * This stays non-null until unbind runs, and unbind uses it as the already-cleared flag.
     */
    private T target;

    /**
     * This view and the four after it carry the listeners attached in bind; they are kept so that
     * unbindViews can remove them.
     */
    View offlineRetryView;

    View loadloseRetryView;

    View emptyRetryView;

    View collectView;

    View replyView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    /**
     * Being final, this keeps the once-only check even when a subclass overrides unbindViews. A
     * second call throws IllegalStateException because the first call set target to null.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

        this.target = null;
    }

    /**
     * Nulls every field that bind assigned and sets each stored click view's listener to null, so
     * those listeners no longer reach the activity.
     */
    protected void unbindViews(T target) {
      target.swipeRefreshLayout = null;
      target.forum_recycle = null;
      target.csv = null;
      offlineRetryView.setOnClickListener(null);
            target.offline = null;
      loadloseRetryView.setOnClickListener(null);
            target.loadlose = null;
      emptyRetryView.setOnClickListener(null);
            target.emptyView = null;
      target.louzhu_avatar = null;
      target.louzhu_name = null;
      target.landlord_mark = null;
      target.topic_create_time = null;
      target.topic_bottom_repl_hint = null;
      collectView.setOnClickListener(null);
            target.topic_collect = null;
      target.topic_appbar = null;
      target.topic_bottom_bar = null;
      replyView.setOnClickListener(null);
          }
  }
}
