/*
 * Shows a permission-check screen for the modifier, where two rotating rings and three guide links
 * reflect whether root access and the floating-window permission are granted. onCreate binds the
 * views, wires click listeners and asks commonClient for page data; the reply comes back as a
 * sticky EventBus event that fills up to three recommendation items. Check progress also arrives
 * over EventBus: a CheckRootStatus with status 1 starts the ring animation, and a
 * PermissionCheckerMessage stops it and sets the text, visibility and click targets for the four
 * root/float combinations. The device model label is rebuilt from PrefsStore on each resume and
 * falls back to Build.BRAND.
 */
package com.torvenix.pellanix.component.activity.motifier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.view.item.BmPermissionCheckHelpAndRecommendItem;
import com.torvenix.pellanix.data.eventbus.CheckControl;
import com.torvenix.pellanix.data.eventbus.CheckRootStatus;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.course.CheckPermissionContentBean;
import com.torvenix.pellanix.data.model.course.CheckPermissionModelDataBean;
import com.torvenix.pellanix.data.model.course.CheckPermissionPageData;
import com.torvenix.pellanix.util.AppInstallChecker;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.PermissionSettingsUtil;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick serves the fixed buttons and help items by dispatching on view id. btItem and
 * crackItem are also registered here, but onClick has no case for their ids, so they do nothing
 * until bindRecommendItem gives them their own listeners.
 */
public class BmPermissionCheckerActivity extends InjectActivity implements View.OnClickListener{

	/** 更改手机型号的请求码*/
	private static final int changeModelRequestCode = 8080;

	/** 更改型号文字显示控件 */
	private TextView phoneModelText;

	/** 内环和外环控件对象 */
	private ImageView outerRingView, innerRingView;

	/** 关于更改手机型号的按钮*/
	private ImageButton changePhoneModelButton;

	/** 去开启权限按钮 ,去root教程及工具 */
	private TextView goPermissionView,goRootCourseView, goFloatCourseView;

	/** Activity对象 */
	private Activity activity;

    /** 返回按钮*/
    private ImageButton backButton;

	/** 当前的手机型号*/
	private String phoneModel;

	/** 新手必读 item*/
	private BmPermissionCheckHelpAndRecommendItem tipsItem;
	/** 常见问题 item*/
	private BmPermissionCheckHelpAndRecommendItem questionItem;
	/** 视频教程 item*/
	private BmPermissionCheckHelpAndRecommendItem videoItem;
	/** 破解版 item*/
	private BmPermissionCheckHelpAndRecommendItem crackItem;
	/** BT端 item*/
	private BmPermissionCheckHelpAndRecommendItem btItem;
	/** 占位页 item*/
	private BmPermissionCheckHelpAndRecommendItem placeholderItem;
	/** 内环文字*/
	private TextView innerTipView;
	/** 推荐模块容器*/
	private LinearLayout recommendTable;

	/**
	 * Shown and hidden together with recommendTable by setRecommendVisible.
	 */
	private View bottomDivider;

	private View topDivider;

	private Handler handler = new Handler();

	/**
	 * Order matters: initViews fills the fields that initGraph dereferences, and the data request
	 * goes last so the response handler finds every view already bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		// Tints the status bar to the page background colour before the views are built.
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.permission_checker_bgcolor), 0);
		initViews();
		initGraph();
		commonClient.getCheckPermissionPageData("modifier");
	}

	/**
	 * The analytics page start here pairs with onPageEnd in onPause, and CheckControl(true) is
	 * posted again on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) + "进入了修改器权限检测页面");
        EventBus.getDefault().post(new CheckControl(true));
		// 读取存储中的手机型号
		phoneModel = PrefsStore.getString("change_phone_model_name");
		// Uses the stored model name when it exists; a null or empty value falls back to
		// Build.BRAND.
		if (TextUtils.isEmpty(phoneModel)) {
			phoneModel = Build.BRAND;
		}
		// onActivityResult runs before onResume, so after returning from the change-model screen
		// this prefixed label is the one that stays visible.
		phoneModelText.setText("您的机型：" + phoneModel);
	}

	/**
	 * Receives the two check results and hands them to updateStatus, which stops the checking
	 * animation.
	 */
	@Subscribe
	public void onEvent(PermissionCheckerMessage message) {
        LogUtil.logError("gl","onEvent PermissionCheckerMessage"+message);
        updateStatus(message.rootStatus,message.floatStatus);
	}

    /**
     * Only status 1 starts the animation; any other value is ignored.
     */
    @Subscribe
    public void onEvent(CheckRootStatus status) {
        LogUtil.logError("gl","onEvent CheckRootStatus"+status);
        if (status.status == 1){
            startPermissionCheckAnimation();
        }
    }

    @Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) + "离开了修改器权限检测页面");
	}

	/**
	 * Help items get fixed titles and flags here. The recommendation items only get badge
	 * visibility; their titles, icons and flags come later from bindRecommendItem.
	 */
	@Override
	public void initViews() {
		//关于更改手机型号的按钮
		changePhoneModelButton = (ImageButton) findViewById(R.id.iv_activityPermissionChecker_changePhoneModel);
		//更改手机型号文字显示
		phoneModelText = (TextView) findViewById(R.id.tv_activityPermissionChecker_showPhoneModel);


        backButton = (ImageButton) findViewById(R.id.ib_activityPermissionChecker_back);


		//获取控件对象
		outerRingView = (ImageView) findViewById(R.id.iv_activityPermissionChecker_outerRing);
		innerRingView =  (ImageView) findViewById(R.id.iv_activityPermissionChecker_innerRing);
		goPermissionView = (TextView) findViewById(R.id.tv_activityPermissionChecker_goPermission);
		goRootCourseView = (TextView) findViewById(R.id.tv_activityPermissionChecker_goRootCourse);
		goFloatCourseView = (TextView) findViewById(R.id.tv_activityPermissionChecker_goFloatCourse);
		innerTipView = (TextView) findViewById(R.id.tv_activityPermissionChecker_innerTip);

		//获取控件对象  新手必读
		tipsItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_tips);
			// 新手必读的小标签
		tipsItem.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_yellow, "帮助",false);
		tipsItem.setBadgeVisible(false);
		tipsItem.setTitle("新手必读");

		//获取控件对象  常见问题
		questionItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_question);
		// 常见问题的小标签
		questionItem.setFlag(0, "",false);
		questionItem.setBadgeVisible(false);
		questionItem.setTitle("常见问题");

		//获取控件对象 视频教程
		videoItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_video);
			//视频教程的小标签
		videoItem.setFlag(0, "",false);
		videoItem.setBadgeVisible(false);
		videoItem.setTitle("视频教程");

		//获取控件对象  破解版
		crackItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_pojie);
		// Both recommendation items start with a badge, and bindRecommendItem sets it again when
		// it binds data.
		crackItem.setBadgeVisible(true);


        //获取控件对象  bt
        btItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_bt);
        btItem.setBadgeVisible(true);

        //获取控件对象  occupation
        placeholderItem = (BmPermissionCheckHelpAndRecommendItem) findViewById(R.id.item_activityPermissionCheck_placeholder);
        //占位的小标签
        placeholderItem.setBadgeVisible(false);

		// The table and both dividers are toggled as a group by setRecommendVisible.
		recommendTable = (LinearLayout) findViewById(R.id.ll_activityPermissionChecker_recommendTable);
		bottomDivider = findViewById(R.id.recommend_bottom_divider);
		topDivider = findViewById(R.id.recommend_top_divider);

	}

	/**
	 * Layout resource for this screen.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_permission_checker;
	}

	/**
	 * Only static targets are wired here. innerRingView, goRootCourseView and goFloatCourseView
	 * get listeners from updateStatus, because their action depends on the permission state.
	 */
	private void initGraph() {
		changePhoneModelButton.setOnClickListener(this);
		goPermissionView.setOnClickListener(this);

		//新手必读item的点击事件
		tipsItem.setOnClickListener(this);
		//常见问题item的点击事件
		questionItem.setOnClickListener(this);
		//视频教程item的点击事件
		videoItem.setOnClickListener(this);
		//破解版item的点击事件
		crackItem.setOnClickListener(this);
        //BT版item的点击事件
        btItem.setOnClickListener(this);

        backButton.setOnClickListener(this);
	}

	/**
	 * Sticky, so a reply posted before this subscriber is registered is still delivered. Removing
	 * it first stops the same reply from being delivered again on a later registration.
	 */
	@Subscribe(sticky = true)
	public void getCheckPermissionDataResponse(CheckPermissionPageData model) {
		eventBus.removeStickyEvent(model);
		// The section shows only when the request succeeded and content is non-null and non-empty;
		// otherwise all of it is hidden.
		if (model.isReqSuccess() && model.getContent() != null && model.getContent().size() > 0) {

			// Only the first content entry is read, and its modelData list supplies the items.
			List<CheckPermissionModelDataBean> modelData = ((CheckPermissionContentBean) model.getContent().get(0)).getModelData();

			setRecommendVisible(true);
			// Index 0 goes to btItem, 1 to crackItem and 2 to placeholderItem, and any entries
			// past the third are ignored. For example, with two entries bt and crack are bound and
			// the placeholder keeps its layout state.
			for (int i = 0; i < modelData.size(); i++) {
				if (i == 0) {
					// Every call passes false, so the red recommend flag is never shown from this
					// path.
					bindRecommendItem(btItem, false, modelData.get(0));
				} else if (i == 1) {
					bindRecommendItem(crackItem, false, modelData.get(1));
				} else if (i == 2) {
					bindRecommendItem(placeholderItem, false, modelData.get(2));
				}
			}
		} else {
			setRecommendVisible(false);
		}
	}

	/**
	 * true shows the two dividers and the table, and false removes all three from layout with
	 * GONE.
	 */
	private void setRecommendVisible(boolean visible){
		if (visible) {
			topDivider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.VISIBLE);
			recommendTable.setVisibility(View.VISIBLE);
		}else {
			topDivider.setVisibility(View.GONE);
			recommendTable.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * Resizes the item icon, fills it from itemBean and attaches a click handler. Any exception
	 * thrown while binding hides the item instead of showing it half-filled.
	 */
	private void bindRecommendItem(BmPermissionCheckHelpAndRecommendItem recommendItem, boolean flag, CheckPermissionModelDataBean itemBean) {
		try {
			ImageView img = recommendItem.getImg();
			// The icon becomes a 40dp square, centred horizontally with a 20dp top margin. dip2px
			// converts these to pixels for the device density.
			RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(SizeUtils.dip2px(this, 40), SizeUtils.dip2px(this, 40));
			relaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relaParams.topMargin = SizeUtils.dip2px(this, 20);
			img.setLayoutParams(relaParams);

			recommendItem.setVisibility(View.VISIBLE);
			recommendItem.setBadgeVisible(true);

			// The image at strValue1 is loaded, with default_icon used as the placeholder.
			ImageLoader.loadGlide(this, img, itemBean.getStrValue1(), R.drawable.default_icon);
			recommendItem.setTitle(itemBean.getName());
			if (flag) {
				recommendItem.setFlag(R.drawable.bm_shape_permissioncheck_help_and_recommend_red, "推荐",true);
			}else {
				recommendItem.setFlag(0,"",false);
			}

			// The listener captures itemBean and branches on jumpKind: 1 opens the in-app web view
			// with url and name, 2 opens a native page chosen by jumpTempType, 3 hands the link to
			// the system with ACTION_VIEW, and 4 opens the activity web view with the cached
			// user's id and name. Any other value does nothing. The surrounding try does not cover
			// this code, because it runs later on click.
			recommendItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Records the click under the item's name.
					TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "修改器权限检测页面被点击", itemBean.getName());

					switch (itemBean.getJumpKind()) {
						case 1:
							Intent intent = new Intent(activity, BmWebviewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", itemBean.getLinkUrl());
							bundle.putString("name", itemBean.getName());
							intent.putExtras(bundle);
							activity.startActivity(intent);
							break;
						case 2:
							// A null or empty template type, or a type not listed below, leaves
							// the click with no navigation.
							if (!TextUtils.isEmpty(itemBean.getJumpTempType())) {
								switch (itemBean.getJumpTempType()) {
									// All five list-style types share one handler and differ only
									// in the ids passed.
									case "catagory":
									case "tabcategory":
									case "tabkaifu":
									case "tabgametype":
									case "tabsearch":
										openAppList(itemBean);
										break;
									// The detail page receives an AppListInfo carrying only the
									// download URL, plus the app id converted to a string.
									case "details":
										Intent appDetailIntent = new Intent(activity, BmAppDetailActivity.class);
										Bundle appDetailBundle = new Bundle();
										AppListInfo appListInfo = new AppListInfo();
										appListInfo.setDownloadUrl(itemBean.getDownloadUrl());
										appDetailBundle.putSerializable("appListInfo", appListInfo);
										appDetailBundle.putString("appId", String.valueOf(itemBean.getAppId()));
										appDetailIntent.putExtras(appDetailBundle);
										activity.startActivity(appDetailIntent);
										break;
								}
							}
							break;
						case 3:
							Uri uri3 = Uri.parse(itemBean.getLinkUrl());
							Intent webIntent = new Intent(Intent.ACTION_VIEW, uri3);
							activity.startActivity(webIntent);
							break;
						case 4:
							// Loads the cached user so its id and user name can go to the web page
							// along with the link.
							SystemUserCache userCache = SystemUserCache.load();
							Intent intent4 = new Intent(activity, BmActivityWebviewActivity.class);
							intent4.putExtra("userId_url", itemBean.getLinkUrl());
							intent4.putExtra("out_id", userCache.id);
							intent4.putExtra("username", userCache.userName);
							activity.startActivity(intent4);
							break;
					}
				}
			});
		} catch (Exception e) {
			recommendItem.setVisibility(View.GONE);
		}

	}

	/**
	 * Opens the common app list, titled with the item name and filtered by its category id and
	 * target content id under the AppConstants keys.
	 */
	private void openAppList(CheckPermissionModelDataBean itemBean) {
		Intent appListIntent = new Intent(activity, CommonAppListContainerActivity.class);
		Bundle appListBundle = new Bundle();
		appListBundle.putString(AppConstants.APPLIST_TITLE_KEY, itemBean.getName());
		appListBundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, itemBean.getCategoryId());
		appListBundle.putInt(AppConstants.APPLIST_UIID_KEY, itemBean.getTargetContentId());
		appListIntent.putExtras(appListBundle);
		activity.startActivity(appListIntent);
	}

	/** 打开悬浮窗设置界面 */
	private void openFloatPermissionSettings() {
		// Vendor checks run in a fixed order and the first match wins. A device that matches
		// several checks gets the earliest branch's settings screen.
		if (AppInstallChecker.isXiaomiHandy()) {
			//打开小米handy悬浮窗权限设置
			PermissionSettingsUtil.openXiaomiHandyFloatSettings(this);

		} else if (AppInstallChecker.isXiaomiNote()) {


			//打开小米note悬浮窗权限设置
			PermissionSettingsUtil.openXiaomiNoteFloatSettings(this);

		} else if (AppInstallChecker.isHuawei()) {


			//打开华为手机悬浮窗权限设置
			PermissionSettingsUtil.openHuaweiFloatSettings(this);

		} else if (AppInstallChecker.isMeizu()) {


			//打开魅族手机悬浮窗权限设置
			PermissionSettingsUtil.openMeizuFloatSettings(this);

		} else if (AppInstallChecker.isFlyme()) {


			//打开魅族手机悬浮窗权限设置
			PermissionSettingsUtil.openFlymeFloatSettings(this);

		} else if (AppInstallChecker.isCustomVendorRom()){
			// A ROM flagged by isCustomVendorRom that matched none of the earlier checks lands
			// here.
			PermissionSettingsUtil.openCustomVendorRomFloatSettings(this);
		} else{
			// Any device that matched no check uses the default settings screen.
			PermissionSettingsUtil.openDefaultFloatSettings(this);
		}
	}

	//根据获取的状态更新检测状态
	private void updateStatus(boolean isRoot, boolean isFloat) {

		//避免退出时出现空指针的保护措施
		if (outerRingView == null || innerTipView == null || innerRingView == null
				|| goRootCourseView ==null || goFloatCourseView == null || goPermissionView == null) {
			// onDestroy sets innerRingView and outerRingView to null, so an event that arrives
			// after destruction returns here without touching the UI.
			return;
		}
		// Stops the spinning that startPermissionCheckAnimation started, whatever the outcome.
		outerRingView.clearAnimation();
		innerRingView.clearAnimation();
		// There are four outcomes: both granted, float only, root only and neither. Each sets the
		// tip text and decides which of the three links are visible and where they lead.
		if (isRoot && isFloat) {
			innerTipView.setText("您已获取相关权限\n启动修改器");
			// Only when both permissions are granted does tapping the inner ring act. It disables
			// further taps and spins the outer ring alone.
			innerRingView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (innerRingView != null && outerRingView != null) {
						innerRingView.setEnabled(false);
						outerRingView.clearAnimation();
						// 3600 degrees over 10000 ms is one clockwise turn per second, repeated
						// forever.
						RotateAnimation photoAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF,
								0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						photoAnimation.setDuration(10000);
						photoAnimation.setInterpolator(new LinearInterpolator());
						photoAnimation.setRepeatMode(RotateAnimation.RESTART);
						photoAnimation.setRepeatCount(RotateAnimation.INFINITE);
						outerRingView.startAnimation(photoAnimation);
					}
					if (innerTipView != null){
						innerTipView.setText("正在启动...");
					}
				}
			});
			// All three links are hidden because nothing is left to fix.
			goRootCourseView.setVisibility(View.INVISIBLE);
			goFloatCourseView.setVisibility(View.INVISIBLE);
			goPermissionView.setVisibility(View.INVISIBLE);
		} else if (!isRoot && isFloat) {
			// The root course is offered through goFloatCourseView with its text changed, while
			// goRootCourseView stays hidden.
			innerTipView.setText("Root权限不足");
			goPermissionView.setVisibility(View.INVISIBLE);
			goRootCourseView.setVisibility(View.INVISIBLE);
			goFloatCourseView.setText("Root教程及工具＞＞");
			goFloatCourseView.setVisibility(View.VISIBLE);
			goFloatCourseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
					// By the link texts, extra value 1 opens the root course and 2 opens the
					// floating-window course.
					intent.putExtra("isRootOrFloat", 1);
					startActivity(intent);
				}
			});
		} else if (isRoot && !isFloat) {
			// goPermissionView, wired in initGraph, opens the floating-window settings, and the
			// float link opens its course.
			innerTipView.setText("悬浮窗未开启");
			goPermissionView.setVisibility(View.VISIBLE);
			goRootCourseView.setVisibility(View.INVISIBLE);
			goFloatCourseView.setText("如何开启悬浮窗＞＞");
			goFloatCourseView.setVisibility(View.VISIBLE);
			goFloatCourseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
					intent.putExtra("isRootOrFloat", 2);
					startActivity(intent);
				}
			});
		} else {
			// Both links show with their own listeners, and each click is also recorded with a
			// label saying which link was clicked.
			innerTipView.setText("Root权限不足\n悬浮窗未开启");
			goPermissionView.setVisibility(View.VISIBLE);
			goFloatCourseView.setVisibility(View.VISIBLE);
			goFloatCourseView.setText("如何开启悬浮窗＞＞");
			goRootCourseView.setText("Root教程及工具＞＞");
			goRootCourseView.setVisibility(View.VISIBLE);
			goRootCourseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "修改器权限检测页面被点击", "Root教程和工具被点击");
					Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
					intent.putExtra("isRootOrFloat", 1);
					startActivity(intent);
				}
			});

			goFloatCourseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + "修改器权限检测页面被点击", "如何开启悬浮窗被点击");
					Intent intent = new Intent(BmPermissionCheckerActivity.this, BmCourseWebActivity.class);
					intent.putExtra("isRootOrFloat", 2);
					startActivity(intent);
				}
			});
		}
	}

	/** 启动权限检测 */
	private void startPermissionCheckAnimation() {
		// Hides all three links and shows the checking text until updateStatus replaces them.
		innerTipView.setText("权限检测中...");
		goRootCourseView.setVisibility(View.INVISIBLE);
		goFloatCourseView.setVisibility(View.INVISIBLE);
		goPermissionView.setVisibility(View.INVISIBLE);
		// The outer ring turns counter-clockwise (-3600) and the inner ring turns clockwise
		// (3600), each one turn per second, looping until cleared.
		RotateAnimation photoAnimation = new RotateAnimation(0, -3600, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		photoAnimation.setDuration(10000);
		photoAnimation.setInterpolator(new LinearInterpolator());
		photoAnimation.setRepeatMode(RotateAnimation.RESTART);
		photoAnimation.setRepeatCount(RotateAnimation.INFINITE);
		outerRingView.startAnimation(photoAnimation);
		RotateAnimation photoAnimation2 = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		photoAnimation2.setDuration(10000);
		photoAnimation2.setInterpolator(new LinearInterpolator());
		photoAnimation2.setRepeatMode(RotateAnimation.RESTART);
		photoAnimation2.setRepeatCount(RotateAnimation.INFINITE);
		innerRingView.startAnimation(photoAnimation2);
	}

	/**
	 * After the animations are cleared, the rings are set to null, which makes updateStatus and
	 * the inner ring's click handler skip their work.
	 */
	@Override
	public void onDestroy() {
		LogUtil.logError("gl","onDestroy");
		//取消内环和外环的动画，避免内存泄露
		if (innerRingView != null && outerRingView != null) {
			innerRingView.clearAnimation();
			outerRingView.clearAnimation();
			innerRingView = null;
			outerRingView = null;
			LogUtil.logError("gl","clearAnimation");
		}
		super.onDestroy();
	}

	/**
	 * Each branch records the click with a fixed label and then navigates.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ib_activityPermissionChecker_back://顶部返回按钮
				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "顶部返回按钮被点击");
				finish();
				break;

			case R.id.iv_activityPermissionChecker_changePhoneModel://"修改设备"的标签

				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "修改设备被点击");
				Intent intent = new Intent(this, BmChangePhoneModelActivity.class);
				intent.putExtra("query_params", 0);
				// The chosen model comes back in onActivityResult under changeModelRequestCode.
				startActivityForResult(intent, changeModelRequestCode);
				break;

			case R.id.tv_activityPermissionChecker_goPermission://开启悬浮窗按钮

				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "开启悬浮窗被点击");

				openFloatPermissionSettings();

				break;

			case R.id.item_activityPermissionCheck_tips://新手必读item

				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "新手必读被点击");
				// Request codes 1, 2 and 3 have no case in onActivityResult, so results from these
				// screens are ignored.
				startActivityForResult(new Intent(this, BmRequiredActivity.class), 1);
				break;
			case R.id.item_activityPermissionCheck_question://常见问题item

				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "常见问题被点击");
				Intent intent1 = new Intent(this, BmAllCourseWebActivity.class);
				// type_name 3 is the only value passed here to select which course list appears.
				intent1.putExtra("type_name", 3);
				startActivityForResult(intent1, 2);
				break;
			case R.id.item_activityPermissionCheck_video://视频教程item

				TCAgent.onEvent(activity, ChannelUtil.getChannelName(this) + "修改器权限检测页面被点击", "视频教程被点击");
				Intent videoIntent = new Intent(this, CourseWebViewActivity.class);
				// The base address comes from the bamen.video.url system property when set, or the
				// built-in default otherwise. video/video.html is appended directly, so a property
				// value must end with a slash.
				videoIntent.putExtra("video_url", System.getProperty("bamen.video.url", "http://tutorial.example/") + "video/video.html");
				startActivityForResult(videoIntent, 3);
				break;
		}
	}

	/**
	 * Only a RESULT_OK reply to changeModelRequestCode is handled, and data is read without a null
	 * check.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case changeModelRequestCode:
					// The new name is shown as-is, without the prefix that onResume adds. onResume
					// runs next and rebuilds the label from PrefsStore.
					String newPhoneModelName = data.getStringExtra("change_phone_model_name");
					if (phoneModelText != null) {
						phoneModelText.setText(newPhoneModelName);
					}
					break;
			}
		}
	}
}
