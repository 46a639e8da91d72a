/*
 * Displays one row with a title, a date-time and a spend value whose text colour can be changed.
 * Every constructor inflates the row's layout. Each setter looks up its TextView on first use and
 * caches it, so the setters can be called in any order after construction.
 */
package com.torvenix.pellanix.component.view.item.task;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;

public class BamenBeanItem extends RelativeLayout {

    private TextView spendView;
    private TextView titleView;
    private TextView dateTimeView;

    public BamenBeanItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BamenBeanItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BamenBeanItem(final Context context) {
        super(context);
        initView(context);
    }

    // 初始化控件
    private void initView(final Context context) {
        // Passing this as the root attaches the row's children directly to this view, where the
        // setters' findViewById calls find them.
        inflate(context, R.layout.item_bamen_bean, this);

    }

    public void setTitle(String title) {
        // The lookup happens only once; later calls reuse the cached view.
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.id_tv_item_bamenBean_name);
        }
        titleView.setText(title);
    }

    public void setDateTime(String dateTime) {
        if (dateTimeView == null) {
            dateTimeView = (TextView) findViewById(R.id.id_tv_item_bamenBean_datetime);
        }
        dateTimeView.setText(dateTime);
    }

    public void setSpend(String spend) {
        if (spendView == null) {
            spendView = (TextView) findViewById(R.id.id_tv_item_bamenBean_spend);
        }
        spendView.setText(spend);
    }

    /**
     * Shares the cached spendView with setSpend. Color.parseColor takes forms such as "#FF0000" or
     * "#80FF0000" and throws IllegalArgumentException for text it cannot parse.
     */
    public void setSpendColor(String color) {
        if (spendView == null) {
            spendView = (TextView) findViewById(R.id.id_tv_item_bamenBean_spend);
        }
        spendView.setTextColor(Color.parseColor(color));
    }

}
