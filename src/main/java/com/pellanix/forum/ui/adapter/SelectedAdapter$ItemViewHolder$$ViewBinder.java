/*
 * Fills a SelectedAdapter.ItemViewHolder with the nine views of a featured-topic row, each found
 * by resource id and cast to its widget class. It returns an Unbinder that nulls those fields when
 * unbind is called once. Field names do not follow the ids, so the pairing in each line is the
 * only record of which view a field holds. bind and clearFields must name the same fields.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.PatternListView;

public class SelectedAdapter$ItemViewHolder$$ViewBinder<T extends SelectedAdapter.ItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Created through the overridable hook before any lookup, so a subclass can swap in an
    // unbinder that clears more fields.
    SelectedUnbinder<T> unbinder = createUnbinder(target);
    // user_name takes the view with id tv_user_nick. The next lines pair brief with tv_post_name,
    // info with tv_post_content_introduction and times with tv_create_time.
    target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nick, "field 'user_name'"), R.id.tv_user_nick, "field 'user_name'");
    target.chosen_theme_item_brief = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'"), R.id.tv_post_name, "field 'chosen_theme_item_brief'");
    target.chosen_theme_item_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'"), R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'");
    target.chosen_theme_item_times = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'chosen_theme_item_times'"), R.id.tv_create_time, "field 'chosen_theme_item_times'");
    target.topic_browse_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_browse_num, "field 'topic_browse_count'"), R.id.tv_browse_num, "field 'topic_browse_count'");
    target.topic_comment_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'topic_comment_count'"), R.id.tv_comment_num, "field 'topic_comment_count'");
    target.item_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'"), R.id.item_layout, "field 'item_layout'");
    // The head image comes from tv_head_icon and the image strip from tv_list_b_img. Both are
    // project widget classes that the cast must match.
    target.head_portrait = (HeadView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_icon, "field 'head_portrait'"), R.id.tv_head_icon, "field 'head_portrait'");
    target.patternListView = (PatternListView) finder.castView((View) finder.findRequiredView(source, R.id.tv_list_b_img, "field 'patternListView'"), R.id.tv_list_b_img, "field 'patternListView'");
    // This returned unbinder is the only way to clear the nine fields later.
    return unbinder;
  }

  protected SelectedUnbinder<T> createUnbinder(T target) {
    return new SelectedUnbinder<>(target);
  }

  protected static class SelectedUnbinder<T extends SelectedAdapter.ItemViewHolder> implements Unbinder {
    /**
     * Live while non-null, and set to null by the first unbind.
     */
    private T target;

    protected SelectedUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind instead of clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Releases the holder and marks the unbinder as spent.
      target = null;
    }

    /**
     * Nulls all nine fields that bind() assigns, and the two lists must stay in step.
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
    }
  }
}
