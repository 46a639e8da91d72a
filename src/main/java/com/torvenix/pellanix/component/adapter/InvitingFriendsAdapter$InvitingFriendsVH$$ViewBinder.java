/*
 * ButterKnife view binder for InvitingFriendsVH. bind finds the friend-name and friend-time
 * TextViews by id in source and stores them in the holder, and the unbinder it returns clears both
 * fields. findRequiredView fails when either id is missing from the layout; the quoted field text
 * appears only in that error.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class InvitingFriendsAdapter$InvitingFriendsVH$$ViewBinder<T extends InvitingFriendsAdapter.InvitingFriendsVH> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and holds the same target whose fields are filled
    // below.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_friend_name, "field 'mTxtFriendName'");
    target.mTxtFriendName = finder.castView(view, R.id.txt_friend_name, "field 'mTxtFriendName'");
    view = (View) finder.findRequiredView(source, R.id.txt_friend_time, "field 'mTxtFriendTime'");
    target.mTxtFriendTime = finder.castView(view, R.id.txt_friend_time, "field 'mTxtFriendTime'");
    return unbinder;
  }

  protected InvitingFriendsAdapter$InvitingFriendsVH$$ViewBinder.InvitingFriendsVHUnbinder<T> createUnbinder(T target) {
    return new InvitingFriendsAdapter$InvitingFriendsVH$$ViewBinder.InvitingFriendsVHUnbinder<>(target);
  }

  protected static class InvitingFriendsVHUnbinder<T extends InvitingFriendsAdapter.InvitingFriendsVH>
      implements Unbinder {
    private T target;

    protected InvitingFriendsVHUnbinder(T target) {
      this.target = target;
    }

    @Override 
    public final void unbind() {
      // Unbinding twice throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mTxtFriendName = null;
      target.mTxtFriendTime = null;
    }
  }
}
