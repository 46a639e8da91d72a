/*
 * Copies twelve views out of a post row into the fields of a MyDerailPostAdapter.MyViewHolder and
 * returns an Unbinder that can later null those same fields. bind first creates the unbinder
 * through createUnbinder. It then does one required lookup and one cast per field, keyed by
 * resource id, with a description string naming the field for error messages. The unbinder holds
 * the holder until unbind runs once. clearFields must list exactly the fields that bind assigns,
 * so the two methods have to change together.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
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

public class MyDerailPostAdapter$MyViewHolder$$ViewBinder<T extends MyDerailPostAdapter.MyViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Made through the overridable hook, so a subclass can supply an unbinder whose clearFields
    // also clears extra fields.
    MyDerailPostUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the id and field name twice, once to the lookup and once to the cast, so an
    // error from either step names the same field.
    target.mTv_mypost_postcontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_postcontent, "field 'mTv_mypost_postcontent'"), R.id.tv_mypost_postcontent, "field 'mTv_mypost_postcontent'");
    target.mFlMypostMore = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_mypost_more, "field 'mFlMypostMore'"), R.id.fl_mypost_more, "field 'mFlMypostMore'");
    target.mCiMypostPostphoto = (HeadView) finder.castView((View) finder.findRequiredView(source, R.id.ci_mypost_postphoto, "field 'mCiMypostPostphoto'"), R.id.ci_mypost_postphoto, "field 'mCiMypostPostphoto'");
    target.mTvMypostPostname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_postname, "field 'mTvMypostPostname'"), R.id.tv_mypost_postname, "field 'mTvMypostPostname'");
    target.mVfMypostVerifiedlayout = (VerifiedLayout) finder.castView((View) finder.findRequiredView(source, R.id.vf_mypost_verifiedlayout, "field 'mVfMypostVerifiedlayout'"), R.id.vf_mypost_verifiedlayout, "field 'mVfMypostVerifiedlayout'");
    target.mLlMypostHead = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mypost_head, "field 'mLlMypostHead'"), R.id.ll_mypost_head, "field 'mLlMypostHead'");
    target.mTvMypostPosttitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_posttitle, "field 'mTvMypostPosttitle'"), R.id.tv_mypost_posttitle, "field 'mTvMypostPosttitle'");
    // PatternListView and HeadView are project widgets, and the cast succeeds only if the layout
    // declares these ids with those classes.
    target.mPlMypostInsertphoto = (PatternListView) finder.castView((View) finder.findRequiredView(source, R.id.pl_mypost_insertphoto, "field 'mPlMypostInsertphoto'"), R.id.pl_mypost_insertphoto, "field 'mPlMypostInsertphoto'");
    target.mTvMypostPosttime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_posttime, "field 'mTvMypostPosttime'"), R.id.tv_mypost_posttime, "field 'mTvMypostPosttime'");
    target.mTvMypostPosttimemore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_posttimemore, "field 'mTvMypostPosttimemore'"), R.id.tv_mypost_posttimemore, "field 'mTvMypostPosttimemore'");
    target.mTvMypostLooknumb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_looknumb, "field 'mTvMypostLooknumb'"), R.id.tv_mypost_looknumb, "field 'mTvMypostLooknumb'");
    target.mTvMypostOffernumb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mypost_offernumb, "field 'mTvMypostOffernumb'"), R.id.tv_mypost_offernumb, "field 'mTvMypostOffernumb'");
    // The unbinder returned here is the only handle that can clear these twelve fields later.
    return unbinder;
  }

  /**
   * Protected hook, so a subclass of this binder can return its own unbinder.
   */
  protected MyDerailPostUnbinder<T> createUnbinder(T target) {
    return new MyDerailPostUnbinder<>(target);
  }

  /**
   * Keeps the bound holder until unbind. After that the reference is null and the object is spent.
   */
  protected static class MyDerailPostUnbinder<T extends MyDerailPostAdapter.MyViewHolder> implements Unbinder {
    /**
     * Non-null means the bindings are live. Null means unbind has already run.
     */
    private T target;

    protected MyDerailPostUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails loudly instead of clearing an already cleared holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks the unbinder as used and stops it from keeping the holder
      // reachable.
      target = null;
    }

    /**
     * Must null every field that bind() assigns. Adding a binding without clearing it here leaves
     * that view referenced after unbind.
     */
    protected void clearFields(T target) {
      target.mTv_mypost_postcontent = null;
      target.mFlMypostMore = null;
      target.mCiMypostPostphoto = null;
      target.mTvMypostPostname = null;
      target.mVfMypostVerifiedlayout = null;
      target.mLlMypostHead = null;
      target.mTvMypostPosttitle = null;
      target.mPlMypostInsertphoto = null;
      target.mTvMypostPosttime = null;
      target.mTvMypostPosttimemore = null;
      target.mTvMypostLooknumb = null;
      target.mTvMypostOffernumb = null;
    }
  }
}
