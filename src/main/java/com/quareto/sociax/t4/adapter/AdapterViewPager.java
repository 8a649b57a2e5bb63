/*
 * Gives a ViewPager one page per fragment in the list it is handed, in list order.
 */
package com.quareto.sociax.t4.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager's pages from a list of fragments.
 */
public class AdapterViewPager extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is 0 before setFragments. The caller's list is kept as is, not
     * copied.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public AdapterViewPager(FragmentManager manager) {
        super(manager);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
