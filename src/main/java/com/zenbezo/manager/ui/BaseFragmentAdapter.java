/*
 * Pager adapter over a caller-supplied list of BaseFragment pages. getItem returns the fragment at
 * the position and getCount the list size, while FragmentStatePagerAdapter saves and destroys
 * pages that scroll out of range.
 */
package com.zenbezo.manager.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    /**
     * Only this constructor sets fragments; getItem and getCount need that list.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        this(fm);
        this.fragments = fragments;
    }

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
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
