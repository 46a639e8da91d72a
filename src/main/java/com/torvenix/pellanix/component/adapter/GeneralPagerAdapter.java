/*
 * Pager adapter over ready-made Views rather than fragments. Each page's View is itself the key
 * returned from instantiateItem, so isViewFromObject is an identity test and destroyItem only
 * detaches the view. setPages, addPage and clearPages all call notifyDataSetChanged; addPage
 * creates the list on first use.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GeneralPagerAdapter extends PagerAdapter {
	
	private List<View> pages;
	
	public void setPages(List<View> pages) {
		this.pages = pages;
		notifyDataSetChanged();
	}
	
	public void addPage(View page) {
		if (this.pages == null) {
			pages = new ArrayList<View>();
		}
		pages.add(page);
		notifyDataSetChanged();
	}
	
	public View getPage(int index) {
		return pages.get(index);
	}
	
	public void clearPages() {
		if(pages != null){
			pages.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The View is attached to the container here, so it must not already have a parent.
		container.addView(pages.get(position), 0);
        return pages.get(position);
	}

}
