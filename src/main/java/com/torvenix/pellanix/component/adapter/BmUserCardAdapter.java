/*
 * Pages a ViewPager through a caller-supplied list of fragments, one page per entry. The list is
 * stored without copying, and its size and order decide getCount and getItem.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BmUserCardAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	
	public BmUserCardAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}


}
