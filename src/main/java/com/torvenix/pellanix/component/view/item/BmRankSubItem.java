/*
 * Builds one row of a ranked app list and gives a list adapter setters to fill in the icon, name,
 * download count, size, intro, game type, tags and rank badge. It also implements the DownloadView
 * callbacks, which drive the progress button and the inline progress bar. Every constructor runs
 * initViews, so each setter can rely on the cached child views already existing. The row switches
 * between two areas: showDownProgress hides the tag strip and shows the progress block, and
 * hideDownProgress does the reverse. The name, count, size and intro setters ignore empty strings,
 * so a recycled row keeps its earlier text when given one.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.data.model.appinfo.AppTag;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BmRankSubItem extends LinearLayout implements DownloadView {

    private ImageView appIcon;
    private TextView appName;
    private TextView downCount;
    private TextView appSize;
    private TextView appIntro;
    private BmProgressButton downBtn;
    private LinearLayout flagContainer;
    private View divider;
    private ImageView rankIcon;
    private TextView rankText;
    private TextView gameType;
    private LinearLayout downProgressContainer;//下载进度容器
    private TextView currentSize;//当前下载大小
    private TextView downPercent;//下载进度百分比
    private ProgressBar downProgress;//下载进度条

    private LinearLayout appFlagContainer;
    /**
     * Only the (Context, EventBus) constructor assigns this field; the XML constructors leave it
     * null.
     */
    private EventBus eventBus;

    public BmRankSubItem(Context context, EventBus eventBus) {
        super(context);
        this.eventBus = eventBus;
        initViews();
    }

    public BmRankSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRankSubItem(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates bm_item_rank into this layout and caches every child that the setters touch. It has
     * to run before any setter, or those setters would dereference null views.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bm_item_rank, this);

        appIcon = (ImageView) findViewById(R.id.id_iv_item_app_icon);
        appName = (TextView) findViewById(R.id.id_tv_item_app_name);
        downCount = (TextView) findViewById(R.id.id_tv_item_app_download_num);
        appSize = (TextView) findViewById(R.id.id_tv_item_app_size);
        appIntro = (TextView) findViewById(R.id.id_tv_item_app_content);
        downBtn = (BmProgressButton) findViewById(R.id.id_bpb_item_down);
        flagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        divider = findViewById(R.id.id_v_all_recylerviewDivider);
        rankIcon = (ImageView) findViewById(R.id.id_iv_item_rank);
        rankText = (TextView) findViewById(R.id.id_tv_item_rank);
        gameType = (TextView) findViewById(R.id.id_tv_item_app_type);

        downProgressContainer = (LinearLayout) findViewById(R.id.id_ll_subItemRank_downProgress_container);
        currentSize = (TextView) findViewById(R.id.id_tv_subItemRank_currentSize);
        downPercent = (TextView) findViewById(R.id.id_tv_subItemRank_downPercent);
        downProgress = (ProgressBar) findViewById(R.id.id_pb_subItemRank_downProgress);
        appFlagContainer = (LinearLayout) findViewById(R.id.id_ll_itemRank_app_flagContainer);
    }

    /**
     * 设置分割线是否显示
     */
    public void setDivider(boolean isVisible) {
        if (isVisible) {//显示
            divider.setVisibility(View.VISIBLE);
        } else {//不显示
            divider.setVisibility(View.GONE);
        }
    }

    public BmProgressButton getDownBtn() {
        return downBtn;
    }

    /**
     * Passes the status straight to the progress button, which decides how to draw it.
     */
    public void setDownloadProgressStatus(int status) {
        downBtn.setStatus(status);
    }

    /**
     * 子项目下载按钮控制器
     */
    public void setClickedListener (View.OnClickListener listener) {
        // A null listener is ignored, so the button keeps its current listener.
        // setOnButtonListener, by contrast, passes null through.
        if (listener != null) {
            downBtn.setOnClickListener(listener);
        }
    }

    public void setAppIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.displayDefaultIcon(getContext(), appIcon, url);
        }
    }

    public void setGameType(String text) {
        gameType.setText(text);
    }

    public void setAppName(String name) {
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
        }
    }

    /**
     * Rank is zero-based. Ranks 0 to 2 show a medal drawable and hide the text. Any larger rank
     * hides the icon and shows rank + 1, so rank 5 displays "6". A negative rank shows the icon
     * but matches no case, so the icon keeps whatever image it last had.
     */
    public void setAppRank(int rank) {
        if(rank > 2){
            rankIcon.setVisibility(GONE);
            rankText.setVisibility(VISIBLE);
        }else{
            rankIcon.setVisibility(VISIBLE);
            rankText.setVisibility(GONE);
        }

        switch (rank) {
            case 0:
                rankIcon.setImageResource(R.drawable.number_one);
                break;
            case 1:
                rankIcon.setImageResource(R.drawable.number_two);
                break;
            case 2:
                rankIcon.setImageResource(R.drawable.number_three);
                break;
            default :
                rankText.setText((rank + 1) + "");
        }
    }

    public void setDownCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            downCount.setText(count);
        }
    }

    public void setAppSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            appSize.setText(size);
        }
    }

    public void setAppIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            appIntro.setText(intro);
        }
    }

    public void setFlags(List<AppTag> tags, int apkId) {
        // Looks the container up again if the field is null, so that tags can still be attached.
        if (flagContainer == null) {
            flagContainer = (LinearLayout) findViewById(R.id.id_tv_item_app_flag_container);
        }
        flagContainer.setVisibility(View.VISIBLE);
        // Old tag views are cleared first, so a recycled row does not pile up tags from earlier
        // bindings.
        flagContainer.removeAllViews();
        //若游戏信息中tags存在且不为null时才处理
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                AppTag appTag = tags.get(i);
                // AppListUtils builds each tag view from the tag and the apkId. Tags are added in
                // list order.
                TextView textView = AppListUtils.createTagView(getContext(), apkId, appTag);
                flagContainer.addView(textView);
            }

        } else {//不显示
            // With a null or empty tag list, the cleared container is hidden instead of leaving a
            // blank strip.
            flagContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 显示子游戏的下载进度
     */
    public void showDownProgress(){
        downProgressContainer.setVisibility(VISIBLE);
        appFlagContainer.setVisibility(GONE);
    }

    /**
     * 显示游戏的标签
     */
    public void hideDownProgress(){
        downProgressContainer.setVisibility(GONE);
        appFlagContainer.setVisibility(VISIBLE);
    }

    public void setDownloadSize(double downloaded , double total){
        // Both byte counts go through FileUtil.formatMegabytes and are joined as
        // "downloaded/total".
        String size = String.format("%s/%s", FileUtil.formatMegabytes(downloaded), FileUtil.formatMegabytes(total));
        currentSize.setText(size);
    }

    /**
     * Intentionally empty: this row has no separate progress bar visibility to toggle through this
     * callback.
     */
    @Override
    public void setProgressBarVisibility(int visibility) {

    }

    @Override
    public void setAppInfo(AppInfo appInfo) {
        downBtn.setText(appInfo);
    }

    @Override
    public void setProgress2(int progress2) {
        // The same value sets the bar and the text, so 42 gives a bar value of 42 and the label
        // "42%". The text treats the value as a percentage.
        downProgress.setProgress(progress2);
        downPercent.setText(progress2 + "%");
    }
    @Override
    public void setOnButtonListener(View.OnClickListener buttonListener) {
        // Unlike setClickedListener, this method also installs a null listener.
        downBtn.setOnClickListener(buttonListener);
    }

}
