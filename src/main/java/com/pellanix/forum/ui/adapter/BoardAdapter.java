/*
 * Shows a list of BoradItem entries, one per row. Each row is a BoardSectionLayout built in code
 * and handed its item when it is bound.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.section.BoardSectionLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

public class BoardAdapter
        extends BaseRecyclerAdapter<BoradItem, BaseViewHolder> {

    LayoutInflater inflater;

    private  final Context context;
    /**
     * Registers the single row layout id with the base adapter. The context is kept because
     * createHolder builds each row view from it rather than from the inflated view v.
     */
    public BoardAdapter(Context context) {
        super(R.layout.dz_layout_board);
        this.context=context;
    }

    @Override
    protected BaseViewHolder createHolder(View v, int layoutId) {
        BoardSectionLayout view = new BoardSectionLayout(context);
        return new BaseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, BoradItem boradItem, int position, int layoutId) {
       if(holder.itemView instanceof BoardSectionLayout){
           ((BoardSectionLayout) holder.itemView).setAdapterData(boradItem);
       }
    }

}
