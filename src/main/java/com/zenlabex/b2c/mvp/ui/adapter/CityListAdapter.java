/*
 * Backs a list of cities and builds a map from each sort key to the first position where it
 * appears, so an index bar can jump to that section. Row views come from ViewHolder.get using the
 * layout passed to the constructor, and subclasses fill each row in convert. The map is built only
 * once, in the constructor, so it reflects the list as it was then and relies on cities with the
 * same key being adjacent.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlabex.b2c.mvp.model.entity.City;
import com.zenlabex.b2c.mvp.ui.holder.ViewHolder;

import java.util.HashMap;
import java.util.List;

public abstract class CityListAdapter extends BaseAdapter {

    private List<City> cityList;
    protected int mItemLayoutId;
    private Context mContext;
    private LayoutInflater mInflater;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    public HashMap<String, Integer> getAlphaIndexer() {
        return alphaIndexer;
    }

    public CityListAdapter(Context context, List<City> cityList, int layoutResId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.cityList = cityList;
        this.mItemLayoutId = layoutResId;
        alphaIndexer = new HashMap<>();
        for (int i = 0; i < cityList.size(); i++) {
            String currentStr = cityList.get(i).getCitySort();
            // Position 0 is compared with a single space, so the first city starts a section
            // unless its own key is a space. For keys A, A, B the map gets A→0 and B→2.
            String previewStr = (i - 1) >= 0 ? cityList.get(i - 1).getCitySort() : " ";
            // If a key comes back after a different one, as in A, B, A, the later position
            // overwrites the earlier one and A maps to 2.
            if (!previewStr.equals(currentStr)) {
                alphaIndexer.put(cityList.get(i).getCitySort(), i);
            }
        }
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public City getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and not the city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get decides whether convertView is reused or a new row is inflated; convert
        // then fills that row for this position.
        ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);
    }

    public abstract void convert(ViewHolder viewHolder, City item,
                                 int position);
}
