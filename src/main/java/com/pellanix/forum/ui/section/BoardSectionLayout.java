/*
 * Shows one board group as a titled two-column grid with a "more" link. The constructor inflates
 * the layout and attaches a BoradAdapter to the PageRecyclerView; setAdapterData then fills that
 * adapter from a BoradItem, sets the header title and binds the link so it opens
 * SectionListActivity for that same item.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.BoradItem;
import com.pellanix.forum.ui.SectionListActivity;
import com.pellanix.forum.ui.adapter.BoradAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

public class BoardSectionLayout extends LinearLayout {
    private Context context;
    private TextView title;
    private PageRecyclerView recyclerView;
    private BoradAdapter boradAdapter;
    private TextView moreView;

    public BoardSectionLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_board, this);
        title = findViewById(R.id.head_title);
        recyclerView = findViewById(R.id.recyclerview);
        moreView = findViewById(R.id.more);

        setupRecycler();
    }

    private void setupRecycler() {
        boradAdapter = new BoradAdapter(getContext());
        recyclerView.setUp(new GridLayoutManager(getContext(), 2), true, boradAdapter);
    }

    public void setAdapterData(final BoradItem item) {
        if (boradAdapter != null) {
            // Clears and refills the adapter's list in place, so a repeated call replaces the
            // grid's items rather than appending to them, and notifyDataSetChanged then redraws
            // them all.
            boradAdapter.getData().clear();
            boradAdapter.getData().addAll(item.model_data_list);
            boradAdapter.notifyDataSetChanged();
        }
        title.setText(item.comm_name);

        // Set again on every call, so the link always carries the most recently bound item's id
        // and name as Bundle extras.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SectionListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_aggregate_id", item.id);
                bundle.putString("b_forum_aggregate_name", item.comm_name);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
