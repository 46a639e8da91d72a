package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageFragment$$ViewBinder<T extends com.torvenix.pellanix.component.fragment.home.ManageFragment>
		implements
		ViewBinder<T> {
	@Override
	public Unbinder bind(Finder paramFinder, T paramT, Object paramObject) {
		Object localObject = createBinding(paramT);
		paramT.redPoint = ((ImageView) paramFinder.castView(
				(View) paramFinder.findRequiredView(
						paramObject, R.id.id_iv_fragment_manager_redPoint,
						"field 'redPoint'"), R.id.id_iv_fragment_manager_redPoint,
				"field 'redPoint'"));
		View localView1 = (View) paramFinder.findRequiredView(
				paramObject, R.id.id_tv_fragment_manager_share,
				"field 'shareItem' and method 'onItemClick'");
		paramT.shareItem = ((TextView) paramFinder.castView(localView1,
				R.id.id_tv_fragment_manager_share, "field 'shareItem'"));
		((Binding2) localObject).shareItemView = localView1;
		localView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		View localView2 = (View) paramFinder.findRequiredView(
				paramObject, R.id.id_tv_fragment_manager_feedback,
				"field 'feedBackItem' and method 'onItemClick'");
		paramT.feedBackItem = ((TextView) paramFinder.castView(localView2,
				R.id.id_tv_fragment_manager_feedback, "field 'feedBackItem'"));
		((Binding2) localObject).feedBackItemView = localView2;
		localView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		paramT.welfareRedPoint = ((ImageView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.welfareCenter_redpoint, "field 'welfareRedPoint'"),
				R.id.welfareCenter_redpoint, "field 'welfareRedPoint'"));
		paramT.unReadCount = ((TextView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.id_iv_message_center_unReadCount, "field 'unReadCount'"),
				R.id.id_iv_message_center_unReadCount, "field 'unReadCount'"));
		View localView3 = (View) paramFinder.findRequiredView(
				paramObject, R.id.id_iv_fragment_manager_userCenter,
				"field 'headImgView' and method 'onItemClick'");
		paramT.headImgView = ((CircleImageView) paramFinder.castView(localView3,
				R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'"));
		((Binding2) localObject).headImgView = localView3;
		localView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		View localView4 = (View) paramFinder.findRequiredView(
				paramObject, R.id.frame_gobmbstore,
				"field 'frame_gobmbstore' and method 'onItemClick'");
		paramT.frame_gobmbstore = ((RelativeLayout) paramFinder.castView(localView4,
				R.id.frame_gobmbstore, "field 'frame_gobmbstore'"));
		((Binding2) localObject).frameGobmbstoreView = localView4;
		localView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		View localView5 = (View) paramFinder.findRequiredView(
				paramObject, R.id.frame_invitation,
				"field 'frame_invitation' and method 'onItemClick'");
		paramT.frame_invitation = ((RelativeLayout) paramFinder.castView(localView5,
				R.id.frame_invitation, "field 'frame_invitation'"));
		((Binding2) localObject).frameInvitationView = localView5;
		localView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		paramT.new_function_mall = ((ImageView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.new_function_mall, "field 'new_function_mall'"),
				R.id.new_function_mall, "field 'new_function_mall'"));
		paramT.new_function_gobmbstore = ((ImageView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.new_function_gobmbstore, "field 'new_function_gobmbstore'"),
				R.id.new_function_gobmbstore, "field 'new_function_gobmbstore'"));
		paramT.new_function_invitation = ((ImageView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.new_function_invitation, "field 'new_function_invitation'"),
				R.id.new_function_invitation, "field 'new_function_invitation'"));
		paramT.manageBamenMall = ((TextView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.manage_bamen_mall, "field 'manageBamenMall'"),
				R.id.manage_bamen_mall, "field 'manageBamenMall'"));
		paramT.manageGobmbstore = ((TextView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.manage_gobmbstore, "field 'manageGobmbstore'"),
				R.id.manage_gobmbstore, "field 'manageGobmbstore'"));
		paramT.manageInvitation = ((TextView) paramFinder.castView(
				(View) paramFinder.findRequiredView(paramObject,
						R.id.manage_invitation, "field 'manageInvitation'"),
				R.id.manage_invitation, "field 'manageInvitation'"));
		View localView6 = (View) paramFinder.findRequiredView(
				paramObject, R.id.frame_bamen_mall,
				"field 'frameBamenMall' and method 'onItemClick'");
		paramT.frameBamenMall = ((RelativeLayout) paramFinder.castView(localView6,
				R.id.frame_bamen_mall, "field 'frameBamenMall'"));
		((Binding2) localObject).frameBamenMallView = localView6;
		localView6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View paramAnonymousView) {
				paramT.onItemClick(paramAnonymousView);
			}
		});
		((Binding2) localObject).activityView = paramFinder.findRequiredView(
				paramObject, R.id.id_tv_fragment_manager_activity,
				"method 'onItemClick'");
		((Binding2) localObject).activityView
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View paramAnonymousView) {
						paramT.onItemClick(paramAnonymousView);
					}
				});
		((Binding2) localObject).welfareCenterView = paramFinder.findRequiredView(
				paramObject, R.id.id_ll_fragment_manager_welfareCenter,
				"method 'onItemClick'");
		((Binding2) localObject).welfareCenterView
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View paramAnonymousView) {
						paramT.onItemClick(paramAnonymousView);
					}
				});
		((Binding2) localObject).contactUsView = paramFinder.findRequiredView(
				paramObject, R.id.id_tv_fragment_manager_contactUs,
				"method 'onItemClick'");
		((Binding2) localObject).contactUsView
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View paramAnonymousView) {
						paramT.onItemClick(paramAnonymousView);
					}
				});
		((Binding2) localObject).msgCenterView = paramFinder.findRequiredView(
				paramObject, R.id.manage_msg, "method 'onViewClicked'");
		((Binding2) localObject).msgCenterView
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View paramAnonymousView) {
						paramT.onViewClicked();
					}
				});
		return (Unbinder) localObject;
	}

	protected Binding2<T> createBinding(T paramT) {
		return new Binding2(paramT);
	}

	protected static class Binding2<T extends com.torvenix.pellanix.component.fragment.home.ManageFragment>
			implements
			Unbinder {
		View activityView;
		View contactUsView;
		View feedBackItemView;
		View frameBamenMallView;
		View frameGobmbstoreView;
		View frameInvitationView;
		View headImgView;
		View msgCenterView;
		private T target;
		View shareItemView;
		View welfareCenterView;

		protected Binding2(T paramT) {
			this.target = paramT;
		}

		@Override
		public final void unbind() {
			if (this.target == null)
				throw new IllegalStateException("Bindings already cleared.");
			clearFields(this.target);
			this.target = null;
		}

		protected void clearFields(T paramT) {
			paramT.redPoint = null;
			this.shareItemView.setOnClickListener(null);
			paramT.shareItem = null;
			this.feedBackItemView.setOnClickListener(null);
			paramT.feedBackItem = null;
			paramT.welfareRedPoint = null;
			paramT.unReadCount = null;
			this.headImgView.setOnClickListener(null);
			paramT.headImgView = null;
			this.frameGobmbstoreView.setOnClickListener(null);
			paramT.frame_gobmbstore = null;
			this.frameInvitationView.setOnClickListener(null);
			paramT.frame_invitation = null;
			paramT.new_function_mall = null;
			paramT.new_function_gobmbstore = null;
			paramT.new_function_invitation = null;
			paramT.manageBamenMall = null;
			paramT.manageGobmbstore = null;
			paramT.manageInvitation = null;
			this.frameBamenMallView.setOnClickListener(null);
			paramT.frameBamenMall = null;
			this.activityView.setOnClickListener(null);
			this.welfareCenterView.setOnClickListener(null);
			this.contactUsView.setOnClickListener(null);
			this.msgCenterView.setOnClickListener(null);
		}
	}
}
