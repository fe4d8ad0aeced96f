/*
 * Shows recent orders in a plain list view, one row per bean with its city, equipment type,
 * service name and company name. Rows are recycled through a view holder kept in the view tag, so
 * view lookups happen only when a row is first inflated.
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

public class MajorOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeOrderBean> mOrderList;

    public MajorOrderAdapter(Context context, List<HomeOrderBean> list) {
        mContext = context;
        mOrderList = list;
    }

    @Override
    public int getCount() {
        return mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates and looks up its four text views. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                .item_major_order_subclass, null);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_equipment = (TextView) convertView.findViewById(R.id.tv_equipment);
            holder.tv_service = (TextView) convertView.findViewById(R.id.tv_service);
            holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four fields are set on every bind, so a recycled row never shows values from its
        // previous position.
        holder.tv_city.setText(mOrderList.get(position).getCityName());
        holder.tv_equipment.setText(mOrderList.get(position).getTypeName());
        holder.tv_service.setText(mOrderList.get(position).getServiceName());
        holder.tv_company.setText(mOrderList.get(position).getCompanyName());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_city;
        private TextView tv_equipment;
        private TextView tv_service;
        private TextView tv_company;
    }
}
