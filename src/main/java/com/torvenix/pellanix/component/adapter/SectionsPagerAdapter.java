/*
 * Pages a ViewPager through a list of BamenFragment pages set by setFragments, with zero pages
 * until a list is set. instantiateItem lets FragmentStatePagerAdapter attach or restore the
 * fragment and then commits a show transaction. destroyItem commits a hide transaction for the
 * fragment at that position. Both use commitAllowingStateLoss, which commits even after the host's
 * state has been saved, and any exception is caught and ignored.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torvenix.pellanix.component.fragment.base.BamenFragment;

import java.util.List;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private List<BamenFragment> fragments;
    private FragmentManager fragmentManager;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setFragments(List<BamenFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Past the end, e.g. position 2 of a two-item list, returns null.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            fragmentManager.beginTransaction().hide(fragments.get(position)).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateFragment(container, position);
    }


    public Fragment instantiateFragment(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } catch (Exception e) {

        }
        return fragment;
    }
}
