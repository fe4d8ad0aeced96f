/*
 * Feeds a ViewPager for the plan-type screen from two parallel lists: page i shows the i-th
 * prebuilt fragment and its tab title is the name of the i-th plan type. The count comes from the
 * fragment list, so the type list must be at least as long. The fragments are returned as given,
 * with no arguments added.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlabex.b2c.mvp.model.entity.TosPlansType;

import java.util.List;

/**
 * 方案分类页：第 i 个 fragment 对应第 i 个方案类型，标题为类型名。
 */
public class TreasureListByTypeFragmentPagerAdapter extends FragmentPagerAdapter
{

	private List<TosPlansType> mTypeList;
	private List<Fragment> mFragmentList;

	public TreasureListByTypeFragmentPagerAdapter(FragmentManager fm, List<TosPlansType> typeList, List<Fragment> fragmentList)
	{
		super(fm);

		this.mTypeList = typeList;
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
		return mTypeList.get(position).getName();
	}
}
