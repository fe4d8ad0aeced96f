/*
 * Supplies tabbed goods-list fragments to a ViewPager from two parallel lists, where entry i of
 * mList describes fragment i. getItem gives each fragment its type id, parent id and name as
 * arguments. addFragment and removeFragment edit both lists together before notifying the pager.
 */
package com.zenlabex.b2c.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlabex.b2c.mvp.ui.activity.GoodsListByTypeActivity;

import java.util.List;

public class GoodsListByTypeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<GoodsListByTypeActivity.GoodsTypeBean> mList;
    private List<Fragment> mFragmentList;

    public GoodsListByTypeFragmentPagerAdapter(FragmentManager fm, List<GoodsListByTypeActivity.GoodsTypeBean> list, List<Fragment> fragmentList) {
        super(fm);
        mList = list;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragmentList.get(position);
        // 设置fragment 的参数
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", mList.get(position).id);
        bundle.putInt("parentId", mList.get(position).parentId);
        bundle.putString("name", mList.get(position).name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Identify each page by its fragment, so a shifted position does not reuse another tab's fragment.
        return mFragmentList.get(position).hashCode();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).name;
    }

    // 动态添加fragment
    public void addFragment(Fragment fragmentList, GoodsListByTypeActivity.GoodsTypeBean goodsTypeBean) {
        // Both lists must change together so that their indexes stay aligned.
        mList.add(goodsTypeBean);
        mFragmentList.add(fragmentList);
        notifyDataSetChanged();
    }

    // 动态删除fragment
    public void removeFragment(GoodsListByTypeActivity.GoodsTypeBean goodsTypeBean) {
        // The bean must be present, matched by equals; otherwise indexOf returns -1.
        int index = mList.indexOf(goodsTypeBean);
        mList.remove(index);
        mFragmentList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged
        // and request pages again, so added and removed tabs show up.
        return POSITION_NONE;
    }
}
