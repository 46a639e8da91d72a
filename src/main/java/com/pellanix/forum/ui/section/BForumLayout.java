/*
 * Builds the header of a forum board. It fills in the forum icon, name, post count, pinned-post
 * list and moderator avatars from a ForumsInfo, and it reports sorting choices to a
 * SortModeListener. The current filter lives in two string fields: sortMode (reply time or post
 * time) and sortOrder (all or essence). The two tabs change sortOrder, and a popup opened from the
 * split layout changes sortMode. Each change sends both values and a label through
 * onSortModeChanged. setOnSortModeListener must be called before a tab is tapped, because the tab
 * handlers call the listener directly, while the popup handlers check it first.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumUser;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.log.DimenUtils;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.pellanix.forum.ui.callback.SortModeListener;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

public class BForumLayout extends LinearLayout {

    /**
     * Kept from the constructor and used to build TopPostAdapter.
     */
    private Context context;
    private TextView forumName;
    private TextView postNum;
    private PageRecyclerView recyclerView;
    private TopPostAdapter topPostAdapter;
    private TextView sortText;
    private TextView allTopicTab;
    private TextView essenceTab;
    private LinearLayout splitLayout;
    private ImageView expandIcon;
    private SimpleDraweeView forumIcon;
    // 版主列表父容器
    private LinearLayout moderatorList;
    /**
     * Visible only while the last ForumsInfo given to setAdapterData carried a non-null
     * pinned-post list.
     */
    private View hideView;
    private SortModeListener sortModeListener;
    private String sortMode = "1";// 排序方式 1:回复时间排序 0:发帖时间排序
    private String sortOrder = "0";//0:全部;1:精华

    /**
     * Every constructor stores the context and then calls initViews, so layouts made from code and
     * from XML get the same children and listeners.
     */
    public BForumLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BForumLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    public BForumLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Inflates the header layout into this view before any findViewById lookup. setupListeners
     * runs last because it dereferences the fields set here.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_borad_head, this);
        forumName = (TextView) findViewById(R.id.tv_forum_name);
        postNum = (TextView) findViewById(R.id.tv_post_num);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        sortText = (TextView) findViewById(R.id.reverse_order);
        allTopicTab = (TextView) findViewById(R.id.tv_topic_all);
        essenceTab = (TextView) findViewById(R.id.tv_essence);
        splitLayout = (LinearLayout) findViewById(R.id.split_linear);
        expandIcon = (ImageView) findViewById(R.id.tv_expand);
        forumIcon = (SimpleDraweeView) findViewById(R.id.tv_forum_icon);
        moderatorList = (LinearLayout) findViewById(R.id.moderator_list);
        hideView = findViewById(R.id.hide_view);
        setupListeners();
    }

    /**
     * 初始化按钮监听
     */
    private void setupListeners() {
        // The "all" tab starts selected to match the default sortOrder "0". The click handlers use
        // isSelected to tell whether a tap changes anything.
        allTopicTab.setSelected(true);
        essenceTab.setSelected(false);
        topPostAdapter = new TopPostAdapter(context);
        // The adapter is created once here. setAdapterData later replaces its data, not the
        // adapter itself.
        recyclerView.setUp(new LinearLayoutManager(getContext()), false, topPostAdapter);

        // 弹出排序方式选择
        RxView.clicks(splitLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // throttleFirst lets at most one tap per second through, so a quick double
                        // tap opens only one popup. The popup is anchored to the expand icon
                        // rather than to the tapped layout.
                        showSortPopup(expandIcon);
                    }
                });

        //全部
        RxView.clicks(allTopicTab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // A tap on the tab that is already active does nothing. Otherwise both
                        // selection flags are set, so exactly one tab stays selected before the
                        // listener is told.
                        if (!allTopicTab.isSelected()) {
                            allTopicTab.setSelected(true);
                            essenceTab.setSelected(false);
                            sortOrder = "0";
                            // sortMode is passed unchanged, so the current reply-time or post-time
                            // choice carries over to the new filter.
                            sortModeListener.onSortModeChanged(sortMode, sortOrder, "全部排序");

                        }
                    }
                });
        //精华
        RxView.clicks(essenceTab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Mirror of the "all" handler: it switches to essence only when essence is
                        // not already selected, and sets sortOrder to "1".
                        if (!essenceTab.isSelected()) {
                            allTopicTab.setSelected(false);
                            essenceTab.setSelected(true);
                            sortOrder = "1";
                            sortModeListener.onSortModeChanged(sortMode, sortOrder, "精华排序");
                        }
                    }
                });
    }


    /**
     * Overwrites only the post count, with a prefix. For example, "25" shows as "帖子:25". A later
     * setAdapterData call replaces it again.
     */
    public void setTotalsize(String size) {
        postNum.setText("帖子:"+size);
    }

    /**
     * A null argument leaves every view unchanged. Otherwise got.data and got.data.b_forum are
     * dereferenced without checks, so both must be present.
     */
    public void setAdapterData(ForumsInfo got) {
        if (got != null) {
            forumIcon.setImageURI(Uri.parse(got.data.b_forum.head_img_url));
            forumName.setText(got.data.b_forum.forum_name);
            postNum.setText("帖子:" + got.data.b_forum.post_num);
            if (topPostAdapter != null) {
                // A non-null pinned list replaces the adapter contents and shows hideView, even
                // when the list is empty. A null list hides hideView but leaves the previous items
                // in the adapter.
                if (got.data.list_top_post != null) {
                    topPostAdapter.getData().clear();
                    topPostAdapter.getData().addAll(got.data.list_top_post);
                    topPostAdapter.notifyDataSetChanged();
                    hideView.setVisibility(View.VISIBLE);
                } else {
                    hideView.setVisibility(GONE);
                }
            }
            // The avatar row is rebuilt from scratch on every call with a non-empty admin list. A
            // null or empty list hides the row.
            if (got.data.list_forum_admin != null && got.data.list_forum_admin.size() > 0) {
                moderatorList.removeAllViews();
                for (int i = 0; i < got.data.list_forum_admin.size(); i++) {
                    ForumUser admin = got.data.list_forum_admin.get(i);
                    HeadView view = new HeadView(getContext());
                    // Each avatar is a dp15 square. Every avatar except the first gets a dp4 left
                    // margin, so n avatars span n×15 + (n−1)×4 dp; for example, 3 moderators take
                    // 53 dp.
                    view.setSize(DimenUtils.getDimenPixelSize(R.dimen.dp15),DimenUtils.getDimenPixelSize(R.dimen.dp15));
                    LayoutParams params = new LayoutParams(
                            DimenUtils.getDimenPixelSize(R.dimen.dp15),
                            DimenUtils.getDimenPixelSize(R.dimen.dp15));
                    if (i > 0) {
                        params.leftMargin = DimenUtils.getDimenPixelSize(R.dimen.dp4);
                    }
                    moderatorList.addView(view, params);
                    // The image URL is set after the view has been added with its size and layout
                    // params.
                    view.setImgurl(admin.head_url);
                }
                moderatorList.setVisibility(VISIBLE);
            } else {
                moderatorList.setVisibility(GONE);
            }
        }
    }


    /**
     * 帖子排序方式
     */
    private PopupWindow showSortPopup(View anchor) {
        // A fresh popup view is inflated on each call. measure(0, 0) passes UNSPECIFIED specs, so
        // the window takes the content's natural width and height.
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        contentView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // showAsDropDown puts the popup's left edge at the anchor's left plus xOffset, so its
        // right edge lands 80 px right of the anchor's left edge. For example, a 200 px wide popup
        // gets xOffset −120.
        int xOffset = 80 - contentView.getMeasuredWidth();

        contentView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only the key-down of the back key while the popup is showing. It
                // dismisses the popup and consumes the event; every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        TextView replyOrderText = (TextView) contentView.findViewById(R.id.reply);
        TextView postOrderText = (TextView) contentView.findViewById(R.id.post);
        RxView.clicks(replyOrderText)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The choice is ignored until a listener is set. The handler dismisses the
                        // popup, updates the label and sortMode, then reports the new mode with
                        // the current sortOrder. The 3-second throttle applies only to this popup
                        // instance, since each call creates new views.
                        if (sortModeListener != null) {
                            popupWindow.dismiss();
                            sortText.setText("回复时间排序");
                            sortMode = "1";
                            sortModeListener.onSortModeChanged(sortMode, sortOrder, "回复时间排序");
                        }
                    }
                });
        RxView.clicks(postOrderText)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (sortModeListener != null) {
                            popupWindow.dismiss();
                            // "0" selects post-time ordering, the counterpart of "1" in the reply
                            // handler.
                            sortMode = "0";
                            sortText.setText("发帖时间排序");
                            sortModeListener.onSortModeChanged(sortMode, sortOrder, "发帖时间排序");
                        }
                    }
                });
        // Together with outside-touchable and focusable, the background drawable lets the popup
        // close on an outside tap.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });
        popupWindow.showAsDropDown(anchor, xOffset, 0);
        return popupWindow;
    }

    /**
     * Needed before any tab or popup choice can report a change.
     */
    public void setOnSortModeListener(SortModeListener listener) {
        sortModeListener = listener;
    }
}
