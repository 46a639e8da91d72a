/*
 * Forum selected-posts page. A SelectedPresenter loads notices and pages of ten posts, and the
 * SelectedView callbacks turn the results into a PageLoadHelper list with a "topinfo" notice
 * header followed by "listitem" posts. pageNumber is shared state: the page callback and the retry
 * handlers set it before asking the presenter, and the list callbacks read it to decide whether
 * they are handling the first page. On the first page presenter.load() starts the cycle, and both
 * showNotices and showLoading request posts at offset 0 after setting or clearing notices. The
 * header also shows the user's avatar, opens the side menu, and shows a red point for a logged-in
 * user without a phone number.
 */
package com.torvenix.pellanix.component.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.http.bean.forum.SelectedPostList;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.adapter.SelectedAdapter;
import com.pellanix.forum.ui.presenter.SelectedPresenter;
import com.pellanix.forum.ui.view.SelectedView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.paging.PageCallback;
import com.pellanix.forum.widget.recyclerview.paging.PageLoadHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.userinfo.LoginComplete;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.ScreenUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectedFragment extends InjectFragment implements SelectedView {
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    PageRecyclerView forum_recycle;
    @BindView(R.id.csv)
    ContentStatusView csv;
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    /**
     * 是否登录
     */
    private boolean loggedIn = false;
    private SelectedPresenter presenter;
    private SelectedAdapter adapter;
    /**
     * Latest notices from showNotices; showLoading clears them, and they are placed as the header
     * only on page 1.
     */
    public SelectedNotices notices;
    private PageLoadHelper<ForumTempsInfo, BaseViewHolder> pageLoader = new PageLoadHelper<>();
    /**
     * 1-based page being loaded; page n maps to post offset (n - 1) * 10.
     */
    private int pageNumber = 1;

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_selected_detail;
    }

    @OnClick(R.id.id_iv_fragment_manager_userCenter)
    public void gouserCenter() {
        // Toggling the side menu needs MainActivity; any other host ignores the tap.
        if (activity instanceof MainActivity) {
            TCAgent.onEvent(activity, ChannelUtil.getChannel(activity) + "社区页面顶部的侧边栏按钮被点击了");
            ((MainActivity) activity).toggleSideMenu();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is created in onViewCreated, so detaching here pairs it with the view's
        // lifetime.
        presenter.detach();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        // Each retry view restarts from the first page, through the same presenter.load() path as
        // a refresh.
        pageNumber = 1;
        presenter.load();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        pageNumber = 1;
        presenter.load();
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        pageNumber = 1;
        presenter.load();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter must exist before initRecycler, since the page callback registered there calls
        // presenter.
        presenter = new SelectedPresenter(getContext(), this);
        initRecycler();
    }

    private void initRecycler() {

        adapter = new SelectedAdapter(activity);
        adapter.setContext(activity);
        forum_recycle.setUp(new LinearLayoutManager(getActivity()), false, adapter);
        pageLoader.bind(adapter, csv, swipeRefreshLayout, new FooterStatusView(getActivity()),
                new PageCallback<Integer>() {
                    @Override
                    public void onPageLoad(Integer page) {
                        // A null page is handled as a full reload of page 1.
                        if (page == null) {
                            pageNumber = 1;
                            presenter.load();
                        } else {
                            pageNumber = page;
                            if (pageNumber == 1) {
                                presenter.load();
                            } else {
                                // Pages after the first skip presenter.load() and request posts
                                // directly; page 3 gives offset (3 - 1) * 10 = 20, so
                                // loadPosts(20, 10).
                                int offset = (page - 1) * 10;
                                presenter.loadPosts(offset, 10);
                            }
                        }
                    }
                }
        );

        pageLoader.setTips(1, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }

    /**
     * Sticky subscription, so the last LoginComplete posted is delivered on registration even if
     * it was posted earlier.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        // Only a completed login refreshes the avatar and red point; otherwise just the flag is
        // cleared and the shown avatar stays.
        if (event.complete) {
            showAvatar(SystemUserCache.load().headPortrait);
            loggedIn = true;
            updateRedPoint();
        } else {
            loggedIn = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), ChannelUtil.getChannel(activity) + "进入了社区页面");
        showAvatar(SystemUserCache.load().headPortrait);
        updateRedPoint();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), ChannelUtil.getChannel(activity) + "进入了社区页面");
    }

    private void updateRedPoint() {
        // Visible only for a logged-in user whose cached tel is null or empty.
        if (SystemUserCache.load().loginStatus && TextUtils.isEmpty(SystemUserCache.load().tel)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    public void showAvatar(String position) {
        int mPosition = 1;
        // An empty value or "0" falls back to index 1; any other value must parse as an int, so
        // "5" gives 5 and a non-numeric string throws NumberFormatException.
        if (!TextUtils.isEmpty(position) && !TextUtils.equals(position, "0")) {
            mPosition = Integer.parseInt(position);
        }
        headImgView.setImageResource(ImageLoader.headerResource(mPosition)); // 头像显示
    }


    @OnClick(R.id.layout_section)
    public void goSection() {
        startActivity(new Intent(getActivity(), DiscussSectionActivity.class));
    }


    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Sizes the status bar placeholder to full width and the device's status bar height.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusBarHeight(getActivity()));
    }

    @Override
    public void showPostList(SelectedPostList result) {
        List<ForumTempsInfo> datas = new ArrayList<>();

        // The notice header goes first and only on page 1; with notices and ten posts, page 1 gets
        // eleven items while page 2 gets ten.
        if (pageNumber == 1 && notices != null) {
            ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
            forumTempsInfo.setModelTitle("topinfo");
            forumTempsInfo.setModelData(notices);
            datas.add(forumTempsInfo);
        }

        // Assumes result.data.selected_post_list is non-null, and keeps its order.
        for (int i = 0; i < result.data.selected_post_list.size(); i++) {
            ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
            forumTempsInfo.setModelTitle("listitem");
            forumTempsInfo.setModelData(result.data.selected_post_list.get(i));
            datas.add(forumTempsInfo);
        }
        // The status views are null-checked because the view binder's unbind sets these fields to
        // null.
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        pageLoader.setData(pageNumber, datas);
    }

    @Override
    public void showError(String message) {

    }


    @Override
    public void showNotices(SelectedNotices result) {
        // Keeps the notices, then requests the first page of posts, whose result is merged with
        // them in showPostList.
        notices = result;

        pageNumber = 1;
        int offset = (pageNumber - 1) * 10;
        presenter.loadPosts(offset, 10);
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showError2(String error) {

        // A failed later page just re-shows that page; on page 1 the notices, if any, are shown
        // alone as the list, and otherwise the empty view is shown.
        if (pageNumber > 1) {
            pageLoader.showPage(pageNumber);
        } else {

            if (notices != null) {
                List<ForumTempsInfo> datas = new ArrayList<>();

                ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
                forumTempsInfo.setModelTitle("topinfo");
                forumTempsInfo.setModelData(notices);
                datas.add(forumTempsInfo);
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                pageLoader.setData(pageNumber, datas);
            } else {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                pageLoader.showPage(pageNumber);
            }


        }
    }

    @Override
    public void showLoading() {
        // Drops any earlier notices before fetching page 1, so showPostList adds no header.
        notices = null;
        pageNumber = 1;
        int offset = (pageNumber - 1) * 10;
        presenter.loadPosts(offset, 10);
    }


    @Override
    public void hideLoading() {

        // With no network the offline view is shown, otherwise the load-failure view; a tap on
        // either retries from page 1.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {

            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        pageLoader.showPage(pageNumber);
    }

    @Override
    public void showTip(String tip) {
        // On later pages the requested page is removed and the tip is shown in the footer; on page
        // 1 the page is only re-shown.
        if (pageNumber > 1) {
            pageLoader.removePage(pageNumber);
            pageLoader.setFooterError(tip);
            pageLoader.showPage(pageNumber);
        } else {
            pageLoader.showPage(pageNumber);
        }
    }


}
