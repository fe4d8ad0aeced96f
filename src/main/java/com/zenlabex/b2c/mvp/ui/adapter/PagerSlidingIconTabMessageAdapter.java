/*
 * Feeds a fragment list to a view pager as a FragmentStatePagerAdapter and gives the tab strip a
 * title and an icon resource for each page. The three collections are parallel, so position i
 * picks the i-th fragment, title and icon. titles and titlesIcons must be at least as long as the
 * fragment list, or a lookup throws ArrayIndexOutOfBoundsException. A null fragment list gives a
 * page count of zero.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;

import java.util.List;

public class PagerSlidingIconTabMessageAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip
        .IconTabProvider {
    private List<Fragment> mFragments;
    private String[] titles;
    private int[] titlesIcons;

    /**
     * Construct a PagerSlidingIconTabMessageAdapter.
     *
     * @param fm The FragmentManager that the items are in.
     */
    public PagerSlidingIconTabMessageAdapter(FragmentManager fm, List<Fragment> mFragments, String[] titles, int[] titlesIcons) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
        this.titlesIcons = titlesIcons;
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
        return titles[position];
    }

    @Override
    public int getPageIconResId(int position) {
        return titlesIcons[position];
    }
}
