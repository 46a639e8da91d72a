/*
 * Runs the welfare center screen, which shows the user's bean balance, the sign-in task state and
 * a paged list of unclaimed download rewards that are claimed one by one. initViews builds the
 * list and adapter, fills the texts from the cached user and requests the first page. Replies come
 * back to the @Subscribe handlers: setUnclaimedPeas for list pages, claimedPeasResult for a
 * finished claim and setBamenPeas for a refreshed balance. The claiming map links each claim
 * request to the entry it was sent for, and the back button, system back and the download link all
 * finish with result code 3001.
 */
package com.torvenix.pellanix.component.activity.task;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.user.SignsActivity;
import com.torvenix.pellanix.component.adapter.UnclaimedAdapter;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.component.interfaces.ProgressCallback;
import com.torvenix.pellanix.component.view.BeanDialog;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WelFareCenterActivity extends InjectActivity {

    @BindView(R.id.tv_uptext) TextView tvUpText;
    @BindView(R.id.tv_downtext) TextView tvDownText;
    @BindView(R.id.tv_mydouzi) TextView douziText;
    @BindView(R.id.rv_gift) PullToRefreshRecyclerView completeGift;
    @BindView(R.id.welfare_sign) Button welfareSign;
    @BindView(R.id.welfare_sign_over) TextView welfareSignOver;
    @BindView(R.id.welfare_point) ImageView welfarePoint;
    @BindView(R.id.welfare_godown_llt) LinearLayout welfareGodownLLT;
    @BindView(R.id.welfare_downloadpoints) TextView welfareDownloadpoints;
    private UnclaimedAdapter adapter;

    /**
     * Starts as an empty Check. initGraph replaces it with the task coded "sign" from
     * BmHomeFragment.sharedTasksInfo when one is present.
     */
    private Check signTask = new Check();

    private boolean signed;
    private String pageTitle;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * The list handed to the adapter. setUnclaimedPeas grows it from server pages and
     * claimedPeasResult removes claimed entries.
     */
    private List<UnclaimedPeasInfo> unclaimedPeas = new ArrayList<UnclaimedPeasInfo>();
    /**
     * The reward each claim in flight was sent for, by the position it came back with.
     */
    private Map<Integer, UnclaimedPeasInfo> claiming = new HashMap<Integer, UnclaimedPeasInfo>();
    /** The points dialogs shown, closed with the screen if it ends before their three seconds. */
    private List<Dialog> pointsDialogs = new ArrayList<Dialog>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfarecenter;
    }

    @Override
    public void initViews() {
        try {
            // The user is loaded once and captured as final, so every claim made from the list
            // sends the token and auth read when the screen was built.
            final SystemUserCache user = SystemUserCache.load();

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            completeGift.setLayoutManager(manager);
            // The position passed to onProgress comes back on the DoTask; claimedPeasResult
            // removes the entry that stood there when the claim was sent.
            adapter = new UnclaimedAdapter(this, new ProgressCallback() {
                @Override
                public void onProgress(int userid, int id, String taskCode, int position) {
                    claiming.put(position, unclaimedPeas.get(position));
                    commonClient.claimedPeas(userid, id, user.token, user.auth,
                            taskCode, position);
                }
            });
            completeGift.setAdapter(adapter);

            initGraph();

            // Html.fromHtml colors only the count done. For example, userTaskTimes 2 and upLimit 5
            // render as 下载体验领豆(2/5) with the 2 in the font color.
            welfareDownloadpoints.setText(Html.fromHtml("下载体验领豆(<font color=#00b6ec>" + user.userTaskTimes + "</font>/" +
                    user.upLimit + ")"));
            setDouzi(String.valueOf(user.points));//user.points 用户当前豆
            // Asks for page currentPage of the "download" rewards. The reply reaches
            // setUnclaimedPeas rather than returning here.
            commonClient.getUnclaimedPeas(user.id, 0, currentPage, pageSize,
                    user.token, "download", user.auth);
        } catch (Exception e) {
            // Any exception during setup is only logged, so the views set before it keep their
            // state and the rest stay as in the layout.
            LogUtil.error("WelfareCenterActivity");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs again each time the screen becomes visible, so sign state and balance reflect
        // changes made on the sign screen or elsewhere.
        initGraph();
    }

    /**
     * Sets the sign buttons from the sign task's isDone flag. It then splits the task message at
     * the first full-width comma into an upper and a lower text. For example, "A，B八门豆C" gives "A"
     * above and "B游戏豆C" below. A lower part without 八门豆 leaves the lower text empty. A message
     * with no comma fails at downStr[1], and the outer catch swallows that, leaving both texts
     * unchanged.
     */
    private void initGraph() {

        try {
            // There is no break, so if several tasks carry the code "sign", the last one wins.
            for (int i = 0; i < BmHomeFragment.sharedTasksInfo.getContent().size(); i++) {
                Check task = (Check) BmHomeFragment.sharedTasksInfo.getContent().get(i);
                if (task.getTaskCode().equals("sign")) {
                    signTask = task;
                }
            }

            // An isDone value other than 0 or 1 leaves the three views' visibility untouched.
            if (signTask.getTaskCode().equals("sign")) {
                if (signTask.getIsDone() == 0) {//0是还未签到
                    welfareSignOver.setVisibility(View.GONE);
                    welfareSign.setVisibility(View.VISIBLE);
                    welfarePoint.setVisibility(View.VISIBLE);
                } else if (signTask.getIsDone() == 1) {//1是签到已完成
                    welfareSignOver.setVisibility(View.VISIBLE);
                    welfareSign.setVisibility(View.GONE);
                    welfarePoint.setVisibility(View.GONE);
                }
            }

            SystemUserCache user = SystemUserCache.load();//user.points 用户当前豆
            setDouzi(String.valueOf(user.points));

            LogUtil.info("wel msg: " + signTask.getMsg());

            String up;
            String down = "";
            String msg = signTask.getMsg();

            String afterString = "";
            String beforeString = "";

            String[] downStr = msg.split("，");

            String p = "游戏豆";

            if (downStr[1].contains("八门豆")) {
                try {
                    // The limit of 2 replaces only the first 八门豆. For example, "B八门豆C八门豆" becomes
                    // "B游戏豆C八门豆".
                    String[] startPos = downStr[1].split("八门豆", 2);
                    beforeString = startPos[0];
                    afterString = startPos[1];

                    down = beforeString + p + afterString;
                } catch (Exception e) {
                    down = downStr[1];
                }
            }
            up = downStr[0];

            tvUpText.setText(up);
            tvDownText.setText(down);

            // Kept so both sign buttons can pass the same texts to SignsActivity.
            this.upText = up;
            this.downText = down;
        } catch (Exception e) {

        }

    }

    String upText ;
    String downText ;

    @Subscribe
    public void claimedPeasResult(DoTask dotask) {
        LogUtil.info("points + " + dotask.getPoints());
        LogUtil.info("userPoints + " + dotask.getUserPoints());


        SystemUserCache.setPoints(Integer.parseInt(dotask.getUserPoints()));
        SystemUserCache.setNotReceivedRecordNum(dotask.getNotReceivedRecordNum());

        int position = dotask.getPosition();
        // The entry claimed is removed, wherever an earlier claim has moved it in the list.
        unclaimedPeas.remove(claiming.remove(position));
        if (unclaimedPeas.size() == 0) {
            welfareGodownLLT.setVisibility(View.VISIBLE);
        }

        adapter.setItems(unclaimedPeas);
        setDouzi(dotask.getUserPoints());

        if (unclaimedPeas.size() <= 0) {
            welfareGodownLLT.setVisibility(View.VISIBLE);
        }

        showPointsDialog(dotask.getPoints());
    }

    /**
     * Shows "游戏豆+" and the gained points in a transparent-backed dialog sized from the display.
     * For example, a 1080x1920 display gives 810 wide and 1344 high. The dialog closes itself
     * after 3000 ms.
     */
    private void showPointsDialog(String p) {
        final BeanDialog.BeanDialogBuilder builder = new BeanDialog.BeanDialogBuilder(this);
        builder.setMessage("游戏豆+" + p);
        final Dialog dialog = builder.create();

        //自己定义dialog高度 宽度的方式1
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p1 = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p1.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p1.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(p1);

        dialog.show();
        pointsDialogs.add(dialog);

        // 创建一个Handler
        Handler handler = new Handler();
        // 使用handler的postDelayed()方法，3秒后关闭对话框
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 3000);// 启动
    }

    @Subscribe
    public void setUnclaimedPeas(ModePageUnclaimedPeasInfo modePageUnclaimedPeasInfo) {

        if (modePageUnclaimedPeasInfo.isRequestSuccess()) {
            List<UnclaimedPeasInfo> unclaimedPeasInfos = modePageUnclaimedPeasInfo.getContent();
            completeGift.setVisibility(View.VISIBLE);
            unclaimedPeas.addAll(unclaimedPeasInfos);

            if (currentPage == modePageUnclaimedPeasInfo.getPages()) {//最后一页
                completeGift.setLoadingMoreEnabled(false);
                completeGift.refreshComplete();
                // The "load over" footer is added only once at least 6 entries are showing.
                if (unclaimedPeas.size() >= 6) {
                    View footerView = View.inflate(this, R.layout.loadover, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    footerView.setLayoutParams(layoutParams);
                    completeGift.addFooterView(footerView);
                }
                completeGift.resetLoadState();
                completeGift.loadMoreComplete();
            } else if (currentPage == 1) {
                completeGift.setLoadingMoreEnabled(true);
                unclaimedPeas.clear();
                unclaimedPeas.addAll(unclaimedPeasInfos);
                completeGift.resetLoadState();
                completeGift.refreshComplete();
            } else {
                completeGift.loadMoreComplete();

            }

            // An empty list hides the list and shows the download prompt instead.
            if (unclaimedPeas.size() > 0) {
                welfareGodownLLT.setVisibility(View.GONE);
            } else {
                completeGift.setVisibility(View.GONE);
                welfareGodownLLT.setVisibility(View.VISIBLE);
            }

            adapter.setItems(unclaimedPeas);
        } else {
            // A failed request shows the prompt but leaves the list's visibility as it was.
            welfareGodownLLT.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Colors the balance number with the numbercolor style. The label "我的游戏豆:  " is 8 characters
     * long, so the span from 7 to 7 + size + 1 covers the second space and the whole number. For
     * "120", it runs from 7 to 11, the end of the text.
     */
    public void setDouzi(String douzi) {
        int start = 7;
        int size = douzi.toCharArray().length;
        douziText.setText("我的游戏豆:  " + douzi);
        SpannableString text = new SpannableString(douziText.getText().toString().trim());
        text.setSpan(new TextAppearanceSpan(this, R.style.numbercolor), start, start + size + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        douziText.setText(text, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.id_iv_activity_welfareCenter_goBack, R.id.welfare_gosmall, R.id.welfare_sign, R.id.welfare_sign_over, R.id.gotoRecordList, R.id.welfare_godown}) public void onViewClicked(View view) {
        // Both sign views open the same SignsActivity with the texts built by initGraph. The mall
        // is opened for a result so onActivityResult can refresh the balance.
        switch (view.getId()) {
            case R.id.id_iv_activity_welfareCenter_goBack:

                Intent intent = new Intent();
                intent.putExtra("qiandao", signed);
                setResult(3001, intent);
                finish();

                break;
            case R.id.welfare_gosmall:
                Intent smallIntent = new Intent(this, BamenMallActivity.class);
                smallIntent.putExtra("title", resources.getString(R.string.bamen_mall));
                smallIntent.putExtra("webUrl", AppConstants.DOU_PAGE_URL);
                startActivityForResult(smallIntent, 0);
                break;
            case R.id.welfare_sign:
                Intent intentsign = new Intent(this, SignsActivity.class);
                intentsign.putExtra("up", upText);
                intentsign.putExtra("down", downText);
                startActivity(intentsign);
                break;
            case R.id.welfare_sign_over:
                Intent intentsign1 = new Intent(this, SignsActivity.class);
                intentsign1.putExtra("up", upText);
                intentsign1.putExtra("down", downText);
                startActivity(intentsign1);
                break;
            case R.id.gotoRecordList:
                startActivity(new Intent(this, ReceiveRecordActivity.class));
                break;
            case R.id.welfare_godown:
                Intent gotxz = new Intent();
                int index = PrefsStore.getInt("homeFragmentIndex");
                // A stored index of -1 becomes 0 before being sent back as chooseIndex.
                if (index == -1) {
                    index = 0;
                }
                gotxz.putExtra("chooseIndex", index);
                setResult(3001, gotxz);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 3002 from an opened screen triggers a balance request. Its reply arrives in
        // setBamenPeas.
        if (resultCode == 3002) {
            SystemUserCache user = SystemUserCache.load();
            commonClient.getBamenPeas(user.id, user.token, user.auth);
        }
    }

    @Subscribe
    public void setBamenPeas(BamenPeas bamenPeas) {
        SystemUserCache.setPoints(bamenPeas.getPoints());
        setDouzi(String.valueOf(bamenPeas.getPoints()));
        // Posts the reloaded user cache so other subscribers see the new balance.
        EventBus.getDefault().post(SystemUserCache.load());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("qiandao", signed);
        setResult(3001, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        for (Dialog dialog : pointsDialogs) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override protected void onPause() {
        super.onPause();
        // The page name must be built the same way here and in onResume so TCAgent can pair the
        // start and end of each visit.
        TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) +"福利中心");
    }

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) +"福利中心");
    }
}
