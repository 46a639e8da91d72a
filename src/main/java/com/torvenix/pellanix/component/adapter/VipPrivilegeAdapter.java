/*
 * Lists VIP privileges, each row with an icon loaded by Glide, a name, a description and a status
 * icon. The adapter is the single click listener for every row: it reads the row position from the
 * view tag set in bindHolder and hands the view and position to PrivilegeClickListener.
 * setPrivileges stores the caller's list by reference and redraws all rows.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private PrivilegeClickListener clickListener = null;
    /**
     * Null until setPrivileges is called, and getItemCount reports zero rows until then.
     */
    private List<VipPricilegeBean.UserVipPrivilegeVoEntity> privileges ;
    private Context context;

    public VipPrivilegeAdapter(Context context){
        this.context = context;
    }

    public void setPrivileges(List<VipPricilegeBean.UserVipPrivilegeVoEntity> list){
        this.privileges = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VipPrivilegeVH) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public VipPrivilegeVH createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching keeps the parent's layout params for the
        // row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_privilege_item,parent,false);
        VipPrivilegeVH vh = new VipPrivilegeVH(itemView);
        itemView.setOnClickListener(this);
        return vh;
    }

    public void bindHolder(VipPrivilegeVH holder, int position) {
        //设置TAG
        holder.itemView.setTag(position);
        //glide 加载图片
        com.bumptech.glide.Glide.with(context).load(privileges.get(position).getIcon()).error(R.drawable.bamenka).centerCrop().into(holder.mPrivilegeIcon);
        // Null or empty names and descriptions show as empty text.
        holder.mPrivileTitle.setText(TextUtils.isEmpty(privileges.get(position).getPrivilegeName()) ? "" : privileges.get(position).getPrivilegeName());
        holder.mPrivileContent.setText(TextUtils.isEmpty(privileges.get(position).getDesc()) ? "" : privileges.get(position).getDesc());
        // The status icon is hidden only when both the function flag and the permission mark equal
        // AppConstants.flagOne; any other combination shows it.
        if (privileges.get(position).getFunctionFlag()==AppConstants.flagOne && privileges.get(position).getPermissionMark()==AppConstants.flagOne){
            holder.mPrivileStatus.setVisibility(View.GONE);
        }else {
            holder.mPrivileStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null){
            // The tag is the Integer position set in bindHolder; clicks are dropped while no
            // listener is set.
            clickListener.onItemClick(v, (Integer) v.getTag());
        }

    }

    public void setOnItemClickListener(PrivilegeClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public int getItemCount() {
        return privileges ==null ? 0 : privileges.size() ;
    }

    public interface PrivilegeClickListener{
        /**
         * The int carries the tapped row's position.
         */
        void onItemClick(View view,int appInfo);
    }
    /**
     * ButterKnife.bind in the constructor fills the four annotated fields from the item view by
     * id.
     */
    static class VipPrivilegeVH extends RecyclerView.ViewHolder{
        @BindView(R.id.privilege_icon)
        ImageView mPrivilegeIcon;
        @BindView(R.id.privile_title)
        TextView mPrivileTitle;
        @BindView(R.id.privile_content)
        TextView mPrivileContent;
        @BindView(R.id.privile_status)
        ImageView mPrivileStatus;
        public VipPrivilegeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
