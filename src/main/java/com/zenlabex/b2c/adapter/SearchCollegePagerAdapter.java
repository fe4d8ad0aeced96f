/*
 * Pages a ViewPager through RecyclerViews built by the caller. Each one is added to the container
 * when the pager asks for that page and removed again when the page is destroyed.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 搜索学院
 */

public class SearchCollegePagerAdapter extends PagerAdapter {

    private List<RecyclerView> mViewList;

    public SearchCollegePagerAdapter(List<RecyclerView> data) {
        this.mViewList = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {

        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // Each page object is the view itself, so an identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE for every page makes the pager drop and rebuild all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
