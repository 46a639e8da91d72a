/*
 * Finds twelve views of a topic row by id and assigns each one to the matching field of a
 * BoradDetailAdapter.ItemViewHolder. It returns an unbinder that later sets all twelve back to
 * null. Several fields have names unlike their ids, such as user_name from tv_user_nick and
 * head_portrait from tv_head_icon. The pairs here, the @BindView annotations on the holder and
 * clearFields must therefore change together whenever a field or id is renamed. The unbinder works
 * once, and a second unbind throws.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BoradDetailAdapter$ItemViewHolder$$ViewBinder<T extends BoradDetailAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object o) {
    ItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is missing from the row. The quoted text names the field, not
    // the id, so an error reads field 'user_name' even though the id is tv_user_nick.
    view = finder.findRequiredView(o, R.id.tv_user_nick, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.tv_user_nick, "field 'user_name'");
    // tv_post_name feeds the plain title view, which the adapter shows only for topics that are
    // neither top nor essence.
    view = finder.findRequiredView(o, R.id.tv_post_name, "field 'chosen_theme_item_brief'");
    target.chosen_theme_item_brief = finder.castView(view, R.id.tv_post_name, "field 'chosen_theme_item_brief'");
    view = finder.findRequiredView(o, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'");
    target.chosen_theme_item_info = finder.castView(view, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'");
    // Although the id says create time, the adapter fills this view from reply_time.
    view = finder.findRequiredView(o, R.id.tv_create_time, "field 'chosen_theme_item_times'");
    target.chosen_theme_item_times = finder.castView(view, R.id.tv_create_time, "field 'chosen_theme_item_times'");
    view = finder.findRequiredView(o, R.id.tv_browse_num, "field 'topic_browse_count'");
    target.topic_browse_count = finder.castView(view, R.id.tv_browse_num, "field 'topic_browse_count'");
    view = finder.findRequiredView(o, R.id.tv_comment_num, "field 'topic_comment_count'");
    target.topic_comment_count = finder.castView(view, R.id.tv_comment_num, "field 'topic_comment_count'");
    view = finder.findRequiredView(o, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    // castView casts to the field's type, HeadView here, so a view of another class in the layout
    // fails at this point.
    view = finder.findRequiredView(o, R.id.tv_head_icon, "field 'head_portrait'");
    target.head_portrait = finder.castView(view, R.id.tv_head_icon, "field 'head_portrait'");
    view = finder.findRequiredView(o, R.id.tv_list_b_img, "field 'patternListView'");
    target.patternListView = finder.castView(view, R.id.tv_list_b_img, "field 'patternListView'");
    // The three MixtureTextView titles from here on are alternatives to tv_post_name, and the
    // adapter makes exactly one of the four visible per row.
    view = finder.findRequiredView(o, R.id.tv_postname_double, "field 'landlord_title_double'");
    target.landlord_title_double = finder.castView(view, R.id.tv_postname_double, "field 'landlord_title_double'");
    view = finder.findRequiredView(o, R.id.tv_postname_topstate, "field 'landlord_title_topState'");
    target.landlord_title_topState = finder.castView(view, R.id.tv_postname_topstate, "field 'landlord_title_topState'");
    view = finder.findRequiredView(o, R.id.tv_postname_essencestate, "field 'landlord_title_essenceState'");
    target.landlord_title_essenceState = finder.castView(view, R.id.tv_postname_essencestate, "field 'landlord_title_essenceState'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an unbinder that clears more fields.
   */
  protected ItemViewUnbinder<T> createUnbinder(T target) {
    return new ItemViewUnbinder<>(target);
  }

  protected static class ItemViewUnbinder<T extends BoradDetailAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, so a repeated call is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same twelve fields that bind assigns, or a view would stay referenced after
     * unbind.
     */
    protected void clearFields(T target) {
      target.user_name = null;
      target.chosen_theme_item_brief = null;
      target.chosen_theme_item_info = null;
      target.chosen_theme_item_times = null;
      target.topic_browse_count = null;
      target.topic_comment_count = null;
      target.item_layout = null;
      target.head_portrait = null;
      target.patternListView = null;
      target.landlord_title_double = null;
      target.landlord_title_topState = null;
      target.landlord_title_essenceState = null;
    }
  }
}
