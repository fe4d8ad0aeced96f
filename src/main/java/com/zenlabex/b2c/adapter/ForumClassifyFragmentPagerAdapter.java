/*
 * Pairs each forum category with a prebuilt fragment at the same index for a ViewPager. getItem
 * hands the fragment its category in an argument bundle under the key ForumClassifyBean, and the
 * tab title is the category's name. Both lists must be the same length, since the count comes from
 * the fragment list while titles index the category list.
 */
package com.zenlabex.b2c.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;

import java.util.List;

/**
 * 论坛分类页：第 i 个 fragment 对应第 i 个分类，分类放在参数 "ForumClassifyBean" 中，标题为分类名。
 */
public class ForumClassifyFragmentPagerAdapter extends FragmentPagerAdapter
{

	private List<ForumClassifyBean> mClassifyList;
	private List<Fragment> mFragmentList;

	public ForumClassifyFragmentPagerAdapter(FragmentManager fm, List<ForumClassifyBean> classifyList, List<Fragment> fragmentList)
	{
		super(fm);

		this.mClassifyList = classifyList;
		this.mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment = mFragmentList.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ForumClassifyBean", mClassifyList.get(position));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount()
	{
		return mFragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return mClassifyList.get(position).getName();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE tells the pager that every current page is gone after
		// notifyDataSetChanged, so it rebuilds its pages rather than keeping the old ones.
		return POSITION_NONE;
	}
}
