/*
 * Fragment pager whose page count is fixed in the constructor. It answers POSITION_NONE for every
 * page, so each notifyDataSetChanged makes the pager drop and recreate all its pages.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private int pageSize;

    public CommonFragmentPagerAdapter(FragmentManager fm, int pageSize) {
        super(fm);
        this.pageSize = pageSize;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageSize;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    /**
     * Both add and remove only trigger a refresh; the page count stays at pageSize.
     */
    public void addFragment(Fragment fragment, String type) {
        notifyDataSetChanged();
    }

    public void removeFragment(String type) {
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
