/*
 * Dagger module that extends the application graph with members injection for the listed
 * fragments. Because of addsTo, any bindings those fragments need are resolved from
 * BamenApplicationModule, and this module declares no provider methods of its own. The injects
 * list here and the INJECTS keys in BaseFragmentModule$$ModuleAdapter name the same 31 classes in
 * the same order, so the two lists have to change together.
 */
package com.torvenix.pellanix.component.fragment.base;

import com.torvenix.pellanix.BamenApplicationModule;
import com.torvenix.pellanix.component.fragment.SelectedFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppDetailFragment;
import com.torvenix.pellanix.component.fragment.appdetail.AppGiftFragment;
import com.torvenix.pellanix.component.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.component.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.component.fragment.home.ManageFragment;
import com.torvenix.pellanix.component.fragment.home.ServiceListFragment;
import com.torvenix.pellanix.component.fragment.home.TapTapFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.NoticeFragment;
import com.torvenix.pellanix.component.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.component.fragment.search.SearchFragment;
import com.torvenix.pellanix.component.fragment.search.SearchGiftFragment;
import com.torvenix.pellanix.component.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.component.fragment.task.BamenBeanListFragment;
import com.torvenix.pellanix.component.fragment.task.NoOutDataFragment;
import com.torvenix.pellanix.component.fragment.task.OutOfDataFragment;
import com.torvenix.pellanix.component.fragment.tops.BmRankFragment;
import com.torvenix.pellanix.component.fragment.tops.CollectionFragment;
import com.torvenix.pellanix.component.fragment.user.BmCanUsedFragment;
import com.torvenix.pellanix.component.fragment.user.BmExpiredFragment;
import com.torvenix.pellanix.component.fragment.user.BmHaveExhaustedFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateEmailFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment;

import dagger.Module;

@Module(
        addsTo = BamenApplicationModule.class,
        injects = {
                UpdateTelFragment.class,
                UpdateEmailFragment.class,
                UpdateNicknameFragment.class,
                UpdatePasswordFragment.class,
                UpdateUsernameFragment.class,
                UpdateSexFragment.class,
                BmHomeFragment.class,
                AppDetailFragment.class,
                SearchKeyFragment.class,
                CommonIndicatorFragment.class,
                CommonListFragment.class,
                CollectionFragment.class,
                BamenBeanListFragment.class,
                ManageFragment.class,
                OutOfDataFragment.class,
                NoOutDataFragment.class,
                CommentFragment.class,
                AppGiftFragment.class,
                SearchFragment.class,
                SearchGiftFragment.class,
                BmSlidingFragment.class,
                TapTapFragment.class,
                UCExchangeListFragment.class,
                BmRankFragment.class,
                NoticeFragment.class,
                ReplyAndLikeFragment.class,
                SelectedFragment.class,
                ServiceListFragment.class,
                BmCanUsedFragment.class,
                BmExpiredFragment.class,
                BmHaveExhaustedFragment.class
        }
)

public final class BaseFragmentModule {
}
