/*
 * Feeds a view pager from a fragment list and a parallel title list. The fragment count sets the
 * page count and the title at the same index labels each page, so titles must have at least as
 * many entries as fragments.
 */
package com.zenbezo.manager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment 适配器
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    private List<String> titles;


    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles.get(position);
    }

}
