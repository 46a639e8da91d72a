/*
 * Shows gift bags grouped by game in a pinned-header list, built on PinnedHeaderAdapter's flat row
 * layout. setData picks the mode: mode 1 gives each group a download button and a more/collapse
 * toggle, and lets rows open a detail screen or copy the bag code; mode 0 hides those and shows
 * per-row checkboxes when edit mode is on. Expansion is kept per group index in expandedStates and
 * read by getChildCount, so every toggle is followed by notifyDataSetChanged. Selection is tracked
 * in selectedBags against allBags, a pool filled as rows are bound, which selectAll, getBagCount
 * and removeSelected work from. Header download buttons are kept by URL so refreshDownloadState
 * and updateDownloadState can repaint them from AppCache.
 */
package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.user.MyGiftDetailActivity;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.CollectionUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GiftBagPinnedAdapter extends PinnedHeaderAdapter{
	
	private List<GiftInfo> gifts;
	private Context context;
	private LayoutInflater inflater;
	private CommonClient client;
	private View headerView;
	Drawable expandDrawable;
	Drawable shrinkDrawable;
	/**
	 * Keyed by group index, and a missing key means collapsed. Keys are positions, so an expanded
	 * state stays with the index, not the gift, when setData swaps the list.
	 */
	private ConcurrentHashMap<Integer, Boolean> expandedStates = new ConcurrentHashMap<Integer, Boolean>();
	/**
	 * Maps a download URL to the header button last bound for it, so download callbacks that only
	 * know the URL can find the button to repaint.
	 */
	private ConcurrentHashMap<String, BmProgressButton> downloadButtons = new ConcurrentHashMap<String, BmProgressButton>();
	private boolean editMode;
	private int mode;
	/**
	 * Bags ticked in mode 0, matched by contains, which relies on the bean's equals.
	 */
	private List<GiftInfo.CmsGiftBagsBean> selectedBags;
	/**
	 * Bags of every group bound since the last clear, without duplicates; selectAll copies from
	 * this pool.
	 */
	private List<GiftInfo.CmsGiftBagsBean> allBags;
	public GiftBagPinnedAdapter(Context context, List<GiftInfo> gifts, CommonClient client){
		this.context = context;
		this.gifts = gifts;
		this.client = client;
		selectedBags = new ArrayList<GiftInfo.CmsGiftBagsBean>();
		allBags = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		// setCompoundDrawables draws with the drawable's own bounds, so both arrows are sized here
		// once to 15x10 dp; without setBounds they would draw with no size.
		expandDrawable = context.getResources().getDrawable(R.drawable.ic_details_more);
		shrinkDrawable = context.getResources().getDrawable(R.drawable.ic_shrink_up);
		int width = SizeUtils.dp2px(context, 15);
		int height = SizeUtils.dp2px(context, 10);
		expandDrawable.setBounds(0, 0, width, height);
		shrinkDrawable.setBounds(0, 0, width, height);
	}
	@Override
	public Object getChildItem(int groupPosition, int childPosition) {
		// Returns null at any missing level (list, group or bag list) instead of throwing; an
		// index past the end still throws.
		return gifts == null ? null:gifts.get(groupPosition) == null ? null:gifts.get(groupPosition).getCmsGiftBags() == null ?
                null:gifts.get(groupPosition).getCmsGiftBags().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child index alone is the id, so ids repeat across groups: the first bag of every
		// group gets 0.
		return childPosition;
	}

	@Override
	public int getGroupCount() {
		return gifts == null ? 0:gifts.size();
	}

	@Override
	public int getChildCount(int groupPosition) {
		// Expanded groups show every bag.
		if(expandedStates.containsKey(groupPosition) && expandedStates.get(groupPosition)){
			return gifts == null ? 0:gifts.get(groupPosition).getCmsGiftBags().size();
		}
		// collapsed groups show at most two bags
		if(!CollectionUtil.isEmpty(gifts) && gifts.get(groupPosition) != null &&
                gifts.get(groupPosition).getCmsGiftBags() != null){
			// For example, 5 bags collapsed give 2 rows and 1 bag gives 1 row.
			return gifts.get(groupPosition).getCmsGiftBags().size() > 2 ? 2:gifts.get(groupPosition).getCmsGiftBags().size();
		}
		return 0;
	}

    @Override
	public View getChildView(final int groupPosition, final int childPosition, View convert, ViewGroup parent) {
		ItemHolder holder;
		// Only a fresh row is inflated and its view lookups stored in an ItemHolder; a recycled
		// row reuses its tag.
		if(convert == null){
			convert = inflater.inflate(R.layout.view_pined_item, null);
			holder = new ItemHolder();
			holder.icon = (ImageView) convert.findViewById(R.id.view_pined_item_image);
			holder.title = (TextView)convert.findViewById(R.id.view_pined_item_title);
			holder.giftNumber = (TextView)convert.findViewById(R.id.view_pined_item_giftnumber);
			holder.time = (TextView)convert.findViewById(R.id.view_pined_item_time);
			holder.copyButton = (TextView)convert.findViewById(R.id.view_pined_item_copy);
			holder.checkBox = (CheckBox)convert.findViewById(R.id.view_pined_item_checkbox);
			holder.checkFrame = (FrameLayout)convert.findViewById(R.id.view_pined_item_checkframe);
			convert.setTag(holder);
		}else{
			holder = (ItemHolder)convert.getTag();
		}
		// Adds the whole group's bag list on every bind, not just this row's bag, skipping bags
		// already held.
		for(GiftInfo.CmsGiftBagsBean groupBag : gifts.get(groupPosition).getCmsGiftBags()){
			if(!allBags.contains(groupBag)){
				allBags.add(groupBag);
			}
		}
		holder.title.setText(gifts.get(groupPosition).getCmsGiftBags().get(childPosition).getName());
		holder.giftNumber.setText("礼包号:"+gifts.get(groupPosition).getCmsGiftBags().get(childPosition).getFCdk());
		// Hides the expiry line when the bag has no valid time; the else must set VISIBLE again
		// because a recycled row may have been hidden.
		if(TextUtils.isEmpty(gifts.get(groupPosition).getCmsGiftBags().get(childPosition).getValidTime())){
			holder.time.setVisibility(View.GONE);
		}else{
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText("到期时间:"+gifts.get(groupPosition).getCmsGiftBags().get(childPosition).getValidTime());
		}
		// Mode 1: tapping the row opens MyGiftDetailActivity with the whole GiftInfo plus the bag
		// index, and the copy button puts this bag's code on the clipboard. The listeners capture
		// the two indexes and read gifts at tap time.
		if(mode == 1){
			convert.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
		            bundle.putSerializable("giftInfo", (Serializable) gifts.get(groupPosition));
		            bundle.putInt("index", childPosition);
					Intent intent = new Intent(context,MyGiftDetailActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
			holder.copyButton.setVisibility(View.VISIBLE);
			holder.copyButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ClipboardManager clipboardManager=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboardManager.setText(gifts.get(groupPosition).getCmsGiftBags().get(childPosition).getFCdk());
					ToastUtil.showToastRes(context, R.string.copygiftsuccess);
				}
			});
		}else if(mode == 0){
			// Mode 0: the copy button keeps its space but is hidden, and the checkbox frame shows
			// only in edit mode.
			holder.copyButton.setVisibility(View.INVISIBLE);
			if(editMode){
				holder.checkFrame.setVisibility(View.VISIBLE);
			}else{
				holder.checkFrame.setVisibility(View.GONE);
			}

			final GiftInfo.CmsGiftBagsBean bean = gifts.get(groupPosition).getCmsGiftBags().get(childPosition);
			// The check state is set from selectedBags on every bind, since a recycled checkbox
			// still holds the previous row's state.
			if(selectedBags.contains(bean)){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			// A click listener rather than a checked-change one, so the setChecked calls above do
			// not change the selection; each click adds or removes this bean.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(selectedBags.contains(bean)){
						selectedBags.remove(bean);
					}else{
						selectedBags.add(bean);
					}
				}
			});
		}
		return convert;
	}
	
	@Override
	public View getPinnedHeaderView(final int groupPosition, View convert, ViewGroup parent) {
		HeaderHolder holder;
		if(convert == null){
			convert = inflater.inflate(R.layout.view_pined_header, null);
			holder = new HeaderHolder();
			holder.icon = (ImageView) convert.findViewById(R.id.view_pined_header_image);
			holder.title = (TextView)convert.findViewById(R.id.view_pined_header_title);
			holder.downloadButton = (BmProgressButton)convert.findViewById(R.id.view_pined_header_download);
			holder.moreButton = (CheckBox)convert.findViewById(R.id.view_pined_headler_more);
			convert.setTag(holder);
		}else{
			holder = (HeaderHolder)convert.getTag();
		}
		if(isSectionHeader(groupPosition)){
			headerView = convert;
		}
		if(mode == 1){
			// The toggle shows only for more than two bags, since a group of two or fewer already
			// shows all of them while collapsed.
			if(gifts.get(groupPosition).getCmsGiftBags().size() <= 2){
				holder.moreButton.setVisibility(View.GONE);
			}else{
				holder.moreButton.setVisibility(View.VISIBLE);
			}
			holder.downloadButton.setVisibility(View.VISIBLE);
		}else if(mode == 0){
			holder.moreButton.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.GONE);
		}
		
		// The old listener is detached before setChecked; otherwise restoring the state on a
		// recycled header would fire the previous group's listener, write expandedStates and call
		// notifyDataSetChanged during binding.
		holder.moreButton.setOnCheckedChangeListener(null);
		holder.moreButton.setChecked(expandedStates.containsKey(groupPosition) && expandedStates.get(groupPosition));
		if(expandedStates.containsKey(groupPosition) && expandedStates.get(groupPosition)){
			holder.moreButton.setText("收起");
			holder.moreButton.setCompoundDrawables(null, null, shrinkDrawable, null);
		}else{
			holder.moreButton.setCompoundDrawables(null, null, expandDrawable, null);
			holder.moreButton.setText("更多");
		}
		holder.moreButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Storing the state and notifying clears the base class caches, so getChildCount
				// is asked again and the group grows to all bags or shrinks to two.
				expandedStates.put(groupPosition,isChecked);
				notifyDataSetChanged();
			}
		});
        GiftInfo giftInfo = gifts.get(groupPosition);
		BmProgressButton tempButton;
		if(downloadButtons.contains(giftInfo.getDownloadUrl())){
			tempButton = downloadButtons.get(giftInfo.getDownloadUrl());
		}else{
			tempButton = holder.downloadButton;
			// values().remove drops one entry whose value is this button, so a recycled header's
			// button ends up mapped only to the URL it now shows.
			downloadButtons.values().remove(holder.downloadButton);
			downloadButtons.put(giftInfo.getDownloadUrl(), holder.downloadButton);
		}
		final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(
                giftInfo.getDownloadUrl(),
				giftInfo.getName(), 
				giftInfo.getIcon(), 
				giftInfo.getId(), 
				giftInfo.getPackageName(), 
				giftInfo.getVersionCode());
		tempButton.setText(appInfo);
        final BmProgressButton progressButton = tempButton;
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when storage permission is granted; otherwise the
                // settings dialog opens.
                if(EasyPermissions.hasPermissions(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    DownloadHelper.startDownloadWithButton(context, appInfo, progressButton);
                    // The event is logged only if the state reads as in progress after the start
                    // call.
                    if(DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())){
                        TCAgent.onEvent(context,
								ChannelUtil.getChannel(context) + "2131689600里被点击下载的应用",
								gifts.get(groupPosition).getName());
                    }
                }else{
                    // context must be an Activity here or the cast throws; the dialog result
                    // returns to that Activity under request code 125.
                    new AppSettingsDialog.Builder((Activity) context,"如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                            .setTitle("权限要求")
                            .setPositiveButton(context.getString(R.string.setting))
                            .setNegativeButton(context.getString(R.string.cancel),null)
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
        ImageLoader.loadGlide(context, holder.icon, giftInfo.getIcon(), R.drawable.bm_default_icon);
		holder.title.setText(giftInfo.getName());
		return convert;
	}
	
	/**
	 * Clears allBags so that it is refilled from the rows rebound after the notify.
	 */
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
		allBags.clear();
		notifyDataSetChanged();
	}
	/**
	 * Drops both the selection and the pool; rows rebound after the notify refill allBags.
	 */
	public void clearSelection(){
		selectedBags.clear();
		allBags.clear();
		notifyDataSetChanged();
	}
	static class HeaderHolder{
		ImageView icon;
		TextView title;
		CheckBox moreButton;
		BmProgressButton downloadButton;
	}
	
	static class ItemHolder{
		ImageView icon;
		TextView title;
		TextView giftNumber;
		TextView time;
		TextView copyButton;
		CheckBox checkBox;
		FrameLayout checkFrame;
	}

	/**
	 * The selection becomes a copy of allBags, so only bags from rows bound so far are selected.
	 */
	public void selectAll(){
		selectedBags.clear();
		selectedBags.addAll(allBags);
		notifyDataSetChanged();
	}



	/**
	 * Returns the live list, not a copy, so a caller's changes affect the adapter.
	 */
	public List<GiftInfo.CmsGiftBagsBean> getSelectedBags(){
		return selectedBags;
	}

	/**
	 * Counts the bound pool in allBags, not the bags held in gifts.
	 */
	public int getBagCount(){
		return allBags == null ? 0:allBags.size();
	}


	/**
	 * Removes the selected bags from allBags only; gifts and selectedBags are left as they are, so
	 * the rows still show while getBagCount drops.
	 */
	public void removeSelected(){
		allBags.removeAll(selectedBags);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list and the mode; expandedStates and the selection are kept, keyed by index
	 * and by bean.
	 */
	public void setData(List<GiftInfo> data,int mode){
		this.gifts = data;
		this.mode = mode;
		notifyDataSetChanged();
	}
	
	public View getHeaderView(){
		return headerView;
	}

	/**
	 * Repaints the button mapped to this URL from AppCache and redraws the list; it does nothing
	 * if no header has been bound for the URL.
	 */
	public void refreshDownloadState(String downloadUrl) {
		BmProgressButton button = downloadButtons.get(downloadUrl);
		AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
		if(button != null){
			button.setText(appInfo);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Like refreshDownloadState but without notifyDataSetChanged, so only the button itself is
	 * repainted.
	 */
	public void updateDownloadState(String downloadUrl){
		AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
		final BmProgressButton button = downloadButtons.get(downloadUrl);
		if(button != null){
			button.setText(appInfo);
		}
	}
}
