/*
 * Binds ten views of a ForumMyDetailActivity by id into its fields and returns an unbinder that
 * nulls the same ten fields. No click listeners are attached here, so the unbinder keeps only the
 * target and no view references. A second unbind on the same unbinder throws.
 */
package com.pellanix.forum.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is the profile activity or a subclass of it, and its package-visible fields are written
 * directly.
 */
public class ForumMyDetailActivity$$ViewBinder<T extends ForumMyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ForumMyDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up as required, so a missing id fails the whole bind with the field name
    // in the error. castView then fails if the view is not of the field's declared type, such as
    // ViewPager here.
    view = finder.findRequiredView(source, R.id.vp_mydetail_viewpager, "field 'mVpMydetailViewpager'");
    target.mVpMydetailViewpager = finder.castView(view, R.id.vp_mydetail_viewpager, "field 'mVpMydetailViewpager'");
    view = finder.findRequiredView(source, R.id.iv_mydetail_photo, "field 'mIvMydetailPhoto'");
    target.mIvMydetailPhoto = finder.castView(view, R.id.iv_mydetail_photo, "field 'mIvMydetailPhoto'");
    view = finder.findRequiredView(source, R.id.tv_mydetail_myid, "field 'mTvMydetailMyid'");
    target.mTvMydetailMyid = finder.castView(view, R.id.tv_mydetail_myid, "field 'mTvMydetailMyid'");
    view = finder.findRequiredView(source, R.id.tv_mydetail_mysign, "field 'mTvMydetailMysign'");
    target.mTvMydetailMysign = finder.castView(view, R.id.tv_mydetail_mysign, "field 'mTvMydetailMysign'");
    view = finder.findRequiredView(source, R.id.home_details_magic, "field 'homeDetailsMagic'");
    target.homeDetailsMagic = finder.castView(view, R.id.home_details_magic, "field 'homeDetailsMagic'");
    view = finder.findRequiredView(source, R.id.al_mydetail_bar, "field 'mAlMydetailBar'");
    target.mAlMydetailBar = finder.castView(view, R.id.al_mydetail_bar, "field 'mAlMydetailBar'");
    view = finder.findRequiredView(source, R.id.sf_mydetail_refresh, "field 'mSfMydetailRefresh'");
    target.mSfMydetailRefresh = finder.castView(view, R.id.sf_mydetail_refresh, "field 'mSfMydetailRefresh'");
    view = finder.findRequiredView(source, R.id.ll_mydetail_loadstate, "field 'mLlMydetailLoadstate'");
    target.mLlMydetailLoadstate = finder.castView(view, R.id.ll_mydetail_loadstate, "field 'mLlMydetailLoadstate'");
    view = finder.findRequiredView(source, R.id.pb_mydetail_progressbar, "field 'mPbMydetailProgressbar'");
    target.mPbMydetailProgressbar = finder.castView(view, R.id.pb_mydetail_progressbar, "field 'mPbMydetailProgressbar'");
    view = finder.findRequiredView(source, R.id.fl_mydetail_content, "field 'mFlMydetailContent'");
    target.mFlMydetailContent = finder.castView(view, R.id.fl_mydetail_content, "field 'mFlMydetailContent'");
    // The returned unbinder is the only way to clear these fields, and the activity decides when
    // to call it.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return an unbinder that clears extra
   * fields of its own.
   */
  protected ForumMyDetailUnbinder<T> createUnbinder(T target) {
    return new ForumMyDetailUnbinder<>(target);
  }

  /**
   * Holds only the target, since no listeners were attached that would need detaching.
   */
  protected static class ForumMyDetailUnbinder<T extends ForumMyDetailActivity> implements Unbinder {
    private T target;

    protected ForumMyDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing marks this binding as used, so a repeated unbind
      // throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same ten fields that bind filled in, so the activity holds no view references
     * afterward. Any field added to bind must be added here too.
     */
    protected void clearFields(T target) {
      target.mVpMydetailViewpager = null;
      target.mIvMydetailPhoto = null;
      target.mTvMydetailMyid = null;
      target.mTvMydetailMysign = null;
      target.homeDetailsMagic = null;
      target.mAlMydetailBar = null;
      target.mSfMydetailRefresh = null;
      target.mLlMydetailLoadstate = null;
      target.mPbMydetailProgressbar = null;
      target.mFlMydetailContent = null;
    }
  }
}
