/*
 * Holds one list row. It inflates the row layout once, stores itself in the row's tag so a
 * recycled row gives back the same holder, and caches each child view the first time it is looked
 * up by id.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView 通用的 ViewHolder：缓存条目内按 id 查到的子View，复用 convertView。
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag lets get return it when the list hands this view back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则取出它上面的 ViewHolder。
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A null convertView means there is nothing to recycle, so a new row is inflated.
        // Otherwise the tag set in the constructor holds the holder, which assumes the row came
        // from this class.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches the row and caches the result, even a null. Later
        // calls read the cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
