/*
 * Holds the name, time, received text and check box of one record row, found once by id so an
 * adapter can fill them through public fields.
 */
package com.torvenix.pellanix.component.viewholder.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apks.btgame.R;

public class RecordViewHolder extends RecyclerView.ViewHolder {

    public TextView recordName;
    public TextView receiveTime;
    public TextView received;
    public CheckBox checkBox;

    public RecordViewHolder(View itemView) {
        super(itemView);
        recordName = (TextView) itemView.findViewById(R.id.id_tv_item_receiveRecord_recordName);
        receiveTime = (TextView) itemView.findViewById(R.id.id_tv_item_receiveRecord_receiveTime);
        received = (TextView) itemView.findViewById(R.id.id_tv_item_receiveRecord_received);
        // The cast requires a CheckBox at this id; any other view type throws ClassCastException.
        checkBox = (CheckBox) itemView.findViewById(R.id.id_cb_item_receiveRecord_checkBox);
    }

}
