/*
 * Pages through a list of WebViews, taking titles from a parallel list at the same index. Each
 * page's key object is the WebView itself, so isViewFromObject is an identity check and
 * destroyItem only detaches the view.
 */
package com.zenlabex.b2c.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

public class OrderDetailPagerAdapter extends PagerAdapter {

    private List<WebView> mWebList;
    private List<String> mTitleList;

    public OrderDetailPagerAdapter(List<WebView> webList, List<String> titleList) {
        mWebList = webList;
        mTitleList = titleList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The WebView is reused rather than created, so it is attached here and must be detached
        // in destroyItem before it can be added again.
        container.addView(mWebList.get(position));
        return mWebList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mWebList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes notifyDataSetChanged rebuild all pages from the
        // current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
