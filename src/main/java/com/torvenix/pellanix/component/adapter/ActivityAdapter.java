/*
 * Shows a list of event entries in a RecyclerView, each row with an icon, title, introduction,
 * date range and a coloured status. setActivities copies new entries into the adapter's own list
 * and redraws every row. When a listener has been set, tapping a row passes the full list and the
 * row's position to it and records an analytics event labelled with the entry's title.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Created once and never reassigned, and only setActivities changes its contents, so the null
     * checks in getItemCount and getActivity never see null.
     */
    private List<ActivityInfo.ContentBean> activities = new ArrayList<>();
    private ActivityClickListener listener;

    public ActivityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so the next two lines
        // give each row full width and wrapped height.
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_center, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        return new com.torvenix.pellanix.component.viewholder.ActivityCenterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof com.torvenix.pellanix.component.viewholder.ActivityCenterViewHolder) {
            final com.torvenix.pellanix.component.viewholder.ActivityCenterViewHolder viewHolder = (com.torvenix.pellanix.component.viewholder.ActivityCenterViewHolder) holder;
            final ActivityInfo.ContentBean content = activities.get(position);
            ImageLoader.loadGlide(context,viewHolder.getIcon(),content.getIcon(), R.drawable.bm_default_icon);
            viewHolder.getTitle().setText(content.getTitle());
            viewHolder.getContent().setText(content.getIntroduction());
            viewHolder.getTime().setText("时间:  " + content.getStartDate() + "  至  " + content.getEndDate());
            // A sysflag of 2 shows a grey "ended" status and 1 shows a blue "in progress" status.
            // Any other value clears the status text.
            if (content.getSysflag() == 2) {
                viewHolder.getStatus().setText(Html.fromHtml("<font color=\"#b3b3b3\">已结束</font>"));
            } else if (content.getSysflag() == 1) {
                viewHolder.getStatus().setText(Html.fromHtml("<font color=\"#00b6ec\">进行中</font>"));
            } else {
                viewHolder.getStatus().setText("");
            }
            // The click handler is attached only if a listener exists when the row is bound, so
            // rows bound before setOnItemClickListener stay untappable until they are bound again.
            if (listener != null) {



                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when this row was bound.
                        listener.onActivityClick(activities , position);
                        TCAgent.onEvent(context,ChannelUtil.getChannelName(context) + "管理-活动页面被点击的", content.getTitle());
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    public void setActivities(List<ActivityInfo.ContentBean> activities) {
        // Clearing and refilling keeps the adapter's own list, so later changes to the caller's
        // list do not reach the rows; a null argument makes addAll throw.
        this.activities.clear();
        this.activities.addAll(activities);
        notifyDataSetChanged();
    }

    public ActivityInfo.ContentBean getActivity(int position) {
        return activities == null ? null : activities.get(position);
    }

    public void setOnItemClickListener(ActivityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the backing list itself plus the tapped index, so the receiver reads the entry with
     * activityList.get(position).
     */
    public interface ActivityClickListener {
        void onActivityClick(List<ActivityInfo.ContentBean> activityList, int position);
    }

}
