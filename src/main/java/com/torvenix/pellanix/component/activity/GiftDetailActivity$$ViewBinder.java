/*
 * Wires each view field of a GiftDetailActivity to its layout view and returns an object that can
 * later clear them. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target. The returned ViewUnbinder keeps the target until
 * unbind nulls the same fourteen fields. unbind may run once per bind, because a second call
 * throws.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target, but it is returned only
    // after every field has been assigned.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field, such as field 'tvGiftName', when the
    // id is absent from source. castView then checks the view against the field's declared type,
    // so a layout whose view at that id has another class fails here rather than at first use.
    target.tvGiftName = finder.castView(finder.findRequiredView(source, R.id.item_gift_name, "field 'tvGiftName'"), R.id.item_gift_name, "field 'tvGiftName'");
    target.tvGiftDesc = finder.castView(finder.findRequiredView(source, R.id.item_gift_desc, "field 'tvGiftDesc'"), R.id.item_gift_desc, "field 'tvGiftDesc'");
    target.tvGiftCount = finder.castView(finder.findRequiredView(source, R.id.item_gift_count, "field 'tvGiftCount'"), R.id.item_gift_count, "field 'tvGiftCount'");
    target.ivNoMore = finder.castView(finder.findRequiredView(source, R.id.item_iv_gift_nomore, "field 'ivNoMore'"), R.id.item_iv_gift_nomore, "field 'ivNoMore'");
    target.btnReceive = finder.castView(finder.findRequiredView(source, R.id.item_btn_gift_receive, "field 'btnReceive'"), R.id.item_btn_gift_receive, "field 'btnReceive'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.item_vs_gift_code, "field 'llBottom'"), R.id.item_vs_gift_code, "field 'llBottom'");
    target.tvCode = finder.castView(finder.findRequiredView(source, R.id.tv_app_gift_code, "field 'tvCode'"), R.id.tv_app_gift_code, "field 'tvCode'");
    target.tvCopy = finder.castView(finder.findRequiredView(source, R.id.tv_app_gift_copy, "field 'tvCopy'"), R.id.tv_app_gift_copy, "field 'tvCopy'");
    target.llMiddle = finder.castView(finder.findRequiredView(source, R.id.ll_gift_desc_more, "field 'llMiddle'"), R.id.ll_gift_desc_more, "field 'llMiddle'");
    target.tvGiftDescMore = finder.castView(finder.findRequiredView(source, R.id.tv_gift_desc_more, "field 'tvGiftDescMore'"), R.id.tv_gift_desc_more, "field 'tvGiftDescMore'");
    target.tvGiftValidate = finder.castView(finder.findRequiredView(source, R.id.tv_gift_validate, "field 'tvGiftValidate'"), R.id.tv_gift_validate, "field 'tvGiftValidate'");
    target.llGiftValidate = finder.castView(finder.findRequiredView(source, R.id.ll_gift_validate, "field 'llGiftValidate'"), R.id.ll_gift_validate, "field 'llGiftValidate'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.item_gift_icon, "field 'ivIcon'"), R.id.item_gift_icon, "field 'ivIcon'");
    target.mActionBar = finder.castView(finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'"), R.id.action_bar, "field 'mActionBar'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can supply its own ViewUnbinder, for
   * example one whose clearFields also nulls extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends GiftDetailActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it becomes null only after a completed unbind, so a
      // second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigned, so the activity keeps no view references
     * after unbind. A field added to bind must also be added here.
     */
    protected void clearFields(T target) {
      target.tvGiftName = null;
      target.tvGiftDesc = null;
      target.tvGiftCount = null;
      target.ivNoMore = null;
      target.btnReceive = null;
      target.llBottom = null;
      target.tvCode = null;
      target.tvCopy = null;
      target.llMiddle = null;
      target.tvGiftDescMore = null;
      target.tvGiftValidate = null;
      target.llGiftValidate = null;
      target.ivIcon = null;
      target.mActionBar = null;
    }
  }
}
