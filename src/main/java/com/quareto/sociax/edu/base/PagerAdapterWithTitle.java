/*
 * ViewPager adapter that returns a fragment and its tab title for each position, taken from a list
 * and an array kept in parallel.
 */
package com.quareto.sociax.edu.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerAdapterWithTitle<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> fragments;
    private String[] titles;

    public PagerAdapterWithTitle(FragmentManager fm, String[] titles, List<T> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list, so titles needs at least as many entries,
        // or getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
