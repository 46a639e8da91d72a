/*
 * Static helpers that add, remove and offset around a header and a footer on a RecyclerView whose
 * adapter is a HeaderFooterAdapter. Each method looks up the view's current adapter. If that
 * adapter is null or of another type, the method does nothing, or returns the unadjusted position.
 * The add methods act only when the matching count is zero, so repeated calls never add a second
 * header or footer.
 */
package com.torvenix.pellanix.component.adapter.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 头部/底部视图的辅助方法
 */

public class HeaderFooterUtils {
    /**
     * If a header is already present, the given view is ignored rather than swapped in.
     */
    public static void addHeader(RecyclerView recycler_view, View header) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            if(adp.getHeaderCount()==0){
                adp.addHeader(header);
            }

        }

    }

    public static void addFooter(RecyclerView recycler_view, View footer) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            if(adp.getFooterCount()==0){
                adp.addFooter(footer);
            }
        }

    }

    /**
     * Removes the view that getHeader reports; with no header it does nothing.
     */
    public static void removeHeader(RecyclerView recycler_view) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            if(adp.getHeaderCount()>0){
                View header=adp.getHeader();
                adp.removeView(header);

            }
        }

    }

    /**
     * Mirrors removeHeader for the footer, using getFooter and the same removeView call.
     */
    public static void removeFooter(RecyclerView recycler_view) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            if(adp.getFooterCount()>0){
                View footer=adp.getFooter();
                adp.removeView(footer);

            }
        }
    }

    /**
     * Subtracts the header count to turn a layout position into a data index. Example: with one
     * header, layout position 3 gives 2, and the header row at 0 gives -1. With no header the
     * position is returned unchanged.
     */
    public static int getHeaderAdjustedLayoutPosition(RecyclerView recycler_view, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            int headerCount=adp.getHeaderCount();
            if(headerCount>0){
                return   holder.getLayoutPosition()-headerCount;
            }
        }
        return  holder.getLayoutPosition();
    }

    /**
     * Applies the same subtraction to the adapter position, which reflects adapter updates that
     * have not yet been laid out.
     */
    public static int getHeaderAdjustedAdapterPosition(RecyclerView recycler_view, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter=recycler_view.getAdapter();
        if(adapter!=null&&adapter instanceof HeaderFooterAdapter){
            HeaderFooterAdapter adp=(HeaderFooterAdapter) adapter;
            int headerCount=adp.getHeaderCount();
            if(headerCount>0){
                return   holder.getAdapterPosition()-headerCount;
            }
        }
        return  holder.getAdapterPosition();
    }
}
