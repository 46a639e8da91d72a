/*
 * Binds InvitingFriendsActivity's action bar, invite button, two count labels and recycler view to
 * its fields. It routes clicks on the invite button to onClick and clicks on the detailed-rules
 * view to detailRules. The holder it returns remembers the two clickable views. unbind detaches
 * their listeners and nulls the bound fields, and it may be called only once.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class InvitingFriendsActivity$$ViewBinder<T extends InvitingFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BindingHolder<T> holder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    // A missing view or a failed cast throws at once, with the quoted field or method name in the
    // message.
    view = finder.findRequiredView(source, R.id.btn_inviting, "field 'mBtnInviting' and method 'onClick'");
    target.mBtnInviting = finder.castView(view, R.id.btn_inviting, "field 'mBtnInviting'");
    holder.inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_inviting_count, "field 'mTxtInvitingCount'");
    target.mTxtInvitingCount = finder.castView(view, R.id.txt_inviting_count, "field 'mTxtInvitingCount'");
    view = finder.findRequiredView(source, R.id.txt_inviting_money, "field 'mTxtInvitingMoney'");
    target.mTxtInvitingMoney = finder.castView(view, R.id.txt_inviting_money, "field 'mTxtInvitingMoney'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // This view has no field on the activity. It is kept only in the holder so its listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.txt_detailed_rules, "method 'detailRules'");
    holder.detailRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailRules(v);
      }
    });
    return holder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends InvitingFriendsActivity> implements Unbinder {
    private T target;

    View inviteView;

    View detailRulesView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.actionBar = null;
      inviteView.setOnClickListener(null);
      target.mBtnInviting = null;
      target.mTxtInvitingCount = null;
      target.mTxtInvitingMoney = null;
      target.mRecyclerView = null;
      // Only the listener is cleared here because no field on the target refers to this view.
      detailRulesView.setOnClickListener(null);
    }
  }
}
