/*
 * Shows the daily sign-in screen: a streak count drawn as up to four digit images, today's points
 * text and a sign button. initViews picks the "sign" entry from the task list held statically in
 * BmHomeFragment and shows its streak. If that task is already done, initViews greys out and
 * disables the button. Tapping the button only sends a request; the screen changes when doTask
 * receives a DoTask event with code "sign", which marks the shared task done, updates
 * SystemUserCache and calls applySignResult. checks replaces the shared task list whenever a
 * TasksInfo event arrives, which affects the next initViews.
 */
package com.torvenix.pellanix.component.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.fragment.home.BmHomeFragment;
import com.torvenix.pellanix.data.model.appinfo.Check;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

public class SignsActivity extends InjectActivity {
    @BindView(R.id.number1)
    ImageView number1;
    @BindView(R.id.number2)
    ImageView number2;
    @BindView(R.id.number3)
    ImageView number3;
    @BindView(R.id.number4)
    ImageView number4;
    @BindView(R.id.signs_sign)
    Button signBtn;
    @BindView(R.id.todayget_dou)
    TextView todaygetDou;
    @BindView(R.id.sign_title)
    BamenActionBar signTitle;
    /**
     * Stays an empty Check when the task list holds no "sign" entry; initViews then gives it a
     * streak of "0".
     */
    Check signCheck = new Check();

    // The digit images are filled from the highest position down; only the length of the remaining array matters
    private void showSignDigits(String digits) {
        // Reassigning chars later does not change the loop, which still walks this original array;
        // only the switch key shrinks. For "37", '3' goes to number2 and chars drops to length 1,
        // then '7' goes to number1. Positions above the string's length keep their current image.
        // A string longer than four matches no case, so nothing is drawn, and a null string throws
        // here.
        char[] chars = digits.toCharArray();
        for (char ch : chars) {
            switch (chars.length) {
                case 4:
                    setDigitImage(ch, number4);
                    chars = digits.substring(1, chars.length).toCharArray();
                    break;
                case 3:
                    setDigitImage(ch, number3);
                    chars = digits.substring(1, chars.length).toCharArray();
                    break;
                case 2:
                    setDigitImage(ch, number2);
                    chars = digits.substring(1, chars.length).toCharArray();
                    break;
                case 1:
                    setDigitImage(ch, number1);
                    break;
            }
        }
    }

    private void applySignResult(DoTask doTask) {
        try {
            LogUtil.info("SignsActivity points + " + doTask.getPoints());
            LogUtil.info("SignsActivity userPoints + " + doTask.getUserPoints());
            // Runs before the parse below, so it has already taken effect even when userPoints
            // turns out not to be a number.
            SystemUserCache.setExperienceTime(doTask.getPoints());
            // A non-numeric userPoints throws NumberFormatException, which the catch swallows, so
            // every UI update after this line is skipped.
            SystemUserCache.setPoints(Integer.parseInt(doTask.getUserPoints()));
            todaygetDou.setText(String.format(getString(R.string.todaygetpoints), doTask.getPoints()));
            signBtn.setText(getString(R.string.signover));
            signBtn.setTextColor(resources.getColor(R.color.color_cccccc));
            signBtn.setClickable(false);
            showSignDigits(doTask.getContinuedSign());
        } catch (NumberFormatException e) {
        }
    }


    @Override
    public void initViews() {
        // There is no break, so if several entries carry code "sign" the last one wins.
        for (int i = 0; i < BmHomeFragment.sharedTasksInfo.getContent().size(); i++) {
            Check check = BmHomeFragment.sharedTasksInfo.getContent().get(i);
            if (check.getTaskCode().equals("sign")) {
                signCheck = check;
            }
        }

        String number = getIntent().getStringExtra("up");
        String numberstr = getIntent().getStringExtra("down");
        // Guarantees showSignDigits gets a string, since a null would throw on toCharArray.
        if (signCheck.getContinuedSign() == null) {
            signCheck.setContinuedSign("0");
        }
        showSignDigits(signCheck.getContinuedSign());
        // Shows the "down" extra as the points text; the done branch below overwrites it.
        todaygetDou.setText(numberstr);

        signTitle.setMiddleTitleColorRes(getString(R.string.sign), R.color.white);
        signTitle.setBackBtnResource(R.drawable.back);
        signTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Holds when the scan above found a sign task. isDone 0 keeps the button active, and
        // values other than 0 or 1 change nothing.
        if (TextUtils.equals(signCheck.getTaskCode(), "sign")) {
            switch (signCheck.getIsDone()) {
                case 0:
                    break;
                case 1:
                    todaygetDou.setText(String.format(getString(R.string.todaygetpoints), String.valueOf(SystemUserCache.getSignPoints())));
                    signBtn.setText(getString(R.string.signover));
                    signBtn.setTextColor(resources.getColor(R.color.color_cccccc));
                    signBtn.setClickable(false);
                    break;
            }
        }

    }

    /**
     * Characters outside '0' to '9' leave the image unchanged.
     */
    private void setDigitImage(char digit, ImageView iv) {
        switch (digit) {
            case '0':
                iv.setImageResource(R.drawable.qiandao_zero);
                break;
            case '1':
                iv.setImageResource(R.drawable.qiandao_one);
                break;
            case '2':
                iv.setImageResource(R.drawable.qiandao_two);
                break;
            case '3':
                iv.setImageResource(R.drawable.qiandao_three);
                break;
            case '4':
                iv.setImageResource(R.drawable.qiandao_four);
                break;
            case '5':
                iv.setImageResource(R.drawable.qiandao_five);
                break;
            case '6':
                iv.setImageResource(R.drawable.qiandao_six);
                break;
            case '7':
                iv.setImageResource(R.drawable.qiandao_seven);
                break;
            case '8':
                iv.setImageResource(R.drawable.qiandao_eight);
                break;
            case '9':
                iv.setImageResource(R.drawable.qiandao_nine);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_signs;
    }

    @Subscribe
    public void doTask(DoTask doTask) {
        // Switching on a null task code throws, and codes other than "sign" are ignored.
        switch (doTask.getTaskCode()) {
            case "sign":
                // Unlike initViews, this loop stops at the first "sign" entry.
                for (int i = 0; i < BmHomeFragment.sharedTasksInfo.getContent().size(); i++) {
                    if (BmHomeFragment.sharedTasksInfo.getContent().get(i).getTaskCode().equals("sign")) {
                        BmHomeFragment.sharedTasksInfo.getContent().get(i).setIsDone(1);
                        BmHomeFragment.sharedTasksInfo.getContent().get(i).setContinuedSign(doTask.getContinuedSign());
                        BmHomeFragment.sharedTasksInfo.getContent().get(i).setMsg(doTask.getMsg());
                        LogUtil.info("sign msg: " + doTask.getMsg());
                        break;
                    }
                }
                //同步变量
                signCheck.setPoints(doTask.getPoints());
                SystemUserCache.setNotReceivedRecordNum(doTask.getNotReceivedRecordNum());
                SystemUserCache.setSingStatus(true);
                // Called last, after the shared list and the cache have been updated.
                applySignResult(doTask);
                break;
        }
    }


    @Subscribe
    public void checks(TasksInfo tasksInfo) {
        // Only swaps the static reference; this screen's views stay as they are until initViews
        // runs again.
        BmHomeFragment.sharedTasksInfo = tasksInfo;
    }

    @OnClick(R.id.signs_sign)
    public void onViewClicked() {
        SystemUserCache systemUserCache = SystemUserCache.load();
        // No result is used here; the screen updates only when doTask receives a DoTask event.
        userRequestManager.doTask(String.valueOf(systemUserCache.id), "sign", systemUserCache.token, systemUserCache.auth);
    }
}
