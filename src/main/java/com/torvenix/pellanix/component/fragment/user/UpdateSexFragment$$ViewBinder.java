/*
 * Binds the three radio views of UpdateSexFragment's inflated layout into its fields and returns
 * an Unbinder that nulls them again. bind looks up each view by resource ID through the Finder,
 * casts it to the field's type and stores it on the target. The Unbinder keeps the target until
 * unbind is called once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UpdateSexFragment$$ViewBinder<T extends com.torvenix.pellanix.component.fragment.user.UpdateSexFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    UpdateSexUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the ID is missing from source,
    // so a layout without these views stops binding here.
    view = finder.findRequiredView(source, R.id.id_rb_fragment_updateSex_male, "field 'maleRb'");
    target.maleRb = finder.castView(view, R.id.id_rb_fragment_updateSex_male, "field 'maleRb'");
    view = finder.findRequiredView(source, R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'");
    target.femaleRb = finder.castView(view, R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'");
    view = finder.findRequiredView(source, R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'");
    target.sexSelectorRg = finder.castView(view, R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'");
    return unbinder;
  }

  protected UpdateSexUnbinder<T> createUnbinder(T target) {
    return new UpdateSexUnbinder<T>(target);
  }

  protected static class UpdateSexUnbinder<T extends com.torvenix.pellanix.component.fragment.user.UpdateSexFragment> implements Unbinder {
    private T target;

    protected UpdateSexUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws. Clearing runs before the target is dropped because clearFields
      // needs it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.maleRb = null;
      target.femaleRb = null;
      target.sexSelectorRg = null;
    }
  }
}
