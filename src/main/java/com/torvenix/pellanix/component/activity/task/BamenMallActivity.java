package com.torvenix.pellanix.component.activity.task;

import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;

/**
 * 游戏豆商城: the mall page at the "webUrl" extra under the "title" extra. Callers start it for a
 * result; RESULT_BEANS_CHANGED tells them to fetch the bean total again, since beans may have
 * been spent in the mall.
 */
public class BamenMallActivity extends BmActivityWebviewActivity {

    private static final int RESULT_BEANS_CHANGED = 3002;

    @Override
    public void initViews() {
        super.initViews();
        setResult(RESULT_BEANS_CHANGED);
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("webUrl");
    }

    @Override
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }
}
