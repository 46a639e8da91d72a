/*
 * Adapter for BaseFragmentModule that hands Dagger's ModuleAdapter the module's injectable types,
 * static injections and includes, along with a way to instantiate the module.
 */
package com.torvenix.pellanix.component.fragment.base;

import dagger.internal.ModuleAdapter;

public final class BaseFragmentModule$$ModuleAdapter extends ModuleAdapter {
  /**
   * Members-injection keys, one per class in the module's injects list and in the same order, 31
   * in all; a fragment missing here cannot have its fields injected through this module.
   */
  private static final String[] INJECTS = { "members/com.torvenix.pellanix.component.fragment.user.UpdateTelFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateEmailFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateSexFragment", "members/com.torvenix.pellanix.component.fragment.home.BmHomeFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchKeyFragment", "members/com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment", "members/com.torvenix.pellanix.component.fragment.base.CommonListFragment", "members/com.torvenix.pellanix.component.fragment.tops.CollectionFragment", "members/com.torvenix.pellanix.component.fragment.task.BamenBeanListFragment", "members/com.torvenix.pellanix.component.fragment.home.ManageFragment", "members/com.torvenix.pellanix.component.fragment.task.OutOfDataFragment", "members/com.torvenix.pellanix.component.fragment.task.NoOutDataFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.CommentFragment", "members/com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchFragment", "members/com.torvenix.pellanix.component.fragment.search.SearchGiftFragment", "members/com.torvenix.pellanix.component.fragment.home.BmSlidingFragment", "members/com.torvenix.pellanix.component.fragment.home.TapTapFragment", "members/com.torvenix.pellanix.component.fragment.base.UCExchangeListFragment", "members/com.torvenix.pellanix.component.fragment.tops.BmRankFragment", "members/com.torvenix.pellanix.component.fragment.messageCenter.NoticeFragment", "members/com.torvenix.pellanix.component.fragment.messageCenter.ReplyAndLikeFragment", "members/com.torvenix.pellanix.component.fragment.SelectedFragment", "members/com.torvenix.pellanix.component.fragment.home.ServiceListFragment", "members/com.torvenix.pellanix.component.fragment.user.BmCanUsedFragment", "members/com.torvenix.pellanix.component.fragment.user.BmExpiredFragment", "members/com.torvenix.pellanix.component.fragment.user.BmHaveExhaustedFragment", };
  /**
   * The module requests no static injection and includes no other modules, so this array and
   * INCLUDES below are empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  /**
   * Untyped entry point used by the graph; it delegates to createModule.
   */
  @Override public Object newModule() {
    return createModule();
  }

  public BaseFragmentModule$$ModuleAdapter() {
    // The flags after the arrays are overrides false, complete true and library false, matching
    // the defaults of the module annotation.
    super(BaseFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  /**
   * Each call returns a new module instance, since the module holds no state to share.
   */
  public BaseFragmentModule createModule() {
    return new BaseFragmentModule();
  }
}
