/*
 * Shows the user's favorites as one CollectionFragment tab per title, with an edit mode driven by
 * the action-bar checkbox. Checking the box shows the bottom bar and posts a
 * CollectionEditStateEvent on the default EventBus. Select-all and delete always act on the
 * fragment at the pager's current position. Changing the page resyncs the checkbox visibility and
 * the select-all label from the newly shown fragment. The allSelected flag is shared by onClick,
 * onPageSelected and setAllSelected. The activity stays registered on EventBus from initViews
 * until onDestroy so that it can receive CollectionEditHideEvent.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.component.activity.base.BaseTabActivity;
import com.torvenix.pellanix.component.fragment.base.BamenFragment;
import com.torvenix.pellanix.component.fragment.tops.CollectionFragment;
import com.torvenix.pellanix.data.events.CollectionEditHideEvent;
import com.torvenix.pellanix.data.events.CollectionEditStateEvent;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
public class BmCollectionActivity extends BaseTabActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the action bar in initData, so it is null before that runs and every method using
     * it depends on that order.
     */
    private CheckBox editCheckBox;

    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;

    @BindView(R.id.btn_select_all)
    Button btnSelectAll;

    private String[] tabTitles;

    /**
     * True means the button currently reads as cancel and the next tap deselects everything; only
     * setAllSelected changes it.
     */
    private boolean allSelected;

    @Override
    public List<BamenFragment> createFragments() {
        List<BamenFragment> fragmentList = new ArrayList<>();
        // If titles is null or empty, the result is an empty list and no tab is created.
        if (titles != null && titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                CollectionFragment fragment = new CollectionFragment();
                Bundle bundle = new Bundle();
                // Types start at 1, so three titles give fragments with types 1, 2 and 3 in tab
                // order.
                bundle.putInt("type", i + 1);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    @Override
    public List<String> createTitles() {
        // Kept in a field so onPageSelected can name the tab by position in its analytics event.
        tabTitles = getResources().getStringArray(R.array.collection_titles);
        return Arrays.asList(tabTitles);
    }

    @Override
    public void initData() {
        mActionBar.setBackBtnResource(R.drawable.back);
        mActionBar.setActionBarBackgroundColor("#00b6ec");
        mActionBar.setMiddleTitleColorRes(getString(R.string.collect), R.color.color_white);
        mActionBar.setCheckBoxText(getString(R.string.collect_edit), R.color.color_white);

        editCheckBox = mActionBar.getCheckBox();
        editCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_collection;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means edit mode; the box text then offers cancel, and the bottom bar with
        // select-all and delete becomes visible.
        if (isChecked) {
            editCheckBox.setText(getString(R.string.collect_cancel));
            bottomView.setVisibility(View.VISIBLE);
        } else {
            editCheckBox.setText(getString(R.string.collect_edit));
            bottomView.setVisibility(View.GONE);
        }
        // Posted on every change in either direction, after the local UI is updated, so
        // subscribers always receive the current state.
        EventBus.getDefault().post(new CollectionEditStateEvent(isChecked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timing; onPause ends it with a page name built from the same
        // channel prefix.
        TCAgent.onPageStart(this, ChannelUtil.getChannel(BmCollectionActivity.this)+"进入了我的收藏页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(BmCollectionActivity.this)+"离开了我的收藏页面");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy. EventBus rejects a second registration of
        // the same subscriber, so initViews must run once per instance.
        EventBus.getDefault().register(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indexes tabTitles by pager position, so the string array must have at least as
                // many entries as there are pages.
                TCAgent.onEvent(BmCollectionActivity.this, ChannelUtil.getChannel(BmCollectionActivity.this)+"收藏页面的切换页被点击了", tabTitles[position] + "被点击了");
                Logger2.debug("qx", "onPageSelected positon:" + position);
                // The cast holds because createFragments only ever adds CollectionFragment
                // instances.
                CollectionFragment fragment = ((CollectionFragment) fragments.get(position));
                Logger2.debug("qx", "onPageSelected fragment.isEmpty:" + fragment.isEmpty());
                // A tab with nothing in it hides the edit toggle, and a non-empty tab brings it
                // back.
                if (fragment.isEmpty()) {
                    hideEditCheckBox();
                } else {
                    showEditCheckBox();
                }

                Logger2.debug("qx", "onPageSelected fragment.isCheckedAll:" + fragment.isAllSelected());
                // Carries the new tab's own selection state into the shared flag and the button
                // label, so a tap after switching tabs toggles the right way.
                if (fragment.isAllSelected()) {
                    setAllSelected(true);
                } else {
                    setAllSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(value = {R.id.btn_select_all, R.id.btn_delete, R.id.id_ib_view_actionBar_back})
    public void onClick(View view) {
        // Fetched before the switch, so even the back button looks up the current fragment.
        CollectionFragment fragment = (CollectionFragment) fragments.get(mViewPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.id_ib_view_actionBar_back:
                TCAgent.onEvent(BmCollectionActivity.this, ChannelUtil.getChannel(BmCollectionActivity.this)+"收藏页的返回按钮被点击了");
                finish();
                break;
            case R.id.btn_select_all:

                // Toggle example: with allSelected false, the tap calls selectAll, then
                // setAllSelected(true) sets the label to cancel; the next tap calls deselectAll
                // and restores the select-all label.
                if (allSelected) {
                    fragment.deselectAll();
                } else {
                    fragment.selectAll();
                }
                setAllSelected(!allSelected);
                break;
            case R.id.btn_delete:
                fragment.clearSelection();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the flag and the visible label in step; callers should go through here rather than
     * assigning allSelected directly.
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        if (allSelected) {
            btnSelectAll.setText("取消");
        } else {
            btnSelectAll.setText("全选");
        }
    }

    /**
     * CompoundButton calls its listener only on an actual state change, so this reaches
     * onCheckedChanged and posts the event only when the value differs.
     */
    public void setEditChecked(boolean checked) {
        editCheckBox.setChecked(checked);
    }

    public void hideEditCheckBox() {
        // The check skips setVisibility when the box is already gone, and showEditCheckBox does
        // the same for visible.
        if (editCheckBox.getVisibility() != View.GONE) {
            editCheckBox.setVisibility(View.GONE);
        }
    }

    public void showEditCheckBox() {
        if (editCheckBox.getVisibility() != View.VISIBLE) {
            editCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_CANCELED is 0, so a canceled or default result makes the current tab
        // show its loading state; any other code is ignored.
        if (resultCode == 0) {
            Logger2.debug("qx", "delete item");
            CollectionFragment fragment = (CollectionFragment) fragments.get(mViewPager.getCurrentItem());
            fragment.showLoading();
        }
    }

    @Subscribe
    public void onCollectionEditHideEvent(final CollectionEditHideEvent event) {
        // Only events with type 1 that also ask to hide take effect; the checkbox is never shown
        // again from here.
        if (event.getType() == 1 && event.isNeedHide()) {
            hideEditCheckBox();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
