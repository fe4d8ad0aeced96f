/*
 * Base pager adapter that inflates one page per list item from a given layout, binds it through
 * subclass hooks and caches each page by position, so a page is built only once until the data
 * changes. instantiateItem either reuses the cached view or inflates it, wires a click that calls
 * onBannerClick, and calls convert. destroyItem only detaches the view from the container and
 * leaves the cache intact. notifyDataSetChanged and getItemPosition share a countdown that makes
 * the pager rebuild its pages. Every indicator index gets the same icon resource.
 */
package com.zenlabex.b2c.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.IconPagerAdapter;

import java.util.List;

public abstract class ArtAutoScrollViewAdapter<T> extends PagerAdapter implements IconPagerAdapter {

    private LayoutInflater mInflater;
    private Activity mContext;

    private List<T> mData;
    /**
     * Pages keyed by position. They stay here after destroyItem, so a page swiped back into view
     * is added again rather than inflated again.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private int layoutId;

    private int iconResId = R.drawable.selector_indicator;

    /**
     * Countdown of pending POSITION_NONE answers, set from getCount() on each data change.
     */
    private int mChildCount = 0;

    public ArtAutoScrollViewAdapter(Activity mContext, List<T> mData, int layoutId) {
        this.mContext = mContext;
        this.mInflater = mContext.getLayoutInflater();
        this.mData = mData;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public int getIconResId(int index) {
        return iconResId;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view;
        // Inflates only when no page is cached for this position. A cached page is returned as it
        // is, and convert is not called again for it.
        if (mViews.size() == 0 || mViews.get(position) == null) {
            view = mInflater.inflate(layoutId, container, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads mData at click time using the position captured here, so
                    // it indexes the list as it stands when tapped.
                    onBannerClick(mData.get(position), position);
                }
            });
            convert(view, mData.get(position), position);
            mViews.put(position, view);
        } else {
            view = mViews.get(position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms a countdown so the next getCount() calls to getItemPosition return POSITION_NONE.
        // The pager then drops and re-adds the pages it shows. Cached pages are cleared so they are
        // inflated and bound again with the new data.
        mViews.clear();
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with three items, the first three calls after a data change return
        // POSITION_NONE, and later calls fall back to the default answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * 设置布局点击事件
     */
    public abstract void onBannerClick(T t, int position);

    /**
     * 转换，设置数据
     */
    public abstract void convert(View view, T t, int position);
}
