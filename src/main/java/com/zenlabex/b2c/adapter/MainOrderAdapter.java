/*
 * Feeds a BaseAdapter list in which each inflated row shows four text fields for each of two
 * orders. getCount returns the number of orders, so an n-order list has n rows that between them
 * show every order twice. getView reuses views through a ViewHolder stored as the view's tag and
 * recomputes the order index from the position on each call. An empty list gives zero rows, so the
 * modulo in getView never divides by zero when the list widget asks only for counted rows.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.HomeOrderBean;

import java.util.List;

/**
 * Each row shows two orders. mOrderIndex walks the list cyclically starting at position * 2,
 * so a row's content depends on its position, not on call order.
 */
public class MainOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeOrderBean> mOrderList;

    /**
     * Scratch index shared by the two slots of one getView call; it carries no meaning between
     * calls.
     */
    private int mOrderIndex;

    public MainOrderAdapter(Context context, List<HomeOrderBean> dataList) {
        this.mContext = context;
        this.mOrderList = dataList;
    }

    @Override
    public int getCount() {
        // One row per order, even though each row consumes two orders.
        return mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the order at the position itself, not the pair the row actually shows.
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means no recycled row exists, so the layout is inflated and its text
        // views are looked up once.
        if (convertView == null){
            mHolder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_order_sub, null);
            mHolder.tv_order_city_1 = (TextView) convertView.findViewById(R.id.tv_order_city_1);
            mHolder.tv_order_type_1 = (TextView) convertView.findViewById(R.id.tv_order_type_1);
            mHolder.tv_order_service_1 = (TextView) convertView.findViewById(R.id.tv_order_service_1);
            mHolder.tv_order_company_1 = (TextView) convertView.findViewById(R.id.tv_order_company_1);

            mHolder.tv_order_city_2 = (TextView) convertView.findViewById(R.id.tv_order_city_2);
            mHolder.tv_order_type_2 = (TextView) convertView.findViewById(R.id.tv_order_type_2);
            mHolder.tv_order_service_2 = (TextView) convertView.findViewById(R.id.tv_order_service_2);
            mHolder.tv_order_company_2 = (TextView) convertView.findViewById(R.id.tv_order_company_2);

            // The holder is stored on the view so later recycles skip the findViewById calls.
            convertView.setTag(mHolder);
        }else{
            // A recycled row already carries its holder, and every field is overwritten below.
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The first slot takes the order at position * 2, wrapped to the list size.
        mOrderIndex = (position * 2) % mOrderList.size();
        mHolder.tv_order_city_1.setText(mOrderList.get(mOrderIndex).getCityName());
        mHolder.tv_order_type_1.setText(mOrderList.get(mOrderIndex).getTypeName());
        mHolder.tv_order_service_1.setText(mOrderList.get(mOrderIndex).getServiceName());
        mHolder.tv_order_company_1.setText(mOrderList.get(mOrderIndex).getCompanyName());

        // Wraps to 0 after the last order. With 3 orders, rows 0, 1, 2 show (0,1), (2,0),
        // (1,2); with one order, both slots show it.
        mOrderIndex++;
        if(mOrderIndex == mOrderList.size()){
            mOrderIndex = 0;
        }

        // The second slot reads the wrapped index, so it never runs past the end of the list.
        mHolder.tv_order_city_2.setText(mOrderList.get(mOrderIndex).getCityName());
        mHolder.tv_order_type_2.setText(mOrderList.get(mOrderIndex).getTypeName());
        mHolder.tv_order_service_2.setText(mOrderList.get(mOrderIndex).getServiceName());
        mHolder.tv_order_company_2.setText(mOrderList.get(mOrderIndex).getCompanyName());

        // Advanced again past the second slot.
        mOrderIndex++;
        if(mOrderIndex == mOrderList.size()){
            mOrderIndex = 0;
        }

        return convertView;
    }

    /**
     * Caches the eight text views of one row: four for the first order and four for the second.
     */
    private class ViewHolder{
        private TextView tv_order_city_1,tv_order_type_1,tv_order_service_1,tv_order_company_1;
        private TextView tv_order_city_2,tv_order_type_2,tv_order_service_2,tv_order_company_2;
    }
}
