/*
 * Supplies pager pages from a fragment list given after construction. getItem and getCount both
 * read that list, so setFragments must be called before the pager asks for pages.
 */
package com.evdeno.tyhj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ManagePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ManagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Stores the given list itself; the page count follows its size.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments  =fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
