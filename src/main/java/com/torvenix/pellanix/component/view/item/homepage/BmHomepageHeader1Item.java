/*
 * Builds one horizontal row of homepage menu entries from a list of model records and appends it
 * to the inflated header container. Each record becomes a sub item with an icon and a name, and
 * the entries share the row's width equally. When a nonzero visible count is given, entries at or
 * past that index stay in the row but are invisible, so the others keep their widths. Tapping an
 * entry logs an analytics event named with the channel prefix, then opens a target chosen by the
 * record's jump kind: an in-app web page, an app list or picked-games screen, an external view
 * intent, or a user-aware web page that needs a network connection.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.component.activity.homepage.TapTapActivity;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.android.activity.BmWebviewActivity;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BmHomepageHeader1Item extends LinearLayout {
	
    /**
     * Kept from construction and used to build rows, log analytics and start activities; every
     * constructor sets it through init.
     */
    private Context context;
    /**
     * Container taken from the inflated layout; each bindItems call appends one more row to it, so
     * calling it again adds rows rather than replacing them.
     */
    public LinearLayout headerLayout;
	
	public BmHomepageHeader1Item(Context context) {
		super(context);
		init(context);
	}
	
	public BmHomepageHeader1Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public BmHomepageHeader1Item(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		// Inflating with this as the root attaches the layout's views to this item, which is why
		// findViewById on the next line can find the header.
		inflate(getContext(), R.layout.bm_item_homepage_header1, this);
        headerLayout = (LinearLayout)findViewById(R.id.homepage_header);
	}
    
    /**
     * The row fills the parent's width and wraps its height; nothing shows until bindItems adds it
     * to headerLayout.
     */
    private LinearLayout createRow() {
    	LinearLayout row = new LinearLayout(context);
    	row.setOrientation(LinearLayout.HORIZONTAL);
    	row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
    
    
    /**
     * 绑定数据
     * @param dataList
     * @param homepageModelType
     */
	public void bindItems(List<ModelDataInfo> dataList, int homepageModelType) {
    	
    	// The row is created before the null check, so a null list still appends an empty row to
    	// the header.
    	LinearLayout row = createRow();
    	
        if(dataList != null){
            for(int i=0; i<dataList.size(); i++) {
            	ModelDataInfo info = dataList.get(i);
                BmHeader1SubItem subItem = new BmHeader1SubItem(getContext());
                subItem.setClassifyIcon(info.getImgUrl());
                subItem.setClassifyName(info.getName());
                // Zero width hint with weight 1 spreads the spare width evenly, so four entries
                // each take a quarter of what is left.
                subItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
                // Zero means no limit; with a count of 4 and six records, indexes 4 and 5 are
                // hidden yet still take up their share of the width.
                if (homepageModelType != 0) {
                	if (i >= homepageModelType) {
                		subItem.setVisibility(View.INVISIBLE);
                		subItem.setClickable(false);
                	}
                }
                row.addView(subItem);
                // The listener reads the info from this loop pass, so each entry opens its own
                // record's target.
                subItem.setClassifyContainerOnClickLisenter(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TCAgent.onEvent(context,
								ChannelUtil.getChannelName(context)
								+ "首页-横排menu点击进入的有",
								info.getName());
                        // Jump kinds other than 1 to 4 only produce the analytics event.
                        switch (info.getJumpKind()) {
                            case 1:
                                Intent mIntent = new Intent(context, BmWebviewActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("url", info.getLinkUrl());
                                bundle1.putString("name", info.getName());
                                mIntent.putExtras(bundle1);
                                context.startActivity(mIntent);
                                break;
                            case 2:

								// TextUtils.equals accepts a null template type, and a null value
								// falls through to the app list branch.
								if (TextUtils.equals("chosen", info.getJumpTempType())) {
									Intent mIntent2 = new Intent(context, TapTapActivity.class);
									mIntent2.putExtra("title",info.getName());
									context.startActivity(mIntent2);
								} else {
									Intent mIntent2 = new Intent(context, CommonAppListContainerActivity.class);
									Bundle bundle2 = new Bundle();
									// The list screen reads these extras by the AppConstants keys,
									// plus the literal "advType" key.
									bundle2.putInt(AppConstants.APPLIST_IS_EXT_ADV_KEY, info.getIsExtAdv());
									bundle2.putInt("advType", info.getAdvType());
									bundle2.putString(AppConstants.APPLIST_TITLE_KEY, info.getName());
									bundle2.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, info.getCategoryId());
									bundle2.putInt(AppConstants.APPLIST_UIID_KEY, info.getTargetContentId());
									bundle2.putString(AppConstants.APPLIST_JUMP_TEMP_TYPE_KEY, info.getJumpTempType());
									mIntent2.putExtras(bundle2);
									context.startActivity(mIntent2);
								}
                                break;
                            case 3:
                                // Kind 3 hands the link to whatever app handles a view intent for
                                // that URI; if none does, startActivity throws
                                // ActivityNotFoundException.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(info.getLinkUrl());
                                intent.setData(content_url);
                                getContext().startActivity(intent);
                                break;
                            case 4:
                                // The cached user id and name go to the web page with the link;
                                // the cache is loaded even when the connection check below fails.
                                SystemUserCache systemUserCache = SystemUserCache.load();
                                if (NetworkUtil.isNetworkConnected(context)) {
                                    Intent intentBm = new Intent(getContext(), BmActivityWebviewActivity.class);
                                    intentBm.putExtra("userId_url", info.getLinkUrl());
                                    intentBm.putExtra("out_id", systemUserCache.id);
                                    intentBm.putExtra("username", systemUserCache.userName);
                                    getContext().startActivity(intentBm);
                                } else {
                                	// With no network, kind 4 only shows the error toast and opens
                                	// nothing.
                                	ToastUtil.showToast(context, context.getString(R.string.network_err));
                                }
                                break;
                        }
					}
				});
            }
        }    
        // The row is attached only after every entry has been added to it.
        headerLayout.addView(row);
    }
}
