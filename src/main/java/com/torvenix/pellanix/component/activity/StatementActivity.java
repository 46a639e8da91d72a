/*
 * Shows the disclaimer page from a fixed constant address under a fixed string-resource title, so
 * page titles never replace it.
 */
package com.torvenix.pellanix.component.activity;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;

/**
 * 免责声明 page.
 */
public class StatementActivity extends BmActivityWebviewActivity {

    @Override
    protected String getPageUrl() {
        return AppConstants.MIANZE_URL;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.mianze);
    }
}
