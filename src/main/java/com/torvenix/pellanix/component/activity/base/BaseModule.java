/*
 * Declares which activity classes may be member-injected by a graph made of the application graph
 * plus this module; it provides no bindings of its own. InjectActivity.initGraph plusses a fresh
 * BaseModule onto the application's ObjectGraph and then injects the activity. So each concrete
 * activity that goes through that path must appear in the injects list here, or in a module
 * returned by its own getModules override. The class body is empty, because Dagger reads only the
 * annotation, through the generated adapter that repeats the same list as member keys.
 */
package com.torvenix.pellanix.component.activity.base;

import com.torvenix.pellanix.BamenApplicationModule;
import com.torvenix.pellanix.component.activity.AppListByTagActivity;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.BmMoreActivity;
import com.torvenix.pellanix.component.activity.GiftDetailActivity;
import com.torvenix.pellanix.component.activity.GuideActivity;
import com.torvenix.pellanix.component.activity.LoadingActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.StatementActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.activity.appdetail.MyCommentActivity;
import com.torvenix.pellanix.component.activity.appdetail.PostCommentActivity;
import com.torvenix.pellanix.component.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.MessageActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.activity.motifier.BmChangePhoneModelActivity;
import com.torvenix.pellanix.component.activity.motifier.BmPermissionCheckerActivity;
import com.torvenix.pellanix.component.activity.search.BmSearchActivity;
import com.torvenix.pellanix.component.activity.task.ActivityCenter;
import com.torvenix.pellanix.component.activity.task.BamenMallActivity;
import com.torvenix.pellanix.component.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.component.activity.task.ReceiveRecordActivity;
import com.torvenix.pellanix.component.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.component.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.component.activity.user.AllCashcouponActivity;
import com.torvenix.pellanix.component.activity.user.BillDetailsActivity;
import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.component.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.component.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.component.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.component.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.component.activity.user.InputUserInfoForFindPasswordActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.activity.user.MyBillActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftActivity;
import com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity;
import com.torvenix.pellanix.component.activity.user.RegisterByTelActivity;
import com.torvenix.pellanix.component.activity.user.RegisterByUserNameActivity;
import com.torvenix.pellanix.component.activity.user.ResetPasswordActivity;
import com.torvenix.pellanix.component.activity.user.RevenueExpenditureActivity;
import com.torvenix.pellanix.component.activity.user.SettingActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.activity.user.TransactionDetailsActivity;
import com.torvenix.pellanix.component.activity.user.UseRecordsActivity;
import com.torvenix.pellanix.component.activity.user.UserInfoActivity;
import com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity;

import dagger.Module;

/**
 * addsTo names the parent module whose graph this one extends. Because this module provides
 * nothing, fields such as CommonClient, LoginClient and EventBus in InjectActivity are resolved
 * from that parent graph. Listing a class in injects makes it an entry point whose key is members/
 * plus the fully qualified name, for example
 * members/com.torvenix.pellanix.component.activity.user.LoginActivity. A rename or package move
 * changes that key. So keep the adapter's MEMBERS_KEYS in step with this list whenever an activity
 * is added, renamed or moved.
 */
@Module(addsTo = BamenApplicationModule.class,injects = {
		MainActivity.class,
		LoginActivity.class,
		InputUserInfoForFindPasswordActivity.class,
		FindPasswordByTelActivity.class,
		FindPasswordByEmailActivity.class,
		BindTelActivity.class,
		ResetPasswordActivity.class,
		SettingActivity.class,
		UserInfoActivity.class,
		BmAppDetailActivity.class,
		BmMoreActivity.class,
		RegisterByTelActivity.class,
		RegisterByUserNameActivity.class,
		BmSearchActivity.class,
        BmChangePhoneModelActivity.class,
        LoadingActivity.class,
        StatementActivity.class,
        GuideActivity.class,
        AppListByTagActivity.class,
        WelFareCenterActivity.class,
		CommonAppListContainerActivity.class,
        BmMoreActivity.class,
		ReceiveRecordActivity.class,
		MyAssetsActivity.class,
		MessageActivity.class,
        SignsActivity.class,
		AboutUsActivity.class,
        ActivityCenter.class,
        BmActivityWebviewActivity.class,
		BamenMallActivity.class,
        MyGiftActivity.class,
		MyGiftDetailActivity.class,
		PostCommentActivity.class,
		GiftDetailActivity.class,
		CommentDetailActivity.class,
		BmPermissionCheckerActivity.class,
		MyCommentActivity.class,
		MessageCenterActivity.class,
		MsgDetailActivity.class,
		RevenueExpenditureActivity.class,
		CouponPackageActivity.class,
		AllBmBeanCardActivity.class,
		AllCashcouponActivity.class,
		BmbeanCardDetailsActivity.class,
		VoucherDetailsActivity.class,
		MyBillActivity.class,
        BillDetailsActivity.class,
		VipPrivilegeActivity.class,
		InvitingFriendsActivity.class,
		BmRechargeActivity.class,
		UseRecordsActivity.class,
		BmAppMybmbActivity.class,
		TransactionDetailsActivity.class
	}
)
public final class BaseModule {
	
}
