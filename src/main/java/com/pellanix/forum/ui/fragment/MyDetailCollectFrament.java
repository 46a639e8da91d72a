/*
 * Shows the user's favorited topics in a paged RecyclerView, while the host activity owns the
 * swipe-refresh layout and the app bar. onCreateView inflates and binds the layout, builds the
 * list, and asks the presenter for page 0 with a page size of 10. The presenter answers through
 * the PersonalView callbacks: showTopics replaces or appends items, and showListEnd stops paging.
 * Load-more requests come from the LoadMoreAdapter footer and are gated by the shared isLoading
 * and pageRequested flags. onDestroyView detaches the presenter, removes the app-bar listener and
 * resets the counters, so the next view creation loads page 0 again.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.MyDerailCollectAdapter;
import com.pellanix.forum.ui.presenter2.PersonalPresenter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的帖子
 */
public class MyDetailCollectFrament extends Fragment implements
		AppBarLayout.OnOffsetChangedListener, PersonalView {

	/**
	 * Filled by the generated binder in onCreateView and set back to null by unbinder.unbind in
	 * onDestroyView.
	 */
	@BindView(R.id.rv_mydetail_collect)
	RecyclerView mRv_mydetail_collect;

	private View rootView;
	private Unbinder unbinder;
	private AppBarLayout appBar;
	private VpSwipeRefreshLayout refreshLayout;

	/**
	 * The page most recently asked for. showTopics reads it to decide between replacing the list
	 * (0) and appending (any other value).
	 */
	private int pageIndex = 0;
	/**
	 * Counts view creations since the last view was destroyed, so only the first one creates the
	 * presenter and requests page 0.
	 */
	private int requestCount = 1;
	/**
	 * True while a load-more request is out and no answer has come back yet.
	 */
	private boolean pageRequested = false;
	private PersonalPresenter presenter;
	private MyDerailCollectAdapter adapter;
	private LoadMoreAdapter<TopicInfo> recyclerAdapter;
	private LoadMoreAdapter.LoadStateCallback loadMoreCallback;
	private ArrayList<TopicInfo> topics;
	private ArrayList<TopicInfo> nextTopics;
	/**
	 * Set true when a page arrives and false on list end or a fresh page-0 load. A posted
	 * load-more request only goes out while it is true.
	 */
	public boolean isLoading = false;
	private Handler handler = new Handler();
	private List<TopicInfo> topicList;
	/**
	 * showListEnd acts only when its message equals one of these two strings exactly. Any other
	 * message just clears the two flags.
	 */
	private String emptyMessage = "收藏数目为空";// 没有收藏的帖子
	private String noMoreMessage = "没有更多啦";// 因该没有更多啦这个意思
	private LinearLayoutManager layoutManager;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.dz_mydetail_fragment_collect, container, false);
		// Both views are looked up in the host activity's layout, not in rootView, so that layout
		// must contain these ids.
		refreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(
				R.id.sf_mydetail_refresh);
		appBar = (AppBarLayout) getActivity().findViewById(R.id.al_mydetail_bar);
		// Binding has to come before loadData, because initView uses mRv_mydetail_collect straight
		// away.
		unbinder = ButterKnife.bind(this, rootView);

		loadData();
		return rootView;
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		layoutManager = new LinearLayoutManager(rootView.getContext());
		mRv_mydetail_collect.setLayoutManager(layoutManager);
		mRv_mydetail_collect.setItemAnimator(null);
		appBar.addOnOffsetChangedListener(this);
		adapter = new MyDerailCollectAdapter(getContext());
		// The wrapper adds the load-more footer around the item adapter. It is the wrapper that
		// goes on the RecyclerView, so list refreshes are signalled on recyclerAdapter.
		recyclerAdapter = new LoadMoreAdapter<>(adapter);
		recyclerAdapter
				.setLoadMoreListener(new LoadMoreAdapter.LoadMoreListener() {
					@Override
					public void onLoadMore(int page, int pagesize,
							LoadMoreAdapter.LoadStateCallback callback) {
						// Kept so that showTopics and showListEnd can report the load state back
						// to the footer.
						loadMoreCallback = callback;
						pageIndex = page;
						// The request is posted rather than made inside the adapter's callback. It
						// only goes out if a page had arrived when the footer showed (loadData asks
						// for the first) and no end-of-list message came since.
						final boolean afterPage = isLoading;
						handler.post(new Runnable() {

							@Override
							public void run() {
								// Example: page 0 arrives and sets isLoading true; the footer then
								// calls onLoadMore for page p, so afterPage is true and page p is
								// requested with pageRequested set. A second footer call before
								// the answer sees pageRequested and does nothing.
								if (afterPage && isLoading && !pageRequested) {
									pageRequested = true;
									presenter.loadFavorites(pageIndex, 10);
								}
							}
						});
					}
				});
		mRv_mydetail_collect.setAdapter(recyclerAdapter);
		initListener();
	}

	private void initListener() {

		// topicList holds the list returned by getItems at this point, and clicks index into it by
		// adapter position.
		topicList = adapter.getItems();
		adapter.setListener(new MyDerailCollectAdapter.CollectItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Image memory caches are cleared before the topic screen opens.
				FrescoUtils.clearMemoryCaches2();
				Intent intent = new Intent(getContext(),
						TopicActivity.class);
				Bundle bundle = new Bundle();
				// The topic screen receives the clicked item's id under the key "topicId".
				bundle.putString("topicId", topicList.get(position).id);
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The list is built first, then the first view creation after a destroy requests page 0
		// with a page size of 10.
		initView();
		if (requestCount == 1) {
			// The presenter only exists after the first view creation. onDestroyView relies on it
			// being set when it calls detach.
			presenter = new PersonalPresenter(getActivity(), this);
			pageIndex = 0;
			// Clearing isLoading here keeps a footer callback that fires before page 0 arrives
			// from posting a request.
			isLoading = false;
			presenter.loadFavorites(0, 10);
		}
		requestCount++;
	}

	public LoadMoreAdapter getAdapter() {
		return recyclerAdapter;
	}

	@Override
	public void showError(String e) {

	}

	@Override
	public void showTopics(TopicListInfo topics) {
		// For page 0, loadMoreCallback may still be null if the footer has not been bound yet.
		isLoading = true;
		pageRequested = false;
		// pageIndex only becomes nonzero inside onLoadMore, which stores loadMoreCallback first.
		// That is why the append branch calls the callback without a null check.
		if (pageIndex == 0) {
			this.topics = topics.data;
			this.adapter.setItems(this.topics);
			if (this.loadMoreCallback != null) {
				this.loadMoreCallback.onLoadMoreReady();
			}
		} else {
			this.nextTopics = topics.data;
			this.adapter.addItems(this.nextTopics);
			this.loadMoreCallback.onLoadMoreReady();
		}
	}

	@Override
	public void showMoreTopics(TopicListInfo topics) {

	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public void showListEnd(String endMsg) {
		this.isLoading = false;
		this.pageRequested = false;
		// Both branches need loadMoreCallback, set by an earlier onLoadMore. The empty case clears
		// the items in place and shows the empty footer, while the no-more case keeps the items
		// and shows the end footer.
		if (endMsg.equals(emptyMessage)) {// 此时没有收藏的帖子
			adapter.getItems().clear();
			loadMoreCallback.onLoadEmpty();
			recyclerAdapter.notifyDataSetChanged();

		} else if (endMsg.equals(noMoreMessage)) {// 没有更多啦
			loadMoreCallback.onLoadEnd();
			recyclerAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void showMsgInfo(MsgInfo msgInfo) {

	}

	@Override
	public void showPersonalInfo(ForumPersonalInfo personalInfo) {

	}

	@Override
	public void showRemoveResult(String msg) {

	}

	@Override
	public void showMyReply(MyReply myReply) {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showTip(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// requestCount goes back to 1 so that the next onCreateView creates a new presenter and
		// requests page 0 again.
		presenter.detach();
		appBar.removeOnOffsetChangedListener(this);
		requestCount = 1;
		pageRequested = false;
		unbinder.unbind();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a resumed fragment reports here. Before resume, onResume and onPause report using
		// the stored visibility hint instead.
		if (isResumed()) {
			setRefreshing(isVisibleToUser, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Within a pager only the visible fragment reports its page start. onPause mirrors this
		// with the page end.
		if (getUserVisibleHint()) {
			setRefreshing(true, false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			setRefreshing(false, false);
		}
	}

	/**
	 * The page name reported to MobclickAgent for this screen.
	 */
	private final String tag= this.getClass().getSimpleName();

	/**
	 * Passes this class's simple name to MobclickAgent.onPageStart when refreshing is true and to
	 * MobclickAgent.onPageEnd otherwise.
	 */
	public void setRefreshing(boolean refreshing, boolean force) {
		if (refreshing) {
			if(tag != null){
				MobclickAgent.onPageStart(tag);
			}
		} else {
			if(tag != null){
				MobclickAgent.onPageEnd(tag);
			}
		}
	}

	/**
	 * Registered on the activity's app bar in initView and removed in onDestroyView.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// 仅在AppBarLayout完全展开时允许下拉刷新
		refreshLayout.setEnabled(verticalOffset == 0);
	}
}
