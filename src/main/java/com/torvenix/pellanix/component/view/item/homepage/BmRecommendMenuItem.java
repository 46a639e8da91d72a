/*
 * Shows a row of four text menu items; a tap opens either an online-play web page or a game list,
 * then records an analytics event. Every constructor inflates the layout and registers this class
 * as the click listener for all four views. For menu_4, onClick checks the network and then opens
 * a web view with the cached user's id and name. For the other three it opens a list screen whose
 * title and category id depend on which view was tapped.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 设置点击事件
 */

public class BmRecommendMenuItem extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used for the toast, the list screen's startActivity call and
     * the analytics event.
     */
    private Context context;
    private BmHomepageHeader1Item homepageHeader;
    /**
     * Set only by the (Context, int) constructor; the other two constructors leave it at 0.
     */
    private int type;


    TextView onlinePlayView;

    TextView variantGameView;

    TextView crackModView;

    TextView gameCategoryView;

    public BmRecommendMenuItem(Context context, int type) {
        super(context);
        this.type = type;
        this.context = context;
        initViews();
    }

    public BmRecommendMenuItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BmRecommendMenuItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    //初始化控件
    private void initViews() {
        // Passing this as the root attaches the layout to this view. The returned view is
        // therefore this, and the findViewById calls search the inflated children.
        View view = inflate(getContext(), R.layout.bm_item_recommend_menu, this);
        gameCategoryView = (TextView) view.findViewById(R.id.menu_1);
        gameCategoryView.setOnClickListener(this);
        variantGameView = (TextView) view.findViewById(R.id.menu_2);
        variantGameView.setOnClickListener(this);
        crackModView = (TextView) view.findViewById(R.id.menu_3);
        crackModView.setOnClickListener(this);
        onlinePlayView = (TextView) view.findViewById(R.id.menu_4);
        onlinePlayView.setOnClickListener(this);


    }

    /**
     * Called by the generated ViewBinder's debounced listeners for the same four ids.
     */
    @OnClick({R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4})
    public void jumpFragment(View v) {

    }

    @Override
    public void onClick(View v) {
        // Becomes the label of the analytics event sent at the end; it stays empty if no branch
        // below sets it.
        String message = "";
        if (v == onlinePlayView) {
            message = "在线玩";
            // Loaded before the network check; its id and userName are sent as extras to the web
            // view.
            SystemUserCache userCache = SystemUserCache.load();
            //验证网络
            if (!NetworkUtil.isNetworkConnected(context)) {
                ToastUtil.showToast(context, context.getString(R.string.network_err));
                // Returning here also skips the analytics event, so offline taps on online play
                // are not recorded.
                return;
            }
            Intent intent = new Intent(getContext(), BmActivityWebviewActivity.class);
            // The base URL comes from the bamen.h5game.url system property, falling back to the
            // built-in default. The fixed channel path is then appended to it.
            intent.putExtra("userId_url", System.getProperty("bamen.h5game.url", "http://passport.gamecenter.example/") + "channel/common/game/967");
            intent.putExtra("out_id", userCache.id);
            intent.putExtra("username", userCache.userName);
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(context, CommonAppListContainerActivity.class);
            Bundle args = new Bundle();
            // These four values are the same for all three list items; only the title and category
            // id set in the switch differ.
            args.putInt(AppConstants.IS_EXT_ADV_KEY, 0);
            args.putInt("advType", 0);
            args.putInt(AppConstants.APPLIST_UIID_KEY, 6);
            args.putString(AppConstants.JUMP_TEMP_TYPE_KEY, "tabgametype");
            // For example, a menu_2 tap puts category id 13 and its title into args. A view
            // matching no case still opens the list, but without a title or category id.
            switch (v.getId()) {
                case R.id.menu_1:
                    args.putString(AppConstants.APPLIST_TITLE_KEY, "游戏分类");
                    args.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, 10);
                    message = "游戏分类";
                    break;

                case R.id.menu_2:
                    args.putString(AppConstants.APPLIST_TITLE_KEY, "变态网游");
                    args.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, 13);
                    message = "变态网游";
                    break;
                case R.id.menu_3:
                    args.putString(AppConstants.APPLIST_TITLE_KEY, "破解MOD");
                    args.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, 24);
                    message = "破解MOD";

                    break;
            }
            intent.putExtras(args);
            context.startActivity(intent);
        }
        // The event name is the channel name followed by a fixed suffix, so each channel's taps
        // are counted separately.
        TCAgent.onEvent(context, ChannelUtil.getChannelName(context) + "首页-横排menu点击进入的有", message);
    }


}
