/*
 * Feeds a ViewPager from two parallel lists for the service-coin screen: page i is the i-th
 * prebuilt fragment and its tab title is the i-th string. The page count comes from the fragment
 * list, so the title list needs at least as many entries.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 服务币页：标题列表与 fragment 列表一一对应。
 */
public class ServerCoinFragmentPagerAdapter extends FragmentPagerAdapter
{

	private List<String> mTitleList;
	private List<Fragment> mFragmentList;

	public ServerCoinFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList)
	{
		super(fm);

		this.mTitleList = titleList;
		this.mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position)
	{
		return mFragmentList.get(position);
	}

	@Override
	public int getCount()
	{
		return mFragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return mTitleList.get(position);
	}
}
