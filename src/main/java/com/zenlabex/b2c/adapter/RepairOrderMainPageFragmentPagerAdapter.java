/*
 * Supplies tab fragments with titles from a parallel list. Tabs can be added or removed at
 * runtime, and each change triggers a full refresh.
 */
package com.zenlabex.b2c.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RepairOrderMainPageFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> mList;
    private List<Fragment> mFragmentList;

    public RepairOrderMainPageFragmentPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragmentList) {
        super(fm);
        mList = list;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(final int position) {
        // Every fragment receives the same fixed arguments, a name string and typeId 34, each time
        // it is requested.
        Fragment fragment = mFragmentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("name", "name");
        bundle.putInt("typeId", 34);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment, not its position, so the tags stay correct after removal.
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }

    /**
     * Appends at the end, so the new tab gets the last index in both lists.
     */
    public void addFragment(Fragment fragment, String title) {
        mList.add(title);
        mFragmentList.add(fragment);
        notifyDataSetChanged();
    }

    public void removeFragment(String title) {
        // Removes the first matching title. An unknown title gives index -1, and remove then
        // throws IndexOutOfBoundsException.
        int index = mList.indexOf(title);
        mList.remove(index);
        mFragmentList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes notifyDataSetChanged re-place each fragment, with
        // getItemId keeping it linked to its own fragment.
        return POSITION_NONE;//通知页面改变了
    }
}
