/*
 * Feeds the main screen's pager from a fixed list of tab fragments: page i is the fragment at
 * index i, and the page count is the list size.
 */
package com.braredex.flight.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.flight.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen: one tab fragment per page, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance rather than a new one. FragmentPagerAdapter asks for it only
        // when its FragmentManager holds no fragment yet for that page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
