/*
 * Connects the sliding-page fragment's fields and click handling to the inflated layout, and
 * undoes that later. bind looks up each required view in source by resource id and stores typed
 * views into the fragment's fields. For clickable views it attaches a debouncing listener that
 * forwards to the fragment's single onClick(View). Every view given a listener is also kept in a
 * ViewBinderHolder, which bind returns as the Unbinder. Calling unbind on that holder removes
 * those listeners and nulls the fragment's fields, and it may run once per bind.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so a subclass of the fragment can use the same bindings; T fixes the field types
 * the target must declare.
 */
public class BmSlidingFragment$$ViewBinder<T extends BmSlidingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded as soon as it is found;
    // unbind later relies on these references rather than searching the layout again.
    ViewBinderHolder<T> viewHolder = createHolder(target);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed in bind must exist in the layout; the description names both the field and
    // the onClick method that depend on the view.
    view = finder.findRequiredView(source, R.id.id_ib_fragment_slidingPage_back, "field 'backIb' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageButton, and fails
    // with the field name if the layout holds a different widget type.
    target.backIb = finder.castView(view, R.id.id_ib_fragment_slidingPage_back, "field 'backIb'");
    // Kept so unbind can clear this listener even after target.backIb has been nulled.
    viewHolder.backView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once; every listener in bind forwards to the same
    // target.onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // headIcon is a CircleImageView; its taps reach onClick only while the fragment leaves the
    // view enabled.
    view = finder.findRequiredView(source, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon' and method 'onClick'");
    target.headIcon = finder.castView(view, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon'");
    viewHolder.headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn'");
    viewHolder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv' and method 'onClick'");
    target.myAssetsTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv'");
    viewHolder.myAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_collections, "field 'collectionsTv' and method 'onClick'");
    target.collectionsTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_collections, "field 'collectionsTv'");
    viewHolder.collectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv' and method 'onClick'");
    target.settingTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv'");
    viewHolder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The containers and labels bound from here get only a field, with no listener and no holder
    // entry, so unbindViews merely nulls them.
    view = finder.findRequiredView(source, R.id.id_ll_fragment_slidingPage_unLoginContainer, "field 'unLoginContainer'");
    target.unLoginContainer = finder.castView(view, R.id.id_ll_fragment_slidingPage_unLoginContainer, "field 'unLoginContainer'");

    view = finder.findRequiredView(source, R.id.id_ll_fragment_slidingPage_loginContainer, "field 'loginContainer'");
    target.loginContainer = finder.castView(view, R.id.id_ll_fragment_slidingPage_loginContainer, "field 'loginContainer'");

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_userName, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_userName, "field 'userNameTv'");

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_bamenDouRule, "field 'bamenDouRuleTv'");
    target.bamenDouRuleTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_bamenDouRule, "field 'bamenDouRuleTv'");

    view = finder.findRequiredView(source, R.id.id_iv_fragment_slidingPage_point, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.id_iv_fragment_slidingPage_point, "field 'redPoint'");

    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_mygift, "field 'myGift' and method 'onClick'");
    target.myGift = finder.castView(view, R.id.id_tv_fragment_slidingPage_mygift, "field 'myGift'");
    viewHolder.myGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The holder and the target both have a field named changeAccountView: the holder keeps the
    // raw View for unbinding, the target gets the typed ImageButton.
    view = finder.findRequiredView(source, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView' and method 'onClick'");
    target.changeAccountView = finder.castView(view, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView'");
    viewHolder.changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Id bm_app_bmcrad feeds field bamencurrency, while bm_app_card below feeds bamencard; the two
    // must remain distinct ids in the layout.
    view = finder.findRequiredView(source, R.id.bm_app_bmcrad, "field 'bamencurrency' and method 'onClick'");
    target.bamencurrency = finder.castView(view, R.id.bm_app_bmcrad, "field 'bamencurrency'");
    viewHolder.currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.bm_app_card, "field 'bamencard' and method 'onClick'");
    target.bamencard = finder.castView(view, R.id.bm_app_card, "field 'bamencard'");
    viewHolder.cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.bm_app_bean, "field 'bamenbean' and method 'onClick'");
    target.bamenbean = finder.castView(view, R.id.bm_app_bean, "field 'bamenbean'");
    viewHolder.beanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.bm_app_pay, "field 'bmapppay' and method 'onClick'");
    target.bmapppay = finder.castView(view, R.id.bm_app_pay, "field 'bmapppay'");
    viewHolder.payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The labels txt_bmdou, txt_cardbage and txt_babean are the ones the fragment fills when bean
    // data arrives.
    view = finder.findRequiredView(source, R.id.txt_bmdou, "field 'txt_bmdou'");
    target.txt_bmdou = finder.castView(view, R.id.txt_bmdou, "field 'txt_bmdou'");

    view = finder.findRequiredView(source, R.id.txt_cardbage, "field 'txt_cardbage'");
    target.txt_cardbage = finder.castView(view, R.id.txt_cardbage, "field 'txt_cardbage'");

    view = finder.findRequiredView(source, R.id.txt_babean, "field 'txt_babean'");
    target.txt_babean = finder.castView(view, R.id.txt_babean, "field 'txt_babean'");

    view = finder.findRequiredView(source, R.id.iv_vipgrade, "field 'iv_vipgrade'");
    target.iv_vipgrade = finder.castView(view, R.id.iv_vipgrade, "field 'iv_vipgrade'");

    // Fields of plain View type need no castView, so the found view is assigned as is. The ids
    // my_pay_record_view, bm_app_home_vip_view and bm_app_pay_show are separate from the clickable
    // my_pay_record, bm_app_home_vip and bm_app_pay.
    view = finder.findRequiredView(source, R.id.my_pay_record_view, "field 'myPayRecord'");
    target.myPayRecord = view;

    view = finder.findRequiredView(source, R.id.bm_app_home_vip_view, "field 'bmAppHomeVip'");
    target.bmAppHomeVip = view;

    view = finder.findRequiredView(source, R.id.bm_app_pay_show, "field 'bmAppPayShow'");
    target.bmAppPayShow = view;

    // From here on, views are bound only for clicks: the fragment has no field for them, so the
    // holder reference is the only handle unbind has.
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_mycomment, "method 'onClick'");
    viewHolder.myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.slidingpage_bamendou, "method 'onClick'");
    viewHolder.bamenDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.id_tv_fragment_forum_detail, "method 'onClick'");
    viewHolder.forumDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.my_pay_record, "method 'onClick'");
    viewHolder.payRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = finder.findRequiredView(source, R.id.bm_app_home_vip, "method 'onClick'");
    viewHolder.vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Returning the holder hands unbinding to the caller; if the holder is dropped, the listeners
    // stay on views and keep pointing back at target.
    return viewHolder;
  }

  /**
   * Overridable hook, so a subclass binder can return a ViewBinderHolder subclass that unbinds
   * extra views.
   */
  protected ViewBinderHolder<T> createHolder(T target) {
    return new ViewBinderHolder<T>(target);
  }

  /**
   * Holds the clickable views found during bind, plus the target. Each View field here is non-null
   * once bind returns, and unbindViews relies on that.
   */
  protected static class ViewBinderHolder<T extends BmSlidingFragment> implements Unbinder {
    View backView;

    View headIconView;

    View loginBtnView;

    View myAssetsView;

    View collectionsView;

    View settingView;

    View myGiftView;

    View changeAccountView;

    View currencyView;

    View cardView;

    View beanView;

    View payView;

    View myCommentView;

    View bamenDouView;

    View forumDetailView;

    View payRecordView;

    View vipView;

    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected ViewBinderHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of running unbindViews on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled so unbindViews receives the live fragment.
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // Each pair removes the forwarding listener, which holds target, and then nulls the matching
      // field; views without listeners only have their field cleared.
      backView.setOnClickListener(null);
      target.backIb = null;

      headIconView.setOnClickListener(null);
      target.headIcon = null;

      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;

      myAssetsView.setOnClickListener(null);
      target.myAssetsTv = null;

      collectionsView.setOnClickListener(null);
      target.collectionsTv = null;

      settingView.setOnClickListener(null);
      target.settingTv = null;

      target.unLoginContainer = null;

      target.loginContainer = null;

      target.userNameTv = null;

      target.bamenDouRuleTv = null;

      target.redPoint = null;

      myGiftView.setOnClickListener(null);
      target.myGift = null;

      changeAccountView.setOnClickListener(null);
      target.changeAccountView = null;

      currencyView.setOnClickListener(null);
      target.bamencurrency = null;

      cardView.setOnClickListener(null);
      target.bamencard = null;

      beanView.setOnClickListener(null);
      target.bamenbean = null;

      payView.setOnClickListener(null);
      target.bmapppay = null;

      target.txt_bmdou = null;

      target.txt_cardbage = null;

      target.txt_babean = null;

      target.iv_vipgrade = null;

      target.myPayRecord = null;

      target.bmAppHomeVip = null;

      target.bmAppPayShow = null;

      // Click-only views have no target field, so only the listener is removed.
      myCommentView.setOnClickListener(null);

      bamenDouView.setOnClickListener(null);

      forumDetailView.setOnClickListener(null);

      payRecordView.setOnClickListener(null);

      vipView.setOnClickListener(null);
    }
  }
}
