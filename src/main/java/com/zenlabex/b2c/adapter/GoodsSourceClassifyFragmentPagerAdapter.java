/*
 * Pages a replaceable list of fragments through a state-saving ViewPager adapter. setFragmentList
 * removes the old fragments from the fragment manager before swapping in the new list. Because
 * getItemPosition returns POSITION_NONE, a later notifyDataSetChanged rebuilds every page from
 * that list.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class GoodsSourceClassifyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    public GoodsSourceClassifyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentManager = fm;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        if (mFragmentList != null) {
            // Removes all old fragments in one transaction; executePendingTransactions applies it
            // at once, so they are detached before new pages are requested.
            mFragmentTransaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentList) {
                mFragmentTransaction.remove(fragment);
            }
            mFragmentTransaction.commit();
            mFragmentManager.executePendingTransactions();
        }
        mFragmentList = fragmentList;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
