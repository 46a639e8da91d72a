/*
 * Lists income and expense entries, each a FlowingInfo drawn into an
 * activity_revenue_expenditure_item row, and reports row taps to an optional listener.
 * setFlowingInfos replaces the list and redraws; a null list means no rows. onBindViewHolder picks
 * the amount's sign and color from the entry's transFlag and always fills in the time.
 * onCreateViewHolder makes this adapter every row's click handler, and the handler reads the
 * position back from the view tag set at bind time.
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
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.List;

public class RevenueExpenditureAdapter extends RecyclerView.Adapter<RevenueExpenditureAdapter.RevenueVH> implements View.OnClickListener {
    private Context context;
    private List<FlowingInfo> flowingInfos;
    private RevenueItemClickListener listener = null;

    public RevenueExpenditureAdapter(Context context) {
        this.context = context;
    }

    public void setFlowingInfos(List<FlowingInfo> flowingInfos) {
        this.flowingInfos = flowingInfos;
        notifyDataSetChanged();
    }

    @Override
    public RevenueVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_revenue_expenditure_item, parent, false);
        RevenueVH revenueVH = new RevenueVH(view);
        view.setOnClickListener(this);
        AppListUtils.bindTouchRecorder(view);
        return revenueVH;
    }

    @Override
    public void onBindViewHolder(RevenueVH holder, int position) {
        // onClick reads this tag, so it has to be the position as an Integer.
        holder.itemView.setTag(position);
        // Flags 1 and 3 render the same way, with a plus sign in green_00b6ec; flag 2 uses a minus
        // in black_4d4d4d; any other flag leaves the content and amount views as they were.
        switch (flowingInfos.get(position).getTransFlag()) {
            case 1:
                holder.mBmPayrecordCotent.setText(TextUtils.isEmpty(flowingInfos.get(position).getTransName()) ? "" : flowingInfos.get(position).getTransName());
                // No empty check on the amount here, e.g. "5.00" shows as "+5.00" but an empty
                // amount shows just "+".
                holder.mBmPayrecordMoney.setText("+" + flowingInfos.get(position).getTransAmountStr());
                holder.mBmPayrecordMoney.setTextColor(context.getResources().getColor(R.color.green_00b6ec));
                break;
            case 2:
                holder.mBmPayrecordCotent.setText(TextUtils.isEmpty(flowingInfos.get(position).getTransName()) ? "" : flowingInfos.get(position).getTransName());
                // Flag 2 example: "5.00" shows as "-5.00" in the black color.
                holder.mBmPayrecordMoney.setText("-" + flowingInfos.get(position).getTransAmountStr());
                holder.mBmPayrecordMoney.setTextColor(context.getResources().getColor(R.color.black_4d4d4d));
                break;
            case 3:
                holder.mBmPayrecordCotent.setText(TextUtils.isEmpty(flowingInfos.get(position).getTransName()) ? "" : flowingInfos.get(position).getTransName());
                holder.mBmPayrecordMoney.setText("+" + flowingInfos.get(position).getTransAmountStr());
                holder.mBmPayrecordMoney.setTextColor(context.getResources().getColor(R.color.green_00b6ec));
                break;
            default:
                break;
        }
        // Set outside the switch, so the time is filled for every flag.
        holder.mBmPayrecordTime.setText(TextUtils.isEmpty(flowingInfos.get(position).getCreateTime()) ? "" : flowingInfos.get(position).getCreateTime());
    }


    @Override
    public int getItemCount() {
        return flowingInfos == null ? 0 : flowingInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The cast relies on the Integer tag written in onBindViewHolder.
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(RevenueItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义item点击监听接口
     */
    public interface RevenueItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * The fields are package-private so the RevenueVH ViewBinder in this package can assign and
     * clear them.
     */
    static class RevenueVH extends RecyclerView.ViewHolder {
        @BindView(R.id.bm_payrecord_cotent)
        TextView mBmPayrecordCotent;
        @BindView(R.id.bm_payrecord_time)
        TextView mBmPayrecordTime;
        @BindView(R.id.bm_payrecord_money)
        TextView mBmPayrecordMoney;

        public RevenueVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
