/*
 * Generic ViewPager adapter for banners. Each item of type T becomes a page with one image, which
 * subclasses fill in convert and react to in onBannerClick. Pages are inflated once per position,
 * cached in mViews and reused, and destroyItem only removes them from the container. Because the
 * cache is reused, a page keeps the image it was given when it was first built.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.IconPagerAdapter;

import java.util.List;

public abstract class HomeBannerAdapter<T> extends PagerAdapter implements IconPagerAdapter{

    private List<T> mData;
    private Activity mContext;
    private LayoutInflater mInflater;
    private SparseArray<View> mViews = new SparseArray<>();

    public HomeBannerAdapter(Activity mContext, List<T> mData) {
        this.mContext = mContext;
        this.mInflater = mContext.getLayoutInflater();
        this.mData = mData;
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View v;
        if (mViews.size() == 0 || mViews.get(position) == null){
            v = mInflater.inflate(R.layout.item_banner_layout, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.img_banner);
            // The listener reads mData.get(position) at click time, so it reports whatever item
            // the list holds at that position then, while the image was set when the page was
            // first built.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBannerClick(mData.get(position),position);
                }
            });
            convert(img,mData.get(position), position);
            mViews.put(position, v);
        }else{
            v = mViews.get(position);
        }

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }


    public abstract void convert(ImageView img, T item, int position);

    public abstract void onBannerClick(T item, int position);

    @Override
    public int getIconResId(int index) {
        // Every page uses the same indicator selector.
        return R.drawable.selector_indicator;
    }
}
