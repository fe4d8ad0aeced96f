/*
 * Pages through community categories, with each page a fragment from fragmentList paired with the
 * CommunityBean at the same index in communityList. The two lists are parallel and must always
 * change together, which addFragment and removeFragment both do before calling
 * notifyDataSetChanged. Because getItemPosition always reports POSITION_NONE, each data change
 * makes the ViewPager rebuild all of its pages.
 */
package com.zenlabex.b2c.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlabex.b2c.mvp.model.entity.CommunityBean;

import java.util.List;

public class CommunityFragmentPagerAdapter extends FragmentPagerAdapter
{

	private List<CommunityBean> mCommunityList;
	private List<Fragment> mFragmentList;
	
	public CommunityFragmentPagerAdapter(FragmentManager fm, List<CommunityBean> communityList, List<Fragment> fragmentList)
	{
		super(fm);
		
		this.mCommunityList = communityList;
		this.mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls this only when no fragment is cached under the tag built from
		// getItemId. The bean travels in the arguments under the "CommunityBean" key.
		Fragment fragment = mFragmentList.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("CommunityBean", mCommunityList.get(position));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount()
	{
		return mFragmentList.size();
	}

	@Override
	public long getItemId(int position)
	{
		// The id follows the fragment object rather than its index, so a page whose position
		// shifts after a removal is still found under its old tag.
		return mFragmentList.get(position).hashCode();
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		return mCommunityList.get(position).getTypeName();
	}

	public void addFragment(Fragment fragment, CommunityBean communityBean)
	{
		mCommunityList.add(communityBean);
		mFragmentList.add(fragment);
		notifyDataSetChanged();
	}
	
	public void removeFragment(CommunityBean communityBean)
	{
		// The lookup relies on CommunityBean equality. A bean that is not in the list gives -1,
		// which makes remove throw.
		int index = mCommunityList.indexOf(communityBean);
		mCommunityList.remove(index);
		mFragmentList.remove(index);
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
	
}
