/*
 * Binds the welfare center screen's views to fields of the activity and sends clicks on six views
 * to its onViewClicked. bind looks up each view by id through the Finder and casts it into the
 * matching target field. For every clickable view it also keeps the view in the returned
 * ViewBinding, because some of those views have no field of their own. The binding holds the
 * target until unbind, which clears the fields and listeners set here and refuses a second call.
 */
package com.torvenix.pellanix.component.activity.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class WelFareCenterActivity$$ViewBinder<T extends WelFareCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createBinding is a protected hook, so a subclass binder can return its own ViewBinding
    // subclass; here it only records the target.
    ViewBinding<T> unbinder = createBinding(target);
    View view;
    // Each description string names the field or method that needs the view, so ButterKnife's
    // error for a missing required view says what it was for.
    view = finder.findRequiredView(source, R.id.tv_uptext, "field 'tvUpText'");
    target.tvUpText = finder.castView(view, R.id.tv_uptext, "field 'tvUpText'");
    view = finder.findRequiredView(source, R.id.tv_downtext, "field 'tvDownText'");
    target.tvDownText = finder.castView(view, R.id.tv_downtext, "field 'tvDownText'");
    view = finder.findRequiredView(source, R.id.tv_mydouzi, "field 'douziText'");
    target.douziText = finder.castView(view, R.id.tv_mydouzi, "field 'douziText'");
    view = finder.findRequiredView(source, R.id.rv_gift, "field 'completeGift'");
    target.completeGift = finder.castView(view, R.id.rv_gift, "field 'completeGift'");
    // welfare_sign is both a field and a click source, so the view also goes into
    // unbinder.signView, where unbindViews can remove its listener.
    view = finder.findRequiredView(source, R.id.welfare_sign, "field 'welfareSign' and method 'onViewClicked'");
    target.welfareSign = finder.castView(view, R.id.welfare_sign, "field 'welfareSign'");
    unbinder.signView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the sign
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_sign_over, "field 'welfareSignOver' and method 'onViewClicked'");
    target.welfareSignOver = finder.castView(view, R.id.welfare_sign_over, "field 'welfareSignOver'");
    unbinder.signOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_point, "field 'welfarePoint'");
    target.welfarePoint = finder.castView(view, R.id.welfare_point, "field 'welfarePoint'");
    view = finder.findRequiredView(source, R.id.welfare_godown_llt, "field 'welfareGodownLLT'");
    target.welfareGodownLLT = finder.castView(view, R.id.welfare_godown_llt, "field 'welfareGodownLLT'");
    view = finder.findRequiredView(source, R.id.welfare_downloadpoints, "field 'welfareDownloadpoints'");
    target.welfareDownloadpoints = finder.castView(view, R.id.welfare_downloadpoints, "field 'welfareDownloadpoints'");
    // gotoRecordList only gets a click listener and has no field on the activity, so the binding's
    // reference is the only way unbind can reach it.
    view = finder.findRequiredView(source, R.id.gotoRecordList, "method 'onViewClicked'");
    unbinder.gotoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_iv_activity_welfareCenter_goBack, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_godown, "method 'onViewClicked'");
    unbinder.godownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.welfare_gosmall, "method 'onViewClicked'");
    unbinder.gosmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The caller keeps this Unbinder and calls unbind when the activity's views go away.
    return unbinder;
  }

  protected ViewBinding<T> createBinding(T target) {
    return new ViewBinding<>(target);
  }

  /**
   * Holds the target and every view given a click listener, which is all unbind needs to undo
   * bind.
   */
  protected static class ViewBinding<T extends WelFareCenterActivity> implements Unbinder {
    View signView;

    View signOverView;

    View gotoRecordView;

    View backView;

    View godownView;

    View gosmallView;
    private T target;

    protected ViewBinding(T target) {
      this.target = target;
    }

    /**
     * A null target means unbind already ran, so a second call throws instead of touching cleared
     * fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      target = null;
    }

    /**
     * This must undo everything bind sets up, field for field and listener for listener. Each
     * anonymous listener captures the final target, so a listener left in place keeps the activity
     * reachable from its view.
     */
    protected void unbindViews(T target) {
      target.tvUpText = null;
      target.tvDownText = null;
      target.douziText = null;
      target.completeGift = null;
      signView.setOnClickListener(null);
      target.welfareSign = null;
      signOverView.setOnClickListener(null);
      target.welfareSignOver = null;
      target.welfarePoint = null;
      target.welfareGodownLLT = null;
      target.welfareDownloadpoints = null;
      gotoRecordView.setOnClickListener(null);
      backView.setOnClickListener(null);
      godownView.setOnClickListener(null);
      gosmallView.setOnClickListener(null);
    }
  }
}
