/*
 * Shows BmCardBean cards as rows with face value, balance and usage scope, drawn with either the
 * on or the off card artwork. One click handler, the adapter itself, serves all rows: each row's
 * view carries its position in a tag set at bind time, and onClick forwards the view and that tag
 * to the OnItemClickListener. displayMode limits how many cards appear, so a compact view can show
 * just the first two.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.List;

/**
 * 巴门卡 adapter
 */
public class BmBeanCardAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    
    
    /**
     * Read directly in bindItem without a null check; getItemCount returns 0 while it is null, so
     * binding is not reached then.
     */
    List<BmCardBean> cards;
    private Context context;
    /**
     * 0 caps the row count at two; any other value shows every card.
     */
    private int displayMode=0;
    /**
     * Picks between the normal and the off backgrounds for both parts of the card.
     */
    private boolean highlighted=true;
    private OnItemClickListener listener=null;
    public BmBeanCardAdapter(Context context,int displayMode,boolean highlighted){
        this.context=context;
        this.displayMode=displayMode;
        this.highlighted=highlighted;
    }
    
    public void setCards(List<BmCardBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    
    public BmBeanCardVH inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bm_card_item, parent, false);
        BmBeanCardVH vh=new BmBeanCardVH(view);
        
        
        
        // The handler is the adapter, not the caller's listener, so setOnItemClickListener takes
        // effect whenever it is called, even after rows exist.
        view.setOnClickListener(this);
        AppListUtils.bindTouchRecorder(view);
        
        return vh;
    }
    static class BmBeanCardVH extends RecyclerView.ViewHolder{
        @BindView(R.id.bmcard_total) TextView mBmcardTotal;
        @BindView(R.id.bmcard_balance) TextView mBmcardBalance;
        @BindView(R.id.bmcard_usagetype) TextView mBmcardUsagetype;
        @BindView(R.id.bmcard_relat_one) RelativeLayout mbmcardRelatone;
        @BindView(R.id.bmcard_relat_two) RelativeLayout mbmcardRelattwo;
        
        
        
        public BmBeanCardVH(View itemView) {super(itemView);ButterKnife.bind(this, itemView);}
    }
    
    public  void bindItem(BmBeanCardVH holder,  final int position) {
        // Read back in onClick; it is refreshed on each bind, so a recycled view reports its new
        // position.
        holder.itemView.setTag(position);
        holder.mbmcardRelatone.setBackgroundResource(highlighted?R.drawable.bamenka_zhanshi_tit : R.drawable.bamenka_zhanshi_off_tit);
        
        holder.mbmcardRelattwo.setBackgroundResource(highlighted ? R.drawable.bamenka_zhanshi : R.drawable.bamenka_zhanshi_off);
        
        
        
        holder.mBmcardTotal.setText("¥"+cards.get(position).getFaceValueStr());
        
        holder.mBmcardBalance.setText("¥"+cards.get(position).getBalanceStr());
        // A null or empty scope shows as "", so a recycled row does not keep the previous card's
        // text.
        holder.mBmcardUsagetype.setText(TextUtils.isEmpty(cards.get(position).getSuitScopeStr())?
                "":cards.get(position).getSuitScopeStr());
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BmBeanCardVH) holder,position);
    }
    
    @Override
    public int getItemCount() {
        
        int resulet = 0;
        // For example, five cards in mode 0 give 2 rows, one card gives 1 and no list gives 0; in
        // any other mode five cards give 5.
        if (displayMode == 0) {
            if (cards != null && cards.size() >= 2) {
                resulet = 2;
            } else if (cards != null) {
                resulet = cards.size();
            }
        } else {
            if (cards != null) {
                resulet = cards.size();
            }
        }
        return resulet;
    }
    
    @Override
    public void onClick(View v) {
        
        if(listener!=null){
            listener.onItemClick(v,(Integer)v.getTag());
        }
    }
    
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
