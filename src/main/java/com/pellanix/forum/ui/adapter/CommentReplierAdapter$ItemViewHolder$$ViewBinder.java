/*
 * Finds a reply row's nickname, time, content and avatar views and stores them on a
 * CommentReplierAdapter.ItemViewHolder. It returns an unbinder that later sets those four fields
 * to null. bind must run before the holder's fields are used. unbind may run once, since a second
 * call finds no target and throws.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommentReplierAdapter$ItemViewHolder$$ViewBinder<T extends CommentReplierAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object o) {
    ItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing, naming the field in the message.
    view = finder.findRequiredView(o, R.id.user_nick, "field 'user_nick'");
    target.user_nick = finder.castView(view, R.id.user_nick, "field 'user_nick'");
    view = finder.findRequiredView(o, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(o, R.id.reply_comments_content, "field 'reply_comments_content'");
    target.reply_comments_content = finder.castView(view, R.id.reply_comments_content, "field 'reply_comments_content'");
    // castView converts the found view to the field's HeadView type and fails if the layout holds
    // another class.
    view = finder.findRequiredView(o, R.id.head_portrait, "field 'head_portrait'");
    target.head_portrait = finder.castView(view, R.id.head_portrait, "field 'head_portrait'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an unbinder that clears more fields.
   */
  protected ItemViewUnbinder<T> createUnbinder(T target) {
    return new ItemViewUnbinder<>(target);
  }

  protected static class ItemViewUnbinder<T extends CommentReplierAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a repeated call is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.user_nick = null;
      target.create_time = null;
      target.reply_comments_content = null;
      target.head_portrait = null;
    }
  }
}
