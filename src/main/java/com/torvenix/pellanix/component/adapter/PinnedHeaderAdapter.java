/*
 * Flattens a list of groups into the single row list a BaseAdapter needs: each group takes one
 * header row followed by getChildCount rows. Subclasses supply groups, children and their views,
 * and this class maps each flat position to a group index and a child index and routes getView to
 * a header or child view. Group count, child counts, total count and position lookups are cached
 * and reset only by notifyDataSetChanged or notifyDataSetInvalidated, so subclasses must notify
 * after any change that alters counts. For example, groups with 2 and 3 children give 7 rows, with
 * headers at 0 and 3.
 */
package com.torvenix.pellanix.component.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.component.view.PinnedHeaderListView;

public abstract class PinnedHeaderAdapter extends BaseAdapter implements PinnedHeaderListView.SectionAdapter{

	/**
	 * The first two caches are keyed by flat position, the third by group index.
	 */
	private SparseArray<Integer> groupIndexCache = new SparseArray<Integer>();
	private SparseArray<Integer> childPositionCache = new SparseArray<Integer>();
	private SparseArray<Integer> childCountCache = new SparseArray<Integer>();
	/**
	 * Static, so shared by all instances; both start at 0.
	 */
	private static int groupViewType = 0;
	private static int childViewType = 0;
	/**
	 * -1 marks a count not yet computed; both are reset on every notify.
	 */
	private int cachedCount = -1;
	private int cachedGroupCount = -1;

	public PinnedHeaderAdapter(){};
	@Override
	public void notifyDataSetChanged() {
		groupIndexCache.clear();
		childPositionCache.clear();
		childCountCache.clear();
		cachedCount = -1;
		cachedGroupCount = -1;
		// The caches are cleared before notifying so that the list's next getCount and getView
		// calls see the new counts.
		super.notifyDataSetChanged();
	}
	@Override
	public void notifyDataSetInvalidated() {
		groupIndexCache.clear();
		childPositionCache.clear();
		childCountCache.clear();
		cachedCount = -1;
		cachedGroupCount = -1;
		super.notifyDataSetInvalidated();
	}
	
	@Override
	public final int getCount() {
		if(cachedCount >= 0)
			return cachedCount;
		int count = 0;
		for(int i = 0 ; i < getCachedGroupCount() ; i++){
			count = count + getCachedChildCount(i) + 1;
		}
		cachedCount = count;
		return count;
	}
	@Override
	public final Object getItem(int position) {
		return getChildItem(getPinnedHeaderState(position), getChildPosition(position));
	}
	
	@Override
	public final long getItemId(int position) {
		return getChildId(getPinnedHeaderState(position), getChildPosition(position));
	}
	
	@Override
	public final View getView(int position, View convert, ViewGroup parent) {
		
		if(isSectionHeader(position)){
			return getPinnedHeaderView(getPinnedHeaderState(position), convert, parent);
		}
		return getChildView(getPinnedHeaderState(position), getChildPosition(position),
                convert, parent);
	}
	
	@Override
	public final int getItemViewType(int position) {
		
		if(isSectionHeader(position)){
			// With the default counts, headers get type 1 (1 + 0) and children type 0, within the
			// two types getViewTypeCount reports.
			return getGroupViewTypeCount() + getSectionForPosition(getPinnedHeaderState(position));
		}
		
		return getChildViewType(getPinnedHeaderState(position), getChildPosition(position));
	}
	
	public abstract int getGroupCount();
	
	public abstract int getChildCount(int groupPosition);
	
	public abstract Object getChildItem(int groupPosition, int childPosition);
	
	public abstract long getChildId(int groupPosition, int childPosition);
	
	public abstract View getChildView(int groupPosition, int childPosition, View convert,
			ViewGroup parent);
	
	@Override
	public abstract View getPinnedHeaderView(int sectionIndex, View convert, ViewGroup parent);
	
	@Override
	public final int getViewTypeCount() {
		return getGroupViewTypeCount() + getChildViewTypeCount();
	}
	
	@Override
	public final int getPinnedHeaderState(int position) {
		// Walks the groups, adding each header plus its children, until it finds the range holding
		// position; in the example, position 5 lies in [3,7) and gives group 1. A position past
		// the end returns 0 and is not cached.
		Integer gpi = groupIndexCache.get(position);
		if(gpi == null){
			int count = 0;
			for(int i = 0; i < getCachedGroupCount(); i++){
				int j = count + getCachedChildCount(i) + 1;
				if(position >= count && position < j){
					groupIndexCache.put(position, i);
					return i;
				}
				count = j;
			}
			return 0;
		}
		return gpi;
	}
	
	// yields -1 for the group header row itself
	public int getChildPosition(int position){
		// Same walk as getPinnedHeaderState; position 5 in the example gives 5 - 3 - 1 = 1. Past
		// the end it returns 0 without caching.
		Integer cpi = childPositionCache.get(position);
		if(cpi == null){
			int result = 0;
			int count = 0;
			for(int i = 0; i < getCachedGroupCount(); i++){
				int j = count + getCachedChildCount(i) + 1;
				if(position >= count && position < j){
					result = position - count - 1;
					childPositionCache.put(position, result);
					return result;
				}
				count = j;
			}
			return result;
		}
		return cpi;
	}
	
	@Override
	public final boolean isSectionHeader(int position) {
		// Not cached: steps from header to header and stops once position is matched or passed, so
		// a position after the last group never matches.
		boolean isHeader = false;
		int headerPosition = 0;
		for(int i = 0 ; i < getCachedGroupCount() ; i++){
			if(position == headerPosition){
				isHeader = true;
				break;
			}
			if(position < headerPosition){
				break;
			}
			headerPosition = headerPosition + getCachedChildCount(i) + 1;
		}
		return isHeader;
	}
	
	public int getChildViewType(int groupPosition, int childPosition){
		return childViewType;
	}
	
	public int getGroupViewTypeCount(){
		return 1;
	}
	
	@Override
	public int getSectionForPosition(int position){
		return groupViewType;
	}
	
	public int getChildViewTypeCount(){
		return 1;
	}
	/**
	 * Each group's count is cached until the next notify, so getChildCount is not asked again for
	 * that group before then.
	 */
	private int getCachedChildCount(int groupPosition){
		Integer ccc = childCountCache.get(groupPosition);
		
		int result;
		if(ccc != null){
			result = ccc;
		}else{
			result = getChildCount(groupPosition);
			childCountCache.put(groupPosition, result);
		}
		
		return result;
	}
	private int getCachedGroupCount() {
		
		if(cachedGroupCount >= 0){
			return cachedGroupCount;
		}
		
		cachedGroupCount = getGroupCount();
		return cachedGroupCount;
	}
}
