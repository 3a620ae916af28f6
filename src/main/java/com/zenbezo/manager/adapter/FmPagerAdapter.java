/*
 * Feeds a view pager one page per list element, keeping the caller's list rather than a copy.
 */
package com.zenbezo.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment适配器
 */
public class FmPagerAdapter<T> extends FragmentPagerAdapter {
    private List<T> items;

    public FmPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragments; any other type fails this cast when its page is requested.
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
