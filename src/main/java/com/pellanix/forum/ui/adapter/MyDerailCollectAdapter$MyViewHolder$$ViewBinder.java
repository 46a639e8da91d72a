/*
 * Wires each view field of the collect list's row holder to its view in the row, and later clears
 * those fields. bind looks up each required id in the source through the Finder, casts the view to
 * the field's type and stores it on the holder. It then returns the Unbinder that createUnbinder
 * built at the start. That Unbinder keeps the holder until unbind is called once; unbind passes
 * the holder to releaseFields, which nulls the same twelve fields bind sets, so the two lists must
 * be changed together.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.PatternListView;
import com.pellanix.forum.widget.VerifiedLayout;

public class MyDerailCollectAdapter$MyViewHolder$$ViewBinder<T extends MyDerailCollectAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built before any lookup and returned at the end; it captures the same target whose fields
    // are filled below.
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView fails, naming the quoted field, when the id is missing from the row, and
    // castView fails the same way if the view is not a FrameLayout. A layout edit that drops or
    // retypes a view therefore breaks binding here, not later in onBindViewHolder.
    target.mFlMycollectMore = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_mycollect_more, "field 'mFlMycollectMore'"), R.id.fl_mycollect_more, "field 'mFlMycollectMore'");
    target.mCiMycollectPostphoto = (HeadView) finder.castView(finder.findRequiredView(source, R.id.ci_mycollect_postphoto, "field 'mCiMycollectPostphoto'"), R.id.ci_mycollect_postphoto, "field 'mCiMycollectPostphoto'");
    target.mTvMycollectPostname = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_postname, "field 'mTvMycollectPostname'"), R.id.tv_mycollect_postname, "field 'mTvMycollectPostname'");
    target.mVfMycollectVerifiedlayout = (VerifiedLayout) finder.castView(finder.findRequiredView(source, R.id.vf_mycollect_verifiedlayout, "field 'mVfMycollectVerifiedlayout'"), R.id.vf_mycollect_verifiedlayout, "field 'mVfMycollectVerifiedlayout'");
    target.mLlMycollectHead = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_mycollect_head, "field 'mLlMycollectHead'"), R.id.ll_mycollect_head, "field 'mLlMycollectHead'");
    target.mTvMycollectPostcontent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_postcontent, "field 'mTvMycollectPostcontent'"), R.id.tv_mycollect_postcontent, "field 'mTvMycollectPostcontent'");
    target.mPlMycollectInsertphoto = (PatternListView) finder.castView(finder.findRequiredView(source, R.id.pl_mycollect_insertphoto, "field 'mPlMycollectInsertphoto'"), R.id.pl_mycollect_insertphoto, "field 'mPlMycollectInsertphoto'");
    target.mTvMycollectPosttime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_posttime, "field 'mTvMycollectPosttime'"), R.id.tv_mycollect_posttime, "field 'mTvMycollectPosttime'");
    target.mTvMycollectPosttimemore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_posttimemore, "field 'mTvMycollectPosttimemore'"), R.id.tv_mycollect_posttimemore, "field 'mTvMycollectPosttimemore'");
    target.mTvMycollectLooknumb = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_looknumb, "field 'mTvMycollectLooknumb'"), R.id.tv_mycollect_looknumb, "field 'mTvMycollectLooknumb'");
    target.mTvMycollectOffernumb = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_offernumb, "field 'mTvMycollectOffernumb'"), R.id.tv_mycollect_offernumb, "field 'mTvMycollectOffernumb'");
    target.mTv_mycollect_posttitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mycollect_posttitle, "field 'mTv_mycollect_posttitle'"), R.id.tv_mycollect_posttitle, "field 'mTv_mycollect_posttitle'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own CollectViewUnbinder subtype, for example one whose
   * releaseFields also clears extra fields.
   */
  protected MyDerailCollectAdapter$MyViewHolder$$ViewBinder.CollectViewUnbinder<T> createUnbinder(T target) {
    return new CollectViewUnbinder<>(target);
  }

  protected static class CollectViewUnbinder<T extends MyDerailCollectAdapter.MyViewHolder> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
     */
    private T target;

    protected CollectViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        releaseFields(target);
        // Dropping the reference means this Unbinder no longer keeps the holder reachable.
        target = null;
      }
    }

    /**
     * Nulls every field that bind assigned. An override must still clear these, because unbind is
     * final and reaches the fields only through this method.
     */
    protected void releaseFields(T target) {
      target.mFlMycollectMore = null;
      target.mCiMycollectPostphoto = null;
      target.mTvMycollectPostname = null;
      target.mVfMycollectVerifiedlayout = null;
      target.mLlMycollectHead = null;
      target.mTvMycollectPostcontent = null;
      target.mPlMycollectInsertphoto = null;
      target.mTvMycollectPosttime = null;
      target.mTvMycollectPosttimemore = null;
      target.mTvMycollectLooknumb = null;
      target.mTvMycollectOffernumb = null;
      target.mTv_mycollect_posttitle = null;
    }
  }
}
