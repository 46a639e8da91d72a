/*
 * Shows a list of receive records, each with HTML-rendered content and a date-and-time line, and
 * supports an edit mode in which a check box replaces the received marker. The selection is a
 * separate list of record objects that outlives view recycling, and each bind rebuilds a row's
 * check box from it. selectAll, clearSelection and deleteSelected change the selection or the
 * records list and then rebind every row. setRecords keeps the caller's list reference, so
 * deleteSelected removes entries from that same list.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.viewholder.record.RecordViewHolder;
import com.torvenix.pellanix.data.model.task.ReceiveRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class ReceiveRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReceiveRecordInfo> records;
    /**
     * When true, rows show the check box in place of the received marker; it changes only through
     * setEditMode, which rebinds all rows.
     */
    private boolean editMode;
    /**
     * Matched with contains and remove, so by the record type's equals; it starts empty, and
     * deleteSelected leaves it as it is.
     */
    private List<ReceiveRecordInfo> selectedRecords = new ArrayList<>();

    public ReceiveRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<ReceiveRecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(View.inflate(context, R.layout.item_receive_record, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            recordHolder.recordName.setText(parseHtml(getRecord(position).getContent()));
            // Date and time are joined with two spaces, so date D and time T show as "D  T".
            recordHolder.receiveTime.setText(getRecord(position).getTaskDate() + "  " + getRecord(position).getTaskTime());

            if (editMode) {
                recordHolder.checkBox.setVisibility(View.VISIBLE);
                recordHolder.received.setVisibility(View.GONE);
            } else {
                recordHolder.checkBox.setVisibility(View.GONE);
                recordHolder.received.setVisibility(View.VISIBLE);
            }

            // Detach the listener of a recycled holder so restoring the check state does not touch another record
            recordHolder.checkBox.setOnCheckedChangeListener(null);
            // The check state comes from the selection list, so a recycled row shows the state of
            // the record now at this position.
            recordHolder.checkBox.setChecked(selectedRecords.contains(records.get(position)));

            // The listener is attached after setChecked, so restoring the state above adds or
            // removes nothing; only later check changes edit the selection.
            recordHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Uses the position captured when this row was bound.
                        selectedRecords.add(records.get(position));
                    } else {
                        selectedRecords.remove(records.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null records list counts as empty.
        return records == null ? 0 : records.size();
    }

    private ReceiveRecordInfo getRecord(int position) {
        return records == null ? null : records.get(position);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedRecords.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Clearing first keeps each record in the selection only once, even if some were already
        // selected; records must be set before this is called.
        selectedRecords.clear();
        selectedRecords.addAll(records);
        notifyDataSetChanged();
    }

    public List<ReceiveRecordInfo> getSelectedRecords() {
        // Returns the live list, so changes the caller makes show up in the rows on the next bind.
        return selectedRecords;
    }

    public void deleteSelected() {
        // Removes, by equality, every record that is also in the selection, then rebinds all rows.
        records.removeAll(selectedRecords);
        notifyDataSetChanged();
    }

    public int getRecordCount() {
        return records == null ? 0 : records.size();
    }

    @SuppressWarnings("deprecation")
    private Spanned parseHtml(String html) {
        // Null or empty text yields null, which a TextView shows as blank; Html.fromHtml(String)
        // is deprecated on newer Android versions, which is why the warning is suppressed.
        return !TextUtils.isEmpty(html) ? Html.fromHtml(html) : null;
    }
}
