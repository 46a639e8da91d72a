package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Forwards all three ListView constructors, so the view can be created in code or inflated from
 * XML, with or without a default style.
 */
public class PinnedHeaderListView extends ListView {
    private OnScrollListener scrollListener ;
    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Contract an adapter implements to describe sections: which positions start a section, which
     * section a position is in, and the header view and state for pinning.
     */
    public interface SectionAdapter{

        /**
         * 判断此位置上的数据是否可以作为分组的头部。
         *
         * @param position
         *            指定位置。
         * @return true 是头部，false 不是头部。
         */
        boolean isSectionHeader(int position);

        /**
         * 获取指定位置的数据属于哪个分组。
         *
         * @param position
         *            指定位置。
         * @return 指定位置数据所属分组。
         */
        int getSectionForPosition(int position);

        /**
         * 获取总数据数。
         *
         * @return 总数据数。
         */
        int getCount();

        /**
         * 获取指定位置的头部View。
         *
         * @param position
         *            指定位置。
         * @param convertView
         *            复用头部视图对象。
         * @param parent
         *            父级。
         * @return 用于指定位置的头部视图对象。
         */
        View getPinnedHeaderView(int position, View convertView, ViewGroup parent);

        /**
         * 获取指定位置的头部View的状态。
         *
         * @param sectionIndex
         *            指定位置。
         * @return 头部View的状态。
         */
        int getPinnedHeaderState(int sectionIndex);
    }
}
