/*
 * A search screen that swaps fragments in one container: search history on open, fuzzy suggestions
 * while the user types, and a results fragment when a search is submitted. Typed text reaches the
 * suggestions through a 500 ms debounced RxTextView stream. A search is submitted by the search
 * button, the keyboard's search or enter action, or a ReplaceFragment event from EventBus. Each
 * submitted key is saved through the SearchEntity DAO before the results appear. The
 * skipNextSearch flag links the event path to the text stream, so text written by code does not
 * bring up suggestions.
 */
package com.torvenix.pellanix.component.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment;
import com.torvenix.pellanix.component.fragment.search.SearchKeyFragment;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.data.model.SearchEntity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BmSearchActivity extends BamenActivity
{

    @BindView(R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKeyEt;

    @BindView(R.id.id_ib_include_viewSearch_clear)
    FrameLayout clear;

    @BindView(R.id.id_ib_include_viewSearch_search)
    ImageButton search;
    /**
     * skipNextSearch is set just before code writes the text and is cleared by the next non-empty
     * debounced emission, so exactly one suggestion refresh is suppressed.
     */
    boolean skipNextSearch;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
            // Registration here is paired with unregister in onDestroy, so onResponse receives
            // events only while the activity exists.
            EventBus.getDefault().register(this);
            // The history list fills the container first; later typing and searches replace it in
            // the same container.
            replaceOrAddFragmentSafely(R.id.id_fl_activity_search_fragmentContainer, SearchKeyFragment
                    .newInstance(SearchKeyFragment.historyType, null), true);
    }

    /**
     * Gives other code the search button, which performSearch disables.
     */
    public ImageButton getSearchButton()
    {
        return search;
    }

    @Override
    public void initViews()
    {
        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);
        // debounce keeps only the last text after 500 ms of quiet. Typing "a", "ab", "abc" quickly
        // yields one emission, "abc", after the final keystroke. It is delivered on the main
        // thread so the views can be changed.
        RxTextView.textChanges(inputKeyEt)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>()
                {
                    @Override
                    public void accept(@NonNull  CharSequence charSequence) throws Exception
                    {
                        // Non-empty text shows the clear button and, unless suppressed, replaces
                        // the container with fuzzy suggestions; empty text only hides the clear
                        // button. The null checks cover emissions that arrive after the views are
                        // unbound.
                        if (charSequence != null && !TextUtils.isEmpty(charSequence.toString()))
                        {
                            if (clear != null)
                            {
                                clear.setVisibility(View.VISIBLE);
                            }
                            if(!skipNextSearch) {
                                replaceOrAddFragmentSafely(R.id.id_fl_activity_search_fragmentContainer,
                                        SearchKeyFragment.newInstance(SearchKeyFragment.fuzzyType, charSequence.toString()), false);
                            }
                            // The flag is reset on every non-empty emission, whether or not that
                            // emission was skipped.
                            skipNextSearch = false;
                        }
                        else if (clear != null)
                        {
                            clear.setVisibility(View.GONE);
                        }
                    }
                });

        inputKeyEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // IME_NULL covers the enter key as well as the keyboard's search action; returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)
                {
                    performSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.bm_activity_search;
    }

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(BmSearchActivity.this,
                ChannelUtil.getChannelName(this)+"进入了八门搜索页面");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(BmSearchActivity.this,
                ChannelUtil.getChannelName(this)+"离开了八门搜索页面");
    }

    private void performSearch()
    {
        String searchKey = inputKeyEt.getText().toString();
        // An empty key only shows a toast: no fragment changes and nothing is saved.
        if(TextUtils.isEmpty(searchKey)) {
            ToastUtil.showToast(this, getString(R.string.search_content_null));
        } else {
            search.setEnabled(false);
            Bundle bundle = new Bundle();
            TCAgent.onEvent(this,
                    ChannelUtil.getChannelName(this)+"搜索页中被搜索的应用和内容", searchKey);
            // The key goes under both the params and the value keys, and APPLIST_UIID_KEY is set
            // to 7; the results fragment reads these from the bundle.
            bundle.putString(AppConstants.SEARCH_PARAMS_KEY, searchKey);
            bundle.putString(AppConstants.SEARCH_VALUE_KEY, searchKey);
            bundle.putInt(AppConstants.APPLIST_UIID_KEY, 7);
            // insertOrReplace writes the key to the search history table, replacing any row with
            // the same primary key.
            DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(searchKey));
            replaceOrAddFragmentSafely(R.id.id_fl_activity_search_fragmentContainer,
                    CommonIndicatorFragment.newInstance(bundle), false);
        }


    }

    @OnClick({R.id.id_ib_include_viewSearch_search, R.id.id_ib_include_viewSearch_clear, R.id.id_ib_include_viewSearch_back})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.id_ib_include_viewSearch_search:
                performSearch();
                break;
            case R.id.id_ib_include_viewSearch_clear:
                // Clearing the text flows through the debounced stream, which hides the clear
                // button about 500 ms later.
                inputKeyEt.setText("");
                break;
            case R.id.id_ib_include_viewSearch_back:
                TCAgent.onEvent(this,
                        ChannelUtil.getChannelName(this)+"搜索页面的返回按钮被点击了");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResponse(ReplaceFragment replaceFragment)
    {
        // Events with replace false are ignored. Otherwise the key is put in the input box and
        // searched directly, like performSearch but with no analytics event and no disabling of
        // the search button.
        if (replaceFragment.replace)
        {
            String searchKey = replaceFragment.searchKey;
            if (inputKeyEt != null) {
                // The flag is set before setText, so the debounced emission of this text about 500
                // ms later does not replace the results with fuzzy suggestions; the caret is then
                // moved to the end of the key.
                skipNextSearch = true;
                inputKeyEt.setText(searchKey);
                inputKeyEt.setSelection(searchKey.length());
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.SEARCH_PARAMS_KEY, searchKey);
            bundle.putInt(AppConstants.APPLIST_UIID_KEY, 7);
            bundle.putString(AppConstants.SEARCH_VALUE_KEY, searchKey);
            DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity(searchKey));
            replaceOrAddFragmentSafely(R.id.id_fl_activity_search_fragmentContainer,
                    CommonIndicatorFragment.newInstance(bundle), false);
        }

    }

}
