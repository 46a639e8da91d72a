/*
 * Shows bill records as rows of the bm_mybill_item layout and reports row taps to an optional
 * listener. setBills replaces the list and redraws every row; before it is called, or when it is
 * given null, there are no rows. Each row view gets this adapter as its click handler when it is
 * created. onBindViewHolder writes the row's position into the view tag, and onClick reads that
 * tag back for the listener.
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
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.List;

public class MyBillAdapter extends RecyclerView.Adapter<MyBillAdapter.MyBillVH> implements View.OnClickListener {

    private Context context;
    private List<BillBean> bills;
    private MyBillItemClickListener listener = null;

    public MyBillAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List<BillBean> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public MyBillVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bm_mybill_item, parent, false);
        MyBillVH myBillVH = new MyBillVH(view);
        // One handler serves every row; the tapped row is found later from the view tag.
        view.setOnClickListener(this);
        AppListUtils.bindTouchRecorder(view);
        return myBillVH;
    }

    @Override
    public void onBindViewHolder(MyBillVH holder, int position) {
        // Rewritten on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(position);
        holder.mTxtMybillTitle.setText(TextUtils.isEmpty(bills.get(position).getTransName()) ? "" : bills.get(position).getTransName());
        // Blank when the order number is empty; otherwise prefixed with a label meaning "Order
        // number:". The time below uses a label meaning "Transaction date:".
        holder.mTxtMybillNumber.setText(TextUtils.isEmpty(bills.get(position).getOrderNo()) ? "" : "订单编号：" + bills.get(position).getOrderNo());
        holder.mTxtMybillTime.setText(TextUtils.isEmpty(bills.get(position).getCreateTime()) ? "" : "交易日期：" + bills.get(position).getCreateTime());
        // Amounts always get a leading minus, e.g. "12.00" becomes "-12.00"; an empty amount stays
        // blank.
        holder.mTxtMybillMoney.setText(TextUtils.isEmpty(bills.get(position).getTransAmountStr()) ? "" : "-" + bills.get(position).getTransAmountStr());

    }


    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The cast relies on the Integer tag set in onBindViewHolder.
            listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(MyBillItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义item点击监听接口
     */
    public interface MyBillItemClickListener {

        void onItemClick(View view, int position);
    }

    static class MyBillVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_mybill_title)
        TextView mTxtMybillTitle;
        @BindView(R.id.txt_mybill_number)
        TextView mTxtMybillNumber;
        @BindView(R.id.txt_mybill_money)
        TextView mTxtMybillMoney;
        @BindView(R.id.txt_mybill_time)
        TextView mTxtMybillTime;

        public MyBillVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
