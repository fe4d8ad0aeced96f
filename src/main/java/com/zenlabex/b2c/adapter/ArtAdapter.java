/*
 * Adapts any list to an AdapterView by counting and indexing the list itself and leaving every
 * row's view to the ItemViewListener. That listener receives the position, the recycled view, the
 * parent and that row's item. A null list gives a count of zero, so no row is ever asked for.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表/网格通用适配器：数据放在列表中，每行的视图交给 ItemViewListener 生成。
 */
public class ArtAdapter extends BaseAdapter {

    private List<?> mList;
    private ItemViewListener mItemViewListener;

    public ArtAdapter(Context context, List<?> list, ItemViewListener itemViewListener) {
        this.mList = list;
        this.mItemViewListener = itemViewListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is looked up here and passed along, so the listener need not keep its own
        // reference to the list.
        return mItemViewListener.getView(position, convertView, parent, mList.get(position));
    }
}
