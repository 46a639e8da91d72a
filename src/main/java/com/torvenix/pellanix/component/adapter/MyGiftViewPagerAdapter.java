/*
 * Pages a ViewPager through a list of fragments supplied by setFragments, with the count at zero
 * until a list is set. instantiateItem lets FragmentStatePagerAdapter attach or restore the page,
 * then commits a show transaction for it. destroyItem commits a hide transaction for the fragment
 * at that position. Exceptions from either transaction are caught and ignored.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

//我的礼包 = viewPager
public class MyGiftViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public MyGiftViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end return null, e.g. position 3 when three fragments are set.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            fragmentManager.beginTransaction().hide(fragments.get(position)).commit();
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
            fragmentManager.beginTransaction().show(fragment).commit();
        } catch (Exception e) {

        }
        return fragment;
    }

    public void setFragments(List<Fragment> fragments) {
        // Makes the pager query getCount again.
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
