/*
 * Feeds a fragment list to a view pager as a FragmentStatePagerAdapter, with one text title per
 * page. Titles and fragments are matched by position, so the titles must cover every fragment
 * index. A null fragment list gives a page count of zero.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerSlidingTabMessageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<String>   titles;

    /**
     * Construct a PagerSlidingTabMessageAdapter.
     *
     * @param fm The FragmentManager that the items are in.
     */
    public PagerSlidingTabMessageAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTitles) {
        super(fm);
        mFragments = fragments;
        // The array is copied into a new list, so later changes to the array do not change the
        // titles.
        titles = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            titles.add(mTitles[i]);
        }
    }

    public PagerSlidingTabMessageAdapter(FragmentManager fm, List<Fragment> fragmentsList, List<String> stringsList) {
        super(fm);
        mFragments = fragmentsList;
        // Keeps the caller's list itself, so later changes to it show up in getPageTitle.
        titles = stringsList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public String getPageTitle(int position) {
        return titles.get(position);
    }

}
