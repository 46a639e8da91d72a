/*
 * Lists bean point records, each as a BamenBeanItem showing the record's content, its creation
 * time and a signed, colored amount. setRecords replaces the list and redraws every row.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvenix.pellanix.component.view.item.task.BamenBeanItem;
import com.torvenix.pellanix.component.viewholder.record.EmptyRecordViewHolder;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;

import java.util.List;

/**
 * 巴门豆记录adapter
 */

public class BamenBeanRecordAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private List<BamenBeanRecordInfo> records;
    
    
    
        public void setRecords(List<BamenBeanRecordInfo> records) {
            this.records = records;
            notifyDataSetChanged();
        }
    public BamenBeanRecordAdapter(Context context){
        this.context=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyRecordViewHolder(new BamenBeanItem(context));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds EmptyRecordViewHolder, so this check passes for
        // every row it creates.
        if (holder instanceof EmptyRecordViewHolder){
            BamenBeanItem beanItem= (BamenBeanItem) holder.itemView;
            beanItem.setTitle(getRecord(position).getContent());
            beanItem.setDateTime(getRecord(position).getCreateTime());
            String spend="";
            String spendColor="";
            // Flag 1 counts as a gain: 30 points becomes "+30游戏豆" in blue. Flag 2 adds no sign and
            // uses red. Any other flag leaves both the amount and the color empty, so the text is
            // just "游戏豆".
            int flag = getRecord(position).getPointsFlag();
            if(flag==1){
                //获得
                spend="+"+getRecord(position).getPointsNum();
                spendColor="#00B6EC";
            }else if(flag==2){
                //支出
                spend=""+getRecord(position).getPointsNum();
                spendColor="#F25050";
            }
            beanItem.setSpend(spend+"游戏豆");
            beanItem.setSpendColor(spendColor);
        }
    }
    
    @Override
    public int getItemCount() {
        return records==null?0:records.size();
    }
    
    public BamenBeanRecordInfo getRecord(int pos){
        // With no list an empty record comes back instead of null, though getItemCount is 0 then,
        // so binding never asks.
        return records==null?new BamenBeanRecordInfo():records.get(pos);
    }
}
