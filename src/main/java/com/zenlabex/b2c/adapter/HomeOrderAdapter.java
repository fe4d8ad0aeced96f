/*
 * Feeds a list view in which each row shows five orders at once. Rows do not map to positions: the
 * cursor mIndex persists across getView calls. Each call fills its five slots with the next five
 * orders and advances the cursor, wrapping to 0 at the end of mList. What a row shows therefore
 * depends on how many rows were bound before it, not on its position.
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

public class HomeOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeOrderBean> mList;
    /**
     * Index of the next order to show; all getView calls share it, and the wraps keep it between 0
     * and size minus 1.
     */
    private int mIndex;

    public HomeOrderAdapter(Context context, List<HomeOrderBean> list) {
        super();
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // An empty list gives a count of 0, so getView, which indexes mList, is never called.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, although each row's contents come from mIndex.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates item_home_order and looks up all twenty text views once; the holder
        // is stored in the view's tag so recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_order, null);
            viewHolder.tv_type_1 = (TextView) convertView.findViewById(R.id.tv_type_1);
            viewHolder.tv_city_1 = (TextView) convertView.findViewById(R.id.tv_city_1);
            viewHolder.tv_service_1 = (TextView) convertView.findViewById(R.id.tv_service_1);
            viewHolder.tv_company_1 = (TextView) convertView.findViewById(R.id.tv_company_1);

            viewHolder.tv_type_2 = (TextView) convertView.findViewById(R.id.tv_type_2);
            viewHolder.tv_city_2 = (TextView) convertView.findViewById(R.id.tv_city_2);
            viewHolder.tv_service_2 = (TextView) convertView.findViewById(R.id.tv_service_2);
            viewHolder.tv_company_2 = (TextView) convertView.findViewById(R.id.tv_company_2);

            viewHolder.tv_type_3 = (TextView) convertView.findViewById(R.id.tv_type_3);
            viewHolder.tv_city_3 = (TextView) convertView.findViewById(R.id.tv_city_3);
            viewHolder.tv_service_3 = (TextView) convertView.findViewById(R.id.tv_service_3);
            viewHolder.tv_company_3 = (TextView) convertView.findViewById(R.id.tv_company_3);

            viewHolder.tv_type_4 = (TextView) convertView.findViewById(R.id.tv_type_4);
            viewHolder.tv_city_4 = (TextView) convertView.findViewById(R.id.tv_city_4);
            viewHolder.tv_service_4 = (TextView) convertView.findViewById(R.id.tv_service_4);
            viewHolder.tv_company_4 = (TextView) convertView.findViewById(R.id.tv_company_4);

            viewHolder.tv_type_5 = (TextView) convertView.findViewById(R.id.tv_type_5);
            viewHolder.tv_city_5 = (TextView) convertView.findViewById(R.id.tv_city_5);
            viewHolder.tv_service_5 = (TextView) convertView.findViewById(R.id.tv_service_5);
            viewHolder.tv_company_5 = (TextView) convertView.findViewById(R.id.tv_company_5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With 3 orders and mIndex 0, the slots get orders 0, 1, 2, 0 and 1, and mIndex ends at 2,
        // so the next row starts with order 2.
        viewHolder.tv_type_1.setText(mList.get(mIndex).getTypeName());
        viewHolder.tv_city_1.setText(mList.get(mIndex).getCityName());
        viewHolder.tv_service_1.setText(mList.get(mIndex).getServiceName());
        viewHolder.tv_company_1.setText(mList.get(mIndex).getCompanyName());
        mIndex++;
        // The cursor wraps after each slot, so lists shorter than five repeat orders within one
        // row; a one-item list fills every slot with that item.
        if (mIndex == mList.size()) {
            mIndex = 0;
        }
        viewHolder.tv_type_2.setText(mList.get(mIndex).getTypeName());
        viewHolder.tv_city_2.setText(mList.get(mIndex).getCityName());
        viewHolder.tv_service_2.setText(mList.get(mIndex).getServiceName());
        viewHolder.tv_company_2.setText(mList.get(mIndex).getCompanyName());
        mIndex++;
        if (mIndex == mList.size()) {
            mIndex = 0;
        }

        viewHolder.tv_type_3.setText(mList.get(mIndex).getTypeName());
        viewHolder.tv_city_3.setText(mList.get(mIndex).getCityName());
        viewHolder.tv_service_3.setText(mList.get(mIndex).getServiceName());
        viewHolder.tv_company_3.setText(mList.get(mIndex).getCompanyName());
        mIndex++;
        if (mIndex == mList.size()) {
            mIndex = 0;
        }
        viewHolder.tv_type_4.setText(mList.get(mIndex).getTypeName());
        viewHolder.tv_city_4.setText(mList.get(mIndex).getCityName());
        viewHolder.tv_service_4.setText(mList.get(mIndex).getServiceName());
        viewHolder.tv_company_4.setText(mList.get(mIndex).getCompanyName());
        mIndex++;
        if (mIndex == mList.size()) {
            mIndex = 0;
        }
        viewHolder.tv_type_5.setText(mList.get(mIndex).getTypeName());
        viewHolder.tv_city_5.setText(mList.get(mIndex).getCityName());
        viewHolder.tv_service_5.setText(mList.get(mIndex).getServiceName());
        viewHolder.tv_company_5.setText(mList.get(mIndex).getCompanyName());
        mIndex++;
        if (mIndex == mList.size()) {
            mIndex = 0;
        }
        return convertView;
    }

    /**
     * Caches the type, city, service and company text views for each of the five order slots.
     */
    private class ViewHolder {
        private TextView tv_type_1;
        private TextView tv_city_1;
        private TextView tv_service_1;
        private TextView tv_company_1;

        private TextView tv_type_2;
        private TextView tv_city_2;
        private TextView tv_service_2;
        private TextView tv_company_2;

        private TextView tv_type_3;
        private TextView tv_city_3;
        private TextView tv_service_3;
        private TextView tv_company_3;

        private TextView tv_type_4;
        private TextView tv_city_4;
        private TextView tv_service_4;
        private TextView tv_company_4;

        private TextView tv_type_5;
        private TextView tv_city_5;
        private TextView tv_service_5;
        private TextView tv_company_5;

    }
}
