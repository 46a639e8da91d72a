/*
 * Dagger 1 module adapter for BaseModule. It gives the runtime the member-injection keys the
 * module allows, declares no static injections and no included modules, and creates BaseModule
 * instances. The keys follow the injects list of BaseModule, so the two must be edited together
 * when an activity is added, removed or moved.
 */
package com.torvenix.pellanix.component.activity.base;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@code BaseModule}.
 */
public final class BaseModule$$ModuleAdapter extends ModuleAdapter<BaseModule> {

  /**
   * Each key is "members/" followed by the fully qualified class name, in the same order as the
   * injects list of BaseModule. For example, MainActivity becomes
   * "members/com.torvenix.pellanix.component.activity.MainActivity". Dagger matches injection
   * requests against these strings, so a class missing here cannot be injected even if it appears
   * in the annotation.
   */
  private static final String[] MEMBERS_KEYS = { "members/com.torvenix.pellanix.component.activity.MainActivity", "members/com.torvenix.pellanix.component.activity.user.LoginActivity", "members/com.torvenix.pellanix.component.activity.user.InputUserInfoForFindPasswordActivity", "members/com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity", "members/com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity", "members/com.torvenix.pellanix.component.activity.user.BindTelActivity", "members/com.torvenix.pellanix.component.activity.user.ResetPasswordActivity", "members/com.torvenix.pellanix.component.activity.user.SettingActivity", "members/com.torvenix.pellanix.component.activity.user.UserInfoActivity", "members/com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity", "members/com.torvenix.pellanix.component.activity.BmMoreActivity", "members/com.torvenix.pellanix.component.activity.user.RegisterByTelActivity", "members/com.torvenix.pellanix.component.activity.user.RegisterByUserNameActivity", "members/com.torvenix.pellanix.component.activity.search.BmSearchActivity", "members/com.torvenix.pellanix.component.activity.motifier.BmChangePhoneModelActivity", "members/com.torvenix.pellanix.component.activity.LoadingActivity", "members/com.torvenix.pellanix.component.activity.StatementActivity", "members/com.torvenix.pellanix.component.activity.GuideActivity", "members/com.torvenix.pellanix.component.activity.AppListByTagActivity", "members/com.torvenix.pellanix.component.activity.task.WelFareCenterActivity", "members/com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity", "members/com.torvenix.pellanix.component.activity.BmMoreActivity", "members/com.torvenix.pellanix.component.activity.task.ReceiveRecordActivity", "members/com.torvenix.pellanix.component.activity.task.MyAssetsActivity", "members/com.torvenix.pellanix.component.activity.homepage.MessageActivity", "members/com.torvenix.pellanix.component.activity.user.SignsActivity", "members/com.torvenix.pellanix.component.activity.homepage.AboutUsActivity", "members/com.torvenix.pellanix.component.activity.task.ActivityCenter", "members/com.torvenix.pellanix.component.activity.BmActivityWebviewActivity", "members/com.torvenix.pellanix.component.activity.task.BamenMallActivity", "members/com.torvenix.pellanix.component.activity.user.MyGiftActivity", "members/com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity", "members/com.torvenix.pellanix.component.activity.appdetail.PostCommentActivity", "members/com.torvenix.pellanix.component.activity.GiftDetailActivity", "members/com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity", "members/com.torvenix.pellanix.component.activity.motifier.BmPermissionCheckerActivity", "members/com.torvenix.pellanix.component.activity.appdetail.MyCommentActivity", "members/com.torvenix.pellanix.component.activity.messageCenter.MessageCenterActivity", "members/com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity", "members/com.torvenix.pellanix.component.activity.user.RevenueExpenditureActivity", "members/com.torvenix.pellanix.component.activity.user.CouponPackageActivity", "members/com.torvenix.pellanix.component.activity.user.AllBmBeanCardActivity", "members/com.torvenix.pellanix.component.activity.user.AllCashcouponActivity", "members/com.torvenix.pellanix.component.activity.user.BmbeanCardDetailsActivity", "members/com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity", "members/com.torvenix.pellanix.component.activity.user.MyBillActivity", "members/com.torvenix.pellanix.component.activity.user.BillDetailsActivity", "members/com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity", "members/com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity", "members/com.torvenix.pellanix.component.activity.user.BmRechargeActivity", "members/com.torvenix.pellanix.component.activity.user.UseRecordsActivity", "members/com.torvenix.pellanix.component.activity.user.BmAppMybmbActivity", "members/com.torvenix.pellanix.component.activity.user.TransactionDetailsActivity" };

  /**
   * Empty, so the module asks Dagger to inject static fields into no class at all.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {

            };

  /**
   * BaseModule includes no other modules. The bindings the listed activities need therefore come
   * from the graph this module is plussed onto, not from here.
   */
  private static final Class<?>[] INCLUDES = {

        };

  /**
   * Dagger 1 loads a module adapter by its generated class name, so it needs a public no-argument
   * constructor.
   */
  public BaseModule$$ModuleAdapter() {
    // In Dagger 1's parameter order the flags are overrides false, complete true and library
    // false. Its bindings therefore do not replace existing ones, and the graph is expected to
    // resolve every dependency.
    super(BaseModule.class, MEMBERS_KEYS, STATIC_INJECTIONS, false , INCLUDES, true, false);
  }

  /**
   * Returns a new instance whenever Dagger has only the module class and must create the module
   * itself. BaseModule has no fields or constructor arguments, so a plain new is enough.
   */
  @Override public BaseModule newModule() {
    return new BaseModule();
  }
}
