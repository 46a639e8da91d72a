/*
 * Runs the app's main screen: a five-page pager that cannot be swiped, switched by a bottom radio
 * group, plus a side menu over a shadow, a red-dot indicator and back-press and exit handling.
 * initViews sets up push, opens a message detail if the launch intent carried one, then calls
 * initMainView. That method starts background services, ties the menu's alpha to the shadow,
 * builds the fragments and links the radio group and pager in both directions. Event subscribers
 * accept exit dialog data, exit requests, push client ids, red-dot refreshes and tab choices.
 * onDestroy stops the services, logs out and clears caches.
 */
package com.torvenix.pellanix.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.adapter.MainTabAdapter;
import com.torvenix.pellanix.component.fragment.ExitDialogFragment;
import com.torvenix.pellanix.component.fragment.SelectedFragment;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.component.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.component.fragment.home.ManageFragment;
import com.torvenix.pellanix.component.fragment.home.ServiceListFragment;
import com.torvenix.pellanix.component.fragment.tops.BmRankFragment;
import com.torvenix.pellanix.component.service.CheckRootService;
import com.torvenix.pellanix.component.service.KeepPushAliveService;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.component.service.PushIntentService;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.course.Choose;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.db.MessageInfoDao;
import com.torvenix.pellanix.util.ActivityUtil;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.RefreshTokenLogConfig;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.AutoScrollHelper;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.leftmenu.CustomSideMenu;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;
import com.uc.channelsdk.adhost.b.b_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc app首页
 */
public class MainActivity extends InjectActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Filled in by MainActivity$$ViewBinder and set back to null when it unbinds.
	 */
	@BindView(R.id.shadow)				   	View				shadow;
	@BindView(R.id.side_menu_layout)			CustomSideMenu		sideMenuLayout;		  				// 侧边栏菜单布局
	@BindView(R.id.id_iv_activity_main_managerHasRedPoint) ImageView	managerHasRedPointIv;
	@BindView(R.id.id_ib_activity_Main_newUser) ImageButton			    newUser;	 						// 我是新手
	@BindView(R.id.id_ib_activity_Main_oldUser) ImageButton			    oldUser;	 						// 我是老手
	@BindView(R.id.id_ll_activity_Main_noviceGuideContainer) LinearLayout noviceGuideContainer;	 			// 新手引导容器(MainActivity 蒙版容器)

	@BindView(R.id.tag_4) RadioButton tag_4;
	@BindView(R.id.tag_0)  		RadioButton 	tag_0;
	@BindView(R.id.tag_1)  		RadioButton 	tag_1;
	@BindView(R.id.tag_2)  		RadioButton 	tag_2;
    @BindView(R.id.tag_3)  		RadioButton 	tag_3;

	@BindView(R.id.tab_content) AutoScrollViewPager mFragmentContainer;				// 显示内容区域容器

	/**
	 * Starts true, so onResume and RedPointEvent skip updateRedPoint until someone calls it once.
	 * That call sets the flag false, and from then on every resume and every RedPointEvent
	 * recomputes the dot.
	 */
	private boolean redPointChecked = true;
	/**
	 * Static nested, so it holds only the activity passed to it and no implicit outer reference.
	 * Message code 3 shows msg.obj as a toast; other codes are ignored.
	 */
	static class MainHandler extends Handler {
		private Activity hostActivity;

		private MainHandler(Activity activity) {
			this.hostActivity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					String data = (String) msg.obj;
					ToastUtil.showToast(hostActivity, data);
					break;
			}
		}
	}

	private MainHandler handler;
	private BmHomeFragment homeFragment;

	/**
	 * When true, onBackPressed returns at once, neither closing the menu nor showing the exit
	 * dialog.
	 */
	private boolean exitBlocked;

	public boolean isExitBlocked() {
		return exitBlocked;
	}

	public void setExitBlocked(boolean exitBlocked) {
		this.exitBlocked = exitBlocked;
	}

	/**
	 * The list position is the pager page index: 0 home, 1 rank, 2 service list, 3 selected, 4
	 * manage. The tag_3 click relies on the last entry being a ManageFragment.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Used only for the offscreen limit: 3 + 1 = 4 pages on each side of the current one, so with
	 * five pages all of them stay created.
	 */
	private static final int TAB_COUNT = 3;

	@Override
	public int getLayoutId() {
		return R.layout.main;
	}

	private MainTabAdapter tabAdapter;
    RadioGroup tabsRadioGroup;

	int previousTabIndex = -1;
	int previousPageIndex = -1;
	/**
	 * Read by initMainView; 0 selects the first radio button, any other value jumps the pager
	 * straight to that page.
	 */
	public int initialTab;
	int pendingIndex = -1;
	/**
	 * Set to 2 when the modifier icon is clicked, matching the page it jumps to.
	 */
	public int selectedTab;

	@Override
	public void initViews() {
		// Created before anything else, since onActivityResult posts delayed work through it and
		// onDestroy clears it.
		handler = new MainHandler(this);
		RefreshTokenLogConfig.configure();

		// 注册接受UC的广播
		registerUcListener();
		// 修改主线程状态为没有退出：
		PrefsStore.putBoolean("isAppExit", false);
		// Registers the push services with the application context, so the registration is not
		// tied to this activity instance.
		PushManager.getInstance().initialize(this.getApplicationContext(), KeepPushAliveService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
		// 处理从通知栏跳转第一次出现为启动时候
		NoticeEntity	messageInfo = getNoticeFromIntent(getIntent());

		// 启动消息中心详情的提示
		if (messageInfo != null) {
			// Only runs when the launch intent carried a "messageInfo" extra; the detail screen
			// opens on top of this one.
			Intent intent = new Intent(this, MsgDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("messageInfo", messageInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		// The launch intent must carry extras here; getExtras() returns null otherwise, and this
		// line would throw.
		tabConfigs = (List<HomeTabConfig>) getIntent().getExtras().getSerializable("tabConfigs");

		// Disables only the newUser and oldUser guide buttons; the bottom tab buttons are
		// untouched.
		setTabsEnabled(false);

		// An empty listener makes the guide container clickable, so it absorbs taps and they do
		// not reach the views beneath it.
		noviceGuideContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		initMainView();
	}

	/**
	 * The same three services are stopped in onDestroy.
	 */
	private void startBackgroundServices() {
		startService(new Intent(this, CheckRootService.class));
		startService(new Intent(this, LoginService.class));
		startService(new Intent(this, ScanTaskService.class));
	}

	private void initFragments() {
		homeFragment = new BmHomeFragment();
		fragments.add(homeFragment);
		// setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws nothing for a drawable without bounds.
		Drawable drawable= getResources().getDrawable(R.drawable.bottom_tab_one_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tag_0.setCompoundDrawables(null, drawable, null, null);
		fragments.add(BmRankFragment.newInstance());	// 排行榜
		fragments.add(new ServiceListFragment());  // 开服表
		fragments.add(new SelectedFragment());  // 社区
		fragments.add(new ManageFragment());  // 管理
	}

	/**
	 * init main view
	 */
	private void initMainView() {
		startBackgroundServices();
		// The shadow starts fully transparent, and the listener below sets its alpha to whatever
		// the side menu reports while it slides.
		shadow.getBackground().setAlpha(0);
		// Bringing the shadow forward first and the menu second leaves the menu on top of the
		// shadow, and both above the pager.
		shadow.bringToFront();
		sideMenuLayout.bringToFront();
		sideMenuLayout.setMainActivity(this);
		sideMenuLayout.setSideMenuListen(new CustomSideMenu.SideMenuListener() {
			@Override
			public void onAlphaChanged(int alpha) {
				shadow.getBackground().setAlpha(alpha);
			}
		});
		commonClient.getExitDialog();
		commonClient.getBamenBall(1);

		initFragments();

		tabsRadioGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        // The selection is cleared before the listener is attached, so clearing it does not
        // trigger onCheckedChanged.
        tabsRadioGroup.clearCheck();
		tabsRadioGroup.setOnCheckedChangeListener(this);

		mFragmentContainer.addOnPageChangeListener(this);
		// With paging off, pages change only through setCurrentItem calls from this class.
		mFragmentContainer.setPagingEnabled(false);
		AutoScrollHelper tcHelper = new AutoScrollHelper(this);
		tcHelper.setDuration(1000);
		tcHelper.attachTo(mFragmentContainer);

		tabAdapter = new MainTabAdapter(getSupportFragmentManager());
		mFragmentContainer.setAdapter(tabAdapter);
		tabAdapter.setFragments(fragments);
		mFragmentContainer.setOffscreenPageLimit(TAB_COUNT+1);

		// Checking radio button 0 fires onCheckedChanged, which shows page 0. For any other value
		// the pager jumps directly, and onPageSelected then checks the matching button.
		if (initialTab == 0) {
            ((RadioButton) tabsRadioGroup.getChildAt(0)).setChecked(true);
		}else{
			mFragmentContainer.setCurrentItem(initialTab, false);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Maps the checked id to its child index and uses that as the page index, so the group's
		// child order must match the fragments list. Example: checking child 2 shows page 2, the
		// service list.
		int count = tabsRadioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = tabsRadioGroup.getChildAt(i);
			if (child.getId() == checkedId) {
				mFragmentContainer.setCurrentItem(i, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The reverse link: checking a button calls onCheckedChanged, which asks for the same page
	 * again. The loop stops because checking an already-checked button fires no change.
	 */
	@Override
	public void onPageSelected(int position) {
		((RadioButton) tabsRadioGroup.getChildAt(position)).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/** 底部按钮点击 */
	@OnClick({R.id.tag_0, R.id.tag_4, R.id.tag_1, R.id.tag_2, R.id.tag_3, R.id.main_modifier_icon})
	public void onForumClick(View view) {
		// Most buttons only log an analytics event here; the page switch itself comes from the
		// radio group's listener.
		switch (view.getId()) {
		case R.id.tag_0:
			// 首页按钮点击统计
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"主页面底部的按钮被点击了", "首页");
			break;
		case R.id.tag_4:
			// 首页按钮点击统计
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"主页面底部的按钮被点击了", "开服表");
			break;
		case R.id.tag_1:
			// 首页按钮点击统计
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"主页面底部的按钮被点击了", "榜单");
			break;
		case R.id.tag_2:
			// 首页按钮点击统计
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"主页面底部的按钮被点击了", "社区");
			break;
		case R.id.tag_3:

			// Waits 300 ms on an io thread, then on the main thread shows the novice guide on the
			// last fragment, by which time the radio group has already switched the pager.
			Flowable.create(new FlowableOnSubscribe<String>() {
				@Override public void subscribe(FlowableEmitter<String> emitter) throws Exception {
					Thread.sleep(300);
					emitter.onNext("");
				}
			}, io.reactivex.BackpressureStrategy.BUFFER)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new EmptySubscriber<String>() {
						@Override public void a_(String s) {
							((ManageFragment)fragments.get(fragments.size()-1)).showNoviceGuide();
						}
					});

//			首页按钮点击统计
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"主页面底部的按钮被点击了", "管理");
			break;
		// Jumps straight to page 2; onPageSelected then checks radio child 2 so the bottom bar
		// follows.
		case R.id.main_modifier_icon:
			selectedTab = 2;
			mFragmentContainer.setCurrentItem(2, false);
			break;
		}
	}

	/**
	 * 注册接收UC的广播
	 */
	private void registerUcListener() {
		// Hands ucDownloadListener to the SDK object so the SDK can call it.
		b_2.a().a(ucDownloadListener);
	}

	private b_2.a_2 ucDownloadListener = new b_2.a_2() {
		// Shows a centered toast, then opens a fixed download page with ACTION_VIEW, and returns
		// true to the caller.
		@Override
		public boolean a(com.uc.channelsdk.adhost.b.a_2 item) {
			ToastUtil.showToastCenter(MainActivity.this, "已为您推荐UC浏览器下载,\n请先下载UC浏览器");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://down2.uc.cn/ucbrowser/v2/down.php?pub=YOUR_PUB_ID&id=145&model=androidv8&brand=android&fr=index");
			intent.setData(content_url);
			startActivity(intent);
			return true;
		}
	};

	/**
	 * Guide buttons only; the name aside, the bottom radio buttons are not changed.
	 */
	public void setTabsEnabled(boolean enabled) {
		newUser.setEnabled(enabled); // 我是新手
		oldUser.setEnabled(enabled);    // 我是老手
	}

	/**
	 * Closes the menu if it is open. Otherwise it logs the tap, opens the menu, requests the coin
	 * count with the cached id, token and auth, and schedules a loading refresh of the sliding
	 * fragment.
	 */
	public void toggleSideMenu() {
		if (sideMenuLayout.isOpen) {
			sideMenuLayout.closeMenu();
		} else {
            TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"点击搜索框旁的头像展开侧边栏");
			sideMenuLayout.openMenu();

			// 获取并刷新侧边栏百门币数量
			SystemUserCache userCache = SystemUserCache.load();
			commonClient.getBamenPeas(EventBus.getDefault(), userCache.id, userCache.token, userCache.auth);

			// 刷新侧边栏已登录信息
			final BmSlidingFragment slidingFragment = (BmSlidingFragment) getSupportFragmentManager().findFragmentById(R.id.sliding_fragment);
			// Sleeps 300 ms off the main thread, then switches back with runOnUiThread, because
			// showLoading touches views.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// If the sleep is interrupted, the trace is printed and showLoading still
					// runs.
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							slidingFragment.showLoading();
						}
					});

				}
			}).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onPageStart(this, ChannelUtil.getChannelName(this)+"进入了主页");
        // See redPointChecked: this is skipped until updateRedPoint has run once.
        if (!redPointChecked){
			updateRedPoint();
		}
	}

	//判断是否需要显示红点
	public void updateRedPoint() {
		// Cleared on every call, so later resumes and RedPointEvents keep recomputing the dot.
		redPointChecked = false;
		// A logged-out user never sees the dot.
		if (SystemUserCache.load().loginStatus) {
			boolean isNotReceiveGiftNews;//礼包是否有未领取的
			boolean isMessageCountHasUnRead;
			if (SystemUserCache.load().notReceivedRecordNum > 0){
				isNotReceiveGiftNews = true;
			}else{
				isNotReceiveGiftNews = false;
			}
			// Counts rows in the message table whose readed column is 0.
			long unReadCount = DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().queryBuilder()
					.where(MessageInfoDao.Properties.readed.eq(0)).count();
			if (unReadCount > 0){
				isMessageCountHasUnRead =  true;
			}else{
				isMessageCountHasUnRead =  false;
			}
			boolean isHasSign = SystemUserCache.load().sign;
			boolean isHasUnReadReply = SystemUserCache.load().unReadReplyStatus;

			// The dot is hidden only when all four hold: no unread messages, sign is true, no
			// unreceived gifts and no unread reply. Example: sign false with everything else clear
			// still shows the dot.
			if (!isMessageCountHasUnRead && isHasSign && !isNotReceiveGiftNews && !isHasUnReadReply) {
				managerHasRedPointIv.setVisibility(View.GONE);
			}else {
				managerHasRedPointIv.setVisibility(View.VISIBLE);
			}


		} else {
			managerHasRedPointIv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this)+"离开了主页");
	}

	/**
	 * 刷新主页
	 */
	public void refreshHome() {
		homeFragment.showLoading();
	}

	public void reloadHome() {
		homeFragment.resumeAfterSuspend();
	}

	@Override
	public void onBackPressed() {
		// Checked first, so a blocked or intercepted back press does nothing, even with the side
		// menu open.
		if (isExitBlocked() || ActivityUtil.interceptBackPressed(this)) {
			return;
		}

		// An open side menu takes priority: back closes it instead of offering to exit.
		if (sideMenuLayout.isOpen) {
			TCAgent.onEvent(this, ChannelUtil.getChannelName(this)+"通过按手机返回键，隐藏了侧边栏");
			sideMenuLayout.closeMenu();
		} else {
			ExitDialogFragment fragment = ExitDialogFragment.newInstance(exitDialogInfo);
			// Shows the dialog only if none is attached under the "exit" tag, so repeated back
			// presses do not stack dialogs.
			if (getSupportFragmentManager().findFragmentByTag("exit") == null) {
				fragment.show(getSupportFragmentManager(), "exit");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        AppConstants.emptyString = "";
		EventBus.getDefault().unregister(this);
		Fresco.getImagePipeline().clearMemoryCaches();
		// 修改当前app正常退出状态
		PrefsStore.putBoolean("isAppExit", true);
		// The "isAppExit" flag written just above pairs with the false written in initViews. Then
		// the user is logged out, the cached user is cleared, and the services started in
		// startBackgroundServices are stopped.
		loginClient.logout();
		SystemUserCache.clear();
		stopService(new Intent(this, CheckRootService.class));
		stopService(new Intent(this, LoginService.class));
		stopService(new Intent(this, ScanTaskService.class));
		// Drops pending work on the handler, including the 500 ms delayed page switch posted by
		// onActivityResult.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	private ExitDialogInfo exitDialogInfo;

	/**
	 * A sticky event is delivered even if it was posted before this subscriber registered.
	 */
	@Subscribe(sticky = true)
	public void onEventGetExitDialog(ExitDialogInfo exitDialogInfo) {
		// Removing the sticky event stops it from being delivered again. Only a positive result
		// replaces the stored info; otherwise the previous value stays.
		eventBus.removeStickyEvent(exitDialogInfo);
		if (exitDialogInfo.getResult()) {
			this.exitDialogInfo = exitDialogInfo;
		}
	}

	@Subscribe
	public void onEvent(ExitEvent exitEvent) {
		if (exitEvent.exit) {
			finish();
		}
	}

	/**
	 * Sends the push client id at most once per user, recording it in prefs as the user id
	 * followed by "true". Example: user 42 with stored "42true" is skipped; with the default
	 * "false", it stores "42true" and sends.
	 */
	@Subscribe public void onEventPushService(PushInfo pushInfo) {
		// 判断SharedPreference中 id+true 和 SystemUserCache是否有相同的userId

		String pushId = PrefsStore.getStringWithDefault("pushId", "false");
		long userId = SystemUserCache.load().id;
		// An id of -1 is also skipped.
		if (pushId.equals(userId + "true") || userId == -1) {
		} else {
			Log.i("dev_test", " 3 onEventPushService: pushId " + pushId + " current userId " + SystemUserCache.load().id + "true");
			PrefsStore.putString("pushId", SystemUserCache.load().id + "true");
			commonClient.sendPushClientId(String.valueOf(SystemUserCache.load().id), pushInfo.pushClientId);
		}
	}

	@Subscribe public void onEvent(RedPointEvent redPointEvent) {
		if (!redPointChecked) {
			updateRedPoint();
		}
	}

	/**
	 * Only the pager is moved; onPageSelected then updates the radio group.
	 */
	@Subscribe public void chooseTab(Choose choose) {
		mFragmentContainer.setCurrentItem(choose.getIndex(), false);

	}

	// 处理从Intent发过来的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Only result code 3001 is handled here, and data must be non-null for it.
		if (resultCode == 3001) {
			int chooseIndex = data.getIntExtra("chooseIndex", -1);
			boolean qiandao = data.getBooleanExtra("qiandao", false);
			// -1 is the "no page chosen" default. A chosen page takes priority, and qiandao is
			// checked only when no page was chosen.
			if (chooseIndex != -1) {
				handler.postDelayed(new Runnable() {
					@Override public void run() {
						// Re-reads the extra inside the runnable. Since chooseIndex was not -1,
						// the default 0 is never used, and the page changes 500 ms later.
						mFragmentContainer.setCurrentItem(data.getIntExtra("chooseIndex", 0), false);
					}
				}, 500);

			} else if (qiandao) {
				//首页隐藏签到红点
				homeFragment.getQianDaoView().setVisibility(View.GONE);
			}
		}
		// The base class and the share SDK always get the result, whichever branch ran above.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 从intent中提取消息通知内容
	 */
	private NoticeEntity getNoticeFromIntent(Intent intent) {
		// Returns null when there is no intent, no extras, or no "messageInfo" entry.
		if (intent != null && intent.getExtras() != null) {
			return (NoticeEntity) intent.getExtras().getSerializable("messageInfo");
		}
		return null;
	}

	/**
	 * Overwrites whatever onEventGetExitDialog stored; the next exit dialog uses this value.
	 */
	public void setExitDialogInfo(ExitDialogInfo exitDialogInfo) {
		this.exitDialogInfo = exitDialogInfo;
	}

	private List<HomeTabConfig> tabConfigs;
}
