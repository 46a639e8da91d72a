/*
 * Loads the board list through ForumRequests.getForums and hands it to a BoradView, or calls
 * showComplete when show_modelData_list is null or empty. A failed request passes the callback's
 * error string to showTip. There is no detach and no null check on view, so the view must stay
 * valid until the request finishes.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.ui.presenter.BasePresenter;
import com.pellanix.forum.ui.view.BoradView;

public class BoardPresenter implements BasePresenter {
    private Context context;
    private BoradView view;

    public BoardPresenter(Context context, BoradView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void load() {
        view.showError("");
        ForumRequests.getForums(new ResultCallback<BoradBean>() {
            @Override
            public void onSuccess(BoradBean bean) {
                // The list must be non-empty, so an empty list takes the same path as a missing
                // one.
                if (bean.show_modelData_list != null && !bean.show_modelData_list.isEmpty()) {
                    view.showBorad(bean);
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
