/*
 * Lists usage records as rows of the same bm_mybill_item layout used for bills, without any click
 * handling. setRecords replaces the list and redraws; a null list means no rows. onBindViewHolder
 * fills in the title, transaction number and date with the same empty-to-blank rule as the bill
 * list. It then works out the amount's sign from the record's transType and transName.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;

import java.util.List;

public class UseRecordsAdapter extends RecyclerView.Adapter<UseRecordsAdapter.UseRecordsVH> {

    private Context context;
    private List<UseRecordsBean> records;

    public UseRecordsAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<UseRecordsBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public UseRecordsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as the bill adapter, which is why UseRecordsVH binds the txt_mybill ids.
        View view = LayoutInflater.from(context).inflate(R.layout.bm_mybill_item, parent, false);
        UseRecordsVH useRecordsVH = new UseRecordsVH(view);
        return useRecordsVH;
    }

    @Override
    public void onBindViewHolder(UseRecordsVH holder, int position) {
        holder.itemView.setTag(position);
        holder.mTxtMybillTitle.setText(TextUtils.isEmpty(records.get(position).getTransName()) ? "" : records.get(position).getTransName());
        // Uses the transaction number from getTransNo, under a label meaning "Order number:"; the
        // date line below is labelled "Transaction date:".
        holder.mTxtMybillNumber.setText(TextUtils.isEmpty(records.get(position).getTransNo()) ? "" : "订单编号：" + records.get(position).getTransNo());
        holder.mTxtMybillTime.setText(TextUtils.isEmpty(records.get(position).getCreateTime()) ? "" : "交易日期：" + records.get(position).getCreateTime());
        // When transType equals AppConstants.flagZeroAlt, the sign comes from the name:
        // PRIMARY_LABEL gives "+" and SECONDARY_LABEL gives "-". Any other name clears the amount
        // view. Every other transType always gives "-".
        if (records.get(position).getTransType() == AppConstants.flagZeroAlt) {
            // TextUtils.equals treats two nulls as equal and does not throw on a null name.
            if (TextUtils.equals(AppConstants.PRIMARY_LABEL, records.get(position).getTransName())) {
                // E.g. amount "8.00" shows as "+8.00"; an empty amount stays blank.
                holder.mTxtMybillMoney.setText(TextUtils.isEmpty(records.get(position).getTransAmountStr()) ? "" : "+" + records.get(position).getTransAmountStr());
            } else if (TextUtils.equals(AppConstants.SECONDARY_LABEL, records.get(position).getTransName())) {
                holder.mTxtMybillMoney.setText(TextUtils.isEmpty(records.get(position).getTransAmountStr()) ? "" : "-" + records.get(position).getTransAmountStr());
            } else {
                // Set explicitly so a recycled row never keeps an amount from an earlier record.
                holder.mTxtMybillMoney.setText("");
            }
        } else {
            // For other types, "8.00" shows as "-8.00", and an empty amount stays blank.
            holder.mTxtMybillMoney.setText(TextUtils.isEmpty(records.get(position).getTransAmountStr()) ? "" : "-" + records.get(position).getTransAmountStr());
        }

    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }


    /**
     * Holds the four TextViews bound by ButterKnife.bind in the constructor; the fields are
     * package-private so the matching ViewBinder can assign and clear them.
     */
    static class UseRecordsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_mybill_title)
        TextView mTxtMybillTitle;
        @BindView(R.id.txt_mybill_number)
        TextView mTxtMybillNumber;
        @BindView(R.id.txt_mybill_money)
        TextView mTxtMybillMoney;
        @BindView(R.id.txt_mybill_time)
        TextView mTxtMybillTime;

        public UseRecordsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
