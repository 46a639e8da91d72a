/*
 * Fragment pager whose fragment list arrives after construction through setFragments, which also
 * notifies the pager. Until then getCount is 0 and getItem returns null, so the pager asks for no
 * pages.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	
	public MainTabAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int index) {
		return fragments == null ? null : fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}


}
