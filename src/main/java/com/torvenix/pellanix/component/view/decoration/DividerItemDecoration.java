/*
 * Only forwards context and orientation to the support library's DividerItemDecoration; offsets
 * and drawing are entirely the library's.
 */
package com.torvenix.pellanix.component.view.decoration;

import android.content.Context;

/**
 * 列表分隔线，使用主题的 listDivider；orientation 为 LinearLayoutManager.VERTICAL(1) 时画在条目下方
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
