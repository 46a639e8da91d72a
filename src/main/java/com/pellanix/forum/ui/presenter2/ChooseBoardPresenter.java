/*
 * Requests the full board list and passes it to a ChooseBoradsView. A response is shown only when
 * it is non-null, its state is "1" and its data is non-null. Any other response leads to
 * showComplete, and a failed request forwards its error text to showTip.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.ChooseBoradsView;

/**
 * Loads boards through getForumsAllList. The view is used in callbacks without a null check, so it
 * must stay attached until they run.
 */
public class ChooseBoardPresenter implements BasePresenter {
    private Context context;
    private ChooseBoradsView view;

    public ChooseBoardPresenter(Context context, ChooseBoradsView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void load() {
        view.showError("");
        ForumRequests.getForumsAllList(new ResultCallback<ChooseBorads>() {
            @Override
            public void onSuccess(ChooseBorads borads) {
                // A state other than "1", e.g. "0", is handled like an empty response even when
                // data is present.
                if (borads != null && borads.state.equals("1") && borads.data != null) {
                    view.showBorads(borads);
                } else {
                    view.showComplete();
                }
            }

            @Override
            public void onError(String error) {
                view.showTip(error);
            }
        });
    }

}
