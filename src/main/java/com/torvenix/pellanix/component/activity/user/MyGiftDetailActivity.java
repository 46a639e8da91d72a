/*
 * Shows the details of a gift bag the user already holds. initViews sets up the action bar first,
 * then reads a serialized GiftInfo and an index from the intent extras and picks that entry from
 * its bag list. From that entry it fills the title, remaining amount, introduction, icon, validity
 * time and code. Whatever the extras hold, the claim button is then shown as claimed and disabled.
 * The copy button puts the bag's code on the clipboard. The copy handler reads the chosen bag from
 * a field, so that field is shared between initViews and the handler.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

public class MyGiftDetailActivity extends InjectActivity {
    @BindView(R.id.bm_slidingpage_mygiftdetail_actionbar)
    BamenActionBar actionbar;
    @BindView(R.id.bm_slidingpage_mygiftdetail_image)
    ImageView image;
    @BindView(R.id.bm_slidingpage_mygiftdetail_title)
    TextView title;
    @BindView(R.id.bm_slidingpage_mygiftdetail_number)
    TextView number;
    @BindView(R.id.bm_slidingpage_mygiftdetail_get)
    Button get;
    @BindView(R.id.bm_slidingpage_mygiftdetail_introduction)
    TextView introduction;
    @BindView(R.id.bm_slidingpage_mygiftdetail_time)
    TextView time;
    @BindView(R.id.bm_slidingpage_mygiftdetail_giftcode)
    TextView giftcode;
    @BindView(R.id.bm_slidingpage_mygiftdetail_copy)
    TextView copy;
    @BindView(R.id.bm_slidingpage_mygiftdetail_time_llt)
    LinearLayout timeLLT;

    /**
     * Set only when the extras carry a GiftInfo; it stays null otherwise, which the copy handler
     * checks.
     */
    private GiftInfo.CmsGiftBagsBean giftBag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mygiftdetail;
    }

    @Override
    public void initViews() {
        // Runs before the extras are read, so the back button works even when no gift data
        // arrives.
        initGraph();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            GiftInfo giftInfo = (GiftInfo) bundle.getSerializable("giftInfo");
            if (giftInfo != null) {
                // getInt returns 0 when "index" is missing, so the first bag is used; an index
                // outside the bag list makes get() throw.
                int index = bundle.getInt("index");
                giftBag = giftInfo.getCmsGiftBags().get(index);
                title.setText(giftBag.getName());
                // Type 1 hides the count with INVISIBLE, which keeps its layout space; the text is
                // still set below.
                if (giftBag.getGiftbagType() == 1) {
                    number.setVisibility(View.INVISIBLE);
                }
                number.setText("剩余数量:" + giftBag.getRemainAmount());
                introduction.setText(giftBag.getIntroduction());
                ImageLoader.displayDefaultIcon(this, image, giftInfo.getIcon());
                // A null or empty validity hides the whole time row with GONE rather than showing
                // a blank value.
                if (TextUtils.isEmpty(giftBag.getValidTime())) {
                    timeLLT.setVisibility(View.GONE);
                } else {
                    time.setText(giftBag.getValidTime());
                }
                giftcode.setText(giftBag.getFCdk());
            }
        }
        // Applied unconditionally, even without extras, since every bag on this screen is already
        // claimed.
        get.setText("已领取");
        get.setBackgroundResource(R.drawable.shap_btn_gray);
        get.setEnabled(false);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // With no bag loaded, an empty string is copied, and the success toast still
                // shows.
                clipboardManager.setText(giftBag == null ? "" : giftBag.getFCdk());

                ToastUtil.showToast(MyGiftDetailActivity.this,
                        getString(R.string.copygiftsuccess));
            }
        });
    }

    private void initGraph() {
        actionbar.setBackBtnResource(R.drawable.back);
        actionbar.setMiddleTitleColorRes("礼包详情", R.color.white_fafafa);
        actionbar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
