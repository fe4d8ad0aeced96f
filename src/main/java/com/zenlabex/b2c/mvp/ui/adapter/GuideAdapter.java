/*
 * Feeds guide pages to a ViewPager, one page per drawable resource id in the list, each shown as
 * the background of the img_banner image in item_banner_layout. Page views are cached in mViews by
 * position and reused, and destroyItem only detaches them, so every page built stays in memory.
 * getIconResId returns the same indicator selector for every page.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.IconPagerAdapter;

import java.util.List;

public class GuideAdapter extends PagerAdapter implements IconPagerAdapter {
    private List<Integer> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private SparseArray<View> mViews = new SparseArray<>();

    public GuideAdapter(Context mContext, List<Integer> mData) {
        this.mContext = mContext;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        this.mInflater = ((Activity) mContext).getLayoutInflater();
        this.mData = mData;
    }

    public void updateData(List<Integer> mData) {
        this.mData = mData;
        // Walks the cached pages rather than the new list: cached positions at or beyond the new
        // size keep their old image, and positions not yet inflated get their image in
        // instantiateItem.
        for (int i = 0; i < mViews.size(); i++) {
            int position = mViews.keyAt(i);
            if (mData != null && position < mData.size()) {
                ImageView img = (ImageView) mViews.valueAt(i).findViewById(R.id.img_banner);
                img.setBackgroundResource(mData.get(position));
            }
        }
        // Makes the pager read getCount again, which now reflects the new list.
        notifyDataSetChanged();
    }

    public Object getItemData(int position) {
        return mData.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View v;
        // A page view is inflated once per position and then reused from mViews. Its image is set
        // when it is first inflated and again whenever updateData supplies a new list.
        if (mViews.size() == 0 || mViews.get(position) == null) {
            v = mInflater.inflate(R.layout.item_banner_layout, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.img_banner);
            img.setBackgroundResource(mData.get(position));
            mViews.put(position, v);
        } else {
            v = mViews.get(position);
        }

        container.addView(v);
        return v;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViews and is added back as-is when the page
        // returns.
        container.removeView(mViews.get(position));
    }


    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_guide_indicator;
    }
}
