/*
 * Pager adapter over a fixed list of fragments and a parallel title array. The page count comes
 * from the fragment list and titles[i] names fragments.get(i), so the array needs at least as many
 * entries as the list.
 */
package com.ixvira.athena.widget.read;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private String[]               titles;
    private List<? extends Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
