/*
 * Connects MainActivity's layout views to its fields and click handlers, and returns an Unbinder
 * that later undoes that wiring. bind looks up each view by id in source through the Finder and
 * casts it to the field's type. It stores the view on target and, for the five tab buttons and the
 * modifier icon, attaches a debouncing listener that forwards clicks to target.onForumClick. Views
 * that got listeners are also kept on the holder, so unbind can detach them later. Each holder can
 * unbind only once; a second call throws.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.leftmenu.CustomSideMenu;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The holder is created first so each view that gets a listener can be recorded on it as
		// soon as it is bound.
		ViewBinderHolder<T> holder = createUnbinder(target);
		// findRequiredView fails with an error naming the description string if the id is not in
		// the layout, so every field here must exist in the inflated view.
		target.shadow = (View) finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
		// castView checks that the found view has the field's type and reports the id and
		// description if it does not.
		target.sideMenuLayout = (CustomSideMenu) finder.castView((View) finder.findRequiredView(source, R.id.side_menu_layout, "field 'sideMenuLayout'"),
				R.id.side_menu_layout, "field 'sideMenuLayout'");
		target.managerHasRedPointIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_iv_activity_main_managerHasRedPoint,
				"field 'managerHasRedPointIv'"), R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'");
		target.newUser = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.id_ib_activity_Main_newUser, "field 'newUser'"),
				R.id.id_ib_activity_Main_newUser, "field 'newUser'");
		target.oldUser = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.id_ib_activity_Main_oldUser, "field 'oldUser'"),
				R.id.id_ib_activity_Main_oldUser, "field 'oldUser'");
		target.noviceGuideContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_ll_activity_Main_noviceGuideContainer,
				"field 'noviceGuideContainer'"), R.id.id_ll_activity_Main_noviceGuideContainer, "field 'noviceGuideContainer'");

		// One lookup serves both the tag_4 field and the onForumClick binding, which is why the
		// description names both.
		View view = (View) finder.findRequiredView(source, R.id.tag_4, "field 'tag_4' and method 'onForumClick'");
		target.tag_4 = (RadioButton) finder.castView(view, R.id.tag_4, "field 'tag_4'");
		// Kept on the holder because unbindViews must remove this listener, and the activity field
		// alone is cleared there.
		holder.tag4View = view;
		// The debouncing listener filters rapid repeated clicks before calling doClick, so
		// onForumClick is not run twice for one burst of taps.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});

		View view1 = (View) finder.findRequiredView(source, R.id.tag_0, "field 'tag_0' and method 'onForumClick'");
		target.tag_0 = (RadioButton) finder.castView(view1, R.id.tag_0, "field 'tag_0'");
		holder.tag0View = view1;
		view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});

		View view2 = (View) finder.findRequiredView(source, R.id.tag_1, "field 'tag_1' and method 'onForumClick'");
		target.tag_1 = (RadioButton) finder.castView(view2, R.id.tag_1, "field 'tag_1'");
		holder.tag1View = view2;
		view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});

		View view3 = (View) finder.findRequiredView(source, R.id.tag_2, "field 'tag_2' and method 'onForumClick'");
		target.tag_2 = (RadioButton) finder.castView(view3, R.id.tag_2, "field 'tag_2'");
		holder.tag2View = view3;
		view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});

		View view4 = (View) finder.findRequiredView(source, R.id.tag_3, "field 'tag_3' and method 'onForumClick'");
		target.tag_3 = (RadioButton) finder.castView(view4, R.id.tag_3, "field 'tag_3'");
		holder.tag3View = view4;
		view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});

		// The pager gets a field but no listener, so nothing is stored on the holder for it; the
		// modifier icon below is the reverse, with a listener and no field.
		target.mFragmentContainer = (AutoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.tab_content, "field 'mFragmentContainer'"),
				R.id.tab_content, "field 'mFragmentContainer'");

		(holder.modifierIconView = (View) finder.findRequiredView(source, R.id.main_modifier_icon, "method 'onForumClick'"))
				.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForumClick(v);
			}
		});
		return holder;
	}

	/**
	 * Being protected, this lets a subclass of the binder return a holder subclass that adds its
	 * own unbind steps.
	 */
	protected ViewBinderHolder<T> createUnbinder(T target) {
		return new ViewBinderHolder<>(target);
	}

	/**
	 * Holds the views whose listeners must be removed, plus the target whose fields are nulled on
	 * unbind.
	 */
	protected static class ViewBinderHolder<T extends MainActivity> implements Unbinder {
		View tag4View;
		View tag0View;
		View tag1View;
		View tag2View;
		View tag3View;
		View modifierIconView;
		/**
		 * Also serves as the "already unbound" flag: it is null only after unbind has run.
		 */
		private T target;

		protected ViewBinderHolder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind on the same holder reaches here with a null target and throws
			// instead of touching the activity again.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			// Views are cleared while target is still set; nulling target afterwards is what marks
			// the holder as spent.
			unbindViews(target);
			target = null;
		}

		/**
		 * Nulls every bound field and removes the six click listeners, so the views no longer call
		 * back into the activity. The modifier icon has no field to clear, only its listener.
		 */
		protected void unbindViews(T activity) {
			activity.shadow = null;
			activity.sideMenuLayout = null;
			activity.managerHasRedPointIv = null;
			activity.newUser = null;
			activity.oldUser = null;
			activity.noviceGuideContainer = null;
			tag4View.setOnClickListener(null);
			activity.tag_4 = null;
			tag0View.setOnClickListener(null);
			activity.tag_0 = null;
			tag1View.setOnClickListener(null);
			activity.tag_1 = null;
			tag2View.setOnClickListener(null);
			activity.tag_2 = null;
			tag3View.setOnClickListener(null);
			activity.tag_3 = null;
			activity.mFragmentContainer = null;
			modifierIconView.setOnClickListener(null);
		}
	}
}
