/*
 * Pages a caller-supplied list of fragments through a state pager adapter, keeping pages alive by
 * hiding and showing them instead of letting the base class remove them. Leaving a page hides its
 * fragment. Entering a page lets the base class create or attach the fragment and then shows it.
 * setFragments replaces the list and refreshes the pager.
 */
package com.pellanix.forum.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PersonalFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public PersonalFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // An unset list or an out-of-range position gives null rather than throwing.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    //    重写这两个方法
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Any exception from the lookup or the transaction, such as an out-of-range position,
            // is caught and discarded.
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
