/*
 * Presents twelve head icons in a four-column grid and reports the tapped one. The constructor
 * inflates and binds the layout, keeping the unbinder, and setupIconList then fills the adapter. A
 * tap passes the position to the IconSelectListener, if one is set, and dismisses the dialog;
 * dismiss also releases the bindings.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.adapter.HeaderIconAdapter;
import com.torvenix.downframework.base.FrameworkDialog;

import java.util.ArrayList;
import java.util.List;

public class HeadIconSelectorDialog extends FrameworkDialog {

    @BindView(R.id.id_tv_dialog_headIconSelector_title) TextView titleTv;
    @BindView(R.id.id_rv_dialog_headIconSelector_headIconContainer) RecyclerView containerRecycler;

    Unbinder unbinder;

    IconSelectListener iconListener;

    public HeadIconSelectorDialog(Context context) {
        super(context);
        View contentView = View.inflate(context, R.layout.dialog_head_icon_selector, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        setupIconList();
    }

    private void setupIconList() {
        // Four columns with twelve items gives three full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        HeaderIconAdapter iconAdapter = new HeaderIconAdapter(context);
        iconAdapter.setOnItemClickListener(new HeaderIconAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                if (iconListener != null) {
                    // onIconSelected gets the position the adapter reports, not the item's string
                    // value.
                    iconListener.onIconSelected(position);
                }
                dismiss();
            }
        });
        // Head icons are identified by the numbers 1 to 12
        List<String> iconList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            iconList.add(String.valueOf(i));
        }
        iconAdapter.setItems(iconList);
        containerRecycler.setLayoutManager(layoutManager);
        containerRecycler.setAdapter(iconAdapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unbinder is nulled after use because a second unbind throws, and dismiss can run
        // more than once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface IconSelectListener {
        void onIconSelected(int which);
    }

    public void setIconListener(IconSelectListener iconListener) {
        // A null argument is ignored, so once a listener is set this method cannot clear it.
        if (iconListener != null) {
            this.iconListener = iconListener;
        }
    }

}
