/*
 * Home tab fragment that loads paged homepage templates into a list and decides when the sign-in
 * view, red-packet dialog and one-key register dialog may appear. Requests go out through
 * commonClient. Replies arrive as @Subscribe methods on a private EventBus, eventBus6, which this
 * fragment creates and registers. onEventHomepageData and updateHomepageContent append each page
 * to tempss and hand the list to the adapter, and the first good page triggers a task check whose
 * result, in checks, sets the sign and red-packet state. The flags resumed, suspended,
 * dialogsAllowed, redPacketPending and signPending let a red packet that could not show at once be
 * retried from onResume, the register dialog's dismissal or resumeAfterSuspend. Download callbacks
 * update item progress, report download steps and refresh the download red dot.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.compat.view.AlphaCompat;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.adapter.HomeTempAdapter;
import com.torvenix.pellanix.component.adapter.TabFragmentSwitcher;
import com.torvenix.pellanix.component.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.component.view.QianDaoView;
import com.torvenix.pellanix.component.view.RedPacketDialog;
import com.torvenix.pellanix.component.view.RedPacketOpenDialog;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.BmAppInfo;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.appinfo.HomeTempsInfo;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshManageRedDot;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as click listener for the floating ball and its close button, as refresh and load-more
 * listener for RefreshLoadMoreLayout, and as scroll listener that fades the search bar background.
 */
public class BmHomeFragment extends InjectFragment implements View.OnClickListener, RefreshLoadMoreLayout.RefreshListener, RlmScrollView.ScrollListener {
    @BindView(R.id.homePage_search)
    BmHomepageSearchView homePageSearch;
    @BindView(R.id.homepage_recycler)
    PullToRefreshRecyclerView homepageRecyclerview;
    @BindView(R.id.refreshloadmore)
    RefreshLoadMoreLayout refreshLoadMoreLayout;
    @BindView(R.id.activity_main_scroll)
    RlmScrollView scrollView;
    @BindView(R.id.homepage_loadover)
    LinearLayout homepageLoadOver;
    @BindView(R.id.progressbar)
    CommonProgressBar progressBar;
    @BindView(R.id.homePage_loadFailure)
    LinearLayout loadFailure;
    @BindView(R.id.homePage_networkNoConnect)
    LinearLayout networkNoConnect;
    @BindView(R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    TextView setNetwork;
    @BindView(R.id.view_QianDao)
    QianDaoView qianDaoView;

    @BindView(R.id.id_iv_activity_main_daojishi)
    ImageView idIvActivityMainDaojishi;
    @BindView(R.id.id_iv_activity_main_close)
    ImageView idIvActivityMainClose;
    @BindView(R.id.id_rl_activity_main_sixyear_container)
    RelativeLayout idRlActivityMainSixyearContainer;
    @BindView(R.id.home_fragment)
    FrameLayout homeFragment;

    private HomeTempAdapter adapter;
    /**
     * Created in onViewCreated and given to the adapter and to each homepage and checks request,
     * so those replies reach this fragment's subscribers.
     */
    private EventBus eventBus6;
    /**
     * Static, so it outlives any one fragment instance; each checks result replaces it, and
     * onStart reads it to hide the sign view once the sign task is done.
     */
    public static TasksInfo sharedTasksInfo = new TasksInfo();

    /**
     * Runs the delayed red-packet check posted from onResume.
     */
    private Handler handler = new Handler();
    /**
     * Collects templates across pages; cleared when page 1 loads again. Whether it is empty
     * decides between the full-page error views and a toast.
     */
    private List<HomeTempsInfo> tempss = new ArrayList<>();
    /**
     * True from showLoading until resumeAfterSuspend; while set, onResume and checks hold back the
     * red packet.
     */
    private boolean suspended;
    /**
     * True only between onResume and onPause.
     */
    private boolean resumed;
    /**
     * Cleared while the register dialog exists and set again when it is dismissed; while false,
     * the sign view and the red packet are deferred.
     */
    private boolean dialogsAllowed = true;
    private Dialog redPacketDialog;
    private Dialog openDialog;
    /**
     * 1-based page to request. onLoadMore raises it and a failed load lowers it again: if
     * load-more from 2 to 3 fails it returns to 2, so the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    private BmBallInfo.ContentBean.ActivityBean.ShareInfoBean shareInfo;
    private BmBallInfo ballInfo;
    /**
     * Filled by checks from the sign task's message and passed to SignsActivity as the "up" and
     * "down" extras.
     */
    String upText;
    String downText;
    View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(activity, SignsActivity.class);
            i.putExtra("up", upText);
            i.putExtra("down", downText);
            startActivity(i);
        }
    };

    /**
     * Shared by the load-failure and no-network views; it starts again from page 1, so a
     * successful reply takes the page-1 branch that clears tempss.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pageIndex = 1;
            loadFailure.setVisibility(View.GONE);
            networkNoConnect.setVisibility(View.GONE);
            progressBar.show();
            refreshLoadMoreLayout.setVisibility(View.VISIBLE);
            loadHomepageData();
            loadExitDialog();
        }
    };

    /**
     * Set when a red-packet dialog is created; it is cleared only in checks.
     */
    private boolean redPacketShowing;
    /**
     * True until the first successful page; that page sends the one-time task check.
     */
    private boolean firstLoad = true;
    /**
     * A red packet the server reports as not yet taken but that could not be shown; cleared when
     * the dialog is dismissed or checks reports it done.
     */
    private boolean redPacketPending;
    /**
     * Set when the sign view had to wait for the register dialog; its dismissal shows the view.
     */
    private boolean signPending;
    /**
     * Counts login events so a check is not sent twice. Logged out at first load gives 1, and the
     * first LoginComplete makes it 2, which sends checks. Logged in at first load gives 0, so the
     * first LoginComplete makes only 1.
     */
    private int loginCount;
    /**
     * Time of the last red-packet dialog, in milliseconds, for the 2-second throttle in
     * showRedPacketDialog.
     */
    private long lastDialogTime;
    /**
     * False while a built register dialog is still waiting to be shown; resumeAfterSuspend uses it
     * to show the dialog later.
     */
    boolean registerDialogShown;
    OnekeyRegisterDialog registerDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and the first request made in initViews are given eventBus6, so it must
        // exist and be registered before initViews runs.
        eventBus6 = new EventBus();
        eventBus6.register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated; any failure while clearing the adapter
        // handler's pending work is ignored.
        eventBus6.unregister(this);
        if (adapter != null && adapter.getHandler() != null) {
            try {
                adapter.getHandler().removeCallbacksAndMessages(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The avatar is refreshed on every start, since the user may have logged in or changed
        // while the fragment was stopped.
        homePageSearch.setMyIcon(SystemUserCache.load().headPortrait);
        // Scans the last task list from checks; a finished sign task hides the sign view and
        // cancels a deferred showing.
        for (int a = 0; a < sharedTasksInfo.getContent().size(); a++) {
            Check check = sharedTasksInfo.getContent().get(a);
            if (check.getTaskCode().equals("sign")) {
                if (check.getTaskCode().equals("sign")) {
                    if (check.getIsDone() == 1) {
                        qianDaoView.setVisibility(View.GONE);
                        signPending = false;
                    }
                }

            }
        }


    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        // A null argument makes updateNoBindTel load the user from SystemUserCache.
        updateNoBindTel(null);
        // Pairs with stopBanner in onPause, so the banner runs only while this fragment is
        // resumed.
        adapter.startBanner();
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannelName(activity) + "进入了首页");
        // The 200 ms delay lets the activity settle before deciding. A red packet deferred earlier
        // is shown only on the first tab, with no dialog blocked, none showing, not suspended, and
        // isExitBlocked() false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (redPacketPending && dialogsAllowed && !redPacketShowing && TabFragmentSwitcher.selectedIndex == 0 && !suspended) {
                    if (activity instanceof MainActivity) {
                        if (!((MainActivity) activity).isExitBlocked()) {
                            showRedPacketDialog(1);
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * Marks the search view when the user is logged in but has an empty phone number. A logged-out
     * user, or one with a phone, clears the mark; null means read the user from SystemUserCache.
     */
    private void updateNoBindTel(SystemUserCache user) {
        if (user == null)
            user = SystemUserCache.load();

        if (user.loginStatus && TextUtils.isEmpty(user.tel)) {
            homePageSearch.setNoBindTel(true);
        } else {
            homePageSearch.setNoBindTel(false);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();

        if (adapter != null) adapter.stopBanner();
        TCAgent.onPageEnd(activity, ChannelUtil.getChannelName(activity) + "离开了首页");
    }

    /**
     * The ball click relies on ballInfo stored by showBallActivity. jumpKind 1 opens a web view
     * with the link and share info, 2 opens an in-app page chosen by jumpTempType, and 3 hands the
     * link to an external VIEW intent; any other value does nothing. The close button hides both
     * the ball and itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_activity_main_daojishi://点击气泡按钮
                TCAgent.onEvent(getContext(), "首页-悬浮窗被点击");
                switch (ballInfo.getContent().getActivity().getJumpKind()) {
                    case 1:
                        Intent i = new Intent(getActivity(), BmActivityWebviewActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", ballInfo.getContent().getActivity().getLinkUrl());
                        extras.putSerializable("shareinfo", shareInfo);
                        i.putExtras(extras);
                        startActivity(i);
                        break;
                    case 2:
                        // The five list-type values all open the same category list; "details"
                        // opens the app detail page for appId, and an unmatched value does
                        // nothing.
                        switch (String.valueOf(ballInfo.getContent().getActivity().getJumpTempType())) {
                            case "catagory":
                                //分类页面
                                openCategoryActivity(ballInfo);
                                break;
                            case "tabcategory":
                                //分类页面
                                openCategoryActivity(ballInfo);
                                break;
                            case "tabkaifu":
                                //分类页面
                                openCategoryActivity(ballInfo);
                                break;
                            case "tabgametype":
                                //分类页面
                                openCategoryActivity(ballInfo);
                                break;
                            case "tabsearch":
                                //分类页面
                                openCategoryActivity(ballInfo);
                                break;
                            case "details":
                                Intent intent = new Intent(getActivity(), BmAppDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("appId", String.valueOf(ballInfo.getContent().getActivity().getAppId()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case 3:
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(ballInfo.getContent().getActivity().getLinkUrl());   //标识符，需要用URI解析
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                }
                break;

            case R.id.id_iv_activity_main_close:
                if (idIvActivityMainDaojishi != null)
                    idIvActivityMainDaojishi.setVisibility(View.GONE);
                if (idIvActivityMainClose != null)
                    idIvActivityMainClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sticky, so a ball event posted before this fragment registered is still delivered; it is
     * removed once handled. Only activity type 1 with myStatus 1 is passed on.
     */
    @Subscribe(sticky = true)
    public void onEventBmBallInfo(BmBallInfo ballInfo) {
        if (ballInfo != null && ballInfo.getContent() != null) {
            eventBus.removeStickyEvent(ballInfo);
            if (ballInfo.getContent().getActivity() != null && ballInfo.getContent().getActivity().getActivityType() == 1 && ballInfo.getMyStatus() == 1)
            {
                showBallActivity(ballInfo);
            }
        }
    }

    /**
     * An incomplete ballInfo only hides the container. Otherwise ballInfo is stored for onClick,
     * and shareInfo is replaced only when a new one is present. With sysflag 1 the container is
     * hidden, the icon is loaded into the ball image and the close button is hidden.
     */
    private void showBallActivity(BmBallInfo ballInfo) {
        if (ballInfo == null
                || ballInfo.getContent() == null
                || ballInfo.getContent().getActivity() == null) {
            idRlActivityMainSixyearContainer.setVisibility(View.GONE);
            return;
        }
        this.ballInfo = ballInfo;
        if (ballInfo.getContent().getShareInfo() != null)
            shareInfo = ballInfo.getContent().getShareInfo();

        if (ballInfo.getContent().getActivity().getSysflag() == 1) {
            idRlActivityMainSixyearContainer.setVisibility(View.GONE);
            ImageLoader.loadGlide(getActivity(), idIvActivityMainDaojishi, ballInfo.getContent().getActivity().getIcon(), 0);
            idIvActivityMainClose.setVisibility(View.GONE);
        }

    }

    /**
     * Also reached through the debounced listener the ViewBinder attaches to the set-network text.
     */
    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    public void onViewClicked() {
        NetworkUtil.openNetworkSettings(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_home;
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // A full-width strip as tall as the device status bar.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(getActivity()));
    }

    private void initViews() {
        // Catches the HOME key so an open red-packet dialog is dismissed.
        homeFragment.setOnKeyListener(keyListener);
        // 设置LinearLayoutManager
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(LinearLayoutManager.VERTICAL);

        homepageRecyclerview.setLayoutManager(layout);
        homepageRecyclerview.setupDefaults();
        homepageRecyclerview.setOnMeasure(true);
        homepageRecyclerview.setHasFixedSize(false);
        homepageRecyclerview.setNestedScrollingEnabled(false);

        // Refresh and load-more stay off until the first page: updateHomepageContent turns refresh
        // on, and a good page 1 turns load-more on.
        refreshLoadMoreLayout.init(new RefreshLoadMoreLayout.RefreshBuilder(this).setEnabled(true).build());
        refreshLoadMoreLayout.setCanLoadMore(false);
        refreshLoadMoreLayout.setCanRefresh(false);
        setupScrollView();
        // Hidden until the first reply reaches updateHomepageContent, while the progress bar
        // shows.
        scrollView.setVisibility(View.GONE);
        scrollView.setScrollListener(this);
        idIvActivityMainClose.setOnClickListener(this);
        idIvActivityMainDaojishi.setOnClickListener(this);
        progressBar.show();
        adapter = new HomeTempAdapter(activity, eventBus6, commonClient);
        homepageRecyclerview.setAdapter(adapter);
        // The search background starts opaque; a good page 1 sets it to 0, and scrolling then
        // drives it.
        setBgAlpha(1f);
        loadHomepageData();

        // Turning off change animations stops items from cross-fading each time updateProgress or
        // refreshAppStatus changes them.
        RecyclerView.ItemAnimator itemAnimator = homepageRecyclerview.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        refreshDownloadRedDot();
        loadFailure.setOnClickListener(retryClickListener);
        networkNoConnect.setOnClickListener(retryClickListener);

        qianDaoView.setOnClickListener(signClickListener);
        qianDaoView.getSignBtn().setOnClickListener(signClickListener);
    }

    /**
     * Offline with nothing loaded shows the no-network page; offline with items already loaded
     * keeps them, shows a toast, stops both spinners and undoes the page step. Both offline cases
     * hide the progress bar and re-enable the tabs. Online, page pageIndex is requested on
     * eventBus6, and the reply reaches onEventHomepageData.
     */
    private void loadHomepageData() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            if (this.tempss.size() <= 0) {
                if (this.networkNoConnect != null)
                    this.networkNoConnect.setVisibility(View.VISIBLE);
            } else {
                this.networkNoConnect.setVisibility(View.GONE);
                ToastUtil.showToast(activity, getString(R.string.network_err));
                refreshLoadMoreLayout.stopLoadMore();
                refreshLoadMoreLayout.stopRefresh();
                if (pageIndex > 1)
                    pageIndex--;
            }
            if (progressBar != null)
                progressBar.hide();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setTabsEnabled(true);
            }
        } else {
            commonClient.getHomepageData(eventBus6, pageIndex);
        }
    }


    /**
     * The search bar background and the status bar view always fade together.
     */
    private void setBgAlpha(float alpha) {
        AlphaCompat.setAlpha(homePageSearch.getBgView(), alpha);
        AlphaCompat.setAlpha(statusBarView, alpha);
    }

    private void loadExitDialog() {
        // ExitDialogInfo events are handled in onEventGetExitDialog.
        commonClient.getExitDialog();
    }

    @Subscribe
    public void onEventGetExitDialog(ExitDialogInfo exitDialogInfo) {
        // Only a true result is passed on to MainActivity.
        if (exitDialogInfo.getResult()) {
            ((MainActivity) getActivity()).setExitDialogInfo(exitDialogInfo);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        homePageSearch.setMyIcon((SystemUserCache.load().headPortrait));
        loginCount++;
        eventBus.removeStickyEvent(loginComplete);
        SystemUserCache user = SystemUserCache.load();
        if (!firstLoad) {
            if (loginCount > 1)
                commonClient.checks(eventBus6, String.valueOf(user.id), user.token, user.auth, "sign", "grabredpacket", "download");
        }
        commonClient.getBamenPeas(user.id, user.token, user.auth);
        if (loginComplete.complete) {
            updateNoBindTel(user);
        }
    }

    @Subscribe
    public void setBamenPeas(BamenPeas ap) {
        SystemUserCache.setPoints(ap.getPoints());
        EventBus.getDefault().post(SystemUserCache.load());
    }

    /**
     * Builds the register dialog whether or not it can show now. If isExitBlocked() blocks it,
     * registerDialogShown stays false and resumeAfterSuspend shows it later. dialogsAllowed is
     * cleared either way.
     */
    @Subscribe(sticky = true)
    public void onEvent(OnekeyRegisterEntity onekeyRegisterEntity) {
        String username = onekeyRegisterEntity.getUsername();
        String password = onekeyRegisterEntity.getPassword();
        Bundle extras = new Bundle();
        extras.putString("key_username", username);
        extras.putString("key_password", password);
        registerDialog = new OnekeyRegisterDialog(activity, extras);
        // Dismissal allows dialogs again, shows a pending red packet unless isExitBlocked() is
        // true, and shows a sign view that checks deferred.
        registerDialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogsAllowed = true;
                if (redPacketPending && activity instanceof MainActivity) {
                    if (!((MainActivity) activity).isExitBlocked())
                        showRedPacketDialog(2);
                }
                if (signPending) {
                    qianDaoView.setVisibility(View.VISIBLE);
                }
            }
        });
        eventBus.removeStickyEvent(onekeyRegisterEntity);
        if (activity instanceof MainActivity) {
            if (!((MainActivity) activity).isExitBlocked()) {
                registerDialog.show();
                registerDialogShown = true;
            }
        }
        dialogsAllowed = false;
    }

    @Subscribe
    public void doTask(DoTask task) {
        switch (task.getTaskCode()) {
            case "grabredpacket":
                try {
                    SystemUserCache.setPoints(Integer.parseInt(task.getUserPoints()));
                } catch (Exception e) {
                }
                showMessageDialog(task.getMsg());
                break;
            case "download":
                break;
        }
    }

    /**
     * Stops at the first unfinished download; an empty or null list clears the mark.
     */
    private void refreshDownloadRedDot() {
        boolean hasDownload = false;
        List<AppInfo> appInfos = BMDownloadService.getInstance(activity.getApplicationContext()).getDownloadList();
        if (appInfos != null) {
            for (int j = 0; j < appInfos.size(); j++) {
                int state = appInfos.get(j).getState();
                // states 0 to 4 are downloads that have not finished yet
                if (state < 5 && state >= 0) {
                    hasDownload = true;
                    break;
                }
            }
        }
        if (hasDownload) {
            homePageSearch.setHasDownload(true);

        } else {
            homePageSearch.setHasDownload(false);
        }
    }

    /**
     * At most one dialog per 2 seconds: with one shown at t=0 ms, a call at 1500 ms is ignored and
     * one at 2500 ms shows. temp is only logged and records which path called. Opening requests
     * the grabredpacket task, whose reply reaches doTask; any dismissal reports "false" and clears
     * redPacketPending.
     */
    private void showRedPacketDialog(int temp) {
        if (System.currentTimeMillis() - lastDialogTime > 2000) {
            LogUtil.info(String.valueOf(temp));
            RedPacketDialog.RedPacketDialogBuilder builder = new RedPacketDialog.RedPacketDialogBuilder(getActivity());
            builder.setOpenListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SystemUserCache user = SystemUserCache.load();
                    commonClient.doTask(String.valueOf(user.id), "grabredpacket", user.token, user.auth);
                }
            });
            builder.setCloseListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    redPacketDialog.dismiss();
                }
            });
            redPacketDialog = builder.create(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SystemUserCache user = SystemUserCache.load();
                    commonClient.doTaskByRedPacket("false", String.valueOf(user.id), "grabredpacket", user.token, user.auth);
                    redPacketPending = false;
                }
            });

            redPacketShowing = true;
            showDialogWithSize(redPacketDialog);
            // The throttle time is taken after the dialog is shown.
            lastDialogTime = System.currentTimeMillis();
        }
    }

    /**
     * The split with limit 3 replaces the first two "八门豆" with "游戏豆": "a八门豆b八门豆c" becomes
     * "a游戏豆b游戏豆c", and "a八门豆b八门豆c八门豆d" keeps the third. With only one occurrence split[2] does not
     * exist, so the catch shows msg unchanged.
     */
    private void showMessageDialog(String msg) {
        RedPacketOpenDialog.RedPacketOpenDialogBuilder builder = new RedPacketOpenDialog.RedPacketOpenDialogBuilder(getActivity());
        if (msg.contains("八门豆")) {
            try {
                String[] split = msg.split("八门豆", 3);
                builder.setMessage(split[0] + "游戏豆" + split[1] + "游戏豆" + split[2]);
            } catch (Exception e) {
                builder.setMessage(msg);
            }
        } else {
            builder.setMessage(msg);
        }
        builder.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                redPacketDialog.dismiss();
                openDialog.dismiss();
            }
        });
        // Closes the red-packet dialog made by showRedPacketDialog before the result dialog opens;
        // confirming closes both.
        redPacketDialog.dismiss();
        openDialog = builder.create();
        showDialogWithSize(openDialog);
    }

    @Subscribe
    public void checks(TasksInfo tasks) {
        sharedTasksInfo = tasks;
        qianDaoView.setVisibility(View.GONE);
        for (int a = 0; a < tasks.getContent().size(); a++) {
            Check check = tasks.getContent().get(a);
            if (check.getTaskCode().equals("sign")) {
                if (check.getIsDone() == 1) {
                    // A finished sign task stores its points as experience time, marks the user
                    // signed, and posts a red-dot refresh.
                    SystemUserCache.setExperienceTime(check.getPoints());
                    SystemUserCache.setSingStatus(true);
                    RefreshManageRedDot refreshManageRedDot = new RefreshManageRedDot(true);
                    eventBus.post(refreshManageRedDot);
                } else {
                    if (check.getIsDone() == 0) {
                        SystemUserCache.setSingStatus(false);
                    }
                    // The message is split on the full-width comma: "X，Y八门豆Z" gives up "X" and
                    // down "Y游戏豆". A message without that comma throws and is ignored, so the sign
                    // view stays hidden. isDone values other than 0 leave the stored sign status
                    // unchanged.
                    try {
                        String[] split = check.getMsg().split("，");
                        upText = split[0];
                        downText = split[1].split("八门豆")[0] + "游戏豆";
                        if (dialogsAllowed) qianDaoView.setVisibility(View.VISIBLE);
                        else signPending = true;
                        qianDaoView.setDownText(downText);
                        qianDaoView.setUpText(split[0]);
                    } catch (Exception e) {
                    }
                }
            } else if (check.getTaskCode().equals("grabredpacket") && check.getIsDone() == 0) {
                // Shown at once only when the fragment is resumed, no dialog is blocked, it is not
                // suspended and isExitBlocked() is false. Otherwise it is kept pending for onResume,
                // the register dismiss or resumeAfterSuspend.
                if (resumed && dialogsAllowed && !suspended && activity instanceof MainActivity
                        && !((MainActivity) activity).isExitBlocked()) {
                    showRedPacketDialog(3);
                    redPacketShowing = false;
                } else {
                    redPacketPending = true;
                    redPacketShowing = false;
                }
            } else if (check.getTaskCode().equals("grabredpacket") && check.getIsDone() == 1) {
                redPacketPending = false;
            } else if (check.getTaskCode().equals("download")) {
                SystemUserCache.setNotReceivedRecordNum(check.getNotReceivedRecordNum());
                SystemUserCache.setUpLimit(check.getUpLimit());
                SystemUserCache.setExperienceTime(check.getExperienceTime());
                SystemUserCache.setUserTaskTimes(check.getUserTaskTimes());
            }
        }
        // The red point is refreshed once, after every task has been processed.
        if (activity instanceof MainActivity) {
            MainActivity am = (MainActivity) activity;
            am.updateRedPoint();
        }

    }


    @Subscribe
    public void onEventHomepageData(BmAppInfo appInfo) {
        if (pageIndex != 1 && pageIndex >= appInfo.getPages() && appInfo.getStatus() == 1) {
            refreshLoadMoreLayout.stopLoadMore();
            refreshLoadMoreLayout.stopRefresh();
            refreshLoadMoreLayout.setCanLoadMore(false);
            homepageLoadOver.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1 && appInfo.getStatus() == 1) {
            refreshLoadMoreLayout.setCanLoadMore(true);
            homepageLoadOver.setVisibility(View.GONE);
            tempss.clear();
            refreshLoadMoreLayout.stopRefresh();
            showSearch();
            setBgAlpha(0);
        } else {
            refreshLoadMoreLayout.stopLoadMore();
        }
        updateHomepageContent(appInfo);
    }

    /**
     * Hides the progress bar, shows the list and re-enables the tabs on every reply. On success,
     * the first page sends the one-time task check and raises loginCount when no user is logged
     * in. A page larger than pageSize is cut: pageSize 10 with 12 templates adds only the first
     * 10. On failure, status 2 with items already loaded shows a timeout toast, otherwise the
     * failure page shows. The page step is then undone, and the header goes opaque again when
     * nothing is loaded.
     */
    private void updateHomepageContent(BmAppInfo bmAppInfo) {
        progressBar.hide();
        scrollView.setVisibility(View.VISIBLE);
        List<HomeTempsInfo> temps = bmAppInfo.getContent();
        if (bmAppInfo.getStatus() == 1 && temps != null) {
            loadFailure.setVisibility(View.GONE);
            SystemUserCache user = SystemUserCache.load();
            if (firstLoad) {
                commonClient.checks(eventBus6, String.valueOf(user.id), user.token, user.auth, "sign", "grabredpacket", "download");
                if (user.id == -1 || TextUtils.isEmpty(user.token) || TextUtils.isEmpty(user.auth)) {
                    loginCount++;
                }
                firstLoad = false;
            }
            refreshLoadMoreLayout.setCanRefresh(true);
            if (bmAppInfo.getPageSize() >= temps.size()) {
                tempss.addAll(temps);
            } else {
                tempss.addAll(temps.subList(0, bmAppInfo.getPageSize()));
            }

            adapter.setTemps(tempss);

        } else {
            if (bmAppInfo.getStatus() == 2 && this.tempss.size() > 0)
                ToastUtil.showToastRes(activity, R.string.network_connected_timeout);
            else
                loadFailure.setVisibility(View.VISIBLE);
            refreshLoadMoreLayout.stopLoadMore();
            refreshLoadMoreLayout.stopRefresh();
            homepageLoadOver.setVisibility(View.GONE);
            if (pageIndex > 1)
                pageIndex--;
            if (this.tempss.size() <= 0)
                setBgAlpha(1f);
        }
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setTabsEnabled(true);
        }
    }

    private void setupScrollView() {
        // The scroll view takes focus before its children, and each touch claims focus for the
        // touched view; returning false leaves the touch to normal handling.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    private void showDialogWithSize(Dialog dialog) {
        // The transparent background removes the default dialog frame. Window attributes must be
        // set before show. On a 1080x1920 display the dialog becomes 810 wide and 1344 high.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); // android dialog 默认边框问题
        // 设置宽高
        Display d = this.getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        assert window != null;
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        wl.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        window.setAttributes(wl);
        dialog.show();
    }

    @Override
    public int handleEvent(Object appInfo) {
        AppInfo info = (AppInfo) appInfo;
        if (AppCache.isCached(info.getDownloadUrl()))
            adapter.updateProgress(info.getDownloadUrl());

        if (info.getState() == 1 && info.getAppstatus() == 0) {
            AppListUtils.reportDownload(commonClient, 1, info);
        }
        if (info.getState() == 2) {
            installPending = true;
        }
        if (info.getState() == 5 && info.getAppstatus() == 0 && installPending) {
            installPending = false;
            AppListUtils.reportDownload(commonClient, 2, info);
        }
        if (info.getState() == 5 && info.getAppstatus() == 2) {
            AppListUtils.reportDownload(commonClient, 3, info);
        }
        return 0;
    }

    /**
     * Starts true, so the first state-5, appstatus-0 event is reported even if no state 2 came
     * before it.
     */
    boolean installPending = true;

    @Override
    public void handleProgressMessage(Object object) {
        AppInfo appInfo = (AppInfo) object;
        adapter.updateProgress(appInfo.getDownloadUrl());
        refreshDownloadRedDot();
    }

    @Override
    public void handleStateMessage(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isCached(appInfo.getDownloadUrl()))
            adapter.refreshAppStatus(appInfo.getDownloadUrl());
    }

    @Subscribe
    public void onEvent(AppFinishEvent event) {
        refreshDownloadRedDot();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadHomepageData();
    }

    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        loadHomepageData();
    }


    @Override
    public void showSearch() {
        if (homePageSearch != null)
            homePageSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearch() {
        if (homePageSearch != null)
            homePageSearch.setVisibility(View.GONE);
    }

    /**
     * Scroll offset 0 gives 0, 250 gives 0.5 and 500 gives 1; larger offsets give values above 1,
     * which go to setBgAlpha as they are.
     */
    private void updateAlphaByOffset(float offset) {
        float alpha = offset / 500f;
        this.setBgAlpha(alpha);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        updateAlphaByOffset(y);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Also forwards the result to EasyPermissions with this fragment as the receiver of its
        // callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only sets suspended, which holds back the red packet until resumeAfterSuspend.
     */
    public void showLoading() {
        suspended = true;
    }

    /**
     * Shows a register dialog deferred by isExitBlocked() one time, then a pending red packet if the
     * fragment is resumed, dialogs are allowed and the first tab is selected.
     */
    public void resumeAfterSuspend() {
        suspended = false;
        // If show throws, registerDialogShown stays false and registerDialog is kept, so a later
        // call tries again; after a successful show the reference is dropped so it is not shown
        // twice.
        if (registerDialog != null && !registerDialogShown) {
            try {
                registerDialog.show();
                registerDialogShown = true;
                registerDialog = null;
            } catch (Exception e) {
            }
        }
        if (resumed && dialogsAllowed && redPacketPending && TabFragmentSwitcher.selectedIndex == 0) {
            if (activity instanceof MainActivity) {
                if (!((MainActivity) activity).isExitBlocked())
                    showRedPacketDialog(4);
            }
        }
    }

    /**
     * Lets other components reach the sign view.
     */
    public View getQianDaoView() {
        return this.qianDaoView;
    }

    /**
     * Opens the app list with the activity's name, category id and target content id;
     * getTargetContentId must hold a decimal integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void openCategoryActivity(BmBallInfo ballInfo) {
        Intent intent = new Intent(getActivity(), CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, ballInfo.getContent().getActivity().getName());
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, ballInfo.getContent().getActivity().getCategoryId());
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, Integer.parseInt(ballInfo.getContent().getActivity().getTargetContentId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns false so the key event continues to its normal handling after the dialog is
     * dismissed.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                    if (redPacketDialog != null) {
                        redPacketDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    };
}
